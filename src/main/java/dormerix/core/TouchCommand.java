package dormerix.core;

/**
 * One touch from the device: screen pixels and the state, 1 down, 0 up, 2 move.
 */
public class TouchCommand
{
	public int areaX;
	public int areaY;
	public int onPressed;
}
