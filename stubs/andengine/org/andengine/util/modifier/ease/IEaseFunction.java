/*
 * Stand-in for AndEngine's IEaseFunction. Modifiers are not run here, so no curve is computed.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
}
