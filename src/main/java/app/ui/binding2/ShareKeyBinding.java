/*
 * Holds the views of a panel layout with nothing data bound to them. The ten views found by id are
 * passed to the super constructor. The dirty flags only record whether the invalidation scheduled
 * by the constructor has been consumed, which executeBindings does by clearing them.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import com.meldatro.net.R;

public class ShareKeyBinding extends DialogPanelBinding {

    /**
     * There are no includes. Slots 1 to 10 are listed in VIEW_IDS, and slot 0 is the root layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scan_device_title, 1);
        VIEW_IDS.put(R.id.fl_left, 2);
        VIEW_IDS.put(R.id.iv_back, 3);
        VIEW_IDS.put(R.id.iv_right, 4);
        VIEW_IDS.put(R.id.share_key_name, 5);
        VIEW_IDS.put(R.id.tv_key_status, 6);
        VIEW_IDS.put(R.id.tv_usage_time, 7);
        VIEW_IDS.put(R.id.iv_qr_code, 8);
        VIEW_IDS.put(R.id.btn_share_code, 9);
        VIEW_IDS.put(R.id.btn_history, 10);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public ShareKeyBinding(DataBindingComponent bindingComponent, View root) {
        // the views are mapped once and handed on to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private ShareKeyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's order, not slot order, so each index must stay
        // matched to its parameter.
        super(bindingComponent, root, 0, (Button) bindings[10], (Button) bindings[9],
                (FrameLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[8],
                (ImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so no variable id is ever reported as
        // unknown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing bound, executing only clears the flags, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the pending invalidation until executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
