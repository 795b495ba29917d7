/*
 * Second logo screen, drawn on a white fill. After more than 2500 ms it loads the languages,
 * queues SplashScreen, stores the configuration and closes. Any touch adds 3000 ms to lifeTime, so
 * the screen ends on the next update.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class Logo1Screen extends UIScreen {

    public Logo1Screen() {
        
        loadFromFile("/logo1_view.lrs");
        
        m_nModalScreen = 2;
    }
    
    public void onUpdate(int i_DeltaTime)
    {
        super.onUpdate(i_DeltaTime);
        
        // The readyForClose check keeps the language loading and configuration write to a single
        // run.
        if (lifeTime > 2500.0f && !readyForClose)
        {
            // Languages are loaded before SplashScreen is created.
            ApplicationData.loadLanguages();
            
            SetNextScreen(new SplashScreen());
            Options.writeConfigurationToStore();
            
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
        }
    }
    
    public void paint()
    {
        // Colour -1 is used for the full-screen fill drawn under the logo controls.
        Graphic2D.SetColor(-1);
        Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
        
        drawControlls();        
        drawTransition();
    }

    public boolean keyTouchEvent(TouchCommand commandEvent) {
        // Skipping by touch pushes lifeTime past the 2500 threshold in one step.
        lifeTime += 3000;
        return true;
    }
    
    @Override
    public void onBack() {
    }

    @Override
    public boolean onTouchUpAction(int i_ActionId) {
        return false;
    }
}
