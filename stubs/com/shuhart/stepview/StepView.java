// Stand-in for com.shuhart.stepview.StepView (shuhart StepView 1.4.0, not served): a row of numbered step
// circles joined by lines; steps up to the current one are filled, and done(true) marks the last one finished.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {

    private int stepsNumber;
    private int currentStep;
    private boolean done;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = 0xFFE23838;
    private final int notSelectedColor = 0xFFCCCCCC;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
    }

    /** Sets how many steps the view shows; the current step goes back to the first. */
    public void setStepsNumber(int number) {
        stepsNumber = Math.max(0, number);
        currentStep = 0;
        done = false;
        invalidate();
    }

    public int getStepCount() {
        return stepsNumber;
    }

    /** Moves to the given step (0-based); out-of-range steps are ignored, as in the library. */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < stepsNumber) {
            currentStep = step;
            invalidate();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /** Marks the current (last) step finished or not. */
    public void done(boolean isDone) {
        done = isDone;
        invalidate();
    }

    /** done(boolean) under the name the app's screens call. */
    public void setDone(boolean isDone) {
        done(isDone);
    }

    /** done(boolean) under the name the Wi-Fi bind screen calls. */
    public void setChecked(boolean isDone) {
        done(isDone);
    }

    public boolean isDone() {
        return done;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepsNumber == 0) {
            return;
        }
        float radius = Math.min(getHeight() / 2f, 12 * getResources().getDisplayMetrics().density);
        float cy = getHeight() / 2f;
        float step = getWidth() / (float) stepsNumber;
        for (int i = 0; i < stepsNumber; i++) {
            float cx = step * i + step / 2f;
            boolean selected = i < currentStep || (i == currentStep) || done;
            if (i > 0) {
                linePaint.setColor(i <= currentStep ? selectedColor : notSelectedColor);
                canvas.drawLine(cx - step + radius, cy, cx - radius, cy, linePaint);
            }
            circlePaint.setColor(selected ? selectedColor : notSelectedColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            String label = (i < currentStep || (done && i == currentStep)) ? "\u2713" : String.valueOf(i + 1);
            canvas.drawText(label, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
