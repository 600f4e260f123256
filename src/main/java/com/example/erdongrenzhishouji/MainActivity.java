package com.example.erdongrenzhishouji;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

/**
 * Main screen: plays the looping background music that ShuiGuoActivity pauses and resumes, and
 * opens the fruit board in English or Chinese.
 */
public class MainActivity extends Activity {

	public static MediaPlayer mediaPlayer;

	// "zt" is the board's language, "kaiguanzt" the music's state ("open" or "zanting")
	private SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去除title标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuye);
		preferences = this.getSharedPreferences("zhuangtai", Activity.MODE_PRIVATE);
		editor = preferences.edit();
		// 背景音乐
		mediaPlayer = MediaPlayer.create(this, R.raw.beijing);
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
		editor.putString("kaiguanzt", "open");
		editor.commit();
		findViewById(R.id.buttonyingwen).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				xuanze("yingwen");
			}
		});
		findViewById(R.id.buttonzhongwen).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				xuanze("zhongwen");
			}
		});
	}

	// 选择语言, 进入水果
	public void xuanze(String yuyan) {
		editor.putString("zt", yuyan);
		editor.commit();
		Intent inet = new Intent(MainActivity.this, ShuiGuoActivity.class);
		inet.putExtra("sy", preferences.getString("kaiguanzt", "open"));
		startActivity(inet);
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.stop();
		mediaPlayer.release();
		super.onDestroy();
	}
}
