/*
 * Base for the app's animated dialogs: it applies the custom dialog theme, fades dialogView in and
 * plays an entry animation on contentView when shown. Closing goes through startExitAnimation; the
 * out animation's end listener hides contentView and then posts the framework cancel or dismiss,
 * chosen by the cancelled flag. Subclasses must call setContentView before super.onCreate so both
 * views and both animations are found, and must not start the exit animation before onCreate.
 */
package dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import app.anim.util.ViewAnimatorListener;
import app.core.ui.AnimIds;
import app.core.ui.StyleIds;
import app.strings.ViewIds;

public abstract class BaseDialog
  extends Dialog
{
  public View contentView;
  public View dialogView;
  public AnimationSet inAnimation;
  public AnimationSet outAnimation;
  /**
   * Set by cancel() and read when the exit animation ends, to choose between the framework cancel
   * and dismiss.
   */
  public boolean cancelled;
  
  public BaseDialog(Context paramContext)
  {
    super(paramContext, StyleIds.customDialogTheme);
  }
  
  /**
   * contentView and outAnimation are null until onCreate has run.
   */
  public void startExitAnimation()
  {
    contentView.startAnimation(outAnimation);
  }
  
  /**
   * Overrides the framework cancel (also used for back press on cancelable dialogs) so the real
   * cancel is delayed until the exit animation has finished.
   */
  public void cancel()
  {
    cancelled = true;
    startExitAnimation();
  }
  
  /**
   * Overridden as a no-op so the framework title is never set; subclasses that keep their own
   * title override it again.
   */
  public void setTitle(CharSequence paramCharSequence) {}
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    dialogView = findViewById(ViewIds.dialog_view);
    contentView = findViewById(ViewIds.content_view);
    inAnimation = ((AnimationSet)AnimationUtils.loadAnimation(getContext(), AnimIds.dialog_in_anim));
    outAnimation = ((AnimationSet)AnimationUtils.loadAnimation(getContext(), AnimIds.dialog_out_anim));
    // The dialog is only really cancelled or dismissed once the exit animation has finished
    outAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation)
      {
        contentView.setVisibility(8);
        // Posting defers the real close until after this animation callback has returned.
        contentView.post(new Runnable()
        {
          public void run()
          {
            if (cancelled) {
              BaseDialog.super.cancel();
            } else {
              BaseDialog.super.dismiss();
            }
          }
        });
      }
      
      public void onAnimationStart(Animation paramAnonymousAnimation) {}
      
      public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
    });
  }
  
  public void setTitle(int paramInt) {}
  
  /**
   * contentView is made visible again because the previous exit animation set it GONE, which
   * matters when an instance is shown again.
   */
  public void onStart()
  {
    super.onStart();
    View localView = dialogView;
    ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(localView, View.ALPHA, new float[] { 0.0F, 1.0F });
    // Fades dialogView's alpha from 0 to 1 over 350 ms.
    localObjectAnimator.setDuration(350L);
    localObjectAnimator.addListener(new ViewAnimatorListener(localView));
    localObjectAnimator.start();
    contentView.setVisibility(0);
    contentView.startAnimation(inAnimation);
  }
  
  /**
   * Receives the dialog and the entered text.
   */
  public static abstract interface TextCallback
  {
    public abstract void onConfirm(Dialog paramDialog, String paramString);
  }
  
  /**
   * Receives the dialog whose button was clicked.
   */
  public static abstract interface ButtonCallback
  {
    public abstract void onAction(Dialog paramDialog);
  }
}
