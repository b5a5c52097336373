/*
 * Draws a centred row of dotCount dots, showing the first filledCount as solid and the rest as
 * rings; setFilledCount changes the count and redraws.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

public class PasswordTipsDotView extends View {

    public int dotRadius = 15;
    public int dotCount = 6;
    public int dotSpacing = 42;
    public Paint paint;
    public int dotBackgroundColor;
    public int dotColor;
    public int filledCount = 0;

    public PasswordTipsDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordTipsDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        dotBackgroundColor = context.getResources().getColor(R.color.white_ef);
        dotColor = context.getResources().getColor(R.color.black_6c);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Centres step by one diameter plus the spacing; with the defaults that is 2*15 + 42 = 72
        // px apart.
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(dotColor);
            canvas.drawCircle(
                    getFirstDotCenterX() + (dotRadius * 2 + dotSpacing) * i,
                    getDotCenterY(),
                    dotRadius,
                    paint);
        }
        // unfilled dots are covered by a smaller inner circle
        for (int i = filledCount; i < dotCount; i++) {
            paint.setColor(dotBackgroundColor);
            canvas.drawCircle(
                    getFirstDotCenterX() + (dotRadius * 2 + dotSpacing) * i,
                    getDotCenterY(),
                    dotRadius - 3,
                    paint);
        }
    }

    private float getDotCenterY() {
        return getHeight() / 2f;
    }

    private float getFirstDotCenterX() {
        // Span of the whole row from the first dot's left edge to the last dot's right edge.
        // Example with the defaults and a 600 px wide view: 2*6*15 + 42*5 = 390, so the first
        // centre is (600 - 390)/2 + 15 = 120.
        float totalLength = 2 * dotCount * dotRadius + dotSpacing * (dotCount - 1);
        return (getWidth() - totalLength) / 2 + dotRadius;
    }

    public void setFilledCount(int filledCount) {
        // Values above dotCount are ignored and the previous count stays; a value equal to
        // dotCount fills every dot.
        if (filledCount > dotCount) {
            return;
        }
        this.filledCount = filledCount;
        invalidate();
    }
}
