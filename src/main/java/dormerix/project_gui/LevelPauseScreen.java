/*
 * Pause overlay shown during a level. The constructor records whether the engine was already
 * paused and then forces CGEngine.m_bPause on. Resume, the control with ID 1 and onBack all resume
 * play. Back opens QuitLevelScreen and restart opens RestartLevelScreen, each with this pause
 * screen as its parent. A sleeping jelly dynamic object is spawned at the centre of the jelly
 * image during updates and removed on any touch-up or on destroy.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class LevelPauseScreen extends UIScreen {

    /**
     * Button and image IDs from pause_view.lrs.
     */
    private static final int ID_BUTTON_BACK = 40;
    private static final int ID_BUTTON_RESTART = 50;
    private static final int ID_BUTTON_RESUME = 60;
    final static int ID_IMAGE_JELLY = 80;
    /**
     * Handle of the spawned jelly animation; null while none exists.
     */
    CGDynamicObj dynamicSleepingJelly = null;
    /**
     * Pause state of the engine before this screen forced it on.
     */
    private boolean m_bWasPause;

    public LevelPauseScreen() {
        loadFromFile("/pause_view.lrs");
        
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);

        ((UIButton) findByID(1)).SetAlpha(0.9f);
        
        m_nModalScreen = 0;
        
        // This must be read before the next line overwrites the flag, or the previous state is
        // lost.
        m_bWasPause = CGEngine.m_bPause;
        CGEngine.m_bPause = true;
        
        bDrawParent = true;
    }
    
    @Override
    public void drawBackground()
    {
        // Fills the whole screen with colour 0x88000000 in place of a layout background.
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
    
    @Override
    public void onFocusBack()
    {
        super.onFocusBack();
        
        // Returning focus to this screen switches the application back to game mode.
        ApplicationData.setGameMode();
    }
    
    @Override
    public void onBack() 
    {
        // Same resume sequence as the resume button, but without the click sound.
        SetNextScreen(null);
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = false;
        readyForClose = true;
        
        StartAnimationOut();
        if (!m_bWasPause)
            CGEngine.m_bPause = false;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Removes the jelly if it is still in the current dynamics when the screen is destroyed.
        if (dynamicSleepingJelly != null)
            CGDynamicObj.RemoveFromCurrentDynamics(dynamicSleepingJelly, (char)0);
    }

    @Override
    public boolean onTouchUpAction(int i_ActionId) {
        // Any touch-up removes the jelly and clears the field. If the action is not one of the
        // handled buttons, onUpdate respawns the jelly on the next frame because readyForClose
        // stays false.
        if (dynamicSleepingJelly != null)
        {
            CGDynamicObj.RemoveFromCurrentDynamics(dynamicSleepingJelly, (char)0);
            dynamicSleepingJelly = null;
        }
        if (i_ActionId == ID_BUTTON_BACK) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new QuitLevelScreen());
            // The quit dialog gets this pause screen as its parent.
            GetNextScreen().setParent(this);
            
            readyForClose = true;

            return true;
        } else if (i_ActionId == ID_BUTTON_RESTART) {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(new RestartLevelScreen());
            // The restart dialog likewise gets this pause screen as its parent.
            GetNextScreen().setParent(this);           
            
            readyForClose = true;

            return true;
        } else if (i_ActionId == ID_BUTTON_RESUME
                || i_ActionId == 1) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            SetNextScreen(null);
            CGEngine.m_bGameActive = true;
            CGEngine.m_bPause = false;
            readyForClose = true;
            
            StartAnimationOut();
            if (!m_bWasPause)
                CGEngine.m_bPause = false;
            
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchDownAction(int i_ActionId) {
        // Touch-down actions are never consumed.
        return false;
    }
    
    @Override
    public void onUpdate(int i_DeltaTime)
    {
        super.onUpdate(i_DeltaTime);
        
        // Show sleeping jelly
        if (dynamicSleepingJelly == null && !readyForClose)
        {
            UIControll uiJelly = findByID(ID_IMAGE_JELLY);
            // Spawn point is the image centre: for example, left 100 and width 200 give x = 100 +
            // 200 / 2 = 200, and y is worked out the same way from top and height.
            dynamicSleepingJelly = CGDynamicObj.AddToCurrentDynamics("pause_sleeping_jelly.do", uiJelly.getLeft() + uiJelly.getWidth() / 2.0f, uiJelly.getTop() + uiJelly.getHeight() / 2.0f, 0.0f, 1);
        }
    }
}
