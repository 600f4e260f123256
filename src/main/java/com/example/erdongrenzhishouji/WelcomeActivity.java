/*
 * Shows a splash screen whose progress bar steps up every 800 ms and then opens MainActivity. On a
 * launch with no "tuisong" value stored it also registers a weekly alarm aimed at AlarmReceiver. A
 * Timer thread posts what=23 messages to a Handler on the main thread; the handler advances count,
 * maps it through d to a progress value, and switches screens once count reaches 5.
 */
package com.example.erdongrenzhishouji;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.shell.loader.bridge.NativeBridge;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity{

private ProgressBar progressBar;
private RelativeLayout layout;
SharedPreferences preferewelcome;
SharedPreferences.Editor editor;
/**
 * Progress values per tick, indexed by m, which is capped at 5.
 */
int[] d={50,60,70,80,90,100};
int count=0;
boolean ztai=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,        
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去除title标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		preferewelcome=this.getSharedPreferences("huangying", Activity.MODE_PRIVATE);
		editor=preferewelcome.edit();
		 editor.putString("wel", "welcome");
		 editor.commit();
		super.onCreate(savedInstanceState);
		 // An empty "tuisong" means the alarm was never registered; zhuchetuisong stores
		 // "zhucheguo" so later launches skip it.
		 String is=preferewelcome.getString("tuisong", "");
		 if(is.length()==0){
			 zhuchetuisong();
			 Log.w("ou", "注册次数");
		 }
		progressBar = findViewById(R.id.progressBar1);
		layout=findViewById(R.id.welcome);
		final	Handler handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
               Log.w("sd","进度条"+count);
				if(msg.what==23){
					// count++ yields the old value: ticks one to five give m 0 to 4 and progress
					// 50, 60, 70, 80, 90; after the fifth, count is 5 and the check below sets 100
					// and opens MainActivity.
					int  m=count++;
					if(m>=6)
						m=5;
					progressBar.setProgress(d[m]);
				
				  Log.w("sd","进度条"+m+"进度数"+progressBar.getProgress());}
				if(count==5){
					progressBar.setProgress(100);
					Intent inet2=new Intent();
					inet2.setClass(WelcomeActivity .this, MainActivity.class);
					WelcomeActivity .this.startActivity(inet2);

					finish();
				}
			}
			
		};
		// The first run is at 0 ms and then every 800 ms, so the fifth tick and the switch come
		// about 3.2 seconds after start.
		Timer t=new Timer();
		t.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// One more tick can still arrive after the switch. It lifts count from 5 to 6,
				// which is why m is capped at 5; the tick after that cancels the timer.
				if(count<6){
			    Message msg=new Message();
			    msg.what=23;
			    handler.sendMessage(msg);
				}else t.cancel();
				
				
			}
		},0,800);
		
	}
	// 注册推送服务
				public void zhuchetuisong(){
					editor.putString("tuisong", "zhucheguo");
					editor.commit();
					Calendar c=Calendar.getInstance();
					// Setting DAY_OF_WEEK moves the calendar to a Tuesday in the current week
					// while keeping the current time of day; if that moment is already past,
					// AlarmManager fires the first alarm at once.
					c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
					Intent intent = new Intent(this, AlarmReceiver.class);  //创建Intent对象
					//创建PendingInetent对象  
					PendingIntent pi=PendingIntent.getBroadcast(this, 0, intent, 0);
					//获取AlarmManager对象
					AlarmManager am=(AlarmManager) getSystemService(ALARM_SERVICE);

					// RTC_WAKEUP can wake the device, and the broadcast repeats every seven days.
					am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),  AlarmManager.INTERVAL_DAY * 7 , pi);//每周重复

				} 

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is attached first so it is in place before being passed on.
		super.attachBaseContext(newBase);
		NativeBridge.dispatch(newBase, null, 0);
	}
	}
