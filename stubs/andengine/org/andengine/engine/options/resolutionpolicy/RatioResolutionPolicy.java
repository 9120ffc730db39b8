/*
 * Stand-in for AndEngine's RatioResolutionPolicy. The stand-in render view maps its whole area onto
 * the camera.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
