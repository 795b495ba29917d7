/*
 * Options overlay drawn over its parent, with music and sound check buttons where checked means
 * off. The constructor sets the checks from the Options flags, and touch-down on them writes the
 * flags back. Music also stops or restarts the music. Touch-up on info or reset opens an About or
 * Reset screen with this screen as parent. Back returns to the parent, or to a new MainMenuScreen
 * if none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK 		= 1;
	protected static final int ID_BUTTON_MUSIC 		= 100;
	protected static final int ID_BUTTON_SOUND 		= 110;
	protected static final int ID_BUTTON_INFO  		= 120;
	protected static final int ID_BUTTON_RESET 		= 130;
	
	 public OptionsScreen()
	 {
		 super();
		 
		 loadFromFile("/options_view.lrs");
		 
		 
		 bDrawParent = true;
		 
		 // a checked button means the option is off
		 if(Options.MusicOnOff)
		 {
			 ((UICheckButton)findByID(ID_BUTTON_MUSIC)).setCheck(false);
		 }
		 else
		 {
			 ((UICheckButton)findByID(ID_BUTTON_MUSIC)).setCheck(true);
		 }
		 // Sound uses the same reversed mapping as music.
		 if(Options.SoundOnOff)
		 {
			 ((UICheckButton)findByID(ID_BUTTON_SOUND)).setCheck(false);
		 }
		 else
		 {
			 ((UICheckButton)findByID(ID_BUTTON_SOUND)).setCheck(true);
		 }
	 }
	 
	 @Override
	public void onBack()
	 {
		 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		 
		 // When opened without a parent, a new main menu becomes the destination.
		 if(getParent() == null)
		 {
			 setParent(new MainMenuScreen());
		 }
		 
		 SetNextScreen(null);
		 
		 readyForClose = true;
		 StartAnimationOut();
	 }
	 
	 @Override
	public void onUpdate(int deltaTime)
	 {
		 super.onUpdate(deltaTime);
		 // Also updates the parent, if there is one, so the screen underneath keeps animating.
		 if(parentScreen != null)
		 {
			 parentScreen.onUpdate(deltaTime);
		 }
	 }
	 
	 @Override
	public boolean onTouchDownAction(int id)
	 {
		 // Back is handled on touch-down, while info and reset act on touch-up.
		 if(id == ID_BUTTON_BACK)
		 {
			 onBack();
			 return true;
		 }
		 
		 else if(id == ID_BUTTON_SOUND)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 // Checked maps to off, mirroring the constructor.
			 if(((UICheckButton)findByID(ID_BUTTON_SOUND)).getCheck())
			 {
				 Options.SoundOnOff = false;
			 }
			 else
			 {
				 Options.SoundOnOff = true;
			 }
			 return true;
		 }
		 
		 else if(id == ID_BUTTON_MUSIC)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 if(((UICheckButton)findByID(ID_BUTTON_MUSIC)).getCheck())
			 {
				 Options.MusicOnOff = false;
				 // Turning music off stops all sounds as well as the music, and turning it on
				 // hands off to ApplicationData.checkMusic.
				 CGSoundSystem.StopAll();
				 CGSoundSystem.StopMusic();
			 }
			 else
			 {
				 Options.MusicOnOff = true;
				 ApplicationData.checkMusic();
			 }
			 return true;
		 }
		 
		 return false;
	 }
	 
	 @Override
	public boolean onTouchUpAction(int id)
	 {

		 if(id == ID_BUTTON_INFO)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 // No out-animation starts here, unlike in onBack.
			 SetNextScreen(new AboutScreen());
			 GetNextScreen().setParent(this);
			 readyForClose = true;
			 return true;
		 }
		 else if(id == ID_BUTTON_RESET)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 SetNextScreen(new ResetAppScreen());
			 GetNextScreen().setParent(this);
			 readyForClose = true;
			 return true;
		 }
		 
		 return false;
	 }
}
