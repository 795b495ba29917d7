package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.RandSync;
import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	/** Screen pixels of the centres of board cells given as x, y pairs. */
	public static int[] cells(int... c)
	{
		for (int i = 0; i < c.length; i++)
			c[i] = i % 2 == 0 ? 48 + 64 * c[i] : 208 + 64 * c[i];
		return c;
	}

	/** Some jelly with two same-coloured neighbours, as a chain neighbour, jelly, neighbour. */
	public static int[] chainOfThree()
	{
		CGJewel[][] b = CGEngine.m_Board.m_Board;
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
			{
				int[] c = { 0, 0, x, y, 0, 0 };
				int n = 0;
				for (int u = Math.max(x - 1, 0); u <= Math.min(x + 1, 6) && n < 6; u++)
					for (int v = Math.max(y - 1, 0); v <= Math.min(y + 1, 7) && n < 6; v++)
						if ((u != x || v != y) && b[x][y].m_nType < 7 && b[u][v].m_nType == b[x][y].m_nType)
						{
							c[n] = u;
							c[n + 1] = v;
							n += 4;
						}
				if (n >= 6)
					return cells(c);
			}
		throw new AssertionError("no chain on the board");
	}

	@Test
	public void aLevelIsPlayedWithTheHudCountingUntilTheScoreIsReachedAndWon()
	{
		Player p = new Player().toMainMenu();
		CGUserCareer.SetAdventureLevel(1);
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.tap(1020, 40).until(SelectLevelInfoScreen.class, 60);
		RandSync.SetStartValue(5);
		p.tap(62, 10).until(TutorialBoardModeScreen.class, 200);
		p.tap(62, 30).until(HudScreen.class, 30);
		assertEquals("16", p.text(201));
		assertEquals("0", p.text(202));

		p.host.drag(chainOfThree());
		p.host.frames(40);
		assertEquals("15", p.text(201));
		assertEquals("30", p.text(202));
		assertFalse(p.text(250).equals("0%"));

		p.tap(101, 1);
		assertTrue(p.control(101).getCheck());
		assertFalse(Options.MusicOnOff);
		p.tap(102, 1).tap(102, 1);
		assertTrue(Options.SoundOnOff);
		assertFalse(p.control(102).getCheck());

		for (int i = 0; i < 14 && p.screen() instanceof HudScreen; i++)
		{
			p.host.drag(chainOfThree());
			p.host.frames(40);
		}
		p.until(TaskCompletedScreen.class, 60);
		p.until(PuzzleScoreScreen.class, 400);
		assertTrue(CGUserCareer.m_arrBestPuzzleLevelScore[1] >= 1);
	}
}
