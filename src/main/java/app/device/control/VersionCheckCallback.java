/*
 * Handles a successful version-check reply for MainPresenter: it records the check time and, when
 * a newer version exists, asks the user to update.
 */
package app.device.control;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.VersionCheckResponse;

import net.gardanex.ApiCallback;
import app.util.Preferences;

public class VersionCheckCallback
    extends ApiCallback<VersionCheckResponse> {

  public final MainPresenter presenter;

  public VersionCheckCallback(MainPresenter p) {
    presenter = p;
  }

  @Override public void onSuccess(VersionCheckResponse r) {
    MainPresenter pres = presenter;
    // Saved even when no update exists, so the next check waits another day; a failed request
    // never reaches this line.
    Preferences.put(pres.activity, "LAST_CHECK", System.currentTimeMillis());
    if (r.isHasNewVersion()) {
      pres.loader.showConfirmAlert(pres.getString(R.string.update_notice_title),
          pres.getString(R.string.update_notice_content), new UpdateDialogListener(pres), null);
    }
  }
}
