/*
 * Holds the application's global state in static fields and drives its life cycle and frame loop.
 * startApp creates the canvas once. initGame then loads fonts, the language pack and the game, and
 * loadApp reads stored settings, measures the canvas, picks a language from the device locale and
 * shows the logo screen. Each Step measures frame time, updates and draws the game and the current
 * UI screen, drains queued key and touch commands, delivers a pending back press, swaps any screen
 * whose exit has finished and refreshes the daily countdown. pauseApp and resumeApp set and clear
 * the incomingCall and pauseApp flags that Step checks.
 */
package dormerix.core;

import android.app.Activity;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGTutorial;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gameplay.TutorialHand;
import dormerix.project_gui.HudTutorialScreen;
import dormerix.project_gui.Logo0Screen;
import dormerix.system.Options;
import dormerix.system.Platform;

import com.dormerix.bejelly.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// ------------------------------------------------------------------------------------------------
public class ApplicationData {

  // declare canvas
  public static AppCanvas gameCanvas;

  /**
   * Activity that destroyApp finishes, so it must be set before destroyApp runs.
   */
  public static Activity m_AppActivity;
  /**
   * Set only by quitApp, just before it calls destroyApp.
   */
  public static boolean m_bDestroyApp                  = false;
  public static String Midlet_Version                  = "v.1.0.0";
    
  // language pack
  public static LanguagePack lp;
  
  // game object
  public static Game game;
  // dynamic fonts
  public static CGFont defaultFont;
  public static CGFont hudFont;
  
  /**
   * Filled from the canvas size in loadApp and zero until then.
   */
  public static int     screenWidth               =    0;
  public static int     screenHeight              =    0;

  //global game state
  public static final int GAME_MODE_MAIN_MENU		=	3;
  public static final int GAME_MODE_IN_GAME			=	4;
  
  /**
   * Only the two GAME_MODE values are assigned; Step and processTouchCommands read this field
   * directly.
   */
  protected static int generalGameMode = GAME_MODE_MAIN_MENU;	
  
  public static boolean isInGameMode()
  {
  	if(generalGameMode == ApplicationData.GAME_MODE_IN_GAME)
  	{
  		return true;
  	}
  	else
  	{
  		return false;
  	}
  }
  /**
   * Switches to play without touching music, unlike setMainMenuMode, which calls checkMusic.
   */
  public static void setGameMode()
  {
  	generalGameMode = ApplicationData.GAME_MODE_IN_GAME;
  }
  
  public static boolean isMainMenuMode()
  {
  	if(generalGameMode == ApplicationData.GAME_MODE_MAIN_MENU)
  	{
  		return true;
  	}
  	else
  	{
  		return false;
  	}
  }
  public static void setMainMenuMode()
  {
  	generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
  	checkMusic();
  }    
  public static void setMainMenuModeNoMusic()
  {
  	generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
  }    
  
  public static void PlayMusicMenu() {
		CGSoundSystem.PlayMusic(R.raw.mainmenu);
  }
  
  /**
   * With Platform.m_bHiMusic set, the track follows the mode: gameplay_1 in play and mainmenu in
   * the menu. Otherwise mainmenu plays in every mode.
   */
  public static void PlayMusicInGame() {
  	  if(Platform.m_bHiMusic) {
			if( isMainMenuMode() ) {
				CGSoundSystem.PlayMusic(R.raw.mainmenu);
			}
			else {
				CGSoundSystem.PlayMusic(R.raw.gameplay_1);
			}
		}
		else{
			CGSoundSystem.PlayMusic(R.raw.mainmenu);
		}		
  }


  /** Daily Mission global variable **/
  public static long dailyCountdown = 0;

