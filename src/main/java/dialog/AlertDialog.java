/*
 * Alert with a title, a message whose gravity can be set, an optional cancel button and a confirm
 * button. Setters store state and call refreshViews, which only touches views once onCreate has
 * found them and then applies every stored field. DialogManager keeps a single instance and reuses
 * it, so visibility changes persist between uses; setCancel is the one place that makes the cancel
 * button visible again. Clicks start the exit animation and then run the matching callback.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.strings.LayoutIds;
import app.strings.StringIds;
import app.strings.ViewIds;

public class AlertDialog
  extends BaseDialog
  implements View.OnClickListener
{
  public String confirmText;
  public BaseDialog.ButtonCallback confirmCallback;
  public BaseDialog.ButtonCallback cancelCallback;
  public Button confirmButton;
  public String cancelText;
  public Button cancelButton;
  public TextView titleView;
  public TextView messageView;
  public String title;
  /**
   * Defaults to 0; setGravity only stores it, so it takes effect on the next refreshViews call.
   */
  public int gravity;
  public CharSequence messageText;
  
  public AlertDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setGravity(int paramInt)
  {
    this.gravity = paramInt;
  }
  
  public void setMessage(CharSequence paramCharSequence)
  {
    this.messageText = paramCharSequence;
    refreshViews();
  }
  
  public void setCancel(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.cancelText = paramString;
    this.cancelCallback = paramButtonCallback;
    // Visibility 0 is View.VISIBLE; this undoes an earlier hide on a reused instance, and is
    // skipped before onCreate because cancelButton is still null then.
    if ((this.cancelButton != null) && (paramString != null) && (!paramString.isEmpty())) {
      this.cancelButton.setVisibility(0);
    }
    refreshViews();
  }
  
  /**
   * Only hides the cancel button (GONE) when cancelText is null or empty and never shows it, so
   * showing depends on setCancel.
   */
  public final void refreshViews()
  {
    if (this.confirmButton == null) {
      return;
    }
    if ((this.cancelText == null) || (this.cancelText.isEmpty())) {
      this.cancelButton.setVisibility(8);
    }
    if ((this.confirmText == null) || (this.confirmText.isEmpty())) {
      // Example: setConfirm(null, cb) leaves confirmText null, so the label comes from the
      // StringIds.confirm resource.
      this.confirmButton.setText(getContext().getText(StringIds.confirm));
    } else {
      this.confirmButton.setText(this.confirmText);
    }
    this.cancelButton.setText(this.cancelText);
    this.titleView.setText(this.title);
    this.messageView.setText(this.messageText);
    this.messageView.setGravity(this.gravity);
  }
  
  public void setConfirm(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.confirmText = paramString;
    this.confirmCallback = paramButtonCallback;
    refreshViews();
  }
  
  /**
   * Leaves cancelText and cancelCallback in place; because refreshViews never sets VISIBLE, the
   * button stays hidden until setCancel gets non-empty text.
   */
  public void hideCancel()
  {
    if (this.cancelButton != null) {
      this.cancelButton.setVisibility(8);
    }
  }
  
  public void onClick(View paramView)
  {
    if (paramView.getId() == ViewIds.cancel_btn)
    {
      // The dialog is only dismissed when the exit animation ends, so the callback runs while the
      // dialog is still showing.
      startExitAnimation();
      if (this.cancelCallback != null) {
        this.cancelCallback.onAction(this);
      }
    }
    else {
      if (paramView.getId() != ViewIds.confirm_btn) {
        return;
      }
      startExitAnimation();
      if (this.confirmCallback != null) {
        this.confirmCallback.onAction(this);
      }
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    setContentView(LayoutIds.alert_dialog_layout);
    super.onCreate(paramBundle);
    this.titleView = ((TextView)findViewById(ViewIds.title_view));
    this.messageView = ((TextView)findViewById(ViewIds.message_view));
    this.cancelButton = ((Button)findViewById(ViewIds.cancel_btn));
    this.confirmButton = ((Button)findViewById(ViewIds.confirm_btn));
    this.confirmButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    refreshViews();
  }
  
  public void setTitle(int paramInt)
  {
    this.title = getContext().getResources().getString(paramInt);
    refreshViews();
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    this.title = paramCharSequence.toString();
    refreshViews();
  }
}
