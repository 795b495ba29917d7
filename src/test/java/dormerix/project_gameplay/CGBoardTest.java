/*
 * Plays real level files through Player. Each test picks a story level via LoadingScreen, repaints
 * jelly colours in CGEngine.m_Board so a wanted chain exists, drags through cell centres and
 * checks score, moves, goal counters and the next screen. The helpers share one Player, made on
 * the first level load and kept across levels.
 */
package dormerix.project_gameplay;

import static dormerix.core_gui.Player.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.Player;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.SequenceScoreScreen;
import dormerix.project_gui.TaskCompletedScreen;
import dormerix.project_gui.TutorialBoardModeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's rules, on levels loaded by LoadingScreen from the level files and played by touch. */
@RunWith(RobolectricTestRunner.class)
public class CGBoardTest
{
	/**
	 * Offsets to the eight neighbours, going round the cell; any two that follow each other in
	 * this order also touch, so three in a row make a chain.
	 */
	private static final int[] RX = { -1, 0, 1, 1, 1, 0, -1, -1 }, RY = { -1, -1, -1, 0, 1, 1, 1, 0 };
	private Player p;

	private void level(int i)
	{
		level(i, CGEngine.eGameMode_Puzzle);
	}

	/** Starts story level index i in a game mode as the level screens do; the first level of a mode shows its page. */
	private void level(int i, int mode)
	{
		if (p == null)
			p = new Player().toMainMenu();
		CGEngine.m_nGameMode = mode;
		CGEngine.m_nCurrentStoryLevel = i;
		CGBoard.m_szLastLoadingFileName = "puzzle_level_" + (i + 1) + ".lrs";
		UIScreen.SetCurrentScreen(new LoadingScreen());
		p.host.frames(150);
		if (p.screen() instanceof TutorialBoardModeScreen)
			p.tap(62, 30);
		p.until(HudScreen.class, 1);
	}

	private static CGJewel at(int x, int y)
	{
		// The board is 7 columns by 8 rows; an off-board cell gives null, which around takes as
		// not plain.
		return x < 0 || y < 0 || x > 6 || y > 7 ? null : CGEngine.m_Board.m_Board[x][y];
	}

	/** Gives the cells (x, y pairs) colour t. */
	private static void paint(int t, int... c)
	{
		for (int i = 0; i < c.length; i += 2)
			at(c[i], c[i + 1]).m_nType = t;
	}

	/** Three plain jellies in a row around (x, y), each a neighbour of it, painted colour 0; null if none. */
	private static int[] around(int x, int y)
	{
		for (int i = 0; i < 8; i++)
		{
			int[] c = new int[6];
			boolean plain = true;
			for (int k = 0; k < 3; k++)
			{
				c[2 * k] = x + RX[(i + k) % 8];
				c[2 * k + 1] = y + RY[(i + k) % 8];
				CGJewel j = at(c[2 * k], c[2 * k + 1]);
				plain &= j != null && j.m_nType < 7 && j.m_nDestroyCounter == 0;
			}
			if (plain)
			{
				paint(0, c);
				return c;
			}
		}
		return null;
	}

	/** The first cell, column by column, whose jelly has type t, or is in a jar for t = -1. */
	private static int[] find(int t)
	{
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
				if (t < 0 ? at(x, y).m_nDestroyCounter > 0 : at(x, y).m_nType == t)
					return new int[] { x, y };
		return null;
	}

	private void drag(int... c)
	{
		p.host.drag(cells(c.clone()));
		p.host.frames(40);
	}

	/** The goal has counted and the HUD shows progress. */
	private void counted()
	{
		assertTrue(CGBoard.m_nTaskCounter > 0);
		assertFalse(p.text(250).equals("0%"));
	}

	@Test
	public void aChainOfThreeSameColouredNeighboursIsDestroyedAndScoresAShorterOrMixedOneIsNot()
	{
		level(1);
		// Column 0, 2 and 3 of row 7 and the cell (1,6) get colour 0, and (1,7) gets colour 1, so
		// (0,7),(1,6),(2,7) is a diagonal chain of colour 0 while (0,7),(1,7),(2,7) mixes colours.
		paint(0, 0, 7, 1, 6, 2, 7, 3, 7);
		paint(1, 1, 7);
		CGJewel first = at(0, 7);
		drag(0, 7, 1, 6);
		drag(0, 7, 1, 7, 2, 7);
		assertEquals(0, CGLevelStats.m_nScore);
		assertEquals(0, CGBoard.m_nMovesCounter);
		// The two-cell drag is too short and the row mixes colours, so neither is taken: no score,
		// no move, and the same jelly object stays in place.
		assertSame(first, at(0, 7));

		drag(0, 7, 1, 6, 2, 7);
		// Three jellies at 10 points each.
		assertEquals(30, CGLevelStats.m_nScore);
		assertEquals(1, CGBoard.m_nMovesCounter);
		assertNotSame(first, at(0, 7));
		assertEquals("15", p.text(201));
	}

