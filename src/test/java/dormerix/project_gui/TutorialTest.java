/*
 * Plays the first level's guided tutorial step by step. A chain that does not follow the guide is
 * refused and no move is counted. Each guided chain advances the tutorial type, from 1 to 2 and
 * then 3, where a tap-to-continue prompt shows after 2 moves. The tap ends the tutorial, opens the
 * normal Hud and leaves the board's cells active.
 */
package dormerix.project_gui;

import static dormerix.core_gui.Player.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGTutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
	@Test
	public void theFirstLevelsTutorialFollowsTheGuidedChainsAndEndsOnATap()
	{
		Player p = new Player().toMainMenu();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.tap(1010, 40).until(SelectLevelInfoScreen.class, 60);
		p.tap(62, 10).until(TutorialBoardModeScreen.class, 200);
		p.tap(62, 60).until(HudTutorialScreen.class, 1);
		assertEquals(1, CGTutorial.m_nTutorialType);
		p.host.drag(cells(0, 4, 1, 4, 2, 4));
		p.host.frames(60);
		// The first chain does not follow the guide, so the move counter stays at 0 and the type
		// stays 1.
		assertEquals("an unguided chain is refused", 0, CGBoard.m_nMovesCounter);

		p.host.drag(cells(2, 4, 3, 4, 4, 4));
		p.host.frames(60);
		assertEquals(2, CGTutorial.m_nTutorialType);
		p.host.drag(cells(3, 2, 2, 2, 1, 2, 1, 3, 1, 4, 2, 5, 3, 4, 4, 4));
		p.host.frames(60);
		assertEquals(3, CGTutorial.m_nTutorialType);
		assertTrue(p.control(HudTutorialScreen.ID_STATIC_TAP_CONTINUE).getVisible());
		// Both guided chains counted as moves, so 2 are made when the tap prompt shows.
		assertEquals(2, CGBoard.m_nMovesCounter);

		p.host.drag(240, 100);
		p.until(HudScreen.class, 30);
		assertFalse(CGTutorial.m_bIsTutorial);
		assertTrue(CGEngine.m_Board.m_Board[0][0].m_bActive);
	}
}
