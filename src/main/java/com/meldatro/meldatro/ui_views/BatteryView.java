/*
 * Draws a small battery gauge: an outline rectangle, a tip line on its right, and an inner fill
 * whose width follows batteryLevel. It draws a charging bitmap instead while charging. All sizes
 * come from dp values converted in the constructor. Colours switch between red and green according
 * to lowBattery, which setBatteryState derives before requesting a redraw.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.util.ByteUtils;

public class BatteryView extends View {

    /**
     * Red, used for all three paints when lowBattery is set.
     */
    public int lowColor;
    /**
     * Green kept apart so onDraw can switch the paints back after a low-battery draw.
     */
    private int normalColor;
    public Paint outlinePaint, fillPaint, tipPaint;
    public float inset; // 空心边距大小
    public float lineWidth; // 线条粗细

    public float tipWidth;
    public float margin; // 内部 margin 初始值

    public float bottomOffset;

    public boolean charging = false; // 是否充电中...
    public int batteryLevel = 0; // 电池电量 （0-100）
    public boolean lowBattery = false;  // 是否低电量

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inset = ByteUtils.dp2px(context, 0.5f);
        lineWidth = ByteUtils.dp2px(context, 1f);
        tipWidth = ByteUtils.dp2px(context, 1.5f);
        margin = ByteUtils.dp2px(context, 2f);
        // Kept off the bottom of the fill so the fill stays inside the outline's lower edge.
        bottomOffset = ByteUtils.dp2px(context, 1.3f);

        int lightColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lowColor = context.getResources().getColor(R.color.red, context.getTheme());
            lightColor = context.getResources().getColor(R.color.green, context.getTheme());
        } else {
            lowColor = context.getResources().getColor(R.color.red);
            lightColor = context.getResources().getColor(R.color.green);
        }

        normalColor = lightColor;

        // 外层边框
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(lineWidth);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(lightColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(lightColor);

        // 尖头
        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        // The tip is drawn as a line whose thickness equals margin, not lineWidth.
        tipPaint.setStrokeWidth(margin);
        tipPaint.setColor(lightColor);
    }

    /**
     * 设置电池状态
     *
     * @param level      battery level  (0-100)
     * @param isCharging is charging
     */
    public void setBatteryState(int level, boolean isCharging) {
        String message = "**** battery level " + level + " isCharging = " + isCharging;
        this.batteryLevel = level;
        this.charging = isCharging;
        // 15 itself counts as low; level is not clamped, so values outside 0 to 100 are stored and
        // drawn as given.
        this.lowBattery = batteryLevel <= 15;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (charging) {
            // While charging only the bitmap is drawn, at the top-left and unscaled, and the paint
            // colours are left as they were.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_battery_charging), 0, 0, outlinePaint);
        } else {
            if (lowBattery) { // 可根据电池情况随时切换颜色
                outlinePaint.setColor(lowColor);
                fillPaint.setColor(lowColor);
                tipPaint.setColor(lowColor);
            } else {
                outlinePaint.setColor(normalColor);
                fillPaint.setColor(normalColor);
                tipPaint.setColor(normalColor);
            }
            // Example: width 40px, margin 4px, tipWidth 3px and lineWidth 2px give a body 36 wide
            // and 18 high, and a tip 7.2 high drawn at x 38 from y 5.4 to 12.6.
            float rectWidth = getWidth() - margin;
            float rectHeight = rectWidth / 2;
            float tipHeight = rectHeight * 2 / 5;
            // 外层电池的空心矩形
            canvas.drawRect(inset, inset, rectWidth, rectHeight, outlinePaint);
            // 电池尖头
            canvas.drawLine(rectWidth + lineWidth,
                    (rectHeight - tipHeight) / 2,
                    rectWidth + lineWidth,
                    (rectHeight + tipHeight) / 2,
                    tipPaint
            );
            // 内层填充电池的矩形
            float fillWidth = (rectWidth - tipWidth) * batteryLevel / 100 +
                    (100 - batteryLevel) * margin / 100;
            // The fill blends tipWidth and margin by level: at 50, with the numbers above, it is
            // 33 * 0.5 + 4 * 0.5 = 18.5, so it spans x 4 to 18.5; at 0 it is margin and draws
            // nothing.
            canvas.drawRect(margin, margin,
                    fillWidth,
                    rectHeight - bottomOffset,
                    fillPaint
            );
        }
    }

}
