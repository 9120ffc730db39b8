/*
 * Stand-in for AndEngine's IResolutionPolicy.
 */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
