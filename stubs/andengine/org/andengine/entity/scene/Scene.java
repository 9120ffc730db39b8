/*
 * Stand-in for AndEngine's Scene: the root entity. When the engine updates it, it runs its update
 * handlers and then the entity modifiers of every entity in its tree. It gives a touch to the
 * topmost registered touch area under it (the last one drawn), else to its IOnSceneTouchListener.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ArrayList<Entity> drawOrder = new ArrayList<Entity>();
		this.collectDrawOrder(drawOrder);
		ITouchArea topmost = null;
		int topmostOrder = -1;
		for(final ITouchArea touchArea : new ArrayList<ITouchArea>(this.mTouchAreas)) {
			final int order = drawOrder.indexOf(touchArea);
			if(order > topmostOrder && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				topmost = touchArea;
				topmostOrder = order;
			}
		}
		if(topmost != null) {
			final float[] bounds = ((Entity) topmost).getSceneBounds();
			if(topmost.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - bounds[0], pSceneTouchEvent.getY() - bounds[1])) {
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
