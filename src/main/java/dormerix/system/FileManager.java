/*
 * Opens game data as input streams, either from the Android asset manager through the Context held
 * in m_Context or over HTTP from m_szURL plus a name. m_Context must be set before either asset
 * method runs. Each method catches its failure, prints an error line and returns null, so callers
 * must null-check the stream and close it themselves.
 */
package dormerix.system;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class FileManager 
{
	public static Context m_Context = null;
	public static String m_szURL = "http://203.0.113.10/BeJelly/";
    
    public static InputStream OpenFile(String szFileName) 
    {
    	// Asset paths are relative, so one leading slash is dropped: "/font.png" opens "font.png".
    	// An empty name throws here, outside the try.
    	if(szFileName.charAt(0) == '/')
    		szFileName = szFileName.substring(1);
    	
        InputStream is = null;
        try{
        	is = m_Context.getAssets().open(szFileName);
        } catch (Exception ex) {
        	System.out.println("ERROR: COULD NOT OPEN FILE "+szFileName);
        }
        
        return is;
    }
    
    public static InputStream OpenFileUpper(String szFileName) 
    {
    	if(szFileName.charAt(0) == '/')
    		szFileName = szFileName.substring(1);
    	
    	// Locale.ENGLISH keeps the result the same on every device locale, so "/a/b.png" always
    	// becomes "A/B.PNG".
    	szFileName = szFileName.toUpperCase(Locale.ENGLISH); 

        InputStream is = null;
        
        try{
        	is = m_Context.getAssets().open(szFileName);
        } catch (Exception ex) {
        	System.out.println("ERROR: COULD NOT OPEN FILE "+szFileName);
        }
        
        return is;
    }
    
    public static InputStream OpenURLFile(String szFileName){
    	 InputStream is = null;
    	 URL url;
    	try {
    		
    		// The name is appended as is, with no encoding, so it must already be a valid URL
    		// path.
    		url = new URL(m_szURL+szFileName);
    		
		    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		    connection.setRequestMethod("GET");
		    connection.setDoOutput(false);
		    connection.connect();

		    is = connection.getInputStream();
			
			
		} catch (Exception e) {
        	System.out.println("ERROR: COULD NOT OPEN URL FILE "+m_szURL+szFileName);
		}
		
		return is;
    }
}
