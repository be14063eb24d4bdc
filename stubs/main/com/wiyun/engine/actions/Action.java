// Stand-in for WiEngine's Action: the base of the actions below. Each keeps its parameters;
// nothing steps them.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;

public abstract class Action extends BaseWYObject {
	private int tag;

	public void setTag(int tag) {
		this.tag = tag;
	}
}
