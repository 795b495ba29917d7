package dormerix.graphic2d;

import dormerix.core_gui.UIImage;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Registry of every texture loaded by name, one CGTexture per name. Names are relative to
 * Platform.mainFolder ("/menu/x.png" is the asset 100Percent/menu/x.png). A cleared texture keeps
 * its name and reloads itself on its next Activate, so references handed out stay drawable.
 */
public class TextureManager
{
	private static Hashtable<String, CGTexture> m_Textures = new Hashtable<String, CGTexture>();
	/** Images of scrolling panels waiting for their texture (UIImage.LoadTexture). */
	private static Vector<UIImage> m_DynamicTextures = new Vector<UIImage>();

	/**
	 * Called on every new surface. A new GL context has made every id dead, so each registered
	 * texture is cleared and reloads when next drawn (the first time there are none yet).
	 */
	public static void Init()
	{
		for (CGTexture t : m_Textures.values())
			t.Clear();
	}

	public static CGTexture AddTexture(String name)
	{
		return Load(name, false);
	}

	public static CGTexture CreateFilteredTexture(String name)
	{
		return Load(name, true);
	}

	/**
	 * Returns the registered texture of that name, or loads it; null when the file is missing.
	 */
	private static CGTexture Load(String name, boolean bFiltered)
	{
		CGTexture t = m_Textures.get(name);
		if (t != null)
			return t;
		t = new CGTexture();
		int result = bFiltered ? t.LoadFilteredTexture(name) : t.LoadTexture(name);
		if (result <= 0)
			return null;
		m_Textures.put(name, t);
		return t;
	}

	/**
	 * Frees the GL ids and bitmaps of all textures but those marked m_bNotDelete; each one
	 * reloads on its next use.
	 */
	public static void ClearTextures()
	{
		for (CGTexture t : m_Textures.values())
			if (!t.m_bNotDelete)
				t.Clear();
		m_DynamicTextures.removeAllElements();
	}

	/**
	 * Queues an image coming near the visible area; called every frame, so a queued image is
	 * not added again.
	 */
	public static void AddDynamicTexture(UIImage img)
	{
		if (!m_DynamicTextures.contains(img))
			m_DynamicTextures.addElement(img);
	}

	/**
	 * Loads the textures of all queued images.
	 */
	public static void LoadDynamicTexture()
	{
		for (int i = 0; i < m_DynamicTextures.size(); i++)
			m_DynamicTextures.elementAt(i).LoadTexture();
		m_DynamicTextures.removeAllElements();
	}
}
