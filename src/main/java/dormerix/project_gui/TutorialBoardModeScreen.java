/*
 * Single-page tutorial for a board mode, drawn over its parent behind a semi-transparent black
 * layer. The constructor picks a translated title and info text from itemType, hides the back
 * button, and pauses the game engine. Back and Next both go through onBack, which plays the click
 * sound, closes with no next screen and resumes the engine. Unlike the two-page tutorial, it keeps
 * no static visible flag.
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

public class TutorialBoardModeScreen extends UIScreen {
	protected final static int ID_STATIC_TEXT1 = 50;
	protected final static int ID_STATIC_TEXT2 = 51;
	protected final static int ID_BUTTON_BACK = 61;
	protected final static int ID_BUTTON_NEXT = 62;
	protected final static int ID_IMAGE_INFO = 70;
	
	/**
	 * itemType picks the texts; for example, 5 selects the all-diamonds-down title and info.
	 */
	public TutorialBoardModeScreen(final int itemType){
		super();
		loadFromFile("/tutorial_board_mode.lrs");

		((UIStaticText)findByID(ID_STATIC_TEXT1)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT1)).setAlignment(17);
		
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT2)).setAlignment(17);
		
		
		// Only values 3 to 8 set any text; any other value leaves both texts as loaded from the
		// layout.
		if(itemType == 3){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_GREYSLIMES"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_GREYSLIMES"));
		}else if(itemType == 4){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_CAPTUREDITEM"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_CAPTUREDITEM"));
		}else if(itemType == 5){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_ALLDIAMONDSDOWN"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_ALLDIAMONDSDOWN"));
		}else if(itemType == 6){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_REACHTHESCORE"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_REACHTHESCORE"));
		}else if(itemType == 7){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_PREPARERECIPE"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_PREPARERECIPE"));
		}else if(itemType == 8){
			((UIStaticText)findByID(ID_STATIC_TEXT1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_DIGDOWN"));
			((UIStaticText)findByID(ID_STATIC_TEXT2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_INFO_DIGDOWN"));
		}
		
		
		// With back hidden, Next is the shown way out; the back ID is still handled in
		// onTouchUpAction.
		findByID(ID_BUTTON_BACK).setVisible(false);
		
		// The parent stays drawn and is darkened by drawBackground; modality is 0 during a game
		// and 1 otherwise.
		bDrawParent = true;
		if(ApplicationData.isInGameMode()) {
			m_nModalScreen = 0;
		}else{
			m_nModalScreen = 1;
		}
		
		// The pause set here is cleared only in onBack, which both button IDs reach.
		CGEngine.m_bPause = true;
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
	 * Replays the entry animation whenever focus comes back to this screen.
	 */
	public void onFocusBack() {
		super.onFocusBack();
		
		StartAnimationIn();
	}
	
	public void onBack() {
		
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		// With no parent set, a new main menu is given as parent so closing still has a screen to
		// return to.
		if(getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		StartAnimationOut();
		readyForClose = true;	
		
		CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(final int actionID) {
		// Both buttons end in onBack, so leaving by either one always resumes the engine.
		if(actionID == ID_BUTTON_BACK){
			onBack();
			return true;
		}
		else if(actionID == ID_BUTTON_NEXT){
			// onBack plays the click sound.
			onBack();
			return true;
		}else
			return false;
	}
}
