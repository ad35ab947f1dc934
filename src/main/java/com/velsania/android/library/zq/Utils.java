/*
 * Holds two global, mutable boolean flags, both true at startup.
 */
package com.velsania.android.library.zq;

/**
 * 共有的属性
 * 
 * 
 * 
 */
public class Utils {
	public static boolean isTrue=true;
	
	public static boolean isIntercept=true;

}
