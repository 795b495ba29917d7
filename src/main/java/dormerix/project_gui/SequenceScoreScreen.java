/*
 * Shows the failed-level result over the paused game, with the game screen drawn underneath. The
 * constructor pauses the engine, loads the layout and sets the translated "lost" text; onUpdate
 * adds a rain effect once while the screen is open. Exit returns to the castle or first-world map,
 * depending on CGUserCareer.isCastleMap, after calling that screen's Init. Retry asks about boosts
 * when any are available and at least one is affordable; otherwise it clears the selected boosts
 * and goes straight to loading.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class SequenceScoreScreen extends UIScreen 
{
	// main button id
	protected static final int ID_BUTTON_RETRY		= 50;

	// home button id
	protected static final int ID_BUTTON_EXIT		= 40;

	// text id
	protected static final int ID_STATIC_TEXT			= 15;

	/**
	 * Rain effect handle, created lazily in onUpdate and removed when either button is touched.
	 */
	CGDynamicObj dynamicRainLoose = null;

	public SequenceScoreScreen( int score )
	{
		CGEngine.m_bPause = true;

		loadFromFile( "/fail_view.lrs" );

		// Control 1 is drawn at 90% opacity.
		findByID( 1 ).SetAlpha( 0.9f );

		findByID( ID_BUTTON_EXIT ).SetChangeSizeOnSelect( 1.1f );
		findByID( ID_BUTTON_RETRY ).SetChangeSizeOnSelect( 1.1f );

		UIStaticText text;
		
		text = (UIStaticText) findByID( ID_STATIC_TEXT );
		text.setFontSize( 50.f );
		text.setText( ApplicationData.lp.getTranslatedString( Options.languageID, "TID_RESULT_LOST" ) );
		text.setAlignment( 3 );
		
		m_nModalScreen = 0;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		// Keeps the game screen visible behind this one.
		bDrawParent = true;
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
		
		// Switches the application back to game mode whenever this screen regains focus.
		ApplicationData.setGameMode();
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000 );
	}
		
	public void onBack() 
	{
		if( CGUserCareer.isCastleMap ){
			// Init refreshes the map from career progress before it is shown again.
			MyGame.selectCastleLevelScreen.Init();
			SetNextScreen( MyGame.selectCastleLevelScreen );
		} else {
			MyGame.selectLevelScreen.Init();
			SetNextScreen( MyGame.selectLevelScreen );
		}
		readyForClose = true;
		ApplicationData.setMainMenuMode();
		ApplicationData.PlayMusicMenu();
		
		CGEngine.m_bGameActive = false;
		// Leaves the engine inactive but unpaused for the menus.
		CGEngine.m_bPause = false;
		
		return;
	}

	public void onUpdate( int deltaTimeInMilis )
	{
		super.onUpdate( deltaTimeInMilis );
		
		// The readyForClose check stops the effect from being recreated after closing; it is
		// centred in engine units, so width 1280 at scale 2 gives x 320.
		if( null == dynamicRainLoose && !readyForClose )
    	{
    		dynamicRainLoose = CGDynamicObj.AddToCurrentDynamics( "rain_loose.do", ApplicationData.screenWidth / (2.0f * CGEngine.m_fEngineScale), ApplicationData.screenHeight / (2.0f * CGEngine.m_fEngineScale), 0.0f, 1 );
    	}
	}

	public boolean onTouchUpAction( int UID ) 
	{
		// A touch on either button removes the rain effect; other touches leave it running.
		if( null != dynamicRainLoose && ( UID == ID_BUTTON_EXIT || UID == ID_BUTTON_RETRY ) )
		{
			CGDynamicObj.RemoveFromCurrentDynamics( dynamicRainLoose, '\0' );
			dynamicRainLoose = null;						
		}
		
		if( UID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

			onBack();
			
			return true;
		}
	
		if( UID == ID_BUTTON_RETRY )
		{
			CGSoundSystem.Play( CGSoundSystemEnums.eMenu1, false );

			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause      = false;
			
			// Detaches from the game screen before choosing what comes next.
			setParent( null );
			
			if( CGUserCareer.GetBoostsAvailable() > 0 )
			{
				// Any one of the three boost prices within the player's money is enough to ask.
				if( (CGUserCareer.m_arrBoostPrice[0] <= CGUserCareer.m_nMoney) ||
					(CGUserCareer.m_arrBoostPrice[1] <= CGUserCareer.m_nMoney) ||
					(CGUserCareer.m_arrBoostPrice[2] <= CGUserCareer.m_nMoney) )
				{
					SetNextScreen( new BoostQuestionScreen() );
				}
				else
				{
					for( int i = 0; i < CGEngine.m_nSelectedBoosts.length; ++i )
					{
						// -1 marks every boost slot as unselected for the retry.
						CGEngine.m_nSelectedBoosts[i] = -1;
					}
					SetNextScreen( new LoadingScreen() );
				}
			}
			else
			{
				for( int i = 0; i < CGEngine.m_nSelectedBoosts.length; ++i )
				{
					CGEngine.m_nSelectedBoosts[i] = -1;
				}
				SetNextScreen( new LoadingScreen() );			
			}
			
			// The next screen gets this screen as its parent.
			GetNextScreen().setParent( this );
			readyForClose = true;
			
			return true;
		}	
		
		return false;
	}

}
