/*
 * Replaces ViewPager's horizontal D-pad handling so left and right keys move focus between views
 * inside the pager and call pageLeft or pageRight when focus cannot move that way. executeKeyEvent
 * passes only key-down of the two horizontal D-pad keys to arrowScroll. arrowScroll asks
 * FocusFinder for the next view and compares left edges in pager coordinates via
 * getChildRectInPagerCoordinates to decide between moving focus and paging. As declared here,
 * pageLeft and pageRight do nothing but return true, which makes the key count as handled.
 */
package com.selrevik.video.tv.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTV extends ViewPager {
    public ViewPagerTV(Context context) {
        super(context);
    }

    public ViewPagerTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean pageLeft() {
        return true;
    }

    public boolean pageRight() {
        return true;
    }

    /**
     * Scratch rect reused by every call; each call overwrites it, which is why the left edge is
     * copied into an int right after each call.
     */
    public final Rect childRect = new Rect();

    @Override
    public boolean arrowScroll(int direction) {
        boolean handled = false;
        View currentFocused = findFocus();
        // Focus on the pager itself counts as no focused child, so FocusFinder searches from the
        // pager's edge.
        if (currentFocused == this) {
            currentFocused = null;
        } else if (currentFocused != null) {
            boolean isChild = false;
            for (ViewParent parent = currentFocused.getParent();
                 parent instanceof ViewGroup;
                 parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            // A focused view outside this pager's subtree is likewise treated as no current focus.
            if (!isChild) {
                for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup;
                     parent = parent.getParent()) {
                    parent.getClass();
                }
                currentFocused = null;
            }
        }

        // Searches only within this pager, starting from the current view or, when it is null,
        // from the pager itself.
        View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        if (nextFocused != null && nextFocused != currentFocused) {
            if (direction == View.FOCUS_LEFT) {
                // The candidate may not lie further left; e.g. next left 1300 against current left
                // 100 gives nextLeft >= currLeft, so pageLeft runs instead of moving focus.
                int nextLeft = getChildRectInPagerCoordinates(childRect, nextFocused).left;
                // With no current view this returns an empty rect (left 0), but the null check
                // below then sends control to requestFocus.
                int currLeft = getChildRectInPagerCoordinates(childRect, currentFocused).left;
                if (currentFocused != null && nextLeft >= currLeft) {
                    handled = pageLeft();
                } else {
                    handled = nextFocused.requestFocus();
                }
            } else if (direction == View.FOCUS_RIGHT) {
                int nextLeft = getChildRectInPagerCoordinates(childRect, nextFocused).left;
                int currLeft = getChildRectInPagerCoordinates(childRect, currentFocused).left;
                // Mirror of the left case: a candidate at left 80 against a current left of 900
                // gives nextLeft <= currLeft, so pageRight runs.
                if (currentFocused != null && nextLeft <= currLeft) {
                    handled = pageRight();
                } else {
                    handled = nextFocused.requestFocus();
                }
            }
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_BACKWARD) {
            handled = pageLeft();
        } else if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_FORWARD) {
            handled = pageRight();
        }

        if (handled) {
            // The focus sound plays only when focus moved or a page call returned true.
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }
        return handled;
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // Only key-down of DPAD_LEFT and DPAD_RIGHT is consumed; everything else, including up and
        // down keys and key-up events, returns false, and ViewPager's own handling of other keys
        // is not called.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return arrowScroll(FOCUS_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return arrowScroll(FOCUS_RIGHT);
            }
        }
        return false;
    }

    /**
     * Computes the bounds of {@code child} relative to this {@link ViewPager} by adding the
     * offsets of its parents up to this pager.
     *
     * @param out   Rect to hold the coordinates; a new one is created if null
     * @param child Child to descend into; if null, an empty rect is returned
     * @return {@code out} for chaining
     */
    public final Rect getChildRectInPagerCoordinates(Rect out, View child) {
        if (out == null) {
            out = new Rect();
        }
        if (child == null) {
            out.set(0, 0, 0, 0);
            return out;
        }
        // Starts from the child's bounds in its parent and adds each ancestor's offsets until the
        // pager is reached; e.g. a child at left 10 inside a group at left 200 gives left 210.
        out.left = child.getLeft();
        out.right = child.getRight();
        out.top = child.getTop();
        out.bottom = child.getBottom();

        ViewParent parent = child.getParent();
        while (parent instanceof ViewGroup && parent != this) {
            final ViewGroup group = (ViewGroup) parent;
            out.left += group.getLeft();
            out.right += group.getRight();
            out.top += group.getTop();
            out.bottom += group.getBottom();

            parent = group.getParent();
        }
        return out;
    }
}
