package dormerix.graphic3d;

/**
 * Part of the 3D engine the game does not draw with; only Init is called, once, on the first
 * surface.
 */
public class CGMeshManager
{
	public static void Init()
	{
	}
}
