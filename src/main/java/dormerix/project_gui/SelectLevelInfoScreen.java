/*
 * Builds a modal info popup for the current story level from a layout resource. It fills in the
 * mode icon, the description, the move count, the level number, the earned stars and the best
 * score, all read from CGLevelInfo and CGUserCareer at index CGEngine.m_nCurrentStoryLevel. Each
 * frame it draws and updates the shared MenuBarScreen bar along with its own widgets. Play goes to
 * BoostQuestionScreen when boosts exist and one is affordable; otherwise it clears the boost
 * selection and goes to LoadingScreen. Back plays the same sound and sets no next screen, and both
 * paths set readyForClose.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelInfo;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectLevelInfoScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 61;
	protected static final int ID_BUTTON_PLAY = 62;
	private static final int ID_STATIC_PLAY = 63;

	private static final int ID_IMAGE_LEVEL_TYPE = 14;
	private static final int ID_STATIC_LEVEL_INFO = 15;
	private static final int ID_STATIC_STAR_TARGET = 400;
	private static final int ID_STATIC_LEVEL_NUM = 401;
	private static final int ID_STATIC_HIGHSCORE = 450;
	private static final int ID_STATIC_HIGHSCORE_VALUE = 451;
	/**
	 * Base ID for the star images; only offsets 3 to 5 (IDs 103, 104 and 105) are used below.
	 */
	private static final int ID_IMAGE_STARS = 100;

	
	public SelectLevelInfoScreen()
	{
		// The layout must contain every ID looked up below, because each findByID result is cast
		// and dereferenced without a check.
		loadFromFile("/select_boost_view_2.lrs");

		bDrawParent = true;
		m_nModalScreen = 1;

		((UIImage)findByID(1)).SetAlpha(0.9f);
		((UIButton)findByID(ID_BUTTON_BACK)).SetChangeSizeOnSelect(1.1f);
		((UIButton)findByID(ID_BUTTON_PLAY)).SetChangeSizeOnSelect(1.1f);

		((UIStaticText)findByID(ID_STATIC_LEVEL_INFO)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_LEVEL_INFO)).setAlignment(6);
		
		((UIStaticText)findByID(ID_STATIC_PLAY)).setFontSize(55);
		((UIStaticText)findByID(ID_STATIC_PLAY)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_PLAY)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_PLAY"));

		
		String s = "";
		
		// All three values come from the same level entry, so m_nCurrentStoryLevel must be a valid
		// index into CGLevelInfo.data.
		int nType = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nBoardType, nMoves = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nMaxMoves, nScoreNeeded = CGLevelInfo.data.get(CGEngine.m_nCurrentStoryLevel).m_nScoreNeeded;
		
		// Built even when nMoves is 0, but only appended to the description when nMoves is
		// positive.
		String moves = ApplicationData.lp.replaceString(Options.languageID,"TID_LEVEL_MOVES","/v1",""+nMoves);
		
		// board type selects the mode icon and its description
		if(nType == 6)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_1.png"));
			
			// Only this mode substitutes a value into its text, replacing /v1 with the required
			// score. A board type not listed here leaves the icon as loaded and s empty, so the
			// moves text alone is shown.
			s = ApplicationData.lp.replaceString(Options.languageID,"TID_BOARD_MODE_1","/v1", ""+nScoreNeeded);
			
		}
		else if(nType == 3)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_4.png"));
			
			s = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BOARD_MODE_2");
		}
		else if(nType == 5)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_2.png"));
			
			s = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BOARD_MODE_3");
		}
		else if(nType == 4)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_3.png"));
			
			s = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BOARD_MODE_4");
		}
		else if(nType == 7)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_6.png"));
			
			s = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BOARD_MODE_5");
		}
		else if(nType == 8)
		{
			((UIImage)findByID(ID_IMAGE_LEVEL_TYPE)).setTexture(TextureManager.CreateFilteredTexture("/menu/game_mode_5.png"));
			
			s = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BOARD_MODE_6");
		}
		
		s+=nMoves>0?("\u00FF"+moves):""; 
		
		((UIStaticText)findByID(ID_STATIC_LEVEL_INFO)).setText(s);

		((UIStaticText)findByID(ID_STATIC_LEVEL_NUM)).setFontSize(30);
		((UIStaticText)findByID(ID_STATIC_LEVEL_NUM)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_LEVEL_NUM)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_LEVEL")+ApplicationData.defaultFont.encodeDynamicString(" "+(CGEngine.m_nCurrentStoryLevel+1)));
		((UIStaticText)findByID(ID_STATIC_LEVEL_NUM)).SetColor(245, 186, 6, 255);

		((UIStaticText)findByID(ID_STATIC_STAR_TARGET)).setFontSize(30);
		((UIStaticText)findByID(ID_STATIC_STAR_TARGET)).setAlignment(6);
		
		// Hides all three star images first, so that only the earned ones are shown again below.
		for(int i=0;i<3;i++)
		{
			((UIImage)findByID(ID_IMAGE_STARS+i+3)).setVisible(false);
		}
		// The stored count decides how many stars appear. For example, 2 shows IDs 103 and 104 and
		// leaves 105 hidden.
		int nStarPoints = CGUserCareer.m_arrBestPuzzleLevelScore[CGEngine.m_nCurrentStoryLevel];

		if(nStarPoints > 0)
			((UIImage)findByID(ID_IMAGE_STARS+3)).setVisible(true);
		if(nStarPoints > 1)
			((UIImage)findByID(ID_IMAGE_STARS+4)).setVisible(true);
		if(nStarPoints > 2)
			((UIImage)findByID(ID_IMAGE_STARS+5)).setVisible(true);
		
		// When the best score is not positive, the star target, the highscore label and the
		// highscore value are hidden instead of being filled in.
		if(CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel] > 0)
		{
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setAlignment(3);
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setFontSize(30);
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BEAT_YOUR_BEST"));
			
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setAlignment(3);
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setFontSize(55);
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_arrLevelBestScore[CGEngine.m_nCurrentStoryLevel]));
			((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).SetColor(245, 186, 6, 255);
		}
		else
		{
			findByID(ID_STATIC_STAR_TARGET).setVisible(false);
			findByID(ID_STATIC_HIGHSCORE).setVisible(false);
			findByID(ID_STATIC_HIGHSCORE_VALUE).setVisible(false);
		}
	}

	@Override
	public void drawForeground()
	{
		super.drawForeground();
		
		// Painted after the screen's own widgets, so the menu bar sits on top of them.
		MenuBarScreen.bar.paint();		
	}
	
	@Override
	public void drawBackground()
	{
		// Fills the whole screen with one colour instead of drawing a layout background.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onUpdate(int nDelta)
	{
		super.onUpdate(nDelta);
		// The menu bar is updated here because this screen drives it while it is showing.
		MenuBarScreen.bar.onUpdate(nDelta);
	}

	@Override
	public boolean onTouchUpAction(int selectedID)
	{
		if(selectedID == ID_BUTTON_BACK)
		{
			onBack();
			return true;
		}
		
		if(selectedID == ID_BUTTON_PLAY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// The question screen appears only if at least one boost is available and the money
			// covers at least one of the first three prices. For example, prices 100, 250 and 500
			// with 120 money lead to BoostQuestionScreen.
			if(CGUserCareer.GetBoostsAvailable() > 0 && (CGUserCareer.m_arrBoostPrice[0] <= CGUserCareer.m_nMoney || CGUserCareer.m_arrBoostPrice[1] <= CGUserCareer.m_nMoney || CGUserCareer.m_arrBoostPrice[2] <= CGUserCareer.m_nMoney))
				SetNextScreen(new BoostQuestionScreen());
			else
			{
				// Resets every selected-boost slot to -1 before loading, so the level starts
				// without an earlier choice carried over.
				for(int i=0;i<CGEngine.m_nSelectedBoosts.length;i++)
					CGEngine.m_nSelectedBoosts[i] = -1;
				
				SetNextScreen(new LoadingScreen());				
			}
				
			// The newly chosen screen gets this screen as its parent before this one is marked
			// ready to close.
			GetNextScreen().setParent(this);
			readyForClose = true;
			
			return true;	
		}
		
		return false;
	}
	
	@Override
	public void onBack()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
		// Leaves no next screen, unlike the play path, so closing does not open a new screen from
		// here.
		SetNextScreen(null);
		readyForClose = true;
	}
}
