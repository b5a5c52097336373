/*
 * Forwards a successful admin query to the settings fragment. The payload is cast to
 * QueryIsAdminResponse, so any other type fails with a ClassCastException.
 */
package app.devicesettings;

import com.meldatro.meldatro.module.response.QueryIsAdminResponse;

import net.gardanex.ApiCallback;

public class AdminQueryCallback extends ApiCallback {
  public final SlcSettingFragment fragment;

  public AdminQueryCallback(SlcSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object data) {
    QueryIsAdminResponse response = (QueryIsAdminResponse) data;
    fragment.showAdminResult(response);
  }
}
