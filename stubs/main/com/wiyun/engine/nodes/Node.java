// Stand-in for WiEngine's Node: a tree of nodes that keeps what the project sets on it
// (position, scale, anchor, visibility, running actions). Nothing is drawn and no action steps.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseWYObject {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private Node parent;
	private int zOrder;
	private float x, y, scaleX = 1, scaleY = 1, anchorX = 0.5f, anchorY = 0.5f;
	private boolean visible = true;
	protected float width, height;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Children stay sorted by z; among equal z, the later child comes after. */
	public void addChild(Node child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.zOrder = z;
		child.parent = this;
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!children.remove(child))
			return;
		child.parent = null;
		if (cleanup)
			child.stopAllActions();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void scale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public List<Node> getChildren() {
		return children;
	}

	public Node getParent() {
		return parent;
	}

	public int getZOrder() {
		return zOrder;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public boolean isVisible() {
		return visible;
	}

	public List<Action> getActions() {
		return actions;
	}
}
