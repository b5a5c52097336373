/*
 * View model for a device version screen: it picks the device icon by type and switches the
 * visible views between the checking, update-available and downloading states. Text fields start
 * with fixed initial values, and the constructor resolves the check-button and checking strings
 * from the context, so the context must be non-null.
 */
package app.device.control;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

public class VersionViewModel {
    public Context context;
    public DeviceInfo deviceInfo;
    public ObservableInt progressVisibility = new ObservableInt(View.GONE);
    public ObservableInt checkButtonVisibility = new ObservableInt(View.GONE);

    /**
     * Both start VISIBLE; updateVersionInfo makes updatedVisibility INVISIBLE, which unlike GONE
     * keeps the view's layout space.
     */
    public ObservableInt updatedVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt upgradeVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Description text of the update
     */
    public ObservableField<CharSequence> descriptionText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();


    public ObservableField<String> versionText = new ObservableField<>("2.11.0");

    public ObservableField<String> sizeText = new ObservableField<>("4.8 KB");
    public ObservableField<String> downloadedText = new ObservableField<>("0");

    public ObservableField<String> checkButtonText;
    public ObservableField<String> checkingText;

    public VersionViewModel(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        checkButtonText = new ObservableField<>(this.context.getString(R.string.version_check_btn));
        checkingText = new ObservableField<>(context.getString(R.string.version_checking));
    }


    /**
     * A null DeviceInfo, type 3 and any type without a case all give about_molock_device; for
     * example, type 7 gives about_n1_device.
     */
    public int getDeviceIcon() {
        if (deviceInfo == null) {
            return R.drawable.about_molock_device;
        }
        switch (deviceInfo.getDeviceType()) {
            case 10:
                return R.drawable.list_g2;
            case 7:
                return R.drawable.about_n1_device;
            case 2:
                return R.drawable.about_mini_device;
            case 0:
                return R.drawable.about_device;
            case -1:
                return R.drawable.about_u2_device;
            case 3:
            default:
                return R.drawable.about_molock_device;
        }
    }

    /**
     * Sets the downloading status, hides the progress view and shows the check button again.
     */
    public void showDownloading() {
        statusText.set(context.getString(R.string.version_downloading));
        progressVisibility.set(View.GONE);
        checkButtonVisibility.set(View.VISIBLE);
    }

    /**
     * Switches to the update-available state: progress shown, check button hidden with its text
     * set to the update string, and the version, size and description applied.
     */
    public void updateVersionInfo(String versionText, float size, String downloaded, CharSequence description) {
        updatedVisibility.set(View.INVISIBLE);
        progressVisibility.set(View.VISIBLE);
        checkButtonVisibility.set(View.GONE);
        // The != compares references, so an equal but separate string object is still set.
        if (versionText != this.versionText.get()) {
            // only update when the text changed
            this.versionText.set(versionText);
        }

        setSizeText(size, downloaded);
        if (description != this.descriptionText.get()) {
            // only update when the text changed

            this.descriptionText.set(description);
        }

        checkButtonText.set(context.getString(R.string.update));

    }
    /**
     * Formats the number with two decimals in the default locale, followed by a space and the
     * given suffix: 4.8f and "KB" give "4.80 KB", or "4,80 KB" in a locale that uses a decimal
     * comma.
     */
    public void setDownloadedText(float size, String downloaded){
        downloadedText.set(String.format("%.2f",size)+" "+downloaded);
    }
    /**
     * Uses the same format as setDownloadedText but writes to sizeText.
     */
    public void setSizeText(float size, String downloaded){
        sizeText.set(String.format("%.2f",size)+" "+downloaded);
    }

}
