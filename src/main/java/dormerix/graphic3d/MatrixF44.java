package dormerix.graphic3d;

/**
 * 4x4 float matrix, column-major as glLoadMatrixf takes it (a[12], a[13], a[14] translation).
 */
public class MatrixF44
{
	/** Shared scratch matrix for Graphic2D's draws. */
	public static MatrixF44 g_Matrix1 = new MatrixF44();

	public float[] a = new float[16];

	/**
	 * Writes the whole matrix: a rotation by fAngle radians about Z, the turn VectorF2.RotateVector
	 * gives (x' = x cos - y sin, y' = x sin + y cos), no translation.
	 */
	public static void MatrixF44_RotZ(MatrixF44 m, float fAngle)
	{
		float c = (float) Math.cos(fAngle);
		float s = (float) Math.sin(fAngle);
		java.util.Arrays.fill(m.a, 0);
		m.a[0] = c;
		m.a[1] = s;
		m.a[4] = -s;
		m.a[5] = c;
		m.a[10] = 1;
		m.a[15] = 1;
	}
}
