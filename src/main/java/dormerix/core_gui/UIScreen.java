/*
 * Base class for screens built from a list of UI controls, with one static current screen for the
 * whole program. A screen either starts empty or loads its view size and controls from a binary
 * file. Loading also sets the shared scale and the per-screen offsets that map screen pixels to
 * view coordinates. onUpdate advances the transition, animation and control timers. paint draws
 * the parent (when enabled), background, controls in ID order, foreground and a fade overlay.
 * Touch and key commands go to the control under the finger, which is selected, checked or dragged
 * and then reported through overridable action hooks.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gui.ConsoleScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public abstract class UIScreen
{

    protected static UIScreen m_CurrentScreen;    // aktualnie wyœwietlany ekran gry
    protected static UIScreen m_NextScreen;       // nastêpny ekran gry
    
    /**
     * Static, so one scale is shared by all screens; each loadFromFile overwrites it with the fit
     * scale of the view it reads.
     */
    public static float m_fScreenScale = 1.0f;
    
    /**
     * Screen-pixel offset of the scaled view's top-left corner; touch handling subtracts it before
     * dividing by the scale.
     */
    public float m_fScreenOffsetX = 0.0f;
    public float m_fScreenOffsetY = 0.0f;
    
    protected int m_nAlignment = 3;
    
    protected int closeState = 0;
    
    protected int m_nModalScreen = 2;
    
    /**
     * Static counter of consecutive presses in the empty top-left corner, shared across screens;
     * see keyTouchEvent.
     */
    public static int m_nTapTopCornerCounter = 0;
    
    public static int eTransitionType_None = 0;
    public static int eTransitionType_Black = 1;
    public static int eTransitionType_White = 2;
    
    public int m_nTransitionInType = eTransitionType_None;
    public int m_nTransitionOutType = eTransitionType_None;
    public int m_nTransitionTime = 0;
    /**
     * -1 means no transition is running. In-transitions count up from 0; out-transitions count up
     * from 1000000, which is how drawTransition tells the two apart.
     */
    public int m_nTransitionCurrentTime = -1;
    
    public static int eAnimation_In = 0;
    public static int eAnimation_Idle = 1;
    public static int eAnimation_Out = 2;
    
    public int m_nInAnimationTime = 0;
    public int m_nOutAnimationTime = 0;
    
    public int m_nCurrentAnimation = eAnimation_In;
    /**
     * Milliseconds spent in the current animation phase; onUpdate adds to it every frame and the
     * Start methods reset it to 0.
     */
    public int m_nCurrentAnimationTime = -1;
    
    /**
     * Side of the corner square that counts console taps, computed once at construction from the
     * screen size: 1920x1080 gives sqrt(2073600)/8 = 1440/8 = 180 pixels.
     */
    float consoleSide = (float) Math.sqrt(ApplicationData.screenWidth * ApplicationData.screenHeight) / 8;
    
    public static boolean m_bOnBackFlag = false;
    /**
     * When true, loadFromFile tries FileManager.OpenURLFile before the local file.
     */
    public static boolean m_bReadFromNetwork = false;
    
    // funkcje do obslugi animacji ..
    
    public void StartAnimationIn()
    {
        // Resetting the time to 0 lets onUpdate measure this phase against m_nInAnimationTime and
        // switch to idle once it is reached.
        m_nCurrentAnimation = eAnimation_In;
        m_nCurrentAnimationTime = 0;
    }
    
    public boolean IsAnimationIn()
    {
        if (m_nCurrentAnimation == eAnimation_In)
            return true;
        else
            return false;
    }
    
    public boolean IsAnimationIdle()
    {
        if (m_nCurrentAnimation == eAnimation_Idle)
            return true;
        else
            return false;
    }
    
    public boolean IsAnimationOut()
    {
        if (m_nCurrentAnimation == eAnimation_Out)
            return true;
        else
            return false;
    }
    
    public void StartAnimationIdle()
    {
        m_nCurrentAnimation = eAnimation_Idle;
        m_nCurrentAnimationTime = 0;
    }
    
    public void StartAnimationOut()
    {
        m_nCurrentAnimation = eAnimation_Out;
        m_nCurrentAnimationTime = 0;
    }
    
    /**
     * Returns true outside the out phase, so a screen that is idle or still animating in counts as
     * finished.
     */
    public boolean IsAnimationOutOver()
    {
        if (m_nCurrentAnimation == UIScreen.eAnimation_Out)
        {
            if (m_nCurrentAnimationTime >= m_nOutAnimationTime)
                return true;
            else
                return false;
        }
        else
            return true;
    }
    
    // funkcje do obs³ugi transition na ekranach
    
    public void SetTransition(int nTransitionInType, int nTransitionOutType, int nTransitionTime)
    {
        // The current time goes back to -1, so nothing is drawn until StartTransitionIn or
        // StartTransitionOut is called.
        m_nTransitionInType = nTransitionInType;
        m_nTransitionOutType = nTransitionOutType;
        m_nTransitionTime = nTransitionTime;
        m_nTransitionCurrentTime = -1;
    }
    
    public void StartTransitionIn()
    {
        // A None in-type leaves the time at -1, which makes IsTransitionOver true at once.
        if (m_nTransitionInType > eTransitionType_None)
            m_nTransitionCurrentTime = 0;
        else
            m_nTransitionCurrentTime = -1;
    }
    
    public void StartTransitionOut()
    {
        // 1000000 marks an out-transition; drawTransition subtracts it to get the elapsed time, so
        // a 500 ms out fade runs while the value goes from 1000000 to 1000500.
        if (m_nTransitionOutType > eTransitionType_None)
            m_nTransitionCurrentTime = 1000000;
        else
            m_nTransitionCurrentTime = -1;
    }
    
    public boolean IsTransitionOver()
    {
        // drawTransition sets the time back to -1 once the fade reaches full or zero alpha.
        if (m_nTransitionCurrentTime < 0)
            return true;
        else
            return false;
    }
    
    public int GetModalScreen()
    {
    	return m_nModalScreen;
    }
    
    public void SetAlignment(int nAlignment)
    {
        // Centres the scaled view on the screen from the shared scale and the current view size;
        // the result matches the centred case of GetOffsetXForLayout and GetOffsetYForLayout.
        m_fScreenOffsetX = (ApplicationData.screenWidth -m_fScreenScale * m_fViewWidth) / 2.0f;
        m_fScreenOffsetY = (ApplicationData.screenHeight -m_fScreenScale * m_fViewHeight) / 2.0f;
    }
    
    // funkcje do obs³ugi alignmentu
    
    public float GetOffsetXForLayout(int nLayout)
    {
        // Default is centred. Bit 0x200 pins the view to the left edge and 0x400 to the right,
        // with 0x200 winning if both are set. Example: screen 1920, view 960 at scale 1.6875 is
        // 1620 wide, so centred gives 150 and right-aligned gives 300.
        float fOffsetX = (ApplicationData.screenWidth -m_fScreenScale * m_fViewWidth) / 2.0f;
        if ((nLayout & 0x200) > 0)
            fOffsetX = 0.0f;
        else if ((nLayout & 0x400) > 0)
            fOffsetX = ApplicationData.screenWidth -m_fScreenScale * m_fViewWidth;
        return fOffsetX;
    }
    
    public float GetOffsetYForLayout(int nLayout)
    {
        // Same scheme vertically: 0x800 pins to the top, 0x1000 to the bottom, otherwise the view
        // is centred; 0x800 wins if both are set.
        float fOffsetY = (ApplicationData.screenHeight -m_fScreenScale * m_fViewHeight) / 2.0f;
        if ((nLayout & 0x800) > 0)
            fOffsetY = 0.0f;
        else if ((nLayout & 0x1000) > 0)
            fOffsetY = ApplicationData.screenHeight -m_fScreenScale * m_fViewHeight;
        return fOffsetY;
    }
    
    
    public static void SetCurrentScreen(UIScreen a_CurrentScreen)
    {
        m_CurrentScreen = a_CurrentScreen;
        if ( m_CurrentScreen != null )
        {
            // The new screen clears its close flag and selections, and onUpdate(0) lets its
            // controls run one update without advancing any timer.
            m_CurrentScreen.onFocusBack();
            m_CurrentScreen.onUpdate(0);
        }
            
    }// end of SetCurrentScreen(...) method
    
    
    public static UIScreen GetCurrentScreen()
    {
        return m_CurrentScreen;
    }
    
    
    public static void SetNextScreen(UIScreen a_NextScreen)
    {
        // Only stores the screen; within this class it is read back only through GetNextScreen.
        m_NextScreen = a_NextScreen;
    }
    
    
    public static UIScreen GetNextScreen()
    {
        return m_NextScreen;
    }
    
    

