package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

import java.util.Vector;

/**
 * The playing field. The player drags a chain through same-coloured 8-neighbours; a chain of 3 or
 * more is destroyed and scored, the jellies above fall and new ones drop in from the top. A chain
 * of 5 or more leaves a special jelly on its last cell, whose effect fires when it is destroyed.
 * The level's goal (m_nBoardMode, CGLevelInfo numbering) is counted here, and CGEngine.EventWin is
 * called once it is met; CGEngine decides the loss.
 *
 * Positions are board-local (the board starts at m_fStartX, m_fStartY in the 480x800 engine
 * space), and a jelly's m_fX/m_fY is the centre of its cell.
 *
 * Level file (mission keys besides BoardType, ScoreNeeded, ScoreFor1Star, ScoreFor2Stars,
 * ScoreFor3Stars and MaxMoves): Colors = number of jelly colours; Layout = optional opening, one
 * char per cell row by row from the top, '0'..'6' a fixed colour, anything else random; JarHits =
 * hits each jar needs; Diamonds = diamonds to bring down; Recipe0..Recipe6 = jellies of that type
 * to collect. Items are objects on layers 1 (slime), 2 (jar), 3 (diamond) and 4 (stone), found at
 * the engine-space centre of their cell.
 */
public class CGBoard
{
	public static final int BOARD_MAX_WIDTH = 7;
	public static final int BOARD_MAX_HEIGHT = 8;
	/**
	 * The board counts as settled once it has been ready for longer than this (ms).
	 */
	public static final int TOPUP_DELAY = 300;

	public static float m_fSize = 64.0f;
	public static float m_fStartX = 16.0f;
	public static float m_fStartY = 176.0f;

	public static String m_szLastLoadingFileName = "puzzle_level_1.lrs";

	public static int m_nBoardMode;
	public static int m_nScoreNeeded;
	public static int m_nScoreFor1Star;
	public static int m_nScoreFor2Stars;
	public static int m_nScoreFor3Stars;
	public static int m_nMovesCounter;
	public static int m_nTaskCounter;
	public static int m_nTaskDest = 1;
	public static int[] m_arrRecipeColorDest = new int[7];
	public static int[] m_arrRecipeColorCounter = new int[7];
	/**
	 * Specials still to fire in the bonus phase.
	 */
	public static int specialJewelNumber;
	/**
	 * Bomb reach in cells: 1 clears 3x3.
	 */
	public static int rangeOfBombJewel = 1;

	/**
	 * Board-wide rotation in radians; nothing turns the board at present.
	 */
	public static float m_fCurrentRotateAngle;
	public static float m_fCurrentRotateCenterX;
	public static float m_fCurrentRotateCenterY;

	public static CGTexture[] frameTextures;
	public static CGTexture[][] selectTexture;
	public static CGTexture[] m_arrSelectTexture;

	private static final int LAYER_SLIME = 1;
	private static final int LAYER_JAR = 2;
	private static final int LAYER_DIAMOND = 3;
	private static final int LAYER_STONE = 4;

	/**
	 * Points per destroyed jelly (shown with score_10.do).
	 */
	private static final int JELLY_SCORE = 10;
	/**
	 * The special (m_nSpecial: 1 bomb, 2 destroyer, 3 star, 4 color, 5 random) that chains of 5,
	 * 6, 7, 8 and 9+ leave; a locked one gives way to the best unlocked one before it.
	 */
	private static final int[] SPECIAL_FOR_LENGTH = {2, 3, 1, 4, 5};
	private static final String[] SPECIAL_EFFECT = {null, "special_bomb.do", "special_destroyer.do", "special_star.do", "pup_color.do", "pup_random.do"};
	/**
	 * RenderSelect direction to the next cell, indexed by (dx + 1) * 3 + dy + 1.
	 */
	private static final int[] SELECT_DIR = {8, 7, 6, 1, 0, 5, 2, 3, 4};

	public CGJewel[][] m_Board;
	public int m_nTopUpTime;
	public boolean m_bSplashTime;
	public int m_nSplashTimeMoves;

