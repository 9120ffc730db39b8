/*
 * Stand-in for AndEngine's MoveModifier (GLES2 argument order): moves its entity in x and y from
 * one point to another over a duration, through an ease function when one is given.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float[] mFromTo;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromTo = new float[] {pFromX, pToX, pFromY, pToY};
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(this.mFromTo[0] + (this.mFromTo[1] - this.mFromTo[0]) * pPercentage, this.mFromTo[2] + (this.mFromTo[3] - this.mFromTo[2]) * pPercentage);
	}
}
