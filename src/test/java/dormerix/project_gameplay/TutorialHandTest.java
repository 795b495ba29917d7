/*
 * Drives the static TutorialHand over a path whose first two points are both (0, 0) and whose last
 * point is (10, 0), with 40 updates of 100 each. The test requires that x reaches 10 at some
 * update and that, after this, x is back at 0. This shows that the repeated point does not stall
 * the hand and that the path restarts.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TutorialHandTest
{
	@Test
	public void theHandWalksPastARepeatedPointToTheLastAndStartsAgainWithoutFades()
	{
		TutorialHand.Init(1f, 0f, true);
		TutorialHand.AddPoint(0, 0);
		TutorialHand.AddPoint(0, 0);
		TutorialHand.AddPoint(10, 0);
		boolean reached = false, again = false;
		for (int i = 0; i < 40; i++)
		{
			TutorialHand.Update(100);
			reached |= TutorialHand.GetX() == 10;
			// Only counts once the last point has been reached, so the x of 0 seen at the start
			// cannot satisfy it.
			again |= reached && TutorialHand.GetX() == 0;
		}
		assertTrue("reaches the last point", reached);
		assertTrue("starts again from the first point", again);
	}
}
