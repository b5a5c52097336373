/*
 * Draws concentric rings that grow outward from the view centre, optionally fading with radius,
 * with an optional bitmap drawn over the centre. onMeasure derives the ring count and largest
 * radius from the view size. startAnimation then redraws every frameDelay milliseconds. Each
 * onDraw advances the radius by expandSpeed and pulls it back by one ring spacing once it passes
 * the largest radius.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

/**
 * 雷达波扩散效果
 */
public class RadarView extends View {
    public Paint paint;
    public int centerX, centerY;
    public int color;
    public int viewWidth;
    public int viewHeight;
    public int ringSpacing, ringCount = 1, frameDelay = 60;
    public int expandSpeed;
    public int currentRadius, maxRadius, colorAlpha;
    public boolean fadeEnabled, running;
    public Bitmap centerBitmap;

    /**
     * Reposts itself only while running is true, forming the frame loop that startAnimation and
     * stopAnimation control.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidate();
                postDelayed(refreshRunnable, frameDelay);
            }
        }
    };

    public RadarView(Context context) {
        super(context);
        ringSpacing = 150;
        initPaint();
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typeArray = context.obtainStyledAttributes(
                attrs, R.styleable.radar_view, defStyle, 0);
        // Attributes are read by styleable index; unset ones fall back to a spacing of 150, an
        // expansion step of 10 and fading on.
        ringSpacing = typeArray.getInteger(3, 150);
        color = typeArray.getColor(1, 0x80ff00ff);
        expandSpeed = typeArray.getInteger(4, 10);
        fadeEnabled = typeArray.getBoolean(2, true);
        int id = typeArray.getResourceId(0, 0);
        if (id > 0) {
            centerBitmap = BitmapFactory.decodeResource(getResources(), id);
        }
        typeArray.recycle();
        initPaint();
    }

    public final int measureDimension(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:// 测量模式：不确定
                result = 200;
                break;
            case MeasureSpec.AT_MOST:// 测量模式：自适应，不能超过最大值
            case MeasureSpec.EXACTLY: // 测量模式：精确
                result = size;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Keeps the top byte of the colour as the alpha ceiling for fading; it must run after
        // color is read, which is why the attribute constructor calls it last.
        colorAlpha = color >> 24 & 0xff;
    }

    public void startAnimation() {
        // Removing first keeps repeated starts from queuing a second refresh loop.
        removeCallbacks(refreshRunnable);
        running = true;
        postDelayed(refreshRunnable, frameDelay);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Pulling back by exactly one spacing drops the outermost ring and shifts the others out
        // by one position, so the pattern repeats without a jump.
        if (currentRadius > maxRadius) {
            currentRadius -= ringSpacing;
        }
        currentRadius += expandSpeed;
        int centerWidth = centerBitmap != null ? centerBitmap.getWidth() / 2 : 0;
        if (fadeEnabled) {
            for (int i = 0; i < ringCount; i++) {
                int radius = currentRadius - ringSpacing * i;
                if (radius > centerWidth) {
                    int alpha = colorAlpha;
                    if (radius < maxRadius) {
                        // Alpha scales with radius. Example: colour alpha 128, maxRadius 300 and
                        // radius 150 give 128*150/300 = 64, and subtracting 64<<24 lowers the top
                        // byte from 0x80 to 0x40.
                        alpha = alpha * radius / maxRadius;
                    }
                    // 半径越大，透明度越高
                    int alphaBits = alpha << 24;
                    paint.setColor(color - alphaBits);
                    canvas.drawCircle(centerX, centerY, radius, paint);
                }
            }
        } else {
            for (int i = 0; i < ringCount; i++) {
                int radius = currentRadius - ringSpacing * i;
                if (radius > centerWidth) {
                    canvas.drawCircle(centerX, centerY, radius, paint);
                }
            }
        }
        if (centerWidth > 0) {
            canvas.drawBitmap(centerBitmap, centerX - centerBitmap.getWidth() / 2,
                    centerY - centerBitmap.getHeight() / 2, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = measureDimension(widthMeasureSpec);
        viewHeight = measureDimension(heightMeasureSpec);
        // Example: a 400 x 300 view with spacing 150 gives maxRadius 200, then one ring and
        // maxRadius rounded down to 150. When maxRadius is below the spacing the ring count is
        // zero and no rings are drawn.
        maxRadius = Math.max(viewWidth, viewHeight) / 2;
        setMeasuredDimension(viewWidth, viewHeight);
        ringCount = maxRadius / ringSpacing;
        maxRadius = ringSpacing * ringCount;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        colorAlpha = color >> 24 & 0xff;
    }
}
