package dormerix.core_gui;

import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.host.GameHost;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGJewel;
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

	/** The text a UIStaticText shows, decoded from its font's glyph indices. */
	public String text(int id)
	{
		UIStaticText t = (UIStaticText) control(id);
		return ApplicationData.getFontByID(t.m_nFontID).decodeDynamicString(t.m_szText);
	}

	/** True while a control plays its one-shot animation or, for a button, pulses. */
	public boolean animating(int id)
	{
		UIControll c = control(id);
		return c.m_nStartAnimationType >= 0 || c instanceof UIButton && ((UIButton) c).m_bAnimation;
	}

	/** How far a text's lines are scrolled up, in layout units. */
	public float scroll(int id)
	{
		return ((UIStaticText) control(id)).m_fScrollPos;
	}

	/** Screen pixels of the centres of board cells given as x, y pairs. */
	public static int[] cells(int... c)
	{
		for (int i = 0; i < c.length; i++)
			c[i] = (int) ((i % 2 == 0 ? CGEngineRenderer.m_fScreenOffsetX : CGEngineRenderer.m_fScreenOffsetY) + CGEngine.m_fEngineScale
					* ((i % 2 == 0 ? CGBoard.m_fStartX : CGBoard.m_fStartY) + CGBoard.m_fSize * (c[i] + 0.5f)));
		return c;
	}

	/** Drags through three same-coloured jellies that touch (the first such chain on the board). */
	public void playChain()
	{
		int[] p = new int[6];
		assertTrue("no chain on the board", chain(p, 0));
		host.drag(cells(p));
	}

	private static boolean chain(int[] p, int n)
	{
		if (n == 3)
			return true;
		CGJewel[][] b = CGEngine.m_Board.m_Board;
		for (int x = 0; x < CGBoard.BOARD_MAX_WIDTH; x++)
			for (int y = 0; y < CGBoard.BOARD_MAX_HEIGHT; y++)
			{
				int dx = n == 0 ? 0 : Math.abs(x - p[2 * n - 2]), dy = n == 0 ? 0 : Math.abs(y - p[2 * n - 1]);
				if (b[x][y] == null || b[x][y].m_nType >= CGJewel.NUM_JEWEL_COLORS || b[x][y].m_nDestroyCounter > 0 || dx > 1 || dy > 1
						|| n > 0 && (dx + dy == 0 || b[x][y].m_nType != b[p[0]][p[1]].m_nType) || n == 2 && x == p[0] && y == p[1])
					continue;
				p[2 * n] = x;
				p[2 * n + 1] = y;
				if (chain(p, n + 1))
					return true;
			}
		return false;
	}
}
