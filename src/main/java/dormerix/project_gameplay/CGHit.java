/*
 * Pools hit effects. Initialize loads a 3x4 texture table indexed by type and frame, and fills a
 * free list with 32 reusable CGHit objects. It must run before any other static call, since both
 * vectors start null. NewHit moves an object from the free list to the active list, StepAll
 * advances each active hit and returns expired ones, and RenderAll passes each active hit to
 * CGEngineRenderer.RenderHit. A hit counts as expired once m_nTime is negative.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class CGHit 
{
	/**
	 * Active hits; m_TmpVector holds the free pooled objects that NewHit draws from.
	 */
	static Vector<CGHit>	m_Vector;
	static Vector<CGHit>	m_TmpVector;
	/**
	 * Indexed as [type][frame], with an eType_ constant first and m_nCurrentFrame (0 to 3) second.
	 */
	public static CGTexture[][]	m_HitTextures;
	int						m_nCurrentFrame;
	int						m_nType		= -1;
	public int				m_nTime	= -1;
	public int				m_nFullTime	= 500;
	public static final int eType_Normal = 0;
	public static final int eType_Bomb = 1;
	public static final int eType_Freeze = 2;
	
	// x,y is in real coordinates
	public float m_fRealX;
	public float m_fRealY;
	
	public static void Initialize()
	{
		int			i;
		
		m_HitTextures = new CGTexture[3][4];
		
		m_HitTextures[eType_Normal][0] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_hit_1.png");
		m_HitTextures[eType_Normal][1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_hit_2.png");
		m_HitTextures[eType_Normal][2] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_hit_3.png");
		m_HitTextures[eType_Normal][3] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_hit_4.png");

		m_HitTextures[eType_Bomb][0] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_1.png");
		m_HitTextures[eType_Bomb][1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_2.png");
		m_HitTextures[eType_Bomb][2] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_3.png");
		m_HitTextures[eType_Bomb][3] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_bomb_hit_4.png");

		m_HitTextures[eType_Freeze][0] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_1.png");
		m_HitTextures[eType_Freeze][1] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_2.png");
		m_HitTextures[eType_Freeze][2] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_3.png");
		m_HitTextures[eType_Freeze][3] = TextureManager.AddTexture("/gameplay/NORMALOBJECTS/HIT/bug_freeze_hit_4.png");

		m_TmpVector			= new Vector<CGHit>();
		m_Vector			= new Vector<CGHit>();
		// Fixed pool of 32 objects, so at most 32 hits can be active at once.
		for( i=0; i<32; i++ )
		{
			CGHit	pHit	= new CGHit();
			m_TmpVector.addElement(pHit);
		}
	}
	
	public static void Reset()
	{
		// remove all current hits
		int i = m_Vector.size();
		if( i > 0 )
		{
			for( --i; i>=0; i-- )
			{
				// Each active hit goes back to the free list before the active list is cleared.
				m_TmpVector.addElement( m_Vector.elementAt(i) );
			}
			m_Vector.removeAllElements();
		}
	}
	
	public static void NewHit( int nType, float fX, float fY )
	{
		int i = m_TmpVector.size();
		// When all 32 objects are in use, the new hit is silently dropped.
		if( i > 0 )
		{
			// Taking the last element avoids shifting the vector's contents.
			CGHit pHit = m_TmpVector.elementAt(--i);
			m_TmpVector.removeElementAt(i);
			pHit.Active(nType, fX, fY);
			m_Vector.addElement(pHit);
		}
	}
	
	public static void StepAll(int nTimeElapsed)
	{
		// Walks backwards so that removing the current element does not skip the next one.
		for( int i=m_Vector.size()-1; i>=0; i-- )
		{
			CGHit pHit = m_Vector.elementAt(i);
			pHit.Step(nTimeElapsed);
			if( pHit.m_nTime < 0 )
			{
				m_Vector.removeElementAt(i);
				m_TmpVector.addElement(pHit);
			}
		}
	}
	
	public static void RenderAll()
	{
		for( int i=m_Vector.size()-1; i>=0; i-- )
		{
			CGHit pHit = m_Vector.elementAt(i);
			pHit.Render();
		}
	}
	
	public void Init()
	{
		m_nTime = -1;
	}

	public void Active(int nType, float fX, float fY)
	{
		m_nType = nType;
		m_nTime = 1;
		// This resets the lifetime to 240, replacing the field's initial 500.
		m_nFullTime = 240;
		m_nCurrentFrame = 0;
		m_fRealX = fX;
		m_fRealY = fY;
	}

	public void Disactive()
	{
		m_nTime = -1;
	}

	public void Step(int nTimeElapsed)
	{
		m_nTime += nTimeElapsed;
		if( m_nTime > m_nFullTime )
		{
			Disactive();
		}
		// calculate current frame
		
		
		// 1-( 1-x )^4
		float fRate = (1 - ((float)m_nTime / (float)m_nFullTime ));
		fRate = fRate * fRate;
		fRate = 1 - fRate * fRate;
		m_nCurrentFrame = (int) (fRate * 4);
		// Keeps the index within the four textures. At exactly m_nFullTime, fRate is 1, and 4
		// wraps to 0.
		m_nCurrentFrame = (m_nCurrentFrame) % 4;
	}

	public void Render()
	{
		if( m_nTime < 0 )
			return;
		
		CGEngineRenderer.RenderHit(this);
	}
}
