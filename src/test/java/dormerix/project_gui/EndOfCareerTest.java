/*
 * Plays the last level through to the end of the career. The setup opens level 60, with two stars
 * on each of the 59 earlier levels, all boosts unlocked and the grey slime tutorial off. The test
 * then goes through the castle door, starts level 60 from its button and wins it with
 * LevelEndTest.win. Achievement 3 must then be complete. The score screen's control 60 opens the
 * end-of-career screen, and that screen's control 1 goes back through the menu loading screen to
 * the main menu.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndOfCareerTest
{
	@Test
	public void winningLevel60EndsTheCareerAndReturnsToTheMainMenu()
	{
		Player p = new Player().toMainMenu();
		CGUserCareer.SetAdventureLevel(59);
		for (int i = 0; i < 59; i++)
			CGUserCareer.m_arrBestPuzzleLevelScore[i] = 2;
		CGUserCareer.UnlockAllBoosts();
		CGUserCareer.m_bShowTutorial_GreySlimes = false;
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		LevelSelectTest.toCastle(p);
		p.tap(1750, 0).until(SelectLevelInfoScreen.class, 60);
		p.tap(62, 0).until(HudScreen.class, 300);
		p.host.frames(30);
		LevelEndTest.win(p);
		assertTrue(CGAchievements.isAchievementCompleted(3));
		p.tap(60, 0).until(EndOfCareerScreen.class, 60);
		p.tap(1, 0).until(LoadingMenuScreen.class, 60);
		p.until(MainMenuScreen.class, 60);
	}
}
