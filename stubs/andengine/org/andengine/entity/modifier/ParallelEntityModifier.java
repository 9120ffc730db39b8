/*
 * Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together; it is finished when
 * the longest is.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine's, this stub has no reset, duration or modifier listeners; it only runs its
 * modifiers and reports when they are finished.
 */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsUsed = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pEntity));
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			if(!entityModifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
