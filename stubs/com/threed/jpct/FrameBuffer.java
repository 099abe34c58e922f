/*
 * Stand-in for jPCT-AE's FrameBuffer (the engine is served by no registry): it keeps its size and
 * draws nothing.
 */
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	private final int width;
	private final int height;

	/**
	 * Ignores gl, unlike jPCT.
	 */
	public FrameBuffer(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear(RGBColor color) {
	}

	public void clearZBufferOnly() {
	}

	public void display() {
	}

	public void dispose() {
	}
}
