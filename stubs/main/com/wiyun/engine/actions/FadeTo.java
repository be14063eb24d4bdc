// Stand-in for WiEngine's FadeTo, see Action.
package com.wiyun.engine.actions;

public class FadeTo extends Action {
	private float duration;
	private int fromAlpha, toAlpha;

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		FadeTo action = new FadeTo();
		action.duration = duration;
		action.fromAlpha = fromAlpha;
		action.toAlpha = toAlpha;
		return action;
	}
}
