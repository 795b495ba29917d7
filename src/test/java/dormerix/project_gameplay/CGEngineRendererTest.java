/*
 * Checks that a mirrored world object is drawn as exactly one quad whose texture coordinates are
 * reversed on the expected axis. The drawn helper swaps the static GL handle for a reflection
 * proxy that forwards every call to the real GL. The proxy remembers the last FloatBuffer given to
 * glTexCoordPointer and copies eight floats from it at each glDrawArrays. The test first loads a
 * puzzle level through the loading screen so that a world map exists. It then renders one object
 * under every mirror value and frame count.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;

import dormerix.core.ApplicationData;
import dormerix.core_gui.Player;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.system.OpenGLRenderer;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGEngineRendererTest
{
	/** The texture coordinates (u, v for 4 corners) of each quad drawn while the object renders. */
	private static List<float[]> drawn(WorldObject obj)
	{
		// The real GL is kept so each proxied call can be forwarded to it and the static field put
		// back afterwards.
		GL11 gl = OpenGLRenderer.GL;
		List<float[]> quads = new ArrayList<float[]>();
		// A one-element array, because the lambda can only capture effectively final locals but
		// must replace the latest buffer.
		FloatBuffer[] uv = new FloatBuffer[1];
		OpenGLRenderer.GL = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glTexCoordPointer") && args[3] instanceof FloatBuffer)
						uv[0] = (FloatBuffer) args[3];
					if (method.getName().equals("glDrawArrays"))
					{
						float[] q = new float[8];
						// duplicate() reads the four (u, v) pairs without moving the shared
						// buffer's position, so the real draw that follows sees the buffer
						// unchanged.
						uv[0].duplicate().get(q);
						quads.add(q);
					}
					return method.invoke(gl, args);
				});
		CGEngineRenderer.RenderWorldObject(obj);
		// Put back so later rendering in the test goes to the real GL again.
		OpenGLRenderer.GL = gl;
		return quads;
	}

	@Test
	public void aMirroredWorldObjectIsDrawnOnceAndMirrored()
	{
		Player p = new Player().toMainMenu();
		CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;
		CGEngine.m_nCurrentStoryLevel = 1;
		CGBoard.m_szLastLoadingFileName = "puzzle_level_2.lrs";
		UIScreen.SetCurrentScreen(new LoadingScreen());
		// The loading screen gets 150 frames before the object with ID 0 is looked up in the world
		// map.
		p.host.frames(150);
		WorldObject obj = ((MyGame) ApplicationData.game).m_WorldMap.FindObjectByID(0);
		obj.m_fX = 0;
		obj.m_fY = 0;
		// Six cases: one-frame and two-frame animation strips, each with mirror values 1, 2 and 3.
		for (int frames = 1; frames <= 2; frames++)
			for (int mirror = 1; mirror <= 3; mirror++)
			{
				obj.m_nAnimSize = frames;
				obj.m_nAnimGridX = frames;
				obj.m_nCurrentFrame = 0;
				obj.m_nM = mirror;
				List<float[]> quads = drawn(obj);
				String what = "mirror " + mirror + ", " + frames + " frame(s)";
				assertEquals(what, 1, quads.size());
				float[] q = quads.get(0);
				// corners (u0, v0), (u0, v1), (u1, v0), (u1, v1): 1 turns u round, 2 turns v round
				assertEquals(what, mirror != 2, q[0] > q[4]);
				assertEquals(what, mirror != 1, q[1] > q[3]);
			}
	}
}
