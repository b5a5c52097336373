/*
 * Text-entry dialog that passes the EditText's current contents to a TextCallback. Setters store
 * values and refresh only after onCreate has bound the views. cancelText and cancelCallback have
 * no setters here, so the cancel button stays hidden unless those public fields are assigned
 * directly. setTitle(int) is not overridden, so BaseDialog's no-op applies and only
 * setTitle(CharSequence) sets a title.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.strings.LayoutIds;
import app.strings.StringIds;
import app.strings.ViewIds;

public class InputDialog
  extends BaseDialog
  implements View.OnClickListener
{
  public String confirmText;
  public String hint;
  public String cancelText;
  public BaseDialog.TextCallback confirmCallback;
  public BaseDialog.TextCallback cancelCallback;
  public String title;
  public Button confirmButton;
  public Button cancelButton;
  public TextView titleView;
  public EditText inputView;
  
  public InputDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setHint(CharSequence paramCharSequence)
  {
    // Throws if given null, since toString is called on the argument.
    this.hint = paramCharSequence.toString();
    refreshViews();
  }
  
  public void setConfirm(String paramString, BaseDialog.TextCallback paramTextCallback)
  {
    this.confirmText = paramString;
    this.confirmCallback = paramTextCallback;
    refreshViews();
  }
  
  public final void refreshViews()
  {
    if (this.confirmButton == null) {
      return;
    }
    // An empty or null cancelText hides the cancel button (GONE) on every refresh.
    if ((this.cancelText == null) || (this.cancelText.isEmpty())) {
      this.cancelButton.setVisibility(8);
    }
    if ((this.confirmText == null) || (this.confirmText.isEmpty())) {
      // setText with a resource id resolves StringIds.confirm directly.
      this.confirmButton.setText(StringIds.confirm);
    } else {
      this.confirmButton.setText(this.confirmText);
    }
    this.cancelButton.setText(this.cancelText);
    this.titleView.setText(this.title);
    this.inputView.setHint(this.hint);
  }
  
  public void onClick(View paramView)
  {
    // The exit animation starts before the id check; only the two buttons register this listener.
    startExitAnimation();
    if (paramView.getId() == ViewIds.cancel_btn)
    {
      if (this.cancelCallback != null) {
        // The cancel callback also gets the typed text, the same as confirm.
        this.cancelCallback.onConfirm(this, this.inputView.getText().toString());
      }
    }
    else {
      if (paramView.getId() != ViewIds.confirm_btn) {
        return;
      }
      if (this.confirmCallback != null) {
        this.confirmCallback.onConfirm(this, this.inputView.getText().toString());
      }
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    setContentView(LayoutIds.input_dialog_layout);
    super.onCreate(paramBundle);
    this.titleView = ((TextView)findViewById(ViewIds.title_view));
    this.inputView = ((EditText)findViewById(ViewIds.input_view));
    this.confirmButton = ((Button)findViewById(ViewIds.confirm_btn));
    this.cancelButton = ((Button)findViewById(ViewIds.cancel_btn));
    this.confirmButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    refreshViews();
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    this.title = paramCharSequence.toString();
    refreshViews();
  }
}
