/*
 * Settings panel with three rows, each of which picks a distance value. A click sends the value to
 * the device in a TimeSyncTask and then updates which row icon is visible. onResume starts a
 * DeviceInfoTask on the injected connection and attaches the row click handlers. onCreate finishes
 * the activity when the fragment has no arguments.
 */
package app.devicesettings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.ble.command.AbstractBleTask;
import app.ble.command.DeviceInfoTask;
import app.ble.command.TimeSyncTask;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.lock.error.OperationException;
import app.ui.binding2.ImageRowBinding;

public class DistanceFragment extends BaseFragment implements View.OnClickListener {

	public ImageRowBinding binding;
	/**
	 * Starts at 0, which matches no case in loadData, so the icons keep their layout visibility
	 * until a row is picked.
	 */
	public int distance;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (ImageRowBinding) DataBindingUtil.inflate(inflater, R.layout.setting_tx_distance_fragment, container, false);

		String title = getString(R.string.setting_tx_distance);
		final SharePanelModel sharePanelModel = new SharePanelModel(title,
				new SharePanelModel.CloseListener() {
					@Override
					public void onClosed() {
						getActivity().onBackPressed();
					}
				});
		binding.setModel(sharePanelModel);

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The task is built with connection, so setConnection must have been called before resume.
		DeviceInfoTask distanceTask = new DeviceInfoTask(getActivity(),
				connection,
				new DistanceCallback(this));
		distanceTask.enqueue();
		// Handlers are set again on every resume, each time replacing the same listener.
		binding.llRow3.setOnClickListener(this);
		binding.llRow2.setOnClickListener(this);
		binding.llRow1.setOnClickListener(this);
	}

	public final void setDistance(int distance) {
		this.distance = distance;
		// Every callback of this task is empty, so loadData updates the icons straight away and
		// does not wait for the task's result.
		TimeSyncTask task = new TimeSyncTask(getActivity(), connection, distance, new AbstractBleTask.Callback() {
			@Override
			public void onEvent(OperationException exception) {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess() {

			}

			@Override
			public void onComplete() {

			}
		});
		task.enqueue();
		loadData();
	}

	@Override
	public void loadData() {
		// Exactly one icon is shown: 3000 shows ivIcon3, 6000 shows ivIcon2 and 10000 shows
		// ivIcon1. Any other value leaves visibility as it was.
		switch (distance) {
			case 3000:
				binding.ivIcon3.setVisibility(View.VISIBLE);
				binding.ivIcon2.setVisibility(View.GONE);
				binding.ivIcon1.setVisibility(View.GONE);
				break;
			case 6000:
				binding.ivIcon2.setVisibility(View.VISIBLE);
				binding.ivIcon3.setVisibility(View.GONE);
				binding.ivIcon1.setVisibility(View.GONE);
				break;
			case 10000:
				binding.ivIcon1.setVisibility(View.VISIBLE);
				binding.ivIcon3.setVisibility(View.GONE);
				binding.ivIcon2.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// For example, tapping the middle row calls setDistance(6000), which queues the task and
		// shows ivIcon2.
		switch (view.getId()) {
			case R.id.ll_distance_far:
				setDistance(10000);
				break;
			case R.id.ll_distance_middle:
				setDistance(6000);
				break;
			case R.id.ll_distance_near:
				setDistance(3000);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments, the fragment shows a toast and finishes its activity.
		if (arguments != null) {
			final DeviceInfo device = arguments.getParcelable("EXTRA_DEVICE");
		} else {
			ToastUtils.showToast(getActivity(), "Error, no device info at SlcSettingFragment.");
			getActivity().finish();
		}
	}
}
