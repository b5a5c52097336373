/*
 * Binds a follower-list screen to a LockSettingsController. The controller's model goes to an
 * included header toolbar, and the controller's switchState decides whether followLayout takes
 * clicks. Setting the controller, or a change in switchState, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits and updates only the views each
 * bit covers. Bit 1 is switchState (observable slot 0), bit 2 is the controller (slot 1), and bit
 * 4 is a full refresh from invalidateAll.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding.ToolbarBinding;
import app.device.control.LockSettingsController;
import app.device.control.SharePanelModel;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;

public class FollowerListBinding extends RefreshListBinding2 {
    /**
     * Sized for the 21 binding slots that mapBindings fills; the include registered below takes
     * slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts binding_include = new ViewDataBinding.IncludedLayouts(21);
    public static final SparseIntArray viewIds;
    public long mDirtyFlags = -1;
    public final ToolbarBinding headerBinding;
    public final LinearLayout fingerprintLayout;
    public final RelativeLayout followLayout;

    static {
        // The header_with_btn_layout include sits inside the view at slot 0 and is bound at slot
        // 3, which the constructor casts to ToolbarBinding.
        binding_include.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{3}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe_refresh_layout, 4);
        viewIds.put(R.id.icon_key_background, 5);
        viewIds.put(R.id.molock_phonekey_name, 6);
        viewIds.put(R.id.fingerprint_layout, 7);
        viewIds.put(R.id.tv_add_molock_fingerprint_key_tips, 8);
        viewIds.put(R.id.fingerprint_key_container, 9);
        viewIds.put(R.id.add_finger_key_btn, 10);
        viewIds.put(R.id.rl_follow, 11);
        viewIds.put(R.id.switch_follow, 12);
        viewIds.put(R.id.tv_follow_this_key_tips, 13);
        viewIds.put(R.id.fl_disabled, 14);
        viewIds.put(R.id.switch_btn, 15);
        viewIds.put(R.id.tv_disable_user_tips, 16);
        viewIds.put(R.id.ll_temp_finger, 17);
        viewIds.put(R.id.tv_my_followers, 18);
        viewIds.put(R.id.tv_no_follower, 19);
        viewIds.put(R.id.rv_follower, 20);
    }

    public FollowerListBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which the
        // private constructor unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, binding_include, viewIds));
    }

    private FollowerListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the number of observable slots this binding registers: 0 for switchState and 1
        // for the controller.
        super(dataBindingComponent, view, 2, (LinearLayout) objArr[10], (LinearLayout) objArr[9], (LinearLayout) objArr[7], (LinearLayout) objArr[14], (ImageView) objArr[5], (LinearLayout) objArr[2], (LinearLayout) objArr[17], (TextView) objArr[6], (LinearLayout) objArr[11], (RecyclerView) objArr[20], (SmartRefreshLayout) objArr[4], (SwitchCompat) objArr[15], (SwitchCompat) objArr[12], (TextView) objArr[8], (TextView) objArr[16], (TextView) objArr[13], (TextView) objArr[18], (TextView) objArr[19]);
        this.leftRow.setTag(null);
        this.headerBinding = (ToolbarBinding) objArr[3];
        ViewDataBinding viewDataBinding = this.headerBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.fingerprintLayout = (LinearLayout) objArr[0];
        this.fingerprintLayout.setTag(null);
        this.followLayout = (RelativeLayout) objArr[1];
        this.followLayout.setTag(null);
        // Storing the binding on the root view under the library's dataBinding key lets it be
        // looked up again from that view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Makes the first executeBindings bind everything: the field starts at -1 and is replaced
        // by the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j2;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LockSettingsController lockSettingsController = this.refreshState;
        // Mask 7 covers all three bits, so any dirty bit means switchState is read again.
        long j3 = j2 & 7;
        boolean z = false;
        ObservableBoolean switchState = null;
        SharePanelModel sharePanelModel;
        if (j3 != 0) {
            // The header model is taken from the controller only when the controller or a full
            // refresh is dirty. For example, with only switchState changed j2 is 1, so j3 is
            // nonzero but j2 & 6 is zero and the header is left as it is.
            sharePanelModel = (j2 & 6) != 0 && lockSettingsController != null ? lockSettingsController.context : null;
            if (lockSettingsController != null) {
                switchState = lockSettingsController.switchState;
            }
            // Registering slot 0 even with null drops the earlier observable, so an old
            // controller's switch no longer triggers rebinds.
            updateRegistration(0, switchState);
            if (switchState != null) {
                z = switchState.get();
            }
        } else {
            sharePanelModel = null;
        }
        if ((j2 & 6) != 0) {
            this.headerBinding.setModel(sharePanelModel);
        }
        if (j3 != 0) {
            // With no controller or no switchState, z stays false and followLayout is made
            // unclickable.
            this.followLayout.setClickable(z);
        }
        // Runs the header's own pending bindings in the same pass, after its model may have been
        // replaced.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setRefreshState(LockSettingsController lockSettingsController) {
        // Slot 1 observes the controller itself, so its whole-object notifications reach
        // onFieldChange with index 1.
        updateRegistration(1, lockSettingsController);
        this.refreshState = lockSettingsController;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // Index 0 is the switchState slot and index 1 is the controller slot; any other index is
        // not registered here.
        if (i2 != 0) {
            if (i2 != 1) {
                return false;
            }
            LockSettingsController lockSettingsController = (LockSettingsController) obj;
            return onChangeFollowerField(i3);
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        return onChangeFollowInfoField(i3);
    }

    public final boolean onChangeFollowerField(int i2) {
        // Only field id 0 sets the controller bit; other ids return false and schedule no rebind.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeFollowInfoField(int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so waiting on this binding covers the
        // header too.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, since bit 4 alone passes both masks in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows there is no such variable; a value of the
        // wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setRefreshState((LockSettingsController) variable);
        } else {
            return false;
        }
        return true;
    }
}
