/*
 * Animates one leaf. Each call to move or move2 shifts it toward larger y, which the comments
 * treat as downward toward a floor near y 50, and spins it by fixed per-call angles. Once its
 * centre passes a floor threshold it rests, counting calls in groundcnt. After the count it is
 * lifted by a random negative y offset and falls again. move adds x and z drift scaled by the
 * frame argument, while move2 moves along y only. reset and reset2 recentre it explicitly.
 */
package jp.co.jallevio.livewallpaper3dsakura.objects;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import jp.co.jallevio.livewallpaper3dsakura.common.ObjectUtil;

public class SakuraParticle {

	Object3D sakura;
	private SimpleVector orgPosition = new SimpleVector(0,0,0);
	
	private float moveX;
	private float moveY;
	private float moveZ;
	private float rotateX;
	private float rotateY;
	private float rotateZ;
	int groundcnt = 0;
	
	public SakuraParticle(Object3D sakura) {
		this.sakura = sakura;
		orgPosition = sakura.getTransformedCenter();
		
		// For example, a draw of 2 gives 0.2 units per call. The sign check below keeps moveY
		// non-negative, so the leaf only ever falls.
		moveY = ObjectUtil.getRandom(3, 1)/10.0f;
		
        // nextFloat lies in [0, 1), so the drift lies in [-0.5, 0.5).
        moveX = ObjectUtil.rand.nextFloat() - 0.5f;
        
        if(moveY < 0) moveY *= -1;
        
        moveZ = ObjectUtil.rand.nextFloat() - 0.5f;
        
        // For example, a draw of 3 gives 0.03 radians of spin per call on that axis.
        rotateX = ObjectUtil.getRandom(4, -4)/100.0f;
        rotateY = ObjectUtil.getRandom(4, -4)/100.0f;
        rotateZ = ObjectUtil.getRandom(4, -4)/100.0f;
	}
	
	public Object3D getSakura() {
		return this.sakura;
	}
	
	public void move(int frame) {
		// diff値依存　.diff値が大きくなるとトロイ感じにします
		if(frame > 15) {
			// 画面に見える中心の原点は0,0,0なのでy軸50あたりが底辺になる モデルの原点もある
			if(sakura.getTransformedCenter().y > 70) {
				// groundcnt counts up from 0 to 101 over 101 calls, so the leaf rests for 101
				// calls and is lifted on the 102nd. Only y changes, so its x and z are kept.
				if(groundcnt > 100) {
					groundcnt = 0;
					// 画面中心バージョン
					SimpleVector sv = new SimpleVector(0,ObjectUtil.getRandom(0, -110), 0);
					sakura.translate(sv);
				} else {
					groundcnt++;
				}
				
			} else {
				// フレームレートを補正値につかう
				sakura.translate(moveX/(frame*0.05f), moveY, moveZ/(frame*0.05f));
				sakura.rotateX(rotateX);
				sakura.rotateY(rotateY);
				sakura.rotateZ(rotateZ);
			}
		}
	}
	
	public void move2(int sakuranum) {
		// 画面に見える中心の原点は0,0,0なのでy軸50あたりが底辺になる モデルの原点もある
		if(sakura.getTransformedCenter().y > 60 && sakuranum != 0 || sakura.getTransformedCenter().y > 30 && sakuranum == 0) {
			if(groundcnt > 100) {
				groundcnt = 0;
				// 画面中心バージョン
				SimpleVector sv = new SimpleVector(0,ObjectUtil.getRandom(-50, -110), 0);
				sakura.translate(sv);
			} else {
				groundcnt++;
			}
		} else {
			sakura.translate(0, moveY, 0);
			sakura.rotateX(rotateX);
			sakura.rotateY(rotateY);
			sakura.rotateZ(rotateZ);
		}
	}
	
	/**
	 * リセット 画面のy軸の高い位置に
	 * テキトーな位置にリセット->画面中央
	 * y50ぐらいじゃないと地面グリッドと距離がありすぎる
	 */
	public void reset2(SimpleVector sv) {
		// Translating by the negated transformed centre first puts the leaf at the origin, so the
		// offset that follows acts as an absolute position.
		SimpleVector org = this.sakura.getTransformedCenter();
		this.sakura.translate(-org.x, -org.y, -org.z);
		if(sv == null) {
			// 大きすぎるとカクカクする
			this.sakura.translate(ObjectUtil.getRandom(50, -50),ObjectUtil.getRandom(0, -70) ,ObjectUtil.getRandom(50, -50));
		} else {
			this.sakura.translate(sv);
		}
	}
	
	/**
	 * リセット
	 * 大きすぎるとカクカクする
	 */
	public void reset() {
		// For example, a centre of (10, 60, 5) gives a translation of (-10, -160, -5).
		SimpleVector org = this.sakura.getTransformedCenter();
		// Recentres at the origin and then raises it 100 above.
		this.sakura.translate(-org.x, -org.y-100, -org.z);
	}
	
	/**
	 * Replaces the random speeds set by the constructor. move2 reads only y.
	 */
	public void setMove(float x,float y ,float z) {
		this.moveX = x;
		this.moveY = y;
		this.moveZ = z;
	}
}
