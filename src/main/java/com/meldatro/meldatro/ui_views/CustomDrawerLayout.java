/*
 * Slides a drawer in from the left while pushing the main content right by the drawer's width and
 * fading a dim mask over it, all as one 300 ms animator set. The three children are found by id
 * after inflation. Each toggle() measures the drawer, builds fresh animators for the direction
 * given by isOpen, and starts them together. A shared listener shows the drawer and mask before an
 * opening run, flips isOpen when a run ends, and hides them after a close. While a run is in
 * progress, touches are swallowed and further toggles are ignored.
 */
package com.meldatro.meldatro.ui_views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meldatro.net.R;

public class CustomDrawerLayout extends FrameLayout {

    public View maskLayer;
    public View drawerView;
    public View mainView;
    /**
     * Describes the last finished run, not the one in progress: onAnimationEnd flips it, so
     * toggle() always sees the state from before the animation.
     */
    public boolean isOpen = false;
    /**
     * Set by the listener for the length of a run; it blocks toggle() and every touch event on
     * this layout.
     */
    public boolean isAnimating = false;
    /**
     * Replaced on every toggle(); the instance created here only gets its listener and duration in
     * onFinishInflate.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    public ObjectAnimator maskAnimator;
    public ObjectAnimator drawerAnimator;
    public ObjectAnimator mainAnimator;

    /**
     * These four positions are recomputed from the drawer's width by getAnimationDistance before
     * each run.
     */
    public float drawerClosedX;
    public float drawerOpenX;
    public float maskClosedAlpha = 0f;
    public float maskOpenAlpha = 0.7f;
    public float mainClosedX;
    public float mainOpenX;

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Only needed when opening, because a closed drawer is INVISIBLE and the mask GONE;
            // when closing they are already showing.
            if (!isOpen) {
                drawerView.setVisibility(View.VISIBLE);
                maskLayer.setVisibility(View.VISIBLE);
            }
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
            isOpen = !isOpen;
            // After a close, the drawer becomes INVISIBLE and keeps its layout space, while the
            // mask becomes GONE so it stops catching clicks.
            if (isOpen == false) {
                drawerView.setVisibility(View.INVISIBLE);
                maskLayer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isOpen = false;
            isAnimating = false;
            drawerView.setVisibility(View.GONE);
            drawerView.setX(drawerClosedX);
            mainView.setX(0);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public void toggle() {
        // A second tap during a run, for example on the mask, returns here instead of starting an
        // overlapping set.
        if (isAnimating == true) {
            return;
        }
        // Reads the width at call time, so the drawer must already be laid out. With a 240 px
        // drawer, opening moves the drawer from -240 to 0, moves the main view from 0 to 240, and
        // fades the mask from 0 to 0.7.
        getAnimationDistance();
        // A new set holds only this run's three animators, so it needs the listener and duration
        // attached again.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(animatorListener);
        animatorSet.setDuration(300);
        if (isOpen == false) {
            maskAnimator = ObjectAnimator.ofFloat(maskLayer, View.ALPHA, maskClosedAlpha, maskOpenAlpha);
            drawerAnimator = ObjectAnimator.ofFloat(drawerView, View.X, drawerClosedX, drawerOpenX);
            mainAnimator = ObjectAnimator.ofFloat(mainView, View.X, mainClosedX, mainOpenX);
            // Chaining with() starts all three animators at once, so they share the set's 300 ms
            // duration.
            animatorSet.play(drawerAnimator).with(mainAnimator).with(maskAnimator);
            animatorSet.start();
        } else {
            maskAnimator = ObjectAnimator.ofFloat(maskLayer, View.ALPHA, maskOpenAlpha, maskClosedAlpha);
            drawerAnimator = ObjectAnimator.ofFloat(drawerView, View.X, drawerOpenX, drawerClosedX);
            mainAnimator = ObjectAnimator.ofFloat(mainView, View.X, mainOpenX, mainClosedX);
            animatorSet.play(drawerAnimator).with(mainAnimator).with(maskAnimator);
            animatorSet.start();
        }
    }

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void getAnimationDistance() {
        // A closed drawer sits exactly its own width to the left of this layout's origin, just out
        // of view.
        drawerClosedX = -drawerView.getWidth();
        drawerOpenX = 0;

        mainClosedX = 0;
        mainOpenX = drawerView.getWidth();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        drawerView = findViewById(R.id.drawer_view);
        mainView = findViewById(R.id.main_view);
        maskLayer = findViewById(R.id.mask_layer);

        // The mask is visible only while the drawer is open or animating, and mid-run toggles are
        // ignored, so tapping it closes the drawer.
        maskLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        animatorSet.addListener(animatorListener);
        animatorSet.setDuration(300);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the whole gesture to onTouchEvent, which consumes it, so children get
        // no taps until the run ends.
        if (isAnimating == true) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimating == true) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
