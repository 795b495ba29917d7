/*
 * Connects the framework's game lifecycle to the puzzle engine. init loads the saved career, the
 * achievements and the particle templates, then seeds the random generator. startLoading, repeated
 * stepLoading calls and endLoading load a level in four stages through one shared stream.
 * updateLogic and drawGamePlay pass elapsed time and drawing to the engine each frame.
 * processTouchCommand maps screen touches to board coordinates, starting a selection on press,
 * growing it on drag and executing it on release. GetLevelInfo reuses the first two loading stages
 * to read a level's mission targets without building the board.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SelectCastleLevelScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class MyGame extends Game
{
	 @Override
	 public int init()
	 {
         // The career is reset before it is loaded, and level info and achievements follow, all
         // before any particle, random or engine setup below.
         CGUserCareer.Reset();
			
		 CGUserCareer.Load();
		 CGUserCareer.LoadLevelInfo();			 
		 CGAchievements.Load();
         // The particle system is initialized and given its planar object and global scale before
         // any template is created, so every template below is built with those settings.
         CGDynamicObj.Initialize();
         
         CGDynamicObj.SetParticlePlanarObject( new CGParticlePlanarObject() );
         CGDynamicObj.SetGlobalScale( 30 );
         // Each call pairs a resource path with the name the template is registered under; the
         // names match the file names except bonus0.do and bonus2.do, which are registered as
         // bonus_en.do and bonus_de.do.
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/high_score.do",			"high_score.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/explosion.do",			"explosion.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_bomb.do",			"pup_bomb.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_star.do",			"pup_star.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_color.do",			"pup_color.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_random.do",			"pup_random.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_destroyer.do",		"pup_destroyer.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/arrow.do",				"arrow.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pup_go.do",				"pup_go.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_br.do",				"go_br.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_es.do",				"go_es.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_fr.do",				"go_fr.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_it.do",				"go_it.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_pt.do",				"go_pt.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_ru.do",				"go_ru.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/go_de.do",				"go_de.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/block_exp_boom.do",		"block_exp_boom.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/add_special.do",		"add_special.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/special_bomb.do",		"special_bomb.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/special_horizontal.do",	"special_horizontal.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/special_vertical.do",	"special_vertical.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/special_destroyer.do",	"special_destroyer.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/special_star.do",		"special_star.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_10.do",			"score_10.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_20.do",			"score_20.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_50.do",			"score_50.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_100.do",			"score_100.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_150.do",			"score_150.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_200.do",			"score_200.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/score_300.do",			"score_300.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/pause_sleeping_jelly.do", "pause_sleeping_jelly.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/fireworks.do", "fireworks.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus0.do", "bonus_en.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus2.do", "bonus_de.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_es.do", "bonus_es.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_it.do", "bonus_it.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_fr.do", "bonus_fr.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_pt.do", "bonus_pt.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_br.do", "bonus_br.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/bonus_ru.do", "bonus_ru.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/rain_loose.do", "rain_loose.do" );
         CGDynamicObj.CreateDynamicObjectTemplate( "/DO/shuffle.do", "shuffle.do" );


         AchievementPopup.Init(); 

         // The cast binds before the remainder, so the clock is cut to its low 32 bits first and
         // the start value lies in -999..999; for example, a truncated value of 1234567 gives 567.
         long Miliseconds = System.currentTimeMillis();
         RandSync.Init();
         RandSync.SetStartValue((int)Miliseconds % 1000);
			
         
         // Both level-select screens are built once here and kept in the static fields at the end
         // of the class.
         selectLevelScreen = new SelectLevelScreen();
         selectCastleLevelScreen = new SelectCastleLevelScreen();
         
		// The framework receives the engine's own init result.
		return CGEngine.Init();
	 }

	 @Override
	 public void destroy()
	 {
        // Particles are torn down first, then the career is saved, and the engine is destroyed
        // last.
        CGDynamicObj.Uninitialize();

        CGUserCareer.Save();
			
		CGEngine.Destroy();
	 }
		
	
	 
		/**
		 * Stream shared by the loading stages: opened in stage 0, read in stages 1 to 3 and closed
		 * at the end of stage 3, or by GetLevelInfo.
		 */
		protected DataInputStream m_dis = null;
		/**
		 * Map parsed in stage 1 and kept after loading, because drawGamePlay draws its object with
		 * ID 0 behind the engine each frame.
		 */
		public WorldMap   m_WorldMap = null;
		
		//0-не начали
		//1-WorldMap
		//2-Board
		//3-Scripts
		//4-всё
		public int m_nLoadingStepNr = 0;

		/**
		 * When set, stage 0 first tries to open the level as a URL and falls back to the local
		 * file if that yields no stream.
		 */
		static boolean m_bReadFromNetwork = false;
		
	
	 @Override
	 public int startLoading(String filename)
	 {
		 // Textures from the previous level are cleared and the renderer is re-initialized before
		 // any stage runs; the stream and counter are reset so stepLoading begins at stage 0.
		 TextureManager.ClearTextures();
		 CGEngineRenderer.Init();
		
		
		 //0-не начали
		//1-WorldMap
		//2-Board
		//3-Scripts
		//4-всё
		 m_dis = null;
		 m_nLoadingStepNr = 0;
		 		 				 
		 return 1;		
	 }
	 
	 @Override
	 public int stepLoading(String filename)
	 {
		 // Each call runs at most one stage and returns 1, including calls after stage 4, which do
		 // nothing; it returns 0 only when the file cannot be opened or a stage throws.
		 try
		 {
			if( m_nLoadingStepNr==0 )
			{
				InputStream is = null;
				
				 if( m_bReadFromNetwork )
				 {
					is = FileManager.OpenURLFile(filename);			 
				 }
			 
				 if( is == null )
					is = FileManager.OpenFile(filename);
			 
				 
				// Neither source gave a stream, so the counter stays at 0 and the next call tries
				// again.
				if (is == null )
					 return 0;
			 
				m_dis = new DataInputStream(is);
			 				
				m_nLoadingStepNr = 1;
			} 
			else
			 if( m_nLoadingStepNr==1 )
			 {
				 if( m_dis != null )
				 {
				 		m_WorldMap = new WorldMap();
				 		m_WorldMap.Load(m_dis, filename);			 
				 }

				 m_nLoadingStepNr = 2;			 
			 } 
			 else
			if( m_nLoadingStepNr==2 )
			{
				// Stages 2 and 3 read the same stream in turn, so Load2 starts where Load1 stopped
				// and the order cannot be swapped.
				if( m_dis != null )
						CGEngine.Load1(m_dis);
				
				m_nLoadingStepNr = 3;
			}
			else
			 if( m_nLoadingStepNr==3 )
			 { 
				if( m_dis != null )
				{
					CGEngine.Load2(m_dis);
					// The stream is closed after the last read; m_dis keeps the closed reference.
					m_dis.close();
				}
				
				m_nLoadingStepNr = 4;
			 }
	
		 }
		 catch (Exception e)
		 {
			// Any exception is logged and reported as 0 without advancing the stage.
			Log.DEBUG_LOG(Log.LOG_INFOS, "Engine "+filename+" loading error!!!");
			return 0;			
		 }		 
	 
		 return 1;
	 }

	 @Override
	 public int endLoading(String filename)
	 {
        // Only once loading has finished does the HUD become the next screen and the music switch
        // to in-game.
        UIScreen.SetNextScreen(new HudScreen());
        ApplicationData.setGameMode();
        ApplicationData.PlayMusicInGame();

            
        // Touch state is reset to inactive, with the position parked far off the board, before
        // play starts.
        CGEngine.m_bTouchActive = false;
        CGEngine.m_fTouchX = -1000000;
        CGEngine.m_fTouchY = -1000000;
		 
		return 1;
	 }

	 
	 /**
	  * Reads a level's mission values by running stages 0 and 1, skipping the engine stages,
	  * copying the targets into CGLevelInfo.data at levelIndex and closing the stream. It
	  * overwrites the shared loading state, so it must not run while a level is part-way through
	  * loading.
	  */
	 public void GetLevelInfo(String filename, int levelIndex)
	 {
		 
		 m_dis = null;
		 m_nLoadingStepNr = 0;
		 m_WorldMap = null;
		 
		 // The two calls open the file and parse the map; their results are not checked, so a file
		 // that cannot be opened leaves m_WorldMap null and nothing is stored.
		 stepLoading(filename);
		 stepLoading(filename);
		 
		
		 if( m_WorldMap != null )
		 {
			 if( m_WorldMap.m_Mission != null )
			 {
				 String szBoard 	= m_WorldMap.m_Mission.GetValue("BoardType");  
				 String szScoreNeeded = m_WorldMap.m_Mission.GetValue("ScoreNeeded");
				 // A missing or empty value becomes 0; non-numeric text makes Integer.parseInt
				 // throw NumberFormatException out of this method.
				 int nScoreNeeded = 0;
				 if( szScoreNeeded != null )
					if (szScoreNeeded.length() > 0 )
						nScoreNeeded	= Integer.parseInt(szScoreNeeded);
				
				
				 String szScoreFor1Star = m_WorldMap.m_Mission.GetValue("ScoreFor1Star");
				 int nScoreFor1Star = 0;
				 if( szScoreFor1Star != null )
					 if (szScoreFor1Star.length() > 0 )
						 nScoreFor1Star	= Integer.parseInt(szScoreFor1Star);

				 
				 // The keys use the plural Stars for two and three stars but the singular Star for
				 // one.
				 String szScoreFor2Star = m_WorldMap.m_Mission.GetValue("ScoreFor2Stars");
				 int nScoreFor2Star = 0;
				 if( szScoreFor2Star != null )
					 if (szScoreFor2Star.length() > 0 )
						 nScoreFor2Star	= Integer.parseInt(szScoreFor2Star);

				 
				 String szScoreFor3Star = m_WorldMap.m_Mission.GetValue("ScoreFor3Stars");
				 int nScoreFor3Star = 0;
				 if( szScoreFor3Star != null )
					 if (szScoreFor3Star.length() > 0 )
						 nScoreFor3Star	= Integer.parseInt(szScoreFor3Star);
	
				 String szMaxMoves = m_WorldMap.m_Mission.GetValue("MaxMoves");
				 int nMaxMoves = 0; 
				 if( szMaxMoves != null )
					 if( szMaxMoves.length() > 0 )
						 nMaxMoves = Integer.parseInt(szMaxMoves);
				  
				 
				 // An index past the end of the list is ignored rather than growing it.
				 if( CGLevelInfo.data.size() > levelIndex )
				 {
					 CGLevelInfo.data.get(levelIndex).Init(szBoard, nScoreNeeded, nMaxMoves, nScoreFor1Star, nScoreFor2Star, nScoreFor3Star);
				 }
			
				 // Close errors are ignored; the stream and counter are reset so a later load
				 // starts at stage 0, and the map is destroyed because only its mission values
				 // were needed.
				 try
				 {
					 m_dis.close();
				 }
				 catch (Exception e)
				 {
				 }
				 m_dis = null;
				 m_nLoadingStepNr = 0;
			 
				 m_WorldMap.Destroy();
				 m_WorldMap = null;
			 }
		 }	 
		 
	 }
	 
	 
	 
	 @Override
	 public void updateLogic(long deltaTime)
	 { 
		 // During splash time the engine runs 1.5 times faster: a 20 ms frame is passed on as 30
		 // ms, truncated to whole milliseconds.
		 int nDeltaMs = (int)deltaTime;
		 if( CGEngine.m_bSplashTime == true )
		 {
			 nDeltaMs = (int)(nDeltaMs * 1.5);
		 }
		 
		 CGEngine.Update( nDeltaMs );
	 }

	
	@Override
	public void drawGamePlay()
	{ 
		// Draw order sets layering: the renderer pass first, then the level background, then the
		// engine on top.
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		CGEngineRenderer.Render();
		
		if( m_WorldMap != null )
		{
			// The map object with ID 0 is moved to the camera position, truncated to whole units
			// and offset 100 up and left, each frame, so it scrolls with the view.
			WorldObject objBG = m_WorldMap.FindObjectByID(0);
			if( objBG != null )
			{
				objBG.m_fX = (int)CGEngine.m_fCameraPosX - 100;
				objBG.m_fY = (int)CGEngine.m_fCameraPosY - 100;
				
				objBG.Render();
			}
		}
		
		CGEngine.Render();
	}

	
	 @Override
	public void processTouchCommand(TouchCommand touchCommand)
	{		         
        // Touches are ignored while the game is inactive or over, so a selection can neither start
        // nor finish then.
        if( CGEngine.m_bGameActive == false )
			return;
		
		if( CGEngine.m_bGameOver )
			return;
                
		// 1 and 3 start a selection, 2 drags it, any other value ends it
		if( touchCommand.onPressed==1 || touchCommand.onPressed==3)
		{				
			// Screen to world mapping removes the screen offset, divides by the engine scale and
			// adds the camera position: areaX 300, offset 100, scale 2 and camera 50 give (300 -
			// 100 + 100) / 2 = 150.
			float akt_Zoom = CGEngine.m_fEngineScale * 1.0f;

			float real_x = (touchCommand.areaX - CGEngineRenderer.m_fScreenOffsetX + CGEngine.m_fCameraPosX * akt_Zoom) / akt_Zoom;
			float real_y = (touchCommand.areaY - CGEngineRenderer.m_fScreenOffsetY + CGEngine.m_fCameraPosY * akt_Zoom) / akt_Zoom;
			
			CGEngine.m_bTouchActive = true;
			CGEngine.m_fTouchX = real_x;
			CGEngine.m_fTouchY = real_y;
	
				// A selection starts only on a ready board; otherwise the start point is parked at
				// -1000000 so later drags add nothing.
				if( CGEngine.m_Board.IsReady() )
				{
					CGEngine.m_StartSelectPointX = real_x - CGBoard.m_fStartX;
					CGEngine.m_StartSelectPointY = real_y - CGBoard.m_fStartY;
					
					
					// The press point is passed to the board before the range check; the check
					// below only decides whether later drags may extend the selection.
					CGEngine.m_Board.AddJewelToSelectList(CGEngine.m_StartSelectPointX, CGEngine.m_StartSelectPointY);
					
					// Points outside the board rectangle of BOARD_MAX_WIDTH by BOARD_MAX_HEIGHT
					// cells of m_fSize become the sentinel; a coordinate of exactly zero counts as
					// outside.
					if( !(CGEngine.m_StartSelectPointX > 0 && CGEngine.m_StartSelectPointX < ( CGBoard.BOARD_MAX_WIDTH * CGBoard.m_fSize )) || 
							!(CGEngine.m_StartSelectPointY > 0 && CGEngine.m_StartSelectPointY < ( CGBoard.BOARD_MAX_HEIGHT * CGBoard.m_fSize )) )
					{
						CGEngine.m_StartSelectPointX = -1000000;
						CGEngine.m_StartSelectPointY = -1000000;
						
					}
					
					CGEngine.m_CurrentSelectPointX = CGEngine.m_StartSelectPointX;
					CGEngine.m_CurrentSelectPointY = CGEngine.m_StartSelectPointY; 
					
					System.out.println("Select start: X = " + CGEngine.m_StartSelectPointX + "  Y = " + CGEngine.m_StartSelectPointY );
						
				}
				else
				{
					CGEngine.m_StartSelectPointX = -1000000;
					CGEngine.m_StartSelectPointY = -1000000;
				}
		
		}
		else if( touchCommand.onPressed == 2 )
		{
			float akt_Zoom = CGEngine.m_fEngineScale * 1.0f;

			float real_x = (touchCommand.areaX - CGEngineRenderer.m_fScreenOffsetX + CGEngine.m_fCameraPosX * akt_Zoom) / akt_Zoom;
			float real_y = (touchCommand.areaY - CGEngineRenderer.m_fScreenOffsetY + CGEngine.m_fCameraPosY * akt_Zoom) / akt_Zoom;
			
			float dx = real_x - CGEngine.m_fTouchX;
			float dy = real_y - CGEngine.m_fTouchY;
			
			System.out.println("Flick: DX = " + dx + "  DY =" + dy );
			
			// The touch position is updated on every drag, so the next drag measures from here.
			CGEngine.m_bTouchActive = true;
			CGEngine.m_fTouchX = real_x;
			CGEngine.m_fTouchY = real_y;

			// A drag extends the selection only while the start point is a real board position;
			// the -1000000 sentinel fails this test.
			if( CGEngine.m_StartSelectPointX > 0 && CGEngine.m_StartSelectPointY > 0 )
			{
				CGEngine.m_CurrentSelectPointX = real_x - CGBoard.m_fStartX;
				CGEngine.m_CurrentSelectPointY = real_y - CGBoard.m_fStartY;
				
				CGEngine.m_Board.AddJewelToSelectList(CGEngine.m_CurrentSelectPointX, CGEngine.m_CurrentSelectPointY);
			}
						
			
		}
		
		else
		{
			// Any other press value is a release: the board executes the collected selection, then
			// every select point returns to the sentinel so the next press starts fresh.
			CGEngine.m_Board.ExecuteSelect();

			CGEngine.m_StartSelectPointX = -1000000;
			CGEngine.m_StartSelectPointY = -1000000;
			CGEngine.m_CurrentSelectPointX = -1000000;
			CGEngine.m_CurrentSelectPointY = -1000000;
		}
	}


	@Override
	public void processKeyCommand(KeyCommand keyCommand)
	{
    }


	public int m_nLastTouchX = -1;
	public int m_nLastTouchY = -1;
	public int m_nLastFlickX = -1;
	public int m_nLastFlickY = -1;
	
	
	public static SelectCastleLevelScreen selectCastleLevelScreen;
	public static SelectLevelScreen selectLevelScreen;
	public static final int NUM_WAVES = 10;

}
