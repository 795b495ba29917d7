/*
 * Runs one match-3 level as shared static state. Load1 fits the 480x800 engine area to the screen,
 * and Load2 resets the per-level counters and builds a fresh CGBoard. Each frame, Update splits
 * elapsed time into steps of at most 30 ms. Each step checks the mode's win or lose rules and
 * advances the board, hit effects and gift scores. A win or loss sets m_bGameOver, and
 * HandleGameOver then waits out a delay before it switches to the matching score screen. Render
 * draws the board and overlays only while no modal screen is open.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.PuzzleScoreScreen;
import dormerix.project_gui.SequenceScoreScreen;
import dormerix.project_gui.TaskCompletedScreen;

import java.io.DataInputStream;

public class CGEngine
{
	
	
	/////////////////////////////////////////////////LEVELS CREATE VARIABLES//////////////////////////////////////////////////////////////
	
	// game modes
	public static final int eGameMode_Story			 = 1;	
	public static final int eGameMode_Survival		 = 2;
	public static final int eGameMode_Sequence		 = 3;
	public static final int eGameMode_Puzzle 		 = 4;
	public static final int eGameMode_DigDown    	 = 5;
	public static final int eGameMode_Mushrooms 	 = 6;
	public static final int eGameMode_GreySlimes 	 = 7;
	public static final int eGameMode_CapturedItem 	 = 8;
	public static final int eGameMode_AllDiamondsDown= 9;
	public static final int eGameMode_ReachTheScore	 = 10;
	public static final int eGameMode_PrepareRecipe	 = 11;
	
	public static final int eGameWorld_1			 = 0;
	public static final int eGameWorld_2			 = 1;
	public static final int eGameWorld_3			 = 2;
	
	/**
	 * The three worlds of 15 levels each account for the 45 entries in each story-level table
	 * below.
	 */
	public static final int eLevelsPerWorld			 = 15;
	public static boolean m_bStartNext				 = false;
	
	public static int m_nGameMode =	eGameMode_Story;
	
	
	public static int m_nCurrentWorld			 = eGameWorld_1;		//Current World 
	public static int m_nCurrentStoryLevel;		 						//Current Story Level
	public static int m_nSurvivalLevel 			 = -1;	 				//Current Survival Level
	
	// power-ups
	public static final int e_max_num_powerups = 5;
	public static final int e_power_up_multi_point = 0;
	public static final int e_power_up_free_time = 1;
	public static final int e_power_up_big_bombs = 2;
	public static final int e_power_up_random16 = 3;
	public static final int e_power_up_special_gem = 4;
	
	
	// level boosters
	public static final int eBoost_3Moves		= 0;
	public static final int eBoost_SuperDiamond	= 1;
	public static final int eBoost_OneColorLess = 2;
	
	/**
	 * An entry equal to 1 marks the booster at that index as selected, and isBoostActive tests
	 * only for that value.
	 */
	public static int m_nSelectedBoosts[] = {-1, -1, -1};

	//score for moves for puzzle level
	public static int[] m_arrStoryLevelScoreNeeded  = 
	{ 
		180 , 250 , 300 , 340 , 390 , //level 1 to 5 
		450 , 480 , 500 , 530 , 550 , //level 6 to 10
		570 , 600 , 610 , 620 , 650 , //level 11 to 15
		700 , 750 , 800 , 850 , 900 , //level 16 to 20
		950, 1000 , 1050 , 1100 , 1150, //level 21 to 25
		1200, 1400 , 1800 , 1850 , 1900, //level 26 to 30
		2000, 2050, 2100 , 2150 , 2200, //level 31 to 35
		2250, 2300 , 2350 , 2400 , 2450, //level 36 to 40
		2500, 2550, 2600 , 2650 , 2700, //level 41 to 45
		
	};
	
	//max moves for puzzle level, set to ONLY EVEN values
	public static int[] m_arrStoryLevelMaxMoves  = 
	{ 
		16, 16, 18, 18, 20, //level  1 to 5
		20, 22, 22, 24, 24, //level  6 to 10
		26, 26, 28, 28, 30, //level 11 to 15
		30, 30, 32, 32, 34, //level 16 to 20
		34, 36, 36, 38, 38, //level 21 to 25
		40, 40, 42, 42, 44, //level 26 to 30
		44, 46, 46, 48, 50, //level 31 to 35
		50, 52, 52, 54, 54, //level 36 to 40
		56, 56, 58, 58, 60, //level 41 to 45
	};
	

	//time values for puzzle level , in seconds
	public static int[] m_arrStoryLevelTime =
	{
	 	6, 6, 7, 7, 8, //level 1 to 5
		8, 9, 9, 10, 10, //level 6 to 10
		11, 11, 12, 12, 10, //level 11 to 15
		25, 25, 30, 30, 35, //level 16 to 20
		35, 40, 40, 45, 45, //level 21 to 25
		50, 50, 55, 55, 55, //level 26 to 30
		25, 25, 30, 30, 35, //level 31 to 35
		40, 40, 45, 45, 45, //level 36 to 40
		50, 50, 55, 55, 60, //level 41 to 45
	 };
	
	/**
	 * Holds -1 for most levels and a value from 0 to 4 at five levels, arranged like the other
	 * tables as nine rows of five.
	 */
	public static int[] m_arrStoryLevelUnlockSpecialJewel  = 
	{ 
		-1, 0, -1, -1, -1, //level  1 to 5 
		1, -1, -1, -1, -1, //level  6 to 10
		-1, 2, -1, -1, -1, //level 11 to 15
		-1, -1, -1, 3, -1, //level 16 to 20
		-1, -1, 4, -1, -1, //level 21 to 25
		-1, -1, -1, -1, -1, //level 26 to 30
		-1, -1, -1, -1, -1, //level 31 to 35
		-1, -1, -1, -1, -1, //level 36 to 40
		-1, -1, -1, -1, -1, //level 41 to 45
 	};	
	
	
	//number of jewels per level for puzzle level
	public static int[] m_arrNumberOfJewelPerLvl  = 
	{ 
		5,  5,  5, 5, 5, //level 1 to 5 
		5, 5, 5, 5, 5, //level 6 to 10
		5, 5, 5, 5, 5, //level 11 to 15
		6, 6, 6, 6, 6, //level 16 to 20
		6, 6, 6, 6, 6, //level 21 to 25
		6, 6, 6, 6, 6, //level 26 to 30
		7, 7, 7, 7, 7, //level 31 to 35
		7, 7, 7, 7, 7, //level 36 to 40
		7, 7, 7, 7, 7, //level 41 to 45
 	};	
	
	public static int m_nCurrentLevelScoreNeeded = 60;
	
	public static int m_nCurrentLevelTimeLimit = 60;		//Current Story Level Time Limit
	public static int m_nCurrentLevelTime = 60000;			//Current Story Level Time in msecs
	public static int m_nMovesLeft = -1;		 			//moves left in the current level
	
	public static int m_nMaxSeqMoves = 0;
	
	public static int m_nMaxArcadeLevelMoves = 0;
	
	// survival life line and its drain per second
	public static float m_fLifeLine = 1.0f;
	/**
	 * The current drain rate starts at m_fStartLifeTimeDecPerSec and is moved toward
	 * m_fEndLifeTimeDecPerSec over m_nFromStartToEndInSecs of survival time.
	 */
	public static float m_fCurrentLifeTimeDecPerSec = 0.01f;
	public static float m_fStartLifeTimeDecPerSec = 0.01f;
	public static float m_fEndLifeTimeDecPerSec = 0.4f;
	public static int m_nFromStartToEndInSecs = 600;
	

	public static int m_nViewMode;


	
	
	
	/////////////////////engine variables
	public static CGBoard m_Board;
	
	public static final int mul = 2;
	public static int m_nGameTick = 0;
	
	public static boolean[] m_arrPowerUps = new boolean[e_max_num_powerups];
	
	public static boolean m_bMaxLevelMovesActive = false;
	
	public static boolean m_bGameActive = false;
	
	public static float m_fCameraPosX = 0.0f;
	public static float m_fCameraPosY = 0.0f;

	//globals
	
	public static boolean m_bTouchActive = false;
	public static float   m_StartSelectPointX = -1000000.0f;
	public static float   m_StartSelectPointY = -1000000.0f;
	
	public static float   m_CurrentSelectPointX = -1000000.0f;
	public static float   m_CurrentSelectPointY = -1000000.0f;
	
	public static float   m_fTouchX = -1000000;
	public static float   m_fTouchY = -1000000; 
	
	public static boolean m_bSplashTime = false;
	public static int 	  m_nSplashTimeDelay = 0;
	
	public static float m_fEngineScale = 1.0f;
	
	public static boolean m_bPause = false;
	
	public static boolean m_bGameOver = false;
	public static int GAME_OVER_DELAY = 1200;
	public static int m_nGameOverDelay = 0;
	public static int m_nGameResult = 0;
	
	protected static int m_nUpdateDeltaTime = 0;
	
	public static int m_nEngineTime = 0;

	public static void Load1(DataInputStream dis)
	{
		Destroy();
		
		// Takes the smaller of the two axis scales so the whole 480x800 area fits, then centres
		// it. For example, on a 1080x1920 screen the scales are 2.25 and 2.4, so the scale is
		// 2.25, the X offset is 0 and the Y offset is (1920 - 1800) / 2 = 60.
		float fEngineScaleX = (float)ApplicationData.screenWidth / (float)480;	// engine size is 480x800
		float fEngineScaleY = (float)ApplicationData.screenHeight / (float)800;
		
		if(fEngineScaleX < fEngineScaleY){
			CGEngine.m_fEngineScale = fEngineScaleX;
		}
		else{
			CGEngine.m_fEngineScale = fEngineScaleY;
		}

		CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - CGEngine.m_fEngineScale * 480 ) / 2;
		CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - CGEngine.m_fEngineScale * 800) / 2;
		
	}
	
	public static void Load2(DataInputStream dis)
	{
		
		CGLevelStats.Reset(); 
		
		m_bPause = false;
		
		m_nEngineTime = 0;
		
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		

		m_nUpdateDeltaTime = 0;
		m_bGameActive = true;
		
		// board moves counter
		m_nMovesLeft = m_nMaxSeqMoves;
		
		m_fLifeLine = 1.0f;

		
		//set to some infinite value
		m_nCurrentLevelTime = 100000000;//
		m_nMaxArcadeLevelMoves = 100000000;
		m_nCurrentLevelTimeLimit = 100000000;			
		m_nCurrentLevelScoreNeeded = 100000000;		
		
        // Story and puzzle modes override the m_nMaxSeqMoves value assigned above with the
        // no-limit value.
        if( ( m_nGameMode == eGameMode_Story ) || ( m_nGameMode == eGameMode_Puzzle ) ) // puzzle levels
		{
			m_nMovesLeft = 100000000;		//set to some infinite value
		}	
		
		m_bMaxLevelMovesActive = false;

		m_bGameActive = true;
		m_bTouchActive = false;
		
		m_fTouchX = -1000000;
		m_fTouchY = -1000000; 
		
		 m_StartSelectPointX  = -1000000.0f;
		 m_StartSelectPointY  = -1000000.0f;
		
		 m_CurrentSelectPointX = -1000000.0f;
		 m_CurrentSelectPointY = -1000000.0f;

		CGHit.Reset();
		GiftScore.Reset();
		
		m_nViewMode = 0;
		
		
		m_nGameTick = 0;
		
		
		WorldMap worldmap = ((MyGame)ApplicationData.game).m_WorldMap;
		
		// The old board is destroyed before it is replaced, so state from the previous level does
		// not carry over.
		if (m_Board != null)
		{
			m_Board.Destroy();
		}
		
		// new board
		m_Board = new CGBoard();
		m_Board.Init(worldmap);	

		m_bSplashTime = false; 
	 	m_nSplashTimeDelay = 0;

		m_nExtTime = 0;
		
	}
	
	// always returns 1
	public static int Init()
	{
		Load1(null);
		return 1;		
	}
	
	public static void Update(int diff_time)
	{
		if(m_bGameActive == false)
			return;
		
		m_nUpdateDeltaTime = diff_time;
		// Engine time counts the whole frame even while paused, because the pause test sits inside
		// UpdateInternal.
		m_nEngineTime += diff_time;
		
		final int step_time = 30;
		
		// split long frames into fixed steps plus the remainder
		if ( diff_time > step_time )
		{
			int total_step_time = step_time;
			
			// For a 75 ms frame, this runs steps of 30 and 30, since 90 exceeds 75, followed by a
			// remainder step of 15. A 60 ms frame gives two steps and no remainder. Frames of 30
			// ms or less go through as a single step.
			while ( total_step_time <= m_nUpdateDeltaTime )
			{
				UpdateInternal( step_time );
				
				total_step_time += step_time;
			}
			
			total_step_time = m_nUpdateDeltaTime % step_time;

			if ( total_step_time > 0 )
			{
				UpdateInternal( total_step_time );
			}
		}
		else
		{
			UpdateInternal( diff_time );
		}
		

	}
	
	public static void UpdateInternal(int diff_time)
	{
		
		
		
		m_nViewMode = 0;
		
		if (ApplicationData.isInGameMode() && CGEngine.m_nGameMode == CGEngine.eGameMode_Story)
		{
			if (CGEngine.m_nCurrentStoryLevel >= 15)
			{
				m_nViewMode = 0;
			}
		}
		
		// While paused, neither m_nGameTick nor the board advances, so m_nGameTick counts unpaused
		// steps, not frames.
		if (m_bPause)
			return;
		
		m_nGameTick++;
		
		if(m_bGameActive)
		{
			CheckSuccessLosConditions(diff_time);			
			
			// In survival mode the board freezes once the life line is empty, and
			// CheckSuccessLosConditions then reports the loss.
			if ( m_nGameMode == eGameMode_Survival )
			{
				if ( m_fLifeLine > 0.0f )
				{
					m_Board.Step(diff_time);
				}
			}
			else
			{
				m_Board.Step(diff_time);
			}

			if(m_bMaxLevelMovesActive)
			{
				// The move-limit loss waits until the board is ready and its top-up time has
				// passed TOPUP_DELAY. This lets a final cascade settle before the loss is
				// declared.
				if (CGBoard.m_nMovesCounter >= m_nMaxArcadeLevelMoves && m_Board.IsReady() == true) 
				{
					if (m_Board.m_nTopUpTime > CGBoard.TOPUP_DELAY)
					{
						EventLost(true);
					}
				}
			}
			
			CGHit.StepAll(diff_time);
			GiftScore.StepAll(diff_time);
		}
		
		// Game-over handling runs only after the step's own logic, so a win or loss raised in this
		// step starts its delay countdown in the same step.
		if(m_bGameActive && m_bGameOver && !m_bPause)
		{
			HandleGameOver(diff_time);
		}
	}

	
	
	public static boolean isPowerUpAvailable(int powerUpId){
		return m_arrPowerUps[powerUpId];
	}
	
	public static boolean isBoostActive(int nBoostID)
	{
		// The loop only returns true when i equals nBoostID, so an out-of-range id yields false
		// instead of throwing.
		for (int i = 0; i < m_nSelectedBoosts.length; i++) 
		{
			if (i == nBoostID && m_nSelectedBoosts[i] == 1)
			{
				return true;
			}
				
		}
		
		return false;
	}
	

	public static int POINTS_FOR_JEWEL_DESTROYED_ARCADE = 50;
	
	public static void resetBoostModifications(){
		POINTS_FOR_JEWEL_DESTROYED_ARCADE = 50;
		CGBoard.rangeOfBombJewel = 1;
	}
	
	public static int m_nExtTime = 0;

	///////////////////////////////level SUCCESS/LOSE conditions////////////////////////
	private static void CheckSuccessLosConditions(int diff_time)
	{
		if (m_nGameMode == eGameMode_Story && 
				UIScreen.GetCurrentScreen().GetModalScreen() < 1 )
		{
			// Once no moves are left, the outcome waits until the board has stayed ready for more
			// than 100 ms in a row. Any step with a busy board resets the wait to zero.
			if (m_nMovesLeft <= 0 )
			{
				if (m_Board.IsReady() == true) 
				{
					m_nExtTime += diff_time;
				}
				else
				{
					m_nExtTime = 0;
				}
			
				System.out.println("m_nExtTime = " + m_nExtTime);
				
				if (m_nExtTime > 100)
				{
					resetBoostModifications();
					boolean bWin = false;
					// A needed score of zero or less counts as an automatic win. Otherwise the win
					// requires CGLevelStats.m_nScore to reach the target, and a miss also records
					// the first-map-failed achievement before the loss.
					if (m_nCurrentLevelScoreNeeded > 0)
					{
						if ( m_nCurrentLevelScoreNeeded <= CGLevelStats.m_nScore )
						{
							bWin = true;	//level successful		
						}
						else
						{
							CGAchievements.completeAchievement(CGAchievements.eAchi_firstMapFailed);
						}
					}
					else
					{
						bWin = true;	//level successful		
					}
					
					if(bWin)
					{
						EventWin();	
					}
					else
					{
						//level not successful
						EventLost(true);
					}
				}
			}
			else 
			{
				m_nCurrentLevelTime -= diff_time;

				if(m_nCurrentLevelTime < 0)
					m_nCurrentLevelTime = 0;
			}
			
		}
		else if ( m_nGameMode == eGameMode_Sequence && 
				UIScreen.GetCurrentScreen().GetModalScreen() < 1 )
		{
			if ( m_nMovesLeft == 0 )
			{
				//level not successful
				EventLost(true);
			}
			else
			{
				m_nCurrentLevelTime -= diff_time;
			}
		}
		else if ( m_nGameMode == eGameMode_Survival && 
				UIScreen.GetCurrentScreen().GetModalScreen() < 1 )
		{
			
			if ( m_fLifeLine <= 0.0f )
			{
				//level not successful
				EventLost(true);
			}
			else
			{
				CGLevelStats.m_nSurvivalTime += diff_time;
				
				m_fLifeLine = m_fLifeLine - (diff_time/1000.0f) * m_fCurrentLifeTimeDecPerSec;
				
				if ( m_fLifeLine < 0.0f )
				{
					m_fLifeLine = 0.0f;
				}	
				
				// The drain rate is a linear blend by the fraction of survival time elapsed,
				// capped at 1. At 300 s of 600, the coefficient is 0.5 and the rate is 0.5 * 0.01
				// + 0.5 * 0.4 = 0.205 per second. A 30 ms step at that rate removes about 0.00615
				// of the line.
				float fCoeff = ((float)CGLevelStats.m_nSurvivalTime / (m_nFromStartToEndInSecs * 1000.0f));
				
				if ( fCoeff >= 1.0f )
				{
					fCoeff = 1.0f;
				}
				
				m_fCurrentLifeTimeDecPerSec = (1.0f - fCoeff) * m_fStartLifeTimeDecPerSec + fCoeff * m_fEndLifeTimeDecPerSec;
			}
				
		}
		
		if(!m_bGameOver)
		{
			CGLevelStats.m_nTimeStatsInMs += diff_time;
		}
	}
	
	
	/////////////////////////////////game over//////////////////////////////////////
	private static void HandleGameOver(int diff_time)
	{
		// The first branch counts down the delay set by EventWin or EventLost, for example 1200
		// ms, and then acts once when it reaches zero. A negative result opens
		// SequenceScoreScreen. A positive result starts the board splash and pushes
		// TaskCompletedScreen over the current screen.
		if (m_nGameOverDelay > 0)
		{				
			m_nGameOverDelay -= diff_time;
			if (m_nGameOverDelay > 0)
				return;
			
			m_nGameOverDelay = 0;

			if (m_nGameResult < 0) //lose
			{
				UIScreen.SetCurrentScreen(null);
				UIScreen.SetNextScreen(null);
			
				UIScreen.SetCurrentScreen(new SequenceScoreScreen(999));	
			}
			else
			{	
				m_bSplashTime = true;
				
				// The splash lasts 4000 ms when limited moves remain or a special is on the board,
				// and 2000 ms otherwise.
				if((m_bMaxLevelMovesActive && m_nMaxArcadeLevelMoves - CGBoard.m_nMovesCounter > 0) || m_Board.IsSpecialOnBoard())
					m_Board.StartSplashTime(4000);
				else
					m_Board.StartSplashTime(2000);

				
				UIScreen s = new TaskCompletedScreen();
				s.setParent(UIScreen.GetCurrentScreen());
				UIScreen.SetCurrentScreen(s);
				UIScreen.GetCurrentScreen().StartAnimationIn();
			}
			
		}
		else if(m_bSplashTime && m_Board.m_bSplashTime == false)
		{
			m_nSplashTimeDelay += diff_time;
			
			if (m_nSplashTimeDelay < 1000	)
				return;
			
			int nOldStars = CGUserCareer.m_arrBestPuzzleLevelScore[m_nCurrentStoryLevel];
			int nNewStars = 1;
			
			// Stars come from the board thresholds: 3 at or above m_nScoreFor3Stars, 2 at or above
			// m_nScoreFor2Stars, and 1 otherwise. Only an improvement replaces the stored best.
			if ( CGLevelStats.m_nScore >= CGBoard.m_nScoreFor3Stars )
			{
				nNewStars = 3;
			}
			else
			{
				if ( CGLevelStats.m_nScore >= CGBoard.m_nScoreFor2Stars )
				{
					nNewStars = 2;
				}
				else
				{
					nNewStars = 1;
				}
			}
			
			if ( nNewStars > nOldStars )
			{
				CGUserCareer.m_arrBestPuzzleLevelScore[m_nCurrentStoryLevel] = nNewStars;
			}
			
			CGUserCareer.m_nTotalStars = 0;
			
			// The total is recomputed from the first 60 stored level scores, not adjusted
			// incrementally.
			for(int i=0; i<60; i++)
			{
				CGUserCareer.m_nTotalStars += CGUserCareer.m_arrBestPuzzleLevelScore[i];
			}
			
			//////////////////////
			UIScreen.SetCurrentScreen(null);
			UIScreen.SetNextScreen(null);
		
			UIScreen.SetCurrentScreen(new PuzzleScoreScreen(nNewStars));	
		}
		
	}
	
	///////////////////////////////////////win/////////////////////////////////////////////////
	public static void EventWin()
	{
		// Only the first win or loss counts, because any later EventWin or EventLost returns here
		// without changing the result.
		if(m_bGameOver)
			return;
		
		// Lifts the score to the one-star threshold, so a won level always earns at least one star
		// in HandleGameOver.
		if (CGLevelStats.m_nScore < CGBoard.m_nScoreFor1Star)
		{
			CGLevelStats.SetScore(CGBoard.m_nScoreFor1Star);
		}
		
		m_bGameOver = true;
		m_nGameOverDelay = GAME_OVER_DELAY;
		m_nGameResult = 1;
	}
	///////////////////////////////////////////lose////////////////////////////////////
	public static void EventLost(boolean arg_bPlaySound)
	{
		if(m_bGameOver)
			return;
		
		m_bGameOver = true;
		m_nGameOverDelay = GAME_OVER_DELAY;
		m_nGameResult = -1;

		if(arg_bPlaySound)
			CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);	
		
	}
	

	///////////////////////////render////////////////////////////////////////////////////
	public static void Render()
	{
		if(m_bGameActive == false)
			return;
		
		// Dynamic objects are stepped here during rendering, using the last whole-frame delta, not
		// the 30 ms sub-steps.
		if ( UIScreen.GetCurrentScreen().GetModalScreen() < 1 )
		{		
			m_Board.Render();
			GiftScore.RenderAll();
			CGHit.RenderAll();
			
			// run all the dynamic object and delete unused
			
			{
				CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime, 0);
			}
	
	
			// The popup timer advances while the board is rendered with no modal screen open, and on
			// PuzzleScoreScreen.
			AchievementPopup.Step();
		}
	}
	
	public static void Destroy()
	{

	}
}
