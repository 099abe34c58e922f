/*
 * Plain JUnit tests of SakuraParticle's movement and reset rules, using petals built from an empty
 * Object3D at a chosen height.
 */
package jp.co.jallevio.livewallpaper3dsakura.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import org.junit.Test;

public class SakuraParticleTest {

	private static SakuraParticle petalAt(float y) {
		Object3D sakura = new Object3D(0);
		sakura.translate(0, y, 0);
		SakuraParticle particle = new SakuraParticle(sakura);
		// Each step adds 0.2 to y, which points down in jPCT, so a fall shows as a growing y.
		particle.setMove(0, 0.2f, 0);
		return particle;
	}

	private static float y(SakuraParticle particle) {
		return particle.getSakura().getTransformedCenter().y;
	}

	@Test
	public void petalsFallOnlyAfterFrame15AndAGroundedPetalIsLiftedAfter101Frames() {
		SakuraParticle falling = petalAt(0);
		// move(15) leaves the petal still, and move(16) moves it by one step of 0.2.
		falling.move(15);
		assertEquals(0, y(falling), 0);
		falling.move(16);
		assertEquals(0.2f, y(falling), 0.0001f);

		SakuraParticle grounded = petalAt(80);
		// At y = 80 the petal stays put for 101 calls. The 102nd call clears groundcnt and lifts
		// it by up to 110.
		for (int i = 0; i <= 100; i++) {
			grounded.move(20);
			assertEquals(80, y(grounded), 0);
		}
		grounded.move(20);
		assertEquals(0, grounded.groundcnt);
		assertTrue(y(grounded) >= 80 - 110 && y(grounded) <= 80);
	}

	@Test
	public void inScene2Petal0LandsHigherThanTheOthersAndIsLiftedAtLeast50() {
		SakuraParticle first = petalAt(40);
		SakuraParticle other = petalAt(40);
		// In move2, petal 0 stops at y = 40 while any other index still falls one step.
		first.move2(0);
		other.move2(1);
		assertEquals(40, y(first), 0);
		assertEquals(40.2f, y(other), 0.0001f);

		for (int i = 0; i <= 100; i++) {
			first.move2(0);
		}
		// After 101 more calls on the ground, petal 0 is lifted by 50 to 110.
		assertTrue(y(first) >= 40 - 110 && y(first) <= 40 - 50);
	}

	@Test
	public void resetsPutPetalsAboveTheTree() {
		SakuraParticle particle = petalAt(65);
		particle.getSakura().translate(12, 0, -7);
		particle.reset();
		SimpleVector top = particle.getSakura().getTransformedCenter();
		assertEquals(0, top.x, 0.0001f);
		assertEquals(-100, top.y, 0.0001f);
		assertEquals(0, top.z, 0.0001f);

		particle.reset2(new SimpleVector(3, -40, 5));
		SimpleVector given = particle.getSakura().getTransformedCenter();
		assertEquals(3, given.x, 0.0001f);
		assertEquals(-40, given.y, 0.0001f);
		assertEquals(5, given.z, 0.0001f);

		// reset2(null) puts the petal at a random point within 50 of the axis in x and z, and
		// between 0 and -70 in y.
		for (int i = 0; i < 50; i++) {
			particle.reset2(null);
			SimpleVector around = particle.getSakura().getTransformedCenter();
			assertTrue(Math.abs(around.x) <= 50 && around.y <= 0 && around.y >= -70 && Math.abs(around.z) <= 50);
		}
	}
}
