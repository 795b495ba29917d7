/*
 * Runs scripted tutorial levels. An InitTutorial method sets the tutorial flags, picks the type
 * and programs the TutorialHand path. Update, on each call, advances the hand and rewrites which
 * jewels are active: first for the whole board, then, once the board is ready, only for the cells
 * that the current type's hand path visits. Reset reactivates the board before clearing the flags.
 * Hide and Unhide only toggle the hand and leave the jewel restrictions in force.
 */
package dormerix.project_gameplay;

import dormerix.project_gui.HudTutorialScreen;

public class CGTutorial {
	/**
	 * Update returns at once while this is false, so the type and inactive flag below only matter
	 * during a tutorial.
	 */
	public static boolean m_bIsTutorial;
	/**
	 * Holds one of the type codes below; Reset sets it to 0, which matches no type.
	 */
	public static int m_nTutorialType;
	/**
	 * Public; while it stays true, Update deactivates the whole board on each call before any
	 * per-type cells are switched back on.
	 */
	public static boolean m_bCreateInactive;
	
	//types
	public static final int m_nTutorial_ReachTheScore1 = 1;
	public static final int m_nTutorial_ReachTheScore2 = 2;
	public static final int m_nTutorial_ReachTheScore3 = 3;
	public static final int m_nTutorial_SpecialJelly1 = 4;
	public static final int m_nTutorial_SpecialJelly2 = 5;
	public static final int m_nTutorial_SpecialJelly3 = 6;
	public static final int m_nTutorial_GreySlimes = 7;
	public static final int m_nTutorial_CapturedItem = 8;
	public static final int m_nTutorial_AllDiamondsDown = 9;
	public static final int m_nTutorial_PrepareRecipe = 10;
	public static final int m_nTutorial_DigDown = 11;
	public static final int m_nTutorial_MaxMoves = 12;
	
	//init
	public static void InitTutorial_ReachTheScore1(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_ReachTheScore1;
		m_bCreateInactive = true;
		// The hand traces cells (2,4), (3,4) and (4,4). The ReachTheScore1 branch of Update
		// activates exactly these cells, so the two lists must be edited together.
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 4 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
	}
	
	/**
	 * Eight-point path, mirrored pair for pair by the ReachTheScore2 branch of Update.
	 */
	public static void InitTutorial_ReachTheScore2(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_ReachTheScore2;
		m_bCreateInactive = true;
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 2 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 2 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 2 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 3 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 4 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
	}
	
	public static void InitTutorial_ReachTheScore3(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_ReachTheScore3;
		m_bCreateInactive = true;		
		// No hand path, and Update has no branch for this type, so with m_bCreateInactive true
		// every jewel stays inactive on each call.
		TutorialHand.Reset();
	}
	
	/**
	 * Six-point path, mirrored by the SpecialJelly1 branch of Update.
	 */
	public static void InitTutorial_SpecialJelly1(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_SpecialJelly1;
		m_bCreateInactive = true;
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 0 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 4 ), CGBoard.GetBoardY( 3 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 5 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
	}
	
	/**
	 * Five-point path, mirrored by the SpecialJelly2 branch of Update.
	 */
	public static void InitTutorial_SpecialJelly2(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_SpecialJelly2;
		m_bCreateInactive = true;
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 6 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 6 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 4 ), CGBoard.GetBoardY( 6 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 5 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
	}
	
	public static void InitTutorial_SpecialJelly3(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_SpecialJelly3;
		m_bCreateInactive = true;
		// Like ReachTheScore3: the hand is cleared and Update has no jewel branch for this type.
		TutorialHand.Reset();
	}
	
	/**
	 * Mirrored cell for cell by the GreySlimes branch of Update.
	 */
	public static void InitTutorial_GreySlimes(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_GreySlimes;
		m_bCreateInactive = true;
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 2 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 3 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 4 ), CGBoard.GetBoardY( 3 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 5 ), CGBoard.GetBoardY( 3 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 5 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
	}
	
