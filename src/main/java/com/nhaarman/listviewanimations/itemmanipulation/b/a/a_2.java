package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.nhaarman.listviewanimations.util.ListViewWrapper;

public abstract class a_2 extends BaseAdapterDecorator {

    private b mSwipeUndoTouchListener;
    private UndoCallback mUndoCallback;

    protected a_2(final BaseAdapter adapter, final UndoCallback callback) {
        super(adapter);
        mUndoCallback = callback;
    }

    @Override
    public void setListViewWrapper(final ListViewWrapper listView) {
        super.setListViewWrapper(listView);
        // The list view is handed to the parent first, then to the new touch listener together
        // with the callback.
        mSwipeUndoTouchListener = new b(listView, mUndoCallback);
        // A DynamicListView does not get this listener set as its touch listener here; every other
        // list view does.
        if (!(listView.getListView() instanceof DynamicListView)) {
            listView.getListView().setOnTouchListener(mSwipeUndoTouchListener);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Fails before building any row while getListViewWrapper() is still null; the message names the call that
        // has to come first.
        if (getListViewWrapper() == null) {
            throw new IllegalArgumentException("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!");
        }
        return super.getView(position, convertView, parent);
    }

}
