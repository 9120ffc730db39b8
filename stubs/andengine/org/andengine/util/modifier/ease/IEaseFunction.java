/*
 * Stand-in for AndEngine's IEaseFunction: maps the time done of a modifier to the share of its
 * change applied.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
