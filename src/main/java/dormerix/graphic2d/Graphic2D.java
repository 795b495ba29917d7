/*
 * Draws 2D primitives (coloured rectangles, lines, textured quads, triangles and a partial "sweep"
 * fill) through the fixed-function OpenGL ES 1.x interface in OpenGLRenderer.GL, with all state
 * held in static fields. Prepare2DView must run first: it sets a pixel-unit orthographic view with
 * y pointing down and allocates the shared vertex and texture-coordinate buffers. Most drawing is
 * two steps: a Create* method writes four (or three) corners into m_Position/m_UV and their direct
 * buffers, then a Render* method sets the modelview matrix and colour and draws those buffers as a
 * triangle strip. Because one shared buffer pair holds the current shape, each Render call draws
 * whatever the last Create* call left there. Colours are multiplied by alpha before glColor4f,
 * which suits the GL_ONE / GL_ONE_MINUS_SRC_ALPHA blend set up here.
 */
package dormerix.graphic2d;

import android.graphics.Canvas;

import dormerix.graphic3d.MatrixF44;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Graphic2D
{
    /**
     * Clip rectangle stored as edges, with right = left + width and bottom = top + height as
     * SetClip computes them. CreateClippedGood and Line2D crop against it, and many draw methods
     * return early when its width or height is zero.
     */
    private static int m_nClipLeft;
    private static int m_nClipTop;
    private static int m_nClipRight = 320;
    private static int m_nClipBottom = 480;

    /**
     * Only DrawRegion reads a TRANS argument, and it tests just the VMIRROR and HMIRROR bits;
     * TRANS_ROT180 (3) has both set, so it swaps both u and v.
     */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_MIRROR_ROT90 = 7;
    public static final int TRANS_ROT270 = 6;

    /**
     * VMIRROR swaps the top and bottom texture coordinates and HMIRROR swaps the left and right
     * ones, in DrawRegion.
     */
    public static final int VMIRROR = 1;
    public static final int HMIRROR = 2;

    /**
     * Anchor bits for DrawImage, DrawImageColor and DrawRegion: HCENTER is tested before RIGHT and
     * VCENTER before BOTTOM, so a centre bit wins; LEFT and TOP are never tested because they mean
     * no shift.
     */
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    /**
     * Direct, native-order buffers of 8 floats holding the current shape's corners and texture
     * coordinates; created once by Prepare2DView and bound by every Render* method.
     */
    private static FloatBuffer	   m_fVertexBuffer;
    private static FloatBuffer	   m_fTexCoordBuffer;

    /**
     * Buffers of 10 floats (five x,y pairs) used only by DrawRotatedArea, whose largest shape has
     * five vertices; Prepare2DView replaces them on every call.
     */
    private static FloatBuffer 		vertexBuffer;
    private static FloatBuffer 		texCoordBuffer;
    
    /**
     * Staging arrays of four x,y pairs copied into the buffers above; they stay null until
     * Prepare2DView runs, so Create* before that throws.
     */
    private static float[]			m_Position;
    private static float[]			m_UV;


    
    /**
     * Splits 0xRRGGBB into 0..255 channels and ignores any alpha bits; for example 0x336699 gives
     * R 51, G 102, B 153.
     */
    public static void SetColor(int color)
    {
    	m_nActiveColor = color;
    	m_nActiveColorR = (color >> 16) & 0xff;
    	m_nActiveColorG = (color >> 8) & 0xff;
    	m_nActiveColorB = color & 0xff;
    }
    /**
     * The whole colour value is kept, but drawing reads only the per-channel fields, through
     * DrawLine and the four-argument FillRect.
     */
    private static int m_nActiveColor;
    private static int m_nActiveColorR;
    private static int m_nActiveColorG;
    private static int m_nActiveColorB;

    /**
     * Does nothing; all drawing goes through OpenGLRenderer.GL, not a Canvas.
     */
    public static void SetDrawContext(Canvas context)
    {
    }

    /**
     * Scales the active channels to 0..1 (51 becomes 0.2) and draws an opaque line clipped by
     * Line2D.
     */
    public static void DrawLine(int x0, int y0, int x1, int y1)
    {
        Line2D(x0, y0, x1, y1, (float)m_nActiveColorR / 255f, (float)m_nActiveColorG / 255f, (float)m_nActiveColorB / 255f);
    }

    /**
     * Turns width and height into the corner form the eight-argument FillRect expects, for example
     * (10, 20, 30, 40) becomes corners (10, 20) and (40, 60), and draws with alpha 1.
     */
    public static void FillRect(int x0, int y0, int width, int height)
    {
        FillRect(x0, y0, x0 + width, y0 + height, (float)m_nActiveColorR / 255f, (float)m_nActiveColorG / 255f, (float)m_nActiveColorB / 255f, 1.0f);
    }

    /**
     * Paints the area as a blended quad instead of calling glClear, so an alpha below 1 leaves
     * part of the old contents visible; depth and other buffers are untouched.
     */
    public static void ClearScreen(int _nX, int _nY, int _nWidth, int _nHeight, long _nColor)
    {

    	// Reads the colour as 0xAARRGGBB held in a long. Alpha is bits 24..31, so a sign-extended
    	// int colour works too. Example: 0x80FF0000L gives red 1.0 and alpha 128/255 ≈ 0.502.
    	FillRect(_nX, _nY, _nX + _nWidth, _nY + _nHeight,
    			(float)((_nColor & 0xff0000L) >> 16) / 255f,
    			(float)((_nColor & 0x00ff00L) >> 8) / 255f,
    			(float)( _nColor & 0x0000ffL) / 255f,
    			(float)((_nColor >> 24) & 0xffL) / 255f);
      
    }

    /**
     * Does nothing; no batching exists to flush.
     */
    public static void FlushGraphics()
    {
    }
    /**
     * Must run before any Create* or Render* call, and again whenever the surface size changes,
     * because it sets the viewport and projection from _nW and _nH.
     */
    public static void Prepare2DView(int _nW, int _nH)
    {
    	
        // Reset The Current Viewport And Perspective Transformation
    	OpenGLRenderer.GL.glViewport(0, 0, _nW, _nH);
        
    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_PROJECTION);
        // Set Up An Ortho Screen
    	OpenGLRenderer.GL.glLoadIdentity();	
    	// Passing top = 0 and bottom = _nH puts y = 0 at the top edge and gives one unit per
    	// pixel: on a 320x480 view the point (320, 480) is the bottom-right corner. z from -10 to
    	// 10 keeps flat z = 0 shapes visible.
    	OpenGLRenderer.GL.glOrthof(0, _nW, _nH, 0, -10, 10);

    	// Source colour is added whole and the destination is scaled by (1 - alpha), so callers
    	// premultiply: red at alpha 0.5 is sent as (0.5, 0, 0, 0.5), giving half red plus half the
    	// old pixel.
    	OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
    	OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);

    	OpenGLRenderer.GL.glDisable(GL10.GL_LIGHTING);

    	// Vertex and texture-coordinate arrays stay enabled for textured quads; FillRect, Line2D
    	// and Line3D switch the texture-coordinate array off for their own draw and back on
    	// afterwards.
    	OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    	OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	OpenGLRenderer.GL.glDisableClientState(GL10.GL_COLOR_ARRAY);
    	OpenGLRenderer.GL.glDisableClientState(GL10.GL_NORMAL_ARRAY);

    	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);

    	// Depth test and depth writes are off so 2D shapes overlap in call order; Line2D switches
    	// both back on when it finishes.
    	OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);

    	OpenGLRenderer.GL.glDepthMask(false);

    	OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);

    	// Allocated only once: 4 vertices x 2 floats x 4 bytes = 32 bytes. Native byte order is
    	// required for GL to read the floats directly.
    	if(m_Position == null)
    	{
	    	m_Position = new float[ 4 * 2];
			ByteBuffer vbb = ByteBuffer.allocateDirect( m_Position.length * 4 );
			vbb.order( ByteOrder.nativeOrder( ) );
			m_fVertexBuffer = vbb.asFloatBuffer( );
    	}
    	if(m_UV == null)
    	{
	    	m_UV = new float[ 4 * 2];
			ByteBuffer vbb = ByteBuffer.allocateDirect( m_UV.length * 4 );
			vbb.order( ByteOrder.nativeOrder( ) );
			m_fTexCoordBuffer = vbb.asFloatBuffer( );
    	}

    	
		// 5 vertices x 2 floats x 4 bytes = 40 bytes, enough for DrawRotatedArea's five-vertex
		// shape. These two buffers are reallocated on each call, unlike the pair above.
		ByteBuffer  vertexByteBuffer = ByteBuffer.allocateDirect(5 * 2 * 4);
		vertexByteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer= vertexByteBuffer.asFloatBuffer();
		ByteBuffer  texCoordArrayByteBuffer = ByteBuffer.allocateDirect(5 * 2 * 4);
		texCoordArrayByteBuffer.order(ByteOrder.nativeOrder());
		texCoordBuffer = texCoordArrayByteBuffer.asFloatBuffer();

    }
    
    /**
     * Writes the corners in the order (x0,y0), (x0,y1), (x1,y0), (x1,y1), so a four-vertex
     * triangle strip forms triangles 0-1-2 and 1-2-3, which together cover the rectangle. Each
     * texture coordinate pairs with the corner in the same slot.
     */
    public static void Create(float _fX0, float _fY0, float _fU0, float _fV0, float _fX1, float _fY1, float _fU1, float _fV1)
    {

    	m_Position[ 0 ] = _fX0; m_Position[ 1 ] = _fY0;
    	m_Position[ 2 ] = _fX0; m_Position[ 3 ] = _fY1;
    	m_Position[ 4 ] = _fX1; m_Position[ 5 ] = _fY0;
    	m_Position[ 6 ] = _fX1; m_Position[ 7 ] = _fY1;

    	m_fVertexBuffer.put( m_Position, 0, m_Position.length );
    	// put() leaves the position at 8; GL starts reading at the buffer's position, so rewinding
    	// to 0 is needed or the draw would read past the data.
    	m_fVertexBuffer.position( 0 );
    	m_UV[ 0 ] = _fU0; m_UV[ 1 ] = _fV0; 
    	m_UV[ 2 ] = _fU0; m_UV[ 3 ] = _fV1; 
    	m_UV[ 4 ] = _fU1; m_UV[ 5 ] = _fV0; 
    	m_UV[ 6 ] = _fU1; m_UV[ 7 ] = _fV1; 
    	m_fTexCoordBuffer.put( m_UV, 0, m_UV.length );
    	m_fTexCoordBuffer.position( 0 );
    }

 /**
  * Does no clipping and always returns 1, so the "> 0" checks in callers always pass and the full
  * quad is drawn.
  */
 public static int CreateClipped(float _fX0, float _fY0, float _fU0, float _fV0, float _fX1, float _fY1, float _fU1, float _fV1)
 {
			
			Create(_fX0, _fY0, _fU0, _fV0, _fX1, _fY1, _fU1, _fV1);
			return 1;
    }

    /**
     * Returns 0 and leaves the buffers unchanged when the quad lies wholly outside the clip
     * rectangle. Otherwise it moves each edge that crosses the clip edge onto it and shifts the
     * texture coordinate in the same proportion, so the visible texels stay where they were. It
     * expects x0 < x1 and y0 < y1; a zero width or height makes the interpolation divide by zero.
     */
    public static int CreateClippedGood(float _fX0, float _fY0, float _fU0, float _fV0, float _fX1, float _fY1, float _fU1, float _fV1)
    {
    	    
		 	// determine if we can forget this
		    // if this region does not intersect the clipping rect at all, return
		    if(_fX0 > Graphic2D.m_nClipRight)
		    {
		            return 0;
		    }
		    if(_fX1 < Graphic2D.m_nClipLeft)
		    {
		            return 0;
		    }
		    if(_fY0 > Graphic2D.m_nClipBottom)
		    {
		            return 0;
		    }
		    if(_fY1 < Graphic2D.m_nClipTop)
		    {
		            return 0;
		    }
				    
		    // Full spans of the unclipped quad, taken before any edge moves, so every proportion
		    // below uses the original size.
		    float fDifX = _fX1 - _fX0;
		    float fDifU = _fU1 - _fU0;
		    float fDifY = _fY1 - _fY0;
		    float fDifV = _fV1 - _fV0;

		    // the right and bottom edges are interpolated from the unclipped origin
		    float fX0 = _fX0;
		    // The left and top crops overwrite _fX0/_fU0 and _fY0/_fV0, so the right and bottom
		    // crops use these saved originals. Example: x -50..400 with u 0..1 and clip right 320
		    // gives u1 = 0 + (320 + 50) / 450 = 0.822.
		    float fY0 = _fY0;
		    float fU0 = _fU0;
		    float fV0 = _fV0;
		     		    
		     	// determine if we will need to crop the drawing
		    if(_fX0 <= Graphic2D.m_nClipLeft)
		    {
		            // Example: x -50..50, u 0..1, clip left 0: u0 = 0 + (0 + 50) / 100 * 1 = 0.5,
		            // so the left half of the texture is cut off with the left half of the quad.
		            _fU0 = _fU0 + ((Graphic2D.m_nClipLeft - _fX0) / fDifX) * fDifU;
		            _fX0 = Graphic2D.m_nClipLeft;
		    }
		    if(_fY0 <= Graphic2D.m_nClipTop)
		    {
		            _fV0 = _fV0 + ((Graphic2D.m_nClipTop - _fY0) / fDifY) * fDifV;
		            _fY0 = Graphic2D.m_nClipTop;
		    }
		    
		    if (_fX1 >= Graphic2D.m_nClipRight)
		    {
		            _fU1 = fU0 + ((Graphic2D.m_nClipRight - fX0) / fDifX) * fDifU;
		            _fX1 = Graphic2D.m_nClipRight;
		    }
		    if (_fY1 >= Graphic2D.m_nClipBottom)
		    {
		            _fV1 = fV0 + ((Graphic2D.m_nClipBottom - fY0) / fDifY) * fDifV;
		            _fY1 = Graphic2D.m_nClipBottom;
		    }		    
	    	m_Position[ 0 ] = _fX0; m_Position[ 1 ] = _fY0;
	    	m_Position[ 2 ] = _fX0; m_Position[ 3 ] = _fY1;
	    	m_Position[ 4 ] = _fX1; m_Position[ 5 ] = _fY0;
	    	m_Position[ 6 ] = _fX1; m_Position[ 7 ] = _fY1;

	    	m_fVertexBuffer.put( m_Position, 0, m_Position.length );
	    	m_fVertexBuffer.position( 0 );
	    	m_UV[ 0 ] = _fU0; m_UV[ 1 ] = _fV0; 
	    	m_UV[ 2 ] = _fU0; m_UV[ 3 ] = _fV1; 
	    	m_UV[ 4 ] = _fU1; m_UV[ 5 ] = _fV0; 
	    	m_UV[ 6 ] = _fU1; m_UV[ 7 ] = _fV1; 
	    	m_fTexCoordBuffer.put( m_UV, 0, m_UV.length );
	    	m_fTexCoordBuffer.position( 0 );
	    	return 1;
    }

    /**
     * Loads an identity modelview, so the corners from the last Create* call are used as screen
     * pixels under Prepare2DView's projection. The colour is set to opaque white before the
     * four-vertex strip is drawn.
     */
    public static void Render(CGTexture texture)
    {
    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	texture.Activate();
    	
    	OpenGLRenderer.GL.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );

		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
    	
    }

    public static void Render(CGTexture texture, float _fX, float _fY, float _fAngle )
    {
    	
    	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);

    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	// g_Matrix1 is a shared static matrix that is overwritten here. After the rotation about z
    	// is written, slots 12 and 13 (the x and y translation in GL's column-major layout) are
    	// set, so each corner is rotated about the origin and then moved to (_fX, _fY). Callers
    	// therefore build the quad around (0,0) to make it spin about its own centre.
    	MatrixF44 M = MatrixF44.g_Matrix1;
    	MatrixF44.MatrixF44_RotZ(M, _fAngle);	
    	M.a[12] = _fX;
		M.a[13] = _fY;	
    	OpenGLRenderer.GL.glLoadMatrixf(M.a, 0);
    	texture.Activate();
    	
    	OpenGLRenderer.GL.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );

		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
    	
    }

    public static void RenderAlpha(CGTexture texture, float _fX, float _fY, float _fAngle, float fAlpha )
    {
    	
    	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);

    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	MatrixF44 M = MatrixF44.g_Matrix1;
    	MatrixF44.MatrixF44_RotZ(M, _fAngle);	
    	M.a[12] = _fX;
		M.a[13] = _fY;	
    	OpenGLRenderer.GL.glLoadMatrixf(M.a, 0);
    	texture.Activate();
    	// Opaque white scaled by alpha, which is white in premultiplied form, so the texture fades
    	// without a tint: fAlpha 0.25 sends (0.25, 0.25, 0.25, 0.25).
    	OpenGLRenderer.GL.glColor4f( fAlpha, fAlpha, fAlpha, fAlpha );
		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
		
    }
    
    public static void RenderColorAlpha(CGTexture texture, float _fX, float _fY, float _fAngle, float fR, float fG, float fB, float fAlpha )
    {
    	
    	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);

    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	MatrixF44 M = MatrixF44.g_Matrix1;
    	MatrixF44.MatrixF44_RotZ(M, _fAngle);	
    	M.a[12] = _fX;
		M.a[13] = _fY;	
    	OpenGLRenderer.GL.glLoadMatrixf(M.a, 0);
    	
    	texture.Activate();
    	
    	// Tint premultiplied by alpha to suit the GL_ONE source blend factor: (1, 0.5, 0, 0.5) is
    	// sent as (0.5, 0.25, 0, 0.5).
    	OpenGLRenderer.GL.glColor4f( fR * fAlpha, fG * fAlpha, fB * fAlpha, fAlpha );
		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
    	
    }
    
    /**
     * Same as Render(CGTexture) but with a tint and alpha, still with no rotation or translation.
     */
    public static void RenderColor(CGTexture texture, float fR, float fG, float fB, float fAlpha )
    {
    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	texture.Activate();
    	
    	OpenGLRenderer.GL.glColor4f( fR * fAlpha, fG * fAlpha, fB * fAlpha, fAlpha );
		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
    }
    
    
    /**
     * Takes two corners, not a width. The texture coordinates 0..1 are only placeholders, since
     * texturing and the texture-coordinate array are off for this draw and both are switched back
     * on afterwards. The blend function is reset to the default here, and depth stays off once it
     * returns.
     */
    public static void FillRect(int _nX0, int _nY0, int _nX1, int _nY1, float fR, float fG, float fB, float fA)
    {

    	 Graphic2D.Create(_nX0, _nY0, 0, 0, _nX1, _nY1, 1, 1);

    	OpenGLRenderer.GL.glDisable( GL10.GL_TEXTURE_2D );
    	OpenGLRenderer.GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

    	OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
    	OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
    	OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
    	OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
    	OpenGLRenderer.GL.glDepthMask(false);
    	
    	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	 
    	// Premultiplied like the Render* methods: black at alpha 0.5 sends (0, 0, 0, 0.5) and
    	// halves the brightness underneath.
    	OpenGLRenderer.GL.glColor4f( fR * fA, fG * fA, fB * fA, fA );
		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4); 
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		OpenGLRenderer.GL.glEnable( GL10.GL_TEXTURE_2D );
    }

    /**
     * Region code for one point: 0x10 below (y greater, because y grows downward), 0x20 above,
     * 0x08 right, 0x04 left, 0 inside. Points exactly on an edge count as inside. Example: (400,
     * -5) against 0,0,320,480 gives 0x08 | 0x20 = 0x28.
     */
    public static int computeOutCode(int x, int y,  
 		   int XMIN, int YMIN, int XMAX, int YMAX)  
    {  
	       int code = 0;  
	       if (y > YMAX)   
	    	   code |= 0x10;       //below the clip rect  
	      else if (y < YMIN)   
	    	  code |= 0x20;  //above the clip rect  
	       if (x > XMAX)   
	    	   code |= 0x08;    //right  
	      else if (x < XMIN)   
	    	  code |= 0x04;  //left  
		   return code;  
    }  


    /**
     * Clips the segment to the clip rectangle in integer pixels and draws it opaque. The quick
     * rejects below compare the segment's smaller x with the right edge and its larger x with the
     * left, and likewise for y, so the endpoints may come in either order.
     */
    public static void Line2D(int _nX0, int _nY0, int _nX1, int _nY1, float fR, float fG, float fB)
    {
    	// A clip rectangle with zero width or zero height means nothing is drawn.
    	int _nXLeft0 = Graphic2D.m_nClipLeft;
    	int _nXRight0 = Graphic2D.m_nClipRight;
    	if(_nXLeft0 == _nXRight0)
        {
    		return;
        }
    	int _nYTop0 = Graphic2D.m_nClipTop;
    	int _nYBottom0 = Graphic2D.m_nClipBottom;
        if(_nYTop0 == _nYBottom0)
        {
                return;
        }
    	
	       // if drawing region is right of clipping region, return
        if((float)Math.min(_nX0, _nX1) > _nXRight0)
        {
                return;
        }
        // if drawing region is left of clipping region, return
        if((float)Math.max(_nX0, _nX1) < _nXLeft0)
        {
                return;
        }
        // if drawing region is below clipping region, return
        if((float)Math.min(_nY0, _nY1) > _nYBottom0)
        {
                return;
        }
        // if drawing region is above clipping region, return
        if((float)Math.max(_nY0, _nY1) < _nYTop0)
        {
                return;
        }

        // Cohen-Sutherland clipping of the segment against the clip rectangle
        int _nOutcode0 = computeOutCode(_nX0, _nY0, _nXLeft0, _nYTop0, _nXRight0, _nYBottom0);
        int _nOutcode1 = computeOutCode(_nX1, _nY1, _nXLeft0, _nYTop0, _nXRight0, _nYBottom0);
        boolean _bAccept = false;

        // Caps the loop at 5000 passes so it always ends.
        int k = 0;
        while( true )
        {
               boolean _bEnd = true;
               if( (_nOutcode0 | _nOutcode1) == 0 )   
               {  
                       // trivially accept and get out of loop  
                    _bAccept = true;  
               }   
               else if( (_nOutcode0 & _nOutcode1) <= 0 )   
               {  
                       // failed both tests, so calculate the line segment to clip   
                       // from an outside point to an intersection with clip edge   
                    int _nTwork;
                    // Picks an endpoint that is outside; the branch condition means at least one
                    // code is nonzero.
                    if( _nOutcode0 != 0 )_nTwork = _nOutcode0; else _nTwork = _nOutcode1;

                    int _nPX;
                    int _nPY;
                       // Now find the intersection point;   
                       // use formulas y = y0 + slope * (x - x0), x = x0 + (1/slope)*(y - y0)   
                    if( (_nTwork & 0x10) > 0 )      //below the clip rect   
                    {  
                     // The chosen end is below and the other is not, so _nY1 differs from _nY0 and
                     // the divisor is never zero. Integer division truncates: (0,0)-(100,500)
                     // clipped at bottom 480 gives x = 100 * 480 / 500 = 96.
                     _nPX = _nX0 + ((_nX1 - _nX0) * (_nYBottom0 - _nY0) / (_nY1 - _nY0));  
                           _nPY = _nYBottom0;
                    }   
                    else if( (_nTwork & 0x20) > 0 )      //above the clip rect   
                    {  
                     _nPX = _nX0 + ((_nX1 - _nX0) * (_nYTop0 - _nY0) / (_nY1 - _nY0));  
                           _nPY = _nYTop0;
                    }   
                    else if( (_nTwork & 0x08) > 0 ) //right of the clip rect   
                    {  
                     // The same reasoning as above guarantees _nX1 differs from _nX0 here.
                     // Example: (300,0)-(340,40) with right 320 gives y = 0 + 40 * 20 / 40 = 20.
                     _nPY = _nY0 + ((_nY1 - _nY0) * (_nXRight0 - _nX0) / (_nX1 - _nX0));  
                           _nPX = _nXRight0;
                    }   
                    else if( (_nTwork & 0x04) > 0 ) //left of the clip rect   
                    {  
                     _nPY = _nY0 + ((_nY1 - _nY0) * (_nXLeft0 - _nX0) / (_nX1 - _nX0));  
                           _nPX = _nXLeft0;
                    }   
                    else
                    {
                           // Reached only if _nTwork had none of the four bits, which its nonzero
                           // value rules out.
                           _nPX = 0;
                           _nPY = 0;
                    }
                      
                       // Now we move outside point to intersection point to clip   
                       // and get ready for next pass.   
                       
                       if (_nTwork == _nOutcode0)   
                       {  
                                  _nOutcode0 = computeOutCode(_nPX, _nPY, _nXLeft0, _nYTop0, _nXRight0, _nYBottom0);
                                  _nX0 = _nPX;  
                                  _nY0 = _nPY;  
                       }   
                       else   
                       {  
                                  _nOutcode1 = computeOutCode(_nPX, _nPY, _nXLeft0, _nYTop0, _nXRight0, _nYBottom0);
                                  _nX1 = _nPX;  
                                  _nY1 = _nPY;  
                       }  
                       _bEnd = false;
               }  
               // otherwise both points share an outside zone: trivially reject

               k++;
               // _bEnd is false only after a point was moved, so the loop repeats only while
               // clipping is still in progress.
               if( _bEnd || k >= 5000 )
               {
                       break;
               }
        }  

        if( !_bAccept )
        {
                return;
        }
 	
	// Only the first two slots of the shared quad buffer are drawn, as a two-vertex line strip;
	// the rest are zeroed. This overwrites any quad left by an earlier Create* call.
	m_Position[ 0 ] = _nX0; m_Position[ 1 ] = _nY0;
	m_Position[ 2 ] = _nX1; m_Position[ 3 ] = _nY1;
	m_Position[ 4 ] = 0; m_Position[ 5 ] = 0;
	m_Position[ 6 ] = 0; m_Position[ 7 ] = 0;

	m_fVertexBuffer.put( m_Position, 0, m_Position.length );
	m_fVertexBuffer.position( 0 );

	OpenGLRenderer.GL.glDisable( GL10.GL_TEXTURE_2D );
	OpenGLRenderer.GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
	OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
	OpenGLRenderer.GL.glDepthMask(false);
	
	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
	OpenGLRenderer.GL.glLoadIdentity();
	 
	OpenGLRenderer.GL.glColor4f( fR, fG, fB, 1 );
	OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);		 
	OpenGLRenderer.GL.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2); 
	 
	// Leaves clockwise front faces, depth testing and depth writes on, unlike the state
	// Prepare2DView sets; later 2D draws run with depth testing until something switches it off
	// again.
	OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
	OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
	OpenGLRenderer.GL.glDepthMask(true);
	 
	OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	OpenGLRenderer.GL.glEnable( GL10.GL_TEXTURE_2D );
 }

    /**
     * Returns silently when Prepare2DView has never run. The two 3D points take 6 of the 8 floats
     * and are read as 3-component vertices. The modelview is identity, so they go through the
     * current projection only: under the 2D view x and y are pixels and z must stay within
     * -10..10.
     */
    public static void Line3D(float ax, float ay, float az, float bx, float by, float bz, float fR, float fG, float fB)
    {
	if( m_Position == null ) return;
	
	m_Position[ 0 ] = ax; m_Position[ 1 ] = ay; m_Position[ 2 ] = az;
	m_Position[ 3 ] = bx; m_Position[ 4 ] = by; m_Position[ 5 ] = bz;

	m_Position[ 6 ] = 0; m_Position[ 7 ] = 0; 
	
	m_fVertexBuffer.put( m_Position, 0, m_Position.length );
	m_fVertexBuffer.position( 0 );	
	
	OpenGLRenderer.GL.glDisable( GL10.GL_TEXTURE_2D );
	OpenGLRenderer.GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
	OpenGLRenderer.GL.glLoadIdentity();
	 
	OpenGLRenderer.GL.glColor4f( fR, fG, fB, 1 );
	OpenGLRenderer.GL.glVertexPointer(3 , GL10.GL_FLOAT, 0, m_fVertexBuffer);		 
	OpenGLRenderer.GL.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2); 
	 
	OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	OpenGLRenderer.GL.glEnable( GL10.GL_TEXTURE_2D );
    }
  
    public static void DrawImage(CGTexture pImage, int _nX0, int _nY0, int nAnchor)
    {
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
        {
                return;
        }
        else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
        {
                return;
        }

        int nImageWidth, nImageHeight;
        nImageWidth = pImage.GetWidth();
        nImageHeight = pImage.GetHeight();

        // The compound assignment truncates back to int: width 101 at scale 1.5 becomes 151. This
        // engine scale is applied to both the size and the anchor offset.
        nImageWidth *= CGEngine.m_fEngineScale;
        nImageHeight *= CGEngine.m_fEngineScale;

        // Example: a 100x50 image anchored HCENTER | VCENTER at (160, 240) gets its top-left
        // corner at (110, 215).
        if((nAnchor & HCENTER) == HCENTER)
        {
        	_nX0 -= nImageWidth / 2;
        }
        else if((nAnchor & RIGHT) == RIGHT)
        {
        	_nX0 -= nImageWidth;
        }        

        if((nAnchor & VCENTER) == VCENTER)
        {
        	_nY0 -= nImageHeight / 2;
        }
        else if((nAnchor & BOTTOM) == BOTTOM)
        {
        	_nY0 -= nImageHeight;
        }
        
        int _nX1 = _nX0 + nImageWidth;
        int _nY1 = _nY0 + nImageHeight;

        float fU1 = pImage.GetU(1.0f);	// texture coordinate of the image's right edge
        float fV1 = pImage.GetV(1.0f);	// texture coordinate of the image's bottom edge

        Graphic2D.CreateClipped(_nX0, _nY0, 0, 0, _nX1, _nY1, fU1, fV1);
        Render(pImage);

    }

    /**
     * Same anchoring as DrawImage but without CGEngine.m_fEngineScale, tinted and faded through
     * RenderColor.
     */
    public static void DrawImageColor(CGTexture pImage, int _nX0, int _nY0, int nAnchor, float fR, float fG, float fB, float fA)
    {
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
        {
                return;
        }
        else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
        {
                return;
        }

        int nImageWidth, nImageHeight;
        nImageWidth = pImage.GetWidth();
        nImageHeight = pImage.GetHeight();
                
        if((nAnchor & HCENTER) == HCENTER)
        {
        	_nX0 -= nImageWidth / 2;
        }
        else if((nAnchor & RIGHT) == RIGHT)
        {
        	_nX0 -= nImageWidth;
        }        

        if((nAnchor & VCENTER) == VCENTER)
        {
        	_nY0 -= nImageHeight / 2;
        }
        else if((nAnchor & BOTTOM) == BOTTOM)
        {
        	_nY0 -= nImageHeight;
        }
        
        int _nX1 = _nX0 + nImageWidth;
        int _nY1 = _nY0 + nImageHeight;

        float fU1 = pImage.GetU(1.0f);	// texture coordinate of the image's right edge
        float fV1 = pImage.GetV(1.0f);	// texture coordinate of the image's bottom edge

        Graphic2D.CreateClipped(_nX0, _nY0, 0, 0, _nX1, _nY1, fU1, fV1);
        Graphic2D.RenderColor(pImage, fR, fG, fB, fA);

    }
 
    /**
     * Stores three corners and zeroes the fourth slot; a three-vertex strip draws exactly one
     * triangle.
     */
    public static void CreateTriangle(float ax, float ay, float au, float av,
										float bx, float by, float bu, float bv,
										float cx, float cy, float cu, float cv)
    {


    	m_Position[ 0 ] = ax; m_Position[ 2 ] = bx; m_Position[ 4 ] = cx;
    	m_Position[ 1 ] = ay; m_Position[ 3 ] = by; m_Position[ 5 ] = cy;
    	m_Position[ 6 ] = 0.0f; m_Position[ 7 ] = 0.0f;
    	
    	m_fVertexBuffer.put( m_Position, 0, m_Position.length );
    	m_fVertexBuffer.position( 0 );
    	
    	m_UV[ 0 ] = au; m_UV[ 1 ] = av;
    	m_UV[ 2 ] = bu; m_UV[ 3 ] = bv;
    	m_UV[ 4 ] = cu; m_UV[ 5 ] = cv;
    	m_UV[ 6 ] = 0.0f; m_UV[ 7 ] = 0.0f;
    	
    	m_fTexCoordBuffer.put( m_UV, 0, m_UV.length );
    	m_fTexCoordBuffer.position( 0 );
    }
 

    
    public static void RenderTriangleColor(CGTexture texture, float ax, float ay, float au, float av,
			float bx, float by, float bu, float bv,
			float cx, float cy, float cu, float cv, 
			float fR, float fG, float fB, float fA, float _x, float _y, float _fAngle )
    {
    	
    	CreateTriangle(ax, ay, au, av,
				 bx,by, bu, bv,
				 cx, cy, cu,cv);
    	
    	// A null texture draws a flat premultiplied colour: texturing is off only for this call
    	// and is switched back on at the end.
    	if(texture == null)OpenGLRenderer.GL.glDisable( GL10.GL_TEXTURE_2D );
    	
    	// Sets clockwise front faces and leaves them set; culling is off, so winding order does
    	// not hide the triangle.
    	OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
        OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
        
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);	
    	OpenGLRenderer.GL.glLoadIdentity();
    	MatrixF44 M = MatrixF44.g_Matrix1;
    	MatrixF44.MatrixF44_RotZ(M, _fAngle);	
    	M.a[12] = _x;
		M.a[13] = _y;	
    	OpenGLRenderer.GL.glLoadMatrixf(M.a, 0);

        if(texture != null)
        {
        	texture.Activate();
        }
         
        OpenGLRenderer.GL.glColor4f( fR * fA, fG * fA, fB * fA, fA );
		OpenGLRenderer.GL.glVertexPointer(2 , GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);		 
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3); 
		
        if(texture == null)OpenGLRenderer.GL.glEnable( GL10.GL_TEXTURE_2D );
         

    }
    
    
    /**
     * GL_ONE, GL_ONE adds the image to what is already there, so 0.6 on 0.6 saturates at 1.
     * Afterwards the blend function is set to the default, whatever it was before the call.
     */
    public static void DrawImageAdd(CGTexture pImage, int _nX0, int _nY0, int nAnchor)	//	render an image onto the screen with additive blending
    {
    	OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE );
    	DrawImage(pImage, _nX0, _nY0,nAnchor);
		OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
    }

    /**
     * Stretches the whole image across the given corners, with no anchor, no engine scale and no
     * check for an empty clip rectangle.
     */
    public static void DrawImage(CGTexture pImage, int _nX0, int _nY0, int _nX1, int _nY1)	//	render an image onto the screen using this procedure
    {
        Graphic2D.CreateClipped(_nX0, _nY0, 0, 0, _nX1, _nY1, pImage.GetU(1.0f), pImage.GetV(1.0f));

        Graphic2D.Render(pImage); 

    }

    public static void DrawRegion(CGTexture pImage, int x_src, int y_src, int width, int height, 
 		   int TRANS, int x_dest, int y_dest, int nAnchor )
    {
int nImageWidth, nImageHeight;
        
        // size of the whole texture
        nImageWidth = pImage.GetWidth();
        // Source pixels are divided by these sizes: on a 256-wide texture, x_src 64 and width 32
        // give x0 0.25 and x1 0.375, before GetU maps them.
        nImageHeight = pImage.GetHeight();
        
        // The anchor uses the region size, not the image size.
        if((nAnchor & HCENTER) == HCENTER)
        {
        	x_dest -= width / 2;
        }
        else if((nAnchor & RIGHT) == RIGHT)
        {
        	x_dest -= width;
        }        
        
        if((nAnchor & VCENTER) == VCENTER)
        {
        	y_dest -= height / 2;
        }
        else if((nAnchor & BOTTOM) == BOTTOM)
        {
        	y_dest -= height;
        }

        float x0 = (float)(x_src) / nImageWidth;
        float y0 = (float)(y_src) / nImageHeight;
        float x1 = (float)(x_src + width) / nImageWidth;
        float y1 = (float)(y_src + height) / nImageHeight;
        
        // Swapping the coordinates mirrors the texture inside an unchanged screen rectangle.
        if((TRANS & HMIRROR) == HMIRROR)
        {
        	float h = x0;
        	x0 = x1;
        	x1 = h;
		}
		if((TRANS & VMIRROR) == VMIRROR)
		{
		    float h = y0;
		    y0 = y1;
		    y1 = h;
		}
		
		float x0_dest = (float)x_dest; 
		float y0_dest = (float)y_dest;
		float x1_dest = (float)(x_dest + width);
		float y1_dest = (float)(y_dest + height);
		
        if(CreateClipped(x0_dest, y0_dest, pImage.GetU(x0), pImage.GetV(y0), x1_dest, y1_dest, pImage.GetU(x1), pImage.GetV(y1)) > 0)
        {
                Render(pImage);
        }
        
    }  

    /**
     * _fU0.._fV1 are 0..1 fractions that GetU/GetV map into the texture before the quad is drawn
     * in screen pixels.
     */
    public static void DrawRegion(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
    		   float _fX1, float _fY1, float _fU1, float _fV1 )
     {
    	
 		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
         {
 		    return;
         }
         else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
         {
 		     return;
         }
 		if(CreateClipped(_fX0, _fY0, pImage.GetU(_fU0), pImage.GetV(_fV0), _fX1, _fY1, pImage.GetU(_fU1), pImage.GetV(_fV1)) > 0)
         {
                 Render(pImage);
         }
    }
    
    public static void DrawRegion(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
 		   float _fX1, float _fY1, float _fU1, float _fV1,
 		  float fR, float fG, float fB, float fA)
  {
       
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
		{
			return;
		}
		else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
		{
  		    return;
		}
  		// Like the DrawRegion above, but tinted and faded through RenderColor.
  		if(CreateClipped(_fX0, _fY0, pImage.GetU(_fU0), pImage.GetV(_fV0), _fX1, _fY1, pImage.GetU(_fU1), pImage.GetV(_fV1)) > 0)
		{
              Graphic2D.RenderColor(pImage,fR, fG, fB, fA);
        }
    }
    public static void DrawRegion(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
  		   float _fX1, float _fY1, float _fU1, float _fV1,
  		   float _x, float _y, float _fAngle)
   {
  		// The same empty-clip early return as the other DrawRegion overloads; the drawing that
  		// follows ignores the clip rectangle.
  		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
         {
                 return;
         }
         else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
         {
                 return;
         }
        
   		// The vertices are in the quad's own space. Render rotates them about the origin by
   		// _fAngle and moves them to (_x, _y), with no clipping.
   		Create(_fX0, _fY0, pImage.GetU(_fU0), pImage.GetV(_fV0), _fX1, _fY1, pImage.GetU(_fU1), pImage.GetV(_fV1));
   		Graphic2D.Render(pImage, _x, _y, _fAngle);
   	
        
    }

    // draws the region rotated by fAngle around its center
    public static void DrawRegion(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
  		   float _fX1, float _fY1, float _fU1, float _fV1, float fAngle)
   {
  		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
         {
                 return;
         }
         else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
         {
                 return;
         }

		// Builds the quad around the origin so Render's rotation pivots on the region's centre.
		// Example: x 100..200 and y 50..90 give a quad of -50..50 by -20..20, rotated and then
		// moved to (150, 70).
		float fHalfW = (_fX1 - _fX0) / 2.0f;
		float fHalfH = (_fY1 - _fY0) / 2.0f;
   		Create(-fHalfW, -fHalfH, pImage.GetU(_fU0), pImage.GetV(_fV0), fHalfW, fHalfH, pImage.GetU(_fU1), pImage.GetV(_fV1));
   		Graphic2D.Render(pImage, (_fX0 + _fX1) / 2.0f, (_fY0 + _fY1) / 2.0f, fAngle);
    }

    public static void DrawRegionScaleRotate(CGTexture texture, float _fX0, float _fY0, float _fU0, float _fV0, 
		   float _fX1, float _fY1, float _fU1, float _fV1,  float fAngle, float fScalex, float fScaley )
	{

		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
		{
		    return;
		}
		else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
		{
			  return;
		}
		// Scaling the half-sizes keeps the centre in place: x 100..200 at fScalex 2 gives a
		// half-width of 100, so before rotation the quad spans 50..250.
		float fHalfW = (_fX1 - _fX0) * fScalex / 2.0f;
		float fHalfH = (_fY1 - _fY0) * fScaley / 2.0f;
		
		Create(-fHalfW, -fHalfH, texture.GetU(_fU0), texture.GetV(_fV0), fHalfW, fHalfH, texture.GetU(_fU1), texture.GetV(_fV1));
		Graphic2D.Render(texture, (_fX0 + _fX1) / 2.0f , (_fY0 + _fY1) / 2.0f, fAngle);
	}

    public static void DrawRegionAlpha(CGTexture texture, float _fX0, float _fY0, float _fU0, float _fV0, 
	   float _fX1, float _fY1, float _fU1, float _fV1,  float fAngle, int _nAlpha )
    {
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
		{
		    return;
		}
		else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
		{
			  return;
		}

		float fHalfW = (_fX1 - _fX0) / 2.0f;
		float fHalfH = (_fY1 - _fY0) / 2.0f;

		Create(-fHalfW, -fHalfH, texture.GetU(_fU0), texture.GetV(_fV0), fHalfW, fHalfH, texture.GetU(_fU1), texture.GetV(_fV1));

		// 0..255 alpha to 0..1: 128 becomes 0.502. The tint stays white, so only the opacity
		// changes.
		float finA = _nAlpha / 255f;
		Graphic2D.RenderColorAlpha(texture, (_fX0 + _fX1) / 2.0f , (_fY0 + _fY1) / 2.0f, fAngle, 1.0f, 1.0f, 1.0f, finA);
    }
    
    public static void DrawRegionScaleRotateAlpha(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
		   float _fX1, float _fY1, float _fU1, float _fV1, float fAngle, float fScalex, float fScaley, float _fAlpha )
	{
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
		{
		    return;
		}
		else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
		{
			  return;
		}
		// Same scaled, centred quad as DrawRegionScaleRotate, but faded through RenderAlpha with a
		// 0..1 alpha.
		float fHalfW = (_fX1 - _fX0) * fScalex / 2.0f;
		float fHalfH = (_fY1 - _fY0) * fScaley / 2.0f;
		
		Create(-fHalfW, -fHalfH, pImage.GetU(_fU0), pImage.GetV(_fV0), fHalfW, fHalfH, pImage.GetU(_fU1), pImage.GetV(_fV1));
		Graphic2D.RenderAlpha(pImage, (_fX0 + _fX1) / 2.0f , (_fY0 + _fY1) / 2.0f, fAngle, _fAlpha);
	}  
    
    
    // draws the part of the texture swept by fAngle degrees (0..180), as used for radial progress fills
    public static void DrawRotatedArea( CGTexture texture, float _fX0, float _fY0, float _fU0, float _fV0, 
	   float _fX1, float _fY1, float _fU1, float _fV1,  float fAngle, float scaleX, float scaleY){

	// A zero or negative angle draws nothing; angles of 180 or more fall to the last branch, which
	// draws the full rectangle.
	if (fAngle <= 0.0f)
		return;

	// Only the size is scaled; the area still starts at (_fX0, _fY0) and grows right and down from
	// it.
	float width = (_fX1 - _fX0) * scaleX;
	float height = (_fY1 - _fY0) * scaleY;

	float[] vertices = null;
	float[] texCoords = null;

	// Degrees to radians, using 3.1415 as pi. Each branch builds the shape in the area's own
	// coordinates, where (remX, height) is the bottom centre, the pivot the sweep turns about.
	float tana = (float) Math.tan(3.1415f * fAngle / 180f);
	float remX;

	// The sweep line from the bottom centre meets the left edge. Example: 100x100 at 30 degrees
	// gives remX 50 and tan 0.577, so y = 100 - 28.9 = 71.1, and the triangle (0,71.1), (50,100),
	// (0,100) has texY 0.711.
	if (fAngle < 45.0f) {
		vertices = new float[6];
		texCoords = new float[6];

		remX = width * 0.5f;

		float y = height - remX * tana;

		if (y < 0.0f) {
			y = 0.0f;
		} else if (y > height) {
			y = height;
		}

		vertices[0] = 0.0f;
		vertices[1] = y;
		vertices[2] = remX;
		vertices[3] = height;
		vertices[4] = 0.0f;
		vertices[5] = height;

		// Texture coordinates are fractions of the area itself, so the texture region matches the
		// clipped shape.
		float texY = y / height;

		texCoords[0] = 0.0f;
		texCoords[1] = texY;
		texCoords[2] = 0.5f;
		texCoords[3] = 1.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
	} else if (fAngle == 45.0f) {
		vertices = new float[6];
		texCoords = new float[6];

		remX = width * 0.5f;

		vertices[0] = 0;
		vertices[1] = 0;
		vertices[2] = remX;
		vertices[3] = height;
		vertices[4] = 0.0f;
		vertices[5] = height;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = 0.5f;
		texCoords[3] = 1.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
	} else if (fAngle == 90.0f) {
		vertices = new float[8];
		texCoords = new float[8];

		remX = width * 0.5f;

		vertices[0] = 0.0f;
		vertices[1] = 0.0f;
		vertices[2] = remX;
		vertices[3] = 0.0f;
		vertices[4] = 0.0f;
		vertices[5] = height;
		vertices[6] = remX;
		vertices[7] = height;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = 0.5f;
		texCoords[3] = 0.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
		texCoords[6] = 0.5f;
		texCoords[7] = 1.0f;
	} else if (fAngle < 135.0f) {
		vertices = new float[8];
		texCoords = new float[8];

		remX = width * 0.5f;

		// The sweep line meets the top edge here; past 90 degrees the tangent is negative, so x
		// moves right of centre. Example: 100 high at 100 degrees, tan -5.67, gives x = 50 + 17.6
		// = 67.6 and texX 0.676.
		float x = remX - height / tana;

		// Clamping keeps the vertex on the area's edge when the computed crossing lies beyond it.
		if (x < 0.0f) {
			x = 0.0f;
		} else if (x > width) {
			x = width;
		}

		vertices[0] = 0.0f;
		vertices[1] = 0.0f;
		vertices[2] = x;
		vertices[3] = 0.0f;
		vertices[4] = 0.0f;
		vertices[5] = height;
		vertices[6] = remX;
		vertices[7] = height;

		float texX = x / width;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = texX;
		texCoords[3] = 0.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
		texCoords[6] = 0.5f;
		texCoords[7] = 1.0f;
	} else if (fAngle == 135.0f) {
		vertices = new float[8];
		texCoords = new float[8];

		remX = width * 0.5f;

		vertices[0] = 0.0f;
		vertices[1] = 0.0f;
		vertices[2] = width;
		vertices[3] = 0.0f;
		vertices[4] = 0.0f;
		vertices[5] = height;
		vertices[6] = remX;
		vertices[7] = height;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = 1.0f;
		texCoords[3] = 0.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
		texCoords[6] = 0.5f;
		texCoords[7] = 1.0f;
	} else if (fAngle < 180.0f) {
		vertices = new float[10];
		texCoords = new float[10];

		remX = width * 0.5f;

		// The tangent is negative here, so the sweep line meets the right edge above the bottom.
		// Example: 150 degrees on 100x100 gives y = 50 * -0.577 + 100 = 71.1.
		float y = remX * tana + height;

		if (y < 0.0f) {
			y = 0.0f;
		} else if (y > height) {
			y = height;
		}

		// Five vertices in strip order form the triangles 0-1-2, 1-2-3 and 2-3-4, which cover the
		// top edge, the left side and the right edge down to y.
		vertices[0] = 0.0f;
		vertices[1] = 0.0f;
		vertices[2] = width;
		vertices[3] = 0.0f;
		vertices[4] = 0.0f;
		vertices[5] = height;
		vertices[6] = width;
		vertices[7] = y;
		vertices[8] = remX;
		vertices[9] = height;

		float texY = y / height;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = 1.0f;
		texCoords[3] = 0.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
		texCoords[6] = 1.0f;
		texCoords[7] = texY;
		texCoords[8] = 0.5f;
		texCoords[9] = 1.0f;
	} else {
		vertices = new float[8];
		texCoords = new float[8];

		remX = width * 0.5f;

		vertices[0] = 0.0f;
		vertices[1] = 0.0f;
		vertices[2] = width;
		vertices[3] = 0.0f;
		vertices[4] = 0.0f;
		vertices[5] = height;
		vertices[6] = width;
		vertices[7] = height;

		texCoords[0] = 0.0f;
		texCoords[1] = 0.0f;
		texCoords[2] = 1.0f;
		texCoords[3] = 0.0f;
		texCoords[4] = 0.0f;
		texCoords[5] = 1.0f;
		texCoords[6] = 1.0f;
		texCoords[7] = 1.0f;
	}

	// Moves every vertex from the area's own coordinates onto the screen by adding (_fX0, _fY0).
	int dx = 0;
	int dy = 0;
	int l = vertices.length / 2;

	for (int i = 0; i < l; i++) {

		dx = 2 * i;
		dy = dx + 1;

		vertices[dx] =  vertices[dx] + _fX0;
		vertices[dy] =  vertices[dy] + _fY0;
	}

	// vertexBuffer and texCoordBuffer hold 10 floats, the most any branch above produces, so put()
	// always fits.
	vertexBuffer.put(vertices, 0, vertices.length);
	vertexBuffer.position(0);

	texCoordBuffer.put(texCoords, 0, texCoords.length);
	texCoordBuffer.position(0);

	OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
	OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
	OpenGLRenderer.GL.glLoadIdentity();
	texture.Activate();
	OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
	OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
	// No glColor4f call here, so the colour set by the previous draw stays in effect for this one.
	OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, l);
}

    public static void DrawRotatedRegion(CGTexture pImage, float _fX0, float _fY0, float _fU0, float _fV0, 
  		   float _fX1, float _fY1, float _fU1, float _fV1, float fAngle)
    {
		if(Graphic2D.m_nClipLeft == Graphic2D.m_nClipRight)
		{
			return;
		}
		else if(Graphic2D.m_nClipTop == Graphic2D.m_nClipBottom)
		{
  		    return;
		}
		// Drawn with an identity modelview, so the quad sits axis-aligned in screen pixels, as in
		// the float DrawRegion.
		if(CreateClipped(_fX0, _fY0, pImage.GetU(_fU0), pImage.GetV(_fV0), _fX1, _fY1, pImage.GetU(_fU1), pImage.GetV(_fV1)) > 0)
        {
                Render(pImage);
        }
    }
    
/**
 * Stores edges rather than a size: SetClip(10, 20, 100, 50) gives right 110 and bottom 70. A zero
 * width or height makes the draw methods that check it return early.
 */
public static void SetClip(int x, int y, int width, int height)
{
	m_nClipLeft = x;
	m_nClipTop = y;
	m_nClipRight = x + width;
	m_nClipBottom = y + height;
}

public static int GetClipX()
{
    return m_nClipLeft;
}

public static int GetClipY()
{
    return m_nClipTop;
}

/**
 * Recovers the width from the stored edges, so it returns the value last passed to SetClip.
 */
public static int GetClipWidth()
{
    return m_nClipRight - m_nClipLeft;
}

public static int GetClipHeight()
{
    return m_nClipBottom - m_nClipTop;
}

/**
 * Does nothing; no text is drawn.
 */
public static void DrawDebugString(String pString, int x, int y, int color)
{
}
}
