/*
 * Checks that after CGSoundSystem.Destroy, running the sound enum initialisation again refills the
 * sound system to 15 entries.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;

import dormerix.core_gui.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGSoundSystemTest
{
	@Test
	public void theSoundsLoadAgainAfterTheSoundSystemIsDestroyed()
	{
		new Player();
		CGSoundSystem.Destroy();
		CGSoundSystemEnums.initialize();
		assertEquals(15, CGSoundSystem.GetSize());
	}
}