///////////////////////////////////////////////////////////////////////////////////////////
//                                          Screen                                       //
///////////////////////////////////////////////////////////////////////////////////////////

	protected Vector<UIControll> controllsVector = null;
	
	/** Indicator of draw parent screen */
	protected boolean bDrawParent = false;
                      
                         
                         
//---------------------------------------------------------------------------------------//
//                                   Life-cycle function                                 //
//---------------------------------------------------------------------------------------//
                         
    public boolean readyForClose = false;
    
	public UIScreen()
	{
		controllsVector = new Vector<UIControll>();
        positionX  = 0;
        positionY  = 0;
		// The clip rectangle used by drawControlls starts as the full screen.
		width      = ApplicationData.screenWidth;
		height     = ApplicationData.screenHeight;
        closeState = 0;
		SetAlignment(3);
	}// end of UIScreen constructor
	
	public UIScreen(String fileName)
	{
		controllsVector = new Vector<UIControll>();
        positionX  = 0;
        positionY  = 0;
		width      = ApplicationData.screenWidth;
		height     = ApplicationData.screenHeight;
        closeState = 0;
		// The load result is not checked here; on failure the screen keeps whatever controls were
		// added before the error, and a view size of 0 if the header was not read.
		loadFromFile(fileName);
	}// end of UIScreen constructor
    
	public float m_fViewWidth;              // szerokoœæ widoku pobrana ze pliku
	public float m_fViewHeight;             // wysokoœæ widoku pobrana ze pliku
	
	public boolean loadFromFile(String fileName)
	{
		InputStream is = null;
		try
		{
            // With network reading on, the URL is tried first and the local file is the fallback
            // when that returns null.
            if ( m_bReadFromNetwork )
                is = FileManager.OpenURLFile(fileName);
            if ( is == null )
                is = FileManager.OpenFile(fileName);
			if ( is == null )
				return false;
			DataInputStream dis = new DataInputStream( is );
			float fScaleX, fScaleY;
			// File layout: view width and height as big-endian ints, then a control count, then
			// per control a type word followed by whatever that control's loadFrom reads.
			int nWidth = dis.readInt();
			int nHeight = dis.readInt();
			
			fScaleX = (float) ApplicationData.screenWidth / nWidth;
			fScaleY = (float)ApplicationData.screenHeight / nHeight;
			
			// The smaller ratio wins so the whole view fits. Example: a 960x640 view on 1920x1080
			// gives 2.0 and 1.6875, scale 1.6875, scaled size 1620x1080, offsets 150 and 0.
			if ( fScaleX < fScaleY )
                m_fScreenScale = fScaleX;
			else
                m_fScreenScale = fScaleY;
			
			// Offsets are per screen, but the scale they rely on is the shared static one written
			// just above.
			m_fScreenOffsetX = (ApplicationData.screenWidth -m_fScreenScale * nWidth) / 2.0f;
			m_fScreenOffsetY = (ApplicationData.screenHeight -m_fScreenScale * nHeight) / 2.0f;
			
			m_fViewWidth = nWidth;
			m_fViewHeight = nHeight;
			
			int nCount = dis.readInt();
			int nType;
			UIControll controll;
			for (int i = 0; i < nCount; i++)
			{
				nType = dis.readInt();
                // The low byte is the control type and the remaining bits are layout flags such as
                // 0x200 or 0x1000 read by the offset methods. Example: 0x401 is a button (1) with
                // layout 0x400.
                int nLayout = nType & (~0xFF);
				nType = nType & 0xFF;
				controll = null;
				switch (nType)
				{
					case 1:
						controll = new UIButton();
						break;
					case 2:
						controll = new UICheckButton();
						break;
					case 3:
						controll = new UISlider();
						break;
					case 4:
						controll = new UIStaticText();
						break;
					case 5:
						controll = new UIImage();
						break;
					case 6:
						controll = new UIPanel();
						break;
				}
				if ( controll != null )
                {
                    controll.setLayout(nLayout);
					controll.loadFrom(dis);
                }
				addControll(controll);
			}
			
            // Animation lengths and panel links need the full control list, so they run only after
            // the loop.
            FindAnimationInTime();
            FindAnimationOutTime();
            
            // Controls with IDs 1001-1999, 2001-2999 and 3001-3999 are attached to panels 1000,
            // 2000 and 3000 when those exist.
            PreparePanel(1000);
            PreparePanel(2000);
            PreparePanel(3000);
            
            // Runs after panel linking, because it skips controls that now belong to a panel.
            LoadTexture();
            
            Log.DEBUG_LOG(Log.LOG_INFOS, "UIScreen " + fileName + " loading OK!!!");
            
            return true;
        }
		catch (Exception ex)
		{
            // Any read or parse exception ends the load with false.
            Log.DEBUG_LOG(Log.LOG_INFOS, "UIScreen " + fileName + " loading error!!!");
            
			return false;
		}
		finally
		{
			// The file or network stream is closed whether the load worked or not.
			try
			{
				if ( is != null )
					is.close();
			}
			catch (Exception ex)
			{
			}
		}
	}// end of loadFromFile(String) method
    
    public void RemoveAllControls()
    {
        controllsVector.removeAllElements();
    }
    
    public void PreparePanel(int nPanelID)
    {
        // Only a control of type 6, the UIPanel type in loadFromFile, is treated as a panel.
        UIControll panel = findByID(nPanelID);
        if (panel != null && panel.getType() == 6)
        {
            for (int i = 0; i < controllsVector.size(); i++)
            {
                UIControll controll = controllsVector.elementAt(i);
                // Bounds are exclusive: for panel 1000, control 1005 is attached but 1000 and 2000
                // are not.
                if (controll.getID() > nPanelID && controll.getID() < nPanelID + 1000)
                    controll.SetPanel((UIPanel)panel);
            }
        }
    }
    
    public void LoadTexture()
    {
        for (int i = 0; i < controllsVector.size(); i++)
        {
            UIControll controll = controllsVector.elementAt(i);
            if (controll.getPanel() == null)
                controll.LoadTexture();
        }
    }
    
    public void SetDrawParent(boolean bDrawParent)
    {
    	this.bDrawParent = bDrawParent;
    }
    
    protected UIScreen parentScreen = null; 
	/**
	 * Total milliseconds passed to onUpdate since construction.
	 */
	public float lifeTime = 0;
	
	public void setParent(UIScreen owner) {
		parentScreen = owner;
	}
	
	public UIScreen getParent() {
		return parentScreen;
	} 
	
	public float getLifeTime()
	{
		return lifeTime;
	}
	
	public boolean isReadyForClose()
	{
		return readyForClose;
	}
			
