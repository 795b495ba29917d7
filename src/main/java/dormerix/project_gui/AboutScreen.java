/*
 * Shows the translated credits in a modal popup over its parent and scrolls them automatically on
 * each update. The back button or element id 1 closes it through onBack, which attaches a new main
 * menu as parent when none is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen {

	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_STATIC_TEXT = 11;

	public AboutScreen() {
		
		// Load layout file
		loadFromFile("/credits_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.1f);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(40);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT"));
		
		((UIButton) findByID(1)).SetAlpha(0.9f);
		
		bDrawParent = true;

		m_nModalScreen = 1;
		
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());

	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
	}
	
	@Override
	public void onBack() {
		if (getParent() == null)
			setParent(new MainMenuScreen());
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
		
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int id) {
		if(id == ID_BUTTON_BACK || id == 1) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			return true;
		}
		return false;
	}
	
	@Override
	public void onUpdate(int time) {
		// The base update runs first. The credits then advance by time * 30 / 1000, which is 30
		// units per second, for example 0.48 for a 16 ms frame.
		super.onUpdate(time);
		((UIStaticText) findByID(ID_STATIC_TEXT)).automateScroll(((float)time * 30f) / 1000.0f);
	}
	
}
