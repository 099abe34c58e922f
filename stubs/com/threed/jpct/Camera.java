/*
 * Stand-in for jPCT-AE's Camera (the engine is served by no registry). It keeps a position and
 * an orientation in jPCT's axes (x right, y down, z into the screen) and moves them as called.
 */
package com.threed.jpct;

public class Camera {
	public static final int CAMERA_MOVEIN = 1;
	public static final int CAMERA_MOVEOUT = 2;

	private SimpleVector position = new SimpleVector();
	SimpleVector right = new SimpleVector(1, 0, 0);
	SimpleVector down = new SimpleVector(0, 1, 0);
	SimpleVector direction = new SimpleVector(0, 0, 1);

	public SimpleVector getPosition() {
		return new SimpleVector(position.x, position.y, position.z);
	}

	public void setPosition(SimpleVector pos) {
		setPosition(pos.x, pos.y, pos.z);
	}

	public void setPosition(float x, float y, float z) {
		position = new SimpleVector(x, y, z);
	}

	/** Turns the camera to face target; a target at the camera's own position leaves it as it is. */
	public void lookAt(SimpleVector target) {
		SimpleVector dir = new SimpleVector(target.x - position.x, target.y - position.y,
				target.z - position.z).normalize();
		if (dir.x == 0 && dir.y == 0 && dir.z == 0) {
			return;
		}
		direction = dir;
		// right = world down x direction; straight up or down keeps the old right
		SimpleVector r = new SimpleVector(dir.z, 0, -dir.x).normalize();
		if (r.x != 0 || r.z != 0) {
			right = r;
		}
		down = new SimpleVector(dir.y * right.z - dir.z * right.y, dir.z * right.x - dir.x * right.z,
				dir.x * right.y - dir.y * right.x);
	}

	/** CAMERA_MOVEIN moves the camera forward by speed, CAMERA_MOVEOUT backward. */
	public void moveCamera(int mode, float speed) {
		if (mode == CAMERA_MOVEOUT) {
			speed = -speed;
		} else if (mode != CAMERA_MOVEIN) {
			return;
		}
		position.x += direction.x * speed;
		position.y += direction.y * speed;
		position.z += direction.z * speed;
	}

	/** Turns the camera about its own y axis. */
	public void rotateCameraY(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		SimpleVector d = direction;
		direction = new SimpleVector(d.x * cos + right.x * sin, d.y * cos + right.y * sin,
				d.z * cos + right.z * sin);
		right = new SimpleVector(right.x * cos - d.x * sin, right.y * cos - d.y * sin,
				right.z * cos - d.z * sin);
	}
}
