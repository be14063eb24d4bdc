// Stand-in for WiEngine's EventDispatcher: hands touches to the touch-enabled layers of the
// running scene, in the order they were enabled, until one consumes it. Gestures are only
// listened to, through SimpleOnGestureListener.
package com.wiyun.engine.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher extends GestureDetector.SimpleOnGestureListener {
	private static final EventDispatcher sInstance = new EventDispatcher();
	private final List<Layer> handlers = new ArrayList<Layer>();

	public static EventDispatcher getInstance() {
		return sInstance;
	}

	public void addHandler(Layer layer) {
		if (!handlers.contains(layer))
			handlers.add(layer);
	}

	public void removeHandler(Layer layer) {
		handlers.remove(layer);
	}

	/** Only a layer in the running scene is on screen to be touched. */
	private static boolean onScreen(Node layer) {
		while (layer.getParent() != null)
			layer = layer.getParent();
		return layer == Director.getInstance().getRunningScene();
	}

	public void touchesBegan(MotionEvent event) {
		for (Layer layer : handlers)
			if (onScreen(layer) && layer.wyTouchesBegan(event))
				return;
	}

	public void touchesMoved(MotionEvent event) {
		for (Layer layer : handlers)
			if (onScreen(layer) && layer.wyTouchesMoved(event))
				return;
	}

	public void touchesEnded(MotionEvent event) {
	}

	public void touchesCancelled(MotionEvent event) {
	}

	public void touchesPointerBegan(MotionEvent event) {
	}

	public void touchesPointerEnded(MotionEvent event) {
	}
}
