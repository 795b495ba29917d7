/*
 * Runs as a GLSurfaceView that is also its own renderer and touch listener. onSurfaceCreated sets
 * fixed GL state. onSurfaceChanged stores the surface size in CGCamera and ApplicationData; on its
 * first call it picks texture quality, initialises the texture, mesh, billboard and shadow
 * managers and starts the application, and afterwards it only re-initialises textures. Each
 * onDrawFrame clears the buffers and calls ApplicationData.Step. Touches go to MsgManager.onTouch
 * with 1 for down, 0 for up and 2 for move. The static GL field exposes the current GL11 object to
 * other code.
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGBillboard;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.CGMeshManager;
import dormerix.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener {
	public static GL11 GL;
	private static boolean firstTimeInit = true;
	private int nLastTouchX;
	private int nLastTouchY;
	
	
	public OpenGLRenderer(Context context) {
		super(context);

		setRenderer(this);
		
		requestFocus();
		setFocusableInTouchMode(true);

		setOnTouchListener(this);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// The cast assumes the device's GL10 object also implements GL11, because other code uses
		// GL11 calls through the static field.
		GL = (GL11) gl;

		gl.glClearColor(0, 0, 0, 0);

		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glFrontFace(GL10.GL_CW);

		gl.glDisable(GL10.GL_CULL_FACE);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		if(Platform.m_bFilteredTexture)
		{
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		}
		else
		{
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		}
		
	}
	
	public void onDrawFrame(GL10 gl) {
		GL = (GL11) gl;
		
		
		// Depth test, clockwise front faces, depth writes and culling are set again at the start
		// of every frame, so each frame starts in the same state whatever the last Step changed.
		// Culling is enabled here even though onSurfaceCreated disables it.
		GL.glEnable(GL10.GL_DEPTH_TEST);
		GL.glFrontFace(GL10.GL_CW);
		GL.glDepthMask(true);
		GL.glEnable( GL10.GL_CULL_FACE );
		

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		ApplicationData.Step();

	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		
		CGCamera.m_nViewDX = w;
		CGCamera.m_nViewDY = h;
		CGCamera.m_nViewRectMaxX = w;
		CGCamera.m_nViewRectMaxY = h;
		ApplicationData.screenWidth = w;
		ApplicationData.screenHeight = h;
		
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		
		// firstTimeInit is static, so the full startup runs once per process even if a new view is
		// built. Later surface changes, such as a rotation or a recreated surface, only run
		// TextureManager.Init.
		if(firstTimeInit)
		{
			long maxMemory = Runtime.getRuntime().maxMemory();

			Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));
			
			// The threshold is 8*4*1024*1024 = 33554432 bytes (32 MiB). A 480-wide screen with a
			// 64 MiB heap gets quality 1.0. A 320-wide screen gets 0.5 at any heap size, because
			// the width test is strictly greater.
			if(ApplicationData.screenWidth>320 && maxMemory>(8*4*1024*1024))
				CGTexture.quality = 1.0f;
			else
				CGTexture.quality = 0.5f;
			
			
			  
			Platform.Set100Percent();
			
			TextureManager.Init();
			CGMeshManager.Init();
			
			CGBillboard.Init();
			CGShadowPlanar.Init();
			
			ApplicationData.startApp();
			
			firstTimeInit = false;
		}
		else
			TextureManager.Init();
		
		// Every surface change resets the camera to the origin, looking toward (10, 0, 10), with a
		// 60 degree field of view and planes at 1 and 500. SetupCamera then applies this to gl.
		CGCamera.m_fCameraX = 0;
		CGCamera.m_fCameraY = 0;
		CGCamera.m_fCameraZ = 0;
		CGCamera.m_fTargetX = 10;
		CGCamera.m_fTargetY = 0;
		CGCamera.m_fTargetZ = 10;
		
		CGCamera.SetFOV(60);
		
		CGCamera.SetNearPlane(1);
		CGCamera.SetFarPlane(500);

		CGCamera.SetupCamera(gl);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouch(View aView, MotionEvent event) {
		// Each action is compared with the raw getAction value, so only these three single-pointer
		// codes are handled. Every event returns true, which consumes it.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			nLastTouchX = (int)event.getX();
			nLastTouchY = (int)event.getY();
			
			MsgManager.onTouch((int)event.getX(), (int)event.getY(), 1);
		}
		else
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			// Calling performClick on release lets click handling and accessibility services see
			// the tap.
			aView.performClick();
			
			nLastTouchX = -1;
			nLastTouchY = -1;
			
			MsgManager.onTouch((int)event.getX(), (int)event.getY(), 0);
		}
		else
		if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
			// The last position is -1 after a release, so a move is forwarded only after a down
			// and before the matching up.
			if (nLastTouchX >= 0 && nLastTouchY >= 0)
				MsgManager.onTouch((int)event.getX(), (int)event.getY(), 2);
			
			nLastTouchX = (int)event.getX();
			nLastTouchY = (int)event.getY();
		}
		
		return true;
	}

}
