/*
 * Stand-in for jPCT-AE's RGBColor (the engine is served by no registry).
 */
package com.threed.jpct;

public class RGBColor {

	/**
	 * The channels are dropped here; jPCT-AE's RGBColor keeps them.
	 */
	public RGBColor(int r, int g, int b) {
	}
}
