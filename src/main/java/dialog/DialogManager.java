/*
 * Creates and shows the app's dialogs for one Activity, keeping a single lazily created instance
 * of each dialog type and reusing it on every call. Each show method first returns (or returns
 * null) when the activity is null or finishing. It then configures the instance through its
 * setters and calls show(). Because the instances are shared, each call overwrites the text,
 * callbacks and cancelable flag left by the previous call, and settings a method does not touch
 * carry over. The dismiss methods close dialogs directly through Dialog.dismiss, without the exit
 * animation.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;

import app.strings.StringIds;

public class DialogManager
{
  public Activity activity;
  public AlertDialog alertDialog;
  public LoadingDialog loadingDialog;
  public ImageDialog imageDialog;
  public StepLoadingDialog stepDialog;
  public ProgressDialog progressDialog;
  public InputDialog inputDialog;
  
  public DialogManager(Activity paramActivity)
  {
    this.activity = paramActivity;
  }
  
  public final String getString(int paramInt)
  {
    return this.activity.getResources().getString(paramInt);
  }
  
  /**
   * Arguments in order: title, message, cancelable, confirm text, confirm callback, cancel text,
   * cancel callback. The cancel button is shown only when the cancel callback is non-null; a null
   * callback hides it even when cancel text is given.
   */
  public void showAlertWithOptions(String paramString1, String paramString2, boolean paramBoolean1, String paramString3, BaseDialog.ButtonCallback paramButtonCallback1, String paramString4, BaseDialog.ButtonCallback paramButtonCallback2) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.alertDialog == null) {
      this.alertDialog = new AlertDialog(this.activity);
    }
    this.alertDialog.setTitle(paramString1);
    this.alertDialog.setMessage(paramString2);
    // Methods that do not call setCancelable, such as showConfirmAlert and showSimpleAlert, keep
    // whatever value was set here last.
    this.alertDialog.setCancelable(paramBoolean1);
    if (paramButtonCallback2 != null) {
      this.alertDialog.setCancel(paramString4, paramButtonCallback2);
    } else {
      this.alertDialog.hideCancel();
    }
    this.alertDialog.setConfirm(paramString3, paramButtonCallback1);
    this.alertDialog.show();
  }
  
  /**
   * Labels come from string resources; with a null cancel callback the cancel button is still
   * shown, because its text is non-empty, and a click on it just closes the dialog.
   */
  public void showConfirmAlert(String paramString1, String paramString2, BaseDialog.ButtonCallback paramButtonCallback1, BaseDialog.ButtonCallback paramButtonCallback2)
  {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.alertDialog == null) {
      this.alertDialog = new AlertDialog(this.activity);
    }
    this.alertDialog.setTitle(paramString1);
    this.alertDialog.setMessage(paramString2);
    this.alertDialog.setCancel(getString(StringIds.cancel), paramButtonCallback2);
    this.alertDialog.setConfirm(getString(StringIds.confirm), paramButtonCallback1);
    this.alertDialog.show();
  }
  
  /**
   * hideCancel runs after setConfirm, and the refresh inside setConfirm never shows the button
   * again.
   */
  public void showSimpleAlert(String paramString1, String paramString2, BaseDialog.ButtonCallback paramButtonCallback)
  {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.alertDialog == null) {
      this.alertDialog = new AlertDialog(this.activity);
    }
    this.alertDialog.setTitle(paramString1);
    this.alertDialog.setMessage(paramString2);
    this.alertDialog.setConfirm(getString(StringIds.confirm), paramButtonCallback);
    this.alertDialog.hideCancel();
    this.alertDialog.show();
  }
  
  /**
   * Arguments: title, hint, confirm text, confirm callback. No cancel text is set, so InputDialog
   * keeps its cancel button hidden unless its cancelText field is set elsewhere.
   */
  public void showInputDialog(String paramString1, String paramString2, String paramString3, BaseDialog.TextCallback paramTextCallback) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.inputDialog == null) {
      this.inputDialog = new InputDialog(this.activity);
    }
    this.inputDialog.setTitle(paramString1);
    this.inputDialog.setHint(paramString2);
    this.inputDialog.setConfirm(paramString3, paramTextCallback);
    this.inputDialog.show();
  }
  
  /**
   * paramInt1 is the confirm label's resource id and paramInt2 the cancel label's; this dialog is
   * always non-cancelable.
   */
  public void showAlert(String paramString1, String paramString2, int paramInt1, int paramInt2, BaseDialog.ButtonCallback paramButtonCallback1, BaseDialog.ButtonCallback paramButtonCallback2) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.alertDialog == null) {
      this.alertDialog = new AlertDialog(this.activity);
    }
    this.alertDialog.setTitle(paramString1);
    this.alertDialog.setMessage(paramString2);
    this.alertDialog.setCancelable(false);
    this.alertDialog.setCancel(this.activity.getResources().getString(paramInt2), paramButtonCallback2);
    this.alertDialog.setConfirm(this.activity.getResources().getString(paramInt1), paramButtonCallback1);
    this.alertDialog.show();
  }
  
  /**
   * paramInt1 is the image resource, paramInt2 the cancel label resource and paramInt3 the confirm
   * label resource; 8388611 equals Gravity.START.
   */
  public void showIconDialog(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, BaseDialog.ButtonCallback paramButtonCallback1, BaseDialog.ButtonCallback paramButtonCallback2)
  {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.imageDialog == null) {
      this.imageDialog = new ImageDialog(this.activity);
    }
    this.imageDialog.setTitle(paramString1);
    this.imageDialog.setImageRes(paramInt1);
    this.imageDialog.setMessage(paramString2);
    this.imageDialog.setGravity(8388611);
    // When no cancel callback is given, setCancel is skipped, so the reused instance keeps its
    // earlier cancel text and visibility.
    if (paramButtonCallback2 != null) {
      this.imageDialog.setCancel(this.activity.getResources().getString(paramInt2), paramButtonCallback2);
    }
    this.imageDialog.setConfirm(this.activity.getResources().getString(paramInt3), paramButtonCallback1);
    this.imageDialog.show();
  }
  
  public void showIconAlert(String paramString1, String paramString2, int paramInt, BaseDialog.ButtonCallback paramButtonCallback1, BaseDialog.ButtonCallback paramButtonCallback2) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.imageDialog == null) {
      this.imageDialog = new ImageDialog(this.activity);
    }
    this.imageDialog.setTitle(paramString1);
    this.imageDialog.setImageRes(paramInt);
    this.imageDialog.setMessage(paramString2);
    this.imageDialog.setGravity(8388611);
    if (paramButtonCallback2 != null) {
      this.imageDialog.setCancel(getString(StringIds.cancel), paramButtonCallback2);
    }
    this.imageDialog.setConfirm(getString(StringIds.confirm), paramButtonCallback1);
    this.imageDialog.show();
  }
  
  /**
   * While the dialog is already showing, its steps are not replaced and the running instance is
   * returned as is; otherwise currentStep is reset to 0 before refreshViews so the first step's
   * label shows.
   */
  public StepLoadingDialog showStepLoading(String[] paramArrayOfString, boolean paramBoolean) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return null;
    }
    if (this.stepDialog == null) {
      this.stepDialog = new StepLoadingDialog(this.activity);
    }
    if (!this.stepDialog.isShowing())
    {
      this.stepDialog.steps = paramArrayOfString;
      this.stepDialog.currentStep = 0;
      this.stepDialog.refreshViews();
      this.stepDialog.setCancelable(paramBoolean);
      this.stepDialog.show();
    }
    return this.stepDialog;
  }
  
  /**
   * Returns null when the activity is unusable; the message and cancelable flag are only applied
   * when the dialog is not already showing.
   */
  public LoadingDialog showLoading(String paramString, boolean paramBoolean) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return null;
    }
    if (this.loadingDialog == null) {
      this.loadingDialog = new LoadingDialog(this.activity);
    }
    if (!this.loadingDialog.isShowing())
    {
      this.loadingDialog.setMessage(paramString);
      this.loadingDialog.setCancelable(paramBoolean);
      this.loadingDialog.show();
    }
    return this.loadingDialog;
  }
  
  /**
   * Updates the message even while the dialog is showing, and leaves the cancelable flag as it was
   * last set.
   */
  public void showUnCancelableLoading(String paramString) {
    if ((this.activity == null) || (this.activity.isFinishing())) {
      return;
    }
    if (this.loadingDialog == null) {
      this.loadingDialog = new LoadingDialog(this.activity);
    }
    this.loadingDialog.setMessage(paramString);
    this.loadingDialog.show();
  }
  
  public void dismissLoading()
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
      // BaseDialog does not override dismiss, so this closes at once, without the exit animation.
      this.loadingDialog.dismiss();
    }
  }
  
  public void dismissAlert()
  {
    if ((this.alertDialog != null) && (this.alertDialog.isShowing())) {
      this.alertDialog.dismiss();
    }
  }
  
  /**
   * Covers only the alert, loading and image dialogs; the step and input dialogs are left open.
   */
  public void dismissAll()
  {
    if ((this.alertDialog != null) && (this.alertDialog.isShowing())) {
      this.alertDialog.dismiss();
    }
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
      this.loadingDialog.dismiss();
    }
    if ((this.imageDialog != null) && (this.imageDialog.isShowing())) {
      this.imageDialog.dismiss();
    }
  }
}
