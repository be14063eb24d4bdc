// Stand-in for the host's wallpaper manager: a Robolectric shadow of android.app.WallpaperManager
// that keeps the desired size a launcher suggests, as Android's wallpaper service would. It
// replaces Robolectric's own shadow, which at SDK 35 needs an SDK 36 class.
package host;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
	private int desiredWidth, desiredHeight;

	@Implementation
	protected void suggestDesiredDimensions(int width, int height) {
		desiredWidth = width;
		desiredHeight = height;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return desiredWidth;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return desiredHeight;
	}
}
