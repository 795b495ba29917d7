/*
 * Checks that Graphic2D.DrawLine clips to the view set by Prepare2DView and keeps the line's
 * direction, by reading the end points from the vertex buffer passed to a GL proxy.
 */
package dormerix.graphic2d;

import static org.junit.Assert.assertArrayEquals;

import dormerix.system.OpenGLRenderer;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Graphic2DTest
{
	private float[] drawn;

	@Test
	public void aLineIsClippedWhicheverWayItRuns()
	{
		OpenGLRenderer.GL = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glVertexPointer"))
					{
						FloatBuffer v = (FloatBuffer) args[3];
						// The fourth glVertexPointer argument is the vertex buffer; its first four
						// floats are x1, y1, x2, y2.
						drawn = new float[] { v.get(0), v.get(1), v.get(2), v.get(3) };
					}
					return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
				});
		Graphic2D.Prepare2DView(320, 480);

		// the clip area is 0..320 x 0..480
		Graphic2D.DrawLine(100, 100, 400, 100);
		assertArrayEquals(new float[] { 100, 100, 320, 100 }, drawn, 0);
		drawn = null;
		Graphic2D.DrawLine(400, 100, 100, 100);
		assertArrayEquals(new float[] { 320, 100, 100, 100 }, drawn, 0);
		drawn = null;
		// Running up from below the view, the start at 600 is cut back to the bottom edge 480
		// while the end stays put.
		Graphic2D.DrawLine(100, 600, 100, 200);
		assertArrayEquals(new float[] { 100, 480, 100, 200 }, drawn, 0);
	}
}
