package dormerix.core_gui;

/**
 * Sprite-sheet description of an image: frame count, grid and time per frame. Frame n is the
 * cell (n % gridX, n / gridX). The defaults are one still frame.
 */
public class AnimationData
{
	public int m_nSize = 1;
	public int m_nGridSizeX = 1;
	public int m_nGridSizeY = 1;
	public int m_nFrameTime = 100;
}
