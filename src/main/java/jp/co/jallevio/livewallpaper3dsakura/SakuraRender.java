/*
 * Animates and draws a jPCT live-wallpaper scene of particles moving around a tree model, one
 * frame per draw call, and keeps it in step with stored preferences and screen touches. Two worlds
 * are drawn into one frame buffer: world2 holds the tree and lends its camera to the sky box,
 * while world holds the particles and touch particles and is drawn on top after the depth buffer
 * is cleared. onSurfaceChanged must run before frames are drawn, since loop needs the frame
 * buffer. Each draw advances a frame counter that times scene switches and particle resets.
 * Preference changes update cached fields and usually call refresh, which resets particles and
 * moves both cameras in lockstep.
 */
package jp.co.jallevio.livewallpaper3dsakura;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;
import com.threed.jpct.util.SkyBox;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.jallevio.livewallpaper3dsakura.common.Common;
import jp.co.jallevio.livewallpaper3dsakura.common.ObjectUtil;
import jp.co.jallevio.livewallpaper3dsakura.objects.Sakura;
import jp.co.jallevio.livewallpaper3dsakura.objects.SakuraParticle;
import jp.co.jallevio.livewallpaper3dsakura.objects.SakuraTouchParticle;

public class SakuraRender implements SharedPreferences.OnSharedPreferenceChangeListener {
	private SharedPreferences mSharedPref;
	private String TAG = "SAKURA3D-SakuraRender";
	int windowWidth = 0;
	int windowHeight = 0;
	private static final float Z_PLANE = 0f;

	private FrameBuffer fb = null;
	private World world = null;
	private World world2 = null;
	private Light sun = null;
	private Light sun2 = null;
	private Object3D tree = null;
	private SkyBox skybox;
	/**
	 * Sky theme from preferences; THEME_1 means no sky box is built or drawn.
	 */
	private int skyboxkind = Common.THEME_3;
	/**
	 * Set when the theme changes. While it is set, loop skips the sky box; refresh rebuilds the
	 * box and clears the flag.
	 */
	private boolean skyboxchanged = false;
	private static boolean master = false;
	/**
	 * True while refresh rewrites scene state; loop skips its whole body while this holds.
	 */
	private boolean refreshing = false;
	/**
	 * Frames since the last particle reset. A value above sceneinterval acts as a signal: the next
	 * loop resets particles and cameras and sets this back to 0.
	 */
	private int frame = 0;
	private int fps = 0;
	private long time = System.currentTimeMillis();
	/**
	 * Sign applied to cameraRotationSpeed, 1 or -1, taken from the rotation direction preference.
	 */
	private short direction = 1;
	/**
	 * Frames each scene lasts: FRAME_RATE times the stored switching interval.
	 */
	private int sceneinterval = Common.FRAME_RATE * Common.SWITCHING_INERVAL_MAX;
	/**
	 * Scene the user chose; SCENE_3 makes loop alternate between SCENE_1 and SCENE_2.
	 */
	private int selectedscene = Common.SCENE_3;
	/**
	 * Scene currently shown; loop runs particle and camera logic only for SCENE_1 and SCENE_2.
	 */
	private int scene = Common.SCENE_1;

	boolean screenTouchEvent = true;

	Sakura sakura;
	/**
	 * Particles the cameras follow; both cameras track element 0, so the camera code reads get(0)
	 * from this list.
	 */
	ArrayList<SakuraParticle> sakuralist;

	/**
	 * Last touch point projected onto the plane z = Z_PLANE.
	 */
	SimpleVector mTouchVector = null;
	/**
	 * Live touch particles; loop moves them and removes each one, from this list and from world,
	 * once its alpha is 0 or below.
	 */
	ArrayList<SakuraTouchParticle> sakuraTouchParticle = new ArrayList<SakuraTouchParticle>();

	/**
	 * Colour each frame is cleared to before anything is drawn.
	 */
	private RGBColor backColor = new RGBColor(0, 0, 0);

