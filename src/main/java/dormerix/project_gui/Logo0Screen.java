/*
 * First logo screen, drawn on a white fill. After more than 2500 ms it queues Logo1Screen and
 * closes with a 500 ms white transition. Any touch adds 3000 ms to lifeTime, so the logo ends on
 * the next update.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;

public class Logo0Screen extends UIScreen {

    public Logo0Screen() {
        
        loadFromFile("/logo_baltoro.lrs");
        
        // No transition on entry and a white one on exit, each lasting 500 ms.
        SetTransition(eTransitionType_None, eTransitionType_White, 500);
        m_nModalScreen = 2;
    }
    
    public void onUpdate(int i_DeltaTime)
    {
        super.onUpdate(i_DeltaTime);
        
        // The readyForClose check ensures the next screen is queued only once.
        if (lifeTime > 2500.0f && !readyForClose)
        {
            SetNextScreen(new Logo1Screen());
            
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
