/*
 * Checks the looping and stopping of SoundEngine's MediaPlayers under Robolectric. Setup makes
 * every media source report a 1000 ms duration and collects each created player and its shadow in
 * creation order. It then gives SoundEngine an activity, enables sound and loads one sound into
 * slot 0. The tests check that a looped sound plays on past its length, and that stopping a sound
 * releases its player even after a pause-all.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import com.dormerix.bejelly.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineTest {

	/**
	 * Filled by the create listener, so index 0 is the first player created in a test and index 1
	 * the second.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private final List<ShadowMediaPlayer> shadows = new ArrayList<>();

	@Before
	public void setUp() {
		// Each source lasts 1000 ms with no preparation delay, so idling for 2500 ms goes well
		// past one play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			players.add(player);
			shadows.add(shadow);
		});
		SoundEngine.m_AppActivity = Robolectric.buildActivity(Activity.class).create().get();
		SoundEngine.enableSound();
		SoundEngine.setNumberOfSounds(1);
		SoundEngine.initSound(0, R.raw.mainmenu);
	}

	@Test
	public void aLoopedSoundKeepsPlayingPastItsEnd() {
		SoundEngine.playSound(0, 100, true);
		// Idling the main looper for 2.5 s runs the player's playback past two and a half of its
		// 1000 ms lengths.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(players.get(0).isPlaying());
	}

	@Test
	public void aStoppedSoundIsReleasedEvenWhenPausedAndResumeLeavesItStopped() {
		SoundEngine.playSound(0, 100, false);
		SoundEngine.stopSound(0);
		// Stopping must release the player, which the shadow reports as the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadows.get(0).getState());

		// A second play of the same slot creates a new player (index 1), and pausing all sounds
		// before the stop must not keep it from being released.
		SoundEngine.playSound(0, 100, false);
		SoundEngine.pauseAllSounds();
		SoundEngine.stopSound(0);
		SoundEngine.resumeAllSounds();
		assertEquals(ShadowMediaPlayer.State.END, shadows.get(1).getState());
	}
}
