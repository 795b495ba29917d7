package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Font-encoded text in a box, wrapped into lines the way UIStaticTextField wraps them (char 255
 * breaks a line). Alignment uses the anchor bits: 1 h-centre, 4 left, 8 right, 0x10 top,
 * 0x20 bottom, otherwise v-centre. A label takes no touch; an interactive text scrolls when
 * dragged.
 */
public class UIStaticText extends UIControll
{
	/** When false the idle keys leave left and top where the code put them. */
	public boolean m_bReadAnim = true;

	protected String m_szText = "";
	protected Vector<String> m_szLines = new Vector<String>();
	protected int m_nFontID = 0;
	protected float m_fFontSize = 30;
	protected float m_fDrawSize = 30;		// font size after auto-size
	protected float m_fLineHeight = 0;
	protected int m_nAlignment = 3;
	protected int m_nR = 255, m_nG = 255, m_nB = 255, m_nA = 255;

	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;
	protected boolean m_bAutoSize = false;

	/** How far the lines are scrolled up, in layout units. */
	protected float m_fScrollPos = 0;

	public UIStaticText()
	{
		m_nType = 4;
	}

	public void setText(String szText)
	{
		m_szText = szText;
		layoutText();
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
		layoutText();
	}

	public void SetFontID(int nFontID)
	{
		m_nFontID = nFontID;
		layoutText();
	}

	public void setAutoSize(boolean bAutoSize)
	{
		m_bAutoSize = bAutoSize;
		layoutText();
	}

	public void setAlignment(int nAlignment)
	{
		m_nAlignment = nAlignment;
	}

	public void SetColor(int r, int g, int b, int a)
	{
		m_nR = r;
		m_nG = g;
		m_nB = b;
		m_nA = a;
	}

	public void SetClipping(boolean bClipping)
	{
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive)
	{
		m_bInteractive = bInteractive;
	}

	public void setMultiLineScrollPos(float fPos)
	{
		m_fScrollPos = fPos;
	}

	/**
	 * Scrolls the lines up; once the last one has left the box they start again from below it.
	 */
	public void automateScroll(float fDelta)
	{
		m_fScrollPos += fDelta;
		if (m_fScrollPos > m_szLines.size() * m_fLineHeight)
			m_fScrollPos = -height;
	}

	/**
	 * Wraps the text to the box width; with auto-size the font shrinks until every line fits the
	 * width and all lines fit the height.
	 */
	private void layoutText()
	{
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		float fOldSize = font.GetSize();
		m_fDrawSize = m_fFontSize;
		while (true)
		{
			m_szLines.removeAllElements();
			Utils.getEncodedTextLines(m_nFontID, m_szText, m_szLines, m_fDrawSize, width);
			font.SetSize(m_fDrawSize);
			m_fLineHeight = font.GetHeight();
			if (!m_bAutoSize || m_fDrawSize < 8)
				break;
			boolean bFits = m_szLines.size() * m_fLineHeight <= height;
			for (int i = 0; bFits && i < m_szLines.size(); i++)
				bFits = font.GetStringWidth(m_szLines.elementAt(i)) <= width;
			if (bFits)
				break;
			m_fDrawSize *= 0.9f;
		}
		font.SetSize(fOldSize);
	}

	@Override
	public void draw()
	{
		if (!isVisible || m_szLines.size() == 0)
			return;

		float x = getLeft(), y = getTop();
		if (m_ParentPanel == null && (m_bReadAnim || ownScreen.m_nCurrentAnimation != UIScreen.eAnimation_Idle))
		{
			// position from the screen's In / Idle / Out keys, as UIImage does
			int a = ownScreen.m_nCurrentAnimation;
			int n = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);
			if (a == UIScreen.eAnimation_Idle)
				n %= m_nIdleMaxKeyIndex;
			x = left = m_AnimationTranslateX[a].m_arrValues[n];
			y = top = m_AnimationTranslateY[a].m_arrValues[n];
		}