	Context mContext;

	/**
	 * Registers for preference changes, then builds textures, worlds, tree, sky box and particles
	 * through init; the frame buffer comes later from onSurfaceChanged.
	 */
	public SakuraRender(Context context) {
		mContext = context;
		mSharedPref = mContext.getSharedPreferences(Common.PREF_FILE_NAME,
				Context.MODE_PRIVATE);
		mSharedPref.registerOnSharedPreferenceChangeListener(this);
		scene = mSharedPref.getInt(Common.PREF_KEY_SCENE, 1);
		init();
	}

	/**
	 * Yaw applied on each orbiting frame, multiplied by direction.
	 */
	float cameraRotationSpeed = Common.CAMERA_DEFUALT_ROTATION_SPEED;

	public int getWindowWidth() {
		return windowWidth;
	}

	public int getWindowHeight() {
		return windowHeight;
	}

	/**
	 * Restarts the chosen scene: rebuilds the sky box if the theme changed, resets every particle
	 * and puts both cameras at that scene's starting pose. Leaving frame at twice the interval
	 * makes the next loop call run its reset branch, which in alternating mode first flips the
	 * scene set here.
	 */
	public void refresh() {
		refreshing = true;
		if (selectedscene == Common.SCENE_3) {
			scene = Common.SCENE_1;
		} else {
			scene = selectedscene;
		}
		Camera cam1 = world.getCamera();
		Camera cam = world2.getCamera();
		if (skyboxchanged) {
			makeSkyBox();
		}
		// Scene 2 starts with particle 0 at (0, -100, 0); the cameras step 35 units back from the
		// tree centre, then turn to particle 0.
		if (scene == Common.SCENE_2) {
			for (int i = 0; i < sakuralist.size(); i++) {
				if (i == 0) {
					SimpleVector pos = new SimpleVector(0, -100, 0);
					sakuralist.get(i).reset2(pos);
				} else {
					sakuralist.get(i).reset2(null);
				}
			}
			SimpleVector sv = tree.getTransformedCenter();
			cam.setPosition(sv.x, sv.y, sv.z);
			cam1.setPosition(sv.x, sv.y, sv.z);
			cam.lookAt(sv);
			cam1.lookAt(sv);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, 35);
			cam1.moveCamera(Camera.CAMERA_MOVEOUT, 35);
			cam1.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
			cam.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
		} else if (scene == Common.SCENE_1) {
			for (int i = 0; i < sakuralist.size(); i++) {
				sakuralist.get(i).reset();
			}
			cam.setPosition(new SimpleVector(0, 0, 0));
			cam1.setPosition(new SimpleVector(0, 0, 0));
			cam.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
			cam1.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
			cam.moveCamera(Camera.CAMERA_MOVEIN, 30);
			cam1.moveCamera(Camera.CAMERA_MOVEIN, 30);
		}
		frame = sceneinterval * 2;
		skyboxchanged = false;
		refreshing = false;
	}

	/**
	 * Loads textures, creates worlds, lights, sky box, tree and particles where absent, then reads
	 * every setting from preferences. Textures go into the process-wide TextureManager under fixed
	 * names, guarded by containsTexture, so a later renderer reuses them instead of adding them
	 * again.
	 */
	private void init() {
		// First sky texture set, six faces each scaled to 128 by 128, used by THEME_2.
		if (!TextureManager.getInstance().containsTexture("back")) {
			Texture skyback_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.back)), 128, 128));

			TextureManager.getInstance().addTexture("back", skyback_tx);
			Texture skydown_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.down)), 128, 128));
			TextureManager.getInstance().addTexture("down", skydown_tx);
			Texture skyfront_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.front)), 128, 128));
			TextureManager.getInstance().addTexture("front", skyfront_tx);
			Texture skyleft_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.left)), 128, 128));
			TextureManager.getInstance().addTexture("left", skyleft_tx);
			Texture skyright_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.right)), 128, 128));
			TextureManager.getInstance().addTexture("right", skyright_tx);
			Texture skyup_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.up)), 128, 128));
			TextureManager.getInstance().addTexture("up", skyup_tx);
		}
		// Second set, used by THEME_3; its up face is scaled to 256 by 256 instead.
		if (!TextureManager.getInstance().containsTexture("back2")) {
			Texture skyback_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.back2)), 128, 128));

			TextureManager.getInstance().addTexture("back2", skyback_tx);
			Texture skydown_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.down2)), 128, 128));
			TextureManager.getInstance().addTexture("down2", skydown_tx);
			Texture skyfront_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.front2)), 128, 128));
			TextureManager.getInstance().addTexture("front2", skyfront_tx);
			Texture skyleft_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.left2)), 128, 128));
			TextureManager.getInstance().addTexture("left2", skyleft_tx);
			Texture skyright_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.right2)), 128, 128));
			TextureManager.getInstance().addTexture("right2", skyright_tx);
			Texture skyup_tx = new Texture(
					BitmapHelper.rescale(
							BitmapHelper.convert(mContext.getResources()
									.getDrawable(R.drawable.up2)), 256, 256));
			TextureManager.getInstance().addTexture("up2", skyup_tx);
		}
		if (world == null) {
			world = new World();
			world2 = new World();
			world.setAmbientLight(240, 240, 240);
			world2.setAmbientLight(230, 230, 230);
		}

		// world's light runs at full intensity while world2's is kept very dim, so the tree is lit
		// mostly by its ambient light.
		sun = new Light(world);
		sun.setIntensity(255, 255, 255);

		sun2 = new Light(world2);
		sun2.setIntensity(10, 10, 10);

		skyboxkind = mSharedPref.getInt(Common.PREF_KEY_THEME_SELECT,
				Common.THEME_3);

		if (skybox == null) {
			makeSkyBox();
		}
		if (tree == null) {
			makeTree();
		}
		// The particle count defaults to 100 when nothing is stored.
		if (sakuralist == null) {
			int sakuranum = mSharedPref.getInt(Common.PREF_KEY_SAKURA_LEAF_NUM,
					100);
			makeSakuraList(sakuranum);
		}

		cameraRotationSpeed = mSharedPref.getFloat(
				Common.PREF_KEY_CAMERA_ROTATION_SPEED,
				Common.CAMERA_DEFUALT_ROTATION_SPEED);

		// The touch effect defaults to off in the free version and on otherwise.
		if (Common.isFreeVersion) {
			screenTouchEvent = mSharedPref.getBoolean(
					Common.PREF_KEY_TOUCH_EVENT, false);
		} else {
			screenTouchEvent = mSharedPref.getBoolean(
					Common.PREF_KEY_TOUCH_EVENT, true);
		}
		boolean _direction = mSharedPref.getBoolean(
				Common.PREF_KEY_CAMERA_ROTAION_DIRECTION, true);
		if (_direction) {
			direction = 1;
		} else {
			direction = -1;
		}

		sceneinterval = Common.FRAME_RATE
				* mSharedPref.getInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL,
						Common.SWITCHING_INERVAL_MAX);

		selectedscene = mSharedPref.getInt(Common.PREF_KEY_SCENE_SELECT,
				Common.SCENE_3);
		if (selectedscene == Common.SCENE_3) {
			scene = Common.SCENE_1;
		} else {
			scene = selectedscene;
		}
		// Forces the reset branch on the first drawn frame, as refresh does.
		frame = sceneinterval * 2;
	}

	/**
	 * Until onSurfaceChanged makes a new buffer, loop throws at fb.clear and its catch drops the
	 * frame.
	 */
	public void onSurfaceDestroy() {
		Log.d("SAKURA", "onSurfaceDestroy");
		fb = null;
	}

	/**
	 * Replaces the frame buffer for the new size, disposing the old one, and puts both cameras
	 * back at the scene 1 starting pose. Throws if sakuralist is empty, since it reads particle 0.
	 */
	public void onSurfaceChanged(GL10 gl10, int width, int height) {
		windowWidth = width;
		windowHeight = height;
		if (fb != null) {
			fb.dispose();
		}

		fb = new FrameBuffer(gl10, width, height);
		Camera cam1 = world.getCamera();
		cam1.setPosition(new SimpleVector(0, 0, 0));
		cam1.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
		cam1.moveCamera(Camera.CAMERA_MOVEIN, 30);
		Camera cam2 = world2.getCamera();

		cam2.setPosition(new SimpleVector(0, 0, 0));
		cam2.lookAt(sakuralist.get(0).getSakura().getTransformedCenter());
		cam2.moveCamera(Camera.CAMERA_MOVEIN, 30);

		MemoryHelper.compact();

		// Makes the next loop restart the current scene from its reset branch.
		frame = sceneinterval * 2;

		Log.d(TAG, "onSurfaceChanged");

	}

	public void onDrawFrame(GL10 gl10) {
		loop();
	}

	/**
	 * Advances and draws one frame. Each scene gives sceneinterval - 10 movement frames: with
	 * sceneinterval 300, a reset leaves frame at 1, particles move on frames 1 to 290, at 291 the
	 * switch test passes, frame jumps to 600 and the reset branch sets it to 0. An exception is
	 * printed and the frame dropped without advancing frame or fps.
	 */
	private void loop() {
		if (!refreshing) {

			try {
				// 時間でシーンを切り替える。
				if (frame > sceneinterval - 10) {
					// Only alternating mode flips the scene here; otherwise this only arms the
					// reset. An interval of 10 frames or less passes the test every frame, so
					// particles reset on every frame.
					if (selectedscene == Common.SCENE_3) {
						if (scene == Common.SCENE_1) {
							scene = Common.SCENE_2;
						} else {
							scene = Common.SCENE_1;
						}
					}

					frame = sceneinterval * 2;
				}

				Camera cam1 = world.getCamera();
				Camera cam = world2.getCamera();
				// Scene 2: on reset, the cameras step 30 units back from the tree centre and
				// particles take their reset2 start. Between resets each particle moves by move2
				// with its index. Every frame both cameras look at particle 0, move 30 in, turn
				// one step and move 30 out, orbiting the point 30 units ahead.
				if (scene == Common.SCENE_2) {

					if (frame > sceneinterval) {
						SimpleVector sv = tree.getTransformedCenter();
						cam.setPosition(sv.x, sv.y, sv.z);
						cam1.setPosition(sv.x, sv.y, sv.z);
						cam.lookAt(sv);
						cam1.lookAt(sv);
						cam.moveCamera(Camera.CAMERA_MOVEOUT, 30);
						cam1.moveCamera(Camera.CAMERA_MOVEOUT, 30);
					}
					for (int i = 0; i < sakuralist.size(); i++) {
						if (frame > sceneinterval) {
							if (i == 0) {
								SimpleVector pos = new SimpleVector(0, -100, 0);
								sakuralist.get(i).reset2(pos);
							} else {
								sakuralist.get(i).reset2(null);
							}

						} else {
							sakuralist.get(i).move2(i);
						}
					}
					if (frame > sceneinterval) {
						frame = 0;
					}

					cam1.lookAt(sakuralist.get(0).getSakura()
							.getTransformedCenter());
					cam.lookAt(sakuralist.get(0).getSakura()
							.getTransformedCenter());
					cam.moveCamera(Camera.CAMERA_MOVEIN, 30);
					cam.rotateCameraY(direction * cameraRotationSpeed);
					cam.moveCamera(Camera.CAMERA_MOVEOUT, 30);
					cam1.moveCamera(Camera.CAMERA_MOVEIN, 30);
					cam1.rotateCameraY(direction * cameraRotationSpeed);
					cam1.moveCamera(Camera.CAMERA_MOVEOUT, 30);
				} else if (scene == Common.SCENE_1) {
					for (int i = 0; i < sakuralist.size(); i++) {
						if (frame > sceneinterval) {
							sakuralist.get(i).reset();
						} else {
							sakuralist.get(i).move(frame);
						}
					}
					if (frame > sceneinterval) {
						frame = 0;
						cam.setPosition(new SimpleVector(0, 0, 0));
						cam1.setPosition(new SimpleVector(0, 0, 0));
						cam.lookAt(sakuralist.get(0).getSakura()
								.getTransformedCenter());
						cam1.lookAt(sakuralist.get(0).getSakura()
								.getTransformedCenter());
						cam.moveCamera(Camera.CAMERA_MOVEIN, 30);
						cam1.moveCamera(Camera.CAMERA_MOVEIN, 30);
					} else if (frame < 720) {
						cam.lookAt(sakuralist.get(0).getSakura()
								.getTransformedCenter());
						cam1.lookAt(sakuralist.get(0).getSakura()
								.getTransformedCenter());
						cam.moveCamera(Camera.CAMERA_MOVEOUT, 0.09f);
						cam1.moveCamera(Camera.CAMERA_MOVEOUT, 0.09f);
					} else {
						cam1.lookAt(tree.getTransformedCenter());
						cam.lookAt(tree.getTransformedCenter());
						cam.moveCamera(Camera.CAMERA_MOVEIN, 30);
						cam.rotateCameraY(direction * cameraRotationSpeed);
						cam.moveCamera(Camera.CAMERA_MOVEOUT, 30);
						cam1.moveCamera(Camera.CAMERA_MOVEIN, 30);
						cam1.rotateCameraY(direction * cameraRotationSpeed);
						cam1.moveCamera(Camera.CAMERA_MOVEOUT, 30);
					}
				}

				// Touch particles move on every frame, whatever the scene.
				if (sakuraTouchParticle != null) {
					for (int i = 0; i < sakuraTouchParticle.size(); i++) {
						sakuraTouchParticle.get(i).move();
					}
				}

				// Draw order: clear, sky box through world2's camera, the tree world, then a
				// depth-buffer clear so world's particles always cover the tree whatever their
				// depth.
				fb.clear(backColor);

				if (skyboxkind != Common.THEME_1) {
					if (skybox != null && !skyboxchanged) {
						skybox.render(world2, fb);
					}
				}

				world2.renderScene(fb);
				world2.draw(fb);
				fb.clearZBufferOnly();

				world.renderScene(fb);
				world.draw(fb);

				fb.display();

				// Expired touch particles are removed after display; i-- keeps the loop from
				// skipping the element that slides into the freed slot. The id is read first so
				// world drops the same object.
				if (sakuraTouchParticle != null) {
					for (int i = 0; i < sakuraTouchParticle.size(); i++) {
						if (sakuraTouchParticle.get(i).getAlpha() <= 0) {
							int id = sakuraTouchParticle.get(i).getSakura()
									.getID();
							sakuraTouchParticle.remove(i--);
							world.removeObject(id);
						}
					}
				}
				// Once a second, logs the frames drawn since the last log together with scene and
				// frame.
				if (System.currentTimeMillis() - time >= 1000) {
					Log.d(TAG, fps + "fps");
					Log.d(TAG, "onLoop:scne" + scene);
					Log.d(TAG, "onLoop:frame" + frame);
					fps = 0;
					time = System.currentTimeMillis();
				}
				fps++;
				frame++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds sakuranum particles from one shared Sakura factory, all at (0, -100, 0), and adds
	 * each object to world without clearing it first. Only particle 0, the one the cameras track,
	 * gets setMove(0.15f, 0.15f, 0.15f). A count of 0 leaves the list empty, and the camera code's
	 * get(0) then throws.
	 */
	private void makeSakuraList(final int sakuranum) {
		if (sakura == null) {
			sakura = new Sakura(mContext);
		}
		sakuralist = new ArrayList<SakuraParticle>();
		SimpleVector pos = new SimpleVector(0, -100, 0);
		for (int i = 0; i < sakuranum; i++) {
			SakuraParticle particle;
			if (i == 0) {
				Object3D _sakura = sakura.getRandomSakura(pos);
				particle = new SakuraParticle(_sakura);
				particle.setMove(0.15f, 0.15f, 0.15f);
			} else {
				Object3D _sakura = sakura.getRandomSakura(pos);
				particle = new SakuraParticle(_sakura);
			}
			sakuralist.add(particle);
			world.addObject(sakuralist.get(i).getSakura());
		}
	}

	/**
	 * This removes every object from world, including any touch petals, which leave their list too,
	 * before rebuilding the list at the stored count.
	 */
	private void reloadSakurList() {
		// Only world is cleared; the tree in world2 stays.
		world.removeAllObjects();
		sakuraTouchParticle.clear();
		final int sakuranum = mSharedPref.getInt(
				Common.PREF_KEY_SAKURA_LEAF_NUM, 100);
		makeSakuraList(sakuranum);
	}

	/**
	 * Builds the tree in world2 as two objects: a blossom model scaled 3.2 and raised 10, and a
	 * branch model merged into an empty object, then copied, scaled 3.2 and raised 12. The field
	 * ends on the branch copy, whose centre the cameras use. Both textures load under the single
	 * check for wood03.png. An exception is printed and swallowed, leaving tree at its last
	 * assignment, possibly null.
	 */
	private void makeTree() {
		try {
			if (!TextureManager.getInstance().containsTexture("wood03.png")) {
				Texture wood03 = new Texture(
						BitmapHelper.rescale(
								BitmapHelper.convert(mContext.getResources()
										.getDrawable(R.drawable.wood03)), 32,
								32));
				TextureManager.getInstance().addTexture("wood03.png", wood03);

				Texture sakura_tx = new Texture(
						BitmapHelper.rescale(
								BitmapHelper.convert(mContext.getResources()
										.getDrawable(R.drawable.sakura)), 32,
								32));
				TextureManager.getInstance()
						.addTexture("sakura.png", sakura_tx);
			}

			Object3D o3d = new Object3D(0);
			//build branch
			tree = ObjectUtil.loadSerializeModel(mContext.getResources()
					.openRawResource(R.raw.sakuratree_0));
			tree.setTexture("wood03.png");
			o3d = Object3D.mergeObjects(o3d, tree);

			tree = ObjectUtil.loadSerializeModel(mContext.getResources()
					.openRawResource(R.raw.sakuratree_1));
			tree.setTexture("sakura.png");

			tree.scale(3.2f);
			tree.translate(0, 10, 0);
			tree.build();

			tree.setTransparency(0xFFFFFF);
			world2.addObject(tree);

			tree = new Object3D(o3d);
			tree.scale(3.2f);
			SimpleVector v = new SimpleVector(0, 12, 0);
			tree.translate(v);
			tree.setLighting(0);
			tree.build();
			world2.addObject(tree);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void reloadSkyBox() {

	}

	/**
	 * Maps the theme to a sky box: THEME_1 to none, THEME_2 to the first texture set, THEME_3 to
	 * the second, each of size 6000. Any other value leaves skybox unchanged.
	 */
	private void makeSkyBox() {
		if (skyboxkind == Common.THEME_1) {
			skybox = null;
		} else if (skyboxkind == Common.THEME_2) {
			skybox = new SkyBox("left", "front", "right", "back", "up", "down",
					6000);
		} else if (skyboxkind == Common.THEME_3) {
			skybox = new SkyBox("left2", "front2", "right2", "back2", "up2",
					"down2", 6000);
		}
	}

	/**
	 * Each handled key updates its cached value and, but for the touch effect, restarts the scene.
	 * A change to the petal count rebuilds world from scratch first.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		Log.d(TAG, "onSharedPreferenceChanged");
		if (Common.PREF_KEY_SAKURA_LEAF_NUM.equals(key)) {
			Log.d(TAG, "change Sakura number");
			// world is emptied and refilled before refresh, since refresh resets the particles and
			// reads particle 0.
			reloadSakurList();
			refresh();
		} else if (Common.PREF_KEY_CAMERA_ROTATION_SPEED.equals(key)) {
			cameraRotationSpeed = mSharedPref.getFloat(
					Common.PREF_KEY_CAMERA_ROTATION_SPEED,
					Common.CAMERA_DEFUALT_ROTATION_SPEED);
			refresh();
		} else if (Common.PREF_KEY_CAMERA_ROTAION_DIRECTION.equals(key)) {
			boolean _direction = mSharedPref.getBoolean(
					Common.PREF_KEY_CAMERA_ROTAION_DIRECTION, true);
			if (_direction) {
				direction = 1;
			} else {
				direction = -1;
			}
			refresh();
		} else if (Common.PREF_KEY_TOUCH_EVENT.equals(key)) {
			// Unlike init, the default here is on for both versions, and no refresh follows.
			screenTouchEvent = mSharedPref.getBoolean(
					Common.PREF_KEY_TOUCH_EVENT, true);
		} else if (Common.PREF_KEY_SCENE_SWITCHING_INTERVAL.equals(key)) {
			sceneinterval = Common.FRAME_RATE
					* mSharedPref.getInt(
							Common.PREF_KEY_SCENE_SWITCHING_INTERVAL,
							Common.SWITCHING_INERVAL_MAX);
			refresh();
		} else if (Common.PREF_KEY_SCENE_SELECT.equals(key)) {
			selectedscene = mSharedPref.getInt(Common.PREF_KEY_SCENE_SELECT,
					Common.SCENE_3);
			refresh();
		} else if (Common.PREF_KEY_THEME_SELECT.equals(key)) {
			skyboxkind = mSharedPref.getInt(Common.PREF_KEY_THEME_SELECT,
					Common.THEME_3);
			// Set before refresh so that refresh rebuilds the sky box.
			skyboxchanged = true;
			refresh();
		}
	}

	/**
	 * On a finger press, projects the touch through world's camera onto the plane z = Z_PLANE and
	 * spawns 10 touch particles there. New ones are added only while fewer than 30 exist, so up to
	 * 39 can be alive. Exceptions are dropped silently.
	 */
	public void onTouchEvent(MotionEvent event) {
		if (screenTouchEvent) {
			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& sakuraTouchParticle.size() < 30) {
					Log.d(TAG, "onTouchDown");
					float xpos = event.getX();
					float ypos = event.getY();
					SimpleVector dir = Interact2D
							.reproject2D3DWS(world.getCamera(), fb,
									(int) xpos, (int) ypos).normalize();
					SimpleVector pos = world.getCamera().getPosition();
					// intersect the touch ray with the plane z = Z_PLANE
					// This is the ray parameter where the ray meets the plane z = Z_PLANE. A ray
					// parallel to the plane has dir.z of 0, which gives infinite coordinates in
					// float arithmetic rather than an exception.
					float a = (Z_PLANE - pos.z) / dir.z;
					// With the camera at (0, 0, -30) and dir (0.6, 0, 0.8), a is 37.5, giving the
					// point (22.5, 0, 0).
					float xn = pos.x + a * dir.x;
					float yn = pos.y + a * dir.y;
					mTouchVector = new SimpleVector(xn, yn, Z_PLANE);
					// Each of the 10 particles gets its own random object at the touch point and
					// is added to world, so loop moves and draws it.
					for (int i = 0; i < 10; i++) {
						Object3D _sakura = sakura.getRandomSakura(mTouchVector);
						SakuraTouchParticle _particle = new SakuraTouchParticle(
								_sakura, 1.0f);
						sakuraTouchParticle.add(_particle);
						world.addObject(_particle.getSakura());
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
