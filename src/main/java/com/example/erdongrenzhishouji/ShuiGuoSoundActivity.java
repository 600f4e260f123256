/*
 * Shows one fruit picture over a transparent window, plays its name once in Chinese or English,
 * and closes itself after three seconds. onCreate picks picture and clip by the "aa" index and the
 * "shengying" language from the launching intent, using arrays in the same fruit order as the list
 * screen. A Timer fires on a background thread and posts a message to a Handler, so releasing the
 * player and finishing run on the main thread. Every key press is consumed, so the timer is what
 * ends this screen.
 */
package com.example.erdongrenzhishouji;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class ShuiGuoSoundActivity extends Activity {
	private SoundPool soundPool;
	private ImageView imageView;
	private int sound;
	MediaPlayer mediaPlayer;
	  public int[] sounds= {   
	            R.raw.bolou,         
	            R.raw.pudao, 
	          R.raw.caomei,
	          R.raw.juzi,
	          R.raw.li,
	          R.raw.mangguo,
	          R.raw.pingguo,
	          R.raw.taozi,
	          R.raw.xiangjiao,
	          R.raw.xigua,
	    };
	  public int[] soundyingwen= {
			  R.raw.yingwenboluo,
			  R.raw.yingwenbotao,
			  R.raw.yingwencaomei,
			  R.raw.yingwenjuzi,
			  R.raw.yingwenli,
			  R.raw.yingwenmangguo,
			  R.raw.yingwenpingguo,
			  R.raw.yingwentaozi,
			  R.raw.yingwenxiangjiao,
			  R.raw.yingwenxigua
	  };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,        
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去除actionbar和title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	//透明背景     
	getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	  super.onCreate(savedInstanceState);
		Integer[] images = {   
	      R.drawable.boluo,         
	      R.drawable.botao, 
	      R.drawable.caomei,
	      R.drawable.juzi,
	      R.drawable.li,
	      R.drawable.mangguo,
	      R.drawable.pinguo,
	      R.drawable.taozi,
	      R.drawable.xiangjiao,
	      R.drawable.xigua,
	};
		setContentView(R.layout.image2);
		imageView = findViewById(R.id.imageView1);
		Intent inet=this.getIntent();
		// "shengying" must be "zhongwen" or "yingwen"; otherwise neither branch below creates
		// mediaPlayer before it is configured.
		String ztai=inet.getExtras().getString("shengying");
		// num indexes images, sounds and soundyingwen alike, so it must lie in 0 to 9.
		int num = inet.getExtras().getInt("aa");
		imageView.setImageResource(images[num]);
		if(ztai.equals("zhongwen")){
	     mediaPlayer = MediaPlayer.create(this, sounds[num]);
		}
		if(ztai.equals("yingwen")){
			mediaPlayer = MediaPlayer.create(this, soundyingwen[num]);
			}
		mediaPlayer.setVolume(0.5f, 0.5f);
		mediaPlayer.setLooping(false);
	     mediaPlayer.start();
		 // 3秒后释放播放器并关闭
		 final Handler handler = new Handler() {  
		     // Message 1 releases the player and then finishes, three seconds after start whether
		     // or not the clip has ended.
		     public void handleMessage(Message msg) {  
		        switch (msg.what) {  
		          case 1:    
		           mediaPlayer.release();
		            finish();  
		        } 
		     }  
		  }; 
		  // One-shot schedule: the task runs once after 3000 ms.
		  Timer timer = new Timer();
		  TimerTask task = new TimerTask() {
		   
		    @Override
		    public void run() {
		   Message message = new Message();
		    message.what = 1;
		    handler.sendMessage(message);
		    }
		  };
		  timer.schedule(task, 3000);
				}
	
		
	// 屏蔽所有按键，包括返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
    // Both branches return true, so every key, not only back, is reported as handled and the
    // screen cannot be left by key.
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
    	  return true;
    }else{  
    	return true;
    }             
	}
}
