// Stand-in for WiEngine's Sprite: a node sized by its texture; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private boolean flipX;

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.width = texture.getWidth();
		sprite.height = texture.getHeight();
		return sprite;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}
}
