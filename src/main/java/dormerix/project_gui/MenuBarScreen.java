/*
 * Shows the player's money in a gold static text and eases the shown number toward
 * CGUserCareer.m_nMoney on every update. One shared instance is kept in the static field bar. Back
 * and touch releases do nothing.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGUserCareer;

public class MenuBarScreen extends UIScreen
{
	/**
	 * Built when the class loads, so the layout is read at that point.
	 */
	public static final UIScreen bar = new MenuBarScreen();
	
	private static final int ID_STATIC_MONEY = 200;
	
	private float money;

	/**
	 * Creates the menu bar screen and initializes it from the .lrs file 
	 */
	public MenuBarScreen()
	{
		super();
		loadFromFile("/menu_bar_view.lrs");		
		
		((UIStaticText)findByID(ID_STATIC_MONEY)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_MONEY)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_MONEY)).SetColor(245, 186, 6, 255);
		
		// Starts at the current balance, so the display does not count up from zero.
		money = CGUserCareer.m_nMoney;
	}

	
	@Override
	public void onUpdate(int deltaTime)
	{
		super.onUpdate(deltaTime);
		// The blend factor scales with frame time, and the result is cut to int for display.
		money = MathExt.Lerp(money, CGUserCareer.m_nMoney, deltaTime * 0.1f);
		((UIStaticText)findByID(ID_STATIC_MONEY)).setText(ApplicationData.defaultFont.encodeDynamicString("" + (int)money));
	}
	
	@Override
	public void onBack(){}
	
	
	@Override
	public boolean onTouchUpAction(int id)
	{
		return false;
	}
}
