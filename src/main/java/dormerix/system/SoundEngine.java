package dormerix.system;

import android.app.Activity;
import android.media.MediaPlayer;

import dormerix.core.Log;

/**
 * Ids index arrays sized by setNumberOfSounds, which must run first. Only initSound checks the
 * range of id.
 */
public class SoundEngine
{
	public static Activity m_AppActivity = null;

	private static boolean enableSound = true;
	public static boolean isDeviceSupportMixing(){return deviceIsMixCapable;}

	public static void enableSound(){enableSound = true;}
	public static void disableSound(){enableSound = false;}
	public static boolean isSoundEnabled(){return enableSound;}

	private static boolean deviceIsMixCapable;
	private static MediaPlayer[] players; /** Multimedia player for sounds */
	private static int []playersID;
	private static int numberOfSounds;

	public static void turnOnOrOff()
	{
		enableSound = !enableSound;
	}
	public static void setNumberOfSounds(int numberOfSounds)
	{
		SoundEngine.numberOfSounds = numberOfSounds;
		SoundEngine.players = new MediaPlayer[numberOfSounds];
		SoundEngine.playersID = new int[numberOfSounds];

		for (int i = 0; i < SoundEngine.numberOfSounds; ++i)
		{
			// -1 marks a slot with no resource, and playSound creates no player for it.
			SoundEngine.playersID[i] = -1;
		}
	}

	/**
	 * Initializes sound.
	 * 
	 * @param id
	 *            Sound id.
	 * @param resId
	 *            Sound resource id.
	 */
	public static void initSound(int id, int resId) 
	{
		if (id < 0 || id >= numberOfSounds)
		{
			return;
		}

		// The resource is kept so playSound can create the player again after stopSound clears it.
		playersID[id] = resId;

		// m_AppActivity must already be set. MediaPlayer.create returns null on failure, which
		// leaves the slot silent.
		players[id] = MediaPlayer.create(m_AppActivity, resId);
	}

	public static void stopSound(int id)
	{
		if (players[id] != null)
		{
			if (players[id].isPlaying())
			{
				players[id].stop();
			}
			// A stopped MediaPlayer cannot start again without preparing, so the player, paused
			// or not, is released and the slot is cleared and rebuilt later from playersID.
			players[id].release();
			players[id] = null;
		}
	}

	public static void resumeSound(int id)
	{
		if (players[id] != null)
		{
			if (!players[id].isPlaying())
			{
				Log.DEBUG_LOG(Log.LOG_INFOS, "Resuming sound:" + id);
				players[id].start();
			}
		}
	}

	/**
	 * Player exceptions are swallowed so that pauseAllSounds carries on past a failing slot.
	 */
	public static void pauseSound(int id)
	{
		try
		{
			if (players[id] != null)
			{
				if (players[id].isPlaying())
				{
					Log.DEBUG_LOG(Log.LOG_INFOS, "Pausing sound:" + id);
					players[id].pause();
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	public static void stopAllSounds()
	{
		for (int i = 0; i < numberOfSounds; i++)
		{
			stopSound(i);
		}
	}

	public static void pauseAllSounds()
	{
		for (int i = 0; i < numberOfSounds; i++)
		{
			pauseSound(i);
		}
	}

	public static void resumeAllSounds()
	{
		for (int i = 0; i < numberOfSounds; i++)
		{
			resumeSound(i);
		}
	}

	/**
	 * volumePercent is a percentage, so 50 gives a volume of 0.5 on both channels. A sound that is already
	 * playing is not restarted.
	 */
	public static void playSound(int id, int volumePercent, boolean looped)
	{
		if (enableSound == false)
		{
			return;
		}

		if (players[id] != null)
		{
			if (players[id].isPlaying())
			{
				return;
			}
		}

		if (players[id] == null)
		{
			if (playersID[id] >= 0)
			{
				players[id] = MediaPlayer.create(m_AppActivity, playersID[id]);
			}
		}

		if (players[id] != null)
		{
			System.out.println("PlaySound id " + id);

			float volume = (float) volumePercent / 100.0f;
			players[id].setVolume(volume, volume);
			players[id].setLooping(looped);
			players[id].start();
		}
	}
}
