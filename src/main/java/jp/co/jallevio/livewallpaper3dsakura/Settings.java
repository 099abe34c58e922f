/*
 * Presents a settings screen for the sakura live wallpaper and keeps each choice in a private
 * shared preferences file opened through Common's context. onCreate creates one editor, inflates
 * the layout and calls initLayout, which loads each stored value into its widget before attaching
 * a listener. The listeners only put values into that shared editor, and onStop commits them all
 * at once. When Common.isFreeVersion is set, the screen shows an upgrade dialog, disables three
 * controls, holds the leaf count to 100 and fills an ad area. The ad callbacks then switch among
 * three ad layouts as ad loads succeed or fail.
 */
package jp.co.jallevio.livewallpaper3dsakura;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;

import jp.co.jallevio.livewallpaper3dsakura.common.Common;

public class Settings extends Activity implements MobileAdListener,AdListener{

    /** 変数(フィールドとして宣言) */
    TextView textview_SakuraNumber; 	// 桜の葉の数表示
    TextView textview_SceneSwitchingInterval; 	// シーン切替間隔表示
    RadioGroup radio_Group;				// ラジオグループ

    SeekBar seekbar_SakuraNumber;	// 桜の葉の数SeekBar
    SeekBar seekbar_CameraRotationSpeed;// カメラ回転スピードSeekBar
    SeekBar seekbar_SceneSwitchingInterval;	// シーン切り替え間隔SeekBar
    
    CheckBox checkbox_TouchEvent;		// タッチイベントCheckBox
    Spinner spinner_SceneSelect;		// 選択シーンSpinner
    Spinner spinner_ThemeSelect;		// 背景選択Spinner

    /**
     * Current leaf count, shared by the seek bar listener and the free-version clamp in
     * onStopTrackingTouch, so the label, the editor and the bar agree after a clamp.
     */
    int sakuranumber								// 桜の葉の数を格納変数
    			= 0;

    /** 変数(SharedPreferenceより) */
    SharedPreferences mMainSharedPref;
    /**
     * Created once in onCreate and written by every listener; nothing reaches the preferences file
     * until onStop calls commit.
     */
    SharedPreferences.Editor mEditor;
    
    /** 広告関連 */
	private LinearLayout adLayout = null;
	
	/**
	 * Three alternative ad containers whose visibility the ad callbacks switch; they are looked up
	 * only in the free build and stay null otherwise.
	 */
	private LinearLayout naverAdLayout = null;
	private LinearLayout googleAdLayout = null;
	private LinearLayout livewallpaperAdLayout = null;
	/**
	 * Both views are set to null when the network is down, and the callbacks' null checks on
	 * mNaverAdView depend on that.
	 */
	private MobileAdView mNaverAdView = null;
	private AdView mGoogleAdview = null;
    
    //メソッド＆クラスの定義
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /** SharedPreference設定・取得 */
        mMainSharedPref = Common.getInstance().mContext.getSharedPreferences(Common.PREF_FILE_NAME,Context.MODE_PRIVATE);
        mEditor = mMainSharedPref.edit();
        
        // The layout must be inflated before initLayout, because initLayout finds every widget by
        // id.
        setContentView(R.layout.main_setting);
        
        /** 画面レイアウトの設定 */
        initLayout();
        
