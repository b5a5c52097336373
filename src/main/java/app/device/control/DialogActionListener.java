/*
 * Dialog button callback that closes the alert through its DialogManager rather than through the
 * Dialog passed in; the item model argument is not kept.
 */
package app.device.control;

import android.app.Dialog;

import dialog.BaseDialog;
import dialog.DialogManager;

public class DialogActionListener implements BaseDialog.ButtonCallback {
    public final DialogManager helper;

    public DialogActionListener(DeviceItemModel itemModel, DialogManager helper) {
        this.helper = helper;
    }



    @Override
    public void onAction(Dialog dialog) {
        helper.dismissAlert();
    }
}
