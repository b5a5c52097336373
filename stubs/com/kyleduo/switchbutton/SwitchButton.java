// Stand-in for com.kyleduo.switchbutton.SwitchButton (kyleduo SwitchButton 2.0.0, not served): an iOS-style
// switch. Like the library it is a CompoundButton (click toggles, isChecked/setChecked/listeners); it draws
// a rounded track and a round thumb on the checked or unchecked side.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTintColor = 0xFFE23838;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    /** Changes the state without an animation (the library's name). */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }

    /** Changes the state without telling the OnCheckedChangeListener. */
    public void setCheckedNoEvent(boolean checked) {
        OnCheckedChangeListener listener = mListener;
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    private OnCheckedChangeListener mListener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setTintColor(int color) {
        mTintColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(isChecked() ? mTintColor : 0xFFDDDDDD);
        if (!isEnabled()) {
            mPaint.setAlpha(128);
        }
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float r = h / 2 - 2 * getResources().getDisplayMetrics().density;
        float cx = isChecked() ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, r, mPaint);
    }
}
