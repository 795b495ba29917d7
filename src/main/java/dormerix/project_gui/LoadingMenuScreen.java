/*
 * Black loading screen shown on the way back to the main menu. The constructor stops music, loads
 * the shared loading layout and hides its mode image and info controls. Each update destroys and
 * clears the game's world map. On the sixth update it switches to main menu mode, queues a
 * MainMenuScreen when asked to, and closes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class LoadingMenuScreen extends UIScreen {

    private static final int ID_IMAGE_INFO_BG = 110;
    private static final int ID_IMAGE_MODE = 120;
    private static final int ID_STATIC_INFO = 200;

    public static String levelToLoad = "/menu_bg.lrs";

    /**
     * Counts update calls, not milliseconds, so the screen's duration depends on the frame rate.
     */
    int nTicker = 0;
    
    /**
     * When false, no next screen is queued at close.
     */
    boolean m_bToMainMenu = true;

    public LoadingMenuScreen(boolean i_bToMainMenu) {
        CGSoundSystem.StopMusic();

        loadFromFile("/loadinglevel_view.lrs");

        ApplicationData.setMainMenuModeNoMusic();
        
        findByID(ID_IMAGE_MODE).setVisible(false);
        findByID(ID_STATIC_INFO).setVisible(false);
        findByID(ID_IMAGE_INFO_BG).setVisible(false);
        
        m_bToMainMenu = i_bToMainMenu;

        m_nModalScreen = 2;
    }
    
	@Override
	public void drawBackground()
	{
        // Opaque black fill, then the translated loading text at x 240. Its y is 800 minus twice
        // the default font's height.
        Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, 1); 
        
		ApplicationData.getFontByID(0).SetSize(40.0f);
		String strLoading = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		ApplicationData.getFontByID(0).RenderString(strLoading, 240.0f, 800.0f - (2.0f * ApplicationData.defaultFont.GetHeight()), 3);
	}

    @Override
	public void onUpdate(int i_DeltaTime)
	{
        // super.onUpdate is not called, so lifeTime is advanced here by hand.
        lifeTime += i_DeltaTime;
        
        nTicker++;
        
        ApplicationData.setMainMenuModeNoMusic();
        
        // The null check makes the repeated per-frame teardown harmless once the map is gone.
        if (((MyGame)ApplicationData.game).m_WorldMap != null)
        	((MyGame)ApplicationData.game).m_WorldMap.Destroy();
        
        ((MyGame)ApplicationData.game).m_WorldMap = null;

        if (!readyForClose)
        {
            // The hand-off happens only on the sixth update, once the map teardown has run for
            // several frames.
            if (nTicker == 6)
            {
                ApplicationData.setMainMenuMode();
                
                if (m_bToMainMenu)
                {
                    SetNextScreen(new MainMenuScreen());
                }
                readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();
                // Detaches from any parent screen.
                setParent(null);
            }
        }

	}
    
    @Override
    public void onBack() {
    }


    @Override
    public boolean onTouchUpAction(int i_ActionId) {
        return false;
    }

}
