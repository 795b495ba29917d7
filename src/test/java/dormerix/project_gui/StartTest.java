/*
 * Follows a first start from the logos through the splash screen to the main menu. A touch cuts
 * the first logo short. No career store exists before the menu. The level info holds 60 entries
 * once the menu is reached. Pausing while on the map writes the Options, UserCareer, LevelInfo and
 * Achievements stores.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import dormerix.core_gui.Player;
import dormerix.project_gameplay.CGLevelInfo;
import dormerix.system.BGStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void logosAndSplashLeadToTheMainMenuAndTheFirstRunsStoresAreCreated()
	{
		Player p = new Player();
		p.until(Logo0Screen.class, 1);
		p.host.drag(240, 400); // a touch cuts the logo short
		p.until(Logo1Screen.class, 25);
		p.until(SplashScreen.class, 200);
		assertEquals("Loading...", p.text(200));
		assertNull(BGStore.openStoreToRead("UserCareer"));
		p.toMainMenu();
		assertEquals(60, CGLevelInfo.data.size());
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.host.controller.pause();
		assertNotNull(BGStore.openStoreToRead("Options"));
		assertNotNull(BGStore.openStoreToRead("UserCareer"));
		assertNotNull(BGStore.openStoreToRead("LevelInfo"));
		assertNotNull(BGStore.openStoreToRead("Achievements"));
	}
}
