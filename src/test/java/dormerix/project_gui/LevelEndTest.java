/*
 * Covers the ends of a level: a win, including the last level of a world, a loss with retry, and
 * the pause menu's resume, restart and quit. The level helper sets up the career and plays into a
 * chosen map level. The win helper forces the score and task goals and plays one chain, so the
 * game's own end check runs. The tests then read the career arrays, the engine's counters and the
 * screens that follow.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Winning, losing and pausing a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest
{
	/** Starts the game and plays the map level of the given button, with that level the furthest open. */
	private static Player level(int adventure, int button)
	{
		// Adventure level, boosts, the score tutorial and the castle map flag are all set after
		// the menu is reached and before the map is opened, so the map is built from them.
		Player p = new Player().toMainMenu();
		CGUserCareer.SetAdventureLevel(adventure);
		CGUserCareer.UnlockAllBoosts();
		// A chained assignment: both the score tutorial flag and the castle map flag become false.
		CGUserCareer.m_bShowTutorial_ReachTheScore = CGUserCareer.isCastleMap = false;
		// Achievements are cleared so that a win's first-win achievement is newly completed in
		// each test.
		CGAchievements.Reset();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.tap(button, 0).until(SelectLevelInfoScreen.class, 60);
		p.tap(62, 0).until(HudScreen.class, 300);
		p.host.frames(30);
		return p;
	}

	/** Meets the level's goal with the next chain and waits for the score screen. */
	static void win(Player p)
	{
		// The goals are set just before a chain is played, so that chain's move is the one that
		// ends the level.
		CGLevelStats.m_nScore = CGBoard.m_nScoreNeeded;
		CGBoard.m_nTaskCounter = CGBoard.m_nTaskDest;
		p.playChain();
		p.until(TaskCompletedScreen.class, 100);
		p.until(PuzzleScoreScreen.class, 400);
		p.host.frames(30);
	}

	@Test
	public void aWinShowsStarsCreditsCoinsAndNextStartsTheNextLevel()
	{
		// Button 1020 is the map's second level (index 1), which is the furthest open at adventure
		// level 1.
		Player p = level(1, 1020);
		win(p);
		int score = CGLevelStats.m_nScore;
		// the 15 moves left scored in the bonus phase
		assertEquals(CGBoard.m_nScoreNeeded + 30 + 15 * CGEngine.POINTS_FOR_JEWEL_DESTROYED_ARCADE, score);
		assertEquals(3, CGUserCareer.m_arrBestPuzzleLevelScore[1]);
		assertTrue(p.control(12).getVisible());
		// Coins are the score divided by 100 with integer division; for example, 1234 points pay
		// 12.
		assertEquals(score / 100, CGUserCareer.m_nMoney);
		assertEquals(score, CGUserCareer.m_arrLevelBestScore[1]);
		assertEquals(2, CGUserCareer.GetAdventureLevel());
		// the first win's achievement shows for 2 s on the score screen
		assertTrue(CGAchievements.isAchievementCompleted(0) && AchievementPopup.IsEnabled());
		// Bounded by 3 seconds of wall-clock time, so a popup that never closes makes the
		// assertion below fail instead of the loop hanging.
		for (long end = System.currentTimeMillis() + 3000; AchievementPopup.IsEnabled() && System.currentTimeMillis() < end;)
			p.host.frames(1);
		assertFalse(AchievementPopup.IsEnabled());

		// The score screen's control 60 goes through the map to the next level's info screen,
		// which is why the story level becomes 2.
		p.tap(60, 0).until(SelectLevelScreen.class, 60);
		p.until(SelectLevelInfoScreen.class, 200);
		assertEquals(2, CGEngine.m_nCurrentStoryLevel);
	}

	@Test
	public void theLastLevelOfAWorldOpensTheNextOnlyWithTheWorldsStars()
	{
		// Button 1150 is level 15 (index 14), the last of a world. Winning it without the world's
		// stars leaves the adventure level at 14.
		Player p = level(14, 1150);
		win(p);
		assertEquals(14, CGUserCareer.GetAdventureLevel());
		p.tap(40, 0).until(SelectLevelScreen.class, 60);
		p.host.frames(30);
		// Tapping the next world's level button (1160) while it is still closed leaves the map
		// open.
		p.tap(1160, 30).until(SelectLevelScreen.class, 1);

		// Three stars on each of the world's 14 levels, 42 in all, opens the next world on the
		// following win.
		for (int i = 0; i < 14; i++)
			CGUserCareer.m_arrBestPuzzleLevelScore[i] = 3;
		p.tap(1150, 0).until(SelectLevelInfoScreen.class, 60);
		p.tap(62, 0).until(HudScreen.class, 300);
		p.host.frames(30);
		// A stored best score higher than this win's score must be kept, as the later assertion of
		// 99999 shows.
		CGUserCareer.m_arrLevelBestScore[14] = 99999;
		win(p);
		assertEquals(15, CGUserCareer.GetAdventureLevel());
		assertEquals(99999, CGUserCareer.m_arrLevelBestScore[14]);

		// The score screen's control 50 replays the same level, so the story level stays 14.
		p.tap(50, 0).until(HudScreen.class, 300);
		assertEquals(14, CGEngine.m_nCurrentStoryLevel);
	}

	@Test
	public void aLostLevelOffersRetryAndTheMap()
	{
		Player p = level(1, 1020);
		// Setting the move counter to the level's maximum uses up the moves, which leads to the
		// lost-level screen.
		CGBoard.m_nMovesCounter = CGEngine.m_nMaxArcadeLevelMoves;
		p.until(SequenceScoreScreen.class, 100);
		// Retry (50) reloads the level with the move counter back at 0.
		p.tap(50, 0).until(HudScreen.class, 300);
		assertEquals(0, CGBoard.m_nMovesCounter);
		p.host.frames(30);
		CGBoard.m_nMovesCounter = CGEngine.m_nMaxArcadeLevelMoves;
		p.until(SequenceScoreScreen.class, 100);
		p.tap(40, 0).until(SelectLevelScreen.class, 60);
		// back in the menus: leaving the app and coming back keeps the map
		p.host.controller.pause().resume();
		p.host.frames(30);
		p.until(SelectLevelScreen.class, 1);
	}

	@Test
	public void pauseResumesRestartsAndQuits()
	{
		Player p = level(1, 1020);
		p.tap(100, 0).until(LevelPauseScreen.class, 5);
		// The game tick must not move while the pause screen is shown, and must move again once
		// control 60 resumes the game.
		int tick = CGEngine.m_nGameTick;
		p.host.frames(30);
		assertEquals(tick, CGEngine.m_nGameTick);
		p.tap(60, 0).until(HudScreen.class, 30);
		p.host.frames(30);
		assertTrue(CGEngine.m_nGameTick > tick);

		p.playChain();
		p.host.back();
		p.until(LevelPauseScreen.class, 5);
		p.tap(50, 0).until(RestartLevelScreen.class, 30);
		// Cancelling the restart (63) keeps the one move made by the chain, and confirming it (61)
		// reloads the level through the loading screen.
		p.tap(63, 0).until(LevelPauseScreen.class, 30);
		assertEquals(1, CGBoard.m_nMovesCounter);
		p.tap(50, 0).until(RestartLevelScreen.class, 30);
		p.tap(61, 0).until(LoadingScreen.class, 30);
		p.until(HudScreen.class, 300);
		assertEquals(0, CGBoard.m_nMovesCounter);

		p.host.back();
		p.until(LevelPauseScreen.class, 5);
		// a chain dragged beside the pause buttons is not played; it ends on Quit
		CGJewel[][] b = CGEngine.m_Board.m_Board;
		// Three cells are given the same type so that the dragged path would be a valid chain; the
		// zero move count then shows that the pause screen blocked it.
		b[2][6].m_nType = b[2][7].m_nType = b[1][6].m_nType = 0;
		p.host.drag(176, 592, 176, 656, 112, 592);
		assertEquals(0, CGBoard.m_nMovesCounter);
		p.until(QuitLevelScreen.class, 30);
		p.tap(63, 0).until(LevelPauseScreen.class, 30);
		p.tap(40, 0).until(QuitLevelScreen.class, 30);
		p.tap(61, 0).until(SelectLevelScreen.class, 60);
		// Confirming quit (61) returns to the map and leaves the game inactive.
		assertFalse(CGEngine.m_bGameActive);
	}
}
