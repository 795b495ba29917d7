/*
 * Builds the main menu from a layout file, sets up its buttons and six blinking face images, and
 * on each update advances the blinking. Unless this is the first run, it also reveals the daily
 * button once a 2000 ms timer runs out. Button releases choose the next screen, make this screen
 * its parent, set readyForClose and usually start out animations. Back and the exit button both
 * lead to AbortAppScreen. A static flag set when options are opened makes the next onFocusBack
 * skip the in-animation once.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends UIScreen
{
	private static final int ID_BUTTON_PLAY = 100;
	private static final int ID_BUTTON_OPTIONS = 104;
	private static final int ID_BUTTON_EXIT = 105;
	private static final int ID_BUTTON_JELLY = 500;
	private static final int ID_BUTTON_DAILY = 106;
	
	private static final int ID_IMAGE_FACE_PART = 200;
	
	/**
	 * Static, so it outlives any one instance: the options branch sets it and the next onFocusBack
	 * clears it.
	 */
	private static boolean isPreviousOptionsScreen = false;
	
	private UIButton buttonDaily;
	
	// Blinking face part: hidden for a random interval, then shown briefly
	private class FacePart
	{
		/**
		 * Milliseconds accumulated since the image last toggled.
		 */
		int time = 0;
		/**
		 * Milliseconds the image stays in its current state before the next toggle.
		 */
		int interval = 0;
		UIImage image = null;
		
		/**
		 * Adds dt and toggles once time exceeds interval, resetting time to 0; the image field
		 * must be set before the first call.
		 */
		public void Update(int dt)
		{
			time += dt;
			if(time > interval)
			{
				time = 0;
				if(image.getVisible())
				{
					// A visible image is hidden for 5000 to 9999 ms, e.g. nextInt() = -12345 gives
					// abs 12345, then 2345, then 7345 ms hidden.
					interval = Math.abs(RandSync.nextInt()) % 5000 + 5000;
					image.setVisible(false);
				}
				else
				{
					// A hidden image is shown for a fixed 500 ms, which makes a short blink.
					interval = 500;
					image.setVisible(true);
				}
			}
		}
	};
	
	private final int minInterval = 5000;
	private final int maxInterval = 10000; 
	/**
	 * One entry per face image, filled in the constructor and stepped in onUpdate.
	 */
	private List<FacePart> faceParts = new ArrayList<FacePart>();
	
	 public MainMenuScreen()
	 {
		 super();
		 
		 // Every findByID lookup below depends on IDs defined in this layout.
		 loadFromFile("/mainmenu_new_view.lrs");
		 
		 // Element 65 may be absent from the layout, so it is hidden only if it exists.
		 if(findByID(65) != null)
		 {
			 findByID(65).setVisible(false);
		 }
		 
		 findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		 findByID(ID_BUTTON_OPTIONS).SetChangeSizeOnSelect(1.2f);
		 findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		 
		 findByID(ID_BUTTON_EXIT).setVisible(true);
		 // Starts hidden and is revealed later by onUpdate; its animation flag follows
		 // CGUserCareer.isNewDaily.
		 buttonDaily = (UIButton)findByID(ID_BUTTON_DAILY);
		 buttonDaily.setVisible(false);
		 buttonDaily.setAnimation(CGUserCareer.isNewDaily);
		 
		 TextureManager.ClearTextures();
		 
		 m_nModalScreen = 1;
		 
		 // Face images use IDs 200 to 205, and each must exist as a UIImage or the cast or
		 // setVisible call fails.
		 for(int i = 0; i < 6; ++i)
		 {
			 FacePart part = new FacePart();
			 part.time = 0;
			 // There is no Math.abs here, so a negative nextInt gives a remainder from -4999 to 0
			 // and an interval from 1 to 5000, e.g. -7000 gives -2000 and then 3000 ms.
			 part.interval = RandSync.nextInt() % 5000 + 5000;
			 part.image = (UIImage)findByID(ID_IMAGE_FACE_PART + i);
			 // Every part starts hidden, so its first toggle shows it for 500 ms.
			 part.image.setVisible(false);
			 faceParts.add(part);
		 }
	 }
	 
	 @Override
	public void drawBackground()
	 {
		 // Fills the rectangle from (0,0) to the full screen size with a fixed color value.
		 Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
	 }
	 
	 @Override
	public void onBack()
	 {
		 // Exit reuses this path: AbortAppScreen becomes the next screen with this menu as its
		 // parent.
		 SetNextScreen(new AbortAppScreen());
		 GetNextScreen().setParent(this);
		 readyForClose = true;
		 StartAnimationOut();
	 }
	 
	 @Override
	public void onUpdate(int deltaTime)
	 {
		 super.onUpdate(deltaTime);
	 
		 for(FacePart f: faceParts)
		 {
			 f.Update(deltaTime);
		 }

		 // The check runs before the decrement, so the button appears on the first update after
		 // popupTimer drops below zero, and isDailyPopup keeps it to a single reveal.
		 if(!CGUserCareer.isFirstRun)
		 {
			 if(isDailyPopup && popupTimer <0)
			 {
				 isDailyPopup = false;
				 buttonDaily.setVisible(true);
			 }
			 popupTimer -= deltaTime;
		 }
	 }
	 
	 @Override
	public void onFocusBack()
	 {
		 super.onFocusBack();
		 // The options branch never starts an out-animation, so returning from options skips the
		 // in-animation and only clears the flag.
		 if(!isPreviousOptionsScreen)
		 {
			 StartAnimationIn();
		 }
		 else
		 {
			 isPreviousOptionsScreen = false;
		 }
	 }
	 
	 
	 @Override
	public boolean onTouchUpAction(int id)
	 {
		 if(id == ID_BUTTON_PLAY)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 // The shared level-select screen is reinitialized before it becomes the next screen.
			 MyGame.selectLevelScreen.Init();
			 SetNextScreen(MyGame.selectLevelScreen);
			 GetNextScreen().setParent(this);
			 readyForClose = true;
			 
			 StartTransitionOut();
			 StartAnimationOut();
			 return true;
		 }
		 else
		 if(id == ID_BUTTON_EXIT)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 onBack();
			 
			 return true;
		 }
		 else
		 if(id == ID_BUTTON_JELLY)
		 {
			 // This branch replays the button's own animation and then falls through to return
			 // false.
			 findByID(ID_BUTTON_JELLY).StartAnimation(UIScreen.eAnimation_In, 0, 21);
		 }
		 else
		 if(id == ID_BUTTON_OPTIONS)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 
			 SetNextScreen(new OptionsScreen());
			 GetNextScreen().setParent(this);
			 readyForClose = true;
			 // Unlike the other branches, no out-animation starts here; the flag makes onFocusBack
			 // match that.
			 isPreviousOptionsScreen = true;
			 
			 return true;
		 }
		 else
		 if(id == ID_BUTTON_DAILY)
		 {
			 CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			 // A pending daily reward opens DailyRewardScreen and stops the button's animation,
			 // otherwise DailyPopupScreen opens.
			 if(CGUserCareer.isNewDaily)
			 {
				 SetNextScreen(new DailyRewardScreen());
				 buttonDaily.setAnimation(false);
			 }
			 else
			 SetNextScreen(new DailyPopupScreen());
			 GetNextScreen().setParent(this);
			 readyForClose = true;
			 
			 StartAnimationOut();
			 return true;
		 }
		 
		 return false;
	 }
	 
	 @Override
	public void onExternalMethod(int param)
	 {
	 }
	 
	 /**
	  * Stays true until onUpdate reveals the daily button; popupTimer counts down in milliseconds
	  * from 2000.
	  */
	 private boolean isDailyPopup = true;
	 private int popupTimer = 2000;
}
