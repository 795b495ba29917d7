package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.graphic2d.Graphic2D;
import dormerix.project_gui.SelectLevelInfoScreen;
import dormerix.project_gui.SelectLevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest
{
	@Test
	public void buttonsUnderLabelsAndPanelScrolling()
	{
		Player p = new Player().toMainMenu();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);

		// The level number label lies on the level button; a press and release still reach the
		// button, but not when the finger leaves the button before it lifts.
		int[] level1 = p.centre(1010);
		assertEquals(level1[0], p.centre(1011)[0]);
		p.host.drag(level1[0], level1[1], level1[0] + 150, level1[1]);
		p.host.frames(30);
		p.until(SelectLevelScreen.class, 1);

		// A drag on the level panel moves its children with it.
		float top = p.control(1010).getTop();
		p.host.drag(60, 600, 60, 550, 60, 500, 60, 450);
		p.host.frames(30);
		float scrolled = p.control(1010).getTop();
		assertTrue(scrolled <= top - 150);
		p.host.drag(60, 300, 60, 350, 60, 400, 60, 450);
		p.host.frames(30);
		assertTrue(p.control(1010).getTop() >= scrolled + 100);

		p.tap(1010, 30).until(SelectLevelInfoScreen.class, 30);
	}

	@Test
	public void imagesInPanels()
	{
		Player p = new Player().toMainMenu();
		p.tap(100, 60).until(SelectLevelScreen.class, 1);

		// The level panel's far images have no texture yet; drawing them still gives the clip
		// back to the whole screen for the controls after the panel.
		p.screen().drawControlls();
		assertEquals(0, Graphic2D.GetClipY());
		assertEquals(800, Graphic2D.GetClipHeight());

		// An image made in code takes its ID, so the panel that ID names owns it.
		UIImage stars = new UIImage(0, 3000, 80, 28, 1999);
		p.screen().addControll(stars);
		p.screen().PreparePanel(1000);
		assertSame(p.control(1000), stars.getPanel());
	}
}
