/*
 * Checks how the language is chosen from the device locale: at start-up it outranks a language
 * stored earlier, Brazilian Portuguese gets its own pack, and an unknown language falls back to id
 * 0.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;

import dormerix.core_gui.Player;
import dormerix.project_gui.SplashScreen;
import dormerix.system.InternalStorage;
import dormerix.system.Options;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest
{
	@Test
	@Config(qualifiers = "de")
	public void aGermanDeviceLoadsTheGermanTexts()
	{
		// a language stored by an earlier run gives way to the device's
		InternalStorage.m_Context = RuntimeEnvironment.getApplication();
		Options.languageID = 0;
		Options.writeConfigurationToStore();
		Player p = new Player();
		// Allows up to 200 frames to reach the splash screen, whose text 200 must already be in
		// German.
		p.until(SplashScreen.class, 200);
		assertEquals(1, Options.languageID);
		assertEquals(1, LanguagePack.currentLanguageID);
		assertEquals("Wird geladen...", p.text(200));
	}

	@Test
	public void brazilianPortugueseHasItsOwnPackAndAnUnknownLanguageGetsEnglish()
	{
		Locale.setDefault(new Locale("pt", "BR"));
		ApplicationData.selectLanguage();
		assertEquals(6, Options.languageID);
		// Japanese has no pack of its own, so the selection falls back to English, id 0.
		Locale.setDefault(Locale.JAPANESE);
		ApplicationData.selectLanguage();
		assertEquals(0, Options.languageID);
	}
}
