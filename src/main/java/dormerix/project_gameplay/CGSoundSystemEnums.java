/*
 * Lists the game's sound ids and loads each one's raw resource into CGSoundSystem, creating the
 * pool first when it is not initialized.
 */
package dormerix.project_gameplay;

import com.dormerix.bejelly.R;

public class CGSoundSystemEnums {
    public static final String url = "";
    /**
     * Each id is a key into CGSoundSystem's cache and is passed to its Play methods, so values
     * only need to be distinct.
     */
    public static final int eUuuaaa = 0;
    public static final int eAplause = 1;
    public static final int eMenu1 = 2;
    public static final int ePop1 = 3;
    public static final int ePop2 = 4;
    public static final int ePop3 = 5;
    public static final int eAchievement = 6;
    public static final int eSwitch = 7;
    /**
     * initialize loads no sample for this id, so Play with it finds no cache entry and stays
     * silent.
     */
    public static final int eLastSound = 8;
    public static final int eJellySelect = 9;
    public static final int eButtonLocked = 10;
    public static final int eWinScreenStar = 11;
    public static final int eBonusTime = 12;
    public static final int eCoinsCounting = 13;
    public static final int eStoneRemove = 14;
    public static final int eJarJelly = 15;
    
    

    
    public static void initialize()
	    {
		    // The pool is created once, and again after Destroy. Calling initialize() again reloads
		    // every sample and replaces its cache entry.
		    if( CGSoundSystem.m_bInitialized == false )
		    	CGSoundSystem.Init();
		
		// Resource ids use the int overload of initSound, so m_bReadFromNetwork has no effect
		// here. Each load completes asynchronously and raises GetLoadedSize.
		CGSoundSystem.initSound(CGSoundSystemEnums.eUuuaaa,			 R.raw.levelfailed	);
		CGSoundSystem.initSound(CGSoundSystemEnums.eAplause, 			 R.raw.aplause		);
		CGSoundSystem.initSound(CGSoundSystemEnums.eMenu1,				 R.raw.menu_01 		);
		CGSoundSystem.initSound(CGSoundSystemEnums.ePop1,				 R.raw.pop_1 		);
		CGSoundSystem.initSound(CGSoundSystemEnums.ePop2,				 R.raw.pop_2 		);
		CGSoundSystem.initSound(CGSoundSystemEnums.ePop3,				 R.raw.pop_3 		);
		CGSoundSystem.initSound(CGSoundSystemEnums.eAchievement,		 R.raw.achievement_unlocked);
		CGSoundSystem.initSound(CGSoundSystemEnums.eSwitch,			 	 R.raw.aswitch 		);
		CGSoundSystem.initSound(CGSoundSystemEnums.eJellySelect,		 R.raw.jelly_select );
		CGSoundSystem.initSound(CGSoundSystemEnums.eButtonLocked,    	 R.raw.button_locked);
		CGSoundSystem.initSound(CGSoundSystemEnums.eWinScreenStar,		 R.raw.gwiazdkana_winscreen );
		CGSoundSystem.initSound(CGSoundSystemEnums.eBonusTime,		 	 R.raw.finish_bonustime );
		CGSoundSystem.initSound(CGSoundSystemEnums.eCoinsCounting,		 R.raw.naliczanie_monetmonety );
		CGSoundSystem.initSound(CGSoundSystemEnums.eStoneRemove,		 R.raw.usuwanie_kamienia );
		CGSoundSystem.initSound(CGSoundSystemEnums.eJarJelly,			 R.raw.uwolnionyzelek);
	 }
}
