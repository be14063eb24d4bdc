// Stand-in for WiEngine's Animation: keeps its frames; nothing plays them.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Animation {
	private final int id;
	private final float duration;
	private final List<SpriteFrame> frames = new ArrayList<SpriteFrame>();

	public Animation(int id, float duration, SpriteFrame... frames) {
		this.id = id;
		this.duration = duration;
		if (frames != null)
			Collections.addAll(this.frames, frames);
	}

	public void addFrame(SpriteFrame frame) {
		frames.add(frame);
	}
}
