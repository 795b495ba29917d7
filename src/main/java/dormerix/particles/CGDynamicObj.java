package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.Platform;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A particle effect made from a named template. The current effects sit in one list, each on a
 * layer (0 game board, 1 UI screens); StepCurrentDynamics moves and draws one layer. An effect
 * that has run its life stops (IsStoped) and stays in the list, undrawn, until it is removed or
 * restarted with Start.
 *
 * Template file (assets DO/*.do), plain text, one "key value" per line:
 *   texture  name relative to mainFolder, e.g. /particles/spark.png
 *   count    number of particles
 *   life     a particle's life in ms; the particles fade out over it
 *   loop     0: all particles start together and the effect stops after one life;
 *            1: the particle starts are spread over one life, each restarts when its life
 *               ends, and the effect never stops
 *   speed    speed away from the centre, particles spread evenly round the circle
 *   gravity  downward acceleration (negative pulls up)
 *   size     side of a particle
 * speed (units/s), gravity (units/s^2) and size are in units of the global scale (engine units
 * per unit).
 */
public class CGDynamicObj
{
	private static Hashtable<String, CGDynamicObj> m_Templates = new Hashtable<String, CGDynamicObj>();
	private static Vector<CGDynamicObj> m_Current = new Vector<CGDynamicObj>();
	private static CGParticlePlanarObject m_Planar;
	private static float m_fGlobalScale = 1;

	private CGTexture m_Texture;
	private int m_nCount;
	private int m_nLife;
	private boolean m_bLoop;
	private float m_fSpeed, m_fGravity, m_fSize;

	private int m_nLayer;
	private int m_nTime;
	private float m_fX, m_fY;

	public static void Initialize()
	{
		m_Templates.clear();
		StopCurrentDynamics();
	}

	public static void Uninitialize()
	{
		m_Templates.clear();
		StopCurrentDynamics();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planar)
	{
		m_Planar = planar;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	/**
	 * Reads a template file (path as FileManager takes it) and registers it under name. Returns
	 * false when the file cannot be read.
	 */
	public static boolean CreateDynamicObjectTemplate(String path, String name)
	{
		try
		{
			InputStream is = FileManager.OpenFile(path);
			if (is == null)
				return false;
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			Hashtable<String, String> v = new Hashtable<String, String>();
			String line;
			while ((line = in.readLine()) != null)
			{
				String[] f = line.trim().split(" +");
				if (f.length == 2)
					v.put(f[0], f[1]);
			}
			in.close();
			CGDynamicObj t = new CGDynamicObj();
			t.m_Texture = TextureManager.CreateFilteredTexture(v.get("texture"));
			t.m_nCount = Integer.parseInt(v.get("count"));
			t.m_nLife = Integer.parseInt(v.get("life"));
			t.m_bLoop = Integer.parseInt(v.get("loop")) != 0;
			t.m_fSpeed = Float.parseFloat(v.get("speed"));
			t.m_fGravity = Float.parseFloat(v.get("gravity"));
			t.m_fSize = Float.parseFloat(v.get("size"));
			m_Templates.put(name, t);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A new effect from the template, not yet in the current list; null for an unknown name.
	 */
	public static CGDynamicObj CreateDynamicObject(String name, int nLayer)
	{
		CGDynamicObj t = m_Templates.get(name);
		if (t == null)
			return null;
		CGDynamicObj o = new CGDynamicObj();
		o.m_Texture = t.m_Texture;
		o.m_nCount = t.m_nCount;
		o.m_nLife = t.m_nLife;
		o.m_bLoop = t.m_bLoop;
		o.m_fSpeed = t.m_fSpeed;
		o.m_fGravity = t.m_fGravity;
		o.m_fSize = t.m_fSize;
		o.m_nLayer = nLayer;
		return o;
	}

	public static synchronized void AddToCurrentDynamics(CGDynamicObj obj)
	{
		m_Current.addElement(obj);
	}

	/**
	 * Creates the effect at (x, y) and adds it. An unknown name gives an empty effect that is
	 * already stopped, never null.
	 */
	public static CGDynamicObj AddToCurrentDynamics(String name, float x, float y, float z, int nLayer)
	{
		CGDynamicObj o = CreateDynamicObject(name, nLayer);
		if (o == null)
		{
			o = new CGDynamicObj();
			o.m_nLayer = nLayer;
		}
		o.SetPosition(x, y, z);
		AddToCurrentDynamics(o);
		return o;
	}

	/**
	 * Takes the effect out of the current list; null or an effect no longer there does nothing.
	 * The flag is 0 at every call and is not read.
	 */
	public static synchronized void RemoveFromCurrentDynamics(CGDynamicObj obj, char flag)
	{
		m_Current.removeElement(obj);
	}

	/**
	 * Drops every current effect, on all layers.
	 */
	public static synchronized void StopCurrentDynamics()
	{
		m_Current.removeAllElements();
	}

	/**
	 * Advances the effects of one layer by nDeltaMs and draws those still running.
	 */
	public static synchronized void StepCurrentDynamics(int nDeltaMs, int nLayer)
	{
		if (!Platform.m_bDynamicsEnabled)
			return;
		for (int i = 0; i < m_Current.size(); i++)
		{
			CGDynamicObj o = m_Current.elementAt(i);
			if (o.m_nLayer != nLayer || o.IsStoped())
				continue;
			o.m_nTime += nDeltaMs;
			o.Draw();
		}
	}

	private void Draw()
	{
		for (int i = 0; i < m_nCount; i++)
		{
			int nAge = m_nTime;
			if (m_bLoop)
				nAge = (m_nTime + m_nLife - i * m_nLife / m_nCount) % m_nLife;
			if (nAge >= m_nLife)
				continue;
			float t = nAge / 1000.0f;
			double a = 2 * Math.PI * i / m_nCount;
			float x = m_fX + (float) Math.sin(a) * m_fSpeed * m_fGlobalScale * t;
			float y = m_fY - (float) Math.cos(a) * m_fSpeed * m_fGlobalScale * t + m_fGravity * m_fGlobalScale * t * t / 2;
			m_Planar.Draw(m_Texture, x, y, m_fSize * m_fGlobalScale, 1.0f - (float) nAge / m_nLife);
		}
	}

	public boolean IsStoped()
	{
		return !m_bLoop && m_nTime >= m_nLife;
	}

	public void SetPosition(float x, float y, float z)
	{
		m_fX = x;
		m_fY = y;
	}

	/**
	 * Runs the effect again from its beginning.
	 */
	public void Start()
	{
		m_nTime = 0;
	}
}
