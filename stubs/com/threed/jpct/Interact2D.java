/*
 * Stand-in for jPCT-AE's Interact2D (the engine is served by no registry).
 */
package com.threed.jpct;

public class Interact2D {

	/**
	 * The direction, in world space, of the ray from the camera through pixel (x, y) of fb, for a
	 * field of view of 90 degrees across the width.
	 */
	public static SimpleVector reproject2D3DWS(Camera camera, FrameBuffer fb, int x, int y) {
		float half = fb.getWidth() / 2f;
		float dx = (x - half) / half;
		float dy = (y - fb.getHeight() / 2f) / half;
		return new SimpleVector(camera.direction.x + camera.right.x * dx + camera.down.x * dy,
				camera.direction.y + camera.right.y * dx + camera.down.y * dy,
				camera.direction.z + camera.right.z * dx + camera.down.z * dy);
	}
}
