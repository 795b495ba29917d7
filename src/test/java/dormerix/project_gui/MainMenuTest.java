/*
 * Checks the main menu's animations and exit dialog. A tap on the jelly (500) starts an animation
 * that ends within 24 frames. Over 340 frames, each of the six face controls (200 to 205) must be
 * visible for 14 to 40 frames. Back and the exit button (105) both open the quit dialog; cancel
 * (63) keeps the activity, and confirm (61) finishes it.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	@Test
	public void jellyBouncesFacesBlinkAndExitAsksBeforeQuitting()
	{
		Player p = new Player().toMainMenu();
		p.tap(500, 1);
		assertTrue(p.animating(500));
		p.host.frames(24);
		assertFalse(p.animating(500));

		// each face part shows for about 500 ms within its 5-10 s hidden spells
		int[] shownFrames = new int[6];
		// Frames advance in the loop's update clause, so each count is taken before the next frame
		// runs.
		for (int f = 0; f < 340; f++, p.host.frames(1))
			for (int i = 0; i < 6; i++)
				shownFrames[i] += p.control(200 + i).getVisible() ? 1 : 0;
		for (int n : shownFrames)
			assertTrue("shown for " + n + " frames", n >= 14 && n <= 40);

		p.host.back();
		p.until(AbortAppScreen.class, 30);
		assertEquals("Do you really want to quit?", p.text(60));
		p.tap(63, 30).until(MainMenuScreen.class, 1);
		assertFalse(p.host.activity.isFinishing());
		p.tap(105, 30).until(AbortAppScreen.class, 1);
		p.tap(61, 1);
		assertTrue(p.host.activity.isFinishing());
	}
}