	@Test
	public void aSequenceGameCountsEachFramesTimeOnce()
	{
		CGEngine.m_nMaxSeqMoves = 20;
		level(1, CGEngine.eGameMode_Sequence);
		int time = CGLevelStats.m_nTimeStatsInMs;
		p.host.frames(30);
		// Each frame adds 33 ms once, so 30 frames add 990.
		assertEquals(time + 30 * 33, CGLevelStats.m_nTimeStatsInMs);
	}

	@Test
	public void usingUpTheMovesLosesAndNoFurtherChainIsTaken()
	{
		level(1);
		// One move is left, so the first chain uses it up and the second is ignored, leaving the
		// score at 30.
		CGBoard.m_nMovesCounter = CGEngine.m_nMaxArcadeLevelMoves - 1;
		paint(0, 0, 7, 1, 7, 2, 7);
		drag(0, 7, 1, 7, 2, 7);
		paint(0, 0, 7, 1, 7, 2, 7);
		drag(0, 7, 1, 7, 2, 7);
		assertEquals(30, CGLevelStats.m_nScore);
		p.until(SequenceScoreScreen.class, 60);
	}

	@Test
	public void eachBoardTypesGoalCountsDownAsThePlayerPlays()
	{
		level(7);
		WorldLayer slimes = ((MyGame) ApplicationData.game).m_WorldMap.GetLayer(1);
		int[] s = null;
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
				if (slimes.FindByPosition(CGBoard.m_fStartX + CGBoard.GetBoardX(x), CGBoard.m_fStartY + CGBoard.GetBoardY(y)) != null)
					s = new int[] { x, y };
		int[] c = around(s[0], s[1]);
		paint(0, s);
		// A chain through the slime cell, with two of its neighbours at either end.
		drag(c[0], c[1], s[0], s[1], c[2], c[3]);
		counted();

		level(27);
		assertEquals(CGJewel.eSpecial_NavyBlue, at(3, 7).m_nType);
		c = null;
		for (int x = 1; c == null; x++)
			c = around(x, 7);
		drag(c);
		counted();

		level(22);
		s = find(CGJewel.eSpecial_Special1);
		// The cells below the special down to row 7, 7 - y of them, are painted one colour and
		// dragged as one chain.
		c = new int[2 * (7 - s[1])];
		for (int i = 0; i < c.length; i += 2)
		{
			c[i] = s[0];
			c[i + 1] = s[1] + 1 + i / 2;
		}
		paint(0, c);
		drag(c);
		counted();

		level(34);
		int t = 0;
		while (CGBoard.m_arrRecipeColorDest[t] == 0)
			t++;
		paint(t, 0, 7, 1, 7, 2, 7);
		drag(0, 7, 1, 7, 2, 7);
		assertEquals(3, CGBoard.m_arrRecipeColorCounter[t]);
		// Text 410 shows what remains of that recipe colour's target.
		assertEquals("" + (CGBoard.m_arrRecipeColorDest[t] - 3), p.text(410));
	}

	@Test
	public void freeingEveryJarWins()
	{
		level(13);
		int[] jar;
		// Each pass frees the first jar found by chaining three neighbours around it; the task
		// counter must equal the jars freed so far.
		for (int freed = 0; (jar = find(-1)) != null; freed++)
		{
			assertEquals(freed, CGBoard.m_nTaskCounter);
			drag(around(jar[0], jar[1]));
			assertEquals(0, at(jar[0], jar[1]).m_nDestroyCounter);
		}
		assertEquals(CGBoard.m_nTaskDest, CGBoard.m_nTaskCounter);
		p.until(TaskCompletedScreen.class, 60);
	}

	@Test
	public void aChainOfFiveLeavesADestroyerOnceUnlockedWhichClearsItsRowAndColumn()
	{
		level(8);
		int[] five = { 0, 7, 1, 7, 2, 7, 3, 7, 4, 7 };
		paint(0, five);
		drag(five);
		// Before the unlock, a chain of five leaves no special.
		assertFalse(CGEngine.m_Board.IsSpecialOnBoard());

		CGUserCareer.UnlockSpecialJewel(1);
		paint(0, five);
		drag(five);
		assertEquals(2, at(4, 7).m_nSpecial);
		paint(at(4, 7).m_nType, 5, 6, 5, 5);
		int score = CGLevelStats.m_nScore;
		drag(4, 7, 5, 6, 5, 5);
		// Row 7 has 7 cells and column 4 has 8, sharing (4,7), which gives 14 jellies; with (5,6)
		// and (5,5) that makes 16, at 10 points each 160.
		assertEquals(score + 16 * 10, CGLevelStats.m_nScore);
	}
}
