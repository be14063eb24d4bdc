// Stand-in for WiEngine's SpriteFrame: one frame of an Animation, kept as given.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class SpriteFrame {
	private float duration;
	private Texture2D texture;

	public static SpriteFrame make(float duration, Texture2D texture) {
		SpriteFrame frame = new SpriteFrame();
		frame.duration = duration;
		frame.texture = texture;
		return frame;
	}
}
