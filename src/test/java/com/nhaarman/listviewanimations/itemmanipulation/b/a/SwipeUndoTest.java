/*
 * Runs the a_2 adapter over a five-item list inside a Robolectric activity and drives it with
 * synthetic finger swipes, recording each callback as a short text event. The show helper wires
 * list, row adapter and a_2 together, and the swipe helper sends a down, ten moves and an up, then
 * lets the main looper run what the gesture posted. The first test checks that a first swipe shows
 * the undo view, a second removes the row, and later undo rows keep working at their shifted
 * positions. The others check a grid row's height and the error raised when no list was given.
 */
package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller's use of the swipe-undo adapter: rows that show an undo view on a first swipe and go
 * on a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeUndoTest {

	/**
	 * A mutable copy, because the batch onDismiss removes entries from it and the ArrayAdapter
	 * reads this same list.
	 */
	private final List<String> items = new ArrayList<String>(Arrays.asList("A", "B", "C", "D", "E"));
	/**
	 * Each callback appends here in the order it fires, so tests can assert the whole sequence.
	 */
	private final List<String> events = new ArrayList<String>();
	private ArrayAdapter<String> rows;
	private AbsListView list;

	/** Rows hold the item (primary view) and a hidden undo view. */
	private ArrayAdapter<String> plainAdapter(Activity activity) {
		return new ArrayAdapter<String>(activity, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row = new LinearLayout(getContext());
				TextView primary = new TextView(getContext());
				primary.setText(getItem(position));
				TextView undo = new TextView(getContext());
				undo.setText("undo");
				undo.setVisibility(View.GONE);
				row.addView(primary, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
				row.addView(undo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
				return row;
			}
		};
	}

	/**
	 * Child 0 of each row is the primary view and child 1 the undo view, matching plainAdapter;
	 * the batch onDismiss removes the given positions from items and notifies the row adapter,
	 * which is what shortens the shown list.
	 */
	private final UndoCallback callback = new UndoCallback() {
		@Override public View getPrimaryView(View view) { return ((ViewGroup) view).getChildAt(0); }
		@Override public View getUndoView(View view) { return ((ViewGroup) view).getChildAt(1); }
		@Override public void onUndoShown(View view, int position) { events.add("undo " + position); }
		@Override public void onUndo(View view, int position) { events.add("back " + position); }
		@Override public void onDismiss(View view, int position) { events.add("dismiss " + position); }
		@Override public void onDismiss(ViewGroup listView, int[] positions) {
			for (int position : positions) {
				items.remove(position);
			}
			rows.notifyDataSetChanged();
		}
	};

	private View row(int position) {
		// Children are indexed from the first visible row, so the adapter position is offset by
		// getFirstVisiblePosition.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A finger swipe from left to right across the row. */
	private void swipe(int position) {
		View row = row(position);
		// The vertical middle of the row, kept for every event so the whole gesture stays on that
		// row.
		float y = row.getTop() + row.getHeight() / 2f;
		long start = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Each move adds 8% of the width, 20 ms apart; on a 480-pixel list that is 38.4 pixels
			// per step, reaching about 389 pixels after ten, and the up lands at 85% (408 pixels).
			list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 5 + list.getWidth() * 0.08f * i, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, list.getWidth() * 0.85f, y, 0));
		// Two seconds of main-looper time let animations started by the gesture finish before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Shows the rows through the swipe-undo adapter in the given list, as a caller sets it up. */
	private void show(Activity activity, AbsListView view) {
		// Animations left running by earlier tests in this JVM would hold up this one's.
		ValueAnimator.clearAllAnimations();
		list = view;
		rows = plainAdapter(activity);
		// An anonymous subclass, given the list before setAdapter, which rowsNeedTheListFirst
		// shows is required.
		a_2 adapter = new a_2(rows, callback) { };
		adapter.setAbsListView(list);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Running the looper lays out the rows, so row() and swipe() find children with real
		// positions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstSwipeShowsUndoAndSecondDismissesWithUndoPositionsShifted() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		show(activity, new ListView(activity));

		swipe(1);
		swipe(3);
		// Neither swipe removed anything yet: only undo events, in swipe order.
		assertEquals(Arrays.asList("undo 1", "undo 3"), events);
		assertEquals(View.GONE, callback.getPrimaryView(row(1)).getVisibility());
		assertEquals(View.VISIBLE, callback.getUndoView(row(1)).getVisibility());

		// A second swipe on a row already showing undo removes it: "B" goes and the dismiss event
		// carries position 1.
		swipe(1);
		assertEquals(Arrays.asList("A", "C", "D", "E"), items);
		assertEquals("dismiss 1", events.get(2));

		// "D" moved up from 3 to 2 and still shows its undo view: this swipe removes it.
		swipe(2);
		assertEquals("dismiss 2", events.get(3));
		assertEquals(Arrays.asList("A", "C", "E"), items);
	}

	@Test
	public void swipedGridRowKeepsTheHeightOfItsUndoView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(activity);
		// One column makes each grid cell a whole row, so row(1) is the second item, as in the
		// list test.
		grid.setNumColumns(1);
		show(activity, grid);

		swipe(1);
		assertEquals(View.VISIBLE, callback.getUndoView(row(1)).getVisibility());
		// 80 is the height plainAdapter gives the undo view, so the row keeps that height while
		// the primary view is gone.
		assertEquals(80, row(1).getHeight());
	}

	@Test
	public void rowsNeedTheListFirst() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		a_2 adapter = new a_2(plainAdapter(activity), callback) { };
		try {
			// getView on an adapter that was never given a list; the message is compared exactly,
			// so changing its text breaks this test.
			adapter.getView(0, null, new ListView(activity));
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!", expected.getMessage());
		}
	}
}
