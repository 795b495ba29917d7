package dormerix.core_gui;

/**
 * A button whose value is where it was touched across its width (m_fTouchWidthPercent, set by
 * UIScreen on press and drag). No layout holds one.
 */
public class UISlider extends UIButton
{
	public UISlider()
	{
		m_nType = 3;
	}
}
