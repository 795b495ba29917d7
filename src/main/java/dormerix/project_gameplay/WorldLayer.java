/*
 * Holds one map layer as an ordered array of pieces read from a map stream. Load reads a piece
 * count and then that many pieces, and each piece reads its own objects. Render draws a clamped
 * index range of pieces in order. The lookups scan pieces in array order and return the first
 * object a piece reports. Load sets m_arrLayerPieces and m_nPiecesSize together, and Destroy
 * clears both together.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldLayer
{            
	public int Load(DataInputStream dis, String map) throws IOException
	{
		// Releases the pieces from any earlier load, so the layer can be reloaded from a new
		// stream.
		Destroy();
		
		// BODY
        m_nPiecesSize = dis.readInt();
        m_arrLayerPieces = new WorldLayerPiece[m_nPiecesSize];
		// Pieces are read back to back, so their order in the stream becomes the array index that
		// Render and GetLayerPiece use.
		for(int i = 0; i < m_nPiecesSize; i++)
		{
            m_arrLayerPieces[i] = new WorldLayerPiece();
            m_arrLayerPieces[i].Load(dis, map);
		}

		return 1;
	}
	            	    
	public WorldLayerPiece GetLayerPiece(final int id)
    {
		return m_arrLayerPieces[id];
    }
    
    public int GetPiecesSize()
    {
        return m_nPiecesSize;
    }
	    
    public void ActiveAllObjects()
    {
        for(int i = 0; i < m_nPiecesSize; i++)
        {
            m_arrLayerPieces[i].ActiveAllObjects();
        }
    }

    /**
     * Both bounds are inclusive, and out-of-range bounds are clamped: with 5 pieces, Render(-2,
     * 100) draws pieces 0 to 4. If begin ends up above end, nothing is drawn.
     */
    public void Render(int begin, int end)
    {
        if(begin < 0)
        {
            begin = 0;
        }
        if(end >= m_nPiecesSize)
        {
            end = m_nPiecesSize - 1;
        }

        for(int i = begin; i <= end; i++)
        {
            m_arrLayerPieces[i].Render();
        }
    }
        
    public void Destroy()
    {
        if(m_arrLayerPieces != null)
        {
            for(int i = 0; i < m_nPiecesSize; i++)
            {
                if(m_arrLayerPieces[i] != null)
                {
                    m_arrLayerPieces[i].Destroy();
                    m_arrLayerPieces[i] = null;
                }
            }    
            m_arrLayerPieces = null;
        }		
        m_nPiecesSize = 0;        
    }
	    
    /**
     * Needs a loaded layer, because the array is read without a null check. The first match in
     * piece order wins.
     */
    WorldObject FindByTextureName(final String textureName)
    {
        int len=m_arrLayerPieces.length;
        for(int j = 0; j < len; j++)
        {
        	WorldObject obj = m_arrLayerPieces[j].FindByTextureName(textureName);
            if(obj!=null)
	    		return obj;                    
        }
    	return null;
    }
	    
    WorldObject FindByID(final int ID_)
    {
    	int len=m_arrLayerPieces.length;
        
        for(int j = 0; j < len; j++)
        {
        	WorldObject obj = m_arrLayerPieces[j].FindByID(ID_);
            
        	if(obj!=null) return obj;                    
        }
    	
    	return null;
    }

    public WorldObject FindByPosition(float fX, float fY)
    {
    	int len=m_arrLayerPieces.length;
        
        for(int j = 0; j < len; j++)
        {
        	WorldObject obj = m_arrLayerPieces[j].FindByPosition(fX,fY);
            if(obj!=null)
                return obj;                    
        }
    	return null;
    }
    
    public WorldObject FindByPositionAndSize(float fX, float fY, float w, float h)
    {
        int len=m_arrLayerPieces.length;

        for(int j = 0; j < len; j++)
        {
            WorldObject obj = m_arrLayerPieces[j].FindByPositionAndSize(fX,fY,w, h);
            if(obj!=null)
                return obj;
        }
        return null;
    }

    /**
     * Matches each object's id field, while FindByID matches the collision ID.
     */
    WorldObject GetObjectByID(int id)
    {
        int len=m_arrLayerPieces.length;

        for(int j = 0; j < len; j++)
        {
            WorldObject obj = m_arrLayerPieces[j].getObjectById(id);
            if(obj != null)
                return obj;
        }

        return null;
    }
	    	    	    	    
	// DATA
	protected WorldLayerPiece m_arrLayerPieces[] = null;
    protected int m_nPiecesSize = 0;    	
}
