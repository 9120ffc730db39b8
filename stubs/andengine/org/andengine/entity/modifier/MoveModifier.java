/*
 * Stand-in for AndEngine's MoveModifier (GLES2 argument order): records a move over a duration; it
 * is not run.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier implements IEntityModifier {
	private final float mDuration;
	private final float[] mFromTo;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromTo = new float[] {pFromX, pToX, pFromY, pToY};
		this.mEaseFunction = pEaseFunction;
	}
}
