package dormerix.core_gui;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base of every control a .lrs layout holds. Positions and sizes are in the layout's 480x800
 * units; a child of a panel is placed in the panel's content and shown shifted by its scroll.
 *
 * Control records (big-endian, as DataInputStream reads them), after the int type word that
 * UIScreen.loadFromFile reads. Every record starts with the common prefix
 *   int id, float left, float top, float width, float height
 * and goes on per type:
 *   UIImage (5)        string texture, int frames, int gridX, int gridY, int frameTimeMs, animations
 *   UIPanel (6)        float contentWidth, float contentHeight, animations
 *   UIButton (1)       string normal texture, string selected texture,
 *                      int frames, int gridX, int gridY, int frameTimeMs, animations
 *   UICheckButton (2)  as UIButton, with the unchecked and checked textures
 *   UISlider (3)       as UIButton
 *   UIStaticText (4)   string text, int fontID, float fontSize, int alignment,
 *                      int colour 0xAARRGGBB, animations
 * A string is an int length and one byte per char (Utils.importString); texture names are
 * relative to /menu/. A text starting with "TID_" is a language pack key, any other text is plain
 * and encoded with the control's font.
 * animations (loadAnimations): for In, Idle and Out in turn, for TranslateX, TranslateY, ScaleX,
 * ScaleY and Rotation in turn: int n (at least 1), then n floats, one per 33.33 ms frame.
 * Translate keys are the absolute left/top, a scale of 0 or less counts as 1, rotation is in
 * degrees. Every In and Out track of a layout must be as long as its longest one.
 */
public abstract class UIControll
{
	protected int controllID;
	public float left, top, width, height;

	boolean isSelected = false;
	boolean isChecked = false;
	boolean isVisible = true;
	boolean isActive = true;

	protected int m_nType;
	protected int m_nLayout;
	protected UIScreen ownScreen;
	protected UIPanel m_ParentPanel;

	protected float m_fAlpha = 1.0f;
	protected float m_nLifeTime = 0;
	protected float m_fChangeSizeOnSelect = 1.0f;
	protected float m_fTouchWidthPercent = 0;

	// panel drag state
	protected float m_fTouchDX, m_fTouchDY;
	protected int m_nLastTouchX = -1, m_nLastTouchY = -1;

	// one-shot animation started by StartAnimation, -1 when none runs
	protected int m_nStartAnimationType = -1;
	protected int m_nAnimationStartFrame;
	protected int m_nAnimationFrames;
	protected float m_nStartAnimationTime;

	// keyframe tracks indexed by UIScreen.eAnimation_In / Idle / Out
	protected AnimationTrack[] m_AnimationTranslateX = new AnimationTrack[3];
	protected AnimationTrack[] m_AnimationTranslateY = new AnimationTrack[3];
	protected AnimationTrack[] m_AnimationScaleX = new AnimationTrack[3];
	protected AnimationTrack[] m_AnimationScaleY = new AnimationTrack[3];
	protected AnimationTrack[] m_AnimationRotation = new AnimationTrack[3];
	protected int m_nIdleMaxKeyIndex = 1;

	public int getID()
	{
		return controllID;
	}

	public int getType()
	{
		return m_nType;
	}

	public void setLayout(int nLayout)
	{
		m_nLayout = nLayout;
	}

	public void setScreen(UIScreen screen)
	{
		ownScreen = screen;
	}

	public void SetPanel(UIPanel panel)
	{
		m_ParentPanel = panel;
	}

	public UIPanel getPanel()
	{
		return m_ParentPanel;
	}

	public abstract boolean loadFrom(DataInputStream is);

	/**
	 * Reads the common prefix of a record: id, left, top, width, height.
	 */
	protected void loadRect(DataInputStream is) throws IOException
	{
		controllID = is.readInt();
		left = is.readFloat();
		top = is.readFloat();
		width = is.readFloat();
		height = is.readFloat();
	}

