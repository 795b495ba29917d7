/*
 * Shows a modal yes/no dialog over the running level asking whether to restart it. Yes clears
 * boost effects, switches to menu mode, clears the game's active and pause flags, detaches the
 * dialog and opens a LoadingScreen for the level. No and back close the dialog with no next
 * screen.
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

public class RestartLevelScreen extends UIScreen {

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

    public RestartLevelScreen() {
        loadFromFile("/yesno_view.lrs");

        m_nModalScreen = 1;
        // The level stays drawn under the dialog, and the modal flag keeps input here.
        bDrawParent = true;

        findByID(1).SetAlpha(0.9f);

        UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);

        text.setFontSize(50);
        text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESTART"));
        text.setAlignment(3);
        SetTransition(eTransitionType_None, eTransitionType_Black, 300);
    }

    public void drawBackground() {
        // Fills the whole screen with one fixed colour value.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
                ApplicationData.screenHeight, -2013265920L);
    }

    public void onBack() {
        // Closes with no next screen, leaving the screen beneath in place.
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    public boolean onTouchUpAction(int id) {
        if (id == ID_BUTTON_YES) {
            // Restart level

            CGEngine.resetBoostModifications();
            // Boost effects are cleared before the sound and mode switch, so the new run starts
            // without the old run's boost effects.
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

            ApplicationData.setMainMenuMode();
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            // Detaches the dialog from its parent before the LoadingScreen is set, unlike No,
            // which keeps the parent.
            setParent(null);

            SetNextScreen(new LoadingScreen());
            readyForClose = true;
            return true;
        } else if (id == ID_BUTTON_NO) {
            // Cancel
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            return true;
        }
        return false;
    }
}
