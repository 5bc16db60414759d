/*
 * Wraps an argument array and reads it either by index or through a cursor that each no-argument
 * getter advances, so getInt then getString read indexes 0 and 1. Numeric getters parse the
 * entry's toString, so Integer 3 and string 3 both give 3. resetOffset rewinds the cursor so one
 * instance can be read again from the start.
 */
package com.welsalor.lab.core;

public class KMessageParams {
	static KMessageParams Init(Object...args){
		return new KMessageParams(args);
	}
	protected Object[] list;
	protected int length;
	protected int curIndex=0;	
	
	public KMessageParams(Object[] list) {
		this.list =list;
		this.length=list!=null?list.length:0;
	}
	
	public int getCount(){
		return list==null?0:list.length;
	}

	public void resetOffset() {
		curIndex =0;
	}
	public Object getObject(int index) {
		return list[index];
	}
	public int getInt(int index){
		return Integer.parseInt(getString(index));
	}
	public long getLong(int index){
		return Long.parseLong(getString(index));
	}
	public float getFloat(int index){
		return Float.parseFloat(getString(index));
	}
	public double getDouble(int index){
		return Double.parseDouble(getString(index));
	}
	public String getString(int index){
		String s=null;
		// Past the end or on a null entry this returns null, so the numeric getters throw and
		// getBoolean gives false.
		if(index<list.length){
			Object obj=list[index];
			if(obj!=null) s=obj.toString();
		}
		return s;
	}
	public boolean getBoolean(int index){
		String str=getString(index);
		// Case-insensitive, so True or TRUE give true and any other text false.
		return str!=null && str.toLowerCase().equals("true");
	}

	public int getInt(){
		return getInt(curIndex++);
	}
	public long getLong(){
		return getLong(curIndex++);
	}
	public float getFloat(){
		return getFloat(curIndex++);
	}
	public double getDouble(){
		return getDouble(curIndex++);
	}
	public String getString(){
		return getString(curIndex++);
	}
	public boolean getBoolean(){
		return getBoolean(curIndex++);
	}
}
