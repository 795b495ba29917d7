package dormerix.core;

import dormerix.font.CGFont;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class Utils
{
	/**
	 * An int length, then that many bytes, one char each; a length of 0 or less gives "".
	 */
	public static String importString(DataInputStream is) throws IOException
	{
		int nLength = is.readInt();
		if (nLength <= 0)
			return "";
		byte[] data = new byte[nLength];
		is.readFully(data);
		return new String(data, "ISO-8859-1");
	}

	/**
	 * Splits encoded text at the 255 line breaks and wraps each part at word boundaries (the
	 * font's space glyph) to width layout units at fontSize. Adds the lines to lines and returns
	 * how many it added. A word wider than width keeps a line of its own.
	 */
	public static int getEncodedTextLines(int fontID, String text, Vector<String> lines, float fontSize, float width)
	{
		CGFont font = ApplicationData.getFontByID(fontID);
		float fOldSize = font.GetSize();
		font.SetSize(fontSize);
		char space = font.getDecodedCharIndex(' ');
		int nCount = 0;
		for (String part : text.split("\u00ff", -1))
		{
			String line = null;
			int start = 0;
			while (start <= part.length())
			{
				int end = part.indexOf(space, start);
				if (end < 0)
					end = part.length();
				String word = part.substring(start, end);
				if (line == null)
					line = word;
				else if (font.GetStringWidth(line + space + word) > width)
				{
					lines.addElement(line);
					nCount++;
					line = word;
				}
				else
					line = line + space + word;
				start = end + 1;
			}
			lines.addElement(line);
			nCount++;
		}
		font.SetSize(fOldSize);
		return nCount;
	}
}
