/*
 * Stand-in for jPCT-AE's Light (the engine is served by no registry): lights nothing.
 */
package com.threed.jpct;

public class Light {

	public Light(World world) {
	}

	public void setIntensity(float r, float g, float b) {
	}
}
