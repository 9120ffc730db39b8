/*
 * Stand-in for AndEngine's DelayModifier: records a wait; it is not run.
 */
package org.andengine.entity.modifier;

public class DelayModifier implements IEntityModifier {
	private final float mDuration;

	public DelayModifier(final float pDuration) {
		this.mDuration = pDuration;
	}
}
