/*
 * Wraps Android's SoundPool for short effects and a single MediaPlayer for looping background
 * music, all in static state. Init must run before initSound, which maps a game sound id to a
 * loaded sample. Play and PlayLoop look that sample up and record the resulting stream so StopAll
 * can stop it. Destroy releases the pool until Init runs again. Options flags gate sound, music
 * and vibration, and many calls swallow exceptions, so a missing sample or player just stays
 * silent.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.FileManager;
import dormerix.system.Options;

import java.util.Enumeration;
import java.util.Hashtable;

public class CGSoundSystem {

    public static Activity m_AppActivity;
    private static SoundPool sp;
    /**
     * Maps each game sound id to the SoundPool sample id returned by load; the play methods ignore
     * ids with no entry.
     */
    private static Hashtable<Integer, Integer> soundsCache;
    // The game's sound id to the stream id of its last play, which StopAll stops.
    private static Hashtable<Integer, Integer> streamsCache;
    /**
     * Counts finished loads reported by the listener, whatever their status, so comparing
     * GetLoadedSize against GetSize gives load progress.
     */
    private static int nLoaded;
    private static MediaPlayer musicPlayer;
    public static boolean m_bInitialized = false;
    public static boolean m_bReadFromNetwork = true;

    public static void Init() {
        System.out.println("Sound system initialization");
        nLoaded = 0;
        soundsCache = new Hashtable<Integer, Integer>();
        streamsCache = new Hashtable<Integer, Integer>();
        // At most 11 streams play at once, on the music audio stream.
        sp = new SoundPool(11, android.media.AudioManager.STREAM_MUSIC, 0);
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                nLoaded++;
            }
        });
        m_bInitialized = true;
    }

    public static int GetSize() {
        return soundsCache.size();
    }

    public static int GetLoadedSize() {
        return nLoaded;
    }

    public static void initSound(int soundId, int resId) {
        soundsCache.put(soundId, sp.load(m_AppActivity, resId, 1));
    }

    public static void initSound(int soundId, String name) {
        try {
            int id;

            // Network mode loads from a path built on FileManager.m_szURL; otherwise the name is
            // an asset path opened through the AssetManager.
            if (m_bReadFromNetwork) {
                id = sp.load(FileManager.m_szURL + "/" + name, 1);
            } else {
                AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(name);
                id = sp.load(afd, 1);
                afd.close();
            }

            soundsCache.put(soundId, id);
        } catch (Exception e) {

            e.printStackTrace();
            System.out.println("initSound  " + name + "  - FAILED");
        }
    }

    public static void Destroy() {
        System.out.println("Sound system deinitialization");
        // Init rebuilds the pool and both tables, so it must run again before sounds load or play.
        sp.release();
        sp = null;
        m_bInitialized = false;
    }

    public static void Play(int soundId, boolean isLooped) {
        if (!Options.SoundOnOff) {
            return;
        }
        try {
            Integer val = soundsCache.get(soundId);
            if (val != null) {
                // Loop count -1 repeats until stopped and 0 plays once. The new stream id
                // overwrites any earlier one for this sound, so StopAll reaches only the newest
                // stream of each sound.
                streamsCache.put(soundId, sp.play(val, Options.SoundVolume, Options.SoundVolume, 1, isLooped == true ? -1 : 0, 1.0f));
            }
        } catch (Exception e) {
        }
    }

    public static int PlayLoop(int soundId) {
        // Returns the new stream id for Stop, or 0 when sound is off, the id is unknown or play
        // fails.
        int id = 0;
        if (!Options.SoundOnOff) {
            return id;
        }
        try {
            Integer val = soundsCache.get(soundId);
            if (val != null) {
                id = sp.play(val, Options.SoundVolume, Options.SoundVolume, 1, -1, 1.0f);
                streamsCache.put(soundId, id);
            }
        } catch (Exception e) {
        }
        return id;
    }

    public static int Stop(int id) {
        sp.stop(id);
        return -1;
    }

    public static void Play(int soundId, int volume, boolean isLooped) {
        if (!Options.SoundOnOff) {
            return;
        }
        try {
            Integer val = soundsCache.get(soundId);
            if (val != null) {
                // The volume argument is a percentage for both channels, e.g. 50 gives 0.5f.
                streamsCache.put(soundId, sp.play(val, volume / 100.0f, volume / 100.0f, 1, isLooped == true ? -1 : 0, 1.0f));
            }
        } catch (Exception e) {
        }
    }

    public static void StopAll() {
        System.out.println("CGSound:StopAll() - All sounds will be stoped.");
        try {
            // Stops the recorded stream for each sound without clearing the table; SoundPool
            // ignores stop on a stream that has already ended.
            Enumeration<Integer> enu = streamsCache.elements();
            while (enu.hasMoreElements()) {
                Integer val = enu.nextElement();
                sp.stop(val.intValue());
            }
        } catch (Exception e) {

            e.printStackTrace();
            System.out.println("CGSound:StopAll() - FAILED");
        }
    }

    public static void PlayMusic(int rid) {
        try {
            // The previous player is torn down before the MusicOnOff check, so calling PlayMusic
            // with music off still silences it.
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stop();
                }
                musicPlayer.reset();
                musicPlayer.release();
            }
        } catch (Exception e) {
        }
        if (!Options.MusicOnOff) {
            return;
        }
        // If create returns null, setLooping throws a NullPointerException that the catch below
        // absorbs.
        musicPlayer = MediaPlayer.create(m_AppActivity, rid);
        try {
            musicPlayer.setLooping(true);
            musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
            musicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SetMusicVolume(float volume) {
        try {
            if (musicPlayer != null) {
                // Only a playing track is adjusted; otherwise the next PlayMusic applies
                // Options.MusicVolume instead.
                if (musicPlayer.isPlaying()) {
                    musicPlayer.setVolume(volume, volume);
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean IsMusicPlayed() {
        try {
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void StopMusic() {
        // Zeroes the volume before pausing and stopping; the next PlayMusic resets and releases
        // this stopped player.
        if (IsMusicPlayed()) {
            musicPlayer.setVolume(0, 0);
            musicPlayer.pause();
            musicPlayer.stop();
        }

    }

    public static void Vibrate(int duration_ms) {
        if (Options.Vibration) {
            Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(duration_ms);
        }
    }

    /**
     * Works like Vibrate but ignores Options.Vibration.
     */
    public static void ForceVibrate(int duration_ms) {
        Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(duration_ms);
    }
}
