// Stand-in for the card stack library's SwipeFrameLayout (not served): a plain frame around the SwipeDeck.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeFrameLayout extends FrameLayout {
    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
