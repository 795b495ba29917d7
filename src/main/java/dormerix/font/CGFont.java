package dormerix.font;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Bitmap font drawn from one glyph atlas. Text is passed around "encoded": each char of a string
 * is a glyph index of this font, and char 255 is a line break (never a glyph). Positions and sizes
 * are in the 480x800 layout space.
 *
 * File (font.txt, hud_font.txt), plain text, fields separated by spaces, numbers in atlas pixels:
 *   first line:  atlas texture name (relative to mainFolder), atlas width, atlas height,
 *                native size (the size at which glyphs are drawn 1:1), line height
 *   then one line per glyph:  code point, x, y, w, h, x offset, y offset, advance
 * x, y, w, h is the glyph's rectangle in the atlas; the offsets place it from the pen position
 * and the top of the line; advance moves the pen. A glyph's index is its position among the glyph
 * lines (the first is 0), so a file holds fewer than 255 glyphs.
 */
public class CGFont
{
	private CGTexture m_Texture;
	private float m_fAtlasW = 1, m_fAtlasH = 1;
	private float m_fNativeSize = 1;
	private float m_fLineHeight = 1;
	private float m_fLineHeightPercent = 1;
	private int m_nOffsetX;
	private float m_fSize = 1;
	private int m_nR = 255, m_nG = 255, m_nB = 255, m_nA = 255;

	private char[] m_Codes = new char[0];	// code point of each glyph
	private int[][] m_Glyphs;				// x, y, w, h, xoff, yoff, advance of each glyph
	private char m_nUnknown;				// glyph shown for a code point the font lacks

	/**
	 * Reads the font file (path as FileManager takes it) and its atlas. Returns 1, or 0 when the
	 * file cannot be read.
	 */
	public int Load(String path)
	{
		try
		{
			InputStream is = FileManager.OpenFile(path);
			if (is == null)
				return 0;
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String[] head = in.readLine().trim().split(" +");
			Vector<int[]> glyphs = new Vector<int[]>();
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0)
					continue;
				String[] f = line.split(" +");
				int[] g = new int[8];
				for (int i = 0; i < 8; i++)
					g[i] = Integer.parseInt(f[i]);
				glyphs.addElement(g);
			}
			in.close();

			m_Texture = TextureManager.CreateFilteredTexture(head[0]);
			m_fAtlasW = Float.parseFloat(head[1]);
			m_fAtlasH = Float.parseFloat(head[2]);
			m_fNativeSize = Float.parseFloat(head[3]);
			m_fLineHeight = Float.parseFloat(head[4]);
			m_fSize = m_fNativeSize;
			m_Codes = new char[glyphs.size()];
			m_Glyphs = new int[glyphs.size()][];
			for (int i = 0; i < m_Codes.length; i++)
			{
				int[] g = glyphs.elementAt(i);
				m_Codes[i] = (char) g[0];
				m_Glyphs[i] = new int[] { g[1], g[2], g[3], g[4], g[5], g[6], g[7] };
			}
			m_nUnknown = 0;
			m_nUnknown = getDecodedCharIndex('?');
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Extra pen advance after each glyph, in atlas pixels (negative draws tighter).
	 */
	public void SetFontOffsetX(int nOffset)
	{
		m_nOffsetX = nOffset;
	}

	public void SetLineHeightPercent(float fPercent)
	{
		m_fLineHeightPercent = fPercent;
	}

	/**
	 * Glyph index of a UTF-16 unit (sign-extended shorts are fine); '\n' gives the 255 line break
	 * and a code the font lacks gives the '?' glyph.
	 */
	public char getDecodedCharIndex(int code)
	{
		code &= 0xFFFF;
		if (code == '\n')
			return 255;
		for (int i = 0; i < m_Codes.length; i++)
			if (m_Codes[i] == code)
				return (char) i;
		return m_nUnknown;
	}

	public String encodeDynamicString(String plain)
	{
		char[] out = new char[plain.length()];
		for (int i = 0; i < out.length; i++)
			out[i] = getDecodedCharIndex(plain.charAt(i));
		return new String(out);
	}

