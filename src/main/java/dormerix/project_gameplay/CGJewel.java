/*
 * Represents one board piece. It loads the shared animation textures once, moves a piece toward
 * its target cell at a fixed pixel speed, and runs its idle, special and select animation timers
 * on each frame. Initialize must run before any piece is rendered, because it creates every
 * texture table, and RandColor must run before GetColorForType returns distinct values. A piece
 * registers itself in CGEngine.m_Board whenever it gets a target. Step reads the shared CGBoard
 * rotation, origin and camera values to place rotating pieces and their particle effects, and
 * Render picks the straight or rotating renderer by the -1000 radius sentinel.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

public class CGJewel
{
    // const
    private static final float   	MIN_ANIMATION_DELAY = 5.0f;
    private static final float   	MAX_ANIMATION_DELAY = 30.0f;
    private static final int   		MAX_ANIMATION_DELAY_DIVISOR = 100;
    
    // Types.
    public static int   eType_Unvisible = 100;
    
    // member
    public static float m_fPixelsPerSec = 2400.0f;
    public static float m_fPixelsPerSecBoard = 800.0f;
    public float        m_fX;
    public float        m_fY;
    public float        m_fTargetX;
    public float        m_fTargetY;
    /**
     * -1000 in both radii is the sentinel for "not rotating". Step and Render branch on it, and a
     * set X radius takes precedence over Y.
     */
    public float        m_fRadiusX;
    public float        m_fRadiusY;
    public float        m_fRotateX;
    public float        m_fRotateY;
    public float		frameOfAnim = 0.f;
    public float		frameOfAnimSpecial = 0.f;
    private float		animationDelay;
    /**
     * 0 means idle; Step advances frameOfAnim only for types 1 to 3.
     */
    public int			jewelAnimationType = 0; //1 = FULL ANIMATION; 2 = DOWN; 3 = UP
    public int          m_nType = -1;
    public int          m_nSpecial = 0;
    public boolean      m_bSpecialActive = true;
    public boolean      m_bActive = true;
    public boolean      m_bToDestroy = false;
    public int          m_nDestroyDelay = 0;
    public int          m_nScore = 0;
    public int          m_nDestroyCounter = 0;
    public int          m_nSelectCounter = 0;
    public boolean      m_bOnBoard = false;
    public boolean		isSelectAnimation;
    /**
     * Countdown in milliseconds. Step decrements it only while it is above 0, so the initial -1
     * never fires.
     */
    public int       	m_nStartAnimation = -1;
    /**
     * Countdown in milliseconds, where 0 means not yet armed; the next Step draws a fresh delay.
     */
    public int			m_nSpecialStartAnimation = 0;
    public CGDynamicObj dynamic = null;
    public CGDynamicObj specialDynamic = null;
    public boolean      m_bSelect = false;
    
    // Colors
    private static int[] m_arrRandColor = new int[6];
        
    // member static
    public static int   NUM_JEWEL_COLORS = 7;
    public static int   NUM_FRAME_ANIM_JEWEL = 10;
    public static int   NUM_FRAME_ANIM_JAR = 1;
    public static int   NUM_FRAME_ANIM_SELECT_JEWEL = 10;
    public static int   NUM_JEWEL_SPECIAL = 13;
    public static int   NUM_POWERUP_SPECIAL = 5;
    public static int   NUM_FRAME_ANIM_SPECIAL = 8;
    
    /**
     * Tables indexed [type][frame]; all stay null until Initialize runs.
     */
    static CGTexture[][] m_animTextures;
    static CGTexture[][] m_animSelectTextures;
    static CGTexture[][] m_jarTextures;
    static CGTexture[] m_jarGlowTextures;
    static CGTexture[][] m_specialTextures;
    static CGTexture[][] m_shadowTextures;
    
    static boolean FIRST_TIME_ANIM = true;
    
    public static void Initialize()
    {   
    	// Rows 0-6 hold the colour jewels and rows 7 onward the specials, 20 rows in all.
    	m_animTextures = new CGTexture[NUM_JEWEL_COLORS + NUM_JEWEL_SPECIAL][NUM_FRAME_ANIM_JEWEL];
    	m_animSelectTextures = new CGTexture[NUM_JEWEL_COLORS][NUM_FRAME_ANIM_SELECT_JEWEL];
    	m_jarTextures = new CGTexture[NUM_JEWEL_COLORS][NUM_FRAME_ANIM_JAR];
    	m_jarGlowTextures = new CGTexture[NUM_FRAME_ANIM_JEWEL];
    	m_specialTextures = new CGTexture[NUM_POWERUP_SPECIAL][NUM_FRAME_ANIM_SPECIAL];
    	m_shadowTextures = new CGTexture[NUM_JEWEL_COLORS + NUM_JEWEL_SPECIAL][1];
    	
    	// normal jewels
        for (int i = 0; i < NUM_JEWEL_COLORS; i++)
        {
        	for (int j = 0; j < NUM_FRAME_ANIM_JEWEL; j++)
        	{
	        	m_animTextures[i][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_" + (i + 1) + "_" + (j + 1) + ".png");
	        	// For j = 0 the fallback reads the same slot, so a missing first frame stays null.
	        	if(m_animTextures[i][j] == null){
	        		m_animTextures[i][j] = m_animTextures[i][0]; // if the j image is not found, load image 0
	        	}
        	}
        	for (int j = 0; j < NUM_FRAME_ANIM_SELECT_JEWEL; j++)
        	{
	        	// Select frames use the file numbers after the normal frames, 11 to 20 with the
	        	// current counts.
	        	m_animSelectTextures[i][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_" + (i + 1) + "_" + (NUM_FRAME_ANIM_JEWEL + j + 1) + ".png");
        	}
        	for (int j = 0; j < NUM_FRAME_ANIM_JAR; j++)
        	{
	            m_jarTextures[i][j] = TextureManager.AddTexture("/gameplay/jewel/jar_" + (i + 1) + ".png");
        	}
        	for (int j = 0; j < 1; j++)
        	{
	            m_shadowTextures[i][j] = TextureManager.AddTexture("/gameplay/jewel/shadow_" + (i + 1) + "_" + (j + 1) + ".png");
        	}
        }
        
        for (int j = 0; j < NUM_FRAME_ANIM_JEWEL; j++)
        {
        	 // The glow frames come from the seventh colour's jewel files.
        	 m_jarGlowTextures[j] = TextureManager.AddTexture("/gameplay/jewel/jewel_7_" + (j + 1) + ".png");
        }
        
        for (int i = 0; i < NUM_POWERUP_SPECIAL; i++){
        	for (int j = 0; j < NUM_FRAME_ANIM_SPECIAL; j++)
        	{
				m_specialTextures[i][j] = TextureManager.AddTexture("/gameplay/explosion/" + (i+1) + "_" + (j+1) + ".png");
        	}
        }

        // Rows 7 to 18 line up with the eSpecial_ values (7 bomb, 13 obstacle frames for NavyBlue,
        // 14 jewel_8 frames for Special1). Row 19 (eSpecial_Empty) is never filled, and only rows
        // 13 and 14 get shadows beyond the colours.
        for (int j = 0; j < NUM_FRAME_ANIM_JEWEL; j++)
        {
            // specials
            m_animTextures[NUM_JEWEL_COLORS][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
            m_animTextures[NUM_JEWEL_COLORS + 1][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_color.png");
            m_animTextures[NUM_JEWEL_COLORS + 2][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_destroy.png");
            m_animTextures[NUM_JEWEL_COLORS + 3][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_rand.png");
            m_animTextures[NUM_JEWEL_COLORS + 4][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_star.png");
            m_animTextures[NUM_JEWEL_COLORS + 5][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_destroy.png");
            m_animTextures[NUM_JEWEL_COLORS + 6][j] = TextureManager.AddTexture("/gameplay/jewel/obstacle_" + (j + 1) + ".png");
            m_shadowTextures[NUM_JEWEL_COLORS + 6][0] = TextureManager.AddTexture("/gameplay/jewel/shadow_9_1.png");
            m_animTextures[NUM_JEWEL_COLORS + 7][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_8_" + (j + 1) + ".png");
            m_shadowTextures[NUM_JEWEL_COLORS + 7][0] = TextureManager.AddTexture("/gameplay/jewel/shadow_8_1.png");

            // Powerup animation
            m_animTextures[NUM_JEWEL_COLORS + 8][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
            m_animTextures[NUM_JEWEL_COLORS + 9][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
            m_animTextures[NUM_JEWEL_COLORS + 10][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
            m_animTextures[NUM_JEWEL_COLORS + 11][j] = TextureManager.AddTexture("/gameplay/jewel/jewel_bomb.png");
        }
    }
    
    public static void RandColor()
    {
        boolean bNoDup;
        // Rejection sampling: each slot redraws until it differs from every earlier slot, so the
        // six entries end up mutually distinct.
        for (int i = 0; i < 6; i++)
        {
            do
            {
                bNoDup = true;
                m_arrRandColor[i] = RandSync.nextInt(6);

                // make sure we don't duplicate
                for (int j = 0; j < i; j++)
                {
                    if (m_arrRandColor[j] == m_arrRandColor[i])
                    {
                        bNoDup = false;
                        break;
                    }
                }
            }
            while (!bNoDup);
        }
    }
    
    /**
     * Valid only for nType 0 to 5, the size of the colour table; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int GetColorForType(int nType)
    {
    	return m_arrRandColor[nType];
    }
        
    // methods 
    public void Init(int nType, float x, float y)
    {
        m_fX = m_fTargetX = x;
        m_fY = m_fTargetY = y;
        m_nType = nType;
        // Marks the piece as not rotating, so Step moves it in a straight line.
        m_fRadiusX = -1000.0f;
        m_fRadiusY = -1000.0f;
        m_bOnBoard = false;
        
        // Java's % keeps the sign of the left operand, so only positive odd draws give true.
        isSelectAnimation = (RandSync.nextInt() % 2 == 1);
        // The first delay lies between 0 and 29.7 s. A draw of 0 leaves it at 0, and Step's idle
        // timer only runs while the delay is positive.
        animationDelay = RandSync.nextInt(MAX_ANIMATION_DELAY_DIVISOR)*MAX_ANIMATION_DELAY/MAX_ANIMATION_DELAY_DIVISOR;
    }
    
    public void SetTargetY(float fy)
    {
    	// Starts an 80 ms countdown that Step runs once the piece has reached its new target, then
    	// plays the full animation.
    	m_nStartAnimation = 80;
        m_fTargetY = fy;
        // The board cell comes from the target rather than the current position, so the piece owns
        // its destination cell while it is still moving.
        CGEngine.m_Board.m_Board[GetBoardX()][GetBoardY()] = this;
    }
    
    public void SetTarget(float fx, float fy)
    {
    	m_nStartAnimation = 80;
        m_fTargetX = fx;
        m_fTargetY = fy;
        CGEngine.m_Board.m_Board[GetBoardX()][GetBoardY()] = this;
    }
    
    public void Step(int nExecutionTime)
    {
    	// Straight movement: each axis approaches its target by the same step and is clamped
    	// exactly onto it.
    	if (m_fRadiusX == -1000.0f && m_fRadiusY == -1000.0f)
        {
            float fPixelsPerSec;
            if (m_bOnBoard)
                fPixelsPerSec = m_fPixelsPerSecBoard;
            else
                fPixelsPerSec = m_fPixelsPerSec;

            // At 2400 px/s and a 16 ms frame the step is 2400 * 16 / 1000 = 38.4 px.
            float step = (fPixelsPerSec * (float)nExecutionTime) / 1000.0f;
            if (m_fY < m_fTargetY)
            {
                m_fY += step;
                if (m_fY >= m_fTargetY)
                    m_fY = m_fTargetY;
                
            }
            else if (m_fY > m_fTargetY)
            {
                m_fY -= step;
                if (m_fY <= m_fTargetY)
                    m_fY = m_fTargetY;
            }

            if (m_fX < m_fTargetX)
            {
                m_fX += step;
                if (m_fX > m_fTargetX)
                    m_fX = m_fTargetX;
            }
            else if (m_fX > m_fTargetX)
            {
                m_fX -= step;
                if (m_fX < m_fTargetX)
                    m_fX = m_fTargetX;
            }

            // After the first arrival, later moves use the slower board speed.
            if (m_fX == m_fTargetX && m_fY == m_fTargetY)
                m_bOnBoard = true;
        }
        else
        {
            // Rotating pieces get m_fRotateX/Y from their radius, turned by the board's current
            // angle about its centre; m_fX/m_fY are left untouched.
            if (m_fRadiusX != -1000.0f)
            {
                // These are shared static temporaries, overwritten by the next caller.
                VectorF2 v1 = VectorF2.vecTmp1;
                v1.x = m_fRadiusX;
                v1.y = 0;

                VectorF2 v2 = VectorF2.vecTmp2;
                VectorF2.RotateVector(v1, CGBoard.m_fCurrentRotateAngle, v2);

                m_fRotateX = CGBoard.m_fCurrentRotateCenterX + v2.x;
                m_fRotateY = CGBoard.m_fCurrentRotateCenterY + v2.y;
            }
            else if (m_fRadiusY != -1000.0f)
            {
                VectorF2 v1 = VectorF2.vecTmp1;
                v1.x = 0;
                v1.y = m_fRadiusY;

                VectorF2 v2 = VectorF2.vecTmp2;
                VectorF2.RotateVector(v1, CGBoard.m_fCurrentRotateAngle, v2);

                m_fRotateX = CGBoard.m_fCurrentRotateCenterX + v2.x;
                m_fRotateY = CGBoard.m_fCurrentRotateCenterY + v2.y;
            }
        }
    	// Idle animations only run for colour jewels that sit exactly on their target.
    	if(m_nType < NUM_JEWEL_COLORS && IsInBoard()){
			if(animationDelay > 0.0f){
				animationDelay -= nExecutionTime/1000f;
				if(animationDelay <= 0) {
					isSelectAnimation = (RandSync.nextInt() % 2 == 1);
					// Later delays lie between 5 and 29.75 s. For example, a draw of 40 gives 5 +
					// 40 * 25 / 100 = 15 s.
					animationDelay = MIN_ANIMATION_DELAY
							+ (RandSync.nextInt(MAX_ANIMATION_DELAY_DIVISOR)
							* (MAX_ANIMATION_DELAY - MIN_ANIMATION_DELAY) / MAX_ANIMATION_DELAY_DIVISOR);
					StartAnimation();
				}
			}
            // With 16 ms frames, the 80 ms set by SetTarget reaches 0 on the fifth Step.
            if (m_nStartAnimation > 0)
            {
            	m_nStartAnimation -= nExecutionTime;
                if (m_nStartAnimation <= 0)
                {
                	m_nStartAnimation = 0;
                	StartAnimation();
                }
            }
        }
    	float dynamicPosX;
        float dynamicPosY;

        // Effects are placed in screen space: board offset plus board origin minus camera.
        if (dynamic != null || specialDynamic != null)
        {
            dynamicPosX = m_fX + CGBoard.m_fStartX - CGEngine.m_fCameraPosX;
            dynamicPosY = m_fY + CGBoard.m_fStartY - CGEngine.m_fCameraPosY;
        }
        else
        {
            dynamicPosX = 0;
            dynamicPosY = 0;
        }

        if (dynamic != null)
        {
            if (dynamic.IsStoped())
            {
                // A finished effect is unregistered and dropped so that no stopped object stays in
                // the current dynamics list.
                CGDynamicObj.RemoveFromCurrentDynamics(dynamic,(char) 0);
                dynamic = null;
            }
            else
            {
            	dynamic.SetPosition(dynamicPosX, dynamicPosY, 0);
            }
        }
    	// Special1 pieces, and pieces with a destroy count, play the full animation after a random
    	// 500 to 5499 ms idle wait.
    	if(m_nType == eSpecial_Special1 || m_nDestroyCounter>0) if(jewelAnimationType == 0){
    		if(m_nSpecialStartAnimation == 0)m_nSpecialStartAnimation = 500 + RandSync.nextInt(5000);
    		else{
    			m_nSpecialStartAnimation = m_nSpecialStartAnimation - nExecutionTime;
	        	if(m_nSpecialStartAnimation <= 0){
	        		m_nSpecialStartAnimation = 0;
	        		jewelAnimationType = 1;
	        		frameOfAnim = 0;
	        	}
    		}
        }
        // NavyBlue waits 5000 to 19999 ms, then picks type 1 (frames 0-5) or type 2 (starting at
        // frame 5).
        if (m_nType == eSpecial_NavyBlue)if(jewelAnimationType == 0){//Navy Blue animation
        	if(m_nSpecialStartAnimation == 0)m_nSpecialStartAnimation = 5000+RandSync.nextInt(15000);
        	else{
	        	m_nSpecialStartAnimation = m_nSpecialStartAnimation - nExecutionTime;
	        	if(m_nSpecialStartAnimation <= 0){
	        		m_nSpecialStartAnimation = 0;
	        		jewelAnimationType = RandSync.nextInt(2)+1;
	        		if(jewelAnimationType == 1){
		        		frameOfAnim = 0;
	        		}else {
	        			frameOfAnim = 5;
	        		}
	        	}
        	}
        }
        // Clamped so that the delay never goes negative.
        if (m_nDestroyDelay > 0)
        {
            m_nDestroyDelay -= nExecutionTime;
            if (m_nDestroyDelay < 0)
                m_nDestroyDelay = 0;
        }
        if(m_nSpecial > 0){
        	// Special frames advance one per 100 units of ApplicationData.m_deltaTime, rather than
        	// nExecutionTime, and wrap at frame 7.
        	frameOfAnimSpecial += ApplicationData.m_deltaTime	/ 100.0f;
	        if (frameOfAnimSpecial >= NUM_FRAME_ANIM_SPECIAL - 1){
	            frameOfAnimSpecial = 0;
	            isSelectAnimation = false;
	        }
        }
        
        // NavyBlue splits its frames: type 1 plays 0 to 5 at 66 units per frame, and type 2 plays
        // from 5 to 9 at 200 units per frame.
        if(m_nType == eSpecial_NavyBlue){
        	if(jewelAnimationType == 1) {
	        	frameOfAnim += ApplicationData.m_deltaTime	/ 66.0f;
		        if (frameOfAnim >= 5){
		            frameOfAnim = 0;
		            jewelAnimationType = 0;
		            isSelectAnimation = false;
		        }
        	}
        	if(jewelAnimationType == 2) {
	        	frameOfAnim += ApplicationData.m_deltaTime	/ 200.0f;
		        if (frameOfAnim >= NUM_FRAME_ANIM_JEWEL - 1){
		            frameOfAnim = 0;
		            jewelAnimationType = 0;
		            isSelectAnimation = false;
		        }
        	}
        }else{
        	if(jewelAnimationType == 1) {
	        	// At a deltaTime of 16, each call adds about 0.24 frames, so frames 0 to 9 take
	        	// about 37 calls.
	        	frameOfAnim += ApplicationData.m_deltaTime	/ 66.0f;
	        	if (frameOfAnim >= NUM_FRAME_ANIM_JEWEL - 1){
	        		frameOfAnim = 0;
	        		jewelAnimationType = 0;
	        		isSelectAnimation = false;
	        	}
        	}
        	if(jewelAnimationType == 2) {
	        	frameOfAnim += ApplicationData.m_deltaTime	/ 66.0f;
	        	// The down animation stops at frame 3 and keeps type 2 until StartAnimationUp or
	        	// another start replaces it.
	        	if (frameOfAnim >= 3){
		            frameOfAnim = 3;
		            jewelAnimationType = 2;
	        	}
        	}
        	// The up animation continues from frame 3, where the down animation holds, and returns
        	// to idle at the end.
        	if(jewelAnimationType == 3) {
	        	frameOfAnim += ApplicationData.m_deltaTime	/ 66.0f;
	        	if (frameOfAnim >= NUM_FRAME_ANIM_JEWEL - 1){
		            frameOfAnim = 0;
		            jewelAnimationType = 0;
		            isSelectAnimation = false;
	        	}
        	}
        }
    }
    
    public void AddDynamic(String strDynamicName)
    {
        // Drops any previous effect first, so each jewel registers at most one dynamic.
        CGDynamicObj.RemoveFromCurrentDynamics(dynamic,(char) 0);
        dynamic = null;

        dynamic = CGDynamicObj.CreateDynamicObject(strDynamicName, 0);
        if (dynamic != null)
        {
        	dynamic.SetPosition(m_fX + CGBoard.m_fStartX - CGEngine.m_fCameraPosX,
                             m_fY + CGBoard.m_fStartY - CGEngine.m_fCameraPosY, 0);
            CGDynamicObj.AddToCurrentDynamics(dynamic);
        }
    }
    
    /**
     * Unregisters and drops both effects; callers should use this before discarding a piece with
     * live effects.
     */
    public void DestroyDynamic()
    {
        CGDynamicObj.RemoveFromCurrentDynamics(dynamic,(char) 0);
        dynamic = null;
        CGDynamicObj.RemoveFromCurrentDynamics(specialDynamic,(char) 0);
        specialDynamic = null;
    }
         
    public void Render()
    {
        // Types 100 and above draw nothing and keep their select counter.
        if (m_nType >= eType_Unvisible)
            return;

        if (m_fRadiusX == -1000.0f && m_fRadiusY == -1000.0f)
            CGEngineRenderer.RenderJewel(this);
        else
        	CGEngineRenderer.RenderRotateJewel(this);

        // The select counter is cleared after each draw, so it only holds what was added since the
        // last render.
        m_nSelectCounter = 0;
    }

    int GetBoardX()
    {
    	// Integer division of the truncated target by the truncated cell size; for example, 150 /
    	// 60 gives column 2. The cell size must truncate to a non-zero value.
    	return (int)(m_fTargetX) / (int)CGBoard.m_fSize;
    }

    int GetBoardY()
    {
        return (int)(m_fTargetY) / (int)CGBoard.m_fSize;
    }

    boolean IsInBoard()
    {
        // Exact float equality holds because Step clamps each coordinate onto its target.
        return m_fX == m_fTargetX && m_fY == m_fTargetY;
    }
    // some specials
    public static int   eSpecial_Bomb = 7;
    /**
     * The special types follow the seven colour indices, matching the texture rows built by
     * Initialize.
     */
    public static int   eSpecial_Color = 8;
    public static int   eSpecial_Destroyer = 9;
    public static int   eSpecial_Random = 10;
    public static int   eSpecial_Star = 11;
    public static int   eSpecial_NoActive = 12;
    public static int 	eSpecial_NavyBlue = 13;
    public static int 	eSpecial_Special1 = 14;
    public static int 	eSpecial_Special2 = 15;
    public static int 	eSpecial_Special13 = 16;
    public static int 	eSpecial_Special14 = 17;
    public static int 	eSpecial_Special15 = 18;
    public static int 	eSpecial_Empty = 19;
	/**
	 * The full animation: Step plays frames 0 to the last and then returns to idle.
	 */
	public void StartAnimation() {
		jewelAnimationType = 1;
		frameOfAnim = 0;
	}
	
	public void StartAnimationDown() {
		jewelAnimationType = 2;
		frameOfAnim = 0;
	}
	
	/**
	 * Starts at frame 3 to continue from where StartAnimationDown holds.
	 */
	public void StartAnimationUp() {
		jewelAnimationType = 3;
		frameOfAnim = 3;
	}

	/**
	 * While idle, each call starts the full animation only on a random hit. Once it is running,
	 * frames advance at deltaTime / 33, twice as fast as the in-game rate.
	 */
	public void RenderAnimationWhenLvlStarts(CGJewel jewel) {
		if(jewelAnimationType == 0) {
			// The remainder lies between -2499 and 2499, and only 101 to 104 trigger the
			// animation.
			int nRand = RandSync.nextInt()%2500;
			if(nRand>100 && nRand<105) {
				jewelAnimationType = 1;
				frameOfAnim = 0;
			}
		}else{
        	frameOfAnim += ApplicationData.m_deltaTime	 / 33.0f;
	        if (frameOfAnim >= NUM_FRAME_ANIM_JEWEL - 1){
	            frameOfAnim = 0;
	            jewelAnimationType = 0;
	        }
		}
	}

}
