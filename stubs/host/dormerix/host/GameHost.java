package dormerix.host;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dormerix.jellymaniappd.wrap.AppActivity;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the Android host (not the game's code). Robolectric builds AppActivity; GLSurfaceView
 * never renders there, so this class does the GL thread's part with a GL11 that answers every call,
 * at a fixed frame time. It feeds touches and back presses in as the device does and prints each
 * change of screen and each start and stop of the music.
 *
 * Run: mvn -q test -Dtest=GameHost -Dplay="STEPS", STEPS separated by spaces:
 * N (N frames of 33 ms), tap:X,Y, drag:X1,Y1,X2,Y2[,...], back. Points are screen pixels of a
 * 480x800 screen. -Dqualifiers="de" (Robolectric's device qualifiers) starts it on a German device.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost
{
	public static final String README_EXAMPLE = "400 tap:240,398 60 tap:240,140 40 tap:335,644 200 tap:350,680 60";

	/** Drives the activity's lifecycle (pause, resume, destroy) as the system does. */
	public ActivityController<AppActivity> controller;
	public AppActivity activity;
	public OpenGLRenderer renderer;
	private GL10 gl;
	private UIScreen shown;
	private boolean music;
	private long eventTime;
	private static int textureIds;

	@Test
	public void play()
	{
		if (System.getProperty("qualifiers") != null)
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		GameHost host = start();
		for (String step : System.getProperty("play", README_EXAMPLE).trim().split("\\s+"))
		{
			String[] part = step.split(":");
			if (part[0].equals("tap") || part[0].equals("drag"))
				host.drag(ints(part[1]));
			else if (part[0].equals("back"))
				host.back();
			else
				host.frames(Integer.parseInt(part[0]));
		}
	}

	private static int[] ints(String list)
	{
		String[] s = list.split(",");
		int[] v = new int[s.length];
		for (int i = 0; i < s.length; i++)
			v[i] = Integer.parseInt(s[i]);
		return v;
	}

	/**
	 * Starts the game as a new process does: the start guards a new process has are set again, the
	 * activity is built and the GL thread's surface calls are made.
	 */
	public static GameHost start()
	{
		setStatic(OpenGLRenderer.class, "firstTimeInit", true);
		setStatic(ApplicationData.class, "firstTimeInit", true);
		ApplicationData.modeFirstFrame = true;
		Platform.STEP_DELTA_TIME_IN_MS = 33;
		// the device's media player knows how long each sound resource plays
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

		GameHost host = new GameHost();
		host.gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures") && args[1] instanceof int[])
						for (int i = 0; i < (Integer) args[0]; i++)
							((int[]) args[1])[(Integer) args[2] + i] = ++textureIds;
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					if (method.getName().equals("toString"))
						return "GL11 stand-in";
					return null;
				});
		host.controller = Robolectric.buildActivity(AppActivity.class).setup();
		host.activity = host.controller.get();
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		host.renderer = (OpenGLRenderer) content.getChildAt(0);
		host.renderer.onSurfaceCreated(host.gl, null);
		host.renderer.onSurfaceChanged(host.gl, 480, 800);
		host.frames(1);
		return host;
	}

	private static void setStatic(Class<?> cls, String name, Object value)
	{
		try
		{
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			renderer.onDrawFrame(gl);
			eventTime += 33;
			if (UIScreen.GetCurrentScreen() != shown)
			{
				shown = UIScreen.GetCurrentScreen();
				System.out.println("[screen] " + (shown == null ? "none" : shown.getClass().getSimpleName()));
			}
			if (CGSoundSystem.IsMusicPlayed() != music)
			{
				music = !music;
				System.out.println("[music] " + (music ? "playing" : "stopped"));
			}
		}
	}

	private void touch(int action, int x, int y)
	{
		MotionEvent e = MotionEvent.obtain(0, eventTime, action, x, y, 0);
		renderer.onTouch(renderer, e);
		e.recycle();
		frames(1);
	}

	/** Press at the first point, move through the others, release at the last. */
	public void drag(int... xy)
	{
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2)
			touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	public void back()
	{
		activity.onBackPressed();
		frames(1);
	}
}
