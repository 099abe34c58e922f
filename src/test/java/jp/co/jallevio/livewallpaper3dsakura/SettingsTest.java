/*
 * Robolectric tests for the free edition's Settings screen. They cover the values it shows on
 * opening, whether stored or default, and how its controls map to stored preferences. They check
 * that changes are written only when the screen stops and that they reach a running wallpaper.
 * They also cover the free-edition limits and which of the three ad layouts is shown for the
 * network, the locale and each ad callback. Values are read back through the views, the shared
 * preference file and, where no getter exists, reflection on private fields.
 */
package jp.co.jallevio.livewallpaper3dsakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.co.jallevio.livewallpaper3dsakura.common.Common;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * This is the preference file that Settings writes and the render reads. Tests seed it before
	 * opening Settings or read it after saving.
	 */
	private SharedPreferences prefs;

	@Before
	public void startService() {
		// the wallpaper picker opens Settings while the wallpaper service runs
		Robolectric.setupService(SakuraWallpaperService.class);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Common.PREF_FILE_NAME,
				Context.MODE_PRIVATE);
	}

	private static String text(Settings settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	private static SeekBar bar(Settings settings, int id) {
		return (SeekBar) settings.findViewById(id);
	}

	private static int visibility(Settings settings, int id) {
		return settings.findViewById(id).getVisibility();
	}

	/**
	 * Exactly one of the three ad layouts must be VISIBLE, and the other two INVISIBLE rather than
	 * GONE.
	 */
	private static void assertAdShown(Settings settings, int layout) {
		int[] layouts = { R.id.naveradlayout_mainsetting, R.id.googleadlayout_mainsetting,
				R.id.livewallpapermakerlayout_mainsetting };
		for (int id : layouts) {
			assertEquals(id == layout ? View.VISIBLE : View.INVISIBLE, visibility(settings, id));
		}
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	private static void setOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo for both types means the device has neither, so the network check
		// reports offline.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	@Test
	public void opensWithTheDefaultsAndTheUpgradeDialogWhoseOkOpensTheMarket() {
		Settings settings = Robolectric.setupActivity(Settings.class);

		// The petal label is the bar's progress plus one, so progress 99 shows 100. The interval
		// label is progress plus 20 seconds, so progress 40 shows 60.
		assertEquals("100", text(settings, R.id.textview_sakuranumber));
		assertEquals(99, bar(settings, R.id.seekBar_sakuranumber).getProgress());
		// Rotation speed progress is the stored speed times 10000, so 0.005f shows as 50 in the
		// tests below. 20 is the default progress.
		assertEquals(20, bar(settings, R.id.seekbar_camerarotationspeed).getProgress());
		// With nothing stored, left is checked. A stored direction of false selects the right
		// button instead, as the next test shows.
		assertEquals(R.id.radio_camera_rotation_left,
				((RadioGroup) settings.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
		assertEquals("60", text(settings, R.id.textview_scene_switching_interval));
		assertEquals(40, bar(settings, R.id.seekBar_sceneswitchinginterval).getProgress());
		assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner_sceneselect)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner_selectbackground)).getSelectedItemPosition());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkbox_touchevent)).isChecked());

		// The upgrade dialog opens on its own with the screen. Its positive button must start a
		// market: view intent and close the dialog.
		AlertDialog dialog = latestDialog();
		assertEquals(settings.getString(R.string.free_dlg_title), title(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click and the dismissal reach the dialog through main-looper messages, so the looper
		// is run before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opensWithTheStoredValuesAndNoClosesTheUpgradeDialog() {
		// These values are seeded before setupActivity so that Settings reads them on creation. A
		// 30-second interval maps to progress 10.
		prefs.edit().putInt(Common.PREF_KEY_SAKURA_LEAF_NUM, 50)
				.putFloat(Common.PREF_KEY_CAMERA_ROTATION_SPEED, 0.005f)
				.putBoolean(Common.PREF_KEY_CAMERA_ROTAION_DIRECTION, false)
				.putInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL, 30).commit();
		Settings settings = Robolectric.setupActivity(Settings.class);

		assertEquals("50", text(settings, R.id.textview_sakuranumber));
		assertEquals(50, bar(settings, R.id.seekbar_camerarotationspeed).getProgress());
		assertEquals(R.id.radio_camera_rotation_right,
				((RadioGroup) settings.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
		assertEquals("30", text(settings, R.id.textview_scene_switching_interval));
		assertEquals(10, bar(settings, R.id.seekBar_sceneswitchinginterval).getProgress());

		AlertDialog dialog = latestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// No market intent is started: the negative button only closes the dialog.
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void changesAreSavedWhenTheScreenStopsAndReachTheRunningWallpaper() {
		// A wallpaper runs first so that a render exists to receive the saved settings.
		SakuraWallpaperService.SakuraEngine engine = WallpaperTest.startWallpaper(480, 800);
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();

		// Progress 49 is 50 petals, progress 50 is speed 0.005f, and progress 10 is 30 seconds.
		bar(settings, R.id.seekBar_sakuranumber).setProgress(49);
		bar(settings, R.id.seekbar_camerarotationspeed).setProgress(50);
		((RadioGroup) settings.findViewById(R.id.radio_group)).check(R.id.radio_camera_rotation_right);
		bar(settings, R.id.seekBar_sceneswitchinginterval).setProgress(10);
		assertEquals("50", text(settings, R.id.textview_sakuranumber));
		assertEquals("30", text(settings, R.id.textview_scene_switching_interval));
		// Moving the controls updates the labels but writes nothing yet.
		assertFalse(prefs.contains(Common.PREF_KEY_SAKURA_LEAF_NUM));

		// Pausing and stopping the screen saves every control at once.
		controller.pause().stop();
		assertEquals(50, prefs.getInt(Common.PREF_KEY_SAKURA_LEAF_NUM, 0));
		assertEquals(0.005f, prefs.getFloat(Common.PREF_KEY_CAMERA_ROTATION_SPEED, 0), 0);
		assertFalse(prefs.getBoolean(Common.PREF_KEY_CAMERA_ROTAION_DIRECTION, true));
		assertEquals(30, prefs.getInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL, 0));

		// The running render took the new values without a restart: 50 petals, speed 0.005f and
		// direction -1 for the right button. The 30-second interval is kept as 1800, which is 60
		// per second.
		SakuraRender render = engine.render;
		assertEquals(50, render.sakuralist.size());
		assertEquals(0.005f, render.cameraRotationSpeed, 0);
		assertEquals((short) -1, (short) ReflectionHelpers.getField(render, "direction"));
		assertEquals(30 * 60, (int) ReflectionHelpers.getField(render, "sceneinterval"));
	}

	@Test
	public void releasingThePetalBarAboveTheFreeCapSets100AndShowsTheFreeDialog() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		SeekBar petals = bar(settings, R.id.seekBar_sakuranumber);
		// Progress 149 is above the free cap. The label follows the bar while dragging and shows
		// 150.
		petals.setProgress(149);
		assertEquals("150", text(settings, R.id.textview_sakuranumber));

		// setProgress fires no stop-tracking event, so the release is sent to the listener by
		// hand. Only then is the count cut back to 100 and the free-edition dialog shown.
		shadowOf(petals).getOnSeekBarChangeListener().onStopTrackingTouch(petals);
		assertEquals("100", text(settings, R.id.textview_sakuranumber));
		assertEquals(99, petals.getProgress());
		assertEquals(settings.getString(R.string.free_dlg_sakura_num_title), title(latestDialog()));
	}

	@Test
	public void freeEditionDisablesTouchSceneAndTheme() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertFalse(settings.findViewById(R.id.checkbox_touchevent).isEnabled());
		assertFalse(settings.findViewById(R.id.spinner_sceneselect).isEnabled());
		assertFalse(settings.findViewById(R.id.spinner_selectbackground).isEnabled());
	}

	@Test
	public void onlineShowsAndLoadsTheGoogleAdWithSettingsAsItsListener() {
		// Nothing changes connectivity here, so Robolectric's default network state must count as
		// online.
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertAdShown(settings, R.id.googleadlayout_mainsetting);
		AdView google = (AdView) settings.findViewById(R.id.ad_mainsetting_google);
		// AdView has no getters, so its private fields are read to show that loadAd and
		// setAdListener were called, with Settings itself as the listener.
		assertNotNull(ReflectionHelpers.getField(google, "request"));
		assertSame(settings, ReflectionHelpers.getField(google, "adListener"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanStartsAndShowsTheNaverAd() {
		// In the Korean locale set by the qualifier, the Naver view is started and Settings is its
		// listener.
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertAdShown(settings, R.id.naveradlayout_mainsetting);
		MobileAdView naver = (MobileAdView) settings.findViewById(R.id.ad_mainsetting_naver);
		assertTrue((boolean) ReflectionHelpers.getField(naver, "started"));
		assertSame(settings, ReflectionHelpers.getField(naver, "listener"));
	}

	@Test
	public void offlineShowsTheInHouseBanner() {
		// This is set before setupActivity, so the screen opens already offline and shows the
		// in-house banner instead of either network ad.
		setOffline();
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertAdShown(settings, R.id.livewallpapermakerlayout_mainsetting);
		ImageView banner = (ImageView) settings.findViewById(R.id.imageView1);
		assertEquals(R.drawable.livewallpapermakerbanner, shadowOf(banner.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void adCallbacksSwitchTheAdLayouts() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		MobileAdView naver = (MobileAdView) settings.findViewById(R.id.ad_mainsetting_naver);
		AdView google = (AdView) settings.findViewById(R.id.ad_mainsetting_google);

		// Naver: no ad available, code 0 falls back to Google
		settings.onReceive(0);
		assertAdShown(settings, R.id.googleadlayout_mainsetting);
		// In the default locale Naver was never started, and code 0 does not start it.
		assertFalse((boolean) ReflectionHelpers.getField(naver, "started"));
		// 104 and 105 restart Naver
		settings.onReceive(104);
		assertAdShown(settings, R.id.naveradlayout_mainsetting);
		assertTrue((boolean) ReflectionHelpers.getField(naver, "started"));
		// any other code is a Naver failure: Google is loaded
		ReflectionHelpers.setField(google, "request", null);
		settings.onReceive(-1);
		assertAdShown(settings, R.id.googleadlayout_mainsetting);
		assertNotNull(ReflectionHelpers.getField(google, "request"));

		settings.onFailedToReceiveAd(google, AdRequest.ErrorCode.NETWORK_ERROR);
		// A Google failure shows the Naver layout and hides Google's. The in-house layout is not
		// checked here.
		assertEquals(View.VISIBLE, visibility(settings, R.id.naveradlayout_mainsetting));
		assertEquals(View.INVISIBLE, visibility(settings, R.id.googleadlayout_mainsetting));
		settings.onReceiveAd(google);
		assertAdShown(settings, R.id.googleadlayout_mainsetting);
	}
}
