/*
 * Stand-in for AndEngine's IUpdateHandler: called by the stand-in Engine on every frame.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
