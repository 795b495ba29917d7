package dormerix.core;

public class VectorF2
{
	public static VectorF2 vecTmp1 = new VectorF2();
	public static VectorF2 vecTmp2 = new VectorF2();

	public float x;
	public float y;

	/**
	 * Writes src turned by angle (radians, the unit of MatrixF44_RotZ) into dst.
	 */
	public static void RotateVector(VectorF2 src, float angle, VectorF2 dst)
	{
		float c = (float)Math.cos(angle);
		float s = (float)Math.sin(angle);
		float x = src.x * c - src.y * s;
		float y = src.x * s + src.y * c;
		dst.x = x;
		dst.y = y;
	}
}
