package app.devicesettings;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.settings.DeviceConfig;

/**
 * Consists of common codes among the sub class.
 */

public abstract class BaseFragment extends Fragment implements d.p.a.b_2 {

	public ConnectionInstance connection;
	public DeviceConfig config;

	public final d.p.a.c_2 a() {
		return d.p.a.g.c_2.a(lifecycleSubject);
	}

	public final h.a.w.a_2<d.p.a.g.b_2> lifecycleSubject = new h.a.w.a_2<>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		lifecycleSubject.onNext(d.p.a.g.b_2.ATTACH);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(d.p.a.g.b_2.CREATE);
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(d.p.a.g.b_2.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(d.p.a.g.b_2.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(d.p.a.g.b_2.DETACH);
		super.onDetach();
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(d.p.a.g.b_2.PAUSE);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleSubject.onNext(d.p.a.g.b_2.RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(d.p.a.g.b_2.START);
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(d.p.a.g.b_2.STOP);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(d.p.a.g.b_2.CREATE_VIEW);
	}


	/**
	 * Sets the connection.
	 *
	 * @param connection Connection
	 */
	public void setConnection(ConnectionInstance connection) {
		this.connection = connection;
	}

	/**
	 * Sets config.
	 *
	 * @param config Config.
	 */
	public void setDeviceConfig(DeviceConfig config) {
		this.config = config;
	}

	public abstract void loadData();
}
