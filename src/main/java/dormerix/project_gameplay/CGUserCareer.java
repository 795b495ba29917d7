/*
 * Keeps the player's career as static state: adventure progress, per-level scores, tutorial and
 * popup flags, special jewel and boost unlocks, money, survival and sequence bests, and a daily
 * play streak. Load first resets everything to defaults, then reads the "UserCareer" store field
 * by field. Save writes the same fields in the same order, then calls SaveLevelInfo, so the two
 * methods must always change together. LoadLevelInfo fills CGLevelInfo.data from the "LevelInfo"
 * store and falls back to InitLevelInfo, which asks the game object to load each level file.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CGUserCareer
{
	protected static String m_szNick = new String("");
	protected static String m_szDevicePlatform;

	protected static int m_nAdventureLevel = 0;
	/**
	 * Load and Save read and write exactly maxLevels ints for each of the three score arrays, so
	 * changing this value changes the store layout and existing saves would no longer line up.
	 */
	public static final int maxLevels = 60;
	public static int[] m_arrLevelScore = new int[maxLevels];
	public static int[] m_arrLevelBestScore = new int[maxLevels];
	/**
	 * Load sums these entries into m_nTotalStars, so each entry is that level's star count.
	 */
	public static int[] m_arrBestPuzzleLevelScore = new int[maxLevels];

	// tutorial info
	public static boolean isStoryTutorialOn 		= true;
	public static boolean isSurvivalTutorialOn = false;

	// story tutorial's members
	public static boolean m_bShowTutorial_GreySlimes 			= true;
	public static boolean m_bShowTutorial_CapturedItem 		= true;
	public static boolean m_bShowTutorial_AllDiamondsDown 	= true;
	public static boolean m_bShowTutorial_ReachTheScore 		= true;
	public static boolean m_bShowTutorial_PrepareRecipe 		= true;
	public static boolean m_bShowTutorial_DigDown 					= true;


	// dialogs info
	public static boolean isStoryPopupInfoOn  = true;
	public static boolean isSurviPopupInfoOn  = true;
	public static boolean isSequencePopupInfoOn  = true;

	// new specialJewels info
	public static boolean[] m_arrSpecjalJewelInfoNeeded;
	// new worlds info
	public static boolean[] m_arrWorldUnlockInfoNeeded;

	// specJewel
	public static final int eNumSpecialJewels = 5;
	public static boolean [] m_arrSpecialJewelAvailable = new boolean[eNumSpecialJewels];



	public static int [] m_arrWorldStarsNeeded = new int[] {30, 70};

	// isFirstRun
	public static boolean isFirstRun = true;

	// isNewDaily checks if this is first run today
	public static boolean isNewDaily;
	/**
	 * Load sets day, month and year to today, and Save stores them as the last play date; month is
	 * the zero-based Calendar.MONTH value.
	 */
	public static int dailySequence;
	public static int day;
	public static int month;
	public static int year;

	public static boolean isCastleMap;

	/**
	 * The score must be strictly greater than entry 9 of m_arrLevelScore; an equal score returns
	 * false.
	 */
	public static boolean IsGoodScore(int score)
	{
		return score > CGUserCareer.m_arrLevelScore[9] ? true : false;
	}

	/**
	 * A jewel counts as unlocked once its "info needed" flag is cleared. The index must be 0 to 4,
	 * and the array is null until Reset or Load has run.
	 */
	public static boolean IsSpecialJewelUnlocked(int anSpecJewel)
	{
		return !m_arrSpecjalJewelInfoNeeded[anSpecJewel];
	}

	/**
	 * Each of these checks reads a fixed index of m_arrSpecjalJewelInfoNeeded, from 0 for bomb
	 * through 4 for random.
	 */
	public static boolean IsBombEnabled()
	{
		return !CGUserCareer.m_arrSpecjalJewelInfoNeeded[0];
	}

	public static boolean IsDestroyerEnabled()
	{
		return !CGUserCareer.m_arrSpecjalJewelInfoNeeded[1];
	}

	public static boolean IsStarEnabled()
	{
		return !CGUserCareer.m_arrSpecjalJewelInfoNeeded[2];
	}

	public static boolean IsColorEnabled()
	{
		return !CGUserCareer.m_arrSpecjalJewelInfoNeeded[3];
	}

	public static boolean IsRandomEnabled()
	{
		return !CGUserCareer.m_arrSpecjalJewelInfoNeeded[4];
	}

	/**
	 * Restores the career defaults in memory only. It turns both tutorials on, whatever the field
	 * initializers say, and leaves the daily streak fields and m_bReadyToSave as they are.
	 */
	public static void Reset()
	{
		// stats
		m_nAdventureLevel = 0;

		isStoryTutorialOn = true;
		isSurvivalTutorialOn = true;

		m_bShowTutorial_GreySlimes = true;
		m_bShowTutorial_CapturedItem = true;
		m_bShowTutorial_AllDiamondsDown = true;
		m_bShowTutorial_ReachTheScore = true;
		m_bShowTutorial_PrepareRecipe = true;
		m_bShowTutorial_DigDown = true;

		isStoryPopupInfoOn = true;
		isSurviPopupInfoOn = true;
		isSequencePopupInfoOn  = true;

		m_szNick = "";
		m_szDevicePlatform = "";
		m_arrLevelScore = new int[maxLevels];
		m_arrLevelBestScore = new int[maxLevels];

		for(int i = 0; i < maxLevels; ++i)
		{
			m_arrLevelScore[i] = 0;
			m_arrLevelBestScore[i] = 0;
		}

		// The info arrays are replaced with new ones. The availability and boost arrays are
		// cleared in place instead, because their lengths are fixed by their initializers.
		m_arrSpecjalJewelInfoNeeded = new boolean[eNumSpecialJewels];
		for(int i = 0; i < eNumSpecialJewels; ++i)
      m_arrSpecjalJewelInfoNeeded[i] = true;

		m_arrWorldUnlockInfoNeeded = new boolean[2];
		for(int i = 0; i < 2; ++i)
			m_arrWorldUnlockInfoNeeded[i] = true;

		for(int i = 0; i < m_arrSpecialJewelAvailable.length; ++i)
			m_arrSpecialJewelAvailable[i] = false;

		//new variables for offline games
		m_nMoney = 0;

		m_arrBestPuzzleLevelScore = new int[maxLevels];

		for(int i = 0; i < maxLevels; ++i)
		{
			m_arrBestPuzzleLevelScore[i] = 0;
		}

		// The survival and sequence best arrays are first created here. Load and Save index them
		// without creating them, so Reset has to run before either one.
		m_nBestSequenceScore = new int[3];
		for(int i = 0; i < 3; ++i)
			m_nBestSequenceScore[i] = 0;

		m_nBestSurvivalScore = new int[3];
		for(int i = 0; i < 3; ++i)
			m_nBestSurvivalScore[i] = 0;

		for(int i = 0; i < m_arrBoostAvailable.length; ++i)
			m_arrBoostAvailable[i] = false;

		m_nTotalStars = 0;

		isFirstRun = true;
	}

	public static boolean m_bReadyToSave = false;

	/**
	 * Reset runs first, so a missing, empty or unreadable store leaves the defaults in place.
	 * m_bReadyToSave is set before reading, so a later Save can overwrite even a store that failed
	 * to load.
	 */
	public static void Load()
	{
		Reset();
		m_bReadyToSave = true;

		// Truncating to midnight makes "today" and the stored date both fall on day boundaries, so
		// their difference is a whole number of days.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.MILLISECOND, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.HOUR_OF_DAY, 0);

		day = now.get(Calendar.DAY_OF_MONTH);
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);

		BGStore store = BGStore.openStoreToRead("UserCareer");

		if(store == null)
    {
		  return;
    }

		try
		{
			DataInputStream in = store.getInStream();

			// An empty store keeps the defaults; day, month and year have already been set to
			// today.
			if(in == null || in.available() <= 0)
      {
        store.close(); // close rms
        return;
      }

      m_nAdventureLevel = in.readInt();
			// Total stars are rebuilt from the best puzzle scores rather than stored; for example,
			// bests of 3, 2 and 0 add 5.
			m_nTotalStars = 0;
      m_arrBestPuzzleLevelScore = new int[maxLevels];

			for(int i = 0; i < maxLevels; ++i)
      {
      	m_arrBestPuzzleLevelScore[i] = in.readInt();
      	m_nTotalStars += m_arrBestPuzzleLevelScore[i];
      }

			m_arrLevelScore = new int[maxLevels];

			for(int i = 0; i < maxLevels; ++i)
				m_arrLevelScore[i] = in.readInt();

			m_arrLevelBestScore = new int[maxLevels];

			for(int i = 0; i < maxLevels; ++i)
				m_arrLevelBestScore[i] = in.readInt();

			//  specJewels
			m_arrSpecjalJewelInfoNeeded = new boolean[eNumSpecialJewels];

			for(int i = 0; i < eNumSpecialJewels; ++i)
			  m_arrSpecjalJewelInfoNeeded[i] = in.readBoolean();

			// world unlock
			m_arrWorldUnlockInfoNeeded = new boolean[2];

			for(int i = 0; i < 2; ++i)
				m_arrWorldUnlockInfoNeeded[i] = in.readBoolean();

			for(int i = 0; i < m_arrSpecialJewelAvailable.length; ++i)
				m_arrSpecialJewelAvailable[i] = in.readBoolean();

			m_nMoney = in.readInt();

			for(int i = 0; i < 3; ++i)
				m_nBestSurvivalScore[i] = in.readInt();

			for(int i = 0; i < 3; ++i)
				m_nBestSequenceScore[i] = in.readInt();

			for(int i = 0; i < m_arrBoostAvailable.length; ++i)
				m_arrBoostAvailable[i] = in.readBoolean();

			// tutorial
			isStoryTutorialOn = in.readBoolean();
			isSurvivalTutorialOn = in.readBoolean();

			m_bShowTutorial_GreySlimes = in.readBoolean();
			m_bShowTutorial_CapturedItem = in.readBoolean();
			m_bShowTutorial_AllDiamondsDown = in.readBoolean();
			m_bShowTutorial_ReachTheScore = in.readBoolean();
			m_bShowTutorial_PrepareRecipe = in.readBoolean();
		  m_bShowTutorial_DigDown = in.readBoolean();


			// dialogs
			isStoryPopupInfoOn = in.readBoolean();
			isSurviPopupInfoOn = in.readBoolean();
			isSequencePopupInfoOn = in.readBoolean();

			// isNewDaily
			isNewDaily = in.readBoolean();
			dailySequence = in.readInt();
			// "Today" is captured before `now` is reused to build the last play date. Its time
			// fields stay at midnight, so both dates are midnights.
			Date today = now.getTime();
			now.set(Calendar.DAY_OF_MONTH, in.readInt());
			now.set(Calendar.MONTH, in.readInt());
			now.set(Calendar.YEAR, in.readInt());

			Date lastPlayDate = now.getTime();

			long diff = today.getTime() - lastPlayDate.getTime();
			// The difference is turned into whole days. Playing again the next day gives 1, which
			// extends the streak and marks a new daily. Two or more days reset the streak to 0.
			// The same day gives 0, and a stored date in the future gives a negative value; in
			// both cases the stored values are kept.
			final long daysDifference = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
			if(daysDifference > 1)
      {
        // more than a day since the last save: the daily sequence is broken
        dailySequence = 0;
        isNewDaily = false;
      }
			else if(daysDifference > 0)
			{
				++dailySequence;
        isNewDaily = true;
			}

			// isFirstRun
			isFirstRun = in.readBoolean();

			store.close(); // close rms
		}
		catch(Exception e)
		{
		  Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading UserCareer from RS failed!");
			try
			{
				store.close(); // close rms
			}
			catch(IOException ex)
			{
			}
			// Any read failure, including running out of data in a store shorter than this layout,
			// throws away everything read so far and goes back to the defaults.
			Reset();
		}
	}

	/**
	 * Does nothing until Load has run. The write order below must match the read order in Load
	 * exactly.
	 */
	public static void Save()
	{
		if(!m_bReadyToSave) return;
		if(m_arrLevelScore == null) return;
		if(m_arrLevelBestScore == null) return;

		
		
		BGStore store = BGStore.openStoreToWrite("UserCareer");

		if (store == null)
    {
			return;
    }

		try
		{
			DataOutputStream out = store.getOutStream();
			out.writeInt(m_nAdventureLevel);

			for(int i = 0; i < maxLevels; ++i)
				out.writeInt(m_arrBestPuzzleLevelScore[i]);

			for(int i = 0; i < maxLevels; ++i)
				out.writeInt(m_arrLevelScore[i]);

			for(int i = 0; i < maxLevels; ++i)
				out.writeInt(m_arrLevelBestScore[i]);

			for(int i = 0; i < eNumSpecialJewels; ++i)
				out.writeBoolean(m_arrSpecjalJewelInfoNeeded[i]);

			for(int i = 0; i < 2; ++i)
				out.writeBoolean(m_arrWorldUnlockInfoNeeded[i]);

			for(int i = 0; i < m_arrSpecialJewelAvailable.length; ++i)
				out.writeBoolean(m_arrSpecialJewelAvailable[i]);

			// additional data, add to the end
			out.writeInt(m_nMoney);

			for(int i = 0; i < 3; ++i)
				out.writeInt(m_nBestSurvivalScore[i]);

			for(int i = 0; i < 3; ++i)
				out.writeInt(m_nBestSequenceScore[i]);

			for(int i = 0; i < m_arrBoostAvailable.length; ++i)
				out.writeBoolean(m_arrBoostAvailable[i]);

			// tutorial
			out.writeBoolean(isStoryTutorialOn);
			out.writeBoolean(isSurvivalTutorialOn);

			out.writeBoolean(m_bShowTutorial_GreySlimes);
			out.writeBoolean(m_bShowTutorial_CapturedItem);
			out.writeBoolean(m_bShowTutorial_AllDiamondsDown);
			out.writeBoolean(m_bShowTutorial_ReachTheScore);
			out.writeBoolean(m_bShowTutorial_PrepareRecipe);
			out.writeBoolean(m_bShowTutorial_DigDown);
			// dialogs
			out.writeBoolean(isStoryPopupInfoOn);
			out.writeBoolean(isSurviPopupInfoOn);
			out.writeBoolean(isSequencePopupInfoOn);
			out.writeBoolean(isNewDaily);

			out.writeInt(dailySequence);
			out.writeInt(day);
			out.writeInt(month);
			out.writeInt(year);

			// is First Run
			if(isFirstRun) isFirstRun = false;
			out.writeBoolean(isFirstRun);

			store.close(); // close rms
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of UserCareer failed!");
			e.printStackTrace();
		}

		// The level info is written even when writing the career failed.
		SaveLevelInfo();
	}

	/**
	 * Empties the shared level list and adds maxLevels new entries. The game object then fills
	 * each one by index from its file; for example, i = 0 loads "puzzle_level_1.lrs" into index 0.
	 */
	public static void InitLevelInfo()
	{
		for(int i = 0; i < CGLevelInfo.data.size(); ++i)
			CGLevelInfo.data.remove(0);
		
		CGLevelInfo.data.clear();
		
		for(int i = 0; i < maxLevels; ++i)
		{
			CGLevelInfo cur = new CGLevelInfo();
			CGLevelInfo.data.add(cur);
			
			int id = i + 1;
			String name = "puzzle_level_" + id + ".lrs";
			
			// The application's game object must be a MyGame, or this cast throws
			// ClassCastException.
			MyGame game = (MyGame)ApplicationData.getGame();
			
			game.GetLevelInfo(name, id - 1);
		}
	}
	
	
	/**
	 * Each record is a UTF board mode followed by five ints: score needed, max moves and three
	 * star thresholds. A missing store rebuilds the list from the level files, while an empty
	 * store returns and leaves the current list unchanged.
	 */
	public static void LoadLevelInfo()
  {
    BGStore store = BGStore.openStoreToRead("LevelInfo");

    if (store == null)
    {
      InitLevelInfo();
      return;
    }

    try
    {
      DataInputStream in = store.getInStream();

			if(in == null || in.available() <= 0)
			{
        store.close();
        return;
			}

      for(int i = 0; i < CGLevelInfo.data.size(); ++i)
        CGLevelInfo.data.remove(0);
      CGLevelInfo.data.clear();

      for(int i = 0; i < maxLevels; ++i)
      {
        CGLevelInfo cur = new CGLevelInfo();

        String boardMode = in.readUTF();

        int scoreNeeded = in.readInt();

        int maxMoves = in.readInt();

        int star1 = in.readInt();
        int star2 = in.readInt();
        int star3 = in.readInt();
        cur.Init(boardMode, scoreNeeded, maxMoves, star1, star2, star3);
        CGLevelInfo.data.add(cur);

				// If error, try again.
				if(scoreNeeded == 0 || star1 == 0 || star2 == 0 || star3 == 0)
        {
					store.close();
					InitLevelInfo();
          return;
        }
      }

      store.close();
    }
    catch (Exception e)
    {
      Log.DEBUG_LOG(Log.LOG_ERRORS, "");
      try
      {
        store.close();
      }
      catch(IOException ex)
      {
      }
      // Any read error also rebuilds the list from the level files.
      InitLevelInfo();
    }
  }

  /**
   * Records are written only when the list holds at least maxLevels entries. Otherwise the store
   * is opened and closed with nothing written.
   */
  public static void SaveLevelInfo()
  {
  	BGStore store = BGStore.openStoreToWrite("LevelInfo");

    if (store == null)
    {
			return;
    }

		try
		{
			DataOutputStream out = store.getOutStream();

    if(CGLevelInfo.data.size() >= maxLevels)
    {

			for(int i = 0; i < maxLevels; ++i)
      {
    		CGLevelInfo cur = CGLevelInfo.data.get(i);

        out.writeUTF(cur.m_szBoardMode);
        out.writeInt(cur.m_nScoreNeeded);
        out.writeInt(cur.m_nMaxMoves);
        out.writeInt(cur.m_arrScoreForStars[0]);
        out.writeInt(cur.m_arrScoreForStars[1]);
        out.writeInt(cur.m_arrScoreForStars[2]);
      }
      }

			store.close(); // close rms
		}
		catch(IOException e)
		{
      Log.DEBUG_LOG(Log.LOG_ERRORS, "");
			e.printStackTrace();
		}
  }

	/**
	 * Reset sets this to 0, and UnlockBoost(0) adds 100 to it.
	 */
	public static int m_nMoney = 0;

	public static void SetAdventureLevel(int level)
	{
		m_nAdventureLevel = level;
	}

	public static int GetAdventureLevel()
	{
		return m_nAdventureLevel;
	}

	public static void SetNick(String name)
	{
		m_szNick = name;
	}

	public static String GetNick()
	{
		return m_szNick;
	}

	public static void SetDevicePlatform(String platform)
	{
		m_szDevicePlatform = platform;
	}

	public static String GetDevicePlatform()
	{
		return m_szDevicePlatform;
	}

	/**
	 * Clears every info flag, so all of the Is...Enabled checks return true.
	 * m_arrSpecialJewelAvailable is not touched, and nothing is stored until Save runs.
	 */
	public static void EnableAllSpecialJewels()
	{
		for(int i = 0; i < CGUserCareer.m_arrSpecjalJewelInfoNeeded.length; ++i)
			CGUserCareer.m_arrSpecjalJewelInfoNeeded[i] = false;
	}

	/**
	 * True the first time a level of this board mode (CGLevelInfo numbering, 3 to 8) starts; the
	 * mode's flag is then cleared and saved.
	 */
	public static boolean TakeBoardModeTutorial(int boardMode)
	{
		boolean show = false;
		switch (boardMode)
		{
			case 3: show = m_bShowTutorial_GreySlimes; m_bShowTutorial_GreySlimes = false; break;
			case 4: show = m_bShowTutorial_CapturedItem; m_bShowTutorial_CapturedItem = false; break;
			case 5: show = m_bShowTutorial_AllDiamondsDown; m_bShowTutorial_AllDiamondsDown = false; break;
			case 6: show = m_bShowTutorial_ReachTheScore; m_bShowTutorial_ReachTheScore = false; break;
			case 7: show = m_bShowTutorial_PrepareRecipe; m_bShowTutorial_PrepareRecipe = false; break;
			case 8: show = m_bShowTutorial_DigDown; m_bShowTutorial_DigDown = false; break;
		}
		// Board modes outside 3 to 8 fall through and return false. Save runs only when a flag has
		// just gone from true to false, so repeated calls do not rewrite the store.
		if (show)
			Save();
		return show;
	}

	/**
	 * Sets progress to maxLevels and every level's scores to 3. m_nTotalStars is not recomputed
	 * until the next Load, and nothing is stored until Save runs.
	 */
	public static void UnlockAllLevels()
	{
		m_nAdventureLevel = CGUserCareer.maxLevels;

		for(int i = 0; i < CGUserCareer.maxLevels; ++i)
		{
			m_arrLevelScore[i] = 3;

			m_arrBestPuzzleLevelScore[i] = 3;
		}
	}

  public static void UnlockMap1Levels()
	{
		// With 45 levels in map 1, progress becomes 44, while the loop fills indices 0 through 44.
		m_nAdventureLevel = eMaxLevelsMap1 - 1;

		for(int i = 0; i < eMaxLevelsMap1; ++i)
		{
			m_arrLevelScore[i] = 3;

			m_arrBestPuzzleLevelScore[i] = 3;
		}
	}

	public static void UnlockAllBoosts()
	{
		for(int i = 0; i < m_arrBoostAvailable.length; ++i)
			m_arrBoostAvailable[i] = true;
	}

	public static void UnlockBoost(int whichBoost)
	{
		// Indices outside the boost array are ignored.
		if(whichBoost < 0 || whichBoost >= m_arrBoostAvailable.length)
			return;

		// Boost 0 adds 100 money on every call, even when it is already unlocked.
		if(whichBoost == 0)
			m_nMoney += 100;

		m_arrBoostAvailable[whichBoost] = true;
	}

	/**
	 * Counts the boosts that are unlocked, from 0 to eNumBoost.
	 */
	public static int GetBoostsAvailable()
	{
		int res = 0;
		for(int i = 0; i < m_arrBoostAvailable.length; ++i)
			if(m_arrBoostAvailable[i] == true)
				res++;
		return res;
	}

	public static boolean GetBoostAvailable(int whichBoost)
	{
		if(whichBoost < 0 || whichBoost >= m_arrBoostAvailable.length)
			return false;

		return m_arrBoostAvailable[whichBoost];
	}

	// Special Jewels
	public static void UnlockSpecialJewel(int whichSpecialJewel)
  {
    if(whichSpecialJewel < 0 || whichSpecialJewel >= m_arrSpecialJewelAvailable.length)
      return;

    m_arrSpecialJewelAvailable[whichSpecialJewel] = true;
  }

  public static boolean GetSpecialJewelAvailable(int whichSpecialJewel)
  {
    if(whichSpecialJewel < 0 || whichSpecialJewel >= m_arrSpecialJewelAvailable.length)
      return false;

    return m_arrSpecialJewelAvailable[whichSpecialJewel];
  }

  /**
   * Counts the special jewels that are available, from 0 to eNumSpecialJewels.
   */
  public static int GetAvailableSpecialJewel()
  {
    int res = 0;
    for(int i = 0; i < m_arrSpecialJewelAvailable.length; ++i)
      res += m_arrSpecialJewelAvailable[i] ? 1 : 0;
    return res;
  }

	public static int m_nTotalStars = 0;

	/**
	 * Both arrays are null until Reset creates them with three entries each.
	 */
	public static int m_nBestSurvivalScore[];
	public static int m_nBestSequenceScore[];
	
	/**
	 * The boost count sets how many booleans Load and Save read and write for boosts.
	 */
	public static final int eNumBoost = 3;
	public static final int m_arrBoostPrice[] = {150, 200, 250};
	public static boolean m_arrBoostAvailable[] = new boolean[eNumBoost];
	
	// number of levels in various worlds
	public static final int eNumSurvivalLevels  = 3;
	public static final int eNumTimedLevels			= 3;
	
	/**
	 * The two map sizes add up to maxLevels: 45 + 15 = 60.
	 */
	public static final int eMaxLevelsMap1     	= 45;
	public static final int eMaxLevelsMap2   	 	= 15;

}
