/*
 * Stand-in for jPCT-AE's Object3D (the engine is served by no registry). It draws nothing; it
 * keeps the mesh's vertices (for its centre), its translation and its id, which the wallpaper
 * reads back. Rotation and scale turn an object about its own centre, so they leave the centre
 * where it is and are not kept.
 */
package com.threed.jpct;

import java.util.concurrent.atomic.AtomicInteger;

public class Object3D {
	public static final int TRANSPARENCY_MODE_ADD = 1;

	private static final AtomicInteger nextId = new AtomicInteger();

	private final int id = nextId.getAndIncrement();
	/** x, y, z of each vertex in object space */
	private final float[] vertices;
	private float tx;
	private float ty;
	private float tz;

	/** An empty object with room for maxTriangles triangles. */
	public Object3D(int maxTriangles) {
		vertices = new float[0];
	}

	/** A copy of obj: same mesh and translation, new id. */
	public Object3D(Object3D obj) {
		vertices = obj.vertices;
		tx = obj.tx;
		ty = obj.ty;
		tz = obj.tz;
	}

	Object3D(float[] vertices) {
		this.vertices = vertices;
	}

	/** One object holding the meshes of both. */
	public static Object3D mergeObjects(Object3D first, Object3D second) {
		float[] merged = new float[first.vertices.length + second.vertices.length];
		System.arraycopy(first.vertices, 0, merged, 0, first.vertices.length);
		System.arraycopy(second.vertices, 0, merged, first.vertices.length, second.vertices.length);
		return new Object3D(merged);
	}

	public int getID() {
		return id;
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public void translate(float x, float y, float z) {
		tx += x;
		ty += y;
		tz += z;
	}

	/** The mesh's centre (the mean of its vertices) in world space. */
	public SimpleVector getTransformedCenter() {
		SimpleVector center = new SimpleVector(tx, ty, tz);
		int count = vertices.length / 3;
		for (int i = 0; i < count; i++) {
			center.x += vertices[i * 3] / count;
			center.y += vertices[i * 3 + 1] / count;
			center.z += vertices[i * 3 + 2] / count;
		}
		return center;
	}

	public void setTexture(String name) {
	}

	public void build() {
	}

	public void setTransparency(int transparency) {
	}

	public void setTransparencyMode(int mode) {
	}

	public void setLighting(int mode) {
	}

	/**
	 * Ignored here; jPCT-AE scales the object by this factor.
	 */
	public void scale(float scale) {
	}

	/**
	 * The angle is ignored in this stub; jPCT-AE rotates the object by it.
	 */
	public void rotateX(float angle) {
	}

	public void rotateY(float angle) {
	}

	public void rotateZ(float angle) {
	}
}
