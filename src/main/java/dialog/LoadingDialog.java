/*
 * Loading dialog showing only a message. setMessage stores the text and pushes it to the view when
 * it exists; onCreate applies the stored message once the view is found.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.strings.LayoutIds;
import app.strings.ViewIds;

public class LoadingDialog
  extends BaseDialog
{
  public TextView messageView;
  public String message;
  
  public LoadingDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setMessage(String paramString)
  {
    this.message = paramString;
    // messageView is null before onCreate, so the text is only stored then.
    if (this.messageView != null) {
      this.messageView.setText(this.message);
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    setContentView(LayoutIds.loading_dialog_layout);
    super.onCreate(paramBundle);
    this.messageView = ((TextView)findViewById(ViewIds.loading_message));
    if (this.messageView != null) {
      this.messageView.setText(this.message);
    }
  }
}