	public void loadAnimations(DataInputStream is) throws IOException
	{
		AnimationTrack[][] channels = { m_AnimationTranslateX, m_AnimationTranslateY, m_AnimationScaleX, m_AnimationScaleY, m_AnimationRotation };
		for (int a = 0; a < 3; a++)
		{
			for (int c = 0; c < channels.length; c++)
			{
				AnimationTrack track = new AnimationTrack();
				track.m_arrValues = new float[is.readInt()];
				for (int k = 0; k < track.m_arrValues.length; k++)
					track.m_arrValues[k] = is.readFloat();
				channels[c][a] = track;
			}
		}
		m_nIdleMaxKeyIndex = Math.max(1, m_AnimationTranslateX[UIScreen.eAnimation_Idle].m_arrValues.length);
	}

	/**
	 * Length in ms of a TranslateX track: (keys - 1) frames of 33.33 ms.
	 */
	public int GetTimeTranslateXAnimation(int nAnimationType)
	{
		return (int) ((m_AnimationTranslateX[nAnimationType].m_arrValues.length - 1) * 33.33f);
	}

	public void StartAnimation(int nType, int nStartFrame, int nFrames)
	{
		m_nStartAnimationType = nType;
		m_nAnimationStartFrame = nStartFrame;
		m_nAnimationFrames = nFrames;
		m_nStartAnimationTime = 0;
	}

	public void LoadTexture()
	{
	}

	public void draw()
	{
	}

	public void update(int nDeltaMS)
	{
		if (m_nStartAnimationType >= 0)
			m_nStartAnimationTime += nDeltaMS;
	}

	// no layout names particles, so these do nothing
	public void StopParticles()
	{
	}

	public void StartParticleTouch()
	{
	}

	public void StepParticles()
	{
	}

	/**
	 * Nothing but buttons and interactive texts takes a touch.
	 */
	public boolean checkTouch(int x, int y, int localX, int localY, int state)
	{
		return false;
	}

	/**
	 * True when the layout point (the screen's centred layout coordinates, as UIScreen passes
	 * them) lies on this visible, active control. A panel child counts only inside the panel and
	 * is moved by the panel's scroll.
	 */
	protected boolean hitTest(int localX, int localY)
	{
		if (!isVisible || !isActive)
			return false;
		// controls pinned to a screen edge are drawn with their own offset
		float x = localX + (ownScreen.m_fScreenOffsetX - ownScreen.GetOffsetXForLayout(m_nLayout)) / UIScreen.m_fScreenScale;
		float y = localY + (ownScreen.m_fScreenOffsetY - ownScreen.GetOffsetYForLayout(m_nLayout)) / UIScreen.m_fScreenScale;
		if (m_ParentPanel != null)
		{
			UIPanel p = m_ParentPanel;
			if (x < p.left || x >= p.left + p.width || y < p.top || y >= p.top + p.height)
				return false;
			x += p.GetCurrentOffsetX();
			y += p.GetCurrentOffsetY();
		}
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	protected float panelOffsetX()
	{
		return m_ParentPanel != null ? m_ParentPanel.GetCurrentOffsetX() : 0;
	}

	protected float panelOffsetY()
	{
		return m_ParentPanel != null ? m_ParentPanel.GetCurrentOffsetY() : 0;
	}

	public boolean getSelect()
	{
		return isSelected;
	}

	public void setSelect(boolean bSelect)
	{
		isSelected = bSelect;
	}

	public boolean getCheck()
	{
		return isChecked;
	}

	public void setCheck(boolean bCheck)
	{
		isChecked = bCheck;
	}

	public boolean getVisible()
	{
		return isVisible;
	}

	public void setVisible(boolean bVisible)
	{
		isVisible = bVisible;
	}

	public void setActive(boolean bActive)
	{
		isActive = bActive;
	}

	public void SetAlpha(float fAlpha)
	{
		m_fAlpha = fAlpha;
	}

	/**
	 * Scale the control is drawn at while pressed.
	 */
	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fChangeSizeOnSelect = fScale;
	}

	public void SetTouchWidthPercent(float fPercent)
	{
		m_fTouchWidthPercent = fPercent;
	}

	// Left and top are where the control shows, so a panel child moves with the scroll.
	public float getLeft()
	{
		return left - panelOffsetX();
	}

	public float getTop()
	{
		return top - panelOffsetY();
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}
}
