/*
 * Shows ten fruit pictures in shuffled order, each with a Chinese or English label chosen by the
 * stored language, and opens a sound screen for whichever picture is tapped. onCreate reads the
 * launch extra and stored state, looks up views in init, wires the refresh button in shijian, then
 * shuffles with rand. rand writes each view's shuffled index into k0 to k9, and the click handlers
 * pass those fields to jinru, so a tap opens the sound for the picture currently shown. A speaker
 * button pauses or starts MainActivity's shared media player and records the on/off state in two
 * preference files.
 */
package com.example.erdongrenzhishouji;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobisage.android.MobiSageAdBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShuiGuoActivity extends Activity {

	private MobiSageAdBanner adv;

	private TextView boluoTextView;
	private TextView botaoTextView;
	private TextView caomeiTextView;
	private TextView juziTextView;
	private TextView liTextView;
	private TextView mangguoTextView;
	private TextView pingguoTextView;
	private TextView taoziTextView;
	private TextView xiangjiaoTextView;
	private TextView xiguaTextView;
	private ImageView imagetup;
	private ImageView boluImageView;
	private ImageView caomeiImageView;
	private ImageView juziImageView;
	private ImageView liImageView;
	private ImageView mangguoImageView;
	private ImageView pingguoImageView;
	private ImageView putaoImageView;
	private ImageView taoziImageView;
	private ImageView xiangjiaoImageView;
	private ImageView xiguaImageView;
	private ImageView imageViewshengyingjian;

	private ImageView shouyeImageView;
	private ImageView xiaochuanView;
	private ImageView shuaxinImageView;

	private List<Map<String, Object>> list;
	private Map<String, Object> map;

	private LinearLayout layout;
	private LinearLayout banner;

	/**
	 * Language value read from "zt" in the "zhuangtai" file: "yingwen" selects English labels,
	 * "zhongwen" Chinese ones, and it is passed on to the sound screen.
	 */
	private String ztai;

	// 声音状态的存储与判断
	private SharedPreferences preferences;
	/**
	 * Holds the "sheng" toggle step: "diyi" before the first speaker tap, then "kai" or "guan"
	 * after each tap.
	 */
	private SharedPreferences preferences2;
	SharedPreferences.Editor editorss;
	SharedPreferences.Editor editor1;
	MediaPlayer mediaPlayer;
	MediaPlayer mediaPlayer2;
	// 水果内容显示
	private Integer[] imageid = { R.drawable.boluo, R.drawable.botao, R.drawable.caomei, R.drawable.juzi,
			R.drawable.li, R.drawable.mangguo, R.drawable.pinguo, R.drawable.taozi, R.drawable.xiangjiao,
			R.drawable.xigua };
//		水果英文内容
	private Integer[] imageidyingwen={R.drawable.yingwenboluo,R.drawable.yingwenbotao,R.drawable.yingwencaomei,
		R.drawable.yingwenjuzi,R.drawable.yingwenli,R.drawable.yingwenmaoguo,R.drawable.yingwenpingguo,
		R.drawable.yingwentaozi,R.drawable.yingwenxiangjiao,R.drawable.yingwenxigua};
	//		水果中文内容
	private Integer[] imageidzhongwen={R.drawable.wenziboluo,R.drawable.wenzibutao,R.drawable.wenzicaomei,
		R.drawable.wenzijuzi,R.drawable.wenzili,R.drawable.wenzimangguo,R.drawable.wenzipingguo,
		R.drawable.wenzitaozi,R.drawable.wenzixiangjiao,R.drawable.wenzixigua};

	Animation mAnimation = null;// 动画
	AnimationDrawable anim;
	/**
	 * Index into the three image arrays of the picture now shown on each fruit view; they start at
	 * 0 to 9 so an unshuffled screen maps each view to its own fruit, rand overwrites them and
	 * jinru sends them on.
	 */
	int k0 = 0;
	int k1 = 1;
	int k2 = 2;
	int k3 = 3;
	int k4 = 4;
	int k5 = 5;
	int k6 = 6;
	int k7 = 7;
	int k8 = 8;
	int k9 = 9;

	/**
	 * The "sy" extra from the launching intent, "open" or "zanting", giving the music state on
	 * entry.
	 */
	private String zts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window flag and requestWindowFeature come before setContentView, since a window
		// feature can no longer be requested once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去除title标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianshibuju);
		// banner must be looked up before advertiseBanner, which adds the ad view into it.
		banner = this.findViewById(R.id.banner);
		advertiseBanner();
		Intent inte = this.getIntent();
		// The launching intent must carry extras with an "sy" string, as zts is compared below.
		zts = inte.getExtras().getString("sy");
		preferences = this.getSharedPreferences("zhuangtai", Activity.MODE_PRIVATE);
		preferences2 = this.getSharedPreferences("shengyin", Activity.MODE_PRIVATE);
		editorss = preferences.edit();
		editor1 = preferences2.edit();
		// Resetting "sheng" to "diyi" on every creation makes the first speaker tap decide from
		// zts rather than from a toggle left by an earlier visit.
		editor1.putString("sheng", "diyi");
		editor1.commit();
		ztai = preferences.getString("zt", "");
		xiaochuanView = findViewById(R.id.xiaochuan);
		// The view's background must be an AnimationDrawable for this cast; its frames are started
		// later in onWindowFocusChanged.
		anim = (AnimationDrawable) xiaochuanView.getBackground();
		// 小船移动
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);
		xiaochuanView.startAnimation(mAnimation);
		// init must run before the zts checks and before rand, because it assigns
		// imageViewshengyingjian and the fruit views they use.
		init();
		shijian();
		// Brings the speaker icon and the stored "kaiguanzt" value in line with the state passed
		// in; any other value leaves both unchanged.
		if (zts.equals("open")) {
			imageViewshengyingjian.setBackgroundResource(R.drawable.bofangbianhua);
			editorss.putString("kaiguanzt", "open");
			editorss.commit();
		}

		if (zts.equals("zanting")) {
			imageViewshengyingjian.setBackgroundResource(R.drawable.zanting1);
			editorss.putString("kaiguanzt", "zanting");
			editorss.commit();
		}
		// With a "zt" value other than these two, no shuffle happens: the views keep their layout
		// backgrounds and k0 to k9 keep 0 to 9.
		if(ztai.equals("yingwen")){
			rand(10,imageid,imageidyingwen);
		}
		if(ztai.equals("zhongwen")){
			rand(10,imageid,imageidzhongwen);
		}
	}

	/**
	 * The fruit handlers read the k fields when clicked, not when attached, so later shuffles take
	 * effect without attaching new listeners.
	 */
	public void init() {
		imageViewshengyingjian = this.findViewById(R.id.imageshengyinjian);
		boluoTextView = this.findViewById(R.id.textViewboluo);
		botaoTextView = this.findViewById(R.id.textViewbotao);
		caomeiTextView = this.findViewById(R.id.textViewcaomei);
		juziTextView = this.findViewById(R.id.textViewjuzi);
		liTextView = this.findViewById(R.id.textViewli);
		mangguoTextView = this.findViewById(R.id.textViewmangguo);
		pingguoTextView = this.findViewById(R.id.textViewpingguo);
		taoziTextView = this.findViewById(R.id.textViewtaozi);
		xiangjiaoTextView = this.findViewById(R.id.textViewxiangjiao);
		xiguaTextView = this.findViewById(R.id.textViewxigua);
		boluImageView = this.findViewById(R.id.imagebolu);
		putaoImageView = this.findViewById(R.id.imageputao);
		caomeiImageView = this.findViewById(R.id.imagecaomei);
		juziImageView = this.findViewById(R.id.imagejuzi);
		liImageView = this.findViewById(R.id.imageli);
		mangguoImageView = this.findViewById(R.id.imagemangguo);
		pingguoImageView = this.findViewById(R.id.imagepingguo);
		taoziImageView = this.findViewById(R.id.imagetaozi);
		xiangjiaoImageView = this.findViewById(R.id.imagexiangjiao);
		xiguaImageView = this.findViewById(R.id.imagexigua);
		shuaxinImageView = this.findViewById(R.id.imageshuaxin);
		shouyeImageView = this.findViewById(R.id.imageViewfanhui);

		// The home button finishes this screen, returning to whatever started it.
		shouyeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 水果声音跳转

		boluImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k0);
			}
		});
		putaoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k1);
			}
		});
		caomeiImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k2);
			}
		});
		juziImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k3);
			}
		});
		liImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k4);
			}
		});
		mangguoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k5);
			}
		});
		pingguoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k6);
			}
		});
		taoziImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k7);
			}
		});
		xiangjiaoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k8);
			}
		});
		xiguaImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jinru(k9);
			}
		});

		// The toggle step is read once into kaiguan; because the later checks compare this local
		// copy, a tap that starts at "diyi" and writes "guan" does not also run the "guan" branch
		// in the same tap.
		imageViewshengyingjian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String kaiguan = preferences2.getString("sheng", "");
				// On the first tap the direction comes from zts: "open" pauses and "zanting"
				// starts. Example: entered with "open", the first tap pauses and stores "guan",
				// the next takes the "guan" branch and starts playback again. Each branch also
				// mirrors the state into "kaiguanzt".
				if (kaiguan.equals("diyi")) {
					if (zts.equals("open")) {
						MainActivity.mediaPlayer.pause();
						imageViewshengyingjian.setBackgroundResource(R.drawable.zanting1);
						Log.w("zt", "传来的aaa值是" + zts);
						editor1.putString("sheng", "guan");
						editor1.commit();
						editorss.putString("kaiguanzt", "zanting");
						editorss.commit();

					}
					if (zts.equals("zanting")) {
						MainActivity.mediaPlayer.start();
						imageViewshengyingjian.setBackgroundResource(R.drawable.bofangbianhua);
						Log.w("zt", "传来的bbbb值" + zts);
						editor1.putString("sheng", "kai");
						editor1.commit();
						editorss.putString("kaiguanzt", "open");
						editorss.commit();

					}
				}
				if (kaiguan.equals("kai")) {
					MainActivity.mediaPlayer.pause();
					imageViewshengyingjian.setBackgroundResource(R.drawable.zanting1);
					Log.w("zt", "传来的值cccc是" + kaiguan);
					editor1.putString("sheng", "guan");
					editor1.commit();
					editorss.putString("kaiguanzt", "zanting");
					editorss.commit();
				}
				if (kaiguan.equals("guan")) {
					MainActivity.mediaPlayer.start();
					imageViewshengyingjian.setBackgroundResource(R.drawable.bofangbianhua);
					Log.w("zt", "传来的值dddd是" + kaiguan);
					editor1.putString("sheng", "kai");
					editor1.commit();
					editorss.putString("kaiguanzt", "open");
					editorss.commit();
				}

			}
		});

	}

	/**
	 * The refresh button reshuffles using ztai as read in onCreate; it is not read again here, so
	 * a changed "zt" value shows only after the screen is created anew.
	 */
	public void shijian() {
		shuaxinImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.w("sd", "点击");
				if (ztai.equals("yingwen")) {
					rand(10, imageid,imageidyingwen);
				}
				if(ztai.equals("zhongwen")){
					rand(10,imageid,imageidzhongwen);
				}

			}
		});

	}

	/**
	 * Draws ten distinct indices in 0 to s-1 by rejection: a draw is kept only if it differs from
	 * every one already kept, so s must be at least 10 for the loop to end and no more than the
	 * length of m and n. Both arrays must list fruits in the same order, since one index picks a
	 * picture from m and its label from n.
	 */
	public void rand(int s, Integer[] m,Integer[] n) {
		int[] intRet = new int[10];
		int count = 0;
		// Every non-matching comparison resets flag to 0 and a match sets it to 1 and breaks, so
		// after the inner loop it is 1 exactly when intRd was already kept; on the first draw the
		// inner loop is empty and the initial 0 lets it through.
		int flag = 0;
		while (count < 10) {
			int intRd = (int) (Math.random() * s);
			for (int i = 0; i < count; i++) {
				if (intRet[i] == intRd) {
					flag = 1;
					break;
				} else {
					flag = 0;
				}
			}
			if (flag == 0) {
				intRet[count] = intRd;
				count++;
				Log.w("sd", "点击个数" + count);
			}
		}
		Log.w("sd", "数组个数" + intRet.length);
		// Entry t stores its index under the key "image"+t, so it must be read back with that same
		// key; another key would return null and fail the Integer unboxing.
		list = new ArrayList<Map<String, Object>>();
		for (int t = 0; t < 10; t++) {
			map = new HashMap<String, Object>();
			map.put("image" + t, intRet[t]);
			list.add(map);
			Log.w("sd", "T的数" + t + "数组" + intRet[t]);
		}
		Log.w("sd", "list个数" + list.size());
		// Example: if the draw gave 3, 7, 0 and so on, the first view shows m[3], k0 becomes 3 so
		// tapping it opens index 3, and its text view shows n[3].
		boluImageView.setBackgroundResource(m[(Integer) list.get(0).get("image0")]);
		k0 = (Integer) list.get(0).get("image0");
		Log.w("sd", "随机数" + list.get(0).get("image0"));
		putaoImageView.setBackgroundResource(m[(Integer) list.get(1).get("image1")]);
		k1 = (Integer) list.get(1).get("image1");
		caomeiImageView.setBackgroundResource(m[(Integer) list.get(2).get("image2")]);
		k2 = (Integer) list.get(2).get("image2");
		juziImageView.setBackgroundResource(m[(Integer) list.get(3).get("image3")]);
		k3 = (Integer) list.get(3).get("image3");
		liImageView.setBackgroundResource(m[(Integer) list.get(4).get("image4")]);
		k4 = (Integer) list.get(4).get("image4");
		mangguoImageView.setBackgroundResource(m[(Integer) list.get(5).get("image5")]);
		k5 = (Integer) list.get(5).get("image5");
		pingguoImageView.setBackgroundResource(m[(Integer) list.get(6).get("image6")]);
		k6 = (Integer) list.get(6).get("image6");
		taoziImageView.setBackgroundResource(m[(Integer) list.get(7).get("image7")]);
		k7 = (Integer) list.get(7).get("image7");
		xiangjiaoImageView.setBackgroundResource(m[(Integer) list.get(8).get("image8")]);
		k8 = (Integer) list.get(8).get("image8");
		xiguaImageView.setBackgroundResource(m[(Integer) list.get(9).get("image9")]);
		k9 = (Integer) list.get(9).get("image9");
		// ----------随机程序------------
		boluoTextView.setBackgroundResource(n[(Integer) list.get(0).get("image0")]);
		// Each text view uses the same list entry as its picture, so label and picture stay
		// paired.
		botaoTextView.setBackgroundResource(n[(Integer) list.get(1).get("image1")]);
		caomeiTextView.setBackgroundResource(n[(Integer) list.get(2).get("image2")]);
		juziTextView.setBackgroundResource(n[(Integer) list.get(3).get("image3")]);
		liTextView.setBackgroundResource(n[(Integer) list.get(4).get("image4")]);
		mangguoTextView.setBackgroundResource(n[(Integer) list.get(5).get("image5")]);
		pingguoTextView.setBackgroundResource(n[(Integer) list.get(6).get("image6")]);
		taoziTextView.setBackgroundResource(n[(Integer) list.get(7).get("image7")]);
		xiangjiaoTextView.setBackgroundResource(n[(Integer) list.get(8).get("image8")]);
		xiguaTextView.setBackgroundResource(n[(Integer) list.get(9).get("image9")]);

	}

	// 广告
	public void advertiseBanner() {
		adv = new MobiSageAdBanner(ShuiGuoActivity.this, "YOUR_MOBISAGE_PUBLISHER_ID", null, null);
		adv.setAdRefreshInterval(1);
		adv.setAnimeType(68);
		banner.addView(adv);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 启动帧动画
		anim.start();
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Opens the sound screen with the picture index as "aa" and the language as "shengying"; that
	 * screen uses both to pick its picture and clip, so m must lie in 0 to 9.
	 */
	public void jinru(int m) {
		Intent inet = new Intent(ShuiGuoActivity.this, ShuiGuoSoundActivity.class);
		inet.putExtra("aa", m);
		inet.putExtra("shengying", ztai);
		startActivity(inet);
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
