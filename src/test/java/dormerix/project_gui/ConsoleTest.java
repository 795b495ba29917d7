/*
 * Checks the hidden console gesture: presses at (20, 20) count towards opening it, and a press
 * elsewhere resets the count. Four corner presses, then a press at (20, 400), then one more corner
 * press leave the main menu open. That last press starts a new count, so four more make five and
 * open the console. There, taps on 101, 100 and 104 enter a code that adds 500 money, and control
 * 300 leads back to the menu.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGUserCareer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest
{
	@Test
	public void fivePressesInTheTopCornerOpenTheConsoleAndACodeTakesEffect()
	{
		Player p = new Player().toMainMenu();
		for (int i = 0; i < 4; i++)
			p.host.drag(20, 20);
		p.host.drag(20, 400);
		p.host.drag(20, 20);
		p.until(MainMenuScreen.class, 1);
		for (int i = 0; i < 4; i++)
			p.host.drag(20, 20);
		p.until(ConsoleScreen.class, 1);

		int money = CGUserCareer.m_nMoney;
		p.tap(101, 1).tap(100, 1).tap(104, 1);
		assertEquals(money + 500, CGUserCareer.m_nMoney);
		p.tap(300, 30).until(MainMenuScreen.class, 30);
	}
}
