/*
 * A scrollable panel control, type 6, that draws nothing itself. It keeps a content size and a
 * scroll offset for each axis. Drag touches inside the panel store a per-sample movement delta.
 * Each update applies that delta to the offsets, shrinks it by friction while the panel is not
 * selected, and clamps the offsets into range. Clip and UnClip bracket drawing of the content to
 * the panel's on-screen rectangle, and loadFrom fills the geometry from a stream and resets
 * scrolling.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

import java.io.DataInputStream;

public class UIPanel extends UIControll {

    protected CGTexture texture = null;
    protected AnimationData animData =  new AnimationData();
    
    /**
     * Content size in layout units; the setters and loadFrom copy it into m_fMaxOffsetX/Y, which
     * the offset clamping uses.
     */
    protected int contentwidth  = 0;
    protected int contentheight = 0;
    
    protected int m_nCurrentAnimationFrame = 0;
    
    public int m_nDynamicLoadSize = 1000;
    
    float m_fCurrentOffsetX;
    float m_fCurrentOffsetY;
    float m_fMaxOffsetX;
    float m_fMaxOffsetY;

    public UIPanel() {
    	this.m_nType = 6;
    }
    
    /**
     * Offsets start at zero and the maximum offsets equal the content size, the same state
     * loadFrom leaves after a successful read.
     */
    public UIPanel(int left, int top, int width, int height, int contentwidth, int contentheight, int controllID) {
    	this.m_nType = 6;
        this.top 		= top;
        this.left 		= left;
        this.width 		= width;
        this.height 	= height;
        this.contentwidth 	= contentwidth;
        this.contentheight	= contentheight;
        this.controllID = controllID;
        this.isSelected = false;
        this.isChecked = false;
        this.isVisible = true;
        this.isActive = true;
        
        this.m_fCurrentOffsetX = 0;
        this.m_fCurrentOffsetY = 0;
        
        this.m_fMaxOffsetX = contentwidth;
        this.m_fMaxOffsetY = contentheight;
    }
    
    public void setContentWidth(int contentwidth) {
    	this.contentwidth	= contentwidth;
    	this.m_fMaxOffsetX = contentwidth;
    }
    
    public void setContentHeight(int contentheight){
    	this.contentheight	= contentheight;
    	this.m_fMaxOffsetY = contentheight;
    }
    
	public float GetMaxOffsetX()
	{
		return m_fMaxOffsetX;
	}

	public float GetMaxOffsetY()
	{
		return m_fMaxOffsetY;
	}

	/**
	 * With a non-negative maximum the offset is clamped to [0, max - width]; for example, content
	 * 800 and width 300 give 0..500, so 600 becomes 500 and -20 becomes 0. With a negative maximum
	 * it is clamped to [max, 0].
	 */
	public void SetOffsetX(float offsetX)
	{
		m_fCurrentOffsetX = offsetX;
		
		if(m_fMaxOffsetX >= 0)
		{
			if(m_fCurrentOffsetX < 0)
			{
				m_fCurrentOffsetX = 0;
			}
			else if(m_fCurrentOffsetX >= (m_fMaxOffsetX - width))
			{
				m_fCurrentOffsetX = (m_fMaxOffsetX - width);
			}
                    
		}
		else // m_fMaxOffsetX < 0
		{
			if(m_fCurrentOffsetX > 0)
				m_fCurrentOffsetX = 0;
			else if(m_fCurrentOffsetX <= m_fMaxOffsetX)
				m_fCurrentOffsetX = m_fMaxOffsetX;
		}
	}

	/**
	 * Same clamping as SetOffsetX on the vertical axis, using height. With a negative maximum the
	 * two tests are ordered the other way, which gives the same result.
	 */
	public void SetOffsetY(float offsetY)
	{
		m_fCurrentOffsetY = offsetY;
		
		if(m_fMaxOffsetY >= 0)
		{
                    
			if(m_fCurrentOffsetY < 0) {
				m_fCurrentOffsetY = 0;
                        }
			else if(m_fCurrentOffsetY >= (m_fMaxOffsetY - height)) {
				m_fCurrentOffsetY = (m_fMaxOffsetY - height);
			}
		}
		else // m_fMaxOffsetY < 0
		{
			if(m_fCurrentOffsetY <= m_fMaxOffsetY)
				m_fCurrentOffsetY = m_fMaxOffsetY;
			else if(m_fCurrentOffsetY > 0)
				m_fCurrentOffsetY = 0;
		}
	}

	public void ResetOffsets()
	{
		m_fCurrentOffsetX = m_fCurrentOffsetY = 0;
	}

	public float GetCurrentOffsetX() {
		return m_fCurrentOffsetX;
	}

	public float GetCurrentOffsetY() {
		return m_fCurrentOffsetY;
	}
    
    
    public AnimationData getAnimationData() {
        return animData;
    }

    @Override
    public void draw() {
        // the panel itself draws nothing
    }

    /**
     * Both last-touch coordinates are reset to -1, so the next drag sample only records a position
     * and produces no jump from a stale point.
     */
    @Override
    public void setSelect(boolean isSelect) {
        this.isSelected = false;
        
        if (!this.isSelected) {
        	m_nLastTouchX = -1;
        	m_nLastTouchY = -1;
        }
    }
    
    @Override
    public void setCheck(boolean isChecked) {
        this.isChecked = false;
        
    	if (!this.isChecked) {
    		m_nLastTouchX = -1;
    		m_nLastTouchY = -1;
    	}
    }

    @Override
    public void update(int timeElapsed) {
    	super.update(timeElapsed);
    	
    	if (this.isVisible) {
    		
    		m_nLifeTime += timeElapsed;
    		
    		// While not selected the deltas decay by 5% per update, so a flick coasts to a stop;
    		// for example, a delta of 10 becomes 9.5 and then 9.025.
    		if (!this.getSelect()) {
    			m_fTouchDX = m_fTouchDX*0.95f;
    			m_fTouchDY = m_fTouchDY*0.95f;
    		}
    		
    		// The offset moves opposite to the finger: dragging down by 10 lowers the Y offset by
    		// 10 before clamping.
    		m_fCurrentOffsetY -= m_fTouchDY;
    		
    		if(m_fMaxOffsetY >= 0)
    		{
                    
    			if(m_fCurrentOffsetY < 0) {
    				m_fCurrentOffsetY = 0;
                        }
    			else if(m_fCurrentOffsetY >= (m_fMaxOffsetY - height)) {
    				m_fCurrentOffsetY = (m_fMaxOffsetY - height);
    			}
    		}
    		else // m_fMaxOffsetY < 0
    		{
    			if(m_fCurrentOffsetY <= m_fMaxOffsetY)
    				m_fCurrentOffsetY = m_fMaxOffsetY;
    			else if(m_fCurrentOffsetY > 0)
    				m_fCurrentOffsetY = 0;
    		}
    		
    		m_fCurrentOffsetX -= m_fTouchDX;
    		
    		if(m_fMaxOffsetX >= 0)
    		{
    			if(m_fCurrentOffsetX < 0)
    			{
    				m_fCurrentOffsetX = 0;
    			}
    			else if(m_fCurrentOffsetX >= (m_fMaxOffsetX - width))
    			{
    				m_fCurrentOffsetX = (m_fMaxOffsetX - width);
    			}
                    
    		}
    		else // m_fMaxOffsetX < 0
    		{
    			if(m_fCurrentOffsetX > 0)
    				m_fCurrentOffsetX = 0;
    			else if(m_fCurrentOffsetX <= m_fMaxOffsetX)
    				m_fCurrentOffsetX = m_fMaxOffsetX;
    		}
    	}
    }
    
    /**
     * Only state 2 (drag) inside the inclusive panel bounds is handled. The method always returns
     * false, so the touch is never reported as consumed.
     */
    @Override
    public boolean checkTouch(int x, int y, int localX, int localY, int state) {
        if (!isVisible || !isActive) {
            return false;
        }
        
        switch (state) {
        	case 2: // dragged
        		
		        
		        if (localX >= left && localX <= left + width) {
		            if (localY >= top && localY <= top + height) {
		               
		            	// Deltas are divided by the screen scale to turn screen pixels into layout
		            	// units; for example, a move from 100 to 120 at scale 2 gives 10.
		            	if (m_nLastTouchX >= 0 && state > 0)
		        			m_fTouchDX = (localX - m_nLastTouchX) / UIScreen.m_fScreenScale;
		            	
		        		m_nLastTouchX = localX;
		        		
		        		if (m_nLastTouchY >= 0 && state > 0) {
		        			m_fTouchDY = (localY - m_nLastTouchY) / UIScreen.m_fScreenScale;
		        		    System.out.println(" ");
		        		    System.out.println("Panel touchDY " + m_fTouchDY);
		        		    System.out.println(" ");
		        		}
		        		m_nLastTouchY = localY;
		        			
		        		// The delta is clamped to ±50 per sample.
		        			
		        			if (m_fTouchDX > 50)
		        				m_fTouchDX = 50;

		        			if (m_fTouchDX < -50)
		        				m_fTouchDX = -50;

		        			if (m_fTouchDY > 50)
		        				m_fTouchDY = 50;

		        			if (m_fTouchDY < -50)
		        				m_fTouchDY = -50;
		        	
		        }
		        
        	}
        	default:
        		
        break;
        
        }     

        return false;
    }
    
    /**
     * Converts the panel rectangle to screen pixels by scaling it and adding the layout offset of
     * the owning screen; for example, left 10 at scale 2 with offset 5 clips from x 25.
     */
    public void Clip()
	{
		float offsetX = ownScreen.GetOffsetXForLayout(m_nLayout);
		float offsetY = ownScreen.GetOffsetYForLayout(m_nLayout);
                Graphic2D.SetClip((int)(offsetX + left*UIScreen.m_fScreenScale), (int)(offsetY + top*UIScreen.m_fScreenScale), (int)(width*UIScreen.m_fScreenScale), (int)(height*UIScreen.m_fScreenScale));
	}
	
	/**
	 * Restores the clip to the full application screen, so each Clip call should be followed by
	 * UnClip after drawing.
	 */
	public void UnClip()
	{
		Graphic2D.SetClip(0 ,0 , ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

    @Override
    public boolean loadFrom(DataInputStream file) {
        try {
            //DATA
            controllID = file.readInt();
            left = (int) file.readFloat();
            top = (int) file.readFloat();
            width = (int) file.readFloat();
            height = (int) file.readFloat();
            contentwidth = (int) file.readFloat();
            contentheight = (int) file.readFloat();

            //ANIMATION
            loadAnimations(file);

        } catch (Exception e) {
            // On failure the method returns before resetting the offsets, so fields read before
            // the error keep their new values.
            Log.DEBUG_LOG(Log.LOG_INFOS, "UIPanel loading error!!!");
            return false;
        }
        
        m_fCurrentOffsetX = 0;
        m_fCurrentOffsetY = 0;
        
        m_fMaxOffsetX = contentwidth;
        m_fMaxOffsetY = contentheight;
        
        return true;
    }
}
