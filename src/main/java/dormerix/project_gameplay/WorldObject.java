/*
 * Builds one placed map object from its stream data and a shared template, then moves and animates
 * it each frame. Load reads the position and two edit strings from the stream, copies size,
 * animation and behaviour settings from the template in TmpWorldObjectsDataBase, chooses the
 * texture names and loads both textures. Render advances horizontal drift, picks the current frame
 * and hands the object to CGEngineRenderer. Objects with a collision ID of 0 or more play a
 * one-shot animation started by StartOneAnim, and all others loop continuously.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldObject
{
    private static final String PUZZLE_LEVEL_BACKGROUND_4 = "lvl4_bg";
    private static final String PUZZLE_LEVEL_BACKGROUND_3 = "lvl3_bg";
    private static final String PUZZLE_LEVEL_BACKGROUND_2 = "lvl2_bg";
    private static final String PUZZLE_LEVEL_BACKGROUND_1 = "lvl1_bg";
    private static final int PUZZLE_LEVEL_NUMBER_INDEX = 2;

    /**
     * Levels 1 to 15 keep the lvl1_bg textures, 16 to 30 use lvl2_bg, 31 to 45 use lvl3_bg, and
     * levels above 45 use lvl4_bg.
     */
    private static final int PUZZLE_LEVEL_THIRD_LIMIT = 45;
    private static final int PUZZLE_LEVEL_SECOND_LIMIT = 30;
    private static final int PUZZLE_LEVEL_FIRST_LIMIT = 15;
    private static final CharSequence PUZZLE_LEVEL_CHAR_SEQUENCE = "puzzle_level_";

    public int Load(DataInputStream dis, int objectID, String map) throws IOException
    {
    	// HEADER    	
    	TmpWorldObject obj = TmpWorldObjectsDataBase.GetByID(objectID);
    	if( obj == null)
    	{
    		System.out.println("ERROR: Bad object ID ("+objectID+")");
    	}

	    m_fX = dis.readInt();
	    m_fY = dis.readInt();   	
	    
	    // Each edit string is an int length followed by that many bytes, one char per byte. A
	    // length of zero or less gives an empty string.
	    char []ch;
	    int len = dis.readInt();
	    if(len>0)
	    {
	    	ch = new char[len];
	    	for(int j = 0; j < len; j++)
		    {
		        byte bByte = dis.readByte();
		        ch[j] = (char)bByte;
		    }
	    	m_arrEditParam[0] = new String(ch);
	    }else m_arrEditParam[0] = new String("");
	    
	    len = dis.readInt();
	    if(len>0)
	    {
	    	ch = new char[len];
		    for(int j = 0; j < len; j++)
		    {
		        byte bByte = dis.readByte();
		        ch[j] = (char)bByte;
		    }
	    	m_arrEditParam[1] = new String(ch);
	    }else m_arrEditParam[1] = new String("");
        
	    // BODY
	    m_TextureName = new String[2];
	    m_TextureName[0] = obj.m_szTextureName;
	    m_TextureName[1] = obj.m_szTexture2Name;


        // puzzle levels pick their background set from the level number in the map file name
        if (map.contains(PUZZLE_LEVEL_CHAR_SEQUENCE)) {
            // The name is split on underscores and dots, and the third part is parsed:
            // "puzzle_level_37.bin" gives 37, which selects lvl3_bg. If that part is not a number,
            // parseInt throws NumberFormatException, and it propagates out of Load.
            int levelNumber = Integer.parseInt(map.split("_|\\.")[PUZZLE_LEVEL_NUMBER_INDEX]);
            if (levelNumber > PUZZLE_LEVEL_THIRD_LIMIT) {
                m_TextureName[0] = obj.m_szTextureName.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_4);
                m_TextureName[1] = obj.m_szTexture2Name.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_4);
            } else if (levelNumber > PUZZLE_LEVEL_SECOND_LIMIT) {
                m_TextureName[0] = obj.m_szTextureName.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_3);
                m_TextureName[1] = obj.m_szTexture2Name.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_3);
            } else if (levelNumber > PUZZLE_LEVEL_FIRST_LIMIT) {
                m_TextureName[0] = obj.m_szTextureName.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_2);
                m_TextureName[1] = obj.m_szTexture2Name.replace(PUZZLE_LEVEL_BACKGROUND_1, PUZZLE_LEVEL_BACKGROUND_2);
            }
        }

        m_fW = obj.m_fW;
	    m_fH = obj.m_fH;
	    m_nM = obj.m_nMirrored;
	    m_nAnimSize = obj.m_nAnimSize;
	    m_nAnimGridX = obj.m_nAnimGridX;
	    m_nAnimGridY = obj.m_nAnimGridY;
	    m_nAnimFrameTime = obj.m_nAnimFrameTime;
	    m_nAnimStopDelay = obj.m_nAnimStopDelay;
	    m_nStartFrame = 0;
	    // A positive template start frame gives a random start frame bounded by m_nAnimSize, so
	    // looping copies of one template run out of step.
	    if(obj.m_nStartFrame > 0){
            m_nStartFrame = RandSync.nextInt(m_nAnimSize);
        }
	    m_fMoveByX = obj.m_fMoveByX;
	    m_nCollisionID = obj.m_nCollisionID;
	    m_nHideCollisionObject = obj.m_nHideCollisionObject;
	    m_nStayOnLastFrame = obj.m_nStayOnLastFrame;		    
	    
	    for(int i=0; i<5; i++)
	    {
	    	m_arrParams[i] = obj.m_arrParams[i];
	    }
	    
	    // init attributes	  
        m_Texture = new CGTexture[2];
        
        String texPath;
        texPath="/gameplay/"+m_TextureName[0];
        m_Texture[0] = TextureManager.CreateFilteredTexture(texPath);

        texPath="/gameplay/"+m_TextureName[1];
        m_Texture[1] = TextureManager.CreateFilteredTexture(texPath);
    
        // swap mirror modes 1 and 2, map anything else non-zero to 3
        if(m_nM != 0)
        {
            if(m_nM == 1)
            {
                m_nM = 2;
            }
            else if(m_nM == 2)
            {
                m_nM = 1;
            }
            else
            {
                m_nM = 3;
            }
        }
        else
        {
            m_nM = 0;
        }
        
        // Random offset into the looping animation's clock, so objects loaded together do not all
        // show the same frame.
        m_nCurrentTime =  (RandSync.nextInt() % 1000);
        	        
        // Frame size is the texture size divided by the grid: a 512 by 256 sheet in a 4 by 2 grid
        // gives 128 by 128 frames. The first texture is measured, or the second if the first is
        // null; single-frame objects keep the default of 0.
        if(m_Texture[0] != null )
        {
            if(m_nAnimSize > 1)
            {
                m_nTextureFrameWidth = m_Texture[0].GetWidth() / m_nAnimGridX;
                m_nTextureFrameHeight = m_Texture[0].GetHeight() / m_nAnimGridY;
            }

        }
        else if(m_Texture[1] != null)
        {
            if(m_nAnimSize > 1)
            {
                m_nTextureFrameWidth = m_Texture[1].GetWidth() / m_nAnimGridX;
                m_nTextureFrameHeight = m_Texture[1].GetHeight() / m_nAnimGridY;
            }
        }

	    return 1;
    }

    public void Render()
    {
	    if(m_fMoveByX!=0)
	    {
		    // Speed is per second, so 30 units at a 40 ms update moves 1.2. Because m_fX is an
		    // int, the compound add truncates: 10 plus 1.2 becomes 11.
		    float moveBy = m_fMoveByX * CGEngine.m_nUpdateDeltaTime / 1000.0f;
		    m_fX += moveBy;
		    // An object drifting right wraps to just off the left edge after it passes 580. An
		    // object drifting left wraps to 580 once it is 100 units past being fully off the left
		    // edge.
		    if(moveBy > 0 && m_fX > 580)
			    m_fX = -m_fW;
		    else
		    if(moveBy < 0 && m_fX < -m_fW-100)
			    m_fX = 580;		    
	    }
	    
    	if(m_nAnimSize > 1)
    	{
		    if(m_nCollisionID >= 0)
		    {
		    	if(m_nStartTime < 0)
		    	{
		    		m_nCurrentFrame = 0;
				    CGEngineRenderer.RenderWorldObject(this);
		    	}
		    	else
		    	{
			 		// The frame is elapsed time divided by frame time: at 40 ms per frame, 130 ms
			 		// gives frame 3.
			 		m_nStartTime += CGEngine.m_nUpdateDeltaTime;
		    		m_nCurrentFrame = m_nStartTime / m_nAnimFrameTime;
		    		if(m_nCurrentFrame < m_nAnimSize)
		    		{		    			
					    CGEngineRenderer.RenderWorldObject(this);
		    		}
		    		else // anim time end
		    		{
		    			// Without stay-on-last-frame, the animation returns to idle on frame 0 and
		    			// waits for the next StartOneAnim. With it, the last frame is held while
		    			// the start time keeps growing.
		    			if(m_nStayOnLastFrame == 0)
		    			{
		    				m_nCurrentFrame = 0;
		    				m_nStartTime = -1;
                            CGEngineRenderer.RenderWorldObject(this);
		    			}
		    			else
		    			{
		    				m_nCurrentFrame = m_nAnimSize-1;
		    				CGEngineRenderer.RenderWorldObject(this);
		    			}
		    		}
		    	}
	    	}
		    else
		    {     	
		        m_nCurrentTime += 	CGEngine.m_nUpdateDeltaTime;		
		        // The loop is m_nAnimSize frames followed by m_nAnimStopDelay pause frames. With 4
		        // frames, a delay of 2 and 40 ms per frame, time 180 gives 4, which falls in the
		        // pause and shows frame 3; time 250 gives 6, which wraps to frame 0.
		        m_nCurrentFrame = (m_nCurrentTime / m_nAnimFrameTime)+m_nStartFrame;                
		        m_nCurrentFrame = m_nCurrentFrame % (m_nAnimSize+m_nAnimStopDelay);		        
		        if(m_nCurrentFrame< m_nAnimSize)
		        {		        	
                    CGEngineRenderer.RenderWorldObject(this);
		        }
		        else
		        {		  
		            m_nCurrentFrame = m_nAnimSize-1;
                    CGEngineRenderer.RenderWorldObject(this);
		        }     	    	
		    }
    	}
    	else
    	{
            CGEngineRenderer.RenderWorldObject(this);
    	}    
    }
    
    public boolean GetHideCollisionObject()
    {
    	return (m_nHideCollisionObject>0);
    }
    
    public void StartOneAnim()
    {
    	// A one-shot animation that holds its last frame cannot be restarted once it has moved
    	// past frame 0. Otherwise the timer restarts from 0.
    	if(m_nStayOnLastFrame>0 && m_nCurrentFrame>0) return;
    	m_nStartTime=0;
    }

    // DATA
    public int id = 1;
	public int m_fX;
	public int m_fY;
    public int m_fW;
    public int m_fH;
    
    public int m_nM;
    public int m_nTextureFrameWidth;
    public int m_nTextureFrameHeight;
    public int m_nAnimSize = 1;
    public int m_nAnimGridX = 1;
    public int m_nAnimGridY = 1;
    public String []m_TextureName=null;
    public CGTexture m_Texture[]=null;
    
    public int m_nAnimFrameTime = 40;
    public int m_nAnimStopDelay = 0;
    public int m_nStartFrame = 0;
    public int m_nAnimDir = 0;
    public int m_nCurrentTime = 0;
    public int m_nCurrentFrame = 0;
    public int m_nStayOnLastFrame=0;
    
    public float m_fMoveByX = 0.0f;
    /**
     * -1 marks a looping object. A value of 0 or more selects the one-shot animation in Render and
     * is the ID that FindByID matches.
     */
    public int m_nCollisionID = -1;
    public int m_nHideCollisionObject=0;
    /**
     * Stays below zero while the one-shot animation is idle, which shows frame 0; StartOneAnim
     * sets it to 0.
     */
    public int m_nStartTime = -1;
    public float m_arrParams[] =new float[5];
    public String m_arrEditParam[] =new String[2];
    public static int nID=1;
    public int m_nActive = 1;
}
