// Stand-in for WiEngine's Director: the renderer that the wallpaper engine hands to
// GLWallpaperService. It keeps the context, the window size and the running scene; it draws
// nothing and steps no action.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Director implements GLSurfaceView.Renderer {
	private static final Director sInstance = new Director();
	private Context context;
	private WYSize windowSize;
	private Scene runningScene;
	private boolean paused;

	public static Director getInstance() {
		return sInstance;
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The surface's size once it is known, the display's before that. */
	public WYSize getWindowSize() {
		if (windowSize != null)
			return windowSize;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return WYSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** Android's origin is the top left, GL's the bottom left. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void end() {
		runningScene = null;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		windowSize = WYSize.make(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
