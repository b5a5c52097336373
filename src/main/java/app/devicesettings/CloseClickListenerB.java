/*
 * Click handler that finishes the activity hosting the given ShowUsageKeyFragment.
 */
package app.devicesettings;

import android.view.View;

public class CloseClickListenerB implements View.OnClickListener {
  public final ShowUsageKeyFragment fragment;

  public CloseClickListenerB(ShowUsageKeyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }
}
