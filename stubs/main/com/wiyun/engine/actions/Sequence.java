// Stand-in for WiEngine's Sequence, see Action.
package com.wiyun.engine.actions;

public class Sequence extends Action {
	private Action[] actions;

	public static Sequence make(Action... actions) {
		Sequence action = new Sequence();
		action.actions = actions;
		return action;
	}
}
