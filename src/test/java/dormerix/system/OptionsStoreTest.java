package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsStoreTest {

	@Before
	public void setUp() {
		InternalStorage.m_Context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aStoreNeverWrittenReadsAsNullAndOptionsTurnSoundOn() {
		assertNull(BGStore.openStoreToRead("Options"));
		Options.MusicOnOff = false;
		Options.SoundOnOff = false;
		assertFalse(Options.readConfigurationFromStore());
		assertTrue(Options.MusicOnOff);
		assertTrue(Options.SoundOnOff);
	}

	@Test
	public void optionsWrittenComeBackInTheNextRun() {
		Options.languageID = 3;
		Options.isLanguageSelected = true;
		Options.MusicOnOff = false;
		Options.SoundOnOff = true;
		Options.Vibration = true;
		Options.writeConfigurationToStore();

		Options.languageID = 0;
		Options.isLanguageSelected = false;
		Options.MusicOnOff = true;
		Options.SoundOnOff = false;
		Options.Vibration = false;
		assertTrue(Options.readConfigurationFromStore());

		assertEquals(3, Options.languageID);
		assertTrue(Options.isLanguageSelected);
		assertFalse(Options.MusicOnOff);
		assertTrue(Options.SoundOnOff);
		assertTrue(Options.Vibration);
	}
}
