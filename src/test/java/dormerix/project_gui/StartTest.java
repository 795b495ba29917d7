package dormerix.project_gui;

import static org.junit.Assert.assertNotNull;

import dormerix.core_gui.Player;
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
		p.until(Logo1Screen.class, 200);
		p.until(SplashScreen.class, 200);
		p.toMainMenu();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);
		p.host.controller.pause();
		assertNotNull(BGStore.openStoreToRead("Options"));
		assertNotNull(BGStore.openStoreToRead("UserCareer"));
		assertNotNull(BGStore.openStoreToRead("LevelInfo"));
		assertNotNull(BGStore.openStoreToRead("Achievements"));
	}
}
