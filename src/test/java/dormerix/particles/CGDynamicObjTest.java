/*
 * Checks that an effect added by file name stops once it is stepped past its life, that Start runs
 * it again, and that removing it from the current list stops it being stepped.
 */
package dormerix.particles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGDynamicObjTest
{
	@Test
	public void anEffectStopsAfterItsLifeAndStartsAgain()
	{
		GameHost.start();
		CGDynamicObj fireworks = CGDynamicObj.AddToCurrentDynamics("fireworks.do", 240, 400, 0, 1);
		CGDynamicObj.StepCurrentDynamics(500, 1);
		assertFalse(fireworks.IsStoped());
		// It is still running after 500 ms but stopped after 1000, so the effect's life lies
		// between the two.
		CGDynamicObj.StepCurrentDynamics(500, 1);
		assertTrue(fireworks.IsStoped());

		fireworks.Start();
		assertFalse(fireworks.IsStoped());
		// a removed effect is no longer stepped
		CGDynamicObj.RemoveFromCurrentDynamics(fireworks, '\0');
		CGDynamicObj.StepCurrentDynamics(1000, 1);
		assertFalse(fireworks.IsStoped());
	}
}
