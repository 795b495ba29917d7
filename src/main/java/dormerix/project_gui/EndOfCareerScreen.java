/*
 * Shows a closing message once the game ends and returns the player to the main menu. The
 * constructor loads the layout, sets the static text to the translated end-game string, and marks
 * the engine as inactive and unpaused. The exit button and back both go through onBack. That
 * method plays a menu sound, switches to main-menu mode, queues a loading menu screen and starts
 * the fade-to-black exit.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class EndOfCareerScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 100;
	protected static final int ID_BUTTON_EXIT = 1;

	public EndOfCareerScreen()
	{
		super();

		// The pause flag is raised while the layout loads and cleared again below, so the screen
		// opens with the game inactive but not paused.
		CGEngine.m_bPause = true;

		loadFromFile("/end_of_career_view.lrs");
		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(40);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENDGAME"));

		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		// The parent screen is not drawn, so only the translucent clear from drawBackground sits
		// behind the text.
		bDrawParent = false;

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	public void onFocusBack()
	{				
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
		readyForClose = true;
		ApplicationData.setMainMenuMode();
		UIScreen.SetNextScreen(new LoadingMenuScreen(true));
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		StartTransitionOut();
	}

	public boolean onTouchUpAction(int action)
	{
		if(action == ID_BUTTON_EXIT)
		{
			onBack();
		}
		return false;
	}
}
