// Stand-in for the support library's DrawerLayout, which is not served here: a FrameLayout whose
// child with a left or right layout_gravity (start/left, end/right) is a drawer, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    /** Lock mode by side (Gravity.LEFT or Gravity.RIGHT). */
    private final SparseIntArray lockModes = new SparseIntArray();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (sideOf(((LayoutParams) child.getLayoutParams()).gravity) != 0)
            child.setVisibility(GONE);
    }

    /**
     * Opens the drawer on the side of gravity, unless that side is locked closed.
     */
    public void d(int gravity) {
        int side = sideOf(gravity);
        if (lockModes.get(side) == LOCK_MODE_LOCKED_CLOSED)
            return;
        View drawer = findDrawer(side);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }

    /**
     * Closes the drawer on the side of gravity.
     */
    public void e(int gravity) {
        View drawer = findDrawer(sideOf(gravity));
        if (drawer != null)
            drawer.setVisibility(GONE);
    }

    public void setDrawerLockMode(int lockMode, int gravity) {
        lockModes.put(sideOf(gravity), lockMode);
        if (lockMode == LOCK_MODE_LOCKED_CLOSED)
            e(gravity);
    }

    private View findDrawer(int side) {
        if (side == 0)
            return null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(((LayoutParams) child.getLayoutParams()).gravity) == side)
                return child;
        }
        return null;
    }

    /**
     * Gravity.LEFT or Gravity.RIGHT for a gravity on that side (start/end resolved), else 0.
     */
    private int sideOf(int gravity) {
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY)
            return 0;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
