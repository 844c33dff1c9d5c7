package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.s;
import com.nhaarman.listviewanimations.b.e;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Touch listener that shows an undo view for a swiped item and
 * dismisses it later or when it is swiped again.
 */
public class b extends com.nhaarman.listviewanimations.itemmanipulation.b.c {

    /**
     * Positions currently showing their undo view; c maps each of them to the row view recorded on
     * the first swipe.
     */
    private final Collection<Integer> b = new LinkedList<Integer>();
    private final Map<Integer, View> c = new HashMap<Integer, View>();
    /**
     * Positions and row views queued for final dismissal, kept in step and cleared together in
     * a().
     */
    private final List<Integer> d_4 = new LinkedList<Integer>();
    private final Collection<View> e = new LinkedList<View>();

    private final c a;

    public b(final e listView, final c callback) {
        super(listView, callback);
        this.a = callback;
    }

    @Override
    protected boolean b(final View downView, final int downPosition) {
        // True only for positions that are currently showing their undo view.
        return b.contains(downPosition);
    }

    @Override
    protected void c(final View rowView, final int dismissPosition) {
        // A second swipe on a row in undo state dismisses it for good and restores its content;
        // the first swipe records it and shows the undo view.
        if (b.contains(dismissPosition)) {
            b.remove(dismissPosition);
            c.remove(dismissPosition);
            d(rowView, dismissPosition);
            d(rowView);
        } else {
            b.add(dismissPosition);
            c.put(dismissPosition, rowView);
            a.a(rowView, dismissPosition);
            c(rowView);
            a(rowView);
        }
    }

    @Override
    protected void a(final View rowView, final int dismissPosition) {
        a();
    }

    @Override
    protected void d(final View downView, final int downPosition) {
        super.d(downView, downPosition);
        e.add(downView);
        d_4.add(downPosition);
        a.b(downView, downPosition);
    }

    public boolean f() {
        return !b.isEmpty();
    }

    public void g() {
        for (int pos : b) {
            // Each pending row is dismissed with the view stored when it was first swiped.
            d(c.get(pos), pos);
        }
    }


    private void c(final View rowView) {
        a.a(rowView).setVisibility(View.GONE);
        final View undoView = a.b(rowView);
        undoView.setVisibility(View.VISIBLE);
        s.a(undoView, "alpha", new float[]{0.0F, 1.0F}).a();
    }

    private void d(final View rowView) {
        a.a(rowView).setVisibility(View.VISIBLE);
        a.b(rowView).setVisibility(View.GONE);
    }

    @Override
    protected void a() {
        // Queued views and positions build up until b() and e() are both zero, and are processed
        // only then.
        if (b() == 0 && e() == 0) {
            a(e);
            a(d_4);
            // The new b is derived from d_4 before d_4 is cleared, because the call needs the
            // dismissed positions.
            final Collection<Integer> newItems = d.a(b, d_4);
            b.clear();
            b.addAll(newItems);
            e.clear();
            d_4.clear();
        }
    }

    @Override
    protected void a(final View rowView) {
        super.a(rowView);
        final ViewGroup.LayoutParams lp = rowView.getLayoutParams();
        // Height 0 collapses the row once the base class has handled it.
        lp.height = 0;
        rowView.setLayoutParams(lp);
    }

    @Override
    protected void b(final int position) {
        // The position is queued first so that a() includes it if it flushes now.
        d_4.add(position);
        a();
    }

}
