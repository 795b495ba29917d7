/*
 * Shows one achievement banner at a time and queues the rest. NewAchievement either starts a
 * banner at once or, while one is showing, appends the id to infoList. Step is called each
 * rendered frame: it draws the banner for about 2000 ms of app time, then starts the next queued
 * id or goes idle. Init must run first, because it creates the texture and text field the other
 * methods use.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticTextField;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup
{
	
	private static UIStaticTextField textFieldHeader;
	
	private static float m_xpos, m_ypos, m_width, m_height;
	
	private static Vector<ListInt> infoList = new Vector<ListInt>();
	
	private static long startTime = 0;
	
	private static CGTexture backTexture = null;
	
	private static String text = new String();
	
	public static void Init()
	{
		startTime = 0;
		
		//Texture
		backTexture = TextureManager.CreateFilteredTexture("/menu/achieve_popup_bg.png");
		m_width = 480.0f;
		m_height = 130.0f;
		
		m_xpos = 0.0f;
		// Puts the 130-high banner's bottom edge at y 700 in the 480x800 engine space, so m_ypos
		// is 570.
		m_ypos = 700.0f - m_height;
		
		textFieldHeader = new UIStaticTextField(m_xpos, m_ypos, m_width, m_height);
		textFieldHeader.SetTextAlignment(3);
		
	}

	public static boolean IsEnabled()
	{
		return startTime > 0;
	}
	
	public static void Step()
	{
		// A startTime of zero means idle, which is the same test IsEnabled uses.
		if (startTime <= 0) return;
		
		long tInter = ApplicationData.getAppTime() - startTime;
		
		// After 2000 ms the oldest queued id restarts the timer, so queued ids are shown in the
		// order they arrived.
		if (tInter > 2000)
		{
			if (infoList.size() > 0)
			{
				int nValue = infoList.elementAt(0).nValue;
				
				infoList.removeElementAt(0);
				
				NewAchievementInfoInternal(nValue);
			}
			else
			{
				startTime = 0;
				
			}
		}
		else
		{
			Render(tInter);
		}
	}
	
	public static void NewAchievement(int nIdAchievement)
	{
		if (startTime > 0)
		{
			ListInt entry = new ListInt();
			entry.nValue = nIdAchievement;
			infoList.addElement(entry);
		}
		else
		{
			NewAchievementInfoInternal(nIdAchievement);
		}
	}
	
	private static void NewAchievementInfoInternal(int nIdAchievement)
	{
		
		startTime = ApplicationData.getAppTime();
		
		// Ids of 100 or more still restart the timer and hold the slot for 2000 ms, but they play
		// no sound and keep the previous text.
		if (nIdAchievement < 100)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eAchievement, false);
			text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_" + nIdAchievement);

			textFieldHeader.setFontSize(36.0f);
			textFieldHeader.setText(text);
		}
	}
	
	private static void Render(long tInter)
	{
		float fAlpha = 1.0f;
		
		if (tInter <= 300)
		{
			fAlpha = ((float)tInter / 300.0f);
		}
		else if (tInter <= 2500)
		{
			fAlpha = 1.0f;
		}
		else if (tInter <= 2800)
		{
			fAlpha = 1.0f - ((float)(tInter - 2500) / 300.0f);
		}
		else
		{
			fAlpha = 0.0f;
		}

		// Only the fully opaque phase draws, so nothing shows during the 300 ms fade-in. The text
		// alpha is then 0.75 * 255, truncated to 191.
		if (fAlpha == 1.0f)
		{
			//Render background
			Graphic2D.DrawRegion(
					backTexture,
					CGEngineRenderer.m_fScreenOffsetX + (m_xpos * CGEngine.m_fEngineScale),
					CGEngineRenderer.m_fScreenOffsetY + (m_ypos * CGEngine.m_fEngineScale),
					0, 0,
					CGEngineRenderer.m_fScreenOffsetX + ((m_xpos + m_width) * CGEngine.m_fEngineScale),
					CGEngineRenderer.m_fScreenOffsetY + ((m_ypos + m_height) * CGEngine.m_fEngineScale), 1.0f, 1.0f);
			
			//Render text
			textFieldHeader.draw(255, 255, 255, (int)(0.75f * fAlpha * 255.0f));
		}
	}
}