//---------------------------------------------------------------------------------------//
//                                    Controlls function                                 //
//---------------------------------------------------------------------------------------//
                    
	protected void addControll(UIControll controll)
	{
		// Sets the control's back-reference before storing it, so every listed control knows its
		// screen.
		controll.setScreen(this);
		controllsVector.addElement(controll);
	}
	
	protected UIControll findByID(int id)
	{
		UIControll controll;
		int count = controllsVector.size();
	
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			// Returns the first match in list order; later controls with the same ID are not
			// reachable here.
			if (controll.getID() == id)
			{
				return controll;
			}
		}
	
		return null;
	}
	
	protected boolean removeByID(int id)
	{
		UIControll controll;
		int count = controllsVector.size();
	
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			// Removes only the first match, like findByID.
			if (controll.getID() == id)
			{
				controllsVector.removeElementAt(i);
				return true;
			}
		}
	
		return false;
	}
	
	protected boolean removeButtons(int id)
	{
		UIControll controll;
		int count = controllsVector.size();
	
		// Walks backwards so a removal does not shift elements still to be checked; every control
		// with an ID at or above id is removed, and the result is always true.
		for (int i = count - 1; i >= 0; i--)
		{
			controll = controllsVector.elementAt(i);
			if (controll.getID() >= id)
			{
				controllsVector.removeElementAt(i);
			}
		}
	
		return true;
	}
	
	protected UIControll findControll(int x, int y, int localX, int localY, int state)
	{
        UIControll selectedControll = null;
		UIControll controll;
		int count = controllsVector.size();
        
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			// ugly hack !!! controlls with ID % 1000 == 0 are parents for other controals
			if (controll.getID() % 1000 != 0)
			{
			    if (controll.checkTouch(x, y, localX, localY, state))
				{
	                // Among overlapping hits the highest ID wins, and on equal IDs the earlier one
	                // is kept. Example: if 1003 and 1010 both report a hit, 1010 is returned.
	                if (selectedControll == null || controll.getID() > selectedControll.getID())
	                {
	                    selectedControll = controll;
	                }
				}
			}
		}
    
    	// Panels 1000, 2000 and 3000 still get checkTouch in that order, stopping at the first
    	// that reports a hit; their result never becomes the return value.
    	for( int i=1; i<=3; i++ )
    	{
    	    if( findByID(i*1000) != null )
    	    {
    	        UIControll panel = findByID(i*1000);
    	        if(panel != null )
    	        {    
	    	        if( panel.checkTouch(x, y, localX, localY, state) )
	    	        break;
	    	    }	
        	}
    	}
    
        if (selectedControll != null)
            return selectedControll;
        else
            return null;
	}
    
    /**
     * Static scratch list shared by all screens; drawControlls empties and refills it on every
     * call.
     */
    protected static Vector<UIControll> tmpVector = new Vector<UIControll>();
	
	protected UIControll findSelectedButton()
	{
		UIControll controll;
		int count = controllsVector.size();
        
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			if (controll.getSelect()) return controll;
		}
        
		return null;
	}
	
	protected UIControll findCheckedButton()
	{
		UIControll controll;
		int count = controllsVector.size();
        
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			if (controll.isChecked) return controll;
		}
        
		return null;
	}
	
	protected void unselectAllButtons()
	{
		UIControll controll;
		int count = controllsVector.size();
        
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			controll.setSelect(false);
		}
	}
	
	protected void uncheckAllButtons()
	{
		UIControll controll;
		int count = controllsVector.size();
        
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
			controll.setCheck(false);
		}
	}
    
    protected void FindAnimationInTime()
    {
        UIControll controll;
		int count = controllsVector.size();
        
        m_nInAnimationTime = 0;
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
            // The phase length is the longest value any control reports for that phase; an empty
            // screen gets 0, so onUpdate ends its in phase as soon as the time reaches 0.
            int nTime = controll.GetTimeTranslateXAnimation(eAnimation_In);
            if (nTime > m_nInAnimationTime)
                m_nInAnimationTime = nTime;
		}
    }
    
    protected void FindAnimationOutTime()
    {
        UIControll controll;
		int count = controllsVector.size();
        
        m_nOutAnimationTime = 0;
		for (int i = 0; i < count; i++)
		{
			controll = controllsVector.elementAt(i);
            int nTime = controll.GetTimeTranslateXAnimation(eAnimation_Out);
            if (nTime > m_nOutAnimationTime)
                m_nOutAnimationTime = nTime;
		}
    }
	
	/****************************************************************************************/
	/** UIScreen LIFE-CYCLE Methods                                              			*/
	/****************************************************************************************/

	protected int positionX;
	protected int positionY;
	
	protected int width;
	protected int height;
	
	public void setPositionX(int positionX)
	{
		this.positionX = positionX;
	}
	
	public void setPositionY(int positionY)
	{
		this.positionY = positionY;
	}
	
	public void setPosition(int positionX, int positionY)
	{
		this.positionX = positionX;
		this.positionY = positionY;
	}
	
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	public void setHeight(int height)
	{
		this.height = height;
	}
	
	public int getPositionX()
	{
		return positionX;
	}
	
	public int getPositionY()
	{
		return positionY;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}

	protected int clientAreaWidth;
	protected int clientAreaHeight;
	
	// draws the controlls in ascending ID order
	protected void drawControlls()
	{
    	// Drawing is clipped to the rectangle set by the position and size fields.
    	Graphic2D.SetClip(positionX, positionY, width, height);
        
        // Each pass picks the lowest remaining ID, draws it and removes it, a selection sort of
        // about n*n/2 comparisons. Ties keep list order, and a panel such as 1000 is drawn before
        // its members 1001-1999.
        tmpVector.removeAllElements();
        int count = controllsVector.size(); 
        for (int i = 0; i < count; i++)
            tmpVector.addElement(controllsVector.elementAt(i));
        
        while (tmpVector.size() > 0)
        {
            int size = tmpVector.size();
            int min = tmpVector.elementAt(0).getID(), minIndex = 0;
            for (int i = 0; i < size; i++)
            {
                if (tmpVector.elementAt(i).getID() < min)
                {
                    min = tmpVector.elementAt(i).getID();
                    minIndex = i;
                }
            }
            if (minIndex >= 0)
            {
                tmpVector.elementAt(minIndex).draw();
                tmpVector.removeElementAt(minIndex);
            }
        }
	}
    
    public void onFocusBack()
    {
        // SetCurrentScreen calls this when the screen becomes current again, so a close flag or a
        // button left selected does not carry over.
        readyForClose = false;
        unselectAllButtons();
    }
    
    public boolean keyEvent(KeyCommand keyCommand)
	{
		// On release, selections are cleared before the hook runs.
		if (keyCommand.pressed == false)
		{
			unselectAllButtons();
			return onKeyUpAction(keyCommand.keyCode);
		}
		else
		{
			return onKeyDownAction(keyCommand.keyCode);
		}
	}
	
    public boolean onKeyDownAction(int keyCode) { return false; }
    
	// Returns 'true' if event is consumed.
	public boolean onKeyUpAction(int keyCode) { return false; }

	public boolean onTouchDownAction(int controllID)
	{
	    // controllID must belong to a control on this screen; hidden or inactive controls get no
	    // particle effect. The result is always false.
	    if (findByID(controllID).isVisible && findByID(controllID).isActive)
	    {
    		findByID(controllID).StopParticles();
    		findByID(controllID).StartParticleTouch();
        }
		return false;
	}
    
    public boolean onTouchUpAction(int controllID) { return false; }
	
	public boolean keyTouchEvent(TouchCommand touchCommand)
	{
		// A screen marked for closing ignores all touches.
		if (readyForClose)
			return false;
        
        // Values 1 and 3 are handled as a press, 0 as a release, and any other value in the last
        // branch.
        if (touchCommand.onPressed == 1 || touchCommand.onPressed == 3)
        {
            // Screen pixels to view coordinates. Example: offset 150, scale 1.6875, areaX 319
            // gives (319-150)/1.6875 = 100.1, truncated to 100.
            int localX = (int) ((touchCommand.areaX -m_fScreenOffsetX) / m_fScreenScale);
    		int localY = (int) ((touchCommand.areaY -m_fScreenOffsetY) / m_fScreenScale);
    		UIControll controll = findControll(touchCommand.areaX, touchCommand.areaY, localX, localY, touchCommand.onPressed);
            
            if (controll != null )
          	{
          		controll.SetTouchWidthPercent((localX - controll.left) / controll.width);
                controll.setSelect(true);
                // A press toggles the checked state and marks the control selected before the down
                // hook runs.
                controll.setCheck(!controll.getCheck());
                onTouchDownAction(controll.getID());
          		return true;
          	}
            // Presses on the empty top-left square count up; the fifth opens the console over
            // this screen.
            if (touchCommand.areaX < consoleSide && touchCommand.areaY < consoleSide)
            {
                // Presses that hit a control return above, so they neither count nor reset the
                // counter.
                if (++m_nTapTopCornerCounter == 5)
                {
                    m_nTapTopCornerCounter = 0;
                    // The console becomes current at once, with this screen as its parent.
                    UIScreen console = new ConsoleScreen();
                    console.setParent(this);
                    SetCurrentScreen(console);
                    return true;
                }
            }
            else
                m_nTapTopCornerCounter = 0;
        }
        else if (touchCommand.onPressed == 0)
		{
            int localX = (int) ((touchCommand.areaX -m_fScreenOffsetX) / m_fScreenScale);
    		int localY = (int) ((touchCommand.areaY -m_fScreenOffsetY) / m_fScreenScale);
    		
    		UIControll controll = findControll(touchCommand.areaX, touchCommand.areaY, localX, localY, touchCommand.onPressed);
            if (controll != null )
          	{
          		// The up hook fires only if this control is still selected from a press or a move,
          		// or if it is a type 3 control.
          		if (controll.getSelect() || controll.getType() == 3)
	          		onTouchUpAction(controll.getID());
	          	
                unselectAllButtons();
          		return true;
          	}
    		unselectAllButtons();
		}
		else
		{
			int localX = (int) ((touchCommand.areaX -m_fScreenOffsetX) / m_fScreenScale);
			int localY = (int) ((touchCommand.areaY -m_fScreenOffsetY) / m_fScreenScale);
			
			// While a control is selected, a move hands the selection to whatever control is under
			// the finger, or clears it if there is none.
			if (findSelectedButton() != null)
			{
				unselectAllButtons();
				UIControll controll = findControll(touchCommand.areaX, touchCommand.areaY, localX, localY, touchCommand.onPressed);
				if (controll != null)
				{
					controll.setSelect(true);
					return true;
				}
			}
			else
			{
				UIControll controll = findControll(touchCommand.areaX, touchCommand.areaY, localX, localY, touchCommand.onPressed);
				// With nothing selected, a move over a type 3 control updates its drag position
				// and reruns the down hook; type 4 controls also get the down hook.
				if( controll != null && controll.getType() ==3 )
				{
					controll.SetTouchWidthPercent( (localX-controll.left)/controll.width );
					onTouchDownAction(controll.getID());
				}
				
				if (controll != null && controll.getType() == 4)
                {
					onTouchDownAction(controll.getID());
                }
			}
		}
        
		return false;
	}
    
    public void onBack()
    {
    }
    
    public void onExternalMethod(int methodID){}

	public void paint()
	{
		// Parents paint first, so a chain of overlay screens draws bottom-up, and the static
		// scratch list is free again before this screen uses it.
		if( bDrawParent && getParent() != null )
		{
			getParent().paint();
		}
        
		drawBackground();
		drawControlls(); 
		drawForeground();
        
        // The fade is drawn last so it covers everything, including the parent.
        drawTransition();
	}// end of paint() method

    public void draw()
    {}
    
    public void drawBackground()
    {}
    
    public void drawForeground()
    {}
    
    public void drawTransition()
    {
        // transition OUT
        int alpha = 0xFF;
        long color = 0xFF000000;
        if (m_nTransitionOutType > eTransitionType_None && m_nTransitionTime > 0 && m_nTransitionCurrentTime >= 1000000)
        {
            // Out fade: alpha rises with elapsed time. Example: time 500, current 1000250 gives
            // 255*250/500 = 127.5, cast to 127, colour 0x7F000000 for black.
            alpha = (int)(255.0f * ((float)(m_nTransitionCurrentTime -1000000) / (float)m_nTransitionTime));
            // At full opacity the time returns to -1, so IsTransitionOver becomes true and later
            // frames draw nothing.
            if (alpha >= 0xFF)
            {
                alpha = 0xFF;
                m_nTransitionCurrentTime = -1;
            }
                
            // Alpha goes into the top byte; white also sets all colour bits below it.
            color = (((long)alpha) << 24);
            if (m_nTransitionOutType == eTransitionType_White)
                color |= 0x00FFFFFF;
            
            Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
        }
        // transition IN
        else if (m_nTransitionInType > eTransitionType_None && m_nTransitionTime > 0 && m_nTransitionCurrentTime >= 0)
        {
            // In fade: alpha falls from 255. Example: time 500, current 250 gives 255-127 = 128.
            // The out branch is tested first because its values from 1000000 up would also pass
            // this branch's test.
            alpha = 0xFF - (int)(255.0f * ((float)m_nTransitionCurrentTime / (float)m_nTransitionTime));
            if (alpha <= 0x00)
            {
                alpha = 0x00;
                m_nTransitionCurrentTime = -1;
            }
            
            color = (((long)alpha) << 24);
            if (m_nTransitionInType == eTransitionType_White)
                color |= 0x00FFFFFF;
            
            Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, color);
        }
    }
    
	public void onDestroy()
	{
		readyForClose = false;
	}// end of onDestroy() method

    public void onUpdate(int timeMS)
	{
		lifeTime += timeMS;
        // Only a running transition advances; -1 stays idle.
        if (m_nTransitionCurrentTime >= 0)
            m_nTransitionCurrentTime = m_nTransitionCurrentTime + timeMS;
            
        // Animation time advances in every phase, including idle.
        m_nCurrentAnimationTime = m_nCurrentAnimationTime + timeMS;
        if (m_nCurrentAnimation == UIScreen.eAnimation_In)
        {
            // Once the in phase reaches its length the screen switches to idle, which resets the
            // time to 0.
            if (m_nCurrentAnimationTime >= m_nInAnimationTime)
                StartAnimationIdle();
        }
        else if (m_nCurrentAnimation == UIScreen.eAnimation_Idle)
        {
        }
        else if (m_nCurrentAnimation == UIScreen.eAnimation_Out)
        {
            // The out phase is held at its end rather than left, so IsAnimationOutOver stays true.
            if (m_nCurrentAnimationTime >= m_nOutAnimationTime)
                m_nCurrentAnimationTime = m_nOutAnimationTime;
        }
        
		// Controls update after the screen's own timers.
		int count = controllsVector.size(); 
		for (int i = 0; i < count; i++)
			controllsVector.elementAt(i).update(timeMS);
	}// end of onUpdate(int) method
    
};// end of UIScreen class
