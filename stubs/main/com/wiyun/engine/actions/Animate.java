// Stand-in for WiEngine's Animate, see Action.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Animate extends Action {
	private Animation animation;

	public static Animate make(Animation animation) {
		Animate action = new Animate();
		action.animation = animation;
		return action;
	}
}
