/*
 * Stand-in for jPCT-AE's SkyBox (the engine is served by no registry): a box of six textures
 * around the camera; it draws nothing.
 */
package com.threed.jpct.util;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class SkyBox {

	/**
	 * Names and size are dropped here; jPCT-AE builds the box from them.
	 */
	public SkyBox(String left, String front, String right, String back, String up, String down,
			float size) {
	}

	public void render(World world, FrameBuffer fb) {
	}
}
