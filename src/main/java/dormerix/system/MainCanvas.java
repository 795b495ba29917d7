/*
 * Holds the key-press flags and screen queries that game code polls, with drawing and key-mapping
 * calls left as no-ops. The size it reports comes from CGCamera.
 */
package dormerix.system;

import android.graphics.Canvas;

import dormerix.graphic3d.CGCamera;

public class MainCanvas 
{   
    public boolean isForeground = true;
	
	public boolean isLeftPressed = false;
	public boolean IsLeftPressed(){return isLeftPressed;}
	public boolean isRightPressed = false;
	public boolean IsRightPressed(){return isRightPressed;}
	public boolean isUpPressed = false;
	public boolean IsUpPressed(){return isUpPressed;}
	public boolean isDownPressed = false;
	public boolean IsDownPressed(){return isDownPressed;}
	 
	/**
	 * The size is whatever OpenGLRenderer.onSurfaceChanged last stored in CGCamera, so it reads 0
	 * until the first surface change.
	 */
	public int getHeight()
	{
		return CGCamera.m_nViewDY;
	}

	public int getWidth()
	{
		return CGCamera.m_nViewDX;
	}

	public void FlushGraphics()
	{}

	public boolean isShown()
	{
		return false;
	}

	public Canvas GetGraphics()
	{
		return null;
	}
	
	public void Repaint()
	{}

	public void CheckNokia()
	{}
	
	//just a stub
	public int getGameAction(int key)
	{
		return 0;
	}
	

}