	private int m_nColors;
	private int m_nDiamondsCollected;
	private int m_nSplashTime;
	private int m_nSplashStepTime;
	private boolean[][] m_arrSlime = new boolean[BOARD_MAX_WIDTH][BOARD_MAX_HEIGHT];
	private boolean[][] m_arrPreview = new boolean[BOARD_MAX_WIDTH][BOARD_MAX_HEIGHT];
	private Vector<SelectPoint> m_SelectList = new Vector<SelectPoint>();
	private Vector<CGJewel> m_FireList = new Vector<CGJewel>();
	private Vector<CGDynamicObj> m_Effects = new Vector<CGDynamicObj>();

	public static void Initialize()
	{
		frameTextures = new CGTexture[2];
		for (int i = 0; i < 2; i++)
		{
			frameTextures[i] = TextureManager.AddTexture("/gameplay/board/frame_" + (i + 1) + ".png");
		}
		// [0] lone cell, [1..4] link up, up-right, right, right-down; 3 frames each
		selectTexture = new CGTexture[5][3];
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				selectTexture[i][j] = TextureManager.AddTexture("/gameplay/board/select_" + i + "_" + (j + 1) + ".png");
			}
		}
		// [d] a row of d + 1 cells, [7 + d] a column of d + 1 cells
		m_arrSelectTexture = new CGTexture[BOARD_MAX_WIDTH + BOARD_MAX_HEIGHT];
		for (int i = 0; i < m_arrSelectTexture.length; i++)
		{
			m_arrSelectTexture[i] = TextureManager.AddTexture("/gameplay/board/line_" + i + ".png");
		}
	}

	/**
	 * Centre of column nCol, board-local.
	 */
	public static float GetBoardX(int nCol)
	{
		return nCol * m_fSize + m_fSize / 2.0f;
	}

	public static float GetBoardY(int nRow)
	{
		return nRow * m_fSize + m_fSize / 2.0f;
	}

	public void Init(WorldMap map)
	{
		CGLevelInfo info = new CGLevelInfo();
		String szType = GetValue(map, "BoardType");
		info.Init(szType == null ? "Normal" : szType, 0, 0, 0, 0, 0);
		m_nBoardMode = info.m_nBoardType;
		m_nScoreNeeded = GetInt(map, "ScoreNeeded", 0);
		m_nScoreFor1Star = GetInt(map, "ScoreFor1Star", 0);
		m_nScoreFor2Stars = GetInt(map, "ScoreFor2Stars", 0);
		m_nScoreFor3Stars = GetInt(map, "ScoreFor3Stars", 0);

		int nMaxMoves = GetInt(map, "MaxMoves", 0);
		if (nMaxMoves > 0)
		{
			CGEngine.m_bMaxLevelMovesActive = true;
			CGEngine.m_nMaxArcadeLevelMoves = nMaxMoves + (CGEngine.isBoostActive(CGEngine.eBoost_3Moves) ? 3 : 0);
		}
		m_nColors = GetInt(map, "Colors", 5) - (CGEngine.isBoostActive(CGEngine.eBoost_OneColorLess) ? 1 : 0);
		rangeOfBombJewel = CGEngine.isBoostActive(CGEngine.eBoost_SuperDiamond) ? 2 : 1;

		m_nMovesCounter = 0;
		m_nTaskCounter = 0;
		specialJewelNumber = 0;
		for (int i = 0; i < 7; i++)
		{
			m_arrRecipeColorDest[i] = GetInt(map, "Recipe" + i, 0);
			m_arrRecipeColorCounter[i] = 0;
		}
		CGJewel.RandColor();

		String szLayout = GetValue(map, "Layout");
		int nJarHits = GetInt(map, "JarHits", 3);
		int nItems = 0, nDiamonds = 0;
		m_Board = new CGJewel[BOARD_MAX_WIDTH][BOARD_MAX_HEIGHT];
		for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
		{
			for (int x = 0; x < BOARD_MAX_WIDTH; x++)
			{
				int n = y * BOARD_MAX_WIDTH + x;
				char c = (szLayout != null && n < szLayout.length()) ? szLayout.charAt(n) : '.';
				int nType = (c >= '0' && c <= '6') ? c - '0' : RandSync.nextInt(m_nColors);
				m_arrSlime[x][y] = HasObject(map, LAYER_SLIME, x, y);
				if (m_arrSlime[x][y])
					nItems++;
				if (HasObject(map, LAYER_STONE, x, y))
				{
					nType = CGJewel.eSpecial_NavyBlue;
					nItems++;
				}
				if (HasObject(map, LAYER_DIAMOND, x, y))
				{
					nType = CGJewel.eSpecial_Special1;
					nDiamonds++;
				}
				// every jelly drops in from above the board
				CGJewel j = new CGJewel();
				j.Init(nType, GetBoardX(x), GetBoardY(y) - BOARD_MAX_HEIGHT * m_fSize);
				j.m_fTargetY = GetBoardY(y);
				if (HasObject(map, LAYER_JAR, x, y))
				{
					j.m_nDestroyCounter = nJarHits;
					nItems++;
				}
				m_Board[x][y] = j;
			}
		}

		if (m_nBoardMode == 5)
			m_nTaskDest = Math.max(GetInt(map, "Diamonds", 0), nDiamonds);
		else
			m_nTaskDest = IsScoreTask() ? m_nScoreNeeded : nItems;

		// the super boost: a bomb with a wider blast is on the board from the start
		if (CGEngine.isBoostActive(CGEngine.eBoost_SuperDiamond))
		{
			CGJewel j;
			do
			{
				j = m_Board[RandSync.nextInt(BOARD_MAX_WIDTH)][RandSync.nextInt(BOARD_MAX_HEIGHT)];
			}
			while (!IsColor(j));
			j.m_nSpecial = 1;
		}
	}

	public void Destroy()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null)
					m_Board[x][y].DestroyDynamic();
			}
		}
		for (CGDynamicObj e : m_Effects)
		{
			CGDynamicObj.RemoveFromCurrentDynamics(e, (char)0);
		}
		m_Effects.clear();
	}

	public void Step(int nTime)
	{
		CGEngineRenderer.m_nSelectTime += nTime;

		boolean bPending = false;
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGJewel j = m_Board[x][y];
				if (j == null)
					continue;
				j.Step(nTime);
				if (j.m_bToDestroy)
				{
					if (j.m_nDestroyDelay > 0)
						bPending = true;
					else
						Pop(x, y);
				}
			}
		}
		if (!bPending)
			Refill();

		if (IsReady())
		{
			// first step of a settled board
			if (m_nTopUpTime == 0)
			{
				checkShuffle();
				CollectDiamonds();
			}
			m_nTopUpTime = IsReady() ? m_nTopUpTime + nTime : 0;
		}
		else
		{
			m_nTopUpTime = 0;
		}

		if (m_bSplashTime)
			StepSplash(nTime);

		for (int i = m_Effects.size() - 1; i >= 0; i--)
		{
			if (m_Effects.get(i).IsStoped())
			{
				CGDynamicObj.RemoveFromCurrentDynamics(m_Effects.get(i), (char)0);
				m_Effects.remove(i);
			}
		}
	}

	public void Render()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGEngineRenderer.RenderBoardShadow(GetBoardX(x), GetBoardY(y));
			}
		}
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGEngineRenderer.RenderBoardFrame(GetBoardX(x), GetBoardY(y), (x + y) % 2);
				if (m_arrSlime[x][y])
					CGEngineRenderer.RenderSlime(GetBoardX(x), GetBoardY(y));
			}
		}
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_arrPreview[x][y])
					CGEngineRenderer.RenderToDestroy(GetBoardX(x), GetBoardY(y));
			}
		}

		int n = m_SelectList.size();
		for (int i = 0; i < n; i++)
		{
			SelectPoint p = m_SelectList.get(i);
			int nDir = 0;
			if (i + 1 < n)
			{
				SelectPoint q = m_SelectList.get(i + 1);
				nDir = SELECT_DIR[(q.x - p.x + 1) * 3 + q.y - p.y + 1];
			}
			CGEngineRenderer.RenderSelect(GetBoardX(p.x), GetBoardY(p.y), nDir);
			if (m_Board[p.x][p.y].m_nSpecial == 2)
			{
				CGEngineRenderer.RenderSelectJewel(GetBoardX(0), GetBoardY(p.y), BOARD_MAX_WIDTH - 1, true);
				CGEngineRenderer.RenderSelectJewel(GetBoardX(p.x), GetBoardY(0), BOARD_MAX_HEIGHT - 1, false);
			}
		}

		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null)
					CGEngineRenderer.RenderJewelShadow(m_Board[x][y]);
			}
		}
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGJewel j = m_Board[x][y];
				if (j == null)
					continue;
				// a jar shows the hits the current chain would give it
				if (j.m_nDestroyCounter > 0)
					j.m_nSelectCounter = CountSelectedAround(x, y);
				j.Render();
			}
		}
	}

	/**
	 * True when every cell holds a jelly at rest and nothing waits to be destroyed.
	 */
	public boolean IsReady()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGJewel j = m_Board[x][y];
				if (j == null || j.m_bToDestroy || !j.IsInBoard())
					return false;
			}
		}
		return true;
	}

	/**
	 * fX, fY are board-local. Starts a chain, adds a same-coloured 8-neighbour of its last cell,
	 * or, on the cell before the last, takes the last one back.
	 */
	public void AddJewelToSelectList(float fX, float fY)
	{
		if (fX < 0 || fY < 0 || !IsReady())
			return;
		int x = (int)(fX / m_fSize);
		int y = (int)(fY / m_fSize);
		CGJewel j = At(x, y);
		if (!IsColor(j) || !j.m_bActive)
			return;

		int n = m_SelectList.size();
		if (n > 0)
		{
			// a drag must reach the inner part of a cell, so a diagonal step does not catch the cells beside it
			if (Math.abs(fX - GetBoardX(x)) > m_fSize * 0.4f || Math.abs(fY - GetBoardY(y)) > m_fSize * 0.4f)
				return;
			SelectPoint last = m_SelectList.get(n - 1);
			if (n > 1 && m_SelectList.get(n - 2).x == x && m_SelectList.get(n - 2).y == y)
			{
				m_Board[last.x][last.y].m_bSelect = false;
				m_SelectList.remove(n - 1);
				UpdatePreview();
				return;
			}
			if (j.m_bSelect || Math.abs(last.x - x) > 1 || Math.abs(last.y - y) > 1 || j.m_nType != m_Board[last.x][last.y].m_nType)
				return;
		}

		SelectPoint p = new SelectPoint();
		p.x = x;
		p.y = y;
		m_SelectList.add(p);
		j.m_bSelect = true;
		UpdatePreview();
		CGSoundSystem.Play(CGSoundSystemEnums.eJellySelect, false);
	}

	/**
	 * Destroys the chain if it is long enough and a move is left, then drops it.
	 */
	public void ExecuteSelect()
	{
		int n = m_SelectList.size();
		// during a guided tutorial step only the whole guided chain counts
		if (n >= 3 && !CGEngine.m_bGameOver
				&& !(CGEngine.m_bMaxLevelMovesActive && m_nMovesCounter >= CGEngine.m_nMaxArcadeLevelMoves)
				&& !(CGTutorial.m_bIsTutorial && n != CountActive()))
		{
			Execute();
		}
		ResetSelectList();
	}

	public void ResetSelectList()
	{
		for (SelectPoint p : m_SelectList)
		{
			m_Board[p.x][p.y].m_bSelect = false;
		}
		m_SelectList.clear();
		UpdatePreview();
	}

	/**
	 * Reshuffles the colour jellies when no chain of 3 can be made.
	 */
	public void checkShuffle()
	{
		if (HasChain())
			return;
		Vector<CGJewel> list = new Vector<CGJewel>();
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (IsColor(m_Board[x][y]))
					list.add(m_Board[x][y]);
			}
		}
		for (int n = 0; n < 100 && !HasChain(); n++)
		{
			for (int i = list.size() - 1; i > 0; i--)
			{
				CGJewel a = list.get(i);
				CGJewel b = list.get(RandSync.nextInt(i + 1));
				int t = a.m_nType;
				a.m_nType = b.m_nType;
				b.m_nType = t;
				t = a.m_nSpecial;
				a.m_nSpecial = b.m_nSpecial;
				b.m_nSpecial = t;
			}
		}
		AddEffect("shuffle.do", BOARD_MAX_WIDTH / 2, BOARD_MAX_HEIGHT / 2);
	}

	public void SetJewelActive(boolean bActive)
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null)
					m_Board[x][y].m_bActive = bActive;
			}
		}
	}

	public void SetJewelActive(boolean bActive, int x, int y)
	{
		CGJewel j = At(x, y);
		if (j != null)
			j.m_bActive = bActive;
	}

	/**
	 * The bonus after a win: each move left scores POINTS_FOR_JEWEL_DESTROYED_ARCADE, then the
	 * specials left on the board fire; m_bSplashTime clears when that is done and nTime has passed.
	 */
	public void StartSplashTime(int nTime)
	{
		ResetSelectList();
		m_bSplashTime = true;
		m_nSplashTime = nTime;
		m_nSplashStepTime = 0;
		m_nSplashTimeMoves = CGEngine.m_bMaxLevelMovesActive ? Math.max(0, CGEngine.m_nMaxArcadeLevelMoves - m_nMovesCounter) : 0;
		specialJewelNumber = 0;
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null && m_Board[x][y].m_nSpecial > 0)
					specialJewelNumber++;
			}
		}
	}

	public boolean IsSpecialOnBoard()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				CGJewel j = m_Board[x][y];
				if (j != null && j.m_nSpecial > 0 && !j.m_bToDestroy)
					return true;
			}
		}
		return false;
	}

	private void Execute()
	{
		int n = m_SelectList.size();
		for (int i = 0; i < n; i++)
		{
			Mark(m_SelectList.get(i).x, m_SelectList.get(i).y, i * 60, JELLY_SCORE);
		}
		// each chain jelly beside a jar or a stone hits it
		for (SelectPoint p : m_SelectList)
		{
			for (int dx = -1; dx <= 1; dx++)
			{
				for (int dy = -1; dy <= 1; dy++)
				{
					CGJewel j = At(p.x + dx, p.y + dy);
					if (j != null && (j.m_nType == CGJewel.eSpecial_NavyBlue || j.m_nDestroyCounter > 0))
						Mark(p.x + dx, p.y + dy, n * 60, JELLY_SCORE);
				}
			}
		}
		FireAll(n * 60 + 100);

		SelectPoint last = m_SelectList.get(n - 1);
		CGJewel j = m_Board[last.x][last.y];
		int nSpecial = SpecialForLength(n);
		if (nSpecial > 0)
		{
			// the last jelly stays as the new special
			j.m_bToDestroy = false;
			j.m_nSpecial = nSpecial;
			AddEffect("add_special.do", last.x, last.y);
			CGSoundSystem.Play(CGSoundSystemEnums.eSwitch, false);
		}
		GiftScore.NewGifts(m_fStartX + j.m_fX, m_fStartY + j.m_fY, n - 2);
		CGSoundSystem.Play(n >= 5 ? CGSoundSystemEnums.ePop3 : (n == 4 ? CGSoundSystemEnums.ePop2 : CGSoundSystemEnums.ePop1), false);
		if (n >= 5)
			CGAchievements.completeAchievement(CGAchievements.eAchi_5jewelsMatched);

		m_nMovesCounter++;
		CheckGoal();

		if (CGTutorial.m_bIsTutorial)
		{
			switch (CGTutorial.m_nTutorialType)
			{
				case CGTutorial.m_nTutorial_ReachTheScore1:
					CGTutorial.InitTutorial_ReachTheScore2();
					break;
				case CGTutorial.m_nTutorial_ReachTheScore2:
					CGTutorial.InitTutorial_ReachTheScore3();
					break;
				case CGTutorial.m_nTutorial_SpecialJelly1:
					CGTutorial.InitTutorial_SpecialJelly2();
					break;
				case CGTutorial.m_nTutorial_SpecialJelly2:
					CGTutorial.InitTutorial_SpecialJelly3();
					break;
				case CGTutorial.m_nTutorial_GreySlimes:
				case CGTutorial.m_nTutorial_CapturedItem:
					CGTutorial.Reset();
					break;
			}
		}
	}

	/**
	 * Marks the jelly at (x, y) to pop after nDelay ms and counts it for score and goal. A jar
	 * takes one hit instead, a diamond nothing. Specials go to m_FireList.
	 */
	private void Mark(int x, int y, int nDelay, int nScore)
	{
		CGJewel j = At(x, y);
		if (j == null || j.m_bToDestroy || j.m_nType == CGJewel.eSpecial_Special1)
			return;
		if (j.m_nDestroyCounter > 0)
		{
			// the jelly in the jar is free at 0
			if (--j.m_nDestroyCounter == 0)
			{
				m_nTaskCounter++;
				CGSoundSystem.Play(CGSoundSystemEnums.eJarJelly, false);
			}
			return;
		}
		j.m_bToDestroy = true;
		j.m_nDestroyDelay = nDelay;
		j.m_nScore = nScore;
		CGLevelStats.AddScore(nScore);
		if (j.m_nType == CGJewel.eSpecial_NavyBlue)
		{
			m_nTaskCounter++;
			CGSoundSystem.Play(CGSoundSystemEnums.eStoneRemove, false);
		}
		else
		{
			m_arrRecipeColorCounter[j.m_nType]++;
		}
		if (m_arrSlime[x][y])
		{
			m_arrSlime[x][y] = false;
			m_nTaskCounter++;
		}
		if (j.m_nSpecial > 0)
			m_FireList.add(j);
	}

	/**
	 * Fires the queued specials, and any special they hit, marking what they reach.
	 */
	private void FireAll(int nDelay)
	{
		while (!m_FireList.isEmpty())
		{
			CGJewel j = m_FireList.remove(0);
			int nX = j.GetBoardX();
			int nY = j.GetBoardY();
			int nSpecial = (j.m_nSpecial == 5) ? 1 + RandSync.nextInt(4) : j.m_nSpecial;
			AddEffect(SPECIAL_EFFECT[j.m_nSpecial], nX, nY);
			CGHit.NewHit(CGHit.eType_Bomb, m_fStartX + j.m_fX, m_fStartY + j.m_fY);
			for (int x = 0; x < BOARD_MAX_WIDTH; x++)
			{
				for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
				{
					if (Affected(nSpecial, nX, nY, x, y, j.m_nType))
						Mark(x, y, nDelay, JELLY_SCORE);
				}
			}
			if (specialJewelNumber > 0)
				specialJewelNumber--;
		}
	}

	/**
	 * Whether special nSpecial at (nX, nY) of colour nColor reaches (x, y). Random (5) is only
	 * decided when it fires.
	 */
	private boolean Affected(int nSpecial, int nX, int nY, int x, int y, int nColor)
	{
		int dx = Math.abs(x - nX);
		int dy = Math.abs(y - nY);
		switch (nSpecial)
		{
			case 1:
				return dx <= rangeOfBombJewel && dy <= rangeOfBombJewel;
			case 2:
				return dx == 0 || dy == 0;
			case 3:
				return dx == dy;
			case 4:
				return m_Board[x][y] != null && m_Board[x][y].m_nType == nColor;
		}
		return false;
	}

	private static int SpecialForLength(int n)
	{
		int nSpecial = 0;
		for (int i = 0; i <= n - 5 && i < SPECIAL_FOR_LENGTH.length; i++)
		{
			int k = SPECIAL_FOR_LENGTH[i] - 1;
			if (CGUserCareer.GetSpecialJewelAvailable(k) || !CGUserCareer.m_arrSpecjalJewelInfoNeeded[k])
				nSpecial = k + 1;
		}
		return nSpecial;
	}

	private void Pop(int x, int y)
	{
		CGJewel j = m_Board[x][y];
		AddEffect("explosion.do", x, y);
		if (j.m_nScore > 0)
			AddEffect("score_" + j.m_nScore + ".do", x, y);
		CGHit.NewHit(CGHit.eType_Normal, m_fStartX + j.m_fX, m_fStartY + j.m_fY);
		j.DestroyDynamic();
		m_Board[x][y] = null;
	}

	/**
	 * Lets the jellies fall into the empty cells and drops new ones in from above.
	 */
	private void Refill()
	{
		int nDiamonds = (m_nBoardMode == 5) ? Math.min(m_nTaskDest - m_nDiamondsCollected, 2) - Count(CGJewel.eSpecial_Special1) : 0;
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			int nFill = BOARD_MAX_HEIGHT - 1;
			for (int y = nFill; y >= 0; y--)
			{
				CGJewel j = m_Board[x][y];
				if (j == null)
					continue;
				if (nFill != y)
				{
					m_Board[x][y] = null;
					j.SetTargetY(GetBoardY(nFill));
				}
				nFill--;
			}
			for (int y = nFill; y >= 0; y--)
			{
				int nType = RandSync.nextInt(m_nColors);
				if (nDiamonds > 0 && RandSync.nextInt(3) == 0)
				{
					nType = CGJewel.eSpecial_Special1;
					nDiamonds--;
				}
				CGJewel j = new CGJewel();
				j.Init(nType, GetBoardX(x), GetBoardY(y) - (nFill + 1) * m_fSize);
				j.SetTargetY(GetBoardY(y));
			}
		}
	}

	/**
	 * Diamonds on the bottom row leave the board and count.
	 */
	private void CollectDiamonds()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			CGJewel j = m_Board[x][BOARD_MAX_HEIGHT - 1];
			if (j.m_nType == CGJewel.eSpecial_Special1)
			{
				j.m_bToDestroy = true;
				m_nDiamondsCollected++;
				m_nTaskCounter++;
				CGSoundSystem.Play(CGSoundSystemEnums.ePop3, false);
			}
		}
		CheckGoal();
	}

	private void CheckGoal()
	{
		boolean bDone = true;
		if (m_nBoardMode == 7)
		{
			for (int i = 0; i < 7; i++)
			{
				if (m_arrRecipeColorCounter[i] < m_arrRecipeColorDest[i])
					bDone = false;
			}
		}
		else
		{
			if (IsScoreTask())
				m_nTaskCounter = CGLevelStats.m_nScore;
			bDone = m_nTaskCounter >= m_nTaskDest;
		}
		if (bDone)
			CGEngine.EventWin();
	}

	private void StepSplash(int nTime)
	{
		m_nSplashTime -= nTime;
		m_nSplashStepTime -= nTime;
		if (!IsReady() || m_nSplashStepTime > 0)
			return;
		if (m_nSplashTimeMoves > 0)
		{
			m_nSplashTimeMoves--;
			int x = RandSync.nextInt(BOARD_MAX_WIDTH);
			int y = RandSync.nextInt(BOARD_MAX_HEIGHT);
			CGLevelStats.AddScore(CGEngine.POINTS_FOR_JEWEL_DESTROYED_ARCADE);
			AddEffect("score_" + CGEngine.POINTS_FOR_JEWEL_DESTROYED_ARCADE + ".do", x, y);
			GiftScore.NewGifts(m_fStartX + GetBoardX(x), m_fStartY + GetBoardY(y), 1);
			CGSoundSystem.Play(CGSoundSystemEnums.ePop1, false);
			m_nSplashStepTime = 150;
		}
		else if (IsSpecialOnBoard())
		{
			for (int x = 0; x < BOARD_MAX_WIDTH; x++)
			{
				for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
				{
					if (m_Board[x][y].m_nSpecial > 0)
						Mark(x, y, 0, JELLY_SCORE);
				}
			}
			FireAll(150);
		}
		else if (m_nSplashTime <= 0)
		{
			m_bSplashTime = false;
		}
	}

	private void UpdatePreview()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				m_arrPreview[x][y] = false;
				for (SelectPoint p : m_SelectList)
				{
					CGJewel j = m_Board[p.x][p.y];
					if (Affected(j.m_nSpecial, p.x, p.y, x, y, j.m_nType))
						m_arrPreview[x][y] = true;
				}
			}
		}
	}

	/**
	 * True if some colour jelly has two same-coloured neighbours, i.e. a chain of 3 exists.
	 */
	private boolean HasChain()
	{
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (!IsColor(m_Board[x][y]))
					continue;
				int n = 0;
				for (int dx = -1; dx <= 1; dx++)
				{
					for (int dy = -1; dy <= 1; dy++)
					{
						CGJewel j = At(x + dx, y + dy);
						if ((dx != 0 || dy != 0) && IsColor(j) && j.m_nType == m_Board[x][y].m_nType)
							n++;
					}
				}
				if (n >= 2)
					return true;
			}
		}
		return false;
	}

	private int CountSelectedAround(int x, int y)
	{
		int n = 0;
		for (SelectPoint p : m_SelectList)
		{
			if (Math.abs(p.x - x) <= 1 && Math.abs(p.y - y) <= 1)
				n++;
		}
		return n;
	}

	private int CountActive()
	{
		int n = 0;
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null && m_Board[x][y].m_bActive)
					n++;
			}
		}
		return n;
	}

	private int Count(int nType)
	{
		int n = 0;
		for (int x = 0; x < BOARD_MAX_WIDTH; x++)
		{
			for (int y = 0; y < BOARD_MAX_HEIGHT; y++)
			{
				if (m_Board[x][y] != null && m_Board[x][y].m_nType == nType)
					n++;
			}
		}
		return n;
	}

	private CGJewel At(int x, int y)
	{
		return (x < 0 || y < 0 || x >= BOARD_MAX_WIDTH || y >= BOARD_MAX_HEIGHT) ? null : m_Board[x][y];
	}

	/**
	 * A colour jelly that can be chained: not a jar, stone or diamond, not popping.
	 */
	private static boolean IsColor(CGJewel j)
	{
		return j != null && j.m_nType < CGJewel.NUM_JEWEL_COLORS && j.m_nDestroyCounter == 0 && !j.m_bToDestroy;
	}

	private static boolean IsScoreTask()
	{
		return m_nBoardMode < 3 || m_nBoardMode == 6 || m_nBoardMode > 8;
	}

	private void AddEffect(String szName, int x, int y)
	{
		m_Effects.add(CGDynamicObj.AddToCurrentDynamics(szName, m_fStartX + GetBoardX(x) - CGEngine.m_fCameraPosX, m_fStartY + GetBoardY(y) - CGEngine.m_fCameraPosY, 0, 0));
	}

	private static String GetValue(WorldMap map, String szKey)
	{
		return (map == null || map.m_Mission == null) ? null : map.m_Mission.GetValue(szKey);
	}

	private static int GetInt(WorldMap map, String szKey, int nDefault)
	{
		String s = GetValue(map, szKey);
		return (s == null || s.length() == 0) ? nDefault : Integer.parseInt(s);
	}

	private static boolean HasObject(WorldMap map, int nLayer, int x, int y)
	{
		return map != null && map.GetLayer(nLayer).FindByPosition(m_fStartX + GetBoardX(x), m_fStartY + GetBoardY(y)) != null;
	}
}
