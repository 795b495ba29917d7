/*
 * Checks that in game mode with no current screen a drag is still taken from the touch queue
 * without a screen being made, and that pausing the controller sets the pause flag.
 */
package dormerix.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDataTest
{
	@Test
	public void aTapOrAPauseInGameModeWithNoScreenIsTaken()
	{
		GameHost host = GameHost.start();
		ApplicationData.setGameMode();
		UIScreen.SetCurrentScreen(null);
		host.drag(240, 400);
		assertNull(MsgManager.getTouchCommand(false));
		assertNull(UIScreen.GetCurrentScreen());
		host.controller.pause();
		assertTrue(ApplicationData.getPauseApp());
	}
}