  /**
   * Maps the English display name of the default locale to Options.languageID: German 1, Spanish
   * 2, Italian 3, French 4, Portuguese 5 and Russian 7. Any other language gets 0, and every
   * branch marks the language as selected.
   */
  public static void selectLanguage() 
  {
	  Locale loc = Locale.getDefault();
	  String localeStr = loc.getDisplayLanguage(Locale.ENGLISH);
	  
	  if(localeStr.equals("Russian"))
	  {
		  Options.languageID = 7;
		  Options.isLanguageSelected = true;	  
	  }
	  else if(localeStr.equals("Portuguese"))
	  {
		  Options.languageID = 5;		  
		  // A Portuguese locale whose country is BR, such as pt_BR, changes 5 to 6.
		  if("BR".equals(Locale.getDefault().getCountry()))
		  {
			  Options.languageID = 6;
		  }
		  Options.isLanguageSelected = true;
	  }
	  else if(localeStr.equals("French"))
	  {
		  Options.languageID = 4;
		  Options.isLanguageSelected = true;
	  }
	  else if(localeStr.equals("Italian"))
	  {
		  Options.languageID = 3;
		  Options.isLanguageSelected = true;
	  }
	  else if(localeStr.equals("Spanish"))
	  {
		  Options.languageID = 2;
		  Options.isLanguageSelected = true;
	  }
	  else if(localeStr.equals("German"))
	  {
		  Options.languageID = 1;
		  Options.isLanguageSelected = true;
	  }
	  else
	  {
		  Options.languageID = 0;
	      Options.isLanguageSelected = true;
	  }
  }
  
  /**
   * Needs gameCanvas to exist already, as startApp ensures, because it reads the canvas size.
   * selectLanguage runs after the stored configuration is read, so its locale choice replaces any
   * stored languageID.
   */
  public static void loadApp()
  {
	ApplicationData.readFromStore();
	// read the configuration object
	Options.readConfigurationFromStore();
	
	// get display width and height
	screenWidth		= gameCanvas.getWidth();
	screenHeight	= gameCanvas.getHeight();
	
	CGSoundSystemEnums.initialize();
	
	ApplicationData.generalGameMode = GAME_MODE_MAIN_MENU;
	
	selectLanguage();

	UIScreen.SetCurrentScreen(new Logo0Screen());
  }
  
  
  /**
   * Both fonts are shifted 5 units left; only the default font gets the 0.8 line-height factor.
   */
  public static void loadFonts()
  {
	defaultFont = new CGFont();
	defaultFont.SetFontOffsetX(-5);
	defaultFont.Load(Platform.mainFolder + "/font.txt");
	defaultFont.SetLineHeightPercent(0.8f);
		
	hudFont = new CGFont();
	hudFont.SetFontOffsetX(-5);
	hudFont.Load(Platform.mainFolder + "/hud_font.txt");
  }
  
  
  /**
   * A languageID of -1 falls back to 0 before loading. If the file cannot be opened or parsed,
   * LanguagePack.create returns null and lp becomes null.
   */
  public static void loadLanguages()
  {
	  if(Options.languageID == -1)
	  {
		  Options.languageID = 0;
	  }
	  lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
  }

  
  public static void initFontAndLanguage()
  {
    loadFonts();
    loadLanguages();
  }

  /**
   * Fonts load first because LanguagePack decodes every translation through defaultFont.
   */
  public static void initGame()
  {
	loadFonts();
	loadLanguages();
	game = new MyGame();
	game.init();
  }
  
  /**
   * Only raises UIScreen.m_bOnBackFlag; Step calls onBack on its next pass, after input
   * processing, so the back action runs inside the frame loop.
   */
  public static void backPressed()
  {
  	//Report to current view
  	if( UIScreen.GetCurrentScreen() != null)
  		UIScreen.m_bOnBackFlag = true;
  }
  
  /**
   * Starts music only when there is no pause or call, music is on in Options and nothing is
   * already playing, so repeated calls never restart a track.
   */
  public static void checkMusic() 
  {
  	if( !incomingCall )
  	{
  		if(!pauseApp)
  		{
    		if(Options.MusicOnOff)
    		{
    			if(!CGSoundSystem.IsMusicPlayed())         
    			{
    				PlayMusicInGame();	
    			}
    		}
  		}
  	}
  }
  
