/*
 * Holds one level's goal data: board mode name, move limit, target score and three star
 * thresholds. Init copies these values and maps the mode name, ignoring case, to a board type from
 * 1 to 9. A name that matches no mode leaves m_nBoardType unchanged, 0 for a fresh object. The
 * static data list is shared by every instance.
 */
package dormerix.project_gameplay;

import java.util.ArrayList;
import java.util.List;

public class CGLevelInfo {
	public String 			m_szBoardMode 			= "";
	public int				m_nBoardType            = 0;
	public int              m_nMaxMoves             = 0;
	public int              m_nScoreNeeded          = 0;
	/**
	 * Scores for one, two and three stars, in that order.
	 */
	public int[]            m_arrScoreForStars      = new int[3];
	/**
	 * A single list shared by every instance and by every caller of the class.
	 */
	public static List<CGLevelInfo>	data = new ArrayList<CGLevelInfo>();
	
	public void Init(String szBoardMode,int nScoreNeeded,int nMaxMoves,int nStar1,int nStar2,int nStar3)
	{
		m_szBoardMode 		= szBoardMode;

		m_nScoreNeeded 		= nScoreNeeded;
		m_nMaxMoves 		= nMaxMoves;
        m_arrScoreForStars[0] = nStar1;
        m_arrScoreForStars[1] = nStar2;
        m_arrScoreForStars[2] = nStar3;
        
        // Matching ignores case, so "normal" and "NORMAL" both give type 1.
        if (szBoardMode.equalsIgnoreCase("Normal"))
        {
        	m_nBoardType = 1;
        }
        else if (szBoardMode.equalsIgnoreCase("Puzzle"))
        {
        	m_nBoardType = 2;
        }
        else if (szBoardMode.equalsIgnoreCase("GreySlimes"))
        {
        	m_nBoardType = 3;
        }
        else if (szBoardMode.equalsIgnoreCase("CapturedItem"))
        {
        	m_nBoardType = 4;
        }
        else if (szBoardMode.equalsIgnoreCase("AllDiamondsDown"))
        {
        	m_nBoardType = 5;
        }
        else if (szBoardMode.equalsIgnoreCase("ReachTheScore"))
        {
        	m_nBoardType = 6;
        }
        else if (szBoardMode.equalsIgnoreCase("PrepareRecipe"))
        {
        	m_nBoardType = 7;
        }
        else if (szBoardMode.equalsIgnoreCase("DigDown"))
        {
        	m_nBoardType = 8;
        }
        else if (szBoardMode.equalsIgnoreCase("Mushrooms"))
        {
        	m_nBoardType = 9;
        }
	}
}
