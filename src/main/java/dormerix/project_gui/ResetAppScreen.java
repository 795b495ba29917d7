/*
 * Shows a modal yes/no dialog asking whether to reset the game. Yes plays a sound, resets career
 * progress and achievements, then closes the same way as No. The layout is the shared yes/no file,
 * and both buttons grow when selected.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen {

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

    public ResetAppScreen() {
        loadFromFile("/yesno_view.lrs");

        // Buttons grow to 1.2 times their size when selected.
        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

        m_nModalScreen = 1;
        bDrawParent = true;

        UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
        text.setFontSize(40);
        text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESETGAME"));
        text.setAlignment(3);
    }

    public void drawBackground() {
        // Fills the whole screen with one fixed colour value behind the dialog.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
                ApplicationData.screenHeight, -2013265920L);
    }

    public void onBack() {
        // Closes with no next screen, so the screen beneath is left in place.
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

    public boolean onTouchUpAction(int id) {
        if (id == ID_BUTTON_YES) {
            // Yes
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            // Both resets run before onBack, so whatever shows next already sees the cleared
            // progress.
            CGUserCareer.Reset();
            CGAchievements.Reset();
            onBack();
            return true;
        } else if (id == ID_BUTTON_NO) {
            // No
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            return true;
        }
        return false;
    }
}
