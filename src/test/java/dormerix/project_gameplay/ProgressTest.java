/*
 * Checks that career, achievement, level info and option values survive a restart. Values are
 * changed in memory and saved either by pausing the host or by confirming quit in the exit dialog.
 * The in-memory state is then wiped, and a new Player's start must read the values back. A second
 * test checks that a special jewel only counts as unlocked after all special jewels are enabled.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest
{
	@Test
	public void progressSavedOnPauseAndOnExitIsReadAtTheNextStart()
	{
		Player p = new Player().toMainMenu();
		p.tap(104, 30).until(OptionsScreen.class, 1);
		p.tap(100, 5);
		p.host.back();
		p.until(MainMenuScreen.class, 30);
		CGUserCareer.m_nMoney = 321;
		CGUserCareer.SetAdventureLevel(7);
		CGUserCareer.m_arrBestPuzzleLevelScore[3] = 2;
		CGAchievements.completeAchievement(2);
		CGLevelInfo.data.get(59).m_nMaxMoves = 99;
		// Pausing is the first save point tested; every value set above must be on disk after this
		// call.
		p.host.controller.pause();

		// The wipe leaves memory holding other values, so the assertions after the restart can
		// only pass if the stored data is read.
		CGUserCareer.Reset();
		CGAchievements.Reset();
		Options.MusicOnOff = true;
		CGLevelInfo.data.get(59).m_nMaxMoves = 1;
		p = new Player().toMainMenu();
		assertFalse(CGUserCareer.isFirstRun);
		assertEquals(321, CGUserCareer.m_nMoney);
		assertEquals(7, CGUserCareer.GetAdventureLevel());
		// The one best score of 2 set above must come back as 2 total stars.
		assertEquals(2, CGUserCareer.m_nTotalStars);
		assertTrue(CGAchievements.isAchievementCompleted(2));
		assertEquals(99, CGLevelInfo.data.get(59).m_nMaxMoves);
		p.tap(104, 30).until(OptionsScreen.class, 1);
		// Checked means music off here, because MusicOnOff was forced true in memory before the
		// restart.
		assertTrue(p.control(100).getCheck());
		assertFalse(p.control(110).getCheck());

		p.host.back();
		p.until(MainMenuScreen.class, 30);
		CGUserCareer.m_nMoney = 654;
		// The second save point: quitting through the exit dialog's confirm button (61) must store
		// the money of 654.
		p.tap(105, 30).until(AbortAppScreen.class, 1);
		p.tap(61, 1);
		CGUserCareer.Reset();
		new Player().toMainMenu();
		assertEquals(654, CGUserCareer.m_nMoney);
	}

	@Test
	public void aSpecialJewelCountsAsUnlockedOnlyOnceEnabled()
	{
		CGUserCareer.Reset();
		assertFalse(CGUserCareer.IsSpecialJewelUnlocked(0));
		CGUserCareer.EnableAllSpecialJewels();
		assertTrue(CGUserCareer.IsSpecialJewelUnlocked(0));
	}
}
