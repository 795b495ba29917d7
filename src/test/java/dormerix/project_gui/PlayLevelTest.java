/*
 * Plays level 2 from the map with a fixed random start value, passes the board mode tutorial and
 * checks the Hud. The Hud's music (101) and sound (102) toggles must change the options and the
 * music at once. Then up to 14 chains are played, with 40 frames after each, until the level is
 * won with at least one star.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.RandSync;
import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	@Test
	public void aLevelIsPlayedWithTheHudCountingUntilTheScoreIsReachedAndWon()
	{
		Player p = new Player().toMainMenu();
		CGUserCareer.SetAdventureLevel(1);
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.tap(1020, 40).until(SelectLevelInfoScreen.class, 60);
		// A fixed start value for the random generator makes the board, and so the chains played
		// below, the same on every run.
		RandSync.SetStartValue(5);
		p.tap(62, 10).until(TutorialBoardModeScreen.class, 200);
		p.tap(62, 30).until(HudScreen.class, 30);
		assertEquals("16", p.text(201));
		assertEquals("0", p.text(202));

		assertTrue(CGSoundSystem.IsMusicPlayed());
		p.tap(101, 1);
		assertTrue(p.control(101).getCheck());
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		// Two taps on the sound toggle turn sound off and on again, leaving it unchecked.
		p.tap(102, 1).tap(102, 1);
		assertTrue(Options.SoundOnOff);
		assertFalse(p.control(102).getCheck());

		// The loop stops as soon as the Hud is replaced, so no chain is played on the end screens.
		for (int i = 0; i < 14 && p.screen() instanceof HudScreen; i++)
		{
			p.playChain();
			p.host.frames(40);
		}
		p.until(TaskCompletedScreen.class, 60);
		p.until(PuzzleScoreScreen.class, 400);
		assertTrue(CGUserCareer.m_arrBestPuzzleLevelScore[1] >= 1);
	}
}
