// Stand-in for the card stack library's SwipeDeck (not served): shows the adapter's top card;
// a swipe removes it after the given time, reports it, shows the next, and reports an empty deck.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeDeck extends FrameLayout {
    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardsDepleted();

        void cardActionDown();

        void cardActionUp();
    }

    private Adapter adapter;
    private SwipeEventCallback callback;
    private int top;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        top = 0;
        showTop();
    }

    public void setEventCallback(SwipeEventCallback callback) {
        this.callback = callback;
    }

    public void swipeTopCardLeft(int duration) {
        swipe(duration, true);
    }

    public void swipeTopCardRight(int duration) {
        swipe(duration, false);
    }

    private void swipe(int duration, boolean left) {
        Adapter deck = adapter;
        int position = top;
        if (deck == null || position >= deck.getCount()) return;
        postDelayed(() -> {
            // Dropped when the card was already swiped or the deck was reset meanwhile.
            if (adapter != deck || top != position) return;
            top++;
            removeAllViews();
            if (callback != null) {
                if (left) callback.cardSwipedLeft(position);
                else callback.cardSwipedRight(position);
            }
            showTop();
            if (top >= deck.getCount() && callback != null) callback.cardsDepleted();
        }, duration);
    }

    private void showTop() {
        removeAllViews();
        if (adapter != null && top < adapter.getCount()) addView(adapter.getView(top, null, this));
    }
}
