/*
 * Keypad button that appends its own label to a target text view named by a layout attribute,
 * looking that view up in the window's root view on the first tap.
 */
package com.meldatro.meldatro.ui_views;

import android.support.v7.widget.AppCompatButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;

public class NumPadKey extends AppCompatButton implements View.OnClickListener {
    public TextView targetTextView;
    public int targetViewId;

    public NumPadKey(Context context) {
        this(context, null);
    }

    public NumPadKey(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumPadKey(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumPadKey);
        // Index 0 of the styleable holds the target id; it is -1 when absent, which the click
        // handler treats as no target.
        targetViewId = ta.getResourceId(0, -1);
        ta.recycle();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // the target text view is looked up lazily from the root view
        if (targetTextView == null && targetViewId > 0) {
            // Cached after a successful lookup; if the id is not found the field stays null and
            // the search repeats on the next tap.
            targetTextView = getRootView().findViewById(targetViewId);
        }
        if (targetTextView != null && targetTextView.isEnabled()) {
            targetTextView.append(getText());
        }
    }
}