		// visible band: the box when clipping, the panel for a panel child
		float cl = -100000, ct = -100000, cr = 100000, cb = 100000;
		if (m_bClipping)
		{
			cl = x;
			ct = y;
			cr = x + width;
			cb = y + height;
		}
		if (m_ParentPanel != null)
		{
			cl = Math.max(cl, m_ParentPanel.left);
			ct = Math.max(ct, m_ParentPanel.top);
			cr = Math.min(cr, m_ParentPanel.left + m_ParentPanel.width);
			cb = Math.min(cb, m_ParentPanel.top + m_ParentPanel.height);
		}
		if (cr <= cl || cb <= ct)
			return;

		float fOffX = ownScreen.GetOffsetXForLayout(m_nLayout);
		float fOffY = ownScreen.GetOffsetYForLayout(m_nLayout);
		float fScale = UIScreen.m_fScreenScale;
		boolean bClip = m_bClipping || m_ParentPanel != null;
		int clipX = Graphic2D.GetClipX(), clipY = Graphic2D.GetClipY(), clipW = Graphic2D.GetClipWidth(), clipH = Graphic2D.GetClipHeight();
		if (bClip)
			Graphic2D.SetClip((int) (fOffX + cl * fScale), (int) (fOffY + ct * fScale), (int) ((cr - cl) * fScale), (int) ((cb - ct) * fScale));

		int nHAlign = (m_nAlignment & 12) != 0 ? (m_nAlignment & 12) : Graphic2D.HCENTER;
		float fx = nHAlign == Graphic2D.RIGHT ? x + width : (nHAlign == Graphic2D.LEFT ? x : x + width / 2);
		float fBlock = m_szLines.size() * m_fLineHeight;
		float fy;
		if ((m_nAlignment & Graphic2D.TOP) != 0)
			fy = y;
		else if ((m_nAlignment & Graphic2D.BOTTOM) != 0)
			fy = y + height - fBlock;
		else
			fy = y + (height - fBlock) / 2;
		fy -= m_fScrollPos;

		CGFont font = ApplicationData.getFontByID(m_nFontID);
		float fOldSize = font.GetSize();
		int r = font.GetR(), g = font.GetG(), b = font.GetB(), a = font.GetA();
		font.SetSize(m_fDrawSize);
		font.SetColor(m_nR, m_nG, m_nB, (int) (m_nA * m_fAlpha));
		for (int i = 0; i < m_szLines.size(); i++)
		{
			float ly = fy + i * m_fLineHeight;
			if (ly + m_fLineHeight > ct && ly < cb)
				font.RenderStringWithScreenParams(m_szLines.elementAt(i), fx, ly, nHAlign | Graphic2D.TOP, fOffX, fOffY, fScale);
		}
		font.SetColor(r, g, b, a);
		font.SetSize(fOldSize);

		if (bClip)
			Graphic2D.SetClip(clipX, clipY, clipW, clipH);
	}

	/**
	 * Only an interactive text takes a touch; a drag across it scrolls its lines.
	 */
	@Override
	public boolean checkTouch(int x, int y, int localX, int localY, int state)
	{
		if (!m_bInteractive || !hitTest(localX, localY))
			return false;
		if (state == 2 && m_nLastTouchY >= 0)
		{
			m_fScrollPos -= localY - m_nLastTouchY;
			m_fScrollPos = Math.max(0, Math.min(m_fScrollPos, m_szLines.size() * m_fLineHeight - height));
		}
		m_nLastTouchY = state == 0 ? -1 : localY;
		return true;
	}

	@Override
	public boolean loadFrom(DataInputStream is)
	{
		try
		{
			loadRect(is);
			String szText = Utils.importString(is);
			m_nFontID = is.readInt();
			m_fFontSize = is.readFloat();
			m_nAlignment = is.readInt();
			int nColor = is.readInt();
			SetColor((nColor >> 16) & 0xFF, (nColor >> 8) & 0xFF, nColor & 0xFF, (nColor >>> 24));
			loadAnimations(is);

			if (szText.startsWith("TID_"))
				setText(ApplicationData.lp.getTranslatedString(Options.languageID, szText));
			else
				setText(ApplicationData.getFontByID(m_nFontID).encodeDynamicString(szText));
			return true;
		}
		catch (Exception ex)
		{
			Log.DEBUG_LOG(Log.LOG_INFOS, "UIStaticText loading error!!!");
		}
		return false;
	}
}
