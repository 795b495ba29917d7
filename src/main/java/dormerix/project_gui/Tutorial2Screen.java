/*
 * Second tutorial page, built like page 1 but with three texts and a Prev button in place of Next.
 * Building it pauses the game engine and sets its static visible flag; onBack clears both pages'
 * flags and resumes the engine. Prev reuses the linked page 1, or builds one when this page was
 * opened directly, links it back here, hands it the same parent and switches to it.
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

public class Tutorial2Screen extends UIScreen {
	protected final static int ID_STATIC_TEXT1 = 50;
	protected final static int ID_STATIC_TEXT2 = 51;
	protected final static int ID_STATIC_TEXT3 = 52;
	
	protected final static int ID_BUTTON_BACK = 61;
	protected final static int ID_BUTTON_PREV = 62;
	public static boolean visible = false;

	/**
	 * Stays null when this page is opened without going through page 1; Prev then builds a fresh
	 * page 1.
	 */
	private Tutorial1Screen previousTutorialScreen = null;

	public Tutorial2Screen() {
		super();
		loadFromFile("/tutorial2_view.lrs");

		((UIStaticText)findByID(ID_STATIC_TEXT1)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL2_INFO1"));
		((UIStaticText)findByID(ID_STATIC_TEXT1)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).setAlignment(17);
		
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL2_INFO2"));
		((UIStaticText)findByID(ID_STATIC_TEXT2)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setAlignment(17);
		
		((UIStaticText)findByID(ID_STATIC_TEXT3)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL2_INFO3"));
		((UIStaticText)findByID(ID_STATIC_TEXT3)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT3)).setAlignment(17);
		
		
		bDrawParent = true;
		// Modality follows the same rule as page 1: 0 during a game, 1 otherwise.
		if(ApplicationData.isInGameMode()) {
			m_nModalScreen = 0;
		}else{
			m_nModalScreen = 1;
		}
		
		// Paused again here even when page 1 already paused the engine, since this page may be
		// opened on its own.
		CGEngine.m_bPause = true;
		
		visible = true;
	}
	
	public void onUpdate(int deltaTicks)
	{
		super.onUpdate(deltaTicks);
	}
	
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight,
				0x88000000);
	}
	
	public void onFocusBack() {
		super.onFocusBack();
		
		StartAnimationIn();
	}
	
	public void onBack() {
		
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		if(getParent() == null)
		{
			// Opened without a parent, closing returns to a new main menu, as from page 1.
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		StartAnimationOut();
		
		readyForClose = true;	
		
		
		// Page 1's flag is cleared too, since Back on either page ends the whole tutorial.
		Tutorial1Screen.visible = false;
		visible = false;
		CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(final int actionID) {
		if(actionID == ID_BUTTON_BACK){
			onBack();
			return true;
		}
		else if(actionID == ID_BUTTON_PREV){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if(previousTutorialScreen == null){
				// A newly built page 1 pauses the engine and sets its own visible flag in its
				// constructor.
				previousTutorialScreen = new Tutorial1Screen();
			}
			// Linking back lets page 1's Next return to this same instance rather than building
			// another page 2.
			previousTutorialScreen.setNextTutorialScreen(this);
			// Keeps the parent shared, so Back from page 1 returns to the same screen as Back from
			// here.
			previousTutorialScreen.setParent(parentScreen);
			SetNextScreen(previousTutorialScreen);
			StartAnimationOut();
			readyForClose = true;
			return true;
		}else
			return false;
	}

	public void setPreviousTutorialScreen(Tutorial1Screen prevScreen){
		this.previousTutorialScreen = prevScreen;
	}
}