	/**
	 * Inverse of encodeDynamicString: glyph indices back to text, 255 back to '\n'.
	 */
	public String decodeDynamicString(String encoded)
	{
		char[] out = new char[encoded.length()];
		for (int i = 0; i < out.length; i++)
		{
			char c = encoded.charAt(i);
			out[i] = c == 255 ? '\n' : (c < m_Codes.length ? m_Codes[c] : '?');
		}
		return new String(out);
	}

	public float GetSize()
	{
		return m_fSize;
	}

	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	/**
	 * Distance between two lines at the current size, in layout units.
	 */
	public float GetHeight()
	{
		return m_fSize / m_fNativeSize * m_fLineHeight * m_fLineHeightPercent;
	}

	public int GetR() { return m_nR; }
	public int GetG() { return m_nG; }
	public int GetB() { return m_nB; }
	public int GetA() { return m_nA; }

	public void SetColor(int r, int g, int b, int a)
	{
		m_nR = r;
		m_nG = g;
		m_nB = b;
		m_nA = a;
	}

	/**
	 * Width of an encoded string at the current size, in layout units.
	 */
	public float GetStringWidth(String encoded)
	{
		float w = 0;
		for (int i = 0; i < encoded.length(); i++)
		{
			char c = encoded.charAt(i);
			if (c < m_Glyphs.length)
				w += m_Glyphs[c][6] + m_nOffsetX;
		}
		return w * m_fSize / m_fNativeSize;
	}

	/**
	 * Draws at a layout position, placed on screen with the centred 480x800 fit of the UI.
	 */
	public void RenderString(String encoded, float x, float y, int anchor)
	{
		float scale = UIScreen.m_fScreenScale;
		RenderStringWithScreenParams(encoded, x, y, anchor,
				(ApplicationData.screenWidth - scale * 480) / 2.0f, (ApplicationData.screenHeight - scale * 800) / 2.0f, scale);
	}

	/**
	 * Screen pixel = off + layout unit * scale. The anchor uses Graphic2D's bits: RIGHT or LEFT,
	 * else centred; BOTTOM or TOP of the line, else centred. Glyphs are clipped to Graphic2D's clip
	 * rectangle and tinted with the colour; 255 draws nothing.
	 */
	public void RenderStringWithScreenParams(String encoded, float x, float y, int anchor, float offX, float offY, float scale)
	{
		float k = m_fSize / m_fNativeSize;
		float fLine = m_fLineHeight * k;
		if ((anchor & Graphic2D.RIGHT) != 0)
			x -= GetStringWidth(encoded);
		else if ((anchor & Graphic2D.LEFT) == 0)
			x -= GetStringWidth(encoded) / 2;
		if ((anchor & Graphic2D.BOTTOM) != 0)
			y -= fLine;
		else if ((anchor & Graphic2D.TOP) == 0)
			y -= fLine / 2;

		for (int i = 0; i < encoded.length(); i++)
		{
			char c = encoded.charAt(i);
			if (c >= m_Glyphs.length)
				continue;
			int[] g = m_Glyphs[c];
			if (g[2] > 0 && g[3] > 0)
			{
				float x0 = offX + (x + g[4] * k) * scale;
				float y0 = offY + (y + g[5] * k) * scale;
				if (Graphic2D.CreateClippedGood(x0, y0, m_Texture.GetU(g[0] / m_fAtlasW), m_Texture.GetV(g[1] / m_fAtlasH),
						x0 + g[2] * k * scale, y0 + g[3] * k * scale, m_Texture.GetU((g[0] + g[2]) / m_fAtlasW), m_Texture.GetV((g[1] + g[3]) / m_fAtlasH)) > 0)
					Graphic2D.RenderColor(m_Texture, m_nR / 255f, m_nG / 255f, m_nB / 255f, m_nA / 255f);
			}
			x += (g[6] + m_nOffsetX) * k;
		}
	}
}
