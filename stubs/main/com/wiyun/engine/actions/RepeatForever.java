// Stand-in for WiEngine's RepeatForever, see Action.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private Action inner;

	public static RepeatForever make(Action inner) {
		RepeatForever action = new RepeatForever();
		action.inner = inner;
		return action;
	}
}
