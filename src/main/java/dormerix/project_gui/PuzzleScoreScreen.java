/*
 * Shows the result of a solved puzzle level: stars, score, level number, coins earned and the best
 * score for the level. Building it also changes the career: it credits coins as score / 100, may
 * raise the level's best score, and calls UpdateInfo to unlock levels and spot the end of the
 * career. onUpdate plays a star sound at set points of the intro animation, then counts the shown
 * coins up toward the credited amount and starts the high-score effects once. onDestroy removes
 * those effects. Exit and Next both go through onBack, and Retry picks a boost or loading screen.
 * All of this works through static state in CGEngine, CGUserCareer and CGLevelStats.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

public class PuzzleScoreScreen extends UIScreen {

    /**
     * Widget IDs looked up with findByID in the layout loaded from score_puzzle_view.lrs, so each
     * value must match an element of that file.
     */
    protected static final int ID_IMAGE_STAR1 = 10;
    protected static final int ID_IMAGE_STAR2 = 11;
    protected static final int ID_IMAGE_STAR3 = 12;
    protected static final int ID_STATIC_TITLE = 15;
    protected static final int ID_STATIC_SCORE = 16;
    protected static final int ID_STATIC_LEVELNR = 17;

    protected static final int ID_IMAGE_INFO_BG = 80;
    protected static final int ID_STATIC_INFO = 90;

    protected static final int ID_BUTTON_EXIT = 40;
    protected static final int ID_BUTTON_RETRY = 50;
    protected static final int ID_BUTTON_NEXT = 60;

    protected static final int ID_STATIC_MONEY = 103;
    private static final int ID_STATIC_HIGHSCORE = 450;
    private static final int ID_STATIC_HIGHSCORE_VALUE = 451;
    protected static final int ID_IMAGE_HIGHSCORE = 510;

    public int m_nMinimumScore;
    public int m_nCurrentScore;
    public float m_fAddScorePerSec;

    protected int nStars;
    /**
     * Set by UpdateInfo when the last level has been solved; it makes onBack open an
     * EndOfCareerScreen and stops Next from setting m_bStartNext.
     */
    protected boolean m_bEndOfCareer = false;
    protected float m_fSc = 0.0F;
    /**
     * Coins credited for this level, fixed in the constructor; m_fMoney is the shown value that
     * onUpdate eases toward it.
     */
    private int m_nMoney = 0;
    private float m_fMoney = 0.0F;
    /**
     * Counts whole coin steps the shown value has passed, and sets how often the coin sound plays.
     */
    private int moneySoundsCounter = 0;
    /**
     * Effect handles created at most once in onUpdate and removed in onDestroy.
     */
    private CGDynamicObj m_CareerExplosion = null;
    private CGDynamicObj m_HighScore  = null;
    /**
     * True only when this score beat the stored best; onUpdate clears it after starting the
     * effects.
     */
    private boolean m_bNewHighscore = false;

    public static int showUnlockScreen = 0;
    /**
     * Number of star sounds played so far, from 0 to 3.
     */
    protected int star;

    /**
     * nStars is the number of stars earned, 0 to 3. Building this screen also credits coins, may
     * raise the level best score and unlocks levels through UpdateInfo, so each new instance
     * applies those once more.
     */
    public PuzzleScoreScreen(int nStars) {
        this.nStars = nStars;
        CGEngine.m_bPause = true;
        loadFromFile("/score_puzzle_view.lrs");
        findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.1f);
        findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.1f);
        findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.1f);
        // Star N is shown when nStars is at least N. For example, nStars 2 shows the first two
        // stars.
        findByID(ID_IMAGE_STAR1).setVisible(this.nStars >= 1);
        findByID(ID_IMAGE_STAR2).setVisible(this.nStars >= 2);
        findByID(ID_IMAGE_STAR3).setVisible(this.nStars >= 3);
        findByID(1).SetAlpha(0.9f);
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(50);
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(17);
        ((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SOLVED"));
        ((UIStaticText) findByID(ID_STATIC_LEVELNR)).setFontSize(30);
        ((UIStaticText) findByID(ID_STATIC_LEVELNR)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_LEVELNR)).SetColor(245, 186, 6, 255);
        ((UIStaticText) findByID(ID_STATIC_LEVELNR)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LEVEL") + ApplicationData.defaultFont.encodeDynamicString(" " + (CGEngine.m_nCurrentStoryLevel + 1)));
        ((UIStaticText) findByID(ID_STATIC_SCORE)).setFontSize(120);
        ((UIStaticText) findByID(ID_STATIC_SCORE)).SetFontID(1);
        ((UIStaticText) findByID(ID_STATIC_SCORE)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_SCORE)).SetColor(245, 186, 6, 255);
        ((UIStaticText) findByID(ID_STATIC_SCORE)).setText(ApplicationData.hudFont.encodeDynamicString("" + CGLevelStats.m_nScore));
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setFontSize(100);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).SetFontID(1);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setText(ApplicationData.hudFont.encodeDynamicString("" + m_fMoney));
        // Truncated coin reward, for example score 1234 gives 12.34, so 12 coins. The career total
        // grows at once, while the money text set above still shows the starting value 0 until
        // onUpdate counts up.
        this.m_nMoney = (int) (CGLevelStats.m_nScore / 100.0f);
        CGUserCareer.m_nMoney += m_nMoney;
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setFontSize(30);
        // Strictly greater, so tying the stored best is not a new high score; the best-score array
        // is indexed by the current story level.
        if (CGLevelStats.m_nScore > CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel]) {
            CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel] = CGLevelStats.m_nScore;
            ((UIImage) findByID(ID_IMAGE_HIGHSCORE)).setVisible(true);
            ((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEW_HIGHSCORE"));
            m_bNewHighscore = true;
        } else {
            ((UIImage) findByID(ID_IMAGE_HIGHSCORE)).setVisible(false);
            ((UIStaticText) findByID(ID_STATIC_HIGHSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BEST_SCORE_SURVIVE"));
        }
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setFontSize(50);
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString("" + CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel]));
        ((UIStaticText) findByID(ID_STATIC_HIGHSCORE_VALUE)).SetColor(245, 186, 6, 255);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setFontSize(36);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setAlignment(6);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setVisible(false);
        this.m_nModalScreen = 0;
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = true;
        bDrawParent = false;
        // Runs after the best score is stored and before any button can act, so m_bEndOfCareer is
        // known before onBack or Next reads it.
        UpdateInfo();
        SetTransition(eTransitionType_None, eTransitionType_Black, 300);
        this.star = 0;
    }

    public void onUpdate(int nTimeStep) {
        super.onUpdate(nTimeStep);

        if (IsAnimationIdle()) {
            // Moves the shown coin value toward the credited amount only after the intro animation
            // is idle; the step is scaled by the frame's time step.
            m_fMoney = MathExt.Lerp(m_fMoney, m_nMoney, 0.03f * nTimeStep);
            ((UIStaticText) findByID(ID_STATIC_MONEY)).setText(ApplicationData.hudFont.encodeDynamicString("" + (int) m_fMoney));
            // Once the shown value equals the credited amount exactly, only the menu bar is
            // updated.
            if (m_fMoney == m_nMoney) {
                MenuBarScreen.bar.onUpdate(nTimeStep);
            } else if (m_fMoney > moneySoundsCounter) {
                // Plays the coin sound on every eighth step, so counting to 20 plays it at counter
                // values 0, 8 and 16; the counter rises at most once per frame.
                if (moneySoundsCounter % 8 == 0) {
                    CGSoundSystem.Play(CGSoundSystemEnums.eCoinsCounting, false);
                }
                moneySoundsCounter++;
            }
        } else {
            // Converts animation time to frames of about 33.33 ms, for example 400 ms gives frame
            // 12.
            int animationTime = (int) (m_nCurrentAnimationTime / 33.33f);
            // Each clause is tied to one value of star, so the three sounds fire in order after
            // frames 10, 15 and 20, one per frame at most.
            if ((animationTime > 10) && (star == 0)
                    || (animationTime > 15) && (star == 1)
                    || (animationTime > 20) && (star == 2)) {
                CGSoundSystem.Play(CGSoundSystemEnums.eWinScreenStar, false);
                star++;
            }
        }

        // Starts the explosion and high-score effects once the intro animation is done, centred on
        // the high-score image.
        if (m_bNewHighscore && (m_CareerExplosion == null) && IsAnimationIdle()) {
            UIImage img = (UIImage) findByID(ID_IMAGE_HIGHSCORE);
            float x = img.getLeft() + img.getWidth() / 2.0f;
            float y = img.getTop() + img.getHeight() / 2.0f;
            m_CareerExplosion = CGDynamicObj.AddToCurrentDynamics("block_exp_boom.do", x, y, 0, 1);
            m_HighScore = CGDynamicObj.AddToCurrentDynamics("high_score.do", x, y, 0, 1);
            // Clearing the flag, together with the null check above, keeps the effects from being
            // added again.
            m_bNewHighscore = false;
        }
    }

    public void drawForeground() {
        super.drawForeground();

        // Draws the menu bar and steps the achievement popup on top of the screen contents each
        // frame.
        MenuBarScreen.bar.paint();
        AchievementPopup.Step();
    }

    public void onFocusBack() {
        super.onFocusBack();

        // Restores game mode whenever focus comes back to this screen.
        ApplicationData.setGameMode();
    }

    public void drawBackground() {
        // Fills the whole screen with one fixed colour, because bDrawParent is false and nothing
        // is drawn under this screen.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
                ApplicationData.screenHeight, -2013265920L);
    }

    public void onDestroy() {
        // Each handle is set to null after removal, so a second call to onDestroy does nothing.
        if (m_CareerExplosion != null) {
            CGDynamicObj.RemoveFromCurrentDynamics(m_CareerExplosion, (char) 0);
            m_CareerExplosion = null;
        }
        if (m_HighScore != null) {
            CGDynamicObj.RemoveFromCurrentDynamics(m_HighScore, (char) 0);
            m_HighScore = null;
        }
    }

    public void onBack() {
        // Sound
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

        // WorldMap
        if (((MyGame) ApplicationData.game).m_WorldMap != null) {
            ((MyGame) ApplicationData.game).m_WorldMap.Destroy();
        }
        ((MyGame) ApplicationData.game).m_WorldMap = null;

        // Go to next screen
        if (!m_bEndOfCareer) {
            // Normal path: detach from the level and go back to level selection with the menu
            // state restored.
            setParent(null);
            // Moves to the next level only if it is already unlocked; for example, current index 4
            // with adventure level 5 becomes 5.
            if (CGUserCareer.GetAdventureLevel() > CGEngine.m_nCurrentStoryLevel) {
                CGEngine.m_nCurrentStoryLevel++;
            }
            if (CGUserCareer.isCastleMap) {
                MyGame.selectCastleLevelScreen.Init();
                SetNextScreen(MyGame.selectCastleLevelScreen);
            } else {
                MyGame.selectLevelScreen.Init();
                SetNextScreen(MyGame.selectLevelScreen);
            }
            ApplicationData.setMainMenuMode();
            ApplicationData.PlayMusicMenu();
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            readyForClose = true;
        } else {
            // End of career: the parent is kept, this screen becomes the parent of the
            // EndOfCareerScreen, and the level index and menu mode are left unchanged.
            SetNextScreen(new EndOfCareerScreen());
            GetNextScreen().setParent(this);
            readyForClose = true;
        }
    }

    public boolean onTouchUpAction(int id) {
        if (id == ID_BUTTON_EXIT) {
            // Exit
            onBack();
            return true;
        } else if (id == ID_BUTTON_RETRY) {
            // Retry
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

            // Retry clears the boost effects of the run that just ended before a new run is set
            // up.
            CGEngine.resetBoostModifications();
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            ApplicationData.setMainMenuMode();
            ApplicationData.PlayMusicMenu();
            CGEngine.m_bGameActive = false;
            CGEngine.m_bPause = false;
            setParent(null);

            // if level has boost and money is enough for any boost
            if ((CGUserCareer.GetBoostsAvailable() > 0) && ((CGUserCareer.m_arrBoostPrice[0] <= CGUserCareer.m_nMoney)
                    || (CGUserCareer.m_arrBoostPrice[1] <= CGUserCareer.m_nMoney)
                    || (CGUserCareer.m_arrBoostPrice[2] <= CGUserCareer.m_nMoney))
                    ) {

                // choose boosts screen
                SetNextScreen(new BoostQuestionScreen());
            } else // level doesn't have boost or money is not enough
            {
                // Marks every boost slot as unselected with -1 before loading the level directly.
                for (int i = 0; i < CGEngine.m_nSelectedBoosts.length; i++) {
                    CGEngine.m_nSelectedBoosts[i] = -1;
                }
                SetNextScreen(new LoadingScreen());
            }

            // The chosen screen gets this screen as its parent.
            GetNextScreen().setParent(this);
            readyForClose = true;
            return true;
        } else if (id == ID_BUTTON_NEXT) {
            // Next level
            if (!m_bEndOfCareer && (CGUserCareer.GetAdventureLevel() > CGEngine.m_nCurrentStoryLevel)) {
                CGEngine.m_bStartNext = true;
            }

            onBack();
            return true;
        }
        return false;
    }

    /**
     * Adjusts the unlocked adventure level. Level 14 and level 29 act as gates that need
     * m_arrWorldStarsNeeded[0] and [1] total stars. The checks for 29 come first because any level
     * of 29 or more also passes the checks for 14. For example, level 20 with too few stars for
     * [0] is set back to 14, and level 29 with enough stars for [1] becomes 30. Otherwise the
     * level is raised to the current index + 1, for example index 5 with level 3 gives 6.
     */
    public void UpdateInfo() {
        // Achievements
        CGAchievements.completeAchievement(CGAchievements.eAchi_firstMapUnlocked);
        // UpdateCareer level
        if ((CGUserCareer.GetAdventureLevel() >= 29) && (CGUserCareer.m_nTotalStars < CGUserCareer.m_arrWorldStarsNeeded[1])) {
            CGUserCareer.SetAdventureLevel(29);
        } else if ((CGUserCareer.GetAdventureLevel() == 29) && (CGUserCareer.m_nTotalStars >= CGUserCareer.m_arrWorldStarsNeeded[1])) {
            CGUserCareer.SetAdventureLevel(30);
        } else if ((CGUserCareer.GetAdventureLevel() >= 14) && (CGUserCareer.m_nTotalStars < CGUserCareer.m_arrWorldStarsNeeded[0])) {
            CGUserCareer.SetAdventureLevel(14);
        } else if ((CGUserCareer.GetAdventureLevel() == 14) && (CGUserCareer.m_nTotalStars >= CGUserCareer.m_arrWorldStarsNeeded[0])) {
            CGUserCareer.SetAdventureLevel(15);
        } else if (CGUserCareer.GetAdventureLevel() < (CGEngine.m_nCurrentStoryLevel + 1)) {
            CGUserCareer.SetAdventureLevel(CGEngine.m_nCurrentStoryLevel + 1);
        }

        // The career ends when the solved level is the last one, that is index maxLevels - 1.
        if ((CGEngine.m_nCurrentStoryLevel + 1) >= CGUserCareer.maxLevels) {
            m_bEndOfCareer = true;
            CGAchievements.completeAchievement(CGAchievements.eAchi_allMapsUnlocked); // end of career
        }
    }
}
