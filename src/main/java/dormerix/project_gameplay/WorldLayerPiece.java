/*
 * Keeps the objects of one layer piece in a list that is loaded from the map stream and drawn in
 * list order. Load reads an object count, then for each entry a one-byte template ID followed by
 * that object's own data. WorldObject.Load reads that data using the template from
 * TmpWorldObjectsDataBase. The lookups walk the list from front to back and return the first match
 * or null.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class WorldLayerPiece
{
    public int Load(DataInputStream dis, String map) throws IOException
    {
        Destroy();
                
        // BODY
        byte id;
        int objectsSize = dis.readInt();
                
        for(int i = 0; i < objectsSize; i++)
        {
        	id = dis.readByte();
        	// Objects are built only for IDs the template database knows; other IDs are logged and
        	// nothing is added. An object is also left out if its Load returns zero or less.
        	if(TmpWorldObjectsDataBase.GetByID(id)!=null)
        	{ 
                WorldObject obj = new WorldObject(); 
                if(obj.Load(dis, id, map) > 0)
                    m_Vector.add(obj); 
            } else System.out.println("ERROR: Bad object ID ("+id+")");                  
        }
    
        return 1;
    }

    public int GetObjectsSize()
    {
        return m_Vector.size();
    }

    public WorldObject GetObject(int index)
    {
        return m_Vector.get(index);
    }

    public void RemoveObject(int index)
    {
        m_Vector.remove(index);
    }

    public void Destroy()
    {
        m_Vector.clear();
    }

    public void ActiveAllObjects()
    {
        // Counts down from the last index; order does not matter here because each object is only
        // flagged active.
        for(int i = m_Vector.size(); --i >= 0;)
        {
            m_Vector.get(i).m_nActive = 1;
        }

    }

    public void Render()
    {
        int len = m_Vector.size();
        for(int i = 0; i < len; i++)
        {
            WorldObject obj = m_Vector.get(i);
            obj.Render();
        }

    }
    
    WorldObject FindByTextureName(final String textureName)
    {
        int len= m_Vector.size();
        for(int i = 0; i < len; i++)
        {
        	WorldObject obj = m_Vector.get(i);
            // Comparing interned strings by reference gives the same result as equals. Objects
            // with no first texture name are skipped.
            if(obj.m_TextureName[0]!=null && obj.m_TextureName[0].intern()== textureName.intern()) return obj;
        }
        return null;
    }
    
    WorldObject FindByPosition(float fX, float fY)
    {
        int len = m_Vector.size();
        for(int i = 0; i < len; i++)
        {
        	WorldObject obj = m_Vector.get(i);
            // Edges are inclusive: an object at x 10 with width 20 matches any fX from 10 to 30.
            if(obj.m_fX <= fX && (obj.m_fX + obj.m_fW) >= fX && obj.m_fY <= fY && (obj.m_fY + obj.m_fH) >= fY)
            	    return obj;
        }
        return null;
    }
    
    WorldObject FindByPositionAndSize(float fX, float fY, float w, float h)
    {
        int len = m_Vector.size();
        for(int i = 0; i < len; i++)
        {
        	WorldObject obj = m_Vector.get(i);
            // Besides containing the point, the object's width and height must equal w and h
            // exactly.
            if( obj.m_fX <= fX && (obj.m_fX + obj.m_fW) >= fX && obj.m_fY <= fY && (obj.m_fY + obj.m_fH) >= fY
                    && (obj.m_fW == w) && (obj.m_fH == h) ) return obj;
        }
        return null;
    }
    
    WorldObject FindByID(final int ID_)
    {
        int len= m_Vector.size();
        for(int i = 0; i < len; i++)
        {
        	WorldObject obj = m_Vector.get(i);
            // Matches the collision ID, not the id field that getObjectById uses.
            if(obj.m_nCollisionID == ID_) return obj;
        }
    	return null;
    }

    WorldObject getObjectById(int id)
    {
        for(WorldObject object : m_Vector)
        {
            if (object.id == id)
            {
                return object;
            }
        }
        return null;
    }
    
    // DATA
    protected Vector<WorldObject> m_Vector = new Vector<WorldObject>();
}
