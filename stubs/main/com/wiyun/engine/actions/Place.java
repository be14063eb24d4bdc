// Stand-in for WiEngine's Place, see Action.
package com.wiyun.engine.actions;

public class Place extends Action {
	private float x, y;

	public static Place make(float x, float y) {
		Place action = new Place();
		action.x = x;
		action.y = y;
		return action;
	}
}
