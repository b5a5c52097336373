/*
 * Binds a QrScanHelper, set through setListModel, to a device-select screen. Two ObservableInt
 * fields on the helper drive the visibility of the status row and of the list, and the helper is
 * handed to the click listeners on the device and camera icons. Changes come either from
 * setListModel or from the observed ints via onFieldChange, and each source sets its own bit in
 * dirtyFlags. executeBindings then recomputes only the values whose bits are set. The ints are
 * registered in local field slots 0 and 1, matching the two local fields the constructor declares.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.control.PermissionCallback;
import app.device.control.PermissionGrantListener;
import app.device.control.QrScanHelper;
import com.meldatro.meldatro.activityviews.DeviceSelectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceSelectBinding extends RefreshListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout llStatus;
    public final ImageView ivSelectDevice;
    public final ImageView ivCamera;
    /**
     * The bits are 0x1 for a change to loggedInVisibility, 0x2 for loggedOutVisibility, 0x4 for a
     * new listModel and 0x8 for a full invalidation.
     */
    public long dirtyFlags = -1;
    /**
     * Each listener is created on the first pass that needs it and reused afterwards, with
     * setDevice swapping in the current helper.
     */
    public CameraClickListener cameraClickListener;
    public DeviceSelectClickListener deviceClickListener;

    public DeviceSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root slot 0 is the refresh layout and slot 4 is the list. Slots 1 to 3 are the status
        // row and the two icons, which this class keeps as its own fields.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[0]
        );
        this.llStatus = (LinearLayout) bindings[1];
        this.llStatus.setTag(null);
        this.ivSelectDevice = (ImageView) bindings[2];
        this.ivSelectDevice.setTag(null);
        this.ivCamera = (ImageView) bindings[3];
        this.ivCamera.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListModel(QrScanHelper ListModel) {
        this.listModel = ListModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed loggedInVisibility and local field 1 is
        // loggedOutVisibility, matching the ids passed to updateRegistration. Returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                ObservableInt loggedInVisibility = (ObservableInt) object;
                return onCameraFlagChanged(fieldId);
            case 1:
                ObservableInt loggedOutVisibility = (ObservableInt) object;
                return onDeviceFlagChanged(fieldId);
        }
        return false;
    }

    public final boolean onCameraFlagChanged(int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, which appears only in mask 0xd, so
        // only the status row is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDeviceFlagChanged(int fieldId) {
        // The second int follows the same rule. Bit 0x2 appears only in mask 0xe, so only the
        // list's visibility is reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int deviceFlagsLoggedInVisibility = 0;
        int deviceFlagsLoggedOutVisibility = 0;
        ObservableInt deviceFlagsLoggedInVisibilityDeviceStatusVisibility = null;
        ObservableInt deviceFlagsLoggedOutVisibilityDeviceStatusVisibility = null;
        CameraClickListener cameraClickListenerGetInstance = null;
        DeviceSelectClickListener deviceClickListenerGetInstance = null;
        QrScanHelper listModel = this.listModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1 | 0x4 | 0x8, so the status row is recomputed when its int changed,
            // when the helper was replaced or on a full invalidation. Registering again on each
            // such pass moves the observer to the helper's current int, or to none when the helper
            // is null.
            if ((dirtyFlags & 0xdL) != 0) {

                if (listModel != null) {
                    deviceFlagsLoggedInVisibilityDeviceStatusVisibility = listModel.loggedInVisibility;
                }
                updateRegistration(0, deviceFlagsLoggedInVisibilityDeviceStatusVisibility);


                // With no helper or no int the value stays 0, which setVisibility takes as
                // View.VISIBLE.
                if (deviceFlagsLoggedInVisibilityDeviceStatusVisibility != null) {
                    deviceFlagsLoggedInVisibility = deviceFlagsLoggedInVisibilityDeviceStatusVisibility.get();
                }
            }
            // Mask 0xc is 0x4 | 0x8, so the listeners are rebuilt only when the helper changes or
            // on a full invalidation, never when only an int changes. With a null helper this
            // block is skipped, and both icons later receive a null listener.
            if ((dirtyFlags & 0xcL) != 0 && listModel != null) {

                if (cameraClickListener == null) {
                    cameraClickListener = new CameraClickListener();
                }
                cameraClickListenerGetInstance = cameraClickListener.setDevice(listModel);


                if (deviceClickListener == null) {
                    deviceClickListener = new DeviceSelectClickListener();
                }
                deviceClickListenerGetInstance = deviceClickListener.setDevice(listModel);
            }
            // Mask 0xe is 0x2 | 0x4 | 0x8. For example, flags of 0x2 alone pass this test but fail
            // 0xd and 0xc, so only the list's visibility is updated.
            if ((dirtyFlags & 0xeL) != 0) {


                if (listModel != null) {
                    deviceFlagsLoggedOutVisibilityDeviceStatusVisibility = listModel.loggedOutVisibility;
                }
                updateRegistration(1, deviceFlagsLoggedOutVisibilityDeviceStatusVisibility);


                if (deviceFlagsLoggedOutVisibilityDeviceStatusVisibility != null) {
                    deviceFlagsLoggedOutVisibility = deviceFlagsLoggedOutVisibilityDeviceStatusVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.llStatus.setVisibility(deviceFlagsLoggedInVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivSelectDevice.setOnClickListener(deviceClickListenerGetInstance);
            this.ivCamera.setOnClickListener(cameraClickListenerGetInstance);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.recyclerView.setVisibility(deviceFlagsLoggedOutVisibility);
        }
    }
    // Listener Stub Implementations

    public static class DeviceSelectClickListener implements View.OnClickListener {
        public QrScanHelper device;

        @Override
        public void onClick(View arg0) {
            DeviceSelectActivity.start(this.device.activity);
        }

        public DeviceSelectClickListener setDevice(QrScanHelper device) {
            this.device = device;
            // Returning null for a null helper lets the caller clear the view's click listener
            // instead of installing one with no helper behind it.
            return device == null ? null : this;
        }
    }

    public static class CameraClickListener implements View.OnClickListener {
        public QrScanHelper device;

        @Override
        public void onClick(View arg0) {
            QrScanHelper device = this.device;
            // Requests the camera and external-storage read permissions through AndPermission. A
            // grant goes to PermissionGrantListener and a denial to PermissionCallback, both built
            // with the same helper.
            com.yanzhenjie.permission.AndPermission.with(device.activity).permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(new PermissionGrantListener(device)).onDenied(new PermissionCallback(device)).start();
        }

        public CameraClickListener setDevice(QrScanHelper device) {
            this.device = device;
            return device == null ? null : this;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 maps to setListModel, which announces the same id through
        // notifyPropertyChanged. Any other id is rejected.
        if (3 == variableId) {
            setListModel((QrScanHelper) variable);
        } else {
            return false;
        }
        return true;
    }
}
