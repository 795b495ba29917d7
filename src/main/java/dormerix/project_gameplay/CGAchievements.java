package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//////////////////////////////////////////
/**
 * 
 * All of the achievements used for this game.
 * 
 *
 */
public class CGAchievements{
	
	
	
	
	/** first map unlocked */
	public static final int eAchi_firstMapUnlocked = 0;
	/** first map failed */
	public static final int eAchi_firstMapFailed = 1;
	
	/** all 3 stars collected on first map */
	public static final int eAchi_fullStarsGathered = 2;
	
	/** all maps unlocked */
	public static final int eAchi_allMapsUnlocked = 3;
	
	/** first time on survival */
	public static final int eAchi_firstTimeInSurvival = 4;
	
	/** 60 seconds survived on survival mode*/
	public static final int eAchi_60secSurvived = 5;
	
	/** 120 seconds survived on survival mode*/
	public static final int eAchi_120secSurvived = 6;
	
	/** 300 seconds survived on survival mode*/
	public static final int eAchi_300secSurvived = 7;
	
	/** 600 seconds survived on survival mode*/
	public static final int eAchi_600secSurvived = 8;
	
	/** 1200 seconds survived on survival mode*/
	public static final int eAchi_1200secSurvived = 9;

	/** 5 jewels matched */
	public static final int eAchi_5jewelsMatched = 10;
	

	/** The maximal number of achievements. */
	public static final int eMaxAchievements = 11;
	

	// ===========================================================
	// Static Fields
	// ===========================================================
	
	/** Array containing boolean values. Is true when an achievement is completed & false otherwise.*/
	protected static boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
	/**
	 * Save does nothing until Load has run, so default values never overwrite stored progress.
	 */
	protected static boolean m_bLoaded = false;
	
	public static int m_nCurrentImmuneThiefs = 0;
	
	

	/**
	 * Also clears the immune thief counter, which is stored in the same record as the
	 * achievements.
	 */
	public static void Reset() 
	{
		for (int i=0; i<eMaxAchievements; i++) 
		{
			arrAchievementsCompleted[i]=false;
		}
		
		m_nCurrentImmuneThiefs = 0;
	}

	
	/**
	 * Mark a given achievement to completed state and show its popup, unless the board is in mode 2. 
	 * Should be called each time an achievement is completed.
	 * @param nIdAchievement - The id of the completed achievement.
	 */
	public static void completeAchievement(int nIdAchievement){
		
		if (CGBoard.m_nBoardMode == 2)
		{
			return;
		}
		
		// Each achievement is recorded and announced only once. Ids outside 0 to 10 throw
		// ArrayIndexOutOfBoundsException.
		if(!arrAchievementsCompleted[nIdAchievement]){
			arrAchievementsCompleted[nIdAchievement]=true;
			AchievementPopup.NewAchievement(nIdAchievement);
		}
	}
	
	/**
	 * Returns true if the achievement with the given id is completed and false otherwise. 
	 * @param nAchId - The id of an achievement.
	 * @return true if the given achievement is complete or false otherwise.
	 */
	public static boolean isAchievementCompleted(int nAchId)
	{
		return arrAchievementsCompleted[nAchId];
	}
	
	/**
	 * Check if all of achievements are completed.
	 */
	protected static void checkAllAchievementsCompleted(){
		for(int i = 0; i < eMaxAchievements; i++){
			if(!arrAchievementsCompleted[i]){
				return;
			}
		}
	}
	
	public static void Load()
	{
		BGStore store  = BGStore.openStoreToRead("Achievements");
		
		if (store == null)
		{
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			// With no store yet, the defaults stay and Save is allowed to create one.
			m_bLoaded = true;
			return;
		}

		try
		{
			DataInputStream is = store.getInStream();
			// An empty stream leaves the current values untouched.
			if (is == null || is.available() <= 0)
			{
			}
			else
			{
				// Record layout is eMaxAchievements booleans followed by one int, and must match
				// Save. After eMaxAchievements grows, an older record runs out of bytes in readInt
				// and the catch resets everything.
				for(int i = 0; i < eMaxAchievements; i++)
				{
					arrAchievementsCompleted[i] = is.readBoolean(); // ... read the achivement
				}
			
				m_nCurrentImmuneThiefs = is.readInt();
				
			}

			store.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Reading Achievements from RS failed!");
			try
			{
				store.close();
			}
			catch (IOException ex)
			{
			}
			// Any read failure discards partly read values but still counts as loaded, so Save may
			// write afterwards.
			Reset();
			m_bLoaded = true;
			return;
		}
		
		m_bLoaded = true;
	}
	
	public static void Save()
	{
		if (m_bLoaded == false)
		{
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		
		BGStore store  = BGStore.openStoreToWrite("Achievements");
		
		if (store == null)
		{
			return;
		}

		try
		{
			DataOutputStream os = store.getOutStream();
				
			// Written in the same order Load reads them.
			for(int i = 0; i < eMaxAchievements; i++)
			{
				os.writeBoolean(arrAchievementsCompleted[i]); // ... write the achivement
			}
				
			os.writeInt(m_nCurrentImmuneThiefs);
			

			store.close();
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of Achievements failed!");
			e.printStackTrace();
			return;
		}
		
	}
	
}