	/**
	 * Mirrored cell for cell by the CapturedItem branch of Update.
	 */
	public static void InitTutorial_CapturedItem(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_CapturedItem;
		m_bCreateInactive = true;
		TutorialHand.Init( 4.0f, 0.3f, true );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 0 ), CGBoard.GetBoardY( 4 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 0 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 1 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 5 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 2 ), CGBoard.GetBoardY( 6 ), 1.0f, true );
		TutorialHand.AddPoint( CGBoard.GetBoardX( 3 ), CGBoard.GetBoardY( 6 ), 1.0f, true );
	}
	
	public static void InitTutorial_AllDiamondsDown(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_AllDiamondsDown;
		m_bCreateInactive = true;
		// AllDiamondsDown, PrepareRecipe and DigDown, like ReachTheScore3, clear the hand and have
		// no jewel branch in Update.
		TutorialHand.Reset();
	}
	
	public static void InitTutorial_PrepareRecipe(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_PrepareRecipe;
		m_bCreateInactive = true;
		TutorialHand.Reset();
	}
	
	public static void InitTutorial_DigDown(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_DigDown;
		m_bCreateInactive = true;
		TutorialHand.Reset();
	}
	
	public static void InitTutorial_MaxMoves(){
		m_bIsTutorial = true;
		m_nTutorialType = m_nTutorial_MaxMoves;
		m_bCreateInactive = true;
		// The hand points here are fixed values rather than board cells from CGBoard. The path
		// goes out to (390, 40) and back to (410, 60), and Update has no branch for this type.
		TutorialHand.Init( 1.0f, 0.3f, false );
		TutorialHand.SetDelay( 1.0f );
		TutorialHand.AddPoint( 410, 60, 1.0f, false );
		TutorialHand.AddPoint( 390, 40, 1.0f, false );
		TutorialHand.AddPoint( 410, 60, 1.0f, false );
	}
	
	//update
	public static void Update( int nDeltaTimeInMS ){
		if( m_bIsTutorial == false )
			return;
		
		// The hand is advanced before the board check, so it keeps animating while
		// CGEngine.m_Board is null.
		TutorialHand.Update( nDeltaTimeInMS );
		
    	// no updating when the board class doesnt exist
    	if( CGEngine.m_Board == null )
    		return;
		
		// Sets a baseline for the whole board on each call, so a state left by an earlier call or
		// type never lingers.
		if( m_bCreateInactive )
			CGEngine.m_Board.SetJewelActive( false );
		else
			CGEngine.m_Board.SetJewelActive( true );
		
		// Until the board is ready and m_nTopUpTime exceeds CGBoard.TOPUP_DELAY, only the baseline
		// applies; with m_bCreateInactive true, nothing is active during that wait.
		if( ( CGEngine.m_Board.IsReady() == false ) || ( CGEngine.m_Board.m_nTopUpTime <= CGBoard.TOPUP_DELAY ) )
			return;
		
		// Each branch deactivates everything and then reactivates only the cells its Init method's
		// hand visits, so the two must match; types with no branch keep the baseline.
		if( m_nTutorialType == m_nTutorial_ReachTheScore1 ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 2, 4 );
			CGEngine.m_Board.SetJewelActive( true, 3, 4 );
			CGEngine.m_Board.SetJewelActive( true, 4, 4 );
		} else if( m_nTutorialType == m_nTutorial_ReachTheScore2 ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 3, 2 );
			CGEngine.m_Board.SetJewelActive( true, 2, 2 );
			CGEngine.m_Board.SetJewelActive( true, 1, 2 );
			CGEngine.m_Board.SetJewelActive( true, 1, 3 );
			CGEngine.m_Board.SetJewelActive( true, 1, 4 );
			CGEngine.m_Board.SetJewelActive( true, 2, 5 );
			CGEngine.m_Board.SetJewelActive( true, 3, 4 );
			CGEngine.m_Board.SetJewelActive( true, 4, 4 );
		} else if( m_nTutorialType == m_nTutorial_SpecialJelly1 ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 0, 5 );
			CGEngine.m_Board.SetJewelActive( true, 1, 5 );
			CGEngine.m_Board.SetJewelActive( true, 2, 5 );
			CGEngine.m_Board.SetJewelActive( true, 3, 4 );
			CGEngine.m_Board.SetJewelActive( true, 4, 3 );
			CGEngine.m_Board.SetJewelActive( true, 5, 4 );
		} else if( m_nTutorialType == m_nTutorial_SpecialJelly2 ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 1, 6 );
			CGEngine.m_Board.SetJewelActive( true, 2, 6 );
			CGEngine.m_Board.SetJewelActive( true, 3, 5 );
			CGEngine.m_Board.SetJewelActive( true, 4, 6 );
			CGEngine.m_Board.SetJewelActive( true, 5, 5 );
		} else if( m_nTutorialType == m_nTutorial_GreySlimes ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 3, 2 );
			CGEngine.m_Board.SetJewelActive( true, 3, 3 );
			CGEngine.m_Board.SetJewelActive( true, 4, 3 );
			CGEngine.m_Board.SetJewelActive( true, 5, 3 );
			CGEngine.m_Board.SetJewelActive( true, 5, 4 );
		} else if( m_nTutorialType == m_nTutorial_CapturedItem ){
			CGEngine.m_Board.SetJewelActive( false );
			CGEngine.m_Board.SetJewelActive( true, 0, 4 );
			CGEngine.m_Board.SetJewelActive( true, 0, 5 );
			CGEngine.m_Board.SetJewelActive( true, 1, 5 );
			CGEngine.m_Board.SetJewelActive( true, 2, 5 );
			CGEngine.m_Board.SetJewelActive( true, 2, 6 );
			CGEngine.m_Board.SetJewelActive( true, 3, 6 );
		}
	}
	
	//reset
	public static void Reset(){
		// Reactivates the board first because Update returns early once m_bIsTutorial is false and
		// would no longer rewrite the jewel states.
		if( CGEngine.m_Board != null )
			CGEngine.m_Board.SetJewelActive( true );
		
		m_bIsTutorial = false;
		m_nTutorialType = 0;
		m_bCreateInactive = false;
		TutorialHand.Reset();
		// Also hides the tutorial screen, so one call ends the hand, the board restrictions and
		// the HUD together.
		HudTutorialScreen.HideTutorial();
	}
	
	/**
	 * Hides only the hand; m_bIsTutorial stays set, so Update keeps restricting jewels.
	 */
	public static void Hide(){
		TutorialHand.Hide( true );
	}
	
	public static void Unhide(){
		TutorialHand.Hide( false );
	}
}
