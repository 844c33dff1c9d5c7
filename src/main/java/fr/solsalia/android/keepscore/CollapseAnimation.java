/*
 * Animation that shrinks a view's height in a straight line from initialHeight to zero and then
 * hides the view. willChangeBounds returns true because the layout size changes on every frame.
 */
package fr.solsalia.android.keepscore;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final GameOptionsFragment owner;

    final View view;

    final int initialHeight;

    CollapseAnimation(GameOptionsFragment owner, View view, int initialHeight) {
        this.owner = owner;
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is set GONE and its height goes back to WRAP_CONTENT, so the
        // view is not left at zero height if it is shown again.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Example: initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
