/*
 * Options overlay drawn over its parent menu. A checkbox turns music and sound on and off
 * together; checked means both are off. Exit, info and help queue AbortAppScreen, AboutScreen or
 * Tutorial1Screen, give the new screen this screen's own parent, and close this one. Back or the
 * background control closes the overlay with a click sound.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class MainMenuExtScreen extends UIScreen
{
    /**
     * Control IDs from options_view.lrs; ID 1 is the background control.
     */
    protected static final int ID_BUTTON_BG = 1;
    protected static final int ID_BUTTON_INFO = 201;
    protected static final int ID_BUTTON_HELP = 202;
    protected static final int ID_BUTTON_SOUND = 200;
    protected static final int ID_BUTTON_EXIT = 203;
    protected static final int ID_BUTTON_BACK = 101;
    
    
	public MainMenuExtScreen()
	{
		loadFromFile("/options_view.lrs");
		findByID(ID_BUTTON_INFO).SetChangeSizeOnSelect(1.2f);
    	findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
    	findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
    	findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
    	
        // The parent screen stays visible behind this overlay.
        bDrawParent = true;
        m_nModalScreen = 1;      
        // Neither direction uses a transition; the duration is 1000 ms.
        SetTransition(eTransitionType_None, eTransitionType_None, 1000);
    	
    	// The checkbox is inverted relative to the option: music on shows it unchecked.
    	if (Options.MusicOnOff == true)
    		((UICheckButton)findByID(ID_BUTTON_SOUND)).setCheck(false);
    	else
    		((UICheckButton)findByID(ID_BUTTON_SOUND)).setCheck(true);
        
	}
	
	@Override
	public void drawBackground()
	{
	}
	
    @Override
	public void onBack()
	{
        // Closes with a click sound plus the out animation and transition.
        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
        StartAnimationOut();
        StartTransitionOut();
        readyForClose = true;
	}

    @Override
    public void onUpdate(int i_DeltaTime)
    {
    	super.onUpdate(i_DeltaTime);
    }

    @Override
	public boolean onTouchUpAction(int i_ActionId)
	{
    	// The exit, info and help branches set readyForClose but fall through to the final return
    	// false.
    	if (i_ActionId == ID_BUTTON_EXIT)
    	{
    		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
    		SetNextScreen(new AbortAppScreen());
            // The new screen takes this screen's parent, so it sits over the underlying menu
            // rather than over this closing overlay.
            GetNextScreen().setParent(getParent());           
            
            readyForClose = true;
    	}
    	else if (i_ActionId == ID_BUTTON_INFO)
    	{
    		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
    		SetNextScreen(new AboutScreen());
            GetNextScreen().setParent(getParent());           
            
            readyForClose = true;
    	}
    	else if (i_ActionId == ID_BUTTON_HELP)
    	{
    		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
    		SetNextScreen(new Tutorial1Screen());
            GetNextScreen().setParent(getParent());           
            
            readyForClose = true;
    	}    	
    	else if (i_ActionId == ID_BUTTON_BACK || i_ActionId == ID_BUTTON_BG)
    	{
    		// Back and the background control both close only this overlay.
    		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            StartAnimationOut();
            StartTransitionOut();
    		readyForClose = true;
    		
    		return true;
    	}
    	
        return false;
	}
    
    @Override
    public boolean onTouchDownAction(int i_ActionId) 
    {
        // The sound toggle reacts on touch-down rather than touch-up.
        if (i_ActionId == ID_BUTTON_SOUND)
        {
        	if (((UICheckButton)findByID(ID_BUTTON_SOUND)).getCheck())
        	{
                // A checked box switches both music and sound off and stops any playing music.
                Options.MusicOnOff = false;
                Options.SoundOnOff = false;                
                CGSoundSystem.StopMusic();
        	}
        	else
        	{
                Options.MusicOnOff = true;
                Options.SoundOnOff = true;                
                // After both flags are switched on, checkMusic is called to restart the music as
                // needed.
                ApplicationData.checkMusic();
        	}
        	
    		return true;
        }
        
        return false;
    }
}
