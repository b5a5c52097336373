/*
 * Confirm-button callback for replacing a stored key that is not a phone key: it dismisses the
 * dialog, then has the presenter fetch the phone key for the scanned data and save it over that
 * existing record.
 */
package app.device.control;

import android.app.Dialog;

import com.meldatro.meldatro.datamodels.CoreKeyData;
import com.meldatro.meldatro.db.model.MyKey;

import dialog.BaseDialog;

public class ConfirmBindKeyListener implements BaseDialog.ButtonCallback {

  public final MainPresenter presenter;
  public final CoreKeyData data;
  public final MyKey key;

  public ConfirmBindKeyListener(MainPresenter presenter, CoreKeyData data, MyKey key) {
    this.presenter = presenter;
    this.data = data;
    this.key = key;
  }

  @Override
  public void onAction(Dialog dialog) {
    dialog.dismiss();
    presenter.fetchPhoneKey(data, key);
  }

}
