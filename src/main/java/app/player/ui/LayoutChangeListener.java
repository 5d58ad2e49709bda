/*
 * On each layout change, measures whether the root's inner size still has room for the control
 * bars and, when the answer flips, stores it in controller.visible and posts a deferred update to
 * apply it. Posting defers the view changes until after the current layout pass. When the flag is
 * clear and the view's width changed, a WidthChangeRunnable is posted as well.
 */
package app.player.ui;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PlayerControlsController controller;

    public LayoutChangeListener(PlayerControlsController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerControlsController ctrl = controller;
        int width = ctrl.root.getWidth() - ctrl.root.getPaddingLeft() - ctrl.root.getPaddingRight();
        int height = ctrl.root.getHeight() - ctrl.root.getPaddingBottom() - ctrl.root.getPaddingTop();
        int bottomBarWidth = PlayerControlsController.measureWidth(ctrl.bottomBar);
        int bottomBarPadding;
        if (ctrl.bottomBar != null) {
            bottomBarPadding = ctrl.bottomBar.getPaddingLeft() + ctrl.bottomBar.getPaddingRight();
        } else {
            bottomBarPadding = 0;
        }
        bottomBarWidth = bottomBarWidth - bottomBarPadding;
        int bottomBarHeight = PlayerControlsController.measureHeight(ctrl.bottomBar);
        if (ctrl.bottomBar != null) {
            bottomBarPadding = ctrl.bottomBar.getPaddingTop() + ctrl.bottomBar.getPaddingBottom();
        } else {
            bottomBarPadding = 0;
        }
        bottomBarHeight = bottomBarHeight - bottomBarPadding;
        int rightBarWidth = PlayerControlsController.measureWidth(ctrl.rightBar);
        // The needed width is the larger of the bottom bar's content width and the left and right
        // bars together, and the needed height is twice the extra bar plus the bottom bar's
        // content height. For example, bars of 300, 100 and 150 give 300, and heights of 40 and 60
        // give 140, so the flag is set when the inner width is 300 or less or the inner height is
        // 140 or less.
        int minimumWidth = Math.max(bottomBarWidth, PlayerControlsController.measureWidth(ctrl.leftBar) + rightBarWidth);
        int minimumHeight = PlayerControlsController.measureHeight(ctrl.extraBar) * 2 + bottomBarHeight;
        boolean visible = width <= minimumWidth || height <= minimumHeight;
        // The runnable is posted only on a change, so repeated layouts with the same result queue
        // nothing.
        if (ctrl.visible != visible) {
            ctrl.visible = visible;
            v.post(new DeferredUpdateRunnable(ctrl, 0));
        }

        boolean widthChanged = right - left != oldRight - oldLeft;
        // Width is compared from the old and new bounds of the view that changed, not of the root.
        if (!ctrl.visible && widthChanged) {
            v.post(new WidthChangeRunnable(ctrl, 1));
        }
    }
}