  private static boolean pauseApp = false;
  private static boolean firstTimeInit = true;
  
  /**
   * The canvas is built on the first start only. initGame runs before loadApp, so the language
   * pack is built from Options.languageID as it stands before loadApp reads the configuration and
   * runs selectLanguage.
   */
  public static void startApp()
  {
	if(firstTimeInit) 
	{
		gameCanvas = new AppCanvas();
		firstTimeInit = false;
	}
	
	incomingCall = false;
    pauseApp = false;
	
	startGameTimer();

	initGame();
	
	loadApp();
  }
  
  private static boolean incomingCall = false;
  
  /**
   * Sets both flags so Step stops updating the game. It then stops all sound and saves
   * configuration, store data, career and achievements before any pause screen is opened.
   */
  public static void pauseApp()
  {
	incomingCall = true;
    pauseApp = true;
	CGSoundSystem.StopAll();
	CGSoundSystem.StopMusic();
    Options.writeConfigurationToStore();
    writeToStore();
    CGUserCareer.Save();
    CGAchievements.Save();
    
	// During play, a current screen not already paused gets onBack.
	if(isInGameMode() && !CGEngine.m_bPause && UIScreen.GetCurrentScreen() != null)
	{
		UIScreen.GetCurrentScreen().onBack();
	}
  }
  
  /**
   * Sound enums are reinitialized only when returning from a pause. Music restarts only if
   * requested and checkMusic's conditions hold.
   */
  public static void resumeApp(boolean bPlayMusic)
  {
  	if( pauseApp )
  	{
  		CGSoundSystemEnums.initialize();
  	}
  	
	incomingCall = false;
    pauseApp = false;
    
    if( bPlayMusic )
    {
    	checkMusic();
    }    
  }
  
  public static boolean getPauseApp()
  {
  	return pauseApp;
  }
  
  /**
   * Saves the same data as pauseApp, stops sounds, destroys the game if one exists and finishes
   * m_AppActivity.
   */
  public static void destroyApp(boolean unconditional)
  {
	Options.writeConfigurationToStore();
    writeToStore();
    CGUserCareer.Save();
    CGAchievements.Save();
    CGSoundSystem.StopAll();
    
    if( game != null ) {
    	game.destroy();
    }
    m_AppActivity.finish();
  }
  
  public static void quitApp()
  {
	m_bDestroyApp = true;
    destroyApp(true);
  }
  
  public static void readFromStore() 
  {
  }
  
  public static void writeToStore() {}
  
  public static void startGameTimer() {}
  
  //Keys & touch commands
  public static void processKeyCommands()
  {
  	
    KeyCommand cmd;
    boolean bProcessed;
    // Each command is peeked with getKeyCommand(false) and removed only after it is handled; the
    // final clear drops anything still queued.
    while((cmd = MsgManager.getKeyCommand(false))!=null)
    {
    	bProcessed = false;
    	
    	if(UIScreen.GetCurrentScreen() != null)
    		bProcessed = UIScreen.GetCurrentScreen().keyEvent(cmd);
    	
    	// The game sees a key only if the screen did not consume it and no modal screen is up,
    	// that is, GetModalScreen() returns 0.
    	if(!bProcessed)
    	{
    		if(UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0)
    		{
    	      if(game!=null)
    	    	game.processKeyCommand(cmd);
    		}
    	}
    	
    	MsgManager.removeKeyCommand();
    }
    MsgManager.clearKeyCommands();
  }
  
