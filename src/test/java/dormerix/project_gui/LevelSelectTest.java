/*
 * Covers the level maps, the level info screen and the boost screen. The start helper reaches the
 * main menu, then sets the adventure level and forces the normal map. The first test reads star
 * images, gate labels and the career button. It taps a locked level, while a Robolectric shadow of
 * the sound system's SoundPool records the sounds played, and then opens an unlocked level and a
 * castle level. The boost tests follow the money through buying, refunding and starting a level.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;

import com.dormerix.bejelly.R;

import dormerix.core_gui.Player;
import dormerix.core_gui.UIImage;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

/** The level maps, the level info and the boosts. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest
{
	private static Player start(int adventure)
	{
		Player p = new Player().toMainMenu();
		CGUserCareer.SetAdventureLevel(adventure);
		CGUserCareer.isCastleMap = false;
		return p;
	}

	private static String stars(Player p, int id)
	{
		// The star count of a level is read from the texture name of its star image, for example
		// "stars3.png".
		return ((UIImage) p.control(id)).getTextureName();
	}

	/** Flicks the level map down to the castle door and goes through it. */
	static void toCastle(Player p)
	{
		// At most 10 flicks, each moving the finger up 150 px over four points, stop as soon as
		// the door (1500) is at or above y = 500.
		for (int i = 0; i < 10 && p.control(1500).getTop() > 500; i++)
		{
			p.host.drag(240, 600, 240, 550, 240, 500, 240, 450);
			p.host.frames(60);
		}
		p.tap(1500, 0).until(SelectCastleLevelScreen.class, 60);
	}

	@Test
	public void theMapsShowLockedLevelsStarsAndGatesAndOpenTheChosenLevel() throws Exception
	{
		// At adventure level 2, with best scores of 3 and 1 on the first two levels and 4 stars in
		// total.
		Player p = start(2);
		CGUserCareer.m_arrBestPuzzleLevelScore[0] = 3;
		CGUserCareer.m_arrBestPuzzleLevelScore[1] = 1;
		CGUserCareer.m_nTotalStars = 4;
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		// Each level's star image ID is its button ID plus 2, so 1012 belongs to button 1010.
		assertEquals("stars3.png", stars(p, 1012));
		assertEquals("stars1.png", stars(p, 1022));
		assertEquals("stars0.png", stars(p, 1032));
		assertEquals("3", p.text(1031));
		assertFalse(p.control(1042).getVisible());
		assertTrue(p.control(1902).getVisible());
		// The gate (1902) stays shut and shows the 4 stars held out of the 30 it needs.
		assertEquals("4/30", p.text(1904));
		assertEquals(1030, ((SelectLevelScreen) p.screen()).m_CareerButton.getID());

		// The SoundPool is a private static field, so reflection reads it to get the shadow that
		// records which sounds were played.
		Field f = CGSoundSystem.class.getDeclaredField("sp");
		f.setAccessible(true);
		ShadowSoundPool sounds = Shadows.shadowOf((SoundPool) f.get(null));
		sounds.clearPlayed();
		// A locked level (1040) plays the locked sound, not the menu sound, and the map stays
		// open.
		p.tap(1040, 30).until(SelectLevelScreen.class, 1);
		assertTrue(sounds.wasResourcePlayed(R.raw.button_locked));
		assertFalse(sounds.wasResourcePlayed(R.raw.menu_01));
		p.tap(1030, 0).until(SelectLevelInfoScreen.class, 60);
		assertEquals("puzzle_level_3.lrs", CGBoard.m_szLastLoadingFileName);

		// all 45 done and 70 stars: both gates open and the door leads to the castle levels
		p.host.back();
		p.until(SelectLevelScreen.class, 30);
		p.host.back();
		p.until(MainMenuScreen.class, 60);
		p.host.frames(30);
		// All 45 map levels are open and 70 stars are held, so neither gate (1902, 1912) shows.
		CGUserCareer.SetAdventureLevel(45);
		CGUserCareer.m_nTotalStars = 70;
		CGUserCareer.UnlockAllBoosts();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		assertFalse(p.control(1902).getVisible() || p.control(1912).getVisible());
		toCastle(p);
		p.tap(1620, 30).until(SelectCastleLevelScreen.class, 1);
		// The first castle level (1610) opens at story level 45, which is labelled "Level 46".
		p.tap(1610, 0).until(SelectLevelInfoScreen.class, 60);
		assertEquals(45, CGEngine.m_nCurrentStoryLevel);
		assertEquals("Level 46", p.text(401));
	}

	@Test
	public void aNewBoostIsAnnouncedBoughtRefundedExplainedAndGivesThreeMoves()
	{
		// With adventure level 4, button 1050 opens level 5, where boost 0 becomes available with
		// a popup; the money goes from 100 to 200.
		Player p = start(4);
		CGUserCareer.m_nMoney = 100;
		CGUserCareer.m_bShowTutorial_ReachTheScore = false;
		p.tap(100, 60);
		p.tap(1050, 0).until(NewBoostPopupScreen.class, 60);
		assertTrue(CGUserCareer.GetBoostAvailable(0));
		assertEquals(200, CGUserCareer.m_nMoney);
		p.tap(120, 0).until(SelectLevelInfoScreen.class, 60);
		assertEquals("Level 5", p.text(401));
		assertEquals("Reach 390 points\nMoves: 20", p.text(15));
		assertFalse(p.control(450).getVisible() || p.control(103).getVisible());

		p.tap(62, 0).until(BoostQuestionScreen.class, 30);
		assertFalse(p.control(72).getVisible());
		// Each tap on boost 71 toggles it: buying costs 150 (200 to 50) and a second tap refunds
		// it. The third tap buys it again.
		p.tap(71, 5);
		assertEquals(50, CGUserCareer.m_nMoney);
		p.tap(71, 5);
		assertEquals(200, CGUserCareer.m_nMoney);
		p.tap(71, 5);
		p.tap(81, 0).until(InfoBoostScreen.class, 30);
		assertEquals("+3 Moves", p.text(310));
		p.tap(330, 0).until(BoostQuestionScreen.class, 30);
		p.host.back();
		p.until(SelectLevelInfoScreen.class, 30);
		// Going back from the boost screen refunds the bought boost, leaving 200.
		assertEquals(200, CGUserCareer.m_nMoney);

		p.tap(62, 0).until(BoostQuestionScreen.class, 30);
		p.tap(71, 5);
		p.tap(61, 0).until(HudScreen.class, 300);
		assertEquals(50, CGUserCareer.m_nMoney);
		// The bought boost adds 3 moves to the level's 20, giving 23.
		assertEquals(23, CGEngine.m_nMaxArcadeLevelMoves);
	}

	@Test
	public void aBoostTheMoneyCannotPayStaysOffUntilAnotherIsRefunded()
	{
		Player p = start(0);
		CGUserCareer.UnlockAllBoosts();
		CGUserCareer.m_nMoney = 350;
		p.tap(100, 60);
		p.tap(1010, 0).until(SelectLevelInfoScreen.class, 60);
		p.tap(62, 0).until(BoostQuestionScreen.class, 30);
		// The money of 350 pays boost 72 (200) and leaves 150, which is too little for 73 (250),
		// so 73 stays off. Refunding 72 gives 350 back, and 73 is then bought, leaving 100.
		p.tap(72, 5).tap(73, 5);
		assertEquals(150, CGUserCareer.m_nMoney);
		p.tap(72, 5).tap(73, 5);
		assertEquals(100, CGUserCareer.m_nMoney);
	}
}
