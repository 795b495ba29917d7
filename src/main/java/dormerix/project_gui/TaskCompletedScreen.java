/*
 * Shows a translated task-completed caption with applause and random fireworks for 3000 ticks,
 * then closes with no next screen. onUpdate counts showTime down and time up; whenever more than
 * 40 ticks have built up while more than 2000 remain, it adds a firework at a random spot and
 * restarts any stopped ones. dynamicFireworks keeps every firework added here, so they can all be
 * removed from the current dynamics on close or on a touch.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletedScreen extends UIScreen
{
	private final static int ID_STATIC_TEXT = 300;
	List<CGDynamicObj> dynamicFireworks = new ArrayList<CGDynamicObj>();
	int showTime = 3000;
	int time = 0;
	final int spawnFireworksTime = 40;
	
	UIStaticText staticText = null;

	public TaskCompletedScreen()
	{
		super();
		loadFromFile("/task_completed_view.lrs");

		m_nModalScreen = 0;
		
		staticText = (UIStaticText)findByID(ID_STATIC_TEXT);
		// Unlike the splash screen, the caption is used without a null check, so the layout must
		// hold ID 300.
		staticText.setFontSize(50);
		staticText.setAlignment(3);
		staticText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TASK_COMPLETED"));
		
		CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false);
	}
	
	public boolean onTouchUpAction(int nTouchActionID)
	{
		if(!readyForClose){

			// A touch only clears the fireworks; the screen stays open, and new ones keep spawning
			// while more than 2000 ticks remain.
			while(dynamicFireworks.size() > 0){
				CGDynamicObj firework = dynamicFireworks.remove(0);
				CGDynamicObj.RemoveFromCurrentDynamics(firework, '\0');
			}	
		}
		return false;
	}

	public void onUpdate(int deltaTicks)
	{
		super.onUpdate(deltaTicks);
		showTime -= deltaTicks;
		time += deltaTicks;
		if(showTime <= 0){
			SetNextScreen(null);
			readyForClose = true;
			// the fireworks are taken out of the current dynamics so none outlive the screen
			while(dynamicFireworks.size() > 0){
				CGDynamicObj.RemoveFromCurrentDynamics(dynamicFireworks.remove(0), '\0');
			}
		}
		
		// Spawning is limited to the first 1000 ticks of the 3000; with 16-tick updates, time
		// reaches 48 on the third update, which triggers a spawn and resets time to 0.
		if(time > spawnFireworksTime && showTime > 2000){
			// Coordinates are drawn between 0 and the screen size divided by the engine scale,
			// placing fireworks in engine units.
			CGDynamicObj firework = CGDynamicObj.AddToCurrentDynamics("fireworks.do", 
					RandSync.nextInt( (int)( width  / CGEngine.m_fEngineScale)),
					RandSync.nextInt((int) (height / CGEngine.m_fEngineScale)), 0, 1);
			dynamicFireworks.add(firework);
			
			// restart finished fireworks at a new random position
			for(CGDynamicObj existingFirework : dynamicFireworks){
				if(existingFirework.IsStoped()){
					existingFirework.SetPosition(RandSync.nextInt( (int) (width / CGEngine.m_fEngineScale )), 
							RandSync.nextInt((int) (height / CGEngine.m_fEngineScale)),0);
					existingFirework.Start();
				}
			}
			
			time = 0;
		}
	}
	
	public void onBack() {
		
	}

}
