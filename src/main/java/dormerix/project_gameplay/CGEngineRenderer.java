/*
 * Draws the gameplay board through Graphic2D: cell overlays, jewels with their shadows and destroy
 * counters, selection frames, world objects, score gifts, hit effects, board frames and the
 * tutorial hand. Init loads the textures kept in the static fields; those fields stay null until
 * it runs, so it has to come before the render calls that use them. Nearly every board draw maps
 * board units to screen pixels the same way: add CGBoard.m_fStartX/Y, subtract the CGEngine camera
 * position, multiply by CGEngine.m_fEngineScale, then add m_fScreenOffsetX/Y. All state is static
 * and shared: the screen offsets, the selection animation timer and frame, and the loaded
 * textures.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer
{
	/**
	 * Added after the engine scale is applied, so these offsets are in screen pixels rather than
	 * board units, and every draw in the class shifts by them.
	 */
	static public float m_fScreenOffsetX = 0.0f;
	static public float m_fScreenOffsetY = 0.0f;

	/**
	 * Assigns the cell overlay, counter background and tutorial hand textures that the render
	 * methods below read from the static fields.
	 */
	static public void Init()
	{
		m_BackGroundTexture = TextureManager.CreateFilteredTexture("/gameplay/bg.png");		
		hudBackground = TextureManager.CreateFilteredTexture("/menu/bg_bg.png");
		backgroundSlime = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/bg_slime.png");
		backgroundToDestroy = TextureManager.CreateFilteredTexture("/gameplay/toDestroy.png");
		backgroundShadow = TextureManager.CreateFilteredTexture("/gameplay/shadow.png");

		m_arrTutorialHand[0] = TextureManager.CreateFilteredTexture("/menu/hud_ico_moves.png");
		m_arrTutorialHand[1] = TextureManager.CreateFilteredTexture("/menu/hud_ico_moves_s.png");
		destroyCounterBG = TextureManager.CreateFilteredTexture("/menu/bg_number.png");
	}

	/**
	 * Draws a square centred on the cell at (fX, fY) with a half-extent of 0.8 cell, so it spans
	 * 1.6 cells and reaches 0.3 cell into each neighbour. With cell size 100, scale 1, zero start,
	 * camera and offsets, and fX = 50, it runs from x = -30 to 130.
	 */
	static public void RenderBoardShadow(float fX, float fY)
	{
		final float fScale = CGEngine.m_fEngineScale;

		float fObjectSize = CGBoard.m_fSize;

		final CGTexture texture = backgroundShadow;

		Graphic2D.DrawRegion(texture,
				fScale * (CGBoard.m_fStartX + fX - fObjectSize * 0.8f - CGEngine.m_fCameraPosX)	+ m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY - fObjectSize * 0.8f - CGEngine.m_fCameraPosY)	+ m_fScreenOffsetY,
				0.0f,
				0.0f,
				fScale * (CGBoard.m_fStartX + fX + fObjectSize * 0.8f - CGEngine.m_fCameraPosX) + m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY + fObjectSize * 0.8f - CGEngine.m_fCameraPosY) + m_fScreenOffsetY,
				1.0f,
				1.0f);
	}

	/**
	 * Same mapping as the board shadow, but with a half-extent of half a cell, so the slime covers
	 * exactly one cell.
	 */
	static public void RenderSlime(float fX, float fY)
	{
		final float fScale = CGEngine.m_fEngineScale;

		float fObjectSize = CGBoard.m_fSize;
		final CGTexture texture = backgroundSlime;

		Graphic2D.DrawRegion(texture,
				fScale * (CGBoard.m_fStartX + fX - fObjectSize / 2.0f - CGEngine.m_fCameraPosX) + m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY - fObjectSize / 2.0f - CGEngine.m_fCameraPosY) + m_fScreenOffsetY,
				0.0f,
				0.0f,
				fScale * (CGBoard.m_fStartX + fX + fObjectSize / 2.0f - CGEngine.m_fCameraPosX) + m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY + fObjectSize / 2.0f - CGEngine.m_fCameraPosY) + m_fScreenOffsetY,
				1.0f,
				1.0f);
	}

	/**
	 * Half-extent of 0.7 cell, so the marker spans 1.4 cells and overlaps its neighbours slightly
	 * less than the board shadow does.
	 */
	static public void RenderToDestroy(float fX, float fY)
	{
		final float fScale = CGEngine.m_fEngineScale;

		float fObjectSize = CGBoard.m_fSize;
		
		final CGTexture texture = backgroundToDestroy;

		Graphic2D.DrawRegion(texture,
				fScale * (CGBoard.m_fStartX + fX - fObjectSize * 0.7f - CGEngine.m_fCameraPosX)	+ m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY - fObjectSize * 0.7f - CGEngine.m_fCameraPosY)	+ m_fScreenOffsetY,
				0.0f,
				0.0f,
				fScale * (CGBoard.m_fStartX + fX + fObjectSize * 0.7f - CGEngine.m_fCameraPosX) + m_fScreenOffsetX,
				fScale * (CGBoard.m_fStartY + fY + fObjectSize * 0.7f - CGEngine.m_fCameraPosY) + m_fScreenOffsetY,
				1.0f,
				1.0f);
	}
	
	/**
	 * Background box drawn behind the number on a jar jewel; RenderJewel reads it and Init assigns
	 * it.
	 */
	static public CGTexture destroyCounterBG;

	/**
	 * fObjectSize is already in screen pixels (the scale is folded in), so the jewel quad is x ±
	 * 0.45 cell × scale and spans 0.9 cell. The centre is lifted by 2 board units.
	 */
	static public void RenderJewel(CGJewel jewel)
	{
		final float fScale = CGEngine.m_fEngineScale;

		float fObjectSize = CGBoard.m_fSize * fScale * 0.45f;
		
		final float x = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX - CGEngine.m_fCameraPosX);
		final float y = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY - CGEngine.m_fCameraPosY - 2.0f);

		int type = jewel.m_nType;
		// Types below 6 go through CGJewel.GetColorForType before they index texture tables;
		// higher types index the tables directly.
		if (type < 6)
		{
			type = CGJewel.GetColorForType(type);
		}
		
		// Any mapped type outside 0–18 makes the method return without drawing anything.
		if (type < 0 || type >= 19)
		{
			return;
		}
		
		// A positive destroy counter selects the jar look: jar body, animated glow, counter box
		// and remaining count. Both the jar and the glow use alpha 255 when the jewel is active
		// and 80 otherwise.
		if(jewel.m_nDestroyCounter > 0) 
		{
			CGTexture texture = CGJewel.m_jarTextures[type][0];
			Graphic2D.DrawRegionAlpha(texture,
					x - fObjectSize,
					y - fObjectSize,
					0.0f,
					0.0f,
					x + fObjectSize,
					y + fObjectSize,
					1.0f,
					1.0f,
					0.0f,
					jewel.m_bActive ? 255 : 80);
			
			//INJAR GLOW
			texture =  CGJewel.m_jarGlowTextures[(int)(jewel.frameOfAnim)];
			// The glow frame comes from frameOfAnim, the same field that
			// RenderAnimationWhenLvlStarts advances.
			Graphic2D.DrawRegionAlpha(texture,
					x - fObjectSize,
					y - fObjectSize,
					0.0f,
					0.0f,
					x + fObjectSize,
					y + fObjectSize,
					1.0f,
					1.0f,
					0.0f,
					jewel.m_bActive ? 255 : 80);
			
			// The ±0.25 terms on x cancel, so the box runs from the jewel centre to 0.5 cell right
			// and from 0.5 cell above the centre down to the centre. With a cell of 100 it is a 50
			// × 50 box in the upper-right quarter of the cell.
			texture = destroyCounterBG;
			Graphic2D.DrawRegion(texture,
					m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX + CGBoard.m_fSize * 0.25f - CGBoard.m_fSize * 0.25f - CGEngine.m_fCameraPosX),
					m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY - CGBoard.m_fSize * 0.25f - CGBoard.m_fSize * 0.25f - CGEngine.m_fCameraPosY),
					0.0f,
					0.0f,
					m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX + CGBoard.m_fSize * 0.25f + CGBoard.m_fSize * 0.25f - CGEngine.m_fCameraPosX),
					m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY - CGBoard.m_fSize * 0.25f + CGBoard.m_fSize * 0.25f - CGEngine.m_fCameraPosY),
					1.0f,
					1.0f);
			
			// The number shown is the destroy counter minus the select counter, clamped at zero: 5
			// and 2 show 3, while 3 and 5 show 0 rather than -2.
			String str = ApplicationData.defaultFont.encodeDynamicString( "" + (jewel.m_nDestroyCounter - jewel.m_nSelectCounter >= 0 ? jewel.m_nDestroyCounter - jewel.m_nSelectCounter : 0));
			{
				// The shared default font's size is saved, set to 30 × scale for the counter, and
				// restored afterwards so that other text drawn with this font keeps its size.
				float fontOldScale = ApplicationData.defaultFont.GetSize();
				ApplicationData.defaultFont.SetSize(fScale * 30.0f);
				// The text is anchored 0.23 cell right and 0.25 cell above the jewel centre, which
				// falls inside the counter box drawn just before.
				ApplicationData.defaultFont.RenderStringWithScreenParams(str, 
						m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX + CGBoard.m_fSize * 0.23f - CGEngine.m_fCameraPosX),
						m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY - CGBoard.m_fSize * 0.25f - CGEngine.m_fCameraPosY), 
						3, 
						0.0f, 0.0f, 
						1.0f);	
				ApplicationData.defaultFont.SetSize(fontOldScale);
			}
		}
		else
		{
			// The special overlay is drawn before the jewel body so the body lands on top of it.
			// It spans 1.6 cells, is indexed by m_nSpecial - 1, and appears only for specials from
			// 1 to NUM_POWERUP_SPECIAL on jewels that are not selected.
			if (jewel.m_nSpecial > 0 &&
				jewel.m_nSpecial <= CGJewel.NUM_POWERUP_SPECIAL &&
				jewel.m_bSelect == false)
			{
				CGTexture texture = CGJewel.m_specialTextures[jewel.m_nSpecial - 1][(int)(jewel.frameOfAnimSpecial)];
				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX - CGBoard.m_fSize * 0.8f - CGEngine.m_fCameraPosX),
						m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY - CGBoard.m_fSize * 0.8f - CGEngine.m_fCameraPosY),
						0.0f,
						0.0f,
						m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX + CGBoard.m_fSize * 0.8f - CGEngine.m_fCameraPosX),
						m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY + CGBoard.m_fSize * 0.8f - CGEngine.m_fCameraPosY),
						1.0f,
						1.0f);
			}

			// The select-variant textures are used only for colour types below NUM_JEWEL_COLORS,
			// and only when the jewel is selected, special, marked for destruction or in its
			// select animation.
			boolean selected = (type < CGJewel.NUM_JEWEL_COLORS &&
						(jewel.m_bSelect || jewel.m_nSpecial > 0 || jewel.m_bToDestroy || jewel.isSelectAnimation)) ? true : false;
			
			// While jewelAnimationType is positive the current animation frame is drawn; otherwise
			// frame 0 is shown as a still image.
			if(jewel.jewelAnimationType > 0)
				Graphic2D.DrawRegionAlpha(selected ? CGJewel.m_animSelectTextures[type][(int)(jewel.frameOfAnim)] : CGJewel.m_animTextures[type][(int)(jewel.frameOfAnim)],
					x - fObjectSize,
					y - fObjectSize,
					0.0f,
					0.0f,
					x + fObjectSize,
					y + fObjectSize,
					1.0f,
					1.0f,
					0.0f, 
					jewel.m_bActive ? 255 : 80);
			else
				Graphic2D.DrawRegionAlpha(selected ? CGJewel.m_animSelectTextures[type][0] : CGJewel.m_animTextures[type][0],
						x - fObjectSize,
						y - fObjectSize,
						0.0f,
						0.0f,
						x + fObjectSize,
						y + fObjectSize,
						1.0f,
						1.0f,
						0.0f,
						jewel.m_bActive ? 255:80);
		}
	}
	
	/**
	 * The shadow is one cell square, centred 0.1 cell left of and 0.4 cell below the jewel centre.
	 * It fades to alpha 80 with the jewel when the jewel is inactive.
	 */
	static public void RenderJewelShadow(CGJewel jewel)
	{
		final float fScale = CGEngine.m_fEngineScale;
		
		int type = jewel.m_nType;
		if (type < 6)
		{
			type = CGJewel.GetColorForType(type);
		}
		
		// Type mapping matches RenderJewel; a negative type or a missing shadow texture draws
		// nothing.
		if (type < 0 || CGJewel.m_shadowTextures[type][0] == null)
		{
			return;
		}
			
		CGTexture texture = CGJewel.m_shadowTextures[type][0];
		Graphic2D.DrawRegionAlpha(texture,
				m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX - CGBoard.m_fSize * 0.1f - CGBoard.m_fSize * 0.5f - CGEngine.m_fCameraPosX),
				m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY + CGBoard.m_fSize * 0.4f - CGBoard.m_fSize * 0.5f - CGEngine.m_fCameraPosY),
				0.0f,
				0.0f,
				m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fX - CGBoard.m_fSize * 0.1f + CGBoard.m_fSize * 0.5f - CGEngine.m_fCameraPosX),
				m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fY + CGBoard.m_fSize * 0.4f + CGBoard.m_fSize * 0.5f - CGEngine.m_fCameraPosY),
				1.0f,
				1.0f,
				0.0f, jewel.m_bActive ? 255 : 80);
	}

	/**
	 * selectPos picks the rectangle. 0 is the single cell; 1, 3, 5 and 7 extend it one cell up,
	 * right, down and left; 2, 4, 6 and 8 make 2 × 2 blocks reaching up-right, right-down,
	 * left-down and left-up. Any other value leaves all four edges at 0.
	 */
	static public void RenderSelect(final float fX, final float fY, final int selectPos)
	{
		final float fScale = CGEngine.m_fEngineScale;
		float left = 0.0f;
		float top = 0.0f;
		float right = 0.0f;
		float bottom = 0.0f;
		switch (selectPos)
		{
			case 0:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
			case 1:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
			case 2:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
			case 3:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
			case 4:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				break;
			case 5:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				break;
			case 6:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f + CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				break;
			case 7:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
			case 8:
				left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosX);
				top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGBoard.m_fSize - CGEngine.m_fCameraPosY);
				right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
				bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
				break;
		}

		// Any exception from the texture lookup or the draw is printed and the frame is skipped,
		// so rendering goes on.
		try
		{
			// Positions above 4 reuse rows 1–4. Up (1) and down (5) share row 1, right (3) and
			// left (7) share row 3, and the blocks 6 and 8 share rows 2 and 4.
			int textureID = (selectPos>4 ? selectPos - 4 : selectPos);
			// The time is cast to int before the division, so the frame changes every 120 time
			// units and cycles 0–2. A time of 250 gives 2 and 370 gives 0. Nothing in this class
			// advances m_nSelectTime.
			m_nSelectFrame = (int)m_nSelectTime / 120 % 3;
			Graphic2D.DrawRotatedRegion(CGBoard.selectTexture[textureID][m_nSelectFrame],	left, top, 0.0f, 0.0f,
															right, bottom, 1.0f, 1.0f,
															0.0f);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Timer read by RenderSelect to pick the selection frame; the result is stored in
	 * m_nSelectFrame.
	 */
	public static float m_nSelectTime = 0.0f;
	public static int m_nSelectFrame = 0;

	/**
	 * Starts from a one-cell rectangle. With a positive direction and showBomb, it widens to the
	 * right by direction cells and uses texture direction. Without showBomb, it grows downward and
	 * uses texture direction + 7. Direction 2 without a bomb gives a shape 1 cell wide and 3 tall
	 * with texture 9.
	 */
	static public void RenderSelectJewel(final float fX, final float fY, int direction, boolean showBomb)
	{
		final float fScale = CGEngine.m_fEngineScale;
		float left = 0.0f;
		float top = 0.0f;
		float right = 0.0f;
		float bottom = 0.0f;
		left = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
		top = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY - CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
		right = m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + fX + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosX);
		bottom = m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + fY + CGBoard.m_fSize / 2.0f - CGEngine.m_fCameraPosY);
		
		int textureID = direction;
		// Both extensions are multiplied by fScale because left, top, right and bottom are already
		// screen values.
		if(direction > 0 && showBomb)
			right += CGBoard.m_fSize * direction * fScale;
		else if(direction > 0 && !showBomb)
		{
			bottom += CGBoard.m_fSize * direction * fScale;
			textureID += 7;
		}
		try
		{
			Graphic2D.DrawRotatedRegion(CGBoard.m_arrSelectTexture[textureID],	left, top, 0.0f, 0.0f,
															right, bottom, 1.0f, 1.0f,
															0.0f);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws nothing; it only advances jewel animation state once per call. An idle jewel starts
	 * animating when RandSync.nextInt(1000) equals its type, roughly one chance in 1000 for types
	 * 0–999.
	 */
	static public void RenderAnimationWhenLvlStarts(CGJewel jewel)
	{			
		if(jewel.m_nType == RandSync.nextInt(1000))
		{
			jewel.jewelAnimationType = 1;
		}
		
		// frameOfAnim advances on every call even while the jewel is idle. On reaching
		// NUM_FRAME_ANIM_JEWEL - 1 it wraps to 0 and clears the animation type, so each started
		// animation plays at most one pass.
		if(jewel.frameOfAnim >= CGJewel.NUM_FRAME_ANIM_JEWEL -1)
		{
			jewel.frameOfAnim = 0;
			jewel.jewelAnimationType = 0;
		}
		else
			jewel.frameOfAnim ++;
	}

	/**
	 * Draws frame 0 of the jewel, one cell square, at its rotation position and rotated by the
	 * board's current angle. The raw m_nType indexes the textures, without the colour mapping
	 * RenderJewel applies.
	 */
	static public void RenderRotateJewel(CGJewel jewel)
	{
		float fScale = CGEngine.m_fEngineScale;

		float fObjectSize = CGBoard.m_fSize;

		Graphic2D.DrawRegion(CGJewel.m_animTextures[jewel.m_nType][0], 
													m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fRotateX - fObjectSize / 2.0f - CGEngine.m_fCameraPosX), 
													m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fRotateY - fObjectSize / 2.0f - CGEngine.m_fCameraPosY), 
													0.0f,
													0.0f,
													m_fScreenOffsetX + fScale * (CGBoard.m_fStartX + jewel.m_fRotateX + fObjectSize / 2.0f - CGEngine.m_fCameraPosX), 
													m_fScreenOffsetY + fScale * (CGBoard.m_fStartY + jewel.m_fRotateY + fObjectSize / 2.0f - CGEngine.m_fCameraPosY),
													1.0f,
													1.0f,
													CGBoard.m_fCurrentRotateAngle);
	}

	/**
	 * World objects use world coordinates: only the camera is subtracted, not the board start. The
	 * texture is chosen by the engine's view mode, and a missing texture draws nothing.
	 */
	static public void RenderWorldObject(WorldObject obj)
	{
		final CGTexture texture = obj.m_Texture[CGEngine.m_nViewMode];
		if (texture == null)
		{
			return;
		}

		final float fScale = CGEngine.m_fEngineScale;

		final float fX = obj.m_fX - CGEngine.m_fCameraPosX;
		final float fY = obj.m_fY - CGEngine.m_fCameraPosY;

		// Culls the object when its scaled rectangle lies entirely left of, right of, above or
		// below the screen, using ApplicationData's screen size.
		if ((m_fScreenOffsetX + fScale * (fX + obj.m_fW)) < 0.0f ||	(m_fScreenOffsetX + fScale * fX) > ApplicationData.screenWidth) return;
		if ((m_fScreenOffsetY + fScale * (fY + obj.m_fH)) < 0.0f ||	(m_fScreenOffsetY + fScale * fY) > ApplicationData.screenHeight) return;

		float fU0 = 0.0f, fV0 = 0.0f, fU1 = 1.0f, fV1 = 1.0f;
		// m_nM picks the mirroring by swapping texture coordinates: 1 flips horizontally (u from 1
		// to 0), 2 flips vertically, 3 flips both, and any other value draws unflipped.
		if (obj.m_nAnimSize <= 1)
		{
			if(obj.m_nM ==1)
			{
				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						1.0f,
						0.0f,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						0.0f,
						1.0f);
			}
			else if(obj.m_nM ==2)
			{
				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						0.0f,
						1.0f,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						1.0f,
						0.0f);
			}

			else if (obj.m_nM == 3)
			{

				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						1.0f,
						1.0f,
						m_fScreenOffsetX + CGEngine.m_fEngineScale * (fX + obj.m_fW),
						m_fScreenOffsetY + CGEngine.m_fEngineScale * (fY + obj.m_fH),
						0.0f,
						0.0f);
			}

			else
			{


				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						0.0f,
						0.0f,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						1.0f,
						1.0f);
			}
		}
		else
		{
			if (obj.m_nAnimSize > 1)
			{
				// The frame is laid out row by row in an m_nAnimGridX × m_nAnimGridY sheet. On a 4
				// × 2 grid, frame 5 is cell (1, 1), giving u from 0.25 to 0.5 and v from 0.5 to
				// 1.0.
				final int frame = obj.m_nCurrentFrame;
				final int cellX = frame % obj.m_nAnimGridX;
				final int cellY = frame / obj.m_nAnimGridX;
				fU0 = (float)cellX / (float)obj.m_nAnimGridX;
				fV0 = (float)cellY / (float)obj.m_nAnimGridY;
				fU1 = fU0 + 1.0f / (float)obj.m_nAnimGridX;
				fV1 = fV0 + 1.0f / (float)obj.m_nAnimGridY;
			}		
		
			// The same mirroring choices as the single-frame case, applied by swapping this cell's
			// u and v bounds instead of 0 and 1.
			if(obj.m_nM ==1)
			{
				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						fU1,
						fV0,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						fU0, fV1);
			}
			else if(obj.m_nM ==2)
			{
				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						fU0,
						fV1,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						fU1, fV0);
			}

			else if (obj.m_nM == 3)
			{

				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						fU1,
						fV1,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						fU0, fV0);
			}

			else
			{


				Graphic2D.DrawRegion(texture,
						m_fScreenOffsetX + fScale * fX,
						m_fScreenOffsetY + fScale * fY,
						fU0,
						fV0,
						m_fScreenOffsetX + fScale * (fX + obj.m_fW),
						m_fScreenOffsetY + fScale * (fY + obj.m_fH),
						fU1, fV1);
			}
		}
	}

	/**
	 * Type 0 uses the gift animation and any other type uses the second animation, both indexed by
	 * the current frame. The quad is centred on the gift's current position with a half-size of 96
	 * × the gift's scale in world units, so a scale of 0.5 gives a 96-unit-wide square before the
	 * engine scale.
	 */
	public static void RenderGiftScore(GiftScore gift)
	{
		CGTexture texture;
		if(gift.m_nType==0)
			texture = GiftScore.m_GiftTextures[gift.m_nCurrentFrame];
		else
			texture = GiftScore.m_2SecondsTextures[gift.m_nCurrentFrame];
		if (texture==null)
		{
			return;
		}
		float fSize=96.0f*gift.m_fScale;
		final float fScale = CGEngine.m_fEngineScale;
		final float fX = gift.m_fCurrentX - CGEngine.m_fCameraPosX;
		final float fY = gift.m_fCurrentY - CGEngine.m_fCameraPosY;
		Graphic2D.DrawRegion(texture,
				m_fScreenOffsetX + fScale * (fX-fSize),
				m_fScreenOffsetY + fScale * (fY-fSize),
				0.0f,
				0.0f,
				m_fScreenOffsetX + fScale * (fX+fSize),
				m_fScreenOffsetY + fScale * (fY+fSize),
				1.0f,
				1.0f);
	}

	/**
	 * Draws the frame texture centred on (x, y). Its size comes from the texture's pixel size
	 * divided by CGTexture.quality, so a 200-pixel-wide texture at quality 2 spans 100 board
	 * units. A null or empty frame array, or a null entry, draws nothing.
	 */
	public static void RenderBoardFrame(float x, float y, int frame)
	{
		final float fScale = CGEngine.m_fEngineScale;

		if(CGBoard.frameTextures != null && CGBoard.frameTextures.length > 0 && CGBoard.frameTextures[frame] != null)
		{
			final CGTexture bgTexture = CGBoard.frameTextures[frame];

			Graphic2D.DrawRegion(bgTexture,
					m_fScreenOffsetX+fScale * (CGBoard.m_fStartX + x - bgTexture.GetWidth()/(2.0f*CGTexture.quality) - CGEngine.m_fCameraPosX),
					m_fScreenOffsetY+fScale * (CGBoard.m_fStartY + y - bgTexture.GetHeight()/(2.0f*CGTexture.quality) - CGEngine.m_fCameraPosY),
					0.0f,
					0.0f,
					m_fScreenOffsetX+fScale * (CGBoard.m_fStartX + x + bgTexture.GetWidth()/(2.0f*CGTexture.quality) - CGEngine.m_fCameraPosX),
					m_fScreenOffsetY+fScale * (CGBoard.m_fStartY + y + bgTexture.GetHeight()/(2.0f*CGTexture.quality) - CGEngine.m_fCameraPosY),
					1.0f,
					1.0f);
		}
	}

	/**
	 * Empty; calling it has no effect.
	 */
	static public void Render()
	{
	}

	/**
	 * Draws a fixed 170-unit square (±85) centred on the hit's real position; a missing texture
	 * for its type and frame draws nothing.
	 */
	static public void RenderHit(CGHit hit)
	{
		if(CGHit.m_HitTextures[hit.m_nType][hit.m_nCurrentFrame] == null)
		{
			return;
		}
		
		final float fScale = CGEngine.m_fEngineScale;
		final float fX = hit.m_fRealX - CGEngine.m_fCameraPosX;
		final float fY = hit.m_fRealY - CGEngine.m_fCameraPosY;

		Graphic2D.DrawRegion(CGHit.m_HitTextures[hit.m_nType][hit.m_nCurrentFrame],
				m_fScreenOffsetX + fScale * (fX-85.0f),
				m_fScreenOffsetY + fScale * (fY-85.0f),
				0.0f,
				0.0f,
				m_fScreenOffsetX + fScale * (fX+85.0f),
				m_fScreenOffsetY + fScale * (fY+85.0f),
				1.0f,
				1.0f);
	}

	/**
	 * Index 0 is the idle hand and index 1 the hand while clicking, as chosen in
	 * RenderTutorialHand.
	 */
	static public CGTexture[] m_arrTutorialHand = new CGTexture[2];
	static public CGTexture hudBackground;
	static public CGTexture m_BackGroundTexture;
	static public CGTexture backgroundSlime;
	static public CGTexture backgroundToDestroy;
	static public CGTexture backgroundShadow;
	/**
	 * The hand's top-left corner sits at the tutorial position and the image spans 180 units, in
	 * board units when m_bOnBoard is set and in UI layout units otherwise. Alpha is 255 ×
	 * GetAlpha() truncated, so 0.5 gives 127.
	 */
	static public void RenderTutorialHand()
	{
		final float fScale = CGEngine.m_fEngineScale;
		boolean bClick = TutorialHand.GetClick();
		final float fX = TutorialHand.GetX();
		final float fY = TutorialHand.GetY();

		if(TutorialHand.m_bOnBoard)
			Graphic2D.DrawRegionAlpha(bClick ? m_arrTutorialHand[1] : m_arrTutorialHand[0],
					m_fScreenOffsetX + (CGBoard.m_fStartX + fX - CGEngine.m_fCameraPosX)*fScale,
					m_fScreenOffsetY + (CGBoard.m_fStartY + fY - CGEngine.m_fCameraPosY)*fScale,
					0.0f,
					0.0f,
					m_fScreenOffsetX + (CGBoard.m_fStartX + fX + 180.0f - CGEngine.m_fCameraPosX)*fScale,
					m_fScreenOffsetY + (CGBoard.m_fStartY + fY + 180.0f - CGEngine.m_fCameraPosY)*fScale,
					1.0f,
					1.0f,
					0.0f,
					(int) (255 * TutorialHand.GetAlpha()));
		else
		{
			// Off the board, the hand follows layout 0 of the current UI screen and the UI scale
			// rather than the camera and engine scale, so it stays fixed to the interface.
			final float xScreen = UIScreen.GetCurrentScreen().GetOffsetXForLayout(0);
			final float yScreen = UIScreen.GetCurrentScreen().GetOffsetYForLayout(0);
			Graphic2D.DrawRegionAlpha(bClick ? m_arrTutorialHand[1] : m_arrTutorialHand[0],
					xScreen + UIScreen.m_fScreenScale*fX,
					yScreen + UIScreen.m_fScreenScale*fY,
					0.0f,
					0.0f,
					xScreen + (fX + 180.0f)*UIScreen.m_fScreenScale,
					yScreen + (fY + 180.0f)*UIScreen.m_fScreenScale,
					1.0f,
					1.0f,
					0.0f,
					(int) (255 * TutorialHand.GetAlpha()));
		}
	}
}
