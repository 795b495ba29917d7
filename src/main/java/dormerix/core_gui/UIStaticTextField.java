/*
 * Draws a fixed text string inside a rectangle, using a font looked up by ID whose size and colour
 * are set for the call and put back afterwards. setText wraps the text into m_szLines using the
 * current font ID, font size and width, so SetFontID and setFontSize must be called before it.
 * draw renders one aligned string when m_nLines is 1. Otherwise it renders the stored lines
 * centred, under a clip rectangle built from the screen offsets that SetAlignment computes.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

public class UIStaticTextField
{
	/**
	 * Field rectangle in the unscaled layout units that draw passes to the font; only the
	 * multi-line path scales it by UIScreen.m_fScreenScale, and only for clipping.
	 */
	protected float left, top, width, height;
    
    protected float				m_fScreenScale;			//scale factor
    protected float				m_fScreenOffsetX;
    protected float				m_fScreenOffsetY;
    
    protected String            m_szText;
    protected int				m_nAlignment;
    protected float             m_fFontSize;

    /**
     * Stays 0 until SetFontID is called; setText and draw both look the font up by this value at
     * the time they run.
     */
    protected int				m_nFontID;				//font id for static text field
   
    protected Vector<String>	m_szLines;
    protected int				m_nLines;
    protected float				m_fLinesHeight;
    
    public UIStaticTextField(float left, float top, float width, float height)
    {	
        m_szText            = new String("");
        m_nAlignment        = 3;
        m_szLines   		= new Vector<String>();
        m_nLines			= 1;
        m_fLinesHeight		= 0;
        m_fScreenScale		= 1;
        
        this.top    = top;
    	this.left   = left;
    	this.width  = width;
        this.height = height;
        
        m_fScreenOffsetX=0;
        m_fScreenOffsetY=0;
        // Alignment 3 sets bits 1 and 2, so the offsets start out centred on both axes.
        SetAlignment(3);
    }
    public void SetFontID(int id)
    {
        m_nFontID = id;
    }
    /**
     * Sets only the flags that draw passes to the font; unlike SetAlignment it does not recompute
     * the screen offsets.
     */
    public void SetTextAlignment(int nAlignment)
    {
        m_nAlignment = nAlignment;
    }
    /**
     * Fits a 480 by 800 layout to the screen by keeping the smaller of the two ratios, then places
     * it using the alignment bits; m_nAlignment is left unchanged. For a 720 by 1280 screen the
     * ratios are 1.5 and 1.6, so the scale is 1.5. With bit 2 the vertical offset is (1280 - 1200)
     * / 2 = 40, and with bit 1 the horizontal offset is 0.
     */
    public void SetAlignment(int nAlignment)
    {
    	float			m_fScaleX;					//current scale factor
    	float			m_fScaleY;					//current scale factor
    	
    	m_fScaleX = ApplicationData.screenWidth/480.0f;	//user scale factor
    	m_fScaleY = ApplicationData.screenHeight/800.0f;

    	if (m_fScaleX < m_fScaleY)					//find minimum scaling factor
    		m_fScreenScale = m_fScaleX;
    	else
    		m_fScreenScale = m_fScaleY;
    	
    	//now calculate offsets for alignment on x axis
    	m_fScreenOffsetX = 0;			//by default left alignment
    	if ((nAlignment & 1) > 0)
    		m_fScreenOffsetX = (ApplicationData.screenWidth-(m_fScreenScale*480))/2;	//centered alignment
    	// When bits 1 and 8 are both set, this later check wins and the right offset replaces the
    	// centred one; the same holds for bits 2 and 0x20 below.
    	if ((nAlignment & 8) > 0)
    		m_fScreenOffsetX = (ApplicationData.screenWidth-(m_fScreenScale*480));	//right alignment
    		
    	//and offsets for alignment on y axis
    	m_fScreenOffsetY = 0;			//by default top alignment
    	if ((nAlignment & 2) > 0)
    		m_fScreenOffsetY = (ApplicationData.screenHeight-(m_fScreenScale*800))/2;	//centered alignment
    	if ((nAlignment & 0x20) > 0)
    		m_fScreenOffsetY = (ApplicationData.screenHeight-(m_fScreenScale*800));	//bottom alignment
    }
    public void setFontSize(float fSize)
    {
    	m_fFontSize = fSize;
    }
    public void setText(String sText)
    {
    	// Cleared first so the wrapped lines replace, rather than extend, those left by an earlier
    	// setText or addText.
    	m_szLines.removeAllElements();
    	m_szText = sText;
    	// The wrapper fills m_szLines and returns the line count. Later changes to the font or
    	// size do not rewrap the text until setText is called again.
    	m_nLines = Utils.getEncodedTextLines(m_nFontID,sText, m_szLines, m_fFontSize, width);
    }
    /**
     * m_szText is left as it is. m_nLines counts on from its current value: one addText after
     * construction gives 2 while m_szLines holds one entry. draw takes the multi-line path by
     * m_nLines but centres and loops over m_szLines.
     */
    public void addText(String sText)
    {
    		m_szLines.addElement(sText);
    		m_nLines++;
    }

    public void draw(int red, int green, int blue, int alpha)
    {
        float fx, fy;
        // One line takes the single-string path, which sets an anchor point from the alignment
        // flags and lets the font align around it; for example, RIGHT puts the anchor at left +
        // width.
        if(m_nLines == 1)
        {
        	fx = left;
        
	        if ((m_nAlignment & Graphic2D.RIGHT) > 0)
	            fx += width;
	        else if ((m_nAlignment & Graphic2D.LEFT) > 0)
	            fx += 0;
	        else
	            fx += width/2;
	        fy = top;
	        if ((m_nAlignment & Graphic2D.BOTTOM) > 0)
	            fy += height;
	        else if ((m_nAlignment & Graphic2D.TOP) > 0)
	            fy += 0;
	        else
	            fy += height/2;
	        // The font object is shared, so its size and colour are read here and restored after
	        // rendering, leaving other users of the same font as they were.
	        float oldsize = ApplicationData.getFontByID(m_nFontID).GetSize();
	        ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
	        int oldr = ApplicationData.getFontByID(m_nFontID).GetR();
	        int oldg = ApplicationData.getFontByID(m_nFontID).GetG();
	        int oldb = ApplicationData.getFontByID(m_nFontID).GetB();
	        int olda = ApplicationData.getFontByID(m_nFontID).GetA();
	        ApplicationData.getFontByID(m_nFontID).SetColor(red, green, blue, alpha);
            ApplicationData.getFontByID(m_nFontID).RenderString(m_szText, fx, fy, m_nAlignment);
            ApplicationData.getFontByID(m_nFontID).SetColor(oldr, oldg, oldb, olda);
            ApplicationData.getFontByID(m_nFontID).SetSize(oldsize);
        }
        else
        {
        	// The current clip is saved and restored after drawing, so the wrapped lines are
        	// limited to this field only for this call.
        	int clip_x=Graphic2D.GetClipX();
        	int clip_y=Graphic2D.GetClipY();
        	int clip_width=Graphic2D.GetClipWidth();
        	int clip_height=Graphic2D.GetClipHeight();
        	// The clip rectangle is in screen pixels: the layout position is multiplied by
        	// UIScreen.m_fScreenScale and shifted by this field's offsets from SetAlignment.
        	Graphic2D.SetClip((int)(m_fScreenOffsetX+left*UIScreen.m_fScreenScale), (int)(m_fScreenOffsetY+top*UIScreen.m_fScreenScale), (int)(width*UIScreen.m_fScreenScale), (int)(height*UIScreen.m_fScreenScale));
        	float oldsize = ApplicationData.getFontByID(m_nFontID).GetSize();
        	ApplicationData.getFontByID(m_nFontID).SetSize(m_fFontSize);
	        int oldr = ApplicationData.getFontByID(m_nFontID).GetR();
	        int oldg = ApplicationData.getFontByID(m_nFontID).GetG();
	        int oldb = ApplicationData.getFontByID(m_nFontID).GetB();
	        int olda = ApplicationData.getFontByID(m_nFontID).GetA();
	        ApplicationData.getFontByID(m_nFontID).SetColor(red, green, blue, alpha);
        	// vertical start so that all lines are centered in the field
        	fy = top+height/2.0f-m_szLines.size()*ApplicationData.getFontByID(m_nFontID).GetHeight()/2.0f;
        	// With top 100, height 60, three lines and a font height of 20, fy is 100 + 30 - 30 =
        	// 100. The lines then render at 100, 120 and 140 around the field's middle at 130.
        	for (int i = 0; i < m_szLines.size(); i++)
	        {
        		// Each line is anchored at the horizontal centre with alignment 3, whatever
        		// m_nAlignment holds.
        		ApplicationData.getFontByID(m_nFontID).RenderString(m_szLines.elementAt(i), left+width/2, fy+i*ApplicationData.getFontByID(m_nFontID).GetHeight(), 3);
	        }
        	ApplicationData.getFontByID(m_nFontID).SetColor(oldr, oldg, oldb, olda);
        	ApplicationData.getFontByID(m_nFontID).SetSize(oldsize);
        	Graphic2D.SetClip(clip_x, clip_y, clip_width, clip_height);
        }

    }
}
