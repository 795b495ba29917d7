/*
 * Popup that announces a newly unlocked boost. It loads its layout, styles the title, name,
 * description and continue texts, and picks an image and translated strings by boostID 0 to 2.
 * Building it also unlocks that boost in CGUserCareer. OK or back closes it and returns to the
 * parent, or, if it has none, to a freshly initialized castle or normal level-select screen chosen
 * by CGUserCareer.isCastleMap.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class NewBoostPopupScreen extends UIScreen
{
	private static final int ID_BUTTON_OK = 120;
	private static final int ID_BUTTON_BACK = 1;
	private static final int ID_IMAGE_BOOST = 110;
	private static final int ID_STATIC_TITLE = 300;
	private static final int ID_STATIC_BOOST_NAME = 310;
	private static final int ID_STATIC_BOOST_DESC = 320;
	private static final int ID_STATIC_OK = 350;

	 public NewBoostPopupScreen(int boostID)
	 {
		 super();
		 loadFromFile("/new_boost_popup.lrs");
		 // Sets bDrawParent so the popup is shown together with its parent screen.
		 bDrawParent = true;

		 ((UIButton)findByID(ID_BUTTON_OK)).SetChangeSizeOnSelect(1.1f);
		 ((UIButton)findByID(ID_BUTTON_BACK)).SetAlpha(0.9f);

		 ((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(45);
		 ((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		 ((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEW_BOOST"));

		 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setFontSize(50);
		 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setAlignment(3);
		 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).SetColor(19, 249, 255, 255);
		 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setAutoSize(true);

		 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setFontSize(40);
		 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setAlignment(3);
		 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setAutoSize(true);

		 ((UIStaticText)findByID(ID_STATIC_OK)).setFontSize(45);
		 ((UIStaticText)findByID(ID_STATIC_OK)).setAlignment(3);
		 ((UIStaticText)findByID(ID_STATIC_OK)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONTINUE"));

		 // The id picks image boost_{id+1}.png and keys ending in the id, e.g. 1 gives boost_2.png
		 // and TID_BOOST_HEADER_1; any other id keeps the layout's image and texts.
		 if(boostID == 0)
		 {
			 ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_1.png"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_0"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_0"));
		 }
		 else if(boostID == 1)
		 {
			 ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_2.png"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_1"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_1"));
		 }
		 else if(boostID == 2)
		 {
			 ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_3.png"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_2"));
			 ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_2"));
		 }

		 // Runs even for ids outside 0 to 2, and the unlock happens as soon as the popup is built,
		 // not when OK is tapped.
		 CGUserCareer.UnlockBoost(boostID);
	 }

	 @Override
	public void onBack()
	 {
		 // Clears any next screen so that closing returns to the parent.
		 SetNextScreen(null);
		// default back to level screen
		 if(getParent() == null)
		 {
			 if(CGUserCareer.isCastleMap)
			 {
				 MyGame.selectCastleLevelScreen.Init();
				 setParent(MyGame.selectCastleLevelScreen);
			 }
			 else
			 {
				 MyGame.selectLevelScreen.Init();
				 setParent(MyGame.selectLevelScreen);
			 }
		 }
		 readyForClose = true;
	 }

	 @Override
	public void onUpdate(int deltaTime)
	 {
		super.onUpdate(deltaTime);
	 }

	 @Override
	public boolean onTouchUpAction(int id)
	 {
		 // The back and OK buttons share the same closing path.
		 if(id == ID_BUTTON_BACK || id == ID_BUTTON_OK)
		 {
			 onBack();
			 return true;
		 }

		 return false;
	 }
}
