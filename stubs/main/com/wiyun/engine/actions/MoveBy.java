// Stand-in for WiEngine's MoveBy, see Action.
package com.wiyun.engine.actions;

public class MoveBy extends Action {
	private float duration, x, y;

	public static MoveBy make(float duration, float x, float y) {
		MoveBy action = new MoveBy();
		action.duration = duration;
		action.x = x;
		action.y = y;
		return action;
	}
}
