/*
 * Two FIFO queues, each locked on its own list, so touch and key traffic never wait on each other;
 * only touches have an adder here.
 */
package dormerix.core;

import java.util.LinkedList;

/**
 * Input queues between the UI thread, which adds commands, and the GL thread, which reads them in
 * ApplicationData.Step. get*(false) only looks at the oldest command; remove* drops it.
 */
public class MsgManager
{
	private static final LinkedList<TouchCommand> touchCommands = new LinkedList<TouchCommand>();
	private static final LinkedList<KeyCommand> keyCommands = new LinkedList<KeyCommand>();

	public static void onTouch(int x, int y, int type)
	{
		TouchCommand cmd = new TouchCommand();
		cmd.areaX = x;
		cmd.areaY = y;
		cmd.onPressed = type;
		// The command is filled before locking, so the UI thread holds the lock only for the
		// append.
		synchronized (touchCommands)
		{
			touchCommands.addLast(cmd);
		}
	}

	public static TouchCommand getTouchCommand(boolean bRemove)
	{
		synchronized (touchCommands)
		{
			if (touchCommands.isEmpty())
				return null;
			// A peek returns the command still in the queue; until removeTouchCommand runs, each
			// later peek returns it again.
			return bRemove ? touchCommands.removeFirst() : touchCommands.getFirst();
		}
	}

	public static void removeTouchCommand()
	{
		synchronized (touchCommands)
		{
			// The check keeps an extra remove after a clear from throwing NoSuchElementException.
			if (!touchCommands.isEmpty())
				touchCommands.removeFirst();
		}
	}

	public static void clearTouchCommands()
	{
		synchronized (touchCommands)
		{
			touchCommands.clear();
		}
	}

	public static KeyCommand getKeyCommand(boolean bRemove)
	{
		synchronized (keyCommands)
		{
			if (keyCommands.isEmpty())
				return null;
			return bRemove ? keyCommands.removeFirst() : keyCommands.getFirst();
		}
	}

	public static void removeKeyCommand()
	{
		synchronized (keyCommands)
		{
			if (!keyCommands.isEmpty())
				keyCommands.removeFirst();
		}
	}

	public static void clearKeyCommands()
	{
		synchronized (keyCommands)
		{
			keyCommands.clear();
		}
	}
}
