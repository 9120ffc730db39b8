/*
 * Stand-in for AndEngine's DurationEntityModifier: the base of the stand-in's modifiers that run
 * for a fixed time. Each frame it hands the share of the time done, through the ease function when
 * one is given, else as it is, to onSetValue; at the end it hands 1, so a duration of 0 applies
 * the end value at once.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if(this.mFinished) {
			return 0;
		}
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		if(pSecondsElapsed >= secondsLeft) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onSetValue(pEntity, 1);
			return secondsLeft;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		this.onSetValue(pEntity, this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}
