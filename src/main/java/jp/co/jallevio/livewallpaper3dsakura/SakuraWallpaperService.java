/*
 * Runs the sakura scene as a live wallpaper: each engine the service hands out owns one
 * SakuraRender and one GLSurfaceView, and that view's GL thread draws into the engine's own
 * surface. The engine forwards the host's surface and visibility callbacks to the view. As the
 * view's renderer, it passes the GL thread's size and frame calls on to the render. Touches go to
 * the render directly.
 */
package jp.co.jallevio.livewallpaper3dsakura;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.jallevio.livewallpaper3dsakura.common.Common;

/**
 * 壁紙サービス: エンジンごとに SakuraRender を GLSurfaceView で動かす
 */
public class SakuraWallpaperService extends WallpaperService {

	@Override
	public void onCreate() {
		super.onCreate();
		// Settings は壁紙ピッカーから開かれ、このコンテキストを使う
		Common.getInstance().setContext(this);
	}

	@Override
	public Engine onCreateEngine() {
		return new SakuraEngine();
	}

	/**
	 * GL スレッドからの描画呼び出しを SakuraRender に渡す
	 */
	class SakuraEngine extends Engine implements GLSurfaceView.Renderer {
		SakuraRender render;
		private WallpaperGLSurfaceView glView;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The render is made before setRenderer starts the GL thread, because every renderer
			// callback below dereferences it.
			render = new SakuraRender(SakuraWallpaperService.this);
			glView = new WallpaperGLSurfaceView(SakuraWallpaperService.this);
			glView.setRenderer(this);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glView.onDestroy();
			getSharedPreferences(Common.PREF_FILE_NAME, Context.MODE_PRIVATE)
					.unregisterOnSharedPreferenceChangeListener(render);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				glView.onResume();
			} else {
				glView.onPause();
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			glView.surfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			glView.surfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			glView.surfaceDestroyed(holder);
			// This runs after the view has let go of the surface. The render then drops its frame
			// buffer, and the next onSurfaceChanged(GL10, ...) builds one at the new size.
			render.onSurfaceDestroy();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			render.onTouchEvent(event);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			render.onSurfaceChanged(gl, width, height);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			render.onDrawFrame(gl);
		}

		/**
		 * 壁紙エンジンのサーフェスに描く GLSurfaceView
		 */
		class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// GLSurfaceView draws into whatever holder getHolder returns, so this points it at
				// the wallpaper surface instead of the view's own.
				return getSurfaceHolder();
			}

			void onDestroy() {
				// The view is never attached to a window, so the detach hook is called by hand to
				// stop its GL thread.
				super.onDetachedFromWindow();
			}
		}
	}
}
