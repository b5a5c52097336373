/*
 * Dialog with a title, a web page loaded from a URL, and confirm and cancel buttons. Setters store
 * their value and call refreshViews, which does nothing until onCreate has looked up the views;
 * onCreate then calls it once to apply everything stored so far. A click on either button runs
 * that button's callback first and then starts the exit animation inherited from BaseDialog, which
 * closes the dialog when it ends.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.strings.LayoutIds;
import app.strings.StringIds;
import app.strings.ViewIds;

public class AgreementDialog
  extends BaseDialog
  implements View.OnClickListener
{
  /**
   * Null or empty makes refreshViews fall back to the StringIds.confirm string resource.
   */
  public String confirmText;
  public BaseDialog.ButtonCallback confirmCallback;
  public BaseDialog.ButtonCallback cancelCallback;
  public Button confirmButton;
  public Button cancelButton;
  public TextView titleView;
  public WebView webView;
  public String title;
  /**
   * Used as the cancel button's label, not as body text; null or empty makes refreshViews hide the
   * cancel button.
   */
  public String message;
  public String url;
  
  public AgreementDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setUrl(String url)
  {
    this.url = url;
    refreshViews();
  }
  
  public void setMessageWithCancel(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.message = paramString;
    this.cancelCallback = paramButtonCallback;
    refreshViews();
  }
  
  /**
   * Returns early while confirmButton is null, i.e. before onCreate, so setters called before
   * show() only store values.
   */
  public final void refreshViews()
  {
    if (this.confirmButton == null) {
      return;
    }
    if ((this.message == null) || (this.message.isEmpty())) {
      // Visibility 8 is View.GONE; nothing in this class sets the button visible again.
      this.cancelButton.setVisibility(8);
    }
    if ((this.confirmText == null) || (this.confirmText.isEmpty())) {
      this.confirmButton.setText(getContext().getText(StringIds.confirm));
    } else {
      this.confirmButton.setText(this.confirmText);
    }
    this.cancelButton.setText(this.message);
    this.titleView.setText(this.title);
    // Runs on every refresh, so each setter call reloads the page from the current url.
    webView.loadUrl(this.url);
  }
  
  public void setConfirm(String paramString, BaseDialog.ButtonCallback paramButtonCallback)
  {
    this.confirmText = paramString;
    this.confirmCallback = paramButtonCallback;
    refreshViews();
  }
  
  /**
   * Views other than the two buttons return before the exit animation, so only button clicks close
   * the dialog.
   */
  public void onClick(View paramView)
  {
    if (paramView.getId() == ViewIds.cancel_btn)
    {
      if (this.cancelCallback != null) {
        this.cancelCallback.onAction(this);
      }
    }
    else {
      if (paramView.getId() != ViewIds.confirm_btn) {
        return;
      }
      if (this.confirmCallback != null) {
        this.confirmCallback.onAction(this);
      }
    }
    startExitAnimation();
  }
  
  public void onCreate(Bundle paramBundle)
  {
    // The layout must be set before super.onCreate, because BaseDialog.onCreate looks up
    // dialog_view and content_view inside it.
    setContentView(LayoutIds.agreement_alert_dialog_layout);
    super.onCreate(paramBundle);
    this.titleView = ((TextView)findViewById(ViewIds.title_view));
    this.webView = ((WebView)findViewById(ViewIds.web_view));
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