        if(Common.isFreeVersion){
        	// Upgrade prompt shown on each creation of the screen in the free build.
        	showDialog();
        }
    }
    
    /**
     * ダイアログを出す
     */
    private void showDialog(){

		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle(getResources().getString(R.string.free_dlg_title))
		.setMessage(
				getResources().getString(R.string.free_dlg_msg)
				+ getResources().getString(R.string.free_dlg_msg2)
				)
		.setPositiveButton(getResources().getString(R.string.free_dlg_btn_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/** インテントを生成しマーケットURLのスキームを指定 */
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The OK button opens the store page for this URI through an ACTION_VIEW intent,
				// then closes the dialog.
				intent.setData(Uri.parse("market://details?id=com.example.fullversion"));
				Settings.this.startActivity(intent);
				dialog.dismiss();
			}
		})
		.setNegativeButton(getResources().getString(R.string.free_dlg_btn_no), new DialogInterface.OnClickListener() {                           
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
    }


    /**
     * リスナー初期化・レイアウトの設定
     */
    private void initLayout(){

    	/** 桜の数の設定 */
    	sakuranumber = mMainSharedPref.getInt(Common.PREF_KEY_SAKURA_LEAF_NUM, 100);
    	// The stored count defaults to 100 when the key is absent.
    	textview_SakuraNumber = (TextView)findViewById(R.id.textview_sakuranumber);
    	textview_SakuraNumber.setText(String.valueOf(sakuranumber));
    	seekbar_SakuraNumber = (SeekBar)findViewById(R.id.seekBar_sakuranumber);
    	// Progress is the count minus one, so the bar covers 1 to SAKURA_MAX_NUMBER: progress 0
    	// means one leaf, and the default of 100 becomes progress 99. The progress is set before
    	// the listener is attached, so loading it writes nothing.
    	seekbar_SakuraNumber.setMax(Common.SAKURA_MAX_NUMBER-1);
    	seekbar_SakuraNumber.incrementProgressBy(1);
    	seekbar_SakuraNumber.setProgress(sakuranumber-1);
    	seekbar_SakuraNumber.setOnSeekBarChangeListener(this.sakuraNumberListener);

    	/** カメラ回転速度の設定 */
    	float camerarotationspeed = mMainSharedPref.getFloat(Common.PREF_KEY_CAMERA_ROTATION_SPEED, Common.CAMERA_DEFUALT_ROTATION_SPEED);
    	seekbar_CameraRotationSpeed = (SeekBar)findViewById(R.id.seekbar_camerarotationspeed);
    	// The float speed is scaled by 10000 into integer progress, for example 0.0025 becomes 25;
    	// the int cast truncates, so digits beyond four decimals are lost.
    	seekbar_CameraRotationSpeed.setMax((int)(Common.CAMERA_MAX_ROTATION_SPEED * 10000.0F));
    	seekbar_CameraRotationSpeed.incrementProgressBy(1);
    	seekbar_CameraRotationSpeed.setProgress((int)(10000.0F * camerarotationspeed));
    	seekbar_CameraRotationSpeed.setOnSeekBarChangeListener(this.cameraRotationSpeedListener);

    	/** タッチイベントの設定 */
    	checkbox_TouchEvent = (CheckBox)findViewById(R.id.checkbox_touchevent);
    	// The free build defaults touch handling to off, the full build to on.
    	if(Common.isFreeVersion){
    		checkbox_TouchEvent.setChecked(mMainSharedPref.getBoolean(Common.PREF_KEY_TOUCH_EVENT, false));
    	}else{
    		checkbox_TouchEvent.setChecked(mMainSharedPref.getBoolean(Common.PREF_KEY_TOUCH_EVENT, true));
    	}
    	checkbox_TouchEvent.setOnCheckedChangeListener(this.touchEventListener);

    	/** カメラ回転方向の設定*/
    	boolean camerarotationdirection = mMainSharedPref.getBoolean(Common.PREF_KEY_CAMERA_ROTAION_DIRECTION, true);
    	radio_Group = (RadioGroup)findViewById(R.id.radio_group);
    	// The listener is attached before check(), so the initial check fires it and puts the
    	// stored direction back into the editor unchanged; left means true.
    	radio_Group.setOnCheckedChangeListener(this.radioChangeListener);
    	if(camerarotationdirection){
    		radio_Group.check(R.id.radio_camera_rotation_left);
    	}else {
    		radio_Group.check(R.id.radio_camera_rotation_right);
    	}

    	/** シーン切替時間の設定 */
    	int switchingsec = mMainSharedPref.getInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL, Common.SWITCHING_INERVAL_MAX);
    	textview_SceneSwitchingInterval = (TextView)findViewById(R.id.textview_scene_switching_interval);
    	textview_SceneSwitchingInterval.setText(String.valueOf(switchingsec));
    	seekbar_SceneSwitchingInterval = (SeekBar)findViewById(R.id.seekBar_sceneswitchinginterval);
    	// The bar is offset by the minimum: with a minimum of 5 and a stored 30, the progress is
    	// 25, and the listener adds the minimum back.
    	seekbar_SceneSwitchingInterval.setMax(Common.SWITCHING_INERVAL_MAX - Common.SWITCHING_INERVAL_MIN);
    	seekbar_SceneSwitchingInterval.incrementProgressBy(1);
    	seekbar_SceneSwitchingInterval.setProgress(switchingsec-Common.SWITCHING_INERVAL_MIN);
    	seekbar_SceneSwitchingInterval.setOnSeekBarChangeListener(this.switchingIntervalListener);

    	/** シーン選択 */
    	int scene = mMainSharedPref.getInt(Common.PREF_KEY_SCENE_SELECT, Common.SCENE_3);
    	spinner_SceneSelect = (Spinner)findViewById(R.id.spinner_sceneselect);
    	ArrayList<String> sceneselectlist = new ArrayList<String>();	// arrayList作成
    	sceneselectlist.add(getResources().getString(R.string.scene_select_scene1));		// 表示名追加
    	sceneselectlist.add(getResources().getString(R.string.scene_select_scene2));		// 表示名追加
    	sceneselectlist.add(getResources().getString(R.string.scene_select_scene3));		// 表示名追加

    	ArrayAdapter<String> sceneselectadapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item , sceneselectlist);
    	sceneselectadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinner_SceneSelect.setAdapter(sceneselectadapter);
    	spinner_SceneSelect.setPrompt(getResources().getString(R.string.scene_select));
    	// The stored scene is used directly as a spinner position, and sceneSelectListener maps
    	// positions 0 to 2 back to SCENE_1 to SCENE_3. The value survives a round trip only when
    	// those constants equal their positions.
    	spinner_SceneSelect.setSelection(scene);
    	spinner_SceneSelect.setOnItemSelectedListener(this.sceneSelectListener);

    	/** 背景選択 */
    	int theme = mMainSharedPref.getInt(Common.PREF_KEY_THEME_SELECT, Common.THEME_3);
    	spinner_ThemeSelect = (Spinner) findViewById(R.id.spinner_selectbackground);
    	ArrayList<String> themeselectlist = new ArrayList<String>();	// arrayList作成
    	themeselectlist.add(getResources().getString(R.string.select_background1));		// 表示名追加
    	themeselectlist.add(getResources().getString(R.string.select_background2));		// 表示名追加
    	themeselectlist.add(getResources().getString(R.string.select_background3));		// 表示名追加

    	ArrayAdapter<String> themeselectadapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item , themeselectlist);
    	themeselectadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinner_ThemeSelect.setAdapter(themeselectadapter);
    	spinner_ThemeSelect.setPrompt(getResources().getString(R.string.select_background));
    	// The stored theme follows the same position rule as the scene spinner, mapped back by
    	// themeSelectListener.
    	spinner_ThemeSelect.setSelection(theme);
    	spinner_ThemeSelect.setOnItemSelectedListener(this.themeSelectListener);
    	
    	// These controls stay visible with their stored values, but free users cannot change them.
    	if(Common.isFreeVersion){
    		/** 有料機能のグレーアウト */
    		checkbox_TouchEvent.setEnabled(false);
    		spinner_SceneSelect.setEnabled(false);
    		spinner_ThemeSelect.setEnabled(false);
    	}
    	

    	// In the full build the whole ad area is hidden and no ad view is set up.
    	adLayout = (LinearLayout) findViewById(R.id.ad_layout);
    	if(Common.isFreeVersion){
    		naverAdLayout = (LinearLayout) findViewById(R.id.naveradlayout_mainsetting);
    		googleAdLayout = (LinearLayout)findViewById(R.id.googleadlayout_mainsetting);
    		livewallpaperAdLayout = (LinearLayout)findViewById(R.id.livewallpapermakerlayout_mainsetting);

    		// The language code of the current locale picks which ad provider is started.
    		String curLanguage = this.getResources().getConfiguration().locale.getLanguage();

    		if(Common.getNetworkStatus(this.getApplicationContext()) == true){
    			// ネットワークがつながっている場合は広告を設定
    			Log.d("Network","Network status connected");

    			// Both ad views get their listeners while online, but only one is started: the
    			// MobileAdView for the "ko" language, the AdView for any other.
    			mNaverAdView = (MobileAdView) this.findViewById(R.id.ad_mainsetting_naver);
    			mNaverAdView.setTest(false);
    			mNaverAdView.setListener(this);
    			mNaverAdView.useAnimation(true);
    			mNaverAdView.setChannelID("YOUR_NAVER_CHANNEL_ID");

    			mGoogleAdview = (AdView)findViewById(R.id.ad_mainsetting_google);
    			mGoogleAdview.setAdListener(this);
    			AdRequest re = new AdRequest();
    			re.setTesting(false);

    			if(curLanguage.equals("ko")){
    				// 韓国語の時はネーバー広告を使う
    				if(mNaverAdView != null){
    					mNaverAdView.start();
    				}
    				naverAdLayout.setVisibility(View.VISIBLE);
    				googleAdLayout.setVisibility(View.INVISIBLE);
    				livewallpaperAdLayout.setVisibility(View.INVISIBLE);
    			}else{
    				// 韓国語以外の場合はグーグル広告を表示
    				naverAdLayout.setVisibility(View.INVISIBLE);
    				googleAdLayout.setVisibility(View.VISIBLE);
    				livewallpaperAdLayout.setVisibility(View.INVISIBLE);
    				
    				mGoogleAdview.loadAd(re);
    			}
    		}else{
    			// Offline, only the promotion layout is shown. Nulling both views makes later
    			// callbacks skip starting the MobileAdView.
    			Log.d("Network","Network status not connected");

    			// ネットワークがつながっていない場合はライブ壁紙メーカの宣伝を表示
    			naverAdLayout.setVisibility(View.INVISIBLE);
    			googleAdLayout.setVisibility(View.INVISIBLE);
    			livewallpaperAdLayout.setVisibility(View.VISIBLE);

    			mNaverAdView = null;
    			mGoogleAdview = null;
    		}
    	}else{
    		adLayout.setVisibility(View.INVISIBLE);
    	}    
    }
    
    /**
     * 桜の数の設定のフリー版ダイアログを出す
     */
    private void showSakuraNumFreeDialog(){

		// Shown after the free-version clamp has pulled the leaf count back to 100; it has only an
		// OK button.
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle(getResources().getString(R.string.free_dlg_sakura_num_title))
		.setMessage(
				getResources().getString(R.string.free_dlg_sakura_num_msg)
				)
		.setPositiveButton(getResources().getString(R.string.free_dlg_btn_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
    }

    @Override
    protected void onResume() {
        super.onResume();        
    }

    @Override
    protected void onStop(){
    	// Because every listener only puts values into mEditor, this commit is the one point where
    	// changed settings are written to the file.
    	super.onStop();
    	//////////////////////////////////////
    	//変更した値を保存するためにcommit
    	//////////////////////////////////////
    	mEditor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    //実は未使用のメソッド
    private void change() {
        // Toggles PREF_KEY_SCENE between 1 and 2, turning any other stored value into 1, and
        // commits at once through its own editor instead of mEditor.
        int scene = mMainSharedPref.getInt(Common.PREF_KEY_SCENE, 1);
        if (scene == 1) {
            scene = 2;
        } else {
            scene = 1;
        }
        SharedPreferences.Editor editor = mMainSharedPref.edit();
        editor.putInt(Common.PREF_KEY_SCENE, scene);
        editor.commit();
    }
    
	/**
	 * MobileAdView result callback. Codes 0, 104 and 105 take the MobileAdView path; any other
	 * code shows the AdView container and requests a new ad.
	 */
	@Override
	public void onReceive(int code) {
		Log.d("TAG", "onReceive" + code);
		if(code == 0 || code == 104 || code == 105) {
			naverAdLayout.setVisibility(View.VISIBLE);
			googleAdLayout.setVisibility(View.INVISIBLE);
			livewallpaperAdLayout.setVisibility(View.INVISIBLE);

			if(mNaverAdView != null){
				Log.d("TAG", "onReceive3" + code);
				// When an ad is available, the view is started and its container stays shown.
				if(mNaverAdView.isAdAvailable()) {
					mNaverAdView.start();
					
					naverAdLayout.setVisibility(View.VISIBLE);
					googleAdLayout.setVisibility(View.INVISIBLE);
					livewallpaperAdLayout.setVisibility(View.INVISIBLE);
				} else {
					// With no ad available, codes 104 and 105 still start the MobileAdView, while
					// code 0 falls back to requesting an AdView ad.
					if(code == 104 || code == 105){
						mNaverAdView.start();
						
						naverAdLayout.setVisibility(View.VISIBLE);
						googleAdLayout.setVisibility(View.INVISIBLE);
						livewallpaperAdLayout.setVisibility(View.INVISIBLE);
					}else{
						naverAdLayout.setVisibility(View.INVISIBLE);
						googleAdLayout.setVisibility(View.VISIBLE);
						livewallpaperAdLayout.setVisibility(View.INVISIBLE);
						AdRequest re = new AdRequest();
					    re.setTesting(false);
						mGoogleAdview.loadAd(re);
					}
				}
			}
		} else {
			Log.d("TAG", "MAINSETTING NAVER AD FAIL Error Code :" + code);

			naverAdLayout.setVisibility(View.INVISIBLE);
			googleAdLayout.setVisibility(View.VISIBLE);
			livewallpaperAdLayout.setVisibility(View.INVISIBLE);

			AdRequest re = new AdRequest();
		    re.setTesting(false);
			mGoogleAdview.loadAd(re);
		}
	}

	/**
	 * Required by AdListener; no action is needed when the ad's screen is closed.
	 */
	@Override
	public void onDismissScreen(Ad ad) {

	}

	/**
	 * When the AdView fails, the MobileAdView container is shown instead and the view is started
	 * if it exists.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		naverAdLayout.setVisibility(View.VISIBLE);
		googleAdLayout.setVisibility(View.INVISIBLE);
		
		if(mNaverAdView != null){
			mNaverAdView.start();
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	/**
	 * A successful AdView load makes its container the only visible ad layout.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		naverAdLayout.setVisibility(View.INVISIBLE);
		googleAdLayout.setVisibility(View.VISIBLE);
		livewallpaperAdLayout.setVisibility(View.INVISIBLE);
	}
    
	/** テーマ選択のステートが変化した場合の動作を記述 */
    private AdapterView.OnItemSelectedListener themeSelectListener = new AdapterView.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Maps positions 0 to 2 to the theme constants; any other position leaves the editor
			// unchanged.
			if(position == 0){
				mEditor.putInt(Common.PREF_KEY_THEME_SELECT,Common.THEME_1);
			}else if(position == 1){
				mEditor.putInt(Common.PREF_KEY_THEME_SELECT,Common.THEME_2);
			}else if(position == 2){
				mEditor.putInt(Common.PREF_KEY_THEME_SELECT,Common.THEME_3);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}		    	
    };

    /** シーンの選択のステートが変化した場合の動作について記述 */
    private AdapterView.OnItemSelectedListener sceneSelectListener = new AdapterView.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if(position == 0){
				mEditor.putInt(Common.PREF_KEY_SCENE_SELECT,Common.SCENE_1);
			}else if(position == 1){
				mEditor.putInt(Common.PREF_KEY_SCENE_SELECT,Common.SCENE_2);
			}else if(position == 2){
				mEditor.putInt(Common.PREF_KEY_SCENE_SELECT,Common.SCENE_3);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
    };

    /** SeekBarを移動した時の動作を記述 */
    private SeekBar.OnSeekBarChangeListener switchingIntervalListener = new SeekBar.OnSeekBarChangeListener(){
		// The shown and stored interval both add the minimum back to the progress, and the value
		// is written on every change, even mid-drag, though it stays uncommitted until onStop.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	        textview_SceneSwitchingInterval.setText(String.valueOf(progress + Common.SWITCHING_INERVAL_MIN));
			mEditor.putInt(Common.PREF_KEY_SCENE_SWITCHING_INTERVAL, progress+Common.SWITCHING_INERVAL_MIN);
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {			}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {			}
    };
       
    /** RadioButtonが押された時に実行される動作を記述 */
    private RadioGroup.OnCheckedChangeListener radioChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == R.id.radio_camera_rotation_left){
				mEditor.putBoolean(Common.PREF_KEY_CAMERA_ROTAION_DIRECTION,true);
			} else if (checkedId == R.id.radio_camera_rotation_right){
				mEditor.putBoolean(Common.PREF_KEY_CAMERA_ROTAION_DIRECTION,false);
			}
		}
    };

    /** CheckBoxが押された時に実行する動作を記述 */
    private CompoundButton.OnCheckedChangeListener touchEventListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// The switch on the view id allows the listener to be shared, but only
			// checkbox_touchevent is handled; the stored flag always equals isChecked.
			switch(buttonView.getId())
			{
			case R.id.checkbox_touchevent:
				if(isChecked){
					mEditor.putBoolean(Common.PREF_KEY_TOUCH_EVENT,true);
				}
				else{
					mEditor.putBoolean(Common.PREF_KEY_TOUCH_EVENT,false);
				}
				break;		
			}
		}
    };

    /** Seekbarを弄った時の動作を記述 */
    private SeekBar.OnSeekBarChangeListener cameraRotationSpeedListener = new SeekBar.OnSeekBarChangeListener(){
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			// Reverses the scaling in initLayout: progress 25 is stored as 0.0025f.
			float rotationspeed = (float)progress/10000;
			mEditor.putFloat(Common.PREF_KEY_CAMERA_ROTATION_SPEED, rotationspeed);

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {			}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {			}
    };

    /** Seekbarを弄った時の動作を記述 */
    private SeekBar.OnSeekBarChangeListener sakuraNumberListener = new SeekBar.OnSeekBarChangeListener(){
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			// Adds one back to the progress, so progress 0 stores one leaf.
			sakuranumber = progress + 1;
			textview_SakuraNumber.setText(String.valueOf(sakuranumber));
			mEditor.putInt(Common.PREF_KEY_SAKURA_LEAF_NUM, sakuranumber);

		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {			}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// フリー版は100枚までに制限
			if(Common.isFreeVersion && sakuranumber > 100){
				sakuranumber = 100;
				textview_SakuraNumber.setText(String.valueOf(sakuranumber));
				mEditor.putInt(Common.PREF_KEY_SAKURA_LEAF_NUM, sakuranumber);
				seekbar_SakuraNumber.setProgress(sakuranumber-1);
				showSakuraNumFreeDialog();
			}
		}
    };
}
