package dormerix.core;

import java.util.Random;

/**
 * One shared, seedable random stream for the whole game.
 */
public class RandSync
{
	private static Random random = new Random();

	public static void Init()
	{
		random = new Random();
	}

	public static void SetStartValue(int seed)
	{
		random.setSeed(seed);
	}

	/** Any int, negative ones included. */
	public static int nextInt()
	{
		return random.nextInt();
	}

	/** 0 to n-1. */
	public static int nextInt(int n)
	{
		return random.nextInt(n);
	}
}
