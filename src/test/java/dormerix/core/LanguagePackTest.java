/*
 * Checks that translated texts come out as font glyph indices that decode to readable text and
 * encode back unchanged, and that Utils splits an encoded text into lines that fit a width.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.host.GameHost;
import dormerix.system.Options;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguagePackTest
{
	@Test
	public void textsComeOutInTheFontsGlyphsAndRoundTrip()
	{
		GameHost.start();
		LanguagePack lp = ApplicationData.lp;
		String moves = lp.replaceString(Options.languageID, "TID_LEVEL_MOVES", "/v1", "12");
		assertEquals("Moves: 12", ApplicationData.defaultFont.decodeDynamicString(moves));

		String credits = lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");
		assertTrue(credits.indexOf('\u00ff') > 0);
		assertEquals(credits, ApplicationData.defaultFont.encodeDynamicString(
				ApplicationData.defaultFont.decodeDynamicString(credits)));

		Vector<String> lines = new Vector<String>();
		int count = Utils.getEncodedTextLines(0, credits, lines, 40, 300);
		assertEquals(lines.size(), count);
		assertTrue(count > credits.split("\u00ff").length);
		ApplicationData.defaultFont.SetSize(40);
		for (String line : lines)
		{
			assertTrue(line.indexOf('\u00ff') < 0);
			assertTrue(ApplicationData.defaultFont.GetStringWidth(line) <= 300);
		}
	}
}
