/*
 * Confirms quitting the app in a modal yes/no popup drawn over its parent screen, with the
 * translated question set up once in the constructor. Yes plays the menu sound and quits the
 * application. No and the back action share onBack, which closes this popup with its
 * out-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen {

	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;

	public AbortAppScreen() {
		
		// Load layout file
		loadFromFile("/yesno_view.lrs");
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 1;
		
		bDrawParent = true;

		((UIImage) findByID(1)).SetAlpha(0.9f);
		
		UIStaticText s = (UIStaticText) findByID(ID_STATIC_TEXT);
		s.setFontSize(40);
		s.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		s.setAlignment(3);
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
	}
	
	@Override
	public void onBack() {
		// When the popup was opened without a parent, a new main menu is attached so that closing
		// has a screen behind it.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int id) {
		if(id == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.quitApp();
			return true;
		} else
		if(id == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		// Other ids are not handled here and return false.
		return false;
	}
}
