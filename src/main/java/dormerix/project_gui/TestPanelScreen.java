/*
 * Test screen that loads a layout with two static texts, gives both a size, alignment and fixed
 * English text encoded through the default font, and makes the second one interactive. onBack
 * closes it with no next screen, first giving it a new main menu as parent when none is set, so
 * closing leaves a screen to return to.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;

public class TestPanelScreen extends UIScreen
{
	private final static int ID_TEXT1 = 100;
	private final static int ID_TEXT2 = 101;
	
	public TestPanelScreen()
	{
		super();
		
		loadFromFile("/test_staticText.lrs");
		
		((UIStaticText)findByID(ID_TEXT1)).setFontSize(40);
		((UIStaticText)findByID(ID_TEXT1)).setAlignment(3);
		((UIStaticText)findByID(ID_TEXT1)).setText(ApplicationData.defaultFont.encodeDynamicString("If we go the dinosaur theme, there could be some bird flying dinosaur"));
		
		((UIStaticText)findByID(ID_TEXT2)).setFontSize(40);
		((UIStaticText)findByID(ID_TEXT2)).SetInteractive(true);
		((UIStaticText)findByID(ID_TEXT2)).setAlignment(3);
		((UIStaticText)findByID(ID_TEXT2)).setText(ApplicationData.defaultFont.encodeDynamicString("In the same manner, there could sometimes be obstacles at the top of the screen that break the flying curve of the egg/animal and make it fall down or shorten the original flying distance and make the egg drop earlier."));
	}
	
	public void onBack()
	{
		if(getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		SetNextScreen(null);
		readyForClose = true;	
		StartAnimationOut();
	}

}
