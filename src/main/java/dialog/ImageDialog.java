/*
 * Dialog with an image, an optional title, a message, an optional cancel button and a confirm
 * button. Setters store state and refresh once onCreate has found the views, and onCreate applies
 * everything stored so far. Unlike AlertDialog, setGravity refreshes immediately, an empty title
 * hides the title view, and no method here shows a hidden view again. Clicks start the exit
 * animation and then run the matching callback.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.strings.LayoutIds;
import app.strings.StringIds;
import app.strings.ViewIds;

public class ImageDialog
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
  public String message;
  /**
   * Passed to setBackgroundResource; the default 0 removes the background.
   */
  public int imageRes;
  public ImageView imageView;
  
  public ImageDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  /**
   * Applied to messageView on each refresh; DialogManager passes Gravity.START.
   */
  public int gravity;
  
  public void setGravity(int paramInt)
  {
    this.gravity = paramInt;
    refreshViews();
  }
  
  public void setMessage(String paramString)
  {
    this.message = paramString;
    refreshViews();
  }
  
  public void setCancel(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.cancelText = paramString;
    this.cancelCallback = paramButtonCallback;
    refreshViews();
  }
  
  public final void refreshViews()
  {
    // Before onCreate all views are null, so the early return keeps setters safe to call before
    // show().
    if (this.confirmButton == null) {
      return;
    }
    // The cancel button is hidden (GONE) when there is no cancel text; setCancel does not make it
    // visible, so on a reused instance it stays hidden.
    if ((this.cancelText == null) || (this.cancelText.isEmpty())) {
      this.cancelButton.setVisibility(8);
    }
    if ((this.confirmText == null) || (this.confirmText.isEmpty())) {
      this.confirmButton.setText(getContext().getText(StringIds.confirm));
    } else {
      this.confirmButton.setText(this.confirmText);
    }
    this.cancelButton.setText(this.cancelText);
    // A non-empty title only sets the text and does not restore visibility, so once hidden the
    // title view stays hidden on this instance.
    if (TextUtils.isEmpty(this.title)) {
      this.titleView.setVisibility(8);
    } else {
      this.titleView.setText(this.title);
    }
    this.messageView.setText(this.message);
    this.messageView.setGravity(this.gravity);
    this.imageView.setBackgroundResource(this.imageRes);
  }
  
  public void setImageRes(int paramInt)
  {
    this.imageRes = paramInt;
    refreshViews();
  }
  
  public void setConfirm(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.confirmText = paramString;
    this.confirmCallback = paramButtonCallback;
    refreshViews();
  }
  
  public void onClick(View paramView)
  {
    if (paramView.getId() == ViewIds.cancel_btn)
    {
      // The exit animation starts first; the dialog closes only when it ends, so the callback runs
      // while the dialog is still shown.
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
    // Must come before super.onCreate so BaseDialog finds dialog_view and content_view in this
    // layout.
    setContentView(LayoutIds.dialog_with_img_layout);
    super.onCreate(paramBundle);
    this.imageView = ((ImageView)findViewById(ViewIds.dialog_img));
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
