/*
 * View that consumes every touch event, so touches on it never reach the views beneath it.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MaskLayerView extends View {

    public MaskLayerView(Context context) {
        this(context, null);
    }

    public MaskLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling still runs, but its result is replaced by true so the event is always
        // claimed.
        super.onTouchEvent(event);
        return true;
    }
}
