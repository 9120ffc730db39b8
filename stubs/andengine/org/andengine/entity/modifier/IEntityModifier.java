/*
 * Stand-in for AndEngine's IEntityModifier: a change to its entity that the stand-in engine runs on
 * engine time, frame by frame, until it is finished.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/**
	 * Runs for up to pSecondsElapsed on pEntity. Returns the seconds used, less than given when it
	 * finishes within them.
	 */
	public float onUpdate(float pSecondsElapsed, Entity pEntity);

	public boolean isFinished();
}
