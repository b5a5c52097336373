/*
 * Binds a QR-scan pairing screen under a FrameLayout root. PairingFlipperBinding holds its
 * flipper, QR image, icon, input field, switch, buttons and tip texts, and there is also an
 * included header toolbar. Its only data is a SharePanelModel, which is forwarded to the header.
 * Nothing is observed, so only setModel or invalidateAll schedules a rebind. Bit 1 marks a new
 * model and bit 2 a full invalidation, and either one rebinds the header.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class QrScanBinding extends PairingFlipperBinding  {

    /**
     * Root slot 0 includes the header layout at slot 1, and the id table maps the other views to
     * slots 2 to 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ToolbarBinding headerLayout;
    public final FrameLayout rootLayout;

    public QrScanBinding(DataBindingComponent bindingComponent, View root) {
        // The eleven slots are the root, the header and nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Receives the views already looked up from the layout so they can be handed to the base binding
    private QrScanBinding(DataBindingComponent bindingComponent, View root, Object[] binding) {
        // There are zero local fields. The casts follow the slot table, so slot 10 is
        // already_scan_btn and slot 2 is view_flipper.
        super(bindingComponent, root, 0, (Button) binding[10], (EditText) binding[4], (ImageView) binding[3],
                (ImageView) binding[8], (SwitchCompat) binding[5], (Button) binding[6], (TextView) binding[7],
                (TextView) binding[9], (ViewFlipperWithAnimation) binding[2]);
        this.headerLayout = (ToolbarBinding) binding[1];
        if (this.headerLayout != null) {
            setContainedBinding(headerLayout);
        }
        this.rootLayout = (FrameLayout) binding[0];
        this.rootLayout.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SharePanelModel sharePanelModel = this.model;
        // Mask 3 means a new model or a full invalidation, and either one hands the current model
        // to the header.
        if ((dirtyFlags & 3L) != 0L) {
            this.headerLayout.setModel(sharePanelModel);
        }

        // The header's pending bindings run on every pass, so its own changes are applied even
        // when this binding's bits are clear.
        executeBindingsOn(this.headerLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // A full rebind must reach the included header as well.
        this.headerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work still queued in the header also counts as pending here.
        return this.headerLayout.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the model; any other id returns false.
        if (variableId == 2) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(SharePanelModel model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // The model is not registered, so only replacing it triggers a rebind. Id 2 matches
        // setVariable.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.already_scan_btn, 10);
        sViewsWithIds.put(R.id.tips_text3, 9);
        sViewsWithIds.put(R.id.qrcode_imv, 8);
        sViewsWithIds.put(R.id.tips_text2, 7);
        sViewsWithIds.put(R.id.submit_btn, 6);
        sViewsWithIds.put(R.id.sc_follow, 5);
        sViewsWithIds.put(R.id.input_text, 4);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.view_flipper, 2);
    }
}
