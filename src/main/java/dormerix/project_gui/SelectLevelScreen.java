/*
 * Runs the level-selection map for the first world, where each level has a button, a number label
 * and a star image, plus a door button that leads to the castle map. The constructor loads the
 * layout and icon textures once. Init must be called before each showing: it applies career
 * progress to every button, scrolls the panel and resets the arrow animation. Each frame, onUpdate
 * calls UpdateDynamic to place the arrow marker, which slides to the newly unlocked level and
 * auto-starts it when CGEngine.m_bStartNext is set. Choosing a level starts a 400 ms countdown in
 * m_nStartOverTime, after which the screen hands off to the level info screen or the castle.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelInfo;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class SelectLevelScreen extends UIScreen 
{
	/**
	 * Indexed by star count, 0 to 3.
	 */
	CGTexture [] m_arrStarsTexture = new CGTexture[4];
	/**
	 * Row per level-type icon, column 0 normal and column 1 selected; Init maps board type 6, 5,
	 * 4, 3, 8, 7 to rows 0 to 5.
	 */
	CGTexture [][] m_arrLevelType = new CGTexture[6][2];
	
	// level list panel and door button
	protected static final int ID_PANEL							= 1000;
	/**
	 * Active only once the adventure level reaches eMaxLevelsMap1; touching it opens the castle
	 * map.
	 */
	static final int ID_BUTTON_DOOR					= 1500;

	// for every level button there are 10 different id's
	protected static final int ID_BUTTON_FIRSTLEVEL			= 1010;
	/**
	 * Level index i uses base + i*10 for button, label and image, e.g. index 2 gives 1030, 1031
	 * and 1032.
	 */
	protected static final int ID_STATIC_FIRSTLEVEL		= 1011;
	protected static final int ID_IMAGE_FIRSTLEVEL			= 1012;
	
	/**
	 * World w's lock controls use these ids + w*10, e.g. world 1's lock image is 1912.
	 */
	private static final int ID_IMAGE_WORLDLOCK_BG			= 1900;
	private static final int ID_IMAGE_WORLDLOCK_BG2			= 1901;
	private static final int ID_IMAGE_WORLDLOCK			= 1902;
	private static final int ID_STATIC_WORLDLOCK			= 1903;
	private static final int ID_STATIC_WORLDLOCK_STARS= 1904;
	
	// home button id
	protected static final int ID_BUTTON_BACK					= 2050;
	
	/**
	 * -1 means idle; from 0 it counts milliseconds since a level was chosen, blocks touches and
	 * back, and onUpdate leaves the screen once it passes 400.
	 */
	int m_nStartOverTime = -1;
	int m_nSelectedLevel = -1;

	public static int m_nCurrentLevel;
	
	/**
	 * Button the arrow marker points at; reassigned every frame by UpdateDynamic.
	 */
	UIButton m_CareerButton 		= null;
	/**
	 * Arrow marker effect, created lazily in UpdateDynamic and discarded by Init and the
	 * countdown.
	 */
	CGDynamicObj m_CareerDynamic 		= null;
	CGDynamicObj m_CareerExplosion 	= null;
	/**
	 * Id of the button the explosion effect follows.
	 */
	private int m_nCareerButton 	= 0;
	/**
	 * Current arrow position; all arrow positions sit 70 units above a button's centre.
	 */
	private float m_fX;
	private float m_fY;
	private float m_fDestPosX;
	private float m_fDestPosY;
	/**
	 * Slide fraction from 0 to 1, growing by 0.5 per second, so a full slide takes two seconds.
	 */
	private float m_fMoveProgress = 0.f;
	/**
	 * Copy of CGEngine.m_bStartNext taken in Init; when set, the arrow targets the current story
	 * level instead of the highest unlocked one.
	 */
	boolean isNext; 
	/**
	 * Milliseconds the arrow has rested at its target; past 1000 the level starts by itself.
	 */
	private	int	m_nAutoStartTimer = 0;
	
	/**
	 * Default icon for every level button until Init applies an unlocked level's type icon.
	 */
	CGTexture m_LevelLockedTexture = null;

	public SelectLevelScreen()
	{				 
	    // Empties the shared texture cache before this screen loads its own textures.
	    TextureManager.ClearTextures();
		
		loadFromFile( "/selectlevel_view.lrs" );
		
		m_arrStarsTexture[0] = TextureManager.AddTexture( "/menu/stars0.png" );
		m_arrStarsTexture[1] = TextureManager.AddTexture( "/menu/stars1.png" );
		m_arrStarsTexture[2] = TextureManager.AddTexture( "/menu/stars2.png" );
		m_arrStarsTexture[3] = TextureManager.AddTexture( "/menu/stars3.png" );

		for( int i=0; i<6; i++ ) {
			// i = 0 to 5 loads lvl1 to lvl6, "_n" for normal and "_s" for selected.
			m_arrLevelType[ i ][ 0 ] = TextureManager.CreateFilteredTexture( "/menu/level_ico_lvl"+(i+1)+"_n.png" );
			m_arrLevelType[ i ][ 1 ] = TextureManager.CreateFilteredTexture( "/menu/level_ico_lvl"+(i+1)+"_s.png" );
		}
		
		findByID( ID_BUTTON_BACK ).SetChangeSizeOnSelect( 1.1f );
		findByID( ID_BUTTON_DOOR ).SetChangeSizeOnSelect( 1.1f );
		
		m_LevelLockedTexture = TextureManager.CreateFilteredTexture( "/menu/level_ico_lvl1_d.png" );
	}

	public void Init()
	{
		isNext = CGEngine.m_bStartNext;
		
		for( int nIndex = 0; nIndex<CGUserCareer.eMaxLevelsMap1; nIndex++)
		{
			UIButton button = (UIButton) findByID (nIndex*10 + ID_BUTTON_FIRSTLEVEL );
			// Each button first gets the locked icon, so locked levels and unmapped board types
			// keep it.
			button.changeNormalTextures( m_LevelLockedTexture );
			button.changeSelectedTextures( m_LevelLockedTexture );
			if(button != null)
			{
				button.SetChangeSizeOnSelect( 1.25f );
				// Index nIndex is unlocked when the adventure level is at least nIndex; adventure
				// level 4 unlocks indices 0 to 4.
				if( CGUserCareer.GetAdventureLevel() >= nIndex )
				{
					// pick the icon matching the board type of the level
					int nBoardType = CGLevelInfo.data.get( nIndex ).m_nBoardType;
					
					// Board types other than 3 to 8 get no type icon and keep the locked one.
					if( nBoardType == 6 ) {
						button.changeNormalTextures( m_arrLevelType[0][0] );
						button.changeSelectedTextures( m_arrLevelType[0][1] );
					}
					else if( nBoardType == 3 ) {
						button.changeNormalTextures( m_arrLevelType[3][0] );
						button.changeSelectedTextures( m_arrLevelType[3][1] );
					} else if( nBoardType == 5 ) {
						button.changeNormalTextures( m_arrLevelType[1][0] );
						button.changeSelectedTextures( m_arrLevelType[1][1] );
					}
					else if( nBoardType == 4 ) {
						button.changeNormalTextures( m_arrLevelType[2][0] );
						button.changeSelectedTextures( m_arrLevelType[2][1] );
					}
					else if( nBoardType == 7 ) {
						button.changeNormalTextures( m_arrLevelType[5][0] );
						button.changeSelectedTextures( m_arrLevelType[5][1] );
					} 
					else if( nBoardType == 8 ) {
						button.changeNormalTextures( m_arrLevelType[4][0] );
						button.changeSelectedTextures( m_arrLevelType[4][1] );
					} 
				}
				// Locked buttons stay active too; onTouchUpAction rejects them with the locked
				// sound.
				button.setActive( true );
			}

			UIStaticText text = (UIStaticText) findByID (nIndex*10 + ID_STATIC_FIRSTLEVEL);
			
			if( text != null && CGUserCareer.GetAdventureLevel() >= nIndex ){				
				text.SetFontID( 0 );
				text.setFontSize( 25.f );
				text.setAlignment( 3 );

				// Labels show the 1-based level number, so index 0 reads "1".
				text.setText( ApplicationData.defaultFont.encodeDynamicString( "" + (nIndex+1) ) );
			}
			
			UIImage image = (UIImage) findByID (nIndex*10 + ID_IMAGE_FIRSTLEVEL);
			if( nIndex <= CGUserCareer.GetAdventureLevel() )
			{
				image.setVisible(true);
				// A best score above 2 shows three stars, above 1 two, above 0 one, otherwise
				// none.
				if(CGUserCareer.m_arrBestPuzzleLevelScore[nIndex] > 2)
					image.setTextureName("stars3.png");
				else if(CGUserCareer.m_arrBestPuzzleLevelScore[nIndex] > 1)
					image.setTextureName("stars2.png");
				else if(CGUserCareer.m_arrBestPuzzleLevelScore[nIndex] > 0)
					image.setTextureName("stars1.png");
				else
					image.setTextureName( "stars0.png" );
				image.LoadTexture();
			}
			else
			{
				if(image != null)
					image.setVisible(false);
			}
			
			// update world info (locks, stars etc)
			UpdateWorld();
		}
		
		if(m_CareerDynamic != null)
		{
			// Drops the old arrow so UpdateDynamic creates a new one for this visit.
			CGDynamicObj.RemoveFromCurrentDynamics( m_CareerDynamic, '\0' );
			m_CareerDynamic = null;
		}
		
		// check button of level to go
		if( CGUserCareer.GetAdventureLevel() < CGUserCareer.eMaxLevelsMap1 )
		{
			m_CareerButton = (UIButton) findByID( (isNext ? CGEngine.m_nCurrentStoryLevel : CGUserCareer.GetAdventureLevel()) * 10 + ID_BUTTON_FIRSTLEVEL );
			
			if( m_CareerButton != null )
			{
				m_fDestPosX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;								
				// Target point is 70 units above the button centre.
				m_fDestPosY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;
			
				
				UIPanel panel = (UIPanel) findByID( ID_PANEL );
				if( panel != null )
				{
						System.out.println("BUTTON Y = "+(m_CareerButton.top-panel.top)); 
						// Scrolls the panel so the target button sits 400 units lower than the
						// offset origin; a button 1200 below the panel top gives offset 800.
						panel.SetOffsetY( m_CareerButton.top-panel.top - 400.f);
				}
			}
		}
		else m_CareerButton = (UIButton) findByID( ID_BUTTON_DOOR );
		
		if( m_CareerButton != null )
		{
			// The arrow starts at its target, so without a slide it appears there straight away.
			m_fX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;
			m_fY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;
		}
		
		// The door can be used only after every level of this map is reached.
		if( CGUserCareer.GetAdventureLevel() < CGUserCareer.eMaxLevelsMap1 )
			findByID( ID_BUTTON_DOOR ).setActive( false );
		else
			findByID( ID_BUTTON_DOOR ).setActive( true );
		
		// Clears the slide and auto-start state left from an earlier visit.
		m_nAutoStartTimer = 0;
		m_fMoveProgress = 0;
		
		
		m_nModalScreen = 1;
		SetTransition( eTransitionType_Black, eTransitionType_None, 500 );
	}
	
	/**
	 * For worlds 0 and 1, hides every lock overlay control once total stars reach that world's
	 * requirement; otherwise shows them with the translated unlock text and a have/needed count
	 * such as "12/30".
	 */
	private void UpdateWorld()
	{
		for( int i=0; i<2; i++ )
		{
			UIControll bgImage = findByID( ID_IMAGE_WORLDLOCK_BG + (i*10));
			UIControll bgImage2 = findByID( ID_IMAGE_WORLDLOCK_BG2 + (i*10));
			UIControll lockImage = findByID( ID_IMAGE_WORLDLOCK + (i*10));
			UIStaticText staticText = (UIStaticText) findByID( ID_STATIC_WORLDLOCK + (i*10));
			UIStaticText stars = (UIStaticText) findByID( ID_STATIC_WORLDLOCK_STARS + (i*10));
			
			if( CGUserCareer.m_nTotalStars >= CGUserCareer.m_arrWorldStarsNeeded[i] ) 
			{
				bgImage.setVisible( false );
				bgImage2.setVisible( false );
				lockImage.setVisible( false );
				staticText.setVisible( false );
				stars.setVisible( false );
			}
			else
			{
				bgImage.setVisible( true );
				bgImage2.setVisible( true );
				lockImage.setVisible( true );				
				staticText.setVisible( true );
				stars.setVisible( true );
				
				staticText.setAlignment( 3 );
				staticText.setFontSize( 30.f );
				staticText.setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_WORLD_UNLOCK" ) );
				
				stars.setAlignment(	3	 );
				stars.setFontSize( 35.f );
				stars.setText( ApplicationData.defaultFont.encodeDynamicString( CGUserCareer.m_nTotalStars+"/"+CGUserCareer.m_arrWorldStarsNeeded[i] ) );
			}			
		}
	}

	/**
	 * Recomputes the target each frame because scrolling the panel moves the buttons, then places
	 * the arrow and explosion effects.
	 */
	protected void UpdateDynamic( int timeInMilis )
	{		
		if( m_CareerDynamic == null )
			m_CareerDynamic = CGDynamicObj.AddToCurrentDynamics( "arrow.do", 0.f, 0.f, 0.f, 1 );
		
		// Same target choice as Init: story level or highest unlocked level, else the door.
		m_CareerButton = (UIButton) findByID( CGUserCareer.GetAdventureLevel() < CGUserCareer.eMaxLevelsMap1 ? (isNext ? CGEngine.m_nCurrentStoryLevel : CGUserCareer.GetAdventureLevel()) * 10 + ID_BUTTON_FIRSTLEVEL : ID_BUTTON_DOOR );
		
		if( m_CareerButton != null )
		{
			m_fDestPosX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;								
			m_fDestPosY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;	
		}
		
		if(CGEngine.m_bStartNext == true)
		{	
			// animate arrow from prev to next
			if(CGUserCareer.GetAdventureLevel() > 0 && CGUserCareer.GetAdventureLevel() == CGEngine.m_nCurrentStoryLevel){
				m_CareerButton = (UIButton) findByID( (CGUserCareer.GetAdventureLevel()-1) * 10 + ID_BUTTON_FIRSTLEVEL );
				
				if( m_CareerButton != null )
				{
					m_fX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;								
					m_fY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;
				
					m_fX += (m_fDestPosX-m_fX)*m_fMoveProgress;
					m_fY += (m_fDestPosY-m_fY)*m_fMoveProgress;
				}
			}
			else{
				// Any other case snaps the arrow to the target.
				m_fX = m_fDestPosX;
				m_fY = m_fDestPosY;
			}
			
			if(CGEngine.m_nCurrentStoryLevel <= CGUserCareer.eMaxLevelsMap1)
			{
				// Advances 0.5 per second; a 16 ms frame adds 0.008.
				m_fMoveProgress += (timeInMilis / 1000.0f) * 0.5f;
				// If the arrow is already on target (snap case), the slide counts as finished so
				// the hold timer starts at once.
				if(m_fX == m_fDestPosX
				&&	m_fY == m_fDestPosY)
					m_fMoveProgress = 1.f;
				
				if( m_fMoveProgress >= 1.0f)
				{					
					m_fMoveProgress = 1.0f;
					
					m_nAutoStartTimer += timeInMilis;
					// After a one-second hold, starts the level just as a tap would: clears the
					// start-next flag, sets puzzle mode and begins the countdown.
					if(m_nAutoStartTimer > 1000)
					{						
						CGEngine.m_bStartNext = false;
						CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;					
						m_nStartOverTime = 0;
						
						m_nSelectedLevel = CGEngine.m_nCurrentStoryLevel;
						// A story level at or past the map size targets the door.
						m_CareerButton = (UIButton) findByID( (CGEngine.m_nCurrentStoryLevel<CGUserCareer.eMaxLevelsMap1 ? CGEngine.m_nCurrentStoryLevel * 10 + ID_BUTTON_FIRSTLEVEL : ID_BUTTON_DOOR) );
						if( m_CareerButton != null )
						{
							m_fDestPosX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;								
							m_fDestPosY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;	
						}
						
						if( m_CareerExplosion != null )
						{
							CGDynamicObj.RemoveFromCurrentDynamics( m_CareerExplosion, '\0' );
							m_CareerExplosion = null;
						}
						// Created at the origin; the block below moves it onto the button centre
						// this frame.
						m_CareerExplosion = CGDynamicObj.AddToCurrentDynamics( "block_exp_boom.do", 0.f, 0.f, 0.f, 1 );
						m_nCareerButton = m_CareerButton.getID();
					}
				}
			}
		}
		else
		{
			// Without a pending slide, the arrow simply follows the target button.
			if( m_CareerButton != null )
			{
				m_fX = m_CareerButton.getLeft()+m_CareerButton.getWidth()/2.0f;
				m_fY = m_CareerButton.getTop()+m_CareerButton.getHeight()/2.0f - 70.0f;
			}
		}
		
		m_CareerDynamic.SetPosition( m_fX, m_fY, 0.f );
		
		// The explosion tracks the button centre with no 70-unit lift, following panel scrolling.
		if( m_CareerExplosion != null ){
			UIButton button = (UIButton) findByID( m_nCareerButton );
			if( button != null )
				if( (UIPanel) findByID( ID_PANEL ) != null ) {
					float x = button.getLeft()+button.getWidth()/2.0f;
					float y = button.getTop()+button.getHeight()/2.0f;
					m_CareerExplosion.SetPosition( x, y, 0.f );
				}
		}
	}
	
	public void drawBackground()
	{
		// Translucent black overlay; alpha 0x88 is about half opacity.
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );		
	}

	public void onUpdate( int timeInMilis ) 
	{
		super.onUpdate(timeInMilis);

		// The shared menu bar is updated here and painted in drawForeground.
		MenuBarScreen.bar.onUpdate( timeInMilis );
		
		try{
			// Errors in the arrow logic are printed and swallowed, so the countdown below still
			// runs.
			UpdateDynamic( timeInMilis );
		}catch( Exception e ){
			e.getMessage();
			e.printStackTrace();
		}
		
		if( m_nStartOverTime >= 0 ){
			// Checked every frame of the countdown; it may queue a boost popup and close the
			// screen.
			CheckUnlockBoost();
			m_nStartOverTime+=timeInMilis;
			if( m_nStartOverTime > 400 ){
				m_nStartOverTime = -1;
				CGDynamicObj.StopCurrentDynamics();
				m_CareerDynamic = null;
				
				// Story levels within the map open the level info screen; beyond it, the castle.
				if( CGEngine.m_nCurrentStoryLevel < CGUserCareer.eMaxLevelsMap1 )
					goToNextPuzzle();
				else
					goToCastle();
				isNext = false;
				readyForClose = true;
			}
		}		
	}
	
	/**
	 * Picks the first boost not yet available whose level is reached (boost 0 at 4, 1 at 15, 2 at
	 * 20), so at most one popup per call; level 16 with boost 0 owned and boost 1 missing picks
	 * boost 1.
	 */
	private void CheckUnlockBoost()
	{
		int nAdventureLevel = CGUserCareer.GetAdventureLevel();
		int newBoost = -1;
		if( !CGUserCareer.GetBoostAvailable( 0 ) && nAdventureLevel >= 4 ){
			newBoost = 0;
		}
		else if( !CGUserCareer.GetBoostAvailable( 1 ) && nAdventureLevel >= 15 ){
			newBoost = 1;
		}
		else if( !CGUserCareer.GetBoostAvailable( 2 ) && nAdventureLevel >= 20 ){
			newBoost = 2;
		}
		if( newBoost >= 0 ){
			CGDynamicObj.StopCurrentDynamics();
			UIScreen.SetNextScreen( new NewBoostPopupScreen( newBoost ) );
			UIScreen.GetNextScreen().setParent( this );
			UIScreen.GetNextScreen().StartAnimationIdle();
			
			readyForClose = true;
		}
	}
	
	public void drawForeground()
	{
		super.drawForeground();
		
		MenuBarScreen.bar.paint();
	}
	
	public void onBack() 
	{
		// Cleared first so a later Init does not replay the slide, even if the countdown ignores
		// this back press.
		CGEngine.m_bStartNext = false;
		
		if( m_nStartOverTime >= 0 )
			return;
		
		if( getParent() == null )
			setParent(new MainMenuScreen());
		
		UIScreen.SetNextScreen(null);
		readyForClose = true;

		CGDynamicObj.StopCurrentDynamics();
		return;
	}

	public boolean onTouchUpAction( int UID ) 
	{		
		// Touches are refused during the countdown.
		if( m_nStartOverTime >= 0 )
			return false;
		
		if( UID == ID_BUTTON_BACK )
		{	
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

			onBack(); 			
			
			return true;
		}
		
		if( UID == ID_BUTTON_DOOR )
		{
			// The door skips the countdown and switches maps at once.
			goToCastle();
			
			readyForClose = true;			
			return true;
		}
		
		// Finds the level index whose button id matches the touched id.
		for( int i=0; i<CGUserCareer.eMaxLevelsMap1; i++)
		{
			if( i*10 + ID_BUTTON_FIRSTLEVEL == UID )
			{
				// A touch on a locked level plays the locked sound but is still consumed.
				if( ( CGUserCareer.GetAdventureLevel() >= i ) )
				{
					CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );
					
					CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;					
					CGEngine.m_nCurrentStoryLevel = i;
											
					// Starts the 400 ms countdown that onUpdate turns into the screen change.
					m_nStartOverTime = 0;					
					m_nSelectedLevel = CGEngine.m_nCurrentStoryLevel;
					
					m_nCareerButton = UID;
					UIButton button = (UIButton) findByID( m_nCareerButton );
					if( button != null )
						if( (UIPanel) findByID( ID_PANEL ) != null ) {
							float x = button.getLeft()+button.getWidth()/2.0f;
							float y = button.getTop()+button.getHeight()/2.0f;
							// Replaces any running explosion so only one effect exists.
							if( m_CareerExplosion != null ) {
								CGDynamicObj.RemoveFromCurrentDynamics( m_CareerExplosion, '\0' );
								m_CareerExplosion = null;
							}
							m_CareerExplosion = CGDynamicObj.AddToCurrentDynamics( "block_exp_boom.do", x, y, 0.f, 1 );
						}
				}
				else
				{					
					CGSoundSystem.Play( CGSoundSystemEnums.eButtonLocked, false );
				}					
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Builds the 1-based file name, so story level index 4 loads "puzzle_level_5.lrs", then opens
	 * the level info screen with this as parent.
	 */
	void goToNextPuzzle() {
		CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_1;
		CGBoard.m_szLastLoadingFileName = "puzzle_level_" + (CGEngine.m_nCurrentStoryLevel+1) + ".lrs";
		
		SetNextScreen( new SelectLevelInfoScreen() );			
		GetNextScreen().setParent( this );
		GetNextScreen().StartAnimationIdle();
	}
	
	void goToCastle() {
		// Sets the career flag SequenceScoreScreen reads to return to the castle map, and calls
		// Init before showing that screen.
		CGUserCareer.isCastleMap = true;
		MyGame.selectCastleLevelScreen.Init();
		SetNextScreen( MyGame.selectCastleLevelScreen );			
		GetNextScreen().setParent( this );
		GetNextScreen().StartAnimationIdle();
		
		CGDynamicObj.StopCurrentDynamics();
	}
}
