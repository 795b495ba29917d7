/*
 * One key event, as handed out by MsgManager's key queue.
 */
package dormerix.core;

public class KeyCommand
{
	public boolean pressed;
	public int keyCode;
}
