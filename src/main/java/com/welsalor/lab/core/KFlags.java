/*
 * Process-wide named flags in a static Hashtable; pushV without a value stores a fixed marker so
 * only presence counts, and popV reads and removes an entry.
 */
package com.welsalor.lab.core;

import java.util.Hashtable;

public class KFlags {
	protected static Hashtable<String, Object> _data = new Hashtable<String, Object>();
	
	public static void pushV(String key) {
		pushV(key,"lab_V");
	}
	public static void pushV(String key, Object v) {
		_data.put(key, v);
	}

	public static Object getV(String key) {
		Object obj = null;
		if (_data.containsKey(key)) {
			obj = _data.get(key);
		}
		return obj;
	}

	public static Object popV(String key) {
		Object obj = null;
		if (_data.containsKey(key)) {
			obj = _data.remove(key);
		}
		return obj;
	}
}
