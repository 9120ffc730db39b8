/*
 * Stand-in for AndEngine's EaseBounceOut: a fall that reaches the end at 1/2.75 of the time and
 * then bounces three times, each bounce a quarter as high as the one before. A bounce is the arc
 * 7.5625 * u * u + h, u the time from its top and h the value there: 0.75, 0.9375, 0.984375.
 */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut INSTANCE;

	public static EaseBounceOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if(t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return 7.5625f * u * u + 0.75f;
		} else if(t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return 7.5625f * u * u + 0.9375f;
		}
		final float u = t - 2.625f / 2.75f;
		return 7.5625f * u * u + 0.984375f;
	}
}
