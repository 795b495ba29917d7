/*
 * Draws the in-level heads-up display and refreshes it from the engine's static state every frame.
 * The constructor picks a layout branch by board mode: recipe slots for mode 7, a percentage
 * progress ring otherwise. It also hides the move counter when there is no move limit. onUpdate
 * rebuilds the moves and score text, eases three star fills and the progress ring toward their
 * targets, and spawns a bonus animation during splash time. The pause button and back open a pause
 * screen over this one. The music and sound checkboxes write straight into Options.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGJewel;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGTutorial;
import dormerix.system.Options;

public class HudScreen extends UIScreen
{
	private static final int ID_IMAGE_MOVES_BACKGROUND = 3;
	private static final int ID_STATIC_PROGRESS = 250;
	private static final int ID_STATIC_MOVES = 201;
	private static final int ID_STATIC_SCORE = 202;

	private static final int ID_BUTTON_PAUSE = 100;
	private static final int ID_IMAGE_STARS = 300;

	private static final int ID_IMAGE_PROGRESS_BACKGROUND = 20;
	private static final int ID_IMAGE_PROGRESS = 21;

	private static final int ID_IMAGE_RECIPE = 400;
	private static final int ID_IMAGE_RECIPE_TEXTBG = 405;

	private static final int ID_STATIC_RECIPE = 410;

	private static final int ID_CHECK_MUSIC = 101;
	private static final int ID_CHECK_SOUND = 102;

	/**
	 * Five filtered textures are loaded here from mode_ico_1 to mode_ico_5 in the constructor.
	 */
	private CGTexture[] modeTexture = new CGTexture[5];

	/**
	 * Targets are the exact fill of each star, from 0 to 1, for the current score; progress eases
	 * toward them each frame and drives the star images' padding.
	 */
	private float[] m_arrStarsTarget = new float[3];
	private float[] m_arrStarsProgress = new float[3];

	private float m_fProgress = 0;

	private UIStaticText st_moves, st_score;
	private UIImage imageProgress;
	private UIStaticText textProgress;

	/**
	 * Only cleared for recipe mode, where paint skips the progress ring and its text.
	 */
	private boolean isProgressDrawable;

	// animacja bonusu w czasie splash time
	private CGDynamicObj dynamicBonus = null;

	/**
	 * Picks the bonus animation file for Options.languageID; any ID outside 1 to 7 falls back to
	 * the English file.
	 */
	String getDynamicBonusName()
	{
		switch (Options.languageID)
		{
			case 1: //nie
				return "bonus_de.do";
			case 2: //esp
				return "bonus_es.do";
			case 3: //wlo
				return "bonus_it.do";
			case 4: //fra
				return "bonus_fr.do";
			case 5: //por
				return "bonus_pt.do";
			case 6: //bra
				return "bonus_br.do";
			case 7: //rus
				return "bonus_ru.do";
			default: //ang
				return "bonus_en.do";
		}

	}

	public HudScreen()
	{
		super();

		m_nModalScreen = 0;

		isProgressDrawable = true;

		SetAlignment(3);

		loadFromFile("/hud_view.lrs");

		st_moves = (UIStaticText) findByID(ID_STATIC_MOVES);
		st_moves.setAlignment(3);
		st_moves.SetFontID(1);
		st_moves.setFontSize(50);

		st_score = (UIStaticText) findByID(ID_STATIC_SCORE);
		st_score.setAlignment(10);
		st_score.setFontSize(30);		

		SetTransition(eTransitionType_Black, eTransitionType_Black, 500);

		// All four recipe slots, each an image, a text background and a count, start hidden;
		// recipe mode shows only the slots it fills.
		for(int i =0; i < 4; ++i)
		{
			findByID(ID_IMAGE_RECIPE + i).setVisible(false);
			findByID(ID_IMAGE_RECIPE_TEXTBG + i).setVisible(false);
			findByID(ID_STATIC_RECIPE + i).setVisible(false);
		}	

		m_arrStarsProgress[0] = 0;
		m_arrStarsProgress[1] = 0;
		m_arrStarsProgress[2] = 0;

		m_arrStarsTarget[0] = 0;
		m_arrStarsTarget[1] = 0;
		m_arrStarsTarget[2] = 0;

		((UIImage) findByID(ID_IMAGE_STARS)).setPadding(0, 1, 0, 0);
		((UIImage) findByID(ID_IMAGE_STARS + 1)).setPadding(0, 1, 0, 0);
		((UIImage) findByID(ID_IMAGE_STARS + 2)).setPadding(0, 1, 0, 0);

		for(int i = 0; i < 5; ++i)
		{
			modeTexture[i] = TextureManager.CreateFilteredTexture("/menu/mode_ico_" + (i + 1) + ".png");
		}

		if(CGBoard.m_nBoardMode == 7)
		{
			isProgressDrawable = false;

			findByID(ID_IMAGE_PROGRESS_BACKGROUND).setVisible( false);
			findByID(ID_STATIC_PROGRESS ).setVisible( false);

			int recipeIndex = 0;

			// Each of the seven recipe colours with a positive target takes the next slot. An
			// eighth pass is never made, and any colour after the fourth reuses slot 3.
			for(int i=  0; i< 7; ++i)
			{
				if(CGBoard.m_arrRecipeColorDest[i] > 0)
				{
					if(recipeIndex > 3)
						recipeIndex = 3;

					UIImage image = (UIImage) findByID(ID_IMAGE_RECIPE + recipeIndex);

					UIStaticText text = (UIStaticText) findByID(ID_STATIC_RECIPE + recipeIndex);
										
					// Jewel texture numbers are one-based, so colour 0 maps to jewel_1_1.png.
					image.setTexture(TextureManager.CreateFilteredTexture("/gameplay/jewel/jewel_" + (CGJewel.GetColorForType(i) + 1) + "_1.png"));

					text.setAlignment(3);
					text.setFontSize(30);

					image.setVisible( true);
					text.setVisible(true);

					findByID(ID_IMAGE_RECIPE_TEXTBG + recipeIndex).setVisible(true);
					recipeIndex++;
				}
			}
		}
		else
		{
			findByID(ID_IMAGE_PROGRESS_BACKGROUND).setVisible( true);
			findByID(ID_STATIC_PROGRESS ).setVisible( true);
		}
		// Without a move limit, the move count and its background are hidden, though onUpdate
		// still writes the text.
		if(!CGEngine.m_bMaxLevelMovesActive)
		{
			findByID(ID_STATIC_MOVES).setVisible(false);
			findByID(ID_IMAGE_MOVES_BACKGROUND).setVisible(false);
		}

		textProgress = (UIStaticText) findByID(ID_STATIC_PROGRESS);
		textProgress.setAlignment(3);
		textProgress.setFontSize(45);

		imageProgress = (UIImage) findByID(ID_IMAGE_PROGRESS);
		imageProgress.setVisible(false);

		// The checkboxes are inverted: checked means muted, and onTouchDownAction reads them the
		// same way.
		if(Options.MusicOnOff)
			findByID(ID_CHECK_MUSIC).setCheck( false);
		else
			findByID(ID_CHECK_MUSIC).setCheck( true);

		if(Options.SoundOnOff)
			findByID(ID_CHECK_SOUND).setCheck( false);
		else
			findByID(ID_CHECK_SOUND).setCheck( true);
	}

	public void onUpdate(int deltaTime)
	{
		super.onUpdate(deltaTime);

		// Reopens the tutorial overlay on any frame where a tutorial is active but the overlay is
		// gone.
		if (CGTutorial.m_bIsTutorial && !HudTutorialScreen.IsVisible())
		{
			HudTutorialScreen.ShowTutorial();
		}

		String movesString;

		// With a move limit the display counts down: a limit of 20 after 5 moves shows 15. Without
		// one it shows moves made. During splash time it shows the board's splash moves instead.
		if(!CGEngine.m_bSplashTime)
			movesString = "" + (CGEngine.m_bMaxLevelMovesActive ? CGEngine.m_nMaxArcadeLevelMoves - CGBoard.m_nMovesCounter : CGBoard.m_nMovesCounter);
		else
		{
			movesString = "" + (CGEngine.m_bMaxLevelMovesActive ? CGEngine.m_Board.m_nSplashTimeMoves : CGBoard.m_nMovesCounter);

			// The null check spawns the bonus animation at most once per screen. It is skipped if
			// the screen is closing or there is nothing to award.
			if(dynamicBonus == null  && !readyForClose && (CGBoard.specialJewelNumber > 0 || CGEngine.m_Board.m_nSplashTimeMoves > 0))
			{
				// Centre of the screen in engine units, corrected for the renderer's horizontal
				// offset: a width of 800, scale 1 and offset 40 give 400 - 40 = 360.
				float dynPosX = ApplicationData.screenWidth / (2.0f * CGEngine.m_fEngineScale) - CGEngineRenderer.m_fScreenOffsetX / CGEngine.m_fEngineScale;
				float dynPosY = ApplicationData.screenHeight / (2.0f * CGEngine.m_fEngineScale);

				dynamicBonus = CGDynamicObj.AddToCurrentDynamics(getDynamicBonusName(), dynPosX, dynPosY, 0, 1);
				CGSoundSystem.Play(CGSoundSystemEnums.eBonusTime, false);
			}
		}
		st_moves.setText(ApplicationData.hudFont.encodeDynamicString("" + movesString));
		st_score.setText(ApplicationData.defaultFont.encodeDynamicString("" + CGLevelStats.m_ScoreString));

		// Everything below reads the board's targets, so the star and progress update stops here
		// when no board exists.
		if(CGEngine.m_Board == null)
			return;

		// Stars fill one after another. With thresholds 1000, 3000 and 6000, a score of 2000 gives
		// (2000 - 1000) / (3000 - 1000) = 0.5, so the targets are 1, 0.5 and 0.
		if(CGLevelStats.m_nScore <= CGBoard.m_nScoreFor1Star)
		{
			m_arrStarsTarget[0] = (float) (CGLevelStats.m_nScore) / (float) (CGBoard.m_nScoreFor1Star);
			m_arrStarsTarget[1] = 0.0f;
			m_arrStarsTarget[2] = 0.0f;
		}
		else if(CGLevelStats.m_nScore <= CGBoard.m_nScoreFor2Stars)
		{
			float scale = (float) (CGLevelStats.m_nScore - CGBoard.m_nScoreFor1Star) / (float) (CGBoard.m_nScoreFor2Stars - CGBoard.m_nScoreFor1Star);
			m_arrStarsTarget[0] = 1.0f;
			m_arrStarsTarget[1] = scale;
			m_arrStarsTarget[2] = 0.0f;
		}
		else if(CGLevelStats.m_nScore <= CGBoard.m_nScoreFor3Stars)
		{
			float scale = (float) (CGLevelStats.m_nScore - CGBoard.m_nScoreFor2Stars) / (float) (CGBoard.m_nScoreFor3Stars - CGBoard.m_nScoreFor2Stars);
			m_arrStarsTarget[0] = 1.0f;
			m_arrStarsTarget[1] = 1.0f;
			m_arrStarsTarget[2] = scale;
		}
		else
		{
			m_arrStarsTarget[0] = 1.0f;
			m_arrStarsTarget[1] = 1.0f;
			m_arrStarsTarget[2] = 1.0f;
		}

		// The easing factor scales with frame time: a 16 ms frame gives 0.0112, so longer frames
		// move the stars and ring further per update.
		float factor = 0.7f * 0.001f * deltaTime;
		m_arrStarsProgress[0] = MathExt.Lerp(m_arrStarsProgress[0], m_arrStarsTarget[0], factor);
		m_arrStarsProgress[1] = MathExt.Lerp(m_arrStarsProgress[1], m_arrStarsTarget[1], factor);
		m_arrStarsProgress[2] = MathExt.Lerp(m_arrStarsProgress[2], m_arrStarsTarget[2], factor);

		((UIImage) findByID(ID_IMAGE_STARS)).setPadding(0, 1 - m_arrStarsProgress[0], 0, 0);
		((UIImage) findByID(ID_IMAGE_STARS + 1)).setPadding(0, 1 - m_arrStarsProgress[1], 0, 0);
		((UIImage) findByID(ID_IMAGE_STARS + 2)).setPadding(0, 1 - m_arrStarsProgress[2], 0, 0);

		if(CGBoard.m_nBoardMode == 7)
		{
			int recipeIndex = 0;

			for(int i=  0; i< 7; ++i)
			{
				if(CGBoard.m_arrRecipeColorDest[i] > 0)
				{
					if(recipeIndex > 3)
						recipeIndex = 3;
					
					// Slots are assigned in the same order and with the same clamp as in the
					// constructor, so each count lands next to its jewel image.
					UIStaticText text = (UIStaticText) findByID(ID_STATIC_RECIPE + recipeIndex);
																
					// Shows what is still needed, never below 0: a target of 10 with 12 collected
					// shows 0.
					int sub = CGBoard.m_arrRecipeColorDest[i] - CGBoard.m_arrRecipeColorCounter[i];															
					text.setText(ApplicationData.defaultFont.encodeDynamicString(""+ (sub > 0 ? sub : 0)));
					recipeIndex++;
				}
			}
		}
		else
		{
			// Float division: 30 of 40 tasks gives 0.75. A positive counter over a zero target
			// gives Infinity, which the clamp turns into 1.
			float dest = (float) CGBoard.m_nTaskCounter / (float) CGBoard.m_nTaskDest;
			if (dest > 1) dest = 1;

			m_fProgress = MathExt.Lerp(m_fProgress, dest, factor);
			// The eased value is rounded to the nearest whole percent, so 0.746 shows as 75%.
			textProgress.setText(ApplicationData.defaultFont.encodeDynamicString(((int) (m_fProgress * 100 + 0.5f)) + "%"));
		}
	}

	public boolean onTouchDownAction(int action)
	{
		// These react on touch down and return true so the touch is taken as handled.
		if (action == ID_CHECK_MUSIC)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if(findByID(ID_CHECK_MUSIC).getCheck() )
			{
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			}
			else
			{
				Options.MusicOnOff = true;
				ApplicationData.PlayMusicInGame();
			}
			return true;
		}
		else if(action == ID_CHECK_SOUND)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			Options.SoundOnOff = !findByID(ID_CHECK_SOUND).getCheck() ;
			return true;
		}
		return false;
	}

	public boolean onTouchUpAction(int action)
	{
		if (action == ID_BUTTON_PAUSE)
		{
			onBack();
			return true;
		}
		return false;
	}

	public void onBack()
	{
		// The bonus animation is removed first, so pressing pause during splash time clears it
		// even though no pause screen opens then.
		if(dynamicBonus != null)
		{
			CGDynamicObj.RemoveFromCurrentDynamics(dynamicBonus, (char)0);
			dynamicBonus = null;
		}
		
		// Pausing is refused during splash time and tutorials. Otherwise selection is cleared and
		// a shuffle check runs before the pause screen is made current at once with this HUD as
		// its parent, rather than waiting in the next-screen slot.
		if(!CGEngine.m_bSplashTime && !CGTutorial.m_bIsTutorial)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.m_Board.ResetSelectList();
			CGEngine.m_Board.checkShuffle();
			CGEngine.m_bPause = true;
			UIScreen.SetNextScreen(new LevelPauseScreen());
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
			UIScreen.SetNextScreen(null);
			readyForClose = true;
		}
	}

	/**
	 * The progress ring is drawn after the layout so it sits on top, with its rotated area set by
	 * the eased progress.
	 */
	public void paint()
	{
		super.paint();

		if(imageProgress != null && isProgressDrawable)
		{
			imageProgress.drawInRotatedArea(m_fProgress);
			textProgress.draw();
		}
	}
}
