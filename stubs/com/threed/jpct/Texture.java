/*
 * Stand-in for jPCT-AE's Texture (the engine is served by no registry): uploads nothing.
 */
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {

	/**
	 * The bitmap is ignored here; jPCT-AE builds the texture from it.
	 */
	public Texture(Bitmap image) {
	}
}
