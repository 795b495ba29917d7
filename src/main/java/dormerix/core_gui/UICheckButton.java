package dormerix.core_gui;

/**
 * A button that shows its second (checked) texture while checked. UIScreen flips the check on
 * every press; the screens take checked to mean the option is off.
 */
public class UICheckButton extends UIButton
{
	public UICheckButton()
	{
		m_nType = 2;
	}

	@Override
	protected boolean useSelectedTexture()
	{
		return isChecked;
	}
}
