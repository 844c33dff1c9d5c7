package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissTouchListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Touch listener that shows an undo view for a swiped item and
 * dismisses it later or when it is swiped again.
 */
public class b extends SwipeDismissTouchListener {

    /**
     * Positions currently showing their undo view; mUndoViews maps each of them to the row view
     * recorded on the first swipe.
     */
    private final Collection<Integer> mUndoPositions = new LinkedList<Integer>();
    private final Map<Integer, View> mUndoViews = new HashMap<Integer, View>();
    /**
     * Positions and row views queued for final dismissal, kept in step and cleared together in
     * finalizeDismiss().
     */
    private final List<Integer> mDismissedPositions = new LinkedList<Integer>();
    private final Collection<View> mDismissedViews = new LinkedList<View>();

    private final UndoCallback mCallback;

    public b(final ListViewWrapper listView, final UndoCallback callback) {
        super(listView, callback);
        this.mCallback = callback;
    }

    @Override
    protected boolean willLeaveDataSetOnFling(final View downView, final int downPosition) {
        // True only for positions that are currently showing their undo view.
        return mUndoPositions.contains(downPosition);
    }

    @Override
    protected void afterViewFling(final View rowView, final int dismissPosition) {
        // A second swipe on a row in undo state dismisses it for good and restores its content;
        // the first swipe records it and shows the undo view.
        if (mUndoPositions.contains(dismissPosition)) {
            mUndoPositions.remove(dismissPosition);
            mUndoViews.remove(dismissPosition);
            performDismiss(rowView, dismissPosition);
            hideUndoView(rowView);
        } else {
            mUndoPositions.add(dismissPosition);
            mUndoViews.put(dismissPosition, rowView);
            mCallback.onUndoShown(rowView, dismissPosition);
            showUndoView(rowView);
            restoreViewPresentation(rowView);
        }
    }

    @Override
    protected void afterCancelSwipe(final View rowView, final int dismissPosition) {
        finalizeDismiss();
    }

    @Override
    protected void performDismiss(final View downView, final int downPosition) {
        super.performDismiss(downView, downPosition);
        mDismissedViews.add(downView);
        mDismissedPositions.add(downPosition);
        mCallback.onDismiss(downView, downPosition);
    }

    public boolean hasPendingItems() {
        return !mUndoPositions.isEmpty();
    }

    public void dismissPending() {
        for (int pos : mUndoPositions) {
            // Each pending row is dismissed with the view stored when it was first swiped.
            performDismiss(mUndoViews.get(pos), pos);
        }
    }


    private void showUndoView(final View rowView) {
        mCallback.getPrimaryView(rowView).setVisibility(View.GONE);
        final View undoView = mCallback.getUndoView(rowView);
        undoView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(undoView, "alpha", new float[]{0.0F, 1.0F}).start();
    }

    private void hideUndoView(final View rowView) {
        mCallback.getPrimaryView(rowView).setVisibility(View.VISIBLE);
        mCallback.getUndoView(rowView).setVisibility(View.GONE);
    }

    @Override
    protected void finalizeDismiss() {
        // Queued views and positions build up until no dismiss and no swipe is active, and are processed
        // only then.
        if (getActiveDismissCount() == 0 && getActiveSwipeCount() == 0) {
            restoreViewPresentations(mDismissedViews);
            notifyCallback(mDismissedPositions);
            // The new undo positions are derived before mDismissedPositions is cleared, because the
            // call needs the dismissed positions.
            final Collection<Integer> newItems = Util.processDeletions(mUndoPositions, mDismissedPositions);
            mUndoPositions.clear();
            mUndoPositions.addAll(newItems);
            mDismissedViews.clear();
            mDismissedPositions.clear();
        }
    }

    @Override
    protected void restoreViewPresentation(final View rowView) {
        super.restoreViewPresentation(rowView);
        final ViewGroup.LayoutParams lp = rowView.getLayoutParams();
        // The row wraps its content again once the base class has handled it, so neither the undo
        // view nor a recycled row is left collapsed.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rowView.setLayoutParams(lp);
    }

    @Override
    protected void directDismiss(final int position) {
        // The position is queued first so that finalizeDismiss() includes it if it flushes now.
        mDismissedPositions.add(position);
        finalizeDismiss();
    }

}
