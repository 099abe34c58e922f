/*
 * Drives a short-lived leaf. Its constructor scales the given object, sets additive transparency,
 * and draws random velocities and spins that can be positive or negative on every axis. Each move
 * applies them and lowers an alpha counter that starts at 255. The counter is exposed through
 * getAlpha and is not applied to the object here.
 */
package jp.co.jallevio.livewallpaper3dsakura.objects;

import com.threed.jpct.Object3D;

import jp.co.jallevio.livewallpaper3dsakura.common.ObjectUtil;

public class SakuraTouchParticle {

	Object3D sakura;
	
	private float moveX;
	private float moveY;
	private float moveZ;
	private float rotateX;
	private float rotateY;
	private float rotateZ;
	private int alpha = 255;
	
	private int movecnt = 0;
	
	public SakuraTouchParticle(Object3D sakura, float scale) {
		this.sakura = sakura;
		this.sakura.scale(scale);
		
		this.sakura.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		this.sakura.setTransparency(11);
		
		// Unlike SakuraParticle, y can be negative, so the leaf may rise as well as fall.
		moveY = ObjectUtil.getRandom(2, -2)/10.0f;
        
        moveX = ObjectUtil.getRandom(2, -2)/10.0f;
        moveZ = ObjectUtil.getRandom(2, -2)/10.0f;
        rotateX = ObjectUtil.getRandom(4, -4)/100.0f;
        rotateY = ObjectUtil.getRandom(4, -4)/100.0f;
        rotateZ = ObjectUtil.getRandom(4, -4)/100.0f;
	}
	
	public int getAlpha() {
		return this.alpha;
	}
	
	public Object3D getSakura() {
		return this.sakura;
	}
	
	public void move() {
		// Drops by one per call and reaches 0 after 255 calls. It has no lower bound, so further
		// calls make it negative.
		alpha--;
		
		sakura.translate(moveX, moveY, moveZ);
		sakura.rotateX(rotateX);
		sakura.rotateY(rotateY);
		sakura.rotateZ(rotateZ);
	}
}
