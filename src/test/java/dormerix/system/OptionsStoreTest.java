/*
 * Checks that reading options when no Options store was ever written returns false and turns both
 * music and sound on.
 */
package dormerix.system;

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
		// The storage needs an Android context before any store can be opened, so the Robolectric
		// application is set first.
		InternalStorage.m_Context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aStoreNeverWrittenReadsAsNullAndOptionsTurnSoundOn() {
		assertNull(BGStore.openStoreToRead("Options"));
		// Both switches start off, so the true values read after the call come from the defaults
		// it applies.
		Options.MusicOnOff = false;
		Options.SoundOnOff = false;
		assertFalse(Options.readConfigurationFromStore());
		assertTrue(Options.MusicOnOff);
		assertTrue(Options.SoundOnOff);
	}
}
