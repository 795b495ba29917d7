/*
 * Checks that the touch queue hands touches out first in, first out: getTouchCommand(false) only
 * peeks, removeTouchCommand drops the head, and an empty queue gives null.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MsgManagerTest {

	@Test
	public void touchesComeOutOnceEachInOrder() {
		MsgManager.clearTouchCommands();
		MsgManager.onTouch(10, 20, 1);
		MsgManager.onTouch(11, 21, 2);
		MsgManager.onTouch(12, 22, 0);

		int[] states = {1, 2, 0};
		for (int i = 0; i < 3; i++) {
			TouchCommand cmd = MsgManager.getTouchCommand(false);
			assertEquals(10 + i, cmd.areaX);
			assertEquals(20 + i, cmd.areaY);
			assertEquals(states[i], cmd.onPressed);
			MsgManager.removeTouchCommand();
		}
		assertNull(MsgManager.getTouchCommand(false));
	}
}
