/*
 * Shows a modal yes/no dialog over the running level, asking whether to quit. Yes plays a sound,
 * switches to menu mode and music, opens the castle or normal level-select screen and clears the
 * game's active and pause flags. No and back close the dialog with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen {

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

    public QuitLevelScreen() {
        loadFromFile("/yesno_view.lrs");
        // The level stays drawn under the dialog, and the modal flag keeps input on this screen.
        bDrawParent = true;
        m_nModalScreen = 1;

        ((UIImage) findByID(1)).SetAlpha(0.9f);

        UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
        text.setFontSize(40);
        text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT"));
        text.setAlignment(3);

        SetTransition(eTransitionType_None, eTransitionType_Black, 300);
    }

    public void onBack() {
        // No next screen is given, so closing leaves whatever lies beneath this dialog.
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    public boolean onTouchUpAction(int id) {
        if (id == ID_BUTTON_YES) {
            // Go to level selection
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

            ApplicationData.setMainMenuMode();
            ApplicationData.PlayMusicMenu();
            // Init runs on the chosen select screen before it is set as next, so it is ready when
            // the dialog closes.
            if (CGUserCareer.isCastleMap) {
                MyGame.selectCastleLevelScreen.Init();
                SetNextScreen(MyGame.selectCastleLevelScreen);
            } else {
                MyGame.selectLevelScreen.Init();
                SetNextScreen(MyGame.selectLevelScreen);
            }

            // Yes starts both the animation out and the transition out, unlike onBack, which only
            // starts the animation.
            readyForClose = true;
            StartAnimationOut();
            StartTransitionOut();
            // Game flags are cleared after the switch is queued, so the level no longer counts as
            // active or paused.
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            return true;
        } else if (id == ID_BUTTON_NO) {
            // Return to game
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            return true;
        }
        return false;
    }
}
