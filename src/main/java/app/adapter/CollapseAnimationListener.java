/*
 * Hides a layout once a collapse animation has finished by setting it to GONE when the animation
 * ends. The animation start and repeat callbacks do nothing, and the adapter passed to the
 * constructor is not stored.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class CollapseAnimationListener implements Animation.AnimationListener {
    public final LinearLayout layout;

    public CollapseAnimationListener(DeviceSettingsAdapter adapter, LinearLayout layout) {
         this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is set only after the animation ends, so the collapse plays out on screen before
        // the layout stops taking up space.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
