/*
 * Holds app-wide settings. A lazily created singleton carries a Context that callers must supply
 * through setContext. Static fields hold the shared-preference file name and keys, the frame rate,
 * the leaf limit, the scene and theme ids, the scene-switching interval bounds and the camera
 * rotation speeds. A static helper reports whether any mobile, Wi-Fi or WiMAX network is
 * connected.
 */
package jp.co.jallevio.livewallpaper3dsakura.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Common {

	public Context mContext;

	private static Common instance = null;
	public static boolean isFreeVersion = true;

	// SharedPrefrencesのキー読み込み
	public static String PREF_FILE_NAME = "jallevio_sakura_3d";
	public static String PREF_KEY_SCENE = "scene";
	public static String PREF_KEY_SAKURA_LEAF_NUM = "sakuraleafnum";
	public static String PREF_KEY_CAMERA_ROTATION_SPEED = "camerarotationspeed";
	public static String PREF_KEY_TOUCH_EVENT = "screentouch";
	public static String PREF_KEY_CAMERA_ROTAION_DIRECTION = "camerarotationdirection";
	public static String PREF_KEY_SCENE_SWITCHING_INTERVAL = "sceneswitchinginterval";
	
	public static String PREF_KEY_SCENE_SELECT = "sceneselect";
	public static String PREF_KEY_THEME_SELECT = "themeselect";

	public static int FRAME_RATE = 60;
	public static int SAKURA_MAX_NUMBER = 150;

	public static int SWITCHING_INERVAL_MAX = 60;
	public static int SWITCHING_INERVAL_MIN = 20;

	public static int SCENE_1 = 0;
	public static int SCENE_2 = 1;
	public static int SCENE_3 = 2;

	public static int THEME_1 = 0;
	public static int THEME_2 = 1;
	public static int THEME_3 = 2;

	public static float CAMERA_MAX_ROTATION_SPEED = 0.01f;
	public static float CAMERA_DEFUALT_ROTATION_SPEED = 0.002f;

	/**
	 * Synchronized so that two threads making the first call cannot each create an instance and
	 * end up holding different singletons.
	 */
	public static synchronized Common getInstance() {
		if (instance == null) {
			instance = new Common();
		}

		return instance;
	}

	/**
	 * The instance is created without a Context, so mContext stays null until some caller sets it
	 * here.
	 */
	public void setContext(Context c) {
		mContext = c;
	}

	/*
	 * ネットワークが接続されているかをチェックする
	 */
	public static boolean getNetworkStatus(Context context) {

		// getNetworkInfo can return null for a network type the device lacks, so each result is
		// null-checked before isConnected. The method returns true as soon as any one of the three
		// types is connected.
		ConnectivityManager connmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni3g = connmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 3G通信
		NetworkInfo niWifi = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // Wi-Fi
		NetworkInfo niWimax = connmanager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		boolean isOnline3 = (ni3g != null && ni3g.isConnected());
		boolean isOnlineWifi = (niWifi != null && niWifi.isConnected());
		boolean isOnlineWimax = (niWimax != null && niWimax.isConnected());

		if (isOnline3 || isOnlineWifi || isOnlineWimax) {
			return true;
		} else {
			return false;
		}
	}
}
