/*
 * Acts as a hidden debug keypad. Ten digit buttons collect three-digit codes, and each completed
 * code runs a career cheat, opens another screen or toggles a diagnostic flag. Digits are stored
 * in m_arrCode at m_nCodeIndex; the third digit combines them and sends the index back to 0. The
 * public static show flags are flipped between 0 and 1 for other code to read.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class ConsoleScreen extends UIScreen {

    protected static final int ID_BUTTON_BACK = 300;

    protected static final int ID_BUTTON_FIRSTLEVEL = 100;

    protected static final int ID_BUTTON_FIRSTLEVELTEXT = 200;

    public static int m_nShowFPS = 0;
    public static int m_nShowMemory = 0;
    public static int m_nShowVersion = 0;

    /**
     * Holds the digits of the code being typed. m_nCodeIndex, from 0 to 2, is the slot the next
     * digit goes into.
     */
    protected int m_arrCode[] = new int[3];

    protected int m_nCodeIndex = 0;

    public ConsoleScreen()
    {
        // Load layout file
        loadFromFile("/console_view.lrs");

        // Sets up digit buttons 100 to 109 and their labels 200 to 209, with the labels showing 0
        // to 9.
        for (int i = 0; i < 10; i++) {
            findByID(ID_BUTTON_FIRSTLEVEL + i).SetChangeSizeOnSelect(1.2f);
            ((UIStaticText) findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setAlignment(3);
            ((UIStaticText) findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setFontSize(40);
            ((UIStaticText) findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setText(ApplicationData.defaultFont.encodeDynamicString("" + i));
        }
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        if (nID == ID_BUTTON_BACK) {
            onBack();

            return true;
        } else if (nID >= ID_BUTTON_FIRSTLEVEL && nID < ID_BUTTON_FIRSTLEVEL + 10) {
            // The digit is the id's offset from 100, so button 107 enters 7.
            m_arrCode[m_nCodeIndex] = nID - ID_BUTTON_FIRSTLEVEL;
            if (m_nCodeIndex == 2) {
                // Digits combine in the order they were entered, so 1, 0, 4 gives 104, which adds
                // 500 money.
                int nCombinedCode = m_arrCode[0] * 100 + m_arrCode[1] * 10 + m_arrCode[2];

                if (nCombinedCode == 100) {
                    CGUserCareer.UnlockAllLevels();
                    CGUserCareer.EnableAllSpecialJewels();
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                } else if (nCombinedCode == 101) {
                    CGUserCareer.Reset();
                } else if (nCombinedCode == 102) { // give stars on the first next level
                    CGUserCareer.SetAdventureLevel(CGUserCareer.GetAdventureLevel() + 1);
                    CGUserCareer.m_arrLevelScore[CGUserCareer.GetAdventureLevel()] = 3;
                    CGUserCareer.m_arrBestPuzzleLevelScore[CGUserCareer.GetAdventureLevel()] = 3;
                } else if (nCombinedCode == 103) { // remove all boosts from usage
                    for (int iBoost = 0; iBoost < CGUserCareer.m_arrBoostAvailable.length; iBoost++) {
                        CGUserCareer.m_arrBoostAvailable[iBoost] = false;
                    }
                } else if (nCombinedCode == 104) { // add money
                    CGUserCareer.m_nMoney += 500;
                } else if (nCombinedCode == 105) { // give stars on the first 5 next level
                    CGUserCareer.SetAdventureLevel(CGUserCareer.GetAdventureLevel() + 5);
                    for (int i = 0; i < 5; i++) {
                        // Marks the newly reached level and the four before it, so advancing from
                        // level 10 to 15 scores levels 15, 14, 13, 12 and 11.
                        CGUserCareer.m_arrLevelScore[CGUserCareer.GetAdventureLevel() - i] = 3;
                        CGUserCareer.m_arrBestPuzzleLevelScore[CGUserCareer.GetAdventureLevel() - i] = 3;
                    }
                } else if (nCombinedCode == 106) { // fill in up to 5 missing stars, starting from the first level
                    int n = 5;
                    // n counts the stars still to grant. Each level under 3 stars subtracts what
                    // it lacks and is raised to 3, scanning at most the first 60 levels. The last
                    // level filled can overshoot: scores of 0 and 0 grant 3 and then 3, six in
                    // all, leaving n at -1.
                    for (int i = 0; i < 60 && n > 0; i++) {
                        if (CGUserCareer.m_arrBestPuzzleLevelScore[i] < 3) {
                            n -= (3 - CGUserCareer.m_arrBestPuzzleLevelScore[i]);
                            CGUserCareer.m_arrBestPuzzleLevelScore[i] = 3;
                        }
                    }

                } else if (nCombinedCode == 107) { // give stars on the first next level (puzzle score only)
                    CGUserCareer.SetAdventureLevel(CGUserCareer.GetAdventureLevel() + 1);
                    CGUserCareer.m_arrBestPuzzleLevelScore[CGUserCareer.GetAdventureLevel()] = 3;
                } else if (nCombinedCode == 108) { // no stars on last level
                    CGUserCareer.m_arrBestPuzzleLevelScore[CGUserCareer.GetAdventureLevel()] = 0;
                    // The adventure level steps back by one but never goes below 0.
                    if (CGUserCareer.GetAdventureLevel() > 0)
                        CGUserCareer.SetAdventureLevel(CGUserCareer.GetAdventureLevel() - 1);
                } else if (nCombinedCode == 140) {
                    UIScreen.SetNextScreen(new EndOfCareerScreen());
                    readyForClose = true;
                } else if (nCombinedCode == 150) {
                    UIScreen.SetNextScreen(new TestPanelScreen());
                    readyForClose = true;
                } else if (nCombinedCode >= 200 && nCombinedCode <= 225) {

                } else if (nCombinedCode == 998) {
                    // 1 - x flips 0 to 1 and 1 to 0.
                    m_nShowMemory = 1 - m_nShowMemory;
                } else if (nCombinedCode == 999) {
                    m_nShowFPS = 1 - m_nShowFPS;
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                } else if (nCombinedCode == 500) {

                } else if (nCombinedCode >= 801 && nCombinedCode < 900) {
                    CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;
                    // Codes 801 to 899 jump straight to puzzle level code - 800. For example, 812
                    // loads puzzle_level_12.lrs with story level 11. The story level is capped at
                    // 44, while the file name keeps the uncapped number.
                    int nLevelNumber = nCombinedCode - 801 + 1;

                    CGUserCareer.UnlockAllLevels();
                    CGUserCareer.EnableAllSpecialJewels();
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

                    CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_1;
                    CGEngine.m_nCurrentStoryLevel = nLevelNumber - 1;
                    if (CGEngine.m_nCurrentStoryLevel > 44) {
                        CGEngine.m_nCurrentStoryLevel = 44;
                    }
                    CGBoard.m_szLastLoadingFileName = "puzzle_level_" + nLevelNumber + ".lrs";
                    UIScreen.SetNextScreen(new LoadingScreen());
                    // Running dynamic objects are stopped before the loading screen takes over
                    // with this console as its parent.
                    CGDynamicObj.StopCurrentDynamics();
                    UIScreen.GetNextScreen().setParent(this);
                    
                    readyForClose = true;
                    
                    StartAnimationOut();

                    return true;
                } else if (nCombinedCode == 121) { // unlock levels for map 1
                    CGUserCareer.UnlockMap1Levels();
                    CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                }

                // The index is reset after every completed code, recognised or not, so the next
                // digit starts a new code.
                m_nCodeIndex = 0;
            } else {
                m_nCodeIndex++;
            }

            return true;
        }
        return false;
    }

    @Override
    public void onBack()
    {
        // Back only closes the console with its out-animation; it sets no parent and queues no
        // next screen.
        UIScreen.SetNextScreen(null);

        StartAnimationOut();

        readyForClose = true;

    }

}
