/*
 * Runs CGTexture against a GL proxy that records the last arguments of each call and hands out
 * texture names 1, 2, 3 from glGenTextures. It checks an empty texture's upload and a DDS texture
 * fetched over HTTP in pieces.
 */
package dormerix.graphic2d;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CGTextureTest
{
	/** Arguments of the last call of each GL method. */
	private final Map<String, Object[]> last = new HashMap<String, Object[]>();
	private int ids;

	@Before
	public void recordGL()
	{
		FileManager.m_Context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					last.put(method.getName(), args);
					if (method.getName().equals("glGenTextures"))
						((int[]) args[1])[(Integer) args[2]] = ++ids;
					// Every other GL call returns false, 0 or null by its return type.
					return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
				});
	}

	@Test
	public void anEmptyTextureUploadsItsPixelsAndSurvivesAClear()
	{
		CGTexture t = new CGTexture();
		t.CreateEmptyTexture(4, 2, 0xff00ff00, "empty");
		// The ninth glTexImage2D argument is the pixel buffer; a 4 x 2 texture holds 8 pixels.
		assertEquals(8, ((Buffer) last.get("glTexImage2D")[8]).remaining());

		// its pixels cannot be read back from a file, so it binds no texture rather than failing
		t.Clear();
		t.Activate();
		assertEquals(0, last.get("glBindTexture")[1]);
	}

	@Test
	public void aDDSTextureArrivingInPiecesFromTheServerIsReadWhole() throws Exception
	{
		// 8x8 pixels of B=10, G=20, R=30, A=40 after a 128-byte header
		byte[] dds = new byte[128 + 8 * 8 * 4];
		// DDS header offsets 12 and 16 hold the height and width, counting the four-byte magic.
		dds[12] = 8;
		dds[16] = 8;
		for (int i = 128; i < dds.length; i += 4)
		{
			dds[i] = 10; dds[i + 1] = 20; dds[i + 2] = 30; dds[i + 3] = 40;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, dds.length);
			OutputStream out = ex.getResponseBody();
			// Sends only 100 bytes, then pauses 300 ms before the rest, so the texture comes out
			// right only if the loader keeps reading until every byte has arrived.
			out.write(dds, 0, 100);
			out.flush();
			try { Thread.sleep(300); } catch (InterruptedException e) { }
			out.write(dds, 100, dds.length - 100);
			out.close();
		});
		server.start();
		FileManager.m_szURL = "http://127.0.0.1:" + server.getAddress().getPort();
		CGTexture.m_bReadFromNetwork = true;
		try
		{
			// 1 is the first name the proxy's glGenTextures hands out.
			assertEquals(1, new CGTexture().LoadDDSTexture("/jelly.png"));
		}
		finally
		{
			CGTexture.m_bReadFromNetwork = false;
			server.stop(0);
		}
		ByteBuffer buf = (ByteBuffer) last.get("glTexImage2D")[8];
		// Read big-endian, each pixel is 0x1e 0x14 0x0a 0x28, that is R=30, G=20, B=10, A=40,
		// turned from the file's B, G, R, A order.
		for (int i = 0; i < 8 * 8 * 4; i += 4)
			assertEquals("pixel " + i / 4, 0x1e140a28, buf.getInt(i));
	}
}
