/*
 * Robolectric tests that run the wallpaper engine with no GL context. startWallpaper replays the
 * host's lifecycle calls and then the GL thread's size call, and drawFrames calls onDrawFrame
 * directly in place of the GL thread's frame loop. The tests read the render's state after frames
 * through its fields, some by reflection: petal positions, the camera, the frame buffer and the
 * scene switch. The last test checks every R id against the packaged resources.
 */
package jp.co.jallevio.livewallpaper3dsakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import jp.co.jallevio.livewallpaper3dsakura.common.Common;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/** Starts the wallpaper as the wallpaper host does; the renderer call is the GL thread's. */
	static SakuraWallpaperService.SakuraEngine startWallpaper(int width, int height) {
		// Each call builds a new service and engine; SettingsTest uses this helper too.
		SakuraWallpaperService service = Robolectric.setupService(SakuraWallpaperService.class);
		SakuraWallpaperService.SakuraEngine engine = (SakuraWallpaperService.SakuraEngine) service
				.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The calls follow the host's order: create, surface created, surface sized and visible.
		// Only then comes the renderer's own size call, which builds the render's frame buffer at
		// width by height.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565, width, height);
		engine.onVisibilityChanged(true);
		// A null GL10 is enough because FrameBuffer only keeps the size it is given.
		engine.onSurfaceChanged((GL10) null, width, height);
		return engine;
	}

	static void drawFrames(SakuraWallpaperService.SakuraEngine engine, int frames) {
		for (int i = 0; i < frames; i++) {
			engine.onDrawFrame(null);
		}
	}

	private static List<SimpleVector> centres(SakuraRender render) {
		List<SimpleVector> centres = new ArrayList<SimpleVector>();
		for (int i = 0; i < render.sakuralist.size(); i++) {
			centres.add(render.sakuralist.get(i).getSakura().getTransformedCenter());
		}
		return centres;
	}

	private static SimpleVector cameraPosition(SakuraRender render) {
		World world = ReflectionHelpers.getField(render, "world");
		return world.getCamera().getPosition();
	}

	/**
	 * Only y is compared: every petal must have changed its height.
	 */
	private static void assertAllMoved(List<SimpleVector> before, List<SimpleVector> after) {
		for (int i = 0; i < before.size(); i++) {
			assertTrue("petal " + i, before.get(i).y != after.get(i).y);
		}
	}

	@Test
	public void drawsTreeSkyAndStoredPetalsAndMovesThemOverFrames() {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(Common.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putInt(Common.PREF_KEY_SAKURA_LEAF_NUM, 60).commit();
		SakuraWallpaperService.SakuraEngine engine = startWallpaper(480, 800);

		assertEquals(60, engine.render.sakuralist.size());
		assertTrue(TextureManager.getInstance().containsTexture("wood03.png"));
		assertTrue(TextureManager.getInstance().containsTexture("up2"));
		assertNotNull(ReflectionHelpers.getField(engine.render, "skybox"));
		assertNotNull(ReflectionHelpers.getField(engine.render, "tree"));

		drawFrames(engine, 1);
		List<SimpleVector> petals = centres(engine.render);
		// getPosition returns a new vector, so this keeps the position from before the 30 frames.
		SimpleVector camera = cameraPosition(engine.render);
		drawFrames(engine, 30);
		assertAllMoved(petals, centres(engine.render));
		// A change in x shows the camera rotation is running.
		assertNotEquals(camera.x, cameraPosition(engine.render).x, 0.0001f);
	}

	@Test
	public void autoModeSwitchesSceneOncePerStoredInterval() {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(Common.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL, 20).commit();
		SakuraWallpaperService.SakuraEngine engine = startWallpaper(480, 800);
		// With a 20-second interval, the switch must come by frame 1200 (20 × 60).
		drawFrames(engine, 1);
		// scene 2: petals spread around the tree, then fall straight down
		List<SimpleVector> spread = centres(engine.render);
		float x = spread.get(1).x;
		// At least one of petals 1 and 2 is off x = 0. Scene 1 puts every petal at x = 0, so the
		// switch to it can be seen.
		assertTrue(spread.get(1).x != 0 || spread.get(2).x != 0);

		int frames = 1;
		// Petal 1's x stays fixed while it falls straight down in scene 2, so the first frame
		// where it changes marks the scene switch.
		while (engine.render.sakuralist.get(1).getSakura().getTransformedCenter().x == x) {
			assertTrue("no scene switch within the interval", frames <= 20 * 60);
			drawFrames(engine, 1);
			frames++;
		}
		// scene 1: every petal is put back at the top above the tree
		assertTrue(frames >= 20 * 60 - 10);
		// The switch may come up to 10 frames early, at frame 1190 at the least. Afterwards every
		// petal is exactly at (0, -100, 0).
		for (SimpleVector petal : centres(engine.render)) {
			assertEquals(0, petal.x, 0.001);
			assertEquals(-100, petal.y, 0.001);
			assertEquals(0, petal.z, 0.001);
		}
	}

	@Test
	public void tapAddsNoPetalInTheFreeEdition() {
		SakuraWallpaperService.SakuraEngine engine = startWallpaper(480, 800);
		drawFrames(engine, 1);
		// This is a tap at the middle of the 480 × 800 screen. The free edition must add no touch
		// petal, even after a frame.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
		drawFrames(engine, 1);
		assertTrue(engine.render.sakuraTouchParticle.isEmpty());
	}

	@Test
	public void drawingGoesOnAfterTheSurfaceIsRecreatedAtANewSize() {
		SakuraWallpaperService.SakuraEngine engine = startWallpaper(480, 800);
		drawFrames(engine, 5);
		FrameBuffer old = ReflectionHelpers.getField(engine.render, "fb");
		SurfaceHolder holder = engine.getSurfaceHolder();

		// The surface is destroyed and remade at 800 × 480. The render drops its frame buffer at
		// once and builds a new one of the new width, and the petals move again after that.
		engine.onSurfaceDestroyed(holder);
		assertNull(ReflectionHelpers.getField(engine.render, "fb"));
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565, 800, 480);
		engine.onSurfaceChanged((GL10) null, 800, 480);

		FrameBuffer fb = ReflectionHelpers.getField(engine.render, "fb");
		assertNotSame(old, fb);
		assertEquals(800, fb.getWidth());
		assertEquals(800, engine.render.getWindowWidth());
		drawFrames(engine, 1);
		List<SimpleVector> petals = centres(engine.render);
		drawFrames(engine, 20);
		assertAllMoved(petals, centres(engine.render));
	}

	@Test
	public void everyResourceHasTheNumberThatRGivesIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Resources resources = context.getResources();
		for (Class<?> type : R.class.getClasses()) {
			// R.styleable is skipped because its fields are attribute arrays and indices, not
			// resource ids.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				// Each id must resolve back to the name package:type/field, so every id in R
				// matches a packaged resource.
				assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
						resources.getResourceName(field.getInt(null)));
			}
		}
	}
}
