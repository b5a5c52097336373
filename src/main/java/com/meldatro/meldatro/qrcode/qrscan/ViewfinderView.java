package com.meldatro.meldatro.qrcode.qrscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The overlay of the QR scan screen: dims everything outside a centred square frame, draws the frame's corners
 * and a scan line that moves down the frame while the camera preview runs underneath.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int maskColor = 0x60000000;
    private int frameColor = Color.WHITE;
    private int laserColor = Color.GREEN;
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        invalidate();
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
        invalidate();
    }

    /** The square (in this view's coordinates) that the scanner reads. */
    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Rect rect = getFramingRect();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
        canvas.drawRect(0, rect.bottom + 1, width, height, paint);

        int corner = Math.max(rect.width() / 10, 1);
        int thickness = Math.max(corner / 5, 2);
        paint.setColor(frameColor);
        canvas.drawRect(rect.left, rect.top, rect.left + corner, rect.top + thickness, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + thickness, rect.top + corner, paint);
        canvas.drawRect(rect.right - corner, rect.top, rect.right, rect.top + thickness, paint);
        canvas.drawRect(rect.right - thickness, rect.top, rect.right, rect.top + corner, paint);
        canvas.drawRect(rect.left, rect.bottom - thickness, rect.left + corner, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - corner, rect.left + thickness, rect.bottom, paint);
        canvas.drawRect(rect.right - corner, rect.bottom - thickness, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - thickness, rect.bottom - corner, rect.right, rect.bottom, paint);

        if (laserTop < rect.top || laserTop >= rect.bottom - thickness) {
            laserTop = rect.top;
        } else {
            laserTop += Math.max(rect.height() / 100, 1);
        }
        paint.setColor(laserColor);
        canvas.drawRect(rect.left + thickness, laserTop, rect.right - thickness, laserTop + thickness, paint);

        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
