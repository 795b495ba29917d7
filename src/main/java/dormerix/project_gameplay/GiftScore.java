/*
 * Animates pooled score pickups that fly from a start point to a fixed corner while cycling a
 * frame index between 0 and 3. Initialize must run first: it loads the textures and fills a pool
 * of 64 idle objects. NewGift moves one object from the pool to the active list, StepAll advances
 * each and returns finished ones, RenderAll draws the active ones, and Reset returns them all. An
 * m_nTime of 1000000 marks a finished object, and a negative one marks a delayed object that is
 * not drawn yet.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class GiftScore {
	
	public int m_nTime = 1000000;
	public int m_nFullTime = 300;
	int m_nCurrentFrame;
	/**
	 * This is a ping-pong frame sequence of 25 entries, read every 50 time units, so one loop
	 * lasts 1250 units.
	 */
	public static int nFrames[] = {
		0, 1, 2, 3,
		2, 1, 0,
		1, 2, 3,
		2, 1, 0,
		1, 2, 3,
		2, 1, 0,
		1, 2, 3,
		2, 1, 0,
	};
	
	public float m_fStartX;
	public float m_fStartY;
	
	public float m_fCurrentX;
	public float m_fCurrentY;
	
	public float m_fStopX = 10.f;
	public float m_fStopY = 10.f;
	
	float m_fScale = 1.f;
	
	public int m_nType;
	
	public static CGTexture[] m_GiftTextures = null;
	public static CGTexture[] m_2SecondsTextures = null;
	
	static Vector<GiftScore> m_TmpVector = null;
	static Vector<GiftScore> m_Vector = null;
	
	public static void Initialize(){
		m_GiftTextures = new CGTexture[4];
		m_GiftTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_1.png");
		m_GiftTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_2.png");
		m_GiftTextures[2] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_3.png");
		m_GiftTextures[3] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/point_1_4.png");
		
		m_2SecondsTextures = new CGTexture[4];
		m_2SecondsTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
		m_2SecondsTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
		m_2SecondsTextures[2] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
		m_2SecondsTextures[3] = TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
		
		m_TmpVector = new Vector<GiftScore>();
		m_Vector = new Vector<GiftScore>();
		for(int i = 0; i < 64; i++){
			GiftScore t_Gift = new GiftScore();
			m_TmpVector.addElement(t_Gift);
		}
	}
	
	public static void Reset(){
		int t_nSize = m_Vector.size();
		if(t_nSize > 0){
			for(int i = t_nSize - 1; i >= 0; i--){
				GiftScore t_Gift = m_Vector.elementAt(i);
				m_TmpVector.addElement(t_Gift);
			}
			m_Vector.removeAllElements();
		}
	}
	
	public static void NewGifts(float x, float y, int nNumGifts){
		if(nNumGifts > 0){
			for(int i = 0; i < nNumGifts; i++){
				// The starts are staggered: the i-th gift begins at -i*70 and stays hidden until
				// Step brings its time to 0. For example, three gifts appear at 0, 70 and 140.
				NewGift(0.4f, x, y, -i * 70, 0);
			}
		}else{
			// A count of zero or less spawns one larger type-1 gift instead.
			NewGift(0.6f, x, y, 0, 1);
		}
	}
	
	public static void NewGift(float fScale, float x, float y, int nTime, int nType){
		int t_nSize = m_TmpVector.size();
		// An empty pool drops the request without notice, so at most 64 gifts are active.
		if(t_nSize > 0){
			GiftScore t_Gift = m_TmpVector.elementAt(t_nSize - 1);
			m_TmpVector.removeElementAt(t_nSize - 1);
			t_Gift.Active(fScale, x, y, nTime, nType);
			m_Vector.addElement(t_Gift);
		}
	}
	
	public static void StepAll(int nDelta){
		// Walking backward keeps the indices valid while finished gifts are removed.
		for(int i = m_Vector.size() - 1; i >= 0; i--){
			GiftScore t_Gift = m_Vector.elementAt(i);
			t_Gift.Step(nDelta);
			if(t_Gift.m_nTime >= 1000000){
				m_Vector.removeElementAt(i);
				m_TmpVector.addElement(t_Gift);
			}
		}
	}
	
	public static void RenderAll(){
		for(int i = m_Vector.size() - 1; i >= 0; i--){
			GiftScore t_Gift = m_Vector.elementAt(i);
			t_Gift.Render();
		}
	}
	
	public void Init(){
		m_nTime = -1;
	}
	
	public void Active(float fScale, float x, float y, int nTime, int nType){
		m_nTime = nTime;
		m_nCurrentFrame = 0;
		
		m_nType = nType;
		if(m_nType == 0){
			m_fStopX = 120.f;
			m_fStopY = 10.f;
			m_nFullTime = 300;
		}else{
			m_fStopX = 270.f;
			m_fStopY = 10.f;
			m_nFullTime = 600;
		}
		
		m_fStartX = x;
		m_fStartY = y;
	
		m_fScale = fScale;
	}

	public void Disactive(){
		m_nTime = 1000000;
	}
	
	public void Step(int nDelta){
		m_nTime += nDelta;
		if(m_nTime < 0){
			return;
		}else if(m_nTime > m_nFullTime){
			m_nTime = 1000000;
			return;
		}
		
		// The move is linear. For example, a type-0 gift from (300, 400) at time 150 of 300 has f
		// of 0.5, giving (210, 205).
		float f = m_nTime / (float)m_nFullTime;
		m_fCurrentX = m_fStartX + (m_fStopX - m_fStartX) * f;
		m_fCurrentY = m_fStartY + (m_fStopY - m_fStartY) * f;
	
		m_nCurrentFrame = m_nTime / 50;
		m_nCurrentFrame = m_nCurrentFrame % nFrames.length;
		m_nCurrentFrame = nFrames[m_nCurrentFrame];
	}
	
	public void Render(){
		if(m_nTime < 0){
			return;
		}
		
		CGEngineRenderer.RenderGiftScore(this);
	}
}
