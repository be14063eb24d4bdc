// Stand-in for WiEngine's RotateTo, see Action.
package com.wiyun.engine.actions;

public class RotateTo extends Action {
	private float duration, startAngle, endAngle;

	public static RotateTo make(float duration, float startAngle, float endAngle) {
		RotateTo action = new RotateTo();
		action.duration = duration;
		action.startAngle = startAngle;
		action.endAngle = endAngle;
		return action;
	}
}
