// Stand-in for WiEngine's Texture2D: no GL texture, only the pixel size of the image it is
// made from, read from the app's assets.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final int width, height;

	private Texture2D(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path + " in the assets", e);
		}
		if (bounds.outWidth <= 0)
			throw new IllegalArgumentException(path + " is no image");
		return new Texture2D(bounds.outWidth, bounds.outHeight);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
