package dormerix.core_gui;

import static org.junit.Assert.assertTrue;

import dormerix.host.GameHost;
import dormerix.project_gui.MainMenuScreen;

/**
 * Plays the game through GameHost as a player does: by screens, and by tapping the controls where
 * they stand on the screen.
 */
public class Player
{
	public final GameHost host;

	public Player()
	{
		host = GameHost.start();
	}

	public UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	/** Runs frames until the current screen is of the given class; fails after maxFrames. */
	@SuppressWarnings("unchecked")
	public <T extends UIScreen> T until(Class<T> screen, int maxFrames)
	{
		for (int i = 0; i < maxFrames && !screen.isInstance(screen()); i++)
			host.frames(1);
		assertTrue("expected " + screen.getSimpleName() + " but the screen is "
				+ (screen() == null ? "none" : screen().getClass().getSimpleName()), screen.isInstance(screen()));
		return (T) screen();
	}

	public Player toMainMenu()
	{
		until(MainMenuScreen.class, 600);
		host.frames(30);
		return this;
	}

	public UIControll control(int id)
	{
		return screen().findByID(id);
	}

	/** Screen pixels of the middle of a control. */
	public int[] centre(int id)
	{
		UIControll c = control(id);
		return new int[] {
				(int) (screen().m_fScreenOffsetX + (c.getLeft() + c.getWidth() / 2) * UIScreen.m_fScreenScale),
				(int) (screen().m_fScreenOffsetY + (c.getTop() + c.getHeight() / 2) * UIScreen.m_fScreenScale) };
	}

	/** Presses and releases on a control, then lets the given frames run. */
	public Player tap(int id, int frames)
	{
		host.drag(centre(id));
		host.frames(frames);
		return this;
	}

	/** The plain text a static text control shows. */
	public String text(int id)
	{
		UIStaticText t = (UIStaticText) control(id);
		return dormerix.core.ApplicationData.getFontByID(t.m_nFontID).decodeDynamicString(t.m_szText);
	}
}
