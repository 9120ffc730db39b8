/*
 * Test helpers that drive MainActivity as a player would. They tap the render view at points in
 * 800 by 480 camera coordinates, advance the main looper to stand for engine time, find scene
 * entities by touch-area tag, and read private fields by reflection. Taps and run both leave the
 * looper idle, so the next check sees the work that followed.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.robolectric.Robolectric;

/**
 * Plays the app as a person would: taps on the render view in camera coordinates, and engine time.
 */
class Table {
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Scene scene(MainActivity activity) {
		return activity.getEngine().getScene();
	}

	static void run(double seconds) {
		// Moves the looper clock forward and runs the tasks it makes due, engine ticks included;
		// time is cut to whole milliseconds, so 0.02 gives 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void tap(MainActivity activity, float x, float y) {
		View view = activity.findViewById(R.id.renderview);
		// Turns camera coordinates into view pixels; a view of width 1600 gives sx 2, so x 400
		// becomes 800. A view not yet laid out is used 1:1.
		float sx = view.getWidth() > 0 ? view.getWidth() / 800f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
		// Runs the work the touch posted before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(MainActivity activity, Entity entity) {
		float[] bounds = entity.getSceneBounds();
		// Taps the centre of the entity's scaled scene bounds.
		tap(activity, bounds[0] + bounds[2] / 2, bounds[1] + bounds[3] / 2);
	}

	/**
	 * After game set: lets the end board and Continue drop into place, then taps Continue.
	 */
	static void tapContinue(MainActivity activity, Scene scene) {
		run(10);
		// After 10 s the end board must have reached y 0, and Continue (tag 101) must be at 390,
		// 330.
		assertEquals(0, ((ButtonSprite) field(scene, "endBoard")).getY(), 0.01);
		ButtonSprite btnContinue = (ButtonSprite) touchArea(scene, 101);
		assertNotNull(btnContinue);
		assertEquals(390, btnContinue.getX(), 0.01);
		assertEquals(330, btnContinue.getY(), 0.01);
		tap(activity, btnContinue);
	}

	/** A card without sprites, for the rules alone. */
	static Card card(int mark, int num) {
		Card c = new Card();
		c.setMark(mark);
		c.setNum(num);
		return c;
	}

	/** The registered touch area with this tag, or null. */
	static Entity touchArea(Scene scene, int tag) {
		for (ITouchArea area : scene.getTouchAreas()) {
			// Each touch area is taken to be an Entity.
			if (((Entity) area).getTag() == tag) {
				return (Entity) area;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		// Walks up from the class to its supers, so a field in a subclass hides one of the same
		// name further up. If no class has the field, an AssertionError is thrown.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
