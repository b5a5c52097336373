/*
 * Hosts a share-key screen whose only bound value is a SharePanelModel handed to an included
 * header. Every other view is located by id and passed to the superclass without expressions.
 * Setting the model sets bit 0x1 and a full refresh sets 0x2. executeBindings pushes the model to
 * the header when either bit is set, then runs the header's pending bindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import android.databinding.DataBindingComponent;

public class ShareKeyBinding2 extends DeviceDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout3;

    static {
        // Fifteen slots: the header layout is included into the root at slot 1, and the remaining
        // ids fill slots 2 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        (ShareKeyBinding2.sIncludes).setIncludes(0,
                new String[] {"header_with_btn_layout"},
                new int[] {1},
                new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        ShareKeyBinding2.sViewsWithIds.put(R.id.share_key_name, 2);
        ShareKeyBinding2.sViewsWithIds.put(R.id.tv_key_status, 3);
        ShareKeyBinding2.sViewsWithIds.put(R.id.tv_type, 4);
        ShareKeyBinding2.sViewsWithIds.put(R.id.tv_usage_time, 5);
        ShareKeyBinding2.sViewsWithIds.put(R.id.share_key_timezone, 6);
        ShareKeyBinding2.sViewsWithIds.put(R.id.ll_use_time, 7);
        ShareKeyBinding2.sViewsWithIds.put(R.id.time_text1, 8);
        ShareKeyBinding2.sViewsWithIds.put(R.id.connector, 9);
        ShareKeyBinding2.sViewsWithIds.put(R.id.time_text2, 10);
        ShareKeyBinding2.sViewsWithIds.put(R.id.iv_qr_code, 11);
        ShareKeyBinding2.sViewsWithIds.put(R.id.tv_describe, 12);
        ShareKeyBinding2.sViewsWithIds.put(R.id.btn_share_code, 13);
        ShareKeyBinding2.sViewsWithIds.put(R.id.btn_history, 14);
    }

    public ShareKeyBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ShareKeyBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // 0 observable registrations: nothing here is listened to, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0,
                (Button) mapBindings[14],
                (Button) mapBindings[13],
                (TextView) mapBindings[9],
                (ImageView) mapBindings[11],
                (LinearLayout) mapBindings[7],
                (TextView) mapBindings[2],
                (TextView) mapBindings[6],
                (TextView) mapBindings[8],
                (TextView) mapBindings[10],
                (TextView) mapBindings[12],
                (TextView) mapBindings[3],
                (TextView) mapBindings[4],
                (TextView) mapBindings[5]);
        this.dirtyFlags = -1L;
        // The included header comes back from mapBindings as a binding object, not a view.
        this.headerBinding = (ToolbarBinding) mapBindings[1];
        // Records this binding as the header's containing binding.
        this.setContainedBinding(this.headerBinding);
        (this.rootLayout3 = (LinearLayout) mapBindings[0]).setTag((Object) null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SharePanelModel keyInfo = this.deviceInfo;
        // 0x3 covers both bits, so both a new model and a full refresh send the model to the
        // header again.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.headerBinding.setModel(keyInfo);
        }
        // Runs even when no bits are set here, so changes pending only inside the header are still
        // applied.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setDeviceInfo((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceInfo(final SharePanelModel keyInfo) {
        this.deviceInfo = keyInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable maps to this setter.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding or the included header has changes not yet applied.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated too, so a full refresh also rebuilds its views.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }
}
