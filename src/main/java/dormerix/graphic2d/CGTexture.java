/*
 * Loads images into OpenGL ES textures, either from a decoded bitmap or from the raw 4-byte pixels
 * of a DDS file, and keeps the file name so the texture can be rebuilt. When a bitmap's sides are
 * not powers of two, it is copied into the top-left corner of a larger power-of-two buffer.
 * m_fScaleX and m_fScaleY then record the used fraction, so GetU and GetV can map texture
 * coordinates into it. Each load creates and binds a new texture ID through CreateTextureID before
 * uploading, because the upload goes to the bound texture. Clear releases the GL texture and the
 * bitmap, and Activate then reloads through Restore before binding.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import dormerix.core.CGDIS;
import dormerix.core.Log;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CGTexture
{ 
    //Texture with 3d properties
    public boolean m_b3D;
    public boolean IsLightMap()
    {
    	// Matches names starting with "lm_", the two letters in either case; the name must be set
    	// and at least three characters long, or charAt throws.
    	return ((m_szName.charAt(0) == 'l' || m_szName.charAt(0) == 'L') && (m_szName.charAt(1) == 'm' || m_szName.charAt(1) == 'M') && m_szName.charAt(2) == '_');
    }
    
    //Some info about file with textures
    protected int   m_nWidth, m_nHeight, m_nFullWidth, m_nFullHeight;

    //Some info about scaling due to not OGL2.0 restrictions
    protected float m_fScaleX, m_fScaleY;
    protected String m_szName;          // name of the texture file

    // ID of the OGL texture
    protected int[] m_TextureID;
    protected Bitmap m_bm;    
    /**
     * Static and shared by all textures: any value other than 1 makes LoadBitmap resize every
     * later bitmap by this factor.
     */
    public static float quality = 1.0f;
    
    /**
     * Converts a coordinate over the image into one over the padded texture; for a 300-pixel-wide
     * image padded to 512, u = 1 becomes 300 / 512, about 0.586.
     */
    public float GetU(float u)
    {
    	return u*m_fScaleX;
    }
    
    public float GetV(float v)
    {
    	return v*m_fScaleY;
    }
    
    public CGTexture()
    {
        m_TextureID = null;
        m_fScaleX = 1.0f;
        m_fScaleY = 1.0f;
        m_bNotDelete = false;
        
        m_b3D = false;
    }
    
    public int LoadDDSTexture(String sFilename)
    {
    	int result = 0;
    	InputStream in = null;
    	// Replaces the last three characters, so "menu.png" becomes "menu.dds"; the name needs at
    	// least three characters.
    	String sub = sFilename.substring(0, sFilename.length()-3);//cut of last 3 letters. 
    	String name = sub + "dds";//change 3 last letters to dds                
    	try
    	{
    		in = GetInputStream(name);
    		if (in == null) return 0;
            DataInputStream stream = new DataInputStream(in);
                        
            // The four single bytes and four ints read here come to 20 bytes, and with the 108
            // skipped below they make up the 128 bytes before the pixel data. Height and width are
            // the 4-byte values at offsets 12 and 16.
            CGDIS.readByte(stream);
            CGDIS.readByte(stream);
            CGDIS.readByte(stream);
            CGDIS.readByte(stream);
            
            CGDIS.readInt(stream);
            CGDIS.readInt(stream);
            
            m_nHeight = CGDIS.readInt(stream);
            m_nWidth = CGDIS.readInt(stream);
            // Pixels are read as 4 bytes each with no power-of-two padding, so the scale stays 1
            // whatever the size; a 64 by 32 image reads 8192 bytes.
            int size = m_nHeight * m_nWidth *4;

            byte[] img = new byte[size];
            
            // skip the rest of the header
            stream.readFully(new byte[108]);
            stream.readFully(img, 0, size);
            
            // Swaps bytes 0 and 2 of each pixel, turning BGRA order into the RGBA order the upload
            // expects.
            for(int i = 0; i < size/4; i++)
            {
            	//BGRA => RGBA
            	byte r = img[i*4 + 0];
            	img[i*4 + 0] = img[i*4 + 2];
            	img[i*4 + 2] = r;
            }
            
    		java.nio.ByteBuffer buf =  ByteBuffer.allocate(size);
            buf.position(0);
            buf.put(img);
            buf.position(0);
    		m_nFullWidth = m_nWidth;
    		m_nFullHeight = m_nHeight;
    		m_fScaleX = 1.0f;
    		m_fScaleY = 1.0f;
            CreateTextureID();
            OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
            // The requested name is stored rather than the .dds one, so Restore starts again from
            // the same name.
            SetName(sFilename);
    		result = 1;
    	}
    	catch (Exception e)
    	{
    		// Any read or GL error ends here and the method returns 0; the finally block still
    		// closes the stream.
    		Log.DEBUG_LOG(Log.LOG_INFOS, "Error when loading dds file!");
    		e.printStackTrace();
    	}
    	finally
    	{
    		try
    		{
    			if (in != null)
    				in.close();
    		}
    		catch (java.io.IOException e)
    		{
    		}
    	}
    	return result;
    }

    /**
     * Static and shared: when set, GetInputStream tries a URL first and falls back to the local
     * file.
     */
    public static boolean m_bReadFromNetwork = false;

    public int LoadTexture(String sFilename)
    {
    	// LoadETC1Texture returns 0, so loading continues with the bitmap decoded from the file.
    	if(LoadETC1Texture(sFilename)>0)return 1;
        InputStream in;
        in = GetInputStream(sFilename);
        if (in == null) return 0;
        m_bm = LoadBitmap(in);
            
        m_nWidth = m_bm.getWidth();
        m_nHeight = m_bm.getHeight();
        
        System.out.println("Loading " + sFilename);
        int pxSize;
        // Bytes per row divided by width gives bytes per pixel; below 4, the padded upload treats
        // the data as 3-byte RGB.
        if (m_bm.getRowBytes() / m_nWidth < 4)
        {
        	pxSize = 3;
        }
        else{
        	pxSize = 4;
        }

        CreateTextureID();
        // Power-of-two sides from 2 to 2048 are uploaded straight from the bitmap; any other size,
        // including 1, goes to the padded path.
        if (IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
        {
    		m_nFullWidth = m_nWidth;
    		m_nFullHeight = m_nHeight;
    		m_fScaleX = 1.0f;
    		m_fScaleY = 1.0f;

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);           
        }
        else
        {
    		m_nFullWidth = FindGoodSizeFor(m_nWidth);
    		m_nFullHeight = FindGoodSizeFor(m_nHeight);
    		// For a 300 by 200 bitmap the texture becomes 512 by 256, which gives scales of about
    		// 0.586 and 0.781.
    		m_fScaleX = (float)m_nWidth / (float)m_nFullWidth;
    		m_fScaleY = (float)m_nHeight / (float)m_nFullHeight;
            java.nio.ByteBuffer buf = GetBuffer(m_bm, m_nWidth, m_nHeight, pxSize, m_nFullWidth, m_nFullHeight);
            buf.position(0);  
            if (pxSize == 4)
            {
            	OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
            }
            else
            {
                OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, buf);           	
            }
        }
        
        SetName(sFilename);
        return 1;
    }

    public int LoadETC1Texture(String sFilename)
    {
    	return 0;
    }
    
    /**
     * Follows the same steps as LoadTexture. Whether filtering is linear or nearest comes from
     * Platform.m_bFilteredTexture in CreateTextureID, not from this method.
     */
    public int LoadFilteredTexture(String sFilename)
    {
    	if(LoadETC1Texture(sFilename)>0)return 1;
        InputStream in = GetInputStream(sFilename);
        if (in == null) return 0;

        m_bm = LoadBitmap(in);
        m_nWidth = m_bm.getWidth();
        m_nHeight = m_bm.getHeight();
        
        System.out.println("Loading " + sFilename);
        int pxSize;
        if (m_bm.getRowBytes() / m_nWidth < 4)
        {
        	pxSize = 3;
        }
        else{
        	pxSize = 4;
        }

        CreateTextureID();
        if (IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
        {
    		m_nFullWidth = m_nWidth;
    		m_nFullHeight = m_nHeight;
    		m_fScaleX = 1.0f;
    		m_fScaleY = 1.0f;
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);           
        }
        else
        {
        	m_nFullWidth = FindGoodSizeFor(m_nWidth);
        	m_nFullHeight = FindGoodSizeFor(m_nHeight);
    		m_fScaleX = (float)m_nWidth / (float)m_nFullWidth;
    		m_fScaleY = (float)m_nHeight / (float)m_nFullHeight;
            java.nio.ByteBuffer buf = GetBuffer(m_bm, m_nWidth, m_nHeight, pxSize, m_nFullWidth, m_nFullHeight);
            buf.position(0);  
            if (pxSize == 4)
            {
            	OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
            }
            else
            {
                OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, buf);          	
            }
        }
        
        SetName(sFilename);
        return 1;
    }

    /**
     * Marks the texture as 3D before decoding, so Restore reloads it through this method instead
     * of LoadTexture.
     */
    public int LoadTexture3D(String sFilename)
    {
    	if(LoadETC1Texture(sFilename)>0)return 1;
        InputStream in = GetInputStream(sFilename);
        if (in == null) return 0;
        
        m_b3D = true;
        m_bm = LoadBitmap(in);
            
        m_nWidth = m_bm.getWidth();
        m_nHeight = m_bm.getHeight();
        
        System.out.println("Loading " + sFilename);
        int pxSize;
        if (m_bm.getRowBytes() / m_nWidth < 4)
        {
        	pxSize = 3;  
        }
        else{
        	pxSize = 4;
        }

        CreateTextureID();
        if (IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
        {
    		m_nFullWidth = m_nWidth;
    		m_nFullHeight = m_nHeight;
    		m_fScaleX = 1.0f;
    		m_fScaleY = 1.0f;

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);           
        }
        else
        {
    		m_nFullWidth = FindGoodSizeFor(m_nWidth);
    		m_nFullHeight = FindGoodSizeFor(m_nHeight);
    		m_fScaleX = (float)m_nWidth / (float)m_nFullWidth;
    		m_fScaleY = (float)m_nHeight / (float)m_nFullHeight;
            java.nio.ByteBuffer buf = GetBuffer(m_bm, m_nWidth, m_nHeight, pxSize, m_nFullWidth, m_nFullHeight);
            buf.position(0);  
            if (pxSize == 4)
            {
            	OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
            }
            else
            {
                OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, buf);           	
            }
        }
        
        SetName(sFilename);
        return 1;
    }

    /**
     * Works like LoadTexture3D without the ETC1 attempt; each branch stores the name and returns 1
     * on its own.
     */
    public int LoadFilteredTexture3D(String sFilename)
    {
        InputStream in = GetInputStream(sFilename);
        if (in == null) return 0;
        
        m_b3D = true;
        m_bm = LoadBitmap(in);
        
        m_nWidth = m_bm.getWidth();
        m_nHeight = m_bm.getHeight();

        System.out.println("Loading " + sFilename);
        int pxSize;
        if (m_bm.getRowBytes() / m_nWidth < 4)
        {
        	pxSize = 3;    
        }
        else{
        	pxSize = 4;
        }

        CreateTextureID();
        if (IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
        {
    		m_nFullWidth = m_nWidth;
    		m_nFullHeight = m_nHeight;
    		m_fScaleX = 1.0f;
    		m_fScaleY = 1.0f;

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);
            SetName(sFilename);
            return 1;
        }
        else
        {
    		m_nFullWidth = FindGoodSizeFor(m_nWidth);
    		m_nFullHeight = FindGoodSizeFor(m_nHeight);
    		m_fScaleX = (float)m_nWidth / (float)m_nFullWidth;
    		m_fScaleY = (float)m_nHeight / (float)m_nFullHeight;
            java.nio.ByteBuffer buf = GetBuffer(m_bm, m_nWidth, m_nHeight, pxSize, m_nFullWidth, m_nFullHeight);
            buf.position(0);
            if (pxSize == 4)
            {
            	OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);          	
            }
            else
            {
                OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth, m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, buf);
            }            

            SetName(sFilename);
            return 1;
        }
    }

    /**
     * Fills every pixel with nColor and uploads at the given size without padding, so the scale
     * factors are left as they were. No bitmap is kept; the name is recorded for Restore.
     */
    public int CreateEmptyTexture(int nWidth,int nHeight,int nColor,String name)
    {
    	
    	m_nWidth = nWidth;
    	m_nHeight = nHeight;
    	
    	int[] pixels = new int[m_nWidth * m_nHeight];
    	
    	for (int i = 0; i < m_nHeight; i++)
    		for (int j = 0; j < m_nWidth; j++)
    		{
    			pixels[i*m_nWidth+j]  = nColor;
    		}
    	
    	
    	IntBuffer buf = IntBuffer.allocate(m_nWidth * m_nHeight);
    	buf.put(pixels,0,m_nWidth * m_nHeight);
    	buf.position(0);
    	
   		CreateTextureID();
   		// The int buffer is passed as RGBA unsigned bytes, so each int supplies the four bytes of
   		// one pixel.
   		OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nWidth, m_nHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
    	SetName(name);
  
        return 1;
    }

    /**
     * Deleting the GL name and dropping the bitmap leaves both fields null, which is the state
     * Activate treats as needing a reload.
     */
    public void Clear()
    {
        if (m_TextureID != null)
        	OpenGLRenderer.GL.glDeleteTextures(1, m_TextureID, 0);
    	if(m_bm != null)
    		m_bm.recycle();
        m_bm = null;
        m_TextureID = null;
    }

    public boolean m_bNotDelete;
    /**
     * 3D textures reload only through LoadTexture3D. Others try the bitmap loader first and fall
     * back to the DDS reader when it returns 0.
     */
    public int Restore()
    {
    	if(m_b3D)
    		return LoadTexture3D(m_szName);
    	
        int result = LoadTexture(m_szName);
        if(result <= 0)
       		result = LoadDDSTexture(m_szName);
        return result;
    }

    public void Activate()
    {
    	// Reloads lazily only when both the bitmap and the ID are null, which is the state after
    	// Clear. If the reload fails (no file, or an empty texture), no texture is bound.
    	if (m_bm == null && m_TextureID == null)
            Restore();
        OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_TextureID != null ? m_TextureID[0] : 0);
    }

    public Bitmap GetBitmap()
    {
        return m_bm;
    }

    /**
     * Generates one texture name and binds it, so every GL call that follows, including the
     * caller's upload, applies to this texture. Wrap is clamped to the edge only when
     * Platform.m_nTextureWrap is 1; otherwise the GL default is kept. Filtering is linear or
     * nearest according to Platform.m_bFilteredTexture.
     */
    private void CreateTextureID()
    {
        m_TextureID = new int[1];
        OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
        OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_TextureID[0]);
        if(Platform.m_nTextureWrap == 1)
        {
            OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D, 
            						   GL10.GL_TEXTURE_WRAP_S,
            						   GL10.GL_CLAMP_TO_EDGE);
        	OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D, 
            						   GL10.GL_TEXTURE_WRAP_T,
            						   GL10.GL_CLAMP_TO_EDGE);
        }
        
        if(Platform.m_bFilteredTexture)
        {
        	OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D,
        								GL10.GL_TEXTURE_MIN_FILTER,
        								GL10.GL_LINEAR);
        	OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D,
        								GL10.GL_TEXTURE_MAG_FILTER,
        								GL10.GL_LINEAR);
        } 
        else
        {
        	OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D,
        								GL10.GL_TEXTURE_MIN_FILTER,
        								GL10.GL_NEAREST);
			OpenGLRenderer.GL.glTexParameterf(GL10.GL_TEXTURE_2D,
										GL10.GL_TEXTURE_MAG_FILTER,
										GL10.GL_NEAREST);
        }
    }
    
    private Bitmap LoadBitmap(java.io.InputStream in)
    {
    	// The stream is closed here after decoding, so callers must not use it again.
    	Bitmap tempBm = BitmapFactory.decodeStream(in);
    	try
    	{
    		in.close();
    	}
    	catch (java.io.IOException e)
    	{
    	}
    	// With quality 0.5, a 300 by 200 image becomes 150 by 100, and the load methods take their
    	// sizes from this scaled bitmap.
    	if(quality != 1.0f)
    	{
    		tempBm = Bitmap.createScaledBitmap(tempBm, (int)Math.floor(tempBm.getWidth() * quality), (int)Math.floor(tempBm.getHeight() * quality), true);
    	}
    	return tempBm;
    }

    private java.io.InputStream GetInputStream(String szName)
    {
    	InputStream in = null;
    	// Both lookups add Platform.mainFolder in front of the name. A null result is reported on
    	// standard output, and each loader in this class then returns 0.
    	if(m_bReadFromNetwork)
    		in = FileManager.OpenURLFile(Platform.mainFolder + szName);
    	if(in == null)
    		in = FileManager.OpenFile(Platform.mainFolder + szName);
    	if(in == null)
    	{
    		System.out.println("Texture not found!" + szName);
    	}
        return in;
    }
    
    // copies the bitmap rows into a buffer of the destination (power of two) size
    private java.nio.ByteBuffer GetBuffer(Bitmap src, int nSrcWidth, int nSrcHeight, int nPixelSize, int nDestWidth, int nDestHeight)
    {
    	// Rows are copied with a stride of nSrcWidth * nPixelSize bytes in the source and
    	// nDestWidth * nPixelSize in the destination. For a 300-pixel-wide 4-byte bitmap padded to
    	// 512, row i moves from byte i * 1200 to byte i * 2048. The area beyond the copied rows
    	// keeps the zeros of a newly allocated ByteBuffer.
    	java.nio.ByteBuffer src_buf = java.nio.ByteBuffer.allocate(nSrcWidth * nSrcHeight * nPixelSize);
    	java.nio.ByteBuffer dest_buf = java.nio.ByteBuffer.allocate(nDestHeight * nDestWidth * nPixelSize);
    	
    	src.copyPixelsToBuffer(src_buf);
    	byte[] row = new byte[nSrcWidth * nPixelSize];
    	for(int i = 0; i < nSrcHeight; i++)
    	{
    		src_buf.position((i * nSrcWidth + 0) * nPixelSize);
    		src_buf.get(row, 0, nSrcWidth * nPixelSize);
    		dest_buf.position((i * nDestWidth + 0) * nPixelSize);
    		dest_buf.put(row, 0, nSrcWidth * nPixelSize);
    	}
    	return dest_buf;
    }

    public void SetName(String szName)         
    {
        m_szName = szName;
    }
    public String GetName()         
    {
        return m_szName;
    }
    public int GetWidth()         
    {
        return m_nWidth;
    }
    public int GetHeight()
    {
        return m_nHeight;
    }
    
    /**
     * Returns the smallest power of two from 2 to 2048 that is not below nSize, so 300 gives 512
     * and 512 stays 512; sizes above 2048 give 4096.
     */
    protected int FindGoodSizeFor(int nSize)
    {
        if(nSize <= 2) return 2;
        if(nSize <= 4) return 4;
        if(nSize <= 8) return 8;
        if(nSize <= 16) return 16;
        if(nSize <= 32) return 32;
        if(nSize <= 64) return 64;
        if(nSize <= 128) return 128;
        if(nSize <= 256) return 256;
        if(nSize <= 512) return 512;
        if(nSize <= 1024) return 1024;
        if(nSize <= 2048) return 2048;
        return 4096;
    }
    
    /**
     * True only for exact powers of two from 2 to 2048, so 1 and 4096 are rejected and take the
     * padded path.
     */
    protected boolean IsGoodSize(int nSize)
    {
        if(nSize == 2) return true;
        if(nSize == 4) return true;
        if(nSize == 8) return true;
        if(nSize == 16) return true;
        if(nSize == 32) return true;
        if(nSize == 64) return true;
        if(nSize == 128) return true;
        if(nSize == 256) return true;
        if(nSize == 512) return true;
        if(nSize == 1024) return true;
        if(nSize == 2048) return true;
        return false;
    }
}
