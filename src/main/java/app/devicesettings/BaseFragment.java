/*
 * Base for the device settings fragments. It mirrors each framework lifecycle callback into a
 * BehaviorSubject, so RxJava streams can be bound to the fragment's lifecycle. It also holds the
 * connection and device config that the owner injects through the setters. Creation-side events
 * are emitted after the super call and teardown events before it, so subscribers bound to a
 * teardown event stop before the framework tears down. Subclasses implement loadData to refresh
 * their views from that state.
 */
package app.devicesettings;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.meldatro.oitsmesdk.ConnectionInstance;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.core.common.DeviceConfig;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Consists of common codes among the sub class.
 */

public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

	/**
	 * Null until setConnection is called, so it must be injected before a subclass builds tasks
	 * with it, as DistanceFragment does in onResume.
	 */
	public ConnectionInstance connection;
	/**
	 * Null until setDeviceConfig is called; LockKeyFragment and RemoteDoorbellFragment check it
	 * for null before reading its value.
	 */
	public DeviceConfig config;

	/**
	 * The stream ends at the event that matches the one current at subscription; for example, a
	 * stream subscribed during onStart ends at STOP.
	 */
	public final <T> LifecycleTransformer<T> bindToLifecycle() {
		return RxLifecycleAndroid.bindFragment(lifecycleSubject);
	}

	public final Observable<FragmentEvent> lifecycle() {
		return lifecycleSubject.hide();
	}

	public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

	/**
	 * Because a BehaviorSubject replays the latest event to new subscribers, bindToLifecycle can
	 * pick the matching end event even for late subscriptions.
	 */
	public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE);
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH);
		super.onDetach();
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(FragmentEvent.START);
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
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
