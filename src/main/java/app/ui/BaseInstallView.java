/*
 * Abstract base for an install-option view that reads and writes InstallOriType, install type and
 * lock type through a SelectionListener. bind stores the listener and device and runs the
 * onDataChanged hook; refresh reruns the hook without changing them. Until a listener is bound,
 * the setters do nothing and the getters return -1.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meldatro.meldatro.datamodels.DeviceInfo;

public abstract class BaseInstallView extends FrameLayout {
    public SelectionListener selection;
    public DeviceInfo device;

    public BaseInstallView(Context context) {
        this(context, null);
    }

    public BaseInstallView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* 互动接口 */

    @Override
    public boolean isSelected () {
        // Always reports selected, whatever selected state was set through setSelected.
        return true;
    }

    public void onDataChanged () {
    }

    /**
     * Writes go straight to the listener. This view keeps no copy, so the getters reflect whatever
     * the listener holds.
     */
    public void setInstallType (byte t) {
        if (this.selection != null) {
            this.selection.setInstallType(t);
        }
    }

    // 父级统一调用更新数据
    public void bind(SelectionListener selection, DeviceInfo device) {
        this.selection = selection;
        this.device = device;
        this.onDataChanged();
    }

    public void refresh () {
        this.onDataChanged();
    }

    public void setInstallOriType (byte t) {
        if (this.selection != null) {
            this.selection.setInstallOriType(t);
        }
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
