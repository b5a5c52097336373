/*
 * Receives the result of a version command for the about screen: a reported firmware version
 * replaces the presenter's displayed version, and completion closes the presenter's loading
 * dialog.
 */
package app.device.control;

import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.ble.command.VersionCommand;
import app.lock.error.OperationException;

public class DeviceVersionListener implements VersionCommand.VersionCallback {

    public final AboutPresenter listener;

    public DeviceVersionListener(AboutPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onVersion(DeviceVersionInfo info) {
        listener.deviceVersion.set(info.firmwareVersion);
    }

    @Override
    public void onEvent(OperationException t) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {
        // loader is non-null here because AboutPresenter builds it through the two-argument
        // BasePresenter constructor.
        listener.loader.dismissLoading();
    }
}
