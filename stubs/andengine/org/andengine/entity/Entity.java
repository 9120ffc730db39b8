/*
 * Stand-in for AndEngine's Entity (AndEngine is not served by the registries here). It draws
 * nothing; it keeps what the code sets: position, size, alpha, rotation, scale, z-index, tag,
 * children in drawing order, and its entity modifiers, which it runs on each update.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mAlpha = 1;
	private float mRotation;
	private float mScale = 1;
	private int mZIndex;
	private int mTag = -1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public int getTag() {
		return this.mTag;
	}

	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	public Entity getParent() {
		return this.mParent;
	}

	/**
	 * As on a device, an entity has one parent at a time.
	 */
	public void attachChild(final Entity pEntity) {
		if(pEntity.mParent != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if(this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/**
	 * Children are drawn in list order; this orders them by z-index, keeping the order of equals.
	 */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return pA.mZIndex < pB.mZIndex ? -1 : pA.mZIndex == pB.mZIndex ? 0 : 1;
			}
		});
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/**
	 * Runs this entity's modifiers for pSecondsElapsed, dropping those that finish, then updates its
	 * children. A modifier registered or a child attached meanwhile waits for the next update.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for(final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if(entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for(final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if(child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * Adds this entity and its children, in drawing order, to pOrder.
	 */
	public void collectDrawOrder(final ArrayList<Entity> pOrder) {
		pOrder.add(this);
		for(final Entity child : this.mChildren) {
			child.collectDrawOrder(pOrder);
		}
	}

	/**
	 * Position in scene coordinates, scaled about the centre as AndEngine does; rotation is left out.
	 */
	public float[] getSceneBounds() {
		float x = this.mX;
		float y = this.mY;
		for(Entity parent = this.mParent; parent != null; parent = parent.mParent) {
			x += parent.mX;
			y += parent.mY;
		}
		final float width = this.mWidth * this.mScale;
		final float height = this.mHeight * this.mScale;
		return new float[] {x + (this.mWidth - width) / 2, y + (this.mHeight - height) / 2, width, height};
	}
}
