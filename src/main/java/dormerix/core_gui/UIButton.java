package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;

/**
 * An image that takes touches: it shows its selected texture while pressed, grows to the
 * change-size-on-select scale, and can pulse on its own (setAnimation).
 */
public class UIButton extends UIImage
{
	protected CGTexture m_NormalTexture = null;
	protected CGTexture m_SelectedTexture = null;
	protected String m_szSelectedTextureName = "";

	/** When true the button pulses in size, one beat per second. */
	protected boolean m_bAnimation = false;

	public UIButton()
	{
		m_nType = 1;
		m_fExtSpeedScale = 2.0f;
	}

	public void changeNormalTextures(CGTexture tex)
	{
		m_NormalTexture = tex;
	}

	public void changeSelectedTextures(CGTexture tex)
	{
		m_SelectedTexture = tex;
	}

	public void setAnimation(boolean bAnimation)
	{
		m_bAnimation = bAnimation;
	}

	/** Which texture of the pair is shown: the selected one while pressed. */
	protected boolean useSelectedTexture()
	{
		return isSelected;
	}

	@Override
	public void LoadTexture()
	{
		m_NormalTexture = TextureManager.CreateFilteredTexture("/menu/" + szTextureName);
		m_SelectedTexture = TextureManager.CreateFilteredTexture("/menu/" + m_szSelectedTextureName);
		texture = m_NormalTexture;
	}

	@Override
	public void update(int nDeltaMS)
	{
		SetExtTargetScale(isSelected ? m_fChangeSizeOnSelect : 1.0f);
		super.update(nDeltaMS);
	}

	@Override
	public void draw()
	{
		// a button in a panel that has no texture yet gets one through UIImage's dynamic loading
		if (m_NormalTexture != null)
			texture = (useSelectedTexture() && m_SelectedTexture != null) ? m_SelectedTexture : m_NormalTexture;

		float fScale = m_fExtCurrentScale;
		if (m_bAnimation)
			m_fExtCurrentScale *= 1.0f + 0.08f * (float) Math.sin(m_nLifeTime * 2.0 * Math.PI / 1000.0);

		if (m_ParentPanel != null && m_fExtCurrentScale != 1.0f)
		{
			// panel children are drawn without scale, so the rectangle grows around its centre
			float l = left, t = top, w = width, h = height;
			width = w * m_fExtCurrentScale;
			height = h * m_fExtCurrentScale;
			left = l - (width - w) / 2.0f;
			top = t - (height - h) / 2.0f;
			super.draw();
			left = l;
			top = t;
			width = w;
			height = h;
		}
		else
			super.draw();
		m_fExtCurrentScale = fScale;
	}

	@Override
	public boolean checkTouch(int x, int y, int localX, int localY, int state)
	{
		return hitTest(localX, localY);
	}

	@Override
	public float getLeft()
	{
		return left - panelOffsetX();
	}

	@Override
	public float getTop()
	{
		return top - panelOffsetY();
	}

	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			loadRect(is);
			szTextureName = Utils.importString(is);
			m_szSelectedTextureName = Utils.importString(is);
			animData.m_nSize = is.readInt();
			animData.m_nGridSizeX = is.readInt();
			animData.m_nGridSizeY = is.readInt();
			animData.m_nFrameTime = is.readInt();
			loadAnimations(is);
			return true;
		}
		catch (Exception ex)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS, "UIButton loading error!!!");
		}
		return false;
	}
}
