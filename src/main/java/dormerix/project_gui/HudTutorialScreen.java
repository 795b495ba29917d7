/*
 * Shows one tutorial overlay on top of the HUD, with at most one instance at a time held in a
 * static field. ShowTutorial creates it with the current screen as parent. HideTutorial marks it
 * for closing and drops the reference. TapToContinue does both steps only for tutorial types that
 * need a tap. Each frame, onUpdate rebuilds the visibility, position and translated text of the
 * tutorial image, text and background from CGTutorial's current type. The tap-to-continue label is
 * shown whenever the flag is set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGTutorial;
import dormerix.system.Options;

public class HudTutorialScreen extends UIScreen
{

	public static final int ID_STATIC_TUTORIAL = 501;
	public static final int ID_STATIC_TAP_CONTINUE = 502;
	public static final int ID_IMAGE_TUTORIAL = 500;
	protected static final int ID_IMAGE_TUTORIAL_BG = 490;
	/**
	 * Set by some tutorial types and never cleared on this instance, so once set it stays set
	 * until the overlay is hidden and a new one is built.
	 */
	private boolean m_bTapToContinue = false;

	// Implementacja singleton
	private static HudTutorialScreen instance;



	/**
	 * Private so that instances come only from ShowTutorial. The parent stays drawn, so the HUD
	 * remains visible under the overlay.
	 */
	private HudTutorialScreen()
	{
		super();

		this.m_nModalScreen = 0;
		this.bDrawParent = true;

		SetAlignment(3);

		loadFromFile("/hud_tutorial_view.lrs");

		instance=this; // Singleton

		((UIStaticText) findByID(ID_STATIC_TAP_CONTINUE)).setAlignment(3);
		((UIStaticText) findByID(ID_STATIC_TAP_CONTINUE)).setFontSize(50);
		((UIStaticText) findByID(ID_STATIC_TAP_CONTINUE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TAP_TO_CONTINUE"));
		((UIStaticText) findByID(ID_STATIC_TAP_CONTINUE)).setVisible(false);

		((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setAlignment(18);
		((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setFontSize(30);
	}

	public void onUpdate(int timeDelta)
	{
		super.onUpdate(timeDelta);

		// Positions are reset on every frame, and some tutorial types move the elements after
		// that. Any position set by a type holds only while that type is current.
		if (CGTutorial.m_bIsTutorial)
		{
			findByID(ID_IMAGE_TUTORIAL).setVisible( true);
			findByID(ID_STATIC_TUTORIAL).setVisible( true);
			findByID(ID_IMAGE_TUTORIAL_BG).setVisible( true);

			((UIImage) findByID(ID_IMAGE_TUTORIAL)).m_bReadAnim = false;
			((UIStaticText) findByID(ID_STATIC_TUTORIAL)).m_bReadAnim = false;
			((UIImage) findByID(ID_IMAGE_TUTORIAL)).top=0;
			((UIStaticText) findByID(ID_STATIC_TUTORIAL)).top=58;
			
			if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_ReachTheScore1)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL1_INFO1"));
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_ReachTheScore2)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL1_INFO2"));
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_ReachTheScore3)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.replaceString(Options.languageID, "TID_TUTORIAL1_INFO3", "/v1", "" + CGBoard.m_nScoreNeeded));
				// The needed score is put in place of /v1 in the translated string.
				m_bTapToContinue = true;
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_SpecialJelly1)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL2_INFO1"));
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_SpecialJelly2)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL2_INFO2"));
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_SpecialJelly3)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.replaceString(Options.languageID, "TID_TUTORIAL1_INFO3", "/v1", "" + CGBoard.m_nScoreNeeded));
				m_bTapToContinue = true;
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_MaxMoves)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL3_INFO1"));
				((UIImage) findByID(ID_IMAGE_TUTORIAL)).m_bReadAnim = false;
				((UIImage) findByID(ID_IMAGE_TUTORIAL_BG)).m_bReadAnim = false;
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).m_bReadAnim = false;
				((UIImage) findByID(ID_IMAGE_TUTORIAL)).top=195;
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).top=253;
				((UIImage) findByID(ID_IMAGE_TUTORIAL_BG)).top=-340;
				((UIImage) findByID(ID_IMAGE_TUTORIAL_BG)).left=0;
				m_bTapToContinue = true;
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_GreySlimes)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL4_INFO1"));
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_CapturedItem)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL6_INFO1"));				
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_AllDiamondsDown)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL7_INFO1"));
				m_bTapToContinue = true;				
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_PrepareRecipe)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL8_INFO1"));				
				m_bTapToContinue = true;				
			}
			else if (CGTutorial.m_nTutorialType == CGTutorial.m_nTutorial_DigDown)
			{
				((UIStaticText) findByID(ID_STATIC_TUTORIAL)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL9_INFO1"));
				// This shift applies only for language 0, and it is not undone here if the type
				// later changes on the same instance.
				if (Options.languageID == 0)
				{
					((UIStaticText) findByID(ID_STATIC_TUTORIAL)).left = -120;
				}
				m_bTapToContinue = true;				
			}
		}
		else
		{
			findByID(ID_IMAGE_TUTORIAL).setVisible( false);
			findByID(ID_STATIC_TUTORIAL).setVisible( false);
			findByID(ID_IMAGE_TUTORIAL_BG).setVisible( false);
		}
		findByID(ID_STATIC_TAP_CONTINUE).setVisible(m_bTapToContinue);
	}


	// Pokaz ekran pomocniczy
	public static void ShowTutorial()
	{
		// If an overlay already exists, this does nothing, so HudScreen can call it every frame.
		if (instance==null)
		{
			HudTutorialScreen f = new HudTutorialScreen(); 
			f.setParent(UIScreen.GetCurrentScreen());
			UIScreen.SetCurrentScreen(f);
		}
	}



	// Ukryj ekran pomocniczy
	public static void HideTutorial()
	{
		// Clearing the static reference is what lets IsVisible report false and ShowTutorial build
		// a new overlay.
		if (instance!=null)
		{     
			UIScreen.SetNextScreen(null);
			instance.readyForClose = true;
			instance=null;
		}
	}

	// Czy jest widoczny   
	public static boolean IsVisible()
	{
		return (instance != null);
	}





	public boolean onTouchUpAction(int action)
	{
		return false;
	}

	/**
	 * Back does nothing while the tutorial is shown, so the player cannot leave it that way.
	 */
	public void onBack()
	{
	}

	public static void TapToContinue()
	{
		// Types that do not set the flag ignore taps, and the overlay stays open.
		if (IsVisible() && instance.m_bTapToContinue)
		{
			CGTutorial.Reset();
			HideTutorial();
		}
	}
}
