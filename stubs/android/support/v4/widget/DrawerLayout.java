// Stand-in for the support library's DrawerLayout, which is not served here: a FrameLayout whose
// child with a left or right layout_gravity (start/left, end/right) is a drawer, hidden until opened,
// either by d(int) or by a drag from that side's edge inwards.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    /** Lock mode by side (Gravity.LEFT or Gravity.RIGHT). */
    private final SparseIntArray lockModes = new SparseIntArray();

    /** The side with a closed, unlocked drawer whose edge the current touch went down at (0 for none), and where. */
    private int edgeSide;
    private float downX;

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

    /**
     * A drag from a side's edge inwards opens that side's drawer, taken from the children under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return edgeDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return edgeDrag(ev) || edgeSide != 0 || super.onTouchEvent(ev);
    }

    private boolean edgeDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int edge = (int) (20 * getResources().getDisplayMetrics().density);
            downX = ev.getX();
            int side = downX < edge ? Gravity.LEFT : downX > getWidth() - edge ? Gravity.RIGHT : 0;
            View drawer = findDrawer(side);
            boolean closed = drawer != null && drawer.getVisibility() != VISIBLE;
            edgeSide = closed && lockModes.get(side) != LOCK_MODE_LOCKED_CLOSED ? side : 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && edgeSide != 0) {
            float inwards = edgeSide == Gravity.LEFT ? ev.getX() - downX : downX - ev.getX();
            if (inwards > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                int side = edgeSide;
                edgeSide = 0;
                d(side);
                return true;
            }
        }
        return false;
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
