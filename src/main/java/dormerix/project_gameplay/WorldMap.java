/*
 * Loads a whole map from one stream and owns its ten layers plus the mission key/value parameters
 * stored after them. LoadFromFile opens the file and lets Load read the object template header,
 * the ten layers and the mission pairs. It then passes the same stream to CGEngine.Load1 and then
 * Load2, so the read order must match the file layout. The template database is filled only while
 * Load runs, because each WorldObject copies what it needs from its template as it loads.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.core.MissionParams;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WorldMap
{
	/**
	 * Default inclusive end index that the two-argument Render passes to each layer; each layer
	 * clamps it to its last piece.
	 */
	public static int m_nNrOfPiecesToDraw=100;
    public MissionParams m_Mission = null;
    
    public int LoadFromFile(final String map)
    {
	    DataInputStream dis =null;
    	try
	    {
	    	InputStream is;
    		is = FileManager.OpenFile(map);
		    dis =new DataInputStream(is);
		    Load(dis, map);
		    CGEngine.Load1(dis);
		    CGEngine.Load2(dis);
		    return 1;
	    }
	    catch(Exception e)
	    {
		    Log.DEBUG_LOG(Log.LOG_INFOS, "WorldMap "+map+" loading error!!!");
		    return 0;
	    }
	    finally
	    {
		    // Close errors are swallowed, including the NullPointerException raised when the file
		    // never opened and dis is still null.
		    try
		    {
			    dis.close();
		    }
		    catch(Exception e)
		    {
		    }
	    }
    }
    
    public int Load(DataInputStream dis, String map) throws IOException
    {
		Destroy();

		// HEADER
		TmpWorldObjectsDataBase.Clear();        		
		// Templates must be imported before the layers, because every object looks up its template
		// by the ID read just before it.
		TmpWorldObjectsDataBase.Import(dis);
		
		// BODY
		m_arrLayers = new WorldLayer[10];
		m_arrLayers[0] = new WorldLayer();	
		// The layer count is fixed at 10, and the stream must hold exactly that many layers in
		// order.
		for(int i = 0; i < 10; i++)
		{
			m_arrLayers[i] = new WorldLayer();
			m_arrLayers[i].Load(dis, map);		    
		}
    
        m_Mission = new MissionParams();
        int count=dis.readInt();
        String k,v;
        int len;
        byte bByte;
        char []ch;
        
                
        // Each key and value is an int length followed by that many bytes, with each byte cast to
        // one char, so 0x41 becomes 'A'. A length of zero or less gives an empty string and reads
        // no bytes.
        for(int i = 0; i < count; i++)
        {
            len = dis.readInt();
            if(len>0)
            {
            	ch = new char[len];
        	    for(int j = 0; j < len; j++)
        	    {
        		    bByte = dis.readByte();
        		    ch[j] = (char)bByte;
        	    }
    	    	k = new String(ch);            	
            }else k=new String("");
            
            len = dis.readInt();
            if(len>0)
            {
    	    	ch = new char[len];
    	    	for(int j = 0; j < len; j++)
    		    {
    		        bByte = dis.readByte();
    		        ch[j] = (char)bByte;
    		    }
	    	    v = new String(ch);            	
            }else v=new String("");
            
            m_Mission.Add(k, v);
        }
      
        TmpWorldObjectsDataBase.Clear();
        return 1;
    }
    
    public WorldLayer GetLayer(int id)
    {
    	return m_arrLayers[id];
    }
    
    public void Render(int minIdx, int maxIdx)
    {
    	for(int i=minIdx; i<=maxIdx; i++)
    	{
    		m_arrLayers[i].Render(0, m_nNrOfPiecesToDraw );
    	}
    }

    public void Render(int minIdx, int maxIdx, int begin, int end)
    {
        for(int i=minIdx; i<=maxIdx; i++)
        {
            m_arrLayers[i].Render(begin, end);
        }
    }
    
    public void Destroy()
    {    
    	if(m_arrLayers!=null)
    	{
			for(int i = 0; i < 10; i++)
			{
				if(m_arrLayers[i]!=null)
				{
					m_arrLayers[i].Destroy();
					m_arrLayers[i] = null;							
				}
			}	
    		m_arrLayers = null;
    	}
    
        m_Mission = null;
    }
    
    public void ActiveAllObjects()
    {
        // Only layers 1 to 4 are reactivated; layers 0 and 5 to 9 are left as they are.
        for(int i=1; i<=4; i++)
        {
            if(m_arrLayers!=null && m_arrLayers[i]!=null)
                m_arrLayers[i].ActiveAllObjects();
        }
    }

    public WorldObject FindByTextureName(final String szTexture, int layerId)
    {
       if(m_arrLayers!=null && m_arrLayers[layerId]!=null)
          return m_arrLayers[layerId].FindByTextureName(szTexture);
       else return null;
    }
    
    public WorldObject FindObjectByID(int id)
    {
        // Layers are searched from 0 upward, so when a collision ID appears in two layers the
        // lower layer's object is returned.
        for(int i = 0; i < 10; i++)
        {
            if(m_arrLayers!=null && m_arrLayers[i]!=null)
            {
                WorldObject object = m_arrLayers[i].FindByID(id);
                if(object != null)
                {
                    return object;
                }
            }
        }
        return null;
    }

    // DATA
    protected WorldLayer[] m_arrLayers = null;	    
}
