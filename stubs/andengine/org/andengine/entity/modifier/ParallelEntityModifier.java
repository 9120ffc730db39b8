/*
 * Stand-in for AndEngine's ParallelEntityModifier: records modifiers to run at once; they are not run.
 */
package org.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}
}
