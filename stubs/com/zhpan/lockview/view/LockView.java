// Stand-in for com.zhpan.lockview.view.LockView (zhpan LockView, not served): the round lock button of the
// control screens. It shows a state text in a circle (green when unlocked, red when locked, grey when not
// connected), a wave while an operation runs, and lets the user slide the knob up (lock) or down (unlock);
// passing a third of the way reports "prepared", releasing there reports the operation to the listener.
package com.zhpan.lockview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zhpan.lockview.listener.OnLockOperateListener;

public class LockView extends View {

    private static final int COLOR_LOCKED = 0xFFE23838;
    private static final int COLOR_UNLOCKED = 0xFF2DB36A;
    private static final int COLOR_DISCONNECTED = 0xFFB9B9B9;

    private OnLockOperateListener mListener;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mText = "";
    private String mTopHint = "";
    private String mBottomHint = "";
    private String mConnectingText = "";
    private String mFrozenText;
    private boolean mLock;
    private boolean mConnected;
    private boolean mNoNetData;
    private boolean mConnecting;
    private boolean mLoading;
    private boolean mCanSlide = true;
    private boolean mTipsVisible = true;
    private boolean mWaving;
    private long mWaveStart;

    private float mDownY;
    private float mOffsetY;
    private boolean mDragging;
    /** -1 unlock prepared, 1 lock prepared, 0 not prepared. */
    private int mPrepared;

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
        mHintPaint.setColor(0xFF999999);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(12 * density);
        mWavePaint.setStyle(Paint.Style.STROKE);
        mWavePaint.setStrokeWidth(2 * density);
    }

    public void setOnLockOperateListener(OnLockOperateListener listener) {
        mListener = listener;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextSize(float sp) {
        mTextPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void startWave() {
        mWaving = true;
        mWaveStart = System.currentTimeMillis();
        invalidate();
    }

    public void stopWave() {
        mWaving = false;
        invalidate();
    }

    public boolean isWaving() {
        return mWaving;
    }

    public void setLock(boolean lock) {
        mLock = lock;
        invalidate();
    }

    public void setLockState(boolean lock) {
        setLock(lock);
    }

    public boolean isLock() {
        return mLock;
    }

    /** Sets the lock state and the text that tells it. */
    public void setLockStateText(boolean lock, String text) {
        mLock = lock;
        setText(text);
    }

    public void setBluetoothConnect(boolean connected) {
        mConnected = connected;
        if (connected) {
            mFrozenText = null;
        }
        invalidate();
    }

    public void setBluetoothConnect(boolean connected, String text) {
        mConnected = connected;
        setText(text);
    }

    public boolean isBluetoothConnect() {
        return mConnected;
    }

    /** Whether the lock state could not be fetched from the network. */
    public void setNoNetData(boolean noNetData) {
        mNoNetData = noNetData;
        invalidate();
    }

    public boolean isNoNetData() {
        return mNoNetData;
    }

    public void connecting(boolean connecting) {
        mConnecting = connecting;
        if (connecting) {
            mWaveStart = System.currentTimeMillis();
        }
        invalidate();
    }

    public void setConnecting(boolean connecting) {
        connecting(connecting);
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    public void setConnectingText(String text) {
        mConnectingText = text == null ? "" : text;
        invalidate();
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        if (loading) {
            mWaveStart = System.currentTimeMillis();
        }
        invalidate();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setCanSlide(boolean canSlide) {
        mCanSlide = canSlide;
        if (!canSlide) {
            resetSlide();
        }
    }

    public void setSlideEnabled(boolean enabled) {
        setCanSlide(enabled);
    }

    public boolean isCanSlide() {
        return mCanSlide;
    }

    /** Puts the knob back in the middle. */
    public void resetSlide() {
        mDragging = false;
        mOffsetY = 0;
        mPrepared = 0;
        invalidate();
    }

    /** Hints drawn below and above the knob. */
    public void setSlideText(String bottom, String top) {
        mBottomHint = bottom == null ? "" : bottom;
        mTopHint = top == null ? "" : top;
        invalidate();
    }

    public void setSlideHints(String bottom, String top) {
        setSlideText(bottom, top);
    }

    /** Shows the device as frozen with the given text; sliding is off until it connects again. */
    public void setDeviceFrozen(String text) {
        mFrozenText = text;
        mCanSlide = false;
        setText(text);
    }

    public void setTipsVisible(boolean visible) {
        mTipsVisible = visible;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        int color = !mConnected || mFrozenText != null ? COLOR_DISCONNECTED : (mLock ? COLOR_LOCKED : COLOR_UNLOCKED);
        long elapsed = System.currentTimeMillis() - mWaveStart;
        boolean animating = mWaving || mConnecting || mLoading;
        if (animating) {
            float phase = (elapsed % 1500) / 1500f;
            mWavePaint.setColor(color);
            mWavePaint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(cx, cy + mOffsetY, r * (1 + 0.4f * phase), mWavePaint);
        }
        mCirclePaint.setColor(color);
        canvas.drawCircle(cx, cy + mOffsetY, r, mCirclePaint);
        String text = mConnecting && mConnectingText.length() > 0 ? mConnectingText : mText;
        float textY = cy + mOffsetY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, cx, textY, mTextPaint);
        if (mTipsVisible && mCanSlide) {
            canvas.drawText(mTopHint, cx, cy - r - 16 * getResources().getDisplayMetrics().density, mHintPaint);
            canvas.drawText(mBottomHint, cx, cy + r + 28 * getResources().getDisplayMetrics().density, mHintPaint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mCanSlide) {
            return super.onTouchEvent(event);
        }
        float threshold = radius();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = true;
                mPrepared = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                mOffsetY = Math.max(-threshold * 1.5f, Math.min(threshold * 1.5f, event.getY() - mDownY));
                int prepared = mOffsetY <= -threshold ? 1 : (mOffsetY >= threshold ? -1 : 0);
                if (prepared != mPrepared) {
                    mPrepared = prepared;
                    if (mListener != null) {
                        if (prepared == 1) {
                            mListener.onLockPrepared();
                        } else if (prepared == -1) {
                            mListener.onUnLockPrepared();
                        } else {
                            mListener.onNotPrepared();
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int result = mPrepared;
                resetSlide();
                if (mListener != null) {
                    if (result == 1) {
                        mListener.onLockStart();
                    } else if (result == -1) {
                        mListener.onUnlockStart();
                    } else {
                        mListener.onNotPrepared();
                    }
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetSlide();
                if (mListener != null) {
                    mListener.onNotPrepared();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
