package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;

/**
 * The game behind ApplicationData: its setup, the level loading steps, one logic step and one
 * draw per frame, and the input commands.
 */
public abstract class Game
{
	public abstract int init();

	public abstract void destroy();

	public abstract int startLoading(String filename);

	public abstract int stepLoading(String filename);

	public abstract int endLoading(String filename);

	public abstract void updateLogic(long deltaTime);

	public abstract void drawGamePlay();

	public abstract void processTouchCommand(TouchCommand touchCommand);

	public abstract void processKeyCommand(KeyCommand keyCommand);
}
