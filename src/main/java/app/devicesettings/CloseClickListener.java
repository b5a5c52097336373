/*
 * Finishes the activity hosting a TimeKeyFragment when the bound view is clicked.
 */
package app.devicesettings;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
	public final TimeKeyFragment fragment;

	public CloseClickListener(TimeKeyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
