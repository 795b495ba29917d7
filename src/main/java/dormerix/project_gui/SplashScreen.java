/*
 * Shows a black loading screen with a translated loading caption while the game data is set up,
 * then moves to the main menu. The constructor loads fonts and languages before the layout so the
 * caption can be translated at once. onUpdate counts frames, runs the one-time gameplay
 * initialisation on frame 40, and from frame 45 on waits for lifeTime to reach 4000 before
 * switching. A touch adds 5000 to lifeTime, so after a touch the switch comes as soon as frame 45
 * is reached.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGHit;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.GiftScore;
import dormerix.system.Options;

public class SplashScreen extends UIScreen
{
	protected final static int ID_STATIC_TEXT = 200;

	int nTicker = 0;
	UIStaticText st = null;
	public SplashScreen()
	{
		super();
		ApplicationData.loadFonts();
		ApplicationData.loadLanguages();
		loadFromFile("/splash_view.lrs");
		// The caption is looked up by ID and only styled if the layout actually holds it.
		st = (UIStaticText)findByID(ID_STATIC_TEXT);
		if(st!=null)
		{
			st.setFontSize(50);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		
		
		m_nModalScreen = 2;
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_Black,300);
	}
	public void onUpdate(int deltaTicks)
	{
		super.onUpdate(deltaTicks);
		
		nTicker++;
		// Once closing has begun, later updates do nothing, so the main menu is created only once.
		if(readyForClose)return;
		
		{
			if(nTicker==40)
			{
				ApplicationData.initGame();
				
				CGBoard.Initialize();
				CGJewel.Initialize();
				CGEngineRenderer.Init();
				CGHit.Initialize();
				GiftScore.Initialize();
				
				CGEngine.m_bGameActive=false;
			}
			// Requiring frame 45 keeps the switch after the frame-40 setup even when a touch has
			// already pushed lifeTime past 4000.
			if(nTicker>=45&&lifeTime>=4000)
			{
				SetNextScreen(new MainMenuScreen());
				
				if(Options.MusicOnOff)
				{
					ApplicationData.checkMusic();
				}
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
		}
	}
	public void paint()
	{
		Graphic2D.SetColor(0x00000000);
		Graphic2D.FillRect(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight);
		
		drawControlls();
		drawTransition();
	}
	public boolean onTouchUpAction(int nTouchActionID)
	{
		return false;
	}
	public void onBack()
	{
	}
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// a touch shortens the minimum splash display time
		lifeTime+=5000;
		return true;
	}
}
