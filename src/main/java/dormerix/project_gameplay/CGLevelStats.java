/*
 * Holds one level's running statistics as static fields that the rest of the game shares. Score
 * and coin changes go through the Add and Set methods, which rebuild the matching display strings
 * so the strings stay in step with the numbers.
 */
package dormerix.project_gameplay;

public class CGLevelStats {
	public static int m_nChain;
	public static int m_nMaxChain;
	public static int m_nTimeInMs;
	public static int m_nSurvivalTime;
	public static int m_nTimeStatsInMs;
	public static int m_nScore;
	public static int m_nCoins;
	public static int m_nTotalMoves;
	public static int m_nFullGatheredCoins;
	public static int m_Lifes;
	
	public static String m_ScoreString = "0";
	public static String m_CoinsString;
	
	/**
	 * Restores three lives and leaves m_nChain and m_nMaxChain untouched.
	 */
	public static void Reset(){
		m_nTimeInMs = 0;
		m_nSurvivalTime = 0;
		m_nTimeStatsInMs = 0;
		m_nScore = 0;
		m_ScoreString = "0";
		m_Lifes = 3;
		m_nCoins = 0;
		m_CoinsString = "0";
		m_nTotalMoves = 0;
		m_nFullGatheredCoins = 0;
	}
	
	public static void AddScore( int nAmount){
		m_nScore += nAmount;
		m_ScoreString = "" + m_nScore;
	}
	
	public static void SetScore( int nValue ){
		m_nScore = nValue;
		m_ScoreString = "" + m_nScore;
	}
	
	public static void AddCoins( int nAmount ){ 
		m_nCoins += nAmount; 
		m_CoinsString = "" + m_nCoins;
		// m_nFullGatheredCoins sums every AddCoins amount, while SetCoins below overwrites it with
		// the new total.
		m_nFullGatheredCoins += nAmount;
	}
	
	
	public static void SetCoins( int nValue ){ 
		m_nCoins = nValue; 
		m_CoinsString = "" + m_nCoins;
		m_nFullGatheredCoins = m_nCoins;
	}
}