  public static void processTouchCommands()
  {
  	
    TouchCommand cmd;
    boolean bProcessed;
    
    while((cmd = MsgManager.getTouchCommand(false))!=null)
    {
    	bProcessed = false;
    	if(UIScreen.GetCurrentScreen() != null)
    		bProcessed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);
      // Runs for every touch, whether or not a screen handled it.
      HudTutorialScreen.TapToContinue();
      if(!bProcessed && generalGameMode == ApplicationData.GAME_MODE_IN_GAME)
      {          	 
    	 if(UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0)
    	 {
         if(game != null)
           game.processTouchCommand(cmd);
    	 }
      }
      else if(bProcessed && generalGameMode == ApplicationData.GAME_MODE_IN_GAME && UIScreen.GetCurrentScreen().GetModalScreen() == 0)
      {
          CGEngine.m_Board.ExecuteSelect();
          CGEngine.m_StartSelectPointX = -1000000.0f;
          CGEngine.m_StartSelectPointY = -1000000.0f;
          CGEngine.m_CurrentSelectPointX = -1000000.0f;
          CGEngine.m_CurrentSelectPointY = -1000000.0f;
      }
      
      MsgManager.removeTouchCommand();
    }
    MsgManager.clearTouchCommands();
  }
  

  /**
   * m_nStats_FPS holds the number of frames counted during the last full second.
   */
  public static int m_nStats_FPS               =  0;
  public static int m_nStats_CurrFrame         =  0;
  public static long m_nStats_PrevTime 	       =  0;
  public static long previousTime              =  0;
  public static long m_deltaTime               =  0;
  /**
   * While true, the next Step anchors the clock and uses a zero delta; it starts true, and Step
   * clears it.
   */
  public static boolean modeFirstFrame         = true;
  
  public static void Step()
  {
    long curTime;
    long deltaTime;
    
    m_nStats_CurrFrame++;
	  
    // Once a second has passed since m_nStats_PrevTime, the frame count becomes the FPS value and
    // counting restarts.
    if ((System.currentTimeMillis() - m_nStats_PrevTime) >= 1000) 
    {
      m_nStats_FPS        = m_nStats_CurrFrame;
      m_nStats_PrevTime   = System.currentTimeMillis();
      m_nStats_CurrFrame  = 0;
    }
    
    // The first frame sets previousTime to now, so its delta is 0 ms.
    if (modeFirstFrame == true)
    {
    	modeFirstFrame = false;
    	curTime = System.currentTimeMillis();
        previousTime = curTime;
    	deltaTime = curTime - previousTime;
    }
    else 
    {
      // With STEP_DELTA_TIME_IN_MS at 0, real elapsed time is used, capped at 100 ms, so a 2000 ms
      // stall advances the game by only 100 ms. Otherwise every frame advances by the fixed value,
      // and curTime is derived from previousTime.
      if (Platform.STEP_DELTA_TIME_IN_MS == 0)
      {
      	curTime = System.currentTimeMillis();
    	deltaTime = curTime - previousTime;
    	if (deltaTime > 100)
    	{
    		deltaTime = 100;
    	}
      }
      else
      {
        deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
        curTime = previousTime + deltaTime;
      }
    }
    // During a call nothing updates or draws. previousTime follows the clock so the first frame
    // afterwards does not count the whole call as elapsed time.
    if(incomingCall)
    {
    	previousTime = System.currentTimeMillis();
    }
    else
    {
    	previousTime = curTime;
      	m_deltaTime = deltaTime;

    	// While paused, only the UI screen and particles run, and previousTime is reset to now.
    	if( pauseApp )
    	{
    		previousTime = System.currentTimeMillis();
    		Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );
        	
    		if(UIScreen.GetCurrentScreen() != null) {
    			UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
    			UIScreen.GetCurrentScreen().paint();
    			 //Update dynamic particles
                CGDynamicObj.StepCurrentDynamics((int)deltaTime, 1);
    		}
        	
    		Graphic2D.FlushGraphics();
    	}
    	else {
          
    	// The game updates and draws unless an open screen reports GetModalScreen() of 2 or more;
    	// at modal level 1 the game still runs behind the screen.
    	if( UIScreen.GetCurrentScreen() == null ||
      			(UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().GetModalScreen() < 2)) {
    		Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );
        	     	   
        	if(game != null){
        		game.updateLogic(deltaTime);
        		game.drawGamePlay();	
        	}
    	}        
        
        // prepare 2D screen orthogonal coordinates system
        Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );

        // draw UI screen
        if(UIScreen.GetCurrentScreen() != null) {
        	UIScreen.GetCurrentScreen().onUpdate((int) deltaTime);
        	UIScreen.GetCurrentScreen().paint();
        	//Update dynamic particles
            CGDynamicObj.StepCurrentDynamics((int)deltaTime, 1);  
        }
        Graphic2D.FlushGraphics();
        }

      //Step tutorial
      CGTutorial.Update((int)deltaTime);
      TutorialHand.Draw();
    }
    
    processKeyCommands();
    processTouchCommands();
    
    // A back press recorded by backPressed is delivered once, after this frame's input, and the
    // flag is cleared even when there is no screen.
    if( UIScreen.m_bOnBackFlag )
    {
    	if( UIScreen.GetCurrentScreen() != null )
    		UIScreen.GetCurrentScreen().onBack();
    	UIScreen.m_bOnBackFlag = false;
    }
    
    //Check if the screen is ready to close
    if( UIScreen.GetCurrentScreen() != null &&
    		UIScreen.GetCurrentScreen().isReadyForClose() == true &&
    		UIScreen.GetCurrentScreen().IsTransitionOver() == true &&
    		UIScreen.GetCurrentScreen().IsAnimationOutOver() == true ) {
    	// A screen closes only when it is ready and both its transition and exit animation are
    	// over. A queued next screen then replaces it and starts its entry transition; otherwise
    	// control returns to its parent.
    	UIScreen.GetCurrentScreen().onDestroy();
    	
    	if( UIScreen.GetNextScreen() != null ) {
    		UIScreen.SetCurrentScreen( UIScreen.GetNextScreen() );
    		UIScreen.GetCurrentScreen().StartTransitionIn();
    		UIScreen.SetNextScreen(null);
    	}
    	else {
    		UIScreen.SetCurrentScreen( UIScreen.GetCurrentScreen().getParent() );
    	}    	
    }
     
    dailyCountdownUpdate();
  }
  
  //Update global count down
  static void dailyCountdownUpdate() {
	  // Computes the seconds left until the next local midnight by zeroing today's time fields and
	  // adding one day.
	  Calendar  cal  = Calendar.getInstance();
	  Date      dat  = cal.getTime();
	  long dTime;	  
	  
	  cal.set(Calendar.MILLISECOND	,0);
	  cal.set(Calendar.SECOND		,0);
	  cal.set(Calendar.MINUTE		,0);
	  cal.set(Calendar.HOUR_OF_DAY	,0);
	  
	  cal.add(Calendar.DAY_OF_MONTH	,1);
	  
	  dTime =  (cal.getTime()).getTime() - dat.getTime();
	  // Integer division makes this 0 only in the last second before midnight; at 23:59:59.400 the
	  // difference is 600 ms, which gives 0.
	  dailyCountdown = dTime/1000;
	  
	  if( dailyCountdown == 0 ) {
		  // While isNewDaily stays set, the many frames in that last second raise dailySequence
		  // only once. The stored date comes from cal, which holds the coming day.
		  if( CGUserCareer.isNewDaily == false ) {
			  //Start a new daily sequence.
			  CGUserCareer.dailySequence++;
			  CGUserCareer.isNewDaily = true;
			  
			  CGUserCareer.day		= cal.get(Calendar.DAY_OF_MONTH);
			  CGUserCareer.month	= cal.get(Calendar.MONTH);
			  CGUserCareer.year		= cal.get(Calendar.YEAR);			  
		  }
	  }
	  
  }
  
  /**
   * 0 selects defaultFont; any other ID selects hudFont.
   */
  public static CGFont getFontByID(int nFontID)
  {
    if (nFontID == 0)
    {
      return ApplicationData.defaultFont;
    }
    else
    {
      return ApplicationData.hudFont;
    }
  }
  
  public static Game getGame()
  {
	  return game;
  }
  
  public static long getAppTime()
  {
  	return System.currentTimeMillis();
  }
  
}
// ------------------------------------------------------------------------------------------------
