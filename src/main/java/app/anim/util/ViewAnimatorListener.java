package app.anim.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Makes the animated view visible when its (fade-in) animation starts. */
public class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
