package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.b.e;
import com.nhaarman.listviewanimations.b_2;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

public abstract class a_2 extends b_2 {

    private b a;
    private c b;

    protected a_2() {
        super(null);
    }

    @Override
    public void a(final e listView) {
        super.a(listView);
        // The list view is handed to the parent first, then to the new touch listener together
        // with b.
        a = new b(listView, b);
        // A DynamicListView does not get this listener set as its touch listener here; every other
        // list view does.
        if (!(listView.k() instanceof DynamicListView)) {
            listView.k().setOnTouchListener(a);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Fails before building any row while c() is still null; the message names the call that
        // has to come first.
        if (c() == null) {
            throw new IllegalArgumentException("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!");
        }
        return super.getView(position, convertView, parent);
    }

}
