package dormerix.project_gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialBoardModeTest
{
	private static Player startLevel1()
	{
		Player p = new Player().toMainMenu();
		// Taps chain on Player: 100 opens the map, 1010 picks the first level, and 62 then starts
		// it.
		p.tap(100, 60).tap(1010, 30).until(SelectLevelInfoScreen.class, 30);
		return p.tap(62, 1);
	}

	/**
	 * The first start of level 1 shows the board mode tutorial, and its button (62) leads to a
	 * running, unpaused tutorial Hud. The second start must not show it in any of 300 frames.
	 */
	@Test
	public void aBoardModesTutorialShowsTheFirstTimeOnly()
	{
		Player p = startLevel1();
		p.until(TutorialBoardModeScreen.class, 300);
		p.tap(62, 30).until(HudTutorialScreen.class, 30);
		assertTrue(CGEngine.m_bGameActive && !CGEngine.m_bPause);

		p = startLevel1();
		for (int i = 0; i < 300; i++)
		{
			p.host.frames(1);
			assertFalse(p.screen() instanceof TutorialBoardModeScreen);
		}
	}
}
