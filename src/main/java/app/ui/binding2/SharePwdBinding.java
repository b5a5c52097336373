/*
 * Binds a password sharing layout whose only data binding is the included toolbar header.
 * setTitleBar stores a SharePanelModel, and executeBindings passes it to the header as its model.
 * The three text views are mapped for the superclass but receive no data here. Bit 0x1 of
 * mDirtyFlags means the model was replaced and 0x2 a full invalidation.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class SharePwdBinding extends InfoBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray VIEW_IDS;

    static {
        // The header include sits at slot 1 under the root, and VIEW_IDS maps the password, status
        // and note text views to slots 2 to 4.
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_pwd, 2);
        VIEW_IDS.put(R.id.tv_pwd_status, 3);
        VIEW_IDS.put(R.id.tv_share_one_time_pwd_note, 4);
    }

    public long mDirtyFlags;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;

    public SharePwdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private SharePwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SharePanelModel modelNullModel = this.model;

        // 0x3 covers both a new model and a full invalidation; in either case the header gets the
        // current model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.headerBinding.setModel(modelNullModel);
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setTitleBar((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitleBar(SharePanelModel Model) {
        // The model is stored without updateRegistration, so property changes inside it do not
        // trigger a rebind; only calling this setter again does.
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
