/*
 * Shows details for one of three boosts, chosen by the index passed to the constructor, as an
 * overlay drawn on top of its parent screen. The constructor loads the layout, styles the name and
 * description texts, and then fills the image, header and description for index 0, 1 or 2 from
 * translated strings. The back button or onBack closes the screen. If the screen has no parent at
 * that point, it first prepares the castle or normal level selection screen and attaches it as the
 * parent, and it brings back a running tutorial. On every frame it also updates and paints the
 * shared MenuBarScreen.bar.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGTutorial;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class InfoBoostScreen extends UIScreen
{
    /**
     * Control IDs defined in the layout file boost_info.lrs and looked up with findByID.
     */
    private static final int ID_IMAGE_BOOST = 110;
    private static final int ID_STATIC_BOOST_NAME = 310;
    private static final int ID_STATIC_BOOST_DESC = 320;
    private static final int ID_BUTTON_BACK = 330;

	public InfoBoostScreen(int i_Id)
	{
	    // The layout must load before any findByID call below, because every control lookup
	    // depends on it.
	    loadFromFile("/boost_info.lrs");
	    
	    // The parent screen stays visible behind this overlay.
	    bDrawParent = true;
	    
	    ((UIButton)findByID(1)).SetAlpha(0.9f);
	    
	    ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setFontSize(50.0f);
	    ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setAlignment(3);
	    ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setAutoSize(true);
	    
	    ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setFontSize(40.0f);
	    ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setAlignment(3);
	    ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setAutoSize(true);
	    
	    // Any index other than 0, 1 or 2 leaves the image and both texts as the layout file
	    // defines them.
	    if (i_Id == 0)
	    {
	        ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_1.png"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_0"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_0"));
	    }
	    else if (i_Id == 1)
	    {
	        ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_2.png"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_1"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_1"));
	    }
	    else if (i_Id == 2)
	    {
	        ((UIImage)findByID(ID_IMAGE_BOOST)).setTexture(TextureManager.CreateFilteredTexture("/menu/boost_3.png"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_HEADER_2"));
	        ((UIStaticText)findByID(ID_STATIC_BOOST_DESC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_2"));
	    }
        // The back button scales to 110% while selected.
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.1f);
	}
	
	@Override
	public void onBack()
	{
        // No successor screen is queued, so closing leads back to the parent.
        SetNextScreen(null);
        // A screen opened without a parent gets a level selection screen as its parent: the castle
        // map variant when CGUserCareer.isCastleMap is set, otherwise the normal one.
        if (getParent() == null)
        {
        	// Init runs before setParent, so the level selection screen is prepared before it
        	// becomes the parent.
        	if (CGUserCareer.isCastleMap)
            	MyGame.selectCastleLevelScreen.Init();
            else
            	MyGame.selectLevelScreen.Init();
            
            if (CGUserCareer.isCastleMap)
            	setParent(MyGame.selectCastleLevelScreen);
            else
            	setParent(MyGame.selectLevelScreen);
        }        
        // During a tutorial, its overlay is unhidden again as this screen closes.
        if (CGTutorial.m_bIsTutorial)
            CGTutorial.Unhide();

        readyForClose = true;
	}
	
    @Override
    public boolean onTouchUpAction(int i_ActionId) 
    {
        // Only the back button is handled; returning false leaves every other action unconsumed.
        if (i_ActionId == ID_BUTTON_BACK)
        {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        	onBack();
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public void onUpdate(int i_DeltaTime)
    {
        super.onUpdate(i_DeltaTime);
        
        // The shared menu bar is advanced along with this screen, because it is drawn on top of
        // it.
        MenuBarScreen.bar.onUpdate(i_DeltaTime);
    }

    @Override
    public void drawForeground()
    {
        super.drawForeground();
        
        // The menu bar is painted after the base foreground, so it appears above this screen's
        // controls.
        MenuBarScreen.bar.paint();
    }
}
