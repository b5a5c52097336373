/*
 * Abstract base for a device list item view that holds the current device, its list position and a
 * read-only InstallSelection. The parent calls bind to set all three, and then onDataChanged, a
 * no-op hook for subclasses, updates the item. The byte getters delegate to the bound selection
 * and return -1 while none is bound.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meldatro.meldatro.datamodels.DeviceInfo;

public abstract class BaseDeviceItemView extends FrameLayout {

    public InstallSelection selection;
    public DeviceInfo device;
    /**
     * -1 marks an item not yet bound to a position.
     */
    public int index = -1;

    public BaseDeviceItemView(Context context) {
        this(context, null);
    }

    public BaseDeviceItemView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDeviceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate () {
        super.onFinishInflate();
    }

    /* 互动接口 */

    public void onDataChanged () {
    }

    // 父级统一调用更新数据
    public void bind(InstallSelection selection, int index, DeviceInfo device) {
        this.device = device;
        this.selection = selection;
        this.index = index;
        // The fields are assigned before the hook runs, so subclasses see the new values inside
        // onDataChanged.
        this.onDataChanged();
    }

    public byte getSelectedInstallOriType() {
        if (this.selection != null) {
            return this.selection.getInstallOriType();
        } else {
            return -1;
        }
    }

    public byte getSelectedInstallType() {
        if (this.selection != null) {
            return this.selection.getInstallType();
        } else {
            return -1;
        }
    }

    public byte getSelectedLockType() {
        if (this.selection != null) {
            return this.selection.getLockType();
        } else {
            return -1;
        }
    }
}
