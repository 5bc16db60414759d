/*
 * Lazily creates and keeps one KSysMgr for the process on the first getInstance call.
 */
package com.welsalor.lab.manager;

import com.welsalor.lab.core.KBaseMgr;

public class KSysMgr extends KBaseMgr {
	static KSysMgr _instance;

	public static KSysMgr getInstance() {
		if (_instance == null) {
			_instance = new KSysMgr();
		}
		return _instance;
	}
}
