// Stand-in for WiEngine's common base of nodes and actions: nothing is native here, so
// autoRelease only hands the object back.
package com.wiyun.engine;

public abstract class BaseWYObject {
	public BaseWYObject autoRelease() {
		return this;
	}
}
