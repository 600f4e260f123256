/*
 * Drives MainActivity and ShuiGuoActivity under Robolectric and checks the board: the shared
 * background music and its toggle, the shuffled fruit with matching word images, the tap that
 * opens ShuiGuoSoundActivity, and the banner and boat. Each test starts from a freshly set-up main
 * screen. Boards are built from the exact intent the main screen starts, so the extras and
 * preferences it writes reach them as in the app. What a view shows is read from the drawable
 * resource its background was created from.
 */
package com.example.erdongrenzhishouji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobisage.android.MobiSageAdBanner;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ShuiGuoActivityTest {

	/**
	 * The arrays are parallel: index i in FRUIT, ENGLISH and CHINESE is the same fruit, while
	 * SLOTS and WORDS list the ten picture and word views in layout order, so WORDS[i] is slot i's
	 * word.
	 */
	static final int[] SLOTS = { R.id.imagebolu, R.id.imageputao, R.id.imagecaomei, R.id.imagejuzi, R.id.imageli,
			R.id.imagemangguo, R.id.imagepingguo, R.id.imagetaozi, R.id.imagexiangjiao, R.id.imagexigua };
	static final int[] WORDS = { R.id.textViewboluo, R.id.textViewbotao, R.id.textViewcaomei, R.id.textViewjuzi,
			R.id.textViewli, R.id.textViewmangguo, R.id.textViewpingguo, R.id.textViewtaozi,
			R.id.textViewxiangjiao, R.id.textViewxigua };
	static final int[] FRUIT = { R.drawable.boluo, R.drawable.botao, R.drawable.caomei, R.drawable.juzi,
			R.drawable.li, R.drawable.mangguo, R.drawable.pinguo, R.drawable.taozi, R.drawable.xiangjiao,
			R.drawable.xigua };
	static final int[] ENGLISH = { R.drawable.yingwenboluo, R.drawable.yingwenbotao, R.drawable.yingwencaomei,
			R.drawable.yingwenjuzi, R.drawable.yingwenli, R.drawable.yingwenmaoguo, R.drawable.yingwenpingguo,
			R.drawable.yingwentaozi, R.drawable.yingwenxiangjiao, R.drawable.yingwenxigua };
	static final int[] CHINESE = { R.drawable.wenziboluo, R.drawable.wenzibutao, R.drawable.wenzicaomei,
			R.drawable.wenzijuzi, R.drawable.wenzili, R.drawable.wenzimangguo, R.drawable.wenzipingguo,
			R.drawable.wenzitaozi, R.drawable.wenzixiangjiao, R.drawable.wenzixigua };

	/** Fruit 0..9, the slots' order before any shuffle. */
	static final int[] IN_ORDER = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	MainActivity main;

	@Before
	public void openMainScreen() {
		// Gives every data source a 1000 ms duration and no preparation delay, so the shadow
		// player can prepare and play the app's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs create, start and resume, so the music is already playing and kaiguanzt is
		// open before each test.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a choice on the main screen and opens the board with the intent it starts. */
	ShuiGuoActivity choose(int button) {
		main.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each call takes only the one
		// this click started.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShuiGuoActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShuiGuoActivity.class, intent).setup().get();
	}

	static int res(View view) {
		// Gives the drawable resource the background was inflated from, or -1 when it came from no
		// resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The fruit index in each slot, checking that each slot's word matches its fruit. */
	static int[] fruitInSlots(Activity board, int[] words) {
		int[] shown = new int[10];
		List<Integer> fruit = Arrays.stream(FRUIT).boxed().toList();
		for (int i = 0; i < 10; i++) {
			// indexOf gives -1 for a slot showing no known fruit; that fails the sorted check, or
			// throws on words[-1] first.
			shown[i] = fruit.indexOf(res(board.findViewById(SLOTS[i])));
			if (words != null) {
				// Slot i's word must match the fruit there, e.g. if slot 0 holds fruit 6 its word
				// must be words[6].
				assertEquals(words[shown[i]], res(board.findViewById(WORDS[i])));
			}
		}
		// Sorted, the ten indexes must equal 0..9, proving each fruit appears exactly once
		// whatever the shuffle.
		assertArrayEquals(IN_ORDER, Arrays.stream(shown).sorted().toArray());
		return shown;
	}

	@Test
	public void mainScreenMusicFollowsBoardSwitchAndBack() {
		MediaPlayer music = MainActivity.mediaPlayer;
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		ShuiGuoActivity board = choose(R.id.buttonyingwen);
		assertEquals("yingwen", main.getSharedPreferences("zhuangtai", 0).getString("zt", ""));
		View toggle = board.findViewById(R.id.imageshengyinjian);
		// The board opens with the playing image because the sy extra was open.
		assertEquals(R.drawable.bofangbianhua, res(toggle));
		toggle.performClick();
		assertFalse(music.isPlaying());
		assertEquals(R.drawable.zanting1, res(toggle));
		board.findViewById(R.id.imageViewfanhui).performClick();
		// The back image finishes only the board; main stays alive and keeps the paused player.
		assertTrue(board.isFinishing());

		main.findViewById(R.id.buttonzhongwen).performClick();
		Intent again = shadowOf(main).getNextStartedActivity();
		// The extra is read from kaiguanzt, so the pause made on the first board carries into the
		// second.
		assertEquals("zanting", again.getStringExtra("sy"));
		board = Robolectric.buildActivity(ShuiGuoActivity.class, again).setup().get();
		toggle = board.findViewById(R.id.imageshengyinjian);
		assertEquals(R.drawable.zanting1, res(toggle));
		assertFalse(music.isPlaying());
		// Starting paused, each tap flips the state (play, pause, play), and the image and
		// kaiguanzt must follow every time.
		for (boolean playing : new boolean[] { true, false, true }) {
			toggle.performClick();
			assertEquals(playing, music.isPlaying());
			assertEquals(playing ? R.drawable.bofangbianhua : R.drawable.zanting1, res(toggle));
			assertEquals(playing ? "open" : "zanting",
					main.getSharedPreferences("zhuangtai", 0).getString("kaiguanzt", ""));
		}
		// A second MainActivity replaces the static player; destroying it must stop and release
		// that new one, leaving it in END.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MainActivity.mediaPlayer).getState());
	}

	@Test
	public void boardShufflesFruitWithMatchingWordsAndRefreshes() {
		// Built from the zhongwen intent, this board's word views must show CHINESE images.
		fruitInSlots(choose(R.id.buttonzhongwen), CHINESE);
		ShuiGuoActivity board = choose(R.id.buttonyingwen);
		int[] before = fruitInSlots(board, ENGLISH);
		// A shuffle leaves 0..9 unchanged only by chance, one case in 10! = 3,628,800; the refresh
		// check below rests on the same odds.
		assertFalse(Arrays.equals(before, IN_ORDER));
		board.findViewById(R.id.imageshuaxin).performClick();
		assertFalse(Arrays.equals(before, fruitInSlots(board, ENGLISH)));
	}

	@Test
	public void boardWithoutLanguageKeepsFruitInOrder() {
		// This fresh main screen has written no zt, so the board gets no language and must keep
		// fruit 0..9 even after refresh.
		Intent intent = new Intent(main, ShuiGuoActivity.class).putExtra("sy", "open");
		ShuiGuoActivity board = Robolectric.buildActivity(ShuiGuoActivity.class, intent).setup().get();
		board.findViewById(R.id.imageshuaxin).performClick();
		assertArrayEquals(IN_ORDER, fruitInSlots(board, null));
	}

	@Test
	public void tappedSlotSaysItsFruitThenCloses() throws Exception {
		// Expected raw names per fruit: the yingwen choice plays "yingwen" plus the first list's
		// entry, the zhongwen choice the second list's entry as is.
		String[] english = "boluo botao caomei juzi li mangguo pingguo taozi xiangjiao xigua".split(" ");
		String[] chinese = "bolou pudao caomei juzi li mangguo pingguo taozi xiangjiao xigua".split(" ");
		for (int button : new int[] { R.id.buttonyingwen, R.id.buttonzhongwen }) {
			ShuiGuoActivity board = choose(button);
			// Slot 3's fruit is read before the tap so the sound screen's picture and sound can be
			// checked against it.
			int fruit = fruitInSlots(board, null)[3];
			board.findViewById(SLOTS[3]).performClick();
			assertEquals(R.anim.fade, shadowOf(board).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.hold, shadowOf(board).getPendingTransitionExitAnimationResourceId());
			Intent intent = shadowOf(board).getNextStartedActivity();
			ShuiGuoSoundActivity sound = Robolectric.buildActivity(ShuiGuoSoundActivity.class, intent).setup().get();
			ImageView picture = sound.findViewById(R.id.imageView1);
			assertEquals(FRUIT[fruit], shadowOf(picture.getDrawable()).getCreatedFromResId());
			assertTrue(sound.mediaPlayer.isPlaying());
			String said = sound.getResources().getResourceEntryName(shadowOf(sound.mediaPlayer).getSourceResId());
			assertEquals(button == R.id.buttonyingwen ? "yingwen" + english[fruit] : chinese[fruit], said);
			// Back and Enter must both be consumed on key down without finishing the screen; only
			// its own timer closes it.
			for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER }) {
				assertTrue(sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
				sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
			assertFalse(sound.isFinishing());
			// Waits 3.2 s of real time, then idles the main looper so the work posted meanwhile
			// runs; afterwards the screen must be finishing and its player released.
			Thread.sleep(3200);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(sound.isFinishing());
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound.mediaPlayer).getState());
		}
	}

	@Test
	public void boardShowsBannerAndMovingBoat() {
		ShuiGuoActivity board = choose(R.id.buttonyingwen);
		assertTrue(((LinearLayout) board.findViewById(R.id.banner)).getChildAt(0) instanceof MobiSageAdBanner);
		View boat = board.findViewById(R.id.xiaochuan);
		// The boat carries a view animation and, as its background, a frame animation.
		assertNotNull(boat.getAnimation());
		AnimationDrawable frames = (AnimationDrawable) boat.getBackground();
		assertFalse(frames.isRunning());
		// The frames must not run until the window gains focus, and must be running once it does.
		board.onWindowFocusChanged(true);
		assertTrue(frames.isRunning());
	}
}
