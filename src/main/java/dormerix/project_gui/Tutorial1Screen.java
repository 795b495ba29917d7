/*
 * First of two tutorial pages, drawn over its parent behind a semi-transparent black layer.
 * Building the page pauses the game engine and sets the static visible flag; onBack clears both
 * pages' flags and resumes the engine. Next builds page 2 only once, links it back to this page
 * and hands it the same parent before switching to it. The two pages then reuse each other through
 * their setters on every later flip instead of building new ones.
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

public class Tutorial1Screen extends UIScreen {
	protected final static int ID_STATIC_TEXT1 = 50;
	protected final static int ID_STATIC_TEXT2 = 51;
	
	protected final static int ID_BUTTON_BACK = 61;
	protected final static int ID_BUTTON_NEXT = 62;
	public static boolean visible = false;
	
	
	private Tutorial2Screen nextTutorialScreen = null;
	
	public Tutorial1Screen() {
		super();
		loadFromFile("/tutorial1_view.lrs");

		((UIStaticText)findByID(ID_STATIC_TEXT1)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL1_INFO1"));
		((UIStaticText)findByID(ID_STATIC_TEXT1)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).setAlignment(17);
		
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL1_INFO2"));
		((UIStaticText)findByID(ID_STATIC_TEXT2)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setAlignment(17);
		
		
		// The parent stays drawn, and drawBackground darkens it with black at alpha 0x88 instead
		// of hiding it.
		bDrawParent = true;
		// Modality depends on whether a game is in progress: 0 in game mode, 1 otherwise.
		if(ApplicationData.isInGameMode()) {
			m_nModalScreen = 0;
		}else{
			m_nModalScreen = 1;
		}
		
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
	
	/**
	 * Replays the entry animation each time focus comes back to this page.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		
		StartAnimationIn();
	}
	
	public void onBack() {
		
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		if(getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		StartAnimationOut();
		
		readyForClose = true;	
		
		
		visible = false;
		// Page 2's flag is cleared too, since closing from either page ends the whole tutorial.
		Tutorial2Screen.visible = false;
		CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(final int actionID) {
		if(actionID == ID_BUTTON_BACK){
			onBack();
			return true;
		}
		else if(actionID == ID_BUTTON_NEXT){
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if(nextTutorialScreen == null){
				nextTutorialScreen = new Tutorial2Screen();
			}
			nextTutorialScreen.setPreviousTutorialScreen(this);
			// Passing on this page's parent makes closing from page 2 return to the screen that
			// opened page 1.
			nextTutorialScreen.setParent(parentScreen);
			SetNextScreen(nextTutorialScreen);
			StartAnimationOut();
			readyForClose = true;
			return true;
		}else
			return false;
	}
	
	public void setNextTutorialScreen(Tutorial2Screen nextScreen){
		this.nextTutorialScreen = nextScreen;
	}
}
