/*
 * Loading screen shown before a story level. The constructor reads the current level's data, picks
 * a mode icon and goal text by board type, and appends the move count. Loading of the level file
 * is spread over updates: it starts on the 2nd update, takes four steps on the 4th and ends on the
 * 6th. After that the screen waits until more than 2000 ms of frame time have gone by, then
 * closes. On closing it can insert a board mode tutorial page and start a tutorial chosen by level
 * index.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelInfo;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGTutorial;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {

    private static final int ID_STATIC_INFO = 200;
    private static final int ID_IMAGE_MODE = 120;
    private static final int ID_LOADING = 250;
    /**
     * Milliseconds accumulated after loading finished; closing waits on this value.
     */
    private int showTime = 0;

    int nTicker = 0;
    /**
     * Level file name taken from CGBoard in the constructor and passed to every loading call.
     */
    private String levelToLoad = null;

    public LoadingScreen() {
        CGSoundSystem.StopMusic();

        loadFromFile("/loadinglevel_view.lrs");

        ApplicationData.setMainMenuModeNoMusic();
        // The camera is reset to the origin before the new level loads.
        CGEngine.m_fCameraPosX = 0.0f;
        CGEngine.m_fCameraPosY = 0.0f;
        m_nModalScreen = 2;
        showTime = 0;
        ((UIStaticText)findByID(ID_STATIC_INFO)).setFontSize(32.0f);
        ((UIStaticText)findByID(ID_STATIC_INFO)).setAlignment(6);
        
        ((UIStaticText)findByID(ID_LOADING)).setFontSize(32.0f);
        ((UIStaticText)findByID(ID_LOADING)).setAlignment(6);

        int nBoardType, nNrMoves, nScoreNeeded;
        // Uses the file name CGBoard last recorded for loading.
        levelToLoad = CGBoard.m_szLastLoadingFileName;

        // Level data is indexed by the current story level.
        nBoardType = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nBoardType;
        nNrMoves = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nMaxMoves;
        nScoreNeeded = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nScoreNeeded;
        // The 3-moves boost adds three to the displayed count: 20 moves become 23.
        if (CGEngine.m_nSelectedBoosts[CGEngine.eBoost_3Moves] == 1)
            nNrMoves += 3;
        // Inserts the move count into TID_LEVEL_MOVES in place of /v1.
        String szLevelMoves = ApplicationData.lp
                .replaceString(Options.languageID, "TID_LEVEL_MOVES", "/v1",
                        "" + nNrMoves);
        // Stays empty for board types not listed below, so the text then shows only the moves.
        String szBoardGoal = "";
        // Only type 6 includes a number, the score needed. The board type and the icon file number
        // differ: for example, type 3 uses game_mode_4.png.
        if (nBoardType == 6) {
            ((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_1.png"));
            szBoardGoal = ApplicationData.lp.replaceString(
                    Options.languageID, "TID_BOARD_MODE_1", "/v1", ""
                            + nScoreNeeded);
        } else if (nBoardType == 3) {
            ((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_4.png"));
            szBoardGoal = ApplicationData.lp.getTranslatedString(
                    Options.languageID, "TID_BOARD_MODE_2");
        } else if (nBoardType == 5) {
            ((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_2.png"));
            szBoardGoal = ApplicationData.lp.getTranslatedString(
                    Options.languageID, "TID_BOARD_MODE_3");
        }else if (nBoardType == 4) {
            ((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_3.png"));
            szBoardGoal = ApplicationData.lp.getTranslatedString(
                    Options.languageID, "TID_BOARD_MODE_4");
        }else if (nBoardType == 7) {
        	((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_6.png"));
        	szBoardGoal = ApplicationData.lp.getTranslatedString(
        			Options.languageID, "TID_BOARD_MODE_5");
        }else if (nBoardType == 8) {
        	((UIImage)findByID(ID_IMAGE_MODE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_5.png"));
        	szBoardGoal = ApplicationData.lp.getTranslatedString(
        			Options.languageID, "TID_BOARD_MODE_6");
        }
        String szText = szBoardGoal + (nNrMoves > 0 ? "\u00ff" + szLevelMoves : "");
        
        ((UIStaticText)findByID(ID_STATIC_INFO)).setText(szText);
        ((UIStaticText)findByID(ID_LOADING)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
       
        // At adventure level 0 the info text is replaced by a welcome message.
        if (CGUserCareer.GetAdventureLevel() == 0) {
        	((UIStaticText)findByID(ID_STATIC_INFO)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_WELCOME_LOADING"));	
        }
    }
    
	@Override
	public void drawBackground()
	{
        Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, 1); 
        
		ApplicationData.getFontByID(0).SetSize(40.0f);
		String strLoading = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		ApplicationData.getFontByID(0).RenderString(strLoading, 240.0f, 800.0f - (2.0f * ApplicationData.defaultFont.GetHeight()), 3);
	}

    @Override
	public void onUpdate(int i_DeltaTime)
	{

        lifeTime += i_DeltaTime;
        // Update count that schedules the loading phases below.
        nTicker++;

        if (!readyForClose) {
            if (nTicker == 2) {
                // Each loading phase runs on a separate update rather than all in one frame.
                ApplicationData.getGame().startLoading(levelToLoad);

            } else if (nTicker == 4) {
                ApplicationData.getGame().stepLoading(levelToLoad);
                ApplicationData.getGame().stepLoading(levelToLoad);
                ApplicationData.getGame().stepLoading(levelToLoad);
                ApplicationData.getGame().stepLoading(levelToLoad);
            } else if (nTicker == 6) {
                ApplicationData.getGame().endLoading(levelToLoad);

            } else if (nTicker > 6) {
                // showTime grows only from the 7th update on, so the check below cannot pass
                // during loading. At 16 ms per frame, about 126 more updates are needed to exceed
                // 2000.
                showTime += i_DeltaTime;
            }

            if (showTime > 2000) {

                readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();

                // Detaches from any parent screen.
                setParent(null);

                // The first level of a board mode shows that mode's tutorial page over the HUD.
                if (CGUserCareer.TakeBoardModeTutorial(CGBoard.m_nBoardMode)) {
                    UIScreen page = new TutorialBoardModeScreen(CGBoard.m_nBoardMode);
                    // The tutorial page takes over the next-screen slot, with the previously
                    // queued next screen as its parent.
                    page.setParent(GetNextScreen());
                    SetNextScreen(page);
                }

                //check which level should push the tutorial
                if (CGEngine.m_nCurrentStoryLevel == 0) {
                    // Level indices start at 0, so this is the first story level.
                    CGTutorial.InitTutorial_ReachTheScore1();
                }
                else if (CGEngine.m_nCurrentStoryLevel == 2) {
                    // On index 2, special jewels 1, 2 and 4 are unlocked before the special jelly
                    // tutorial starts.
                    CGUserCareer.UnlockSpecialJewel(1);
                    CGUserCareer.UnlockSpecialJewel(2);
                    CGUserCareer.UnlockSpecialJewel(4);
                    CGTutorial.InitTutorial_SpecialJelly1();
                } else if (CGEngine.m_nCurrentStoryLevel == 3) {
                    CGTutorial.InitTutorial_MaxMoves();
                } else if (CGEngine.m_nCurrentStoryLevel == 5) {
                    CGTutorial.InitTutorial_GreySlimes();
                } else if (CGEngine.m_nCurrentStoryLevel == 11) {
                    CGTutorial.InitTutorial_CapturedItem();
                } else if (CGEngine.m_nCurrentStoryLevel == 20) {
                    CGTutorial.InitTutorial_AllDiamondsDown();
                } else if (CGEngine.m_nCurrentStoryLevel == 25) {
                    CGTutorial.InitTutorial_DigDown();
                } else if (CGEngine.m_nCurrentStoryLevel == 31) {
                    CGTutorial.InitTutorial_PrepareRecipe();
                } 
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
