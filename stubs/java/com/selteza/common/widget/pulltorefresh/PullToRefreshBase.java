/*
 * Half of a downward drag that starts at the very top, past the touch slop, becomes the header
 * height. Releasing beyond a fixed 56 dp refreshes. The library instead measures against the
 * header's own height and scrolls the whole view rather than growing a header.
 */
package com.selteza.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library (Chris Banes' Android-PullToRefresh, PullToRefreshBase), which no
 * registry serves. Only the members the app calls: a view that holds a refreshable view, lets the user pull it
 * down from its top to refresh, tells the pull-event listener each state and the refresh listener on release.
 * Pulling from the end is not offered (the mode is always PULL_FROM_START).
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final int touchSlop;
    private State state = State.RESET;
    private float downY;
    private boolean pulling;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very top, so a pull down may start. */
    protected abstract boolean isReadyForPull();

    /** Shows the header for the given state and pull distance (pixels). */
    protected abstract void showHeader(State state, int distance);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET, 0);
        }
    }

    /** Refreshes as a pull released past the header would. */
    public void refresh() {
        if (state != State.REFRESHING) {
            setState(State.REFRESHING, getReleaseDistance());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!pulling && event.getY() - downY > touchSlop && isReadyForPull()) {
                pulling = true;
            }
            break;
        default:
            break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        int distance = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            setState(distance > getReleaseDistance() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, distance);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            if (state == State.RELEASE_TO_REFRESH) {
                refresh();
            } else {
                setState(State.RESET, 0);
            }
            break;
        default:
            break;
        }
        return true;
    }

    private int getReleaseDistance() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    private void setState(State newState, int distance) {
        boolean changed = newState != state;
        state = newState;
        showHeader(newState, distance);
        if (changed && pullEventListener != null) {
            pullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
        }
    }
}
