package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The view size, and a perspective camera nothing draws with (Graphic2D.Prepare2DView sets its
 * own ortho view every frame).
 */
public class CGCamera
{
	public static int m_nViewDX, m_nViewDY;
	public static int m_nViewRectMaxX, m_nViewRectMaxY;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;
	private static float m_fFOV = 60, m_fNear = 1, m_fFar = 500;

	public static void SetFOV(float fFOV)
	{
		m_fFOV = fFOV;
	}

	public static void SetNearPlane(float fNear)
	{
		m_fNear = fNear;
	}

	public static void SetFarPlane(float fFar)
	{
		m_fFar = fFar;
	}

	/**
	 * Perspective projection over the view (vertical field of view in degrees) and a modelview
	 * looking from the camera to the target, y up.
	 */
	public static void SetupCamera(GL10 gl)
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, m_fFOV, (float) m_nViewDX / m_nViewDY, m_fNear, m_fFar);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0, 1, 0);
	}
}
