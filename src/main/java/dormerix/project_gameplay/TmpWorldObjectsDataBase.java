/*
 * Holds a shared static list of object templates read from a level stream, where a template's ID
 * is its position in the list. Import appends the records it reads, GetByID looks them up and
 * Clear empties the list. Import does not clear first, so importing twice appends a second set
 * after the first and leaves earlier IDs in place.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TmpWorldObjectsDataBase 
{
	public static Vector<TmpWorldObject> m_vector = new Vector<TmpWorldObject>();

	
	static void Clear()
	{
		m_vector.removeAllElements();
	}
	
	static void Add(TmpWorldObject obj)
	{		
		m_vector.addElement(obj);
	}

	static TmpWorldObject GetByID(int nID) 
	{
		// IDs outside 0..size-1, negatives included, give null.
		if( nID >=0 && nID < m_vector.size() )
		{
			return m_vector.elementAt(nID);
		}
		else	
			return null;
	}
	
	public static int Import(DataInputStream dis) throws IOException 
	{
		  
		 // Each record holds two length-prefixed names, width and height ints, a mirror byte, six
		 // animation ints, a move float, three ints and five float params, all big-endian as
		 // DataInputStream reads them.
		 int nTmpObjects = dis.readInt();
				
		 System.out.println("TmpObjects = " + nTmpObjects);
		 
		 for (int i = 0; i < nTmpObjects; i++)
		 {
			 String szTextureName = null;
			 char[] szTemp;
			 
			 // Each name byte becomes one char directly, so bytes 0..127 map to the same
			 // character; a zero or negative length reads no bytes and gives an empty name.
			 int nLength = dis.readInt();
			 
			 if( nLength > 0 )
			 {
				 szTemp = new char[nLength];
				 for(int j = 0; j < nLength; j++) 
				 {
					 szTemp[j] = (char)dis.readByte();
				 }
				 
				 szTextureName = new String(szTemp);
			 }
			 else
				 szTextureName = new String("");
			 
			 String szTexture2Name = null;
			 
			 nLength = dis.readInt();
			 
			 if( nLength > 0 )
			 {
				 szTemp = new char[nLength];
				 for(int j = 0; j < nLength; j++) 
				 {
					 szTemp[j] = (char)dis.readByte();
				 }
				 szTexture2Name = new String(szTemp);
			 }
			 else
				 szTexture2Name = new String("");
			 
			 
			 TmpWorldObject obj = new TmpWorldObject();
			 obj.m_szTextureName = new String(szTextureName);
			 obj.m_szTexture2Name = new String(szTexture2Name);

			 
			 
			 obj.m_fW = dis.readInt();
			 obj.m_fH = dis.readInt();
			 
			 obj.m_nMirrored = dis.readByte();
			 
			 obj.m_nAnimSize = dis.readInt();
			 obj.m_nAnimGridX = dis.readInt();
			 obj.m_nAnimGridY = dis.readInt();
			 obj.m_nAnimFrameTime = dis.readInt();
			 obj.m_nAnimStopDelay = dis.readInt();
			 obj.m_nStartFrame    = dis.readInt();
			 
			 obj.m_fMoveByX = dis.readFloat();
		 
			 obj.m_nCollisionID = dis.readInt();
			 obj.m_nStayOnLastFrame = dis.readInt();
			 obj.m_nHideCollisionObject = dis.readInt();

			 for( int j = 0; j < 5; j++ )
			 {
				 obj.m_arrParams[j] = dis.readFloat();
			 }
			 
			 	Add(obj); 
		 }
		 	 
		 // Returns 1 on success; a truncated stream throws IOException instead, leaving the
		 // records read so far in the list.
		 return 1;
	}
}
