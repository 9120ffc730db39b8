/*
 * Stand-in for AndEngine's IEntityModifier. The stand-in engine records modifiers on their entity
 * and does not run them: nothing moves or fades by itself.
 */
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
