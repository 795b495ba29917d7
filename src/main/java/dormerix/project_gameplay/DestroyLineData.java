/*
 * Keeps line records (direction, fixed index, span ends) in one shared static list and tests them
 * for shapes. Callers Clear, Add one record per line, then query. The shape tests pair every
 * record with m_nDir 0 against every record with m_nDir 1.
 */
package dormerix.project_gameplay;

import android.util.Log;

import java.util.Vector;

public class DestroyLineData{
	
	/**
	 * Shared by all callers, so Clear must run before a new set of lines is added, or the old
	 * records still count in every test.
	 */
	public static Vector<DestroyLineData> m_Data = new Vector<DestroyLineData>();
	public int m_nDir;
	public int m_nFrom;
	public int m_nTo;
	public int m_nAt;
	
	public DestroyLineData(){
		m_nDir = -1;
		m_nFrom = -1;
		m_nTo = -1;
		m_nAt = -1;
	}
	
	public static void Clear(){
		m_Data.removeAllElements();
	}
	
	public static void Add(int nDir, int nAt, int nFrom, int nTo){
		DestroyLineData t = new DestroyLineData();
		t.m_nDir = nDir;
		t.m_nAt = nAt;
		t.m_nFrom = nFrom;
		t.m_nTo = nTo;
		m_Data.addElement(t);
	}
	
	public static int Size(){
		return m_Data.size();
	}
	
	public static DestroyLineData Get(int index){
		return m_Data.elementAt(index) ;
	}
	
	public static boolean IsFour(){
		int t_nSize = m_Data.size();
		if(t_nSize > 0){
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data = m_Data.elementAt(i);
				// The span is the distance between the two ends, so from 2 to 5 gives 3 and
				// passes.
				int n = Math.abs(t_Data.m_nTo - t_Data.m_nFrom) ;
				if(n >= 3) 
					return true;
			}
		}
		return false;
	}
	
	public static boolean IsFive(){
		int t_nSize = m_Data.size();
		if(t_nSize > 0){
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data = m_Data.elementAt(i);
				// Any record that passes here also passes IsFour, since a span of 4 or more is
				// also at least 3.
				int n = Math.abs(t_Data.m_nTo - t_Data.m_nFrom) ;
				if(n >= 4) 
					return true;
			}
		}
		
		return false;
	}
	
	public static boolean IsCrossShape(){
		int t_nSize = m_Data.size();
		boolean bRet = false;
		if(t_nSize > 0){
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data1 = m_Data.elementAt(i);
				if(t_Data1.m_nDir == 0){
					for(int j = 0; j < t_nSize; j++){
						DestroyLineData t_Data2 = m_Data.elementAt(j);
						if(t_Data2.m_nDir == 1){
							// The bounds are strict: each line's fixed index must fall inside the
							// other's span and not on an end. This relies on m_nFrom being below
							// m_nTo.
							if(t_Data1.m_nAt > t_Data2.m_nFrom && t_Data1.m_nAt < t_Data2.m_nTo){
								if(t_Data2.m_nAt > t_Data1.m_nFrom && t_Data2.m_nAt < t_Data1.m_nTo){
									bRet = true;
									return bRet;
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
	
	public static boolean IsLShape(){
		boolean bRet = false;

		int t_nSize = m_Data.size();
		if(t_nSize > 0){
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data1 = m_Data.elementAt(i);
				if(t_Data1.m_nDir == 0){
					for(int j = 0; j < t_nSize; j++){
						DestroyLineData t_Data2 = m_Data.elementAt(j);
						if(t_Data2.m_nDir == 1){
							// The ends meet: the dir-1 line sits at an end of the dir-0 line and
							// starts or ends at its index. For example, dir 0 at 3 from 1 to 3
							// with dir 1 at 3 from 3 to 5 passes.
							if(t_Data2.m_nAt == t_Data1.m_nFrom || t_Data2.m_nAt == t_Data1.m_nTo){
								if(t_Data2.m_nFrom == t_Data1.m_nAt || t_Data2.m_nTo == t_Data1.m_nAt){
									Log.i("Shapes", "L-Shape");
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		return bRet;
	}
	
	public static boolean IsTShape(){
		boolean bRet = false;
		int t_nSize = m_Data.size();
		if(t_nSize > 0){
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data1 = m_Data.elementAt(i);
				if(t_Data1.m_nDir == 0){
					for(int j = 0; j < t_nSize; j++){
						DestroyLineData t_Data2 = m_Data.elementAt(j);
						if(t_Data2.m_nDir == 1){
							if(t_Data2.m_nAt > t_Data1.m_nFrom && t_Data2.m_nAt < t_Data1.m_nTo){
								if(t_Data2.m_nFrom == t_Data1.m_nAt || t_Data2.m_nTo == t_Data1.m_nAt){
									return true;
								}
							}
						}
					}
				}
			}
			
			// The second pass swaps the roles: a dir-0 line ends on the index of a dir-1 line, and
			// that index lies strictly inside the dir-1 span.
			for(int i = 0; i < t_nSize; i++){
				DestroyLineData t_Data1 = m_Data.elementAt(i);
				if(t_Data1.m_nDir == 0){
					for(int j = 0; j < t_nSize; j++){
						DestroyLineData t_Data2 = m_Data.elementAt(j);
						if(t_Data2.m_nDir == 1){
							if(t_Data1.m_nAt > t_Data2.m_nFrom && t_Data1.m_nAt < t_Data2.m_nTo){
								if(t_Data1.m_nFrom == t_Data2.m_nAt || t_Data1.m_nTo == t_Data2.m_nAt){
									return true;
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
}
