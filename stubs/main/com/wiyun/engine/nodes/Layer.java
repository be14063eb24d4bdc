// Stand-in for WiEngine's Layer: a node that, with touch enabled, gets touches from the
// EventDispatcher; by default it consumes none.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.events.EventDispatcher;

public class Layer extends Node {
	public static Layer make() {
		return new Layer();
	}

	public void setTouchEnabled(boolean enabled) {
		if (enabled)
			EventDispatcher.getInstance().addHandler(this);
		else
			EventDispatcher.getInstance().removeHandler(this);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}
}
