/*
 * Stand-in for jPCT-AE's World (the engine is served by no registry). It holds its objects and
 * its camera; rendering and drawing do nothing.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class World {
	private final List<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();

	public Camera getCamera() {
		return camera;
	}

	/**
	 * Ignored here; jPCT-AE sets the ambient light.
	 */
	public void setAmbientLight(int r, int g, int b) {
	}

	public void addObject(Object3D obj) {
		objects.add(obj);
	}

	/** Removes the object with this id. */
	public void removeObject(int id) {
		for (Iterator<Object3D> it = objects.iterator(); it.hasNext();) {
			if (it.next().getID() == id) {
				it.remove();
				return;
			}
		}
	}

	public void removeAllObjects() {
		objects.clear();
	}

	public void renderScene(FrameBuffer fb) {
	}

	public void draw(FrameBuffer fb) {
	}
}
