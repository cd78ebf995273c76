/*
 * Only static members are usable; the private constructor blocks any instance.
 */
package io.cynoto.bean;

/**
 * 调试信息
 */
public class DebugInfo {


	private DebugInfo(){
		
	}

	public static void printString(String context){
	}
}
