package dormerix.core;

public class MathExt
{
	/**
	 * t is clamped to 0..1, so a long frame lands on b instead of passing it.
	 */
	public static float Lerp(float a, float b, float t)
	{
		if (t >= 1.0f)
			return b;
		if (t <= 0.0f)
			return a;
		return a + (b - a) * t;
	}
}
