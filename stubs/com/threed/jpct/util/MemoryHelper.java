/*
 * Stand-in for jPCT-AE's MemoryHelper (the engine is served by no registry).
 */
package com.threed.jpct.util;

public class MemoryHelper {

	public static void compact() {
		System.gc();
	}
}
