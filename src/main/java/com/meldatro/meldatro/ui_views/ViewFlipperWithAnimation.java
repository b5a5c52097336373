/*
 * ViewFlipper that chooses its in and out animations by direction before each change: forward
 * moves use the left-out and right-in pair, backward moves use the right-out and left-in pair.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.meldatro.net.R;

public class ViewFlipperWithAnimation extends ViewFlipper {

    public ViewFlipperWithAnimation(Context context) {
        this(context, null);
    }

    public ViewFlipperWithAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        int currentItem = getDisplayedChild();
        // Moving to a lower index uses the backward pair; the same or a higher index uses the
        // forward pair, so a jump from child 1 to 3 animates like showNext.
        if (currentItem > whichChild) {
            setOutAnimation(getContext(), R.anim.viewflipper_right_out);
            setInAnimation(getContext(), R.anim.viewflipper_left_in);
        } else {
            setOutAnimation(getContext(), R.anim.viewflipper_left_out);
            setInAnimation(getContext(), R.anim.viewflipper_right_in);
        }
        // Animations are set before delegating because the base class applies the current in and
        // out animations during the switch.
        super.setDisplayedChild(whichChild);
    }

    @Override
    public void showNext() {
        setOutAnimation(getContext(), R.anim.viewflipper_left_out);
        setInAnimation(getContext(), R.anim.viewflipper_right_in);
        super.showNext();
    }

    @Override
    public void showPrevious() {
        setOutAnimation(getContext(), R.anim.viewflipper_right_out);
        setInAnimation(getContext(), R.anim.viewflipper_left_in);
        super.showPrevious();
    }
}
