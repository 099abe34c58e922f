/*
 * Stand-in for jPCT-AE's SimpleVector (the engine is served by no registry): a plain 3D vector
 * with only the members this project calls.
 */
package com.threed.jpct;

public class SimpleVector {
	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A new vector of length 1 in this one's direction (the zero vector stays zero). */
	public SimpleVector normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length == 0) {
			return new SimpleVector();
		}
		return new SimpleVector(x / length, y / length, z / length);
	}
}
