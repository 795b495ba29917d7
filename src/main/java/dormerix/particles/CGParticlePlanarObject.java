package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;

/**
 * Draws particles as flat quads in the screen plane. Positions and sizes are in 480x800 engine
 * units, mapped to the screen as the board is: offset + x * CGEngine.m_fEngineScale.
 */
public class CGParticlePlanarObject
{
	/**
	 * A square of side fSize centred on (fX, fY), faded by fAlpha (0..1).
	 */
	public void Draw(CGTexture texture, float fX, float fY, float fSize, float fAlpha)
	{
		float s = CGEngine.m_fEngineScale;
		float x = CGEngineRenderer.m_fScreenOffsetX + fX * s;
		float y = CGEngineRenderer.m_fScreenOffsetY + fY * s;
		float h = fSize * s / 2;
		Graphic2D.DrawRegion(texture, x - h, y - h, 0, 0, x + h, y + h, 1, 1, 1, 1, 1, fAlpha);
	}
}
