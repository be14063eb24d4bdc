// Stand-in for GLWallpaperService: a WallpaperService whose engines hand their surface size to
// a renderer and turn Android's visibility changes into onResume and onPause. No GL thread and
// no drawing.
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {
	public class GLEngine extends Engine {
		private GLSurfaceView.Renderer renderer;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		public void onResume() {
		}

		public void onPause() {
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible)
				onResume();
			else
				onPause();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Calls the renderer at once with a null GL; GLWallpaperService goes through its GL
			// thread.
			renderer.onSurfaceChanged(null, width, height);
		}
	}
}
