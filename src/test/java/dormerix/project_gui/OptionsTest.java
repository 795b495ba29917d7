package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest
{
	/**
	 * Checks that the options switches change the stored options and the music at once, that the
	 * credits text scrolls, and that a confirmed reset wipes the career and achievements.
	 */
	@Test
	public void switchesAreStoredCreditsScrollAndResetWipesProgress()
	{
		Player p = new Player().toMainMenu();
		p.tap(104, 30).until(OptionsScreen.class, 1);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// Control 100 switches music and 110 switches sound; the second tap on 100 turns the music
		// back on.
		p.tap(100, 5).tap(110, 5);
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertFalse(Options.SoundOnOff);
		p.tap(100, 5);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		p.tap(120, 30).until(AboutScreen.class, 1);
		assertTrue(p.text(11).startsWith("Credits\n"));
		float from = p.scroll(11);
		p.host.frames(100);
		// Over 100 frames, the credits scroll must advance 99 units, with a tolerance of 0.5.
		assertEquals(from + 99, p.scroll(11), 0.5f);
		p.tap(300, 30).until(OptionsScreen.class, 1);

		CGUserCareer.m_nMoney = 500;
		CGUserCareer.SetAdventureLevel(5);
		CGAchievements.completeAchievement(2);
		p.tap(130, 30).until(ResetAppScreen.class, 1);
		assertEquals("Reset all progress?", p.text(60));
		// Cancelling the reset (63) keeps the money of 500; confirming (61) zeroes money and the
		// adventure level and clears achievement 2.
		p.tap(63, 30).until(OptionsScreen.class, 1);
		assertEquals(500, CGUserCareer.m_nMoney);
		p.tap(130, 30).tap(61, 30).until(OptionsScreen.class, 1);
		assertEquals(0, CGUserCareer.m_nMoney);
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertFalse(CGAchievements.isAchievementCompleted(2));
	}

	@Test
	public void withoutAParentItRunsAndBackOpensTheMainMenu()
	{
		Player p = new Player().toMainMenu();
		// The options screen is made current directly instead of being opened from the menu, yet
		// back must still lead to the main menu.
		UIScreen.SetCurrentScreen(new OptionsScreen());
		p.host.frames(30);
		p.host.back();
		p.until(MainMenuScreen.class, 60);
	}
}
