package dormerix.core;

import dormerix.system.MainCanvas;

/**
 * The game's canvas; its size is the GL view's (MainCanvas).
 */
public class AppCanvas extends MainCanvas
{
}
