/*
 * Holds static configuration that other code reads: asset folder names, font files and their
 * spacing offsets, base screen and background sizes, menu layout margins, virtual key positions
 * and particle counts. The Set*Percent presets switch the 2D and 3D asset folders. OpenGLRenderer
 * calls Set100Percent once during first surface setup and reads m_bFilteredTexture when the GL
 * surface is created.
 */
package dormerix.system;

//################ A CLASS FOR ABSTRACTING OF SOME DEVICES DIFFERENCES ##################

public class Platform 
{
	public static final boolean testMode					= true;
	/**
	 * These defaults apply only until a Set*Percent preset overwrites them, so code that reads
	 * them before that gets "/480x320" and "/Low/".
	 */
	public static String mainFolder						= "/480x320";
	public static String mainFolder3D						= "/Low/";
	public static final long tickTime					= 0;
	
	/** klawiatura QWERTY */
	public static boolean isQWERTY							= false;
	
	public static boolean m_bHiMusic						= true;
	public static boolean enableMicropayments				= true;
	public static boolean enableAds							= true;
	
	public static final boolean m_bDemoVersion				= false;
	public static final boolean m_bLowAppAssetsVersion		= false;
	
	public static boolean		m_bDrawLayers			=true;
	public static boolean		m_bDraw3DGround			=true;
	public static boolean		m_bDrawFullEngine		=true;
	public static boolean		m_bDynamicsEnabled		=true;
	/**
	 * Read in onSurfaceCreated: true chooses linear texture filtering and false chooses nearest.
	 */
	public static boolean		m_bFilteredTexture		=true;
	
	public static final int MAX_RAIN_SNOW_PARTICLES = 120;
	
	public static int BASE_BACKGROUND_WIDTH = 360; 
	public static int BASE_BACKGROUND_HEIGHT = 320;

	public static int BASE_DISPLAY_WIDTH = 480; 
	public static int BASE_DISPLAY_HEIGHT = 320;

	public final static int DELETE_KEY_CODE = -8;

	public static int DEFAULT_TEXTBOX_Y = 80; 
	public static int DEFAULT_TEXTBOX_X = 5; 
	public static int DEFAULT_TEXTBOX_H = 170; 
	
	/**
	 * Only Set25Percent changes this, to 1.2. The other presets leave it as it is, so a switch
	 * from the 25 percent preset to another keeps 1.2.
	 */
	public static float rescaleFactor = 1;
	public static int UI_LIST_ITEMS_SPACING = 23;
	
	/*Font Settings*/
	public static String defaultFont=					"/kimberly.fte";
	public static String defaultFontBitmap=				"/kimberly.png";
	/**
	 * The spacing and offsets are signed pixel values, and negative values are allowed.
	 */
	public static int defaultFontSpacing=				-4;
	public static int defaultFontTopOffset=				0;
	public static int defaultFontVCenterOffset=			-6;
	public static int defaultFontBottomOffset=			-14;
	
	public static String smallGreyFont=					"/font_off_road2.fte";
	public static String smallGreyFontBitmap=			"/font_off_road2.png";
	public static int smallGreyFontSpacing=				-3;
	public static int smallGreyFontTopOffset=			0;
	public static int smallGreyFontVCenterOffset=		-6;
	public static int smallGreyFontBottomOffset=		-11;
	
	//menu																			
	public static int MENU_FOOTER_HEIGHT 					= 73;
	public static int MENU_WINDOW_AREA_HEIGHT 				= 150;
	public static int WND_MARGIN_LEFT 				= 0;
	public static int WND_MARGIN_RIGHT 			= 0;
	public static int WND_MARGIN_TOP 				= 0;
	public static int WND_MARGIN_BOTTOM 			= 0;

	public static int WND_CAPTION_TEXT_X_OFFSET 	= 6;
	public static int WND_CAPTION_TEXT_Y_OFFSET 	= -2;
	
	public static int m_nTextureWrap=1;
	
	/**
	 * Every preset sets m_bHiMusic and uses the "/Hi/" 3D folder. They differ only in the 2D
	 * folder, plus the rescale factor in the 25 percent preset.
	 */
	public static void Set100Percent()
	{
		m_bHiMusic  = true;
		mainFolder="/100Percent";
		mainFolder3D="/Hi/";
	}
	
	public static void Set50Percent()
	{
		m_bHiMusic  = true;
		mainFolder="/50Percent";
		mainFolder3D="/Hi/";
	}
	
	public static void Set25Percent()
	{
		m_bHiMusic  = true;
		mainFolder="/25Percent";
		mainFolder3D="/Hi/";

		rescaleFactor = 1.2f;
	}

	public static long STEP_DELTA_TIME_IN_MS = 0;
	
	public static final int VIRT_KEY_UP_X = 175;
	public static final int VIRT_KEY_UP_Y = 100;
	
	public static final int VIRT_KEY_LR_X = 25;
	public static final int VIRT_KEY_LR_Y = 170;
	
	public static final int VIRT_KEY_DOWN_X = 78;
	public static final int VIRT_KEY_DOWN_Y = 220;
	
	public static final int BACKGROUND_COLOR =	0x000000;
	
	public static int SNOW_NUM_PARTICLES = 200;
	public static int SNOW_PARTICLES_SIZE = 2;
	
}
