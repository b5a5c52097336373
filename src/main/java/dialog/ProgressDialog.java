/*
 * Circular progress dialog with an optional percent label and a message. Callers set the public
 * fields and call updateView to apply them; onCreate calls it once after finding the views.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldatro.library.view.CircleProgressView;

import app.strings.LayoutIds;
import app.strings.ViewIds;

public class ProgressDialog
  extends BaseDialog
{
  public CircleProgressView progressView;
  public TextView messageView;
  public boolean showPercent;
  public int progress;
  public String message;
  
  public ProgressDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public final void updateView()
  {
    if (this.progressView != null)
    {
      // Pushes both showPercent and progress to the progress view on every call.
      this.progressView.setShowPercent(this.showPercent);
      this.progressView.setProgress(this.progress);
    }
    // An empty message leaves the previous text; when a message is set, messageView must already
    // be bound, so updateView needs onCreate to have run.
    if (!TextUtils.isEmpty(this.message)) {
      this.messageView.setText(this.message);
    }
  }

  /**
   * Delegates directly, so closing skips BaseDialog's exit animation.
   */
  public void dismiss()
  {
    super.dismiss();
  }

  public void onCreate(Bundle paramBundle)
  {
    setContentView(LayoutIds.dialog_progress);
    super.onCreate(paramBundle);
    this.progressView = ((CircleProgressView)findViewById(ViewIds.cp_progress));
    this.messageView = ((TextView)findViewById(ViewIds.tv_progress));
    updateView();
  }
}
