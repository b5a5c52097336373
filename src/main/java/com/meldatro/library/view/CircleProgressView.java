/*
 * Draws a circular progress indicator: a full base ring, a coloured arc whose sweep is progress
 * divided by maxProgress, and optionally a centred label. The constructor reads colours, maximum,
 * label visibility and text size from XML attributes. onLayout derives the centre, radius and
 * stroke width from the view size, and onDraw reads those fields, so nothing sensible is drawn
 * before the first layout. setProgress and setText repaint at once.
 */
package com.meldatro.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;
import app.util.ByteUtils;

public class CircleProgressView extends View {

    public Context context;
    public Paint ringPaint, textPaint;
    public int ringColor, progressColor, textColor;
    public int centerX, centerY;
    public int radius;//圆环的半径
    public int strokeWidth;//圆环宽度
    public float textSize;
    public int progress = 0;//设置初试进度
    public int maxProgress = 100;//最大进度
    public Rect textBounds;//显示文字的范围
    public String text;
    /**
     * Used as a divisor in onLayout, where stroke width is radius divided by this value, so zero
     * makes layout throw ArithmeticException.
     */
    public int ringWidthPercent;
    public boolean showPercent;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ringPaint = new Paint();//基准圆画笔和进度圆画笔
        textPaint = new Paint();//中间文字画笔
        textBounds = new Rect();
        // Any attribute missing from XML falls back to the default given in each getter below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        progressColor = ta.getColor(R.styleable.CircleProgressView_progress_color, context.getResources().getColor(R.color.green));
        ringColor = ta.getColor(R.styleable.CircleProgressView_ring_color, context.getResources().getColor(R.color.common_dd));
        textColor = ta.getColor(R.styleable.CircleProgressView_text_color, context.getResources().getColor(R.color.green));
        maxProgress = ta.getInteger(R.styleable.CircleProgressView_maxProgress, 100);
        showPercent = ta.getBoolean(R.styleable.CircleProgressView_text_visible, false);
        textSize = ta.getDimension(R.styleable.CircleProgressView_text_size, ByteUtils.sp2px(context, 14f));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Always starts at 9 because it is not read from attributes; only setRingWidthPercent
        // changes it.
        ringWidthPercent = 9;
        ta.recycle();
    }

    /**
     * Only read in onLayout, so a new value shows after the next layout pass.
     */
    public void setRingWidthPercent(int percent){
        this.ringWidthPercent = percent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画基准圆......
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);// 设置空心
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);// 画出圆环
        //画进度圆弧......
        ringPaint.setColor(progressColor);// 设置圆弧颜色
        RectF rect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        ringPaint.setStyle(Paint.Style.STROKE);// 设置空心
        // Starting at 270 degrees puts the arc's start at twelve o'clock. Integer maths, e.g.
        // progress 25 of 100 gives 25*360/100 = 90 degrees; maxProgress 0 throws
        // ArithmeticException.
        canvas.drawArc(rect, 270, progress * 360 / maxProgress, false, ringPaint);// 根据进度画圆弧

        // A negative progress hides the label even when showPercent is true.
        if(showPercent && progress >= 0) {
            //为文字随时变化做准备
            String text = this.text != null ? this.text : progress + "%";
            //获取文字的所属矩形区域
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            //让文字居中显示在圆圈中
            Paint.FontMetricsInt fontMetrics = ringPaint.getFontMetricsInt();
            // Subtracting the negative top metric moves the baseline down so the glyphs sit around
            // the vertical middle.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom) / 2 - fontMetrics.top;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;// 获取圆心的x坐标
        centerY = getHeight() / 2;// 圆心的y坐标
        // For a 200x300 view the centre is (100,150), radius is min(100,150)=100, then 100-10=90,
        // and the stroke is 90/9=10.
        radius = Math.min(getWidth() / 2, getHeight() / 2);
        radius = radius - (radius/10);
        strokeWidth = radius / ringWidthPercent; // 圆环的宽度
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShowPercent(boolean show){
        this.showPercent = show;
    }

    public void setRingColor(int color) {
        this.ringColor = color;
    }

    public void setTextColor(int color){
        this.textColor = color;
    }

    public void setTextSize(float size){
        // The argument is in sp and is stored in pixels, matching the 14sp default read in the
        // constructor.
        this.textSize = ByteUtils.sp2px(context, size);
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setMaxProgress(int max){
        this.maxProgress = max;
    }

    public void setProgress(int progress) {
        // Not clamped; a sweep of 360 degrees or more makes drawArc draw the whole circle.
        this.progress = progress;
        this.invalidate();
    }
    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }
}
