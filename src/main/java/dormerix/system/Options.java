/*
 * Keeps the user's language, sound and vibration settings in static fields and persists them to
 * the BGStore record named "Options". The record holds an int, four booleans and two floats, and
 * readConfigurationFromStore reads fields in the same order writeConfigurationToStore writes them,
 * so both must change together. An empty store or a failed read leaves music and sound on.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options
{
	public static int languageID;
	public static boolean isLanguageSelected;

	public static boolean MusicOnOff;
	public static boolean SoundOnOff;
	public static boolean Vibration;

	public static float MusicVolume=0.8f;
	public static float SoundVolume=0.8f;

	/**
	 * Turns music, sound and vibration off and restores both volumes to 0.8. The language fields
	 * are left unchanged.
	 */
	public static void reset()
	{
		MusicOnOff = false;
		SoundOnOff = false;
		Vibration = false;

		MusicVolume = 0.8f;
		SoundVolume = 0.8f;
	}

	public static boolean readConfigurationFromStore()
	{
		BGStore store = BGStore.openStoreToRead("Options");
		DataInputStream inStr = null;
		try
		{
			inStr = store.getInStream();

			// A missing or empty record means no settings were saved yet. Only music and sound are
			// switched on, and the other fields keep their current values.
			if (inStr != null && inStr.available() > 0)
			{
				languageID = inStr.readInt();
				isLanguageSelected = inStr.readBoolean();
				MusicOnOff = inStr.readBoolean();
				SoundOnOff = inStr.readBoolean();
				Vibration = inStr.readBoolean();
				MusicVolume = inStr.readFloat();
				MusicVolume = inStr.readFloat();
				
				MusicVolume = 0.8f;
				SoundVolume = 0.8f;
			}
			else
			{
				MusicOnOff = true;
				SoundOnOff = true;
			}

			store.close();

		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading Options settings from RS failed!");
			try
			{
				if (store != null)
					store.close();
			}
			catch (IOException ex)
			{
			}
			// Resetting first and then switching music and sound back on leaves the defaults used
			// for a fresh install, with vibration off. The false return tells the caller the
			// stored values were not used.
			reset();
			MusicOnOff = true;
			SoundOnOff = true;

			return false;
		}

		return true;
	}

	public static void writeConfigurationToStore()
	{
		BGStore store = BGStore.openStoreToWrite("Options");
		try
		{
			DataOutputStream outputStream = store.getOutStream();
			outputStream.writeInt(languageID);
			outputStream.writeBoolean(isLanguageSelected);
			outputStream.writeBoolean(MusicOnOff);
			outputStream.writeBoolean(SoundOnOff);
			outputStream.writeBoolean(Vibration);
			outputStream.writeFloat(MusicVolume);
			outputStream.writeFloat(SoundVolume);
			store.close();
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of options failed!");
			e.printStackTrace();
		}
	}

}
