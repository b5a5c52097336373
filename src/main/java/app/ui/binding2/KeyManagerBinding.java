/*
 * Binds the key-manager screen, which holds one text view under an included header. The
 * constructor maps a three-slot array, gives the text view to SingleTextBinding, and registers the
 * header as a child binding. setModel stores the SharePanelModel and sets bit 0x1, while
 * invalidateAll sets 0x2 and cascades to the header. executeBindings clears the flags under the
 * lock and forwards the model to the header when either bit was set.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

import com.meldatro.net.R;

@SuppressWarnings("unchecked")
public class KeyManagerBinding extends SingleTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Three slots: 0 root, 1 header, 2 the key-manager text view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The header layout included in the root gets its binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_key_manager, 2);

    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ToolbarBinding headerBinding;

    public KeyManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must exceed the highest slot used, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 3, sIncludes, sViewsWithIds));
    }

    private KeyManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange always returns false.
        super(bindingComponent,
              root,
              0
            , (TextView) bindings[2]/* keyManagerText */
        );
        this.headerBinding = (ToolbarBinding) bindings[1];
        // The header becomes a child binding so it rebinds together with this one.
        setContainedBinding(this.headerBinding);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Must run after headerBinding is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x2 to request a full refresh. executeBindings treats 0x1 and 0x2
            // alike.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if local bits remain or the header reports its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SharePanelModel Model) {
        this.model = Model;
        synchronized (this) {
            // For example, flags of 0 become 0x1 here, which makes the 0x3 test in executeBindings
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 matches the id handled in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so concurrent setModel calls are never cleared
            // unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharePanelModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model is passed through unchanged to the header.
            headerBinding.setModel(model);
        }
        // The header is rebound on every pass, whether or not the flags were set.
        executeBindingsOn(headerBinding);
    }
    // dirty flag

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id except 2, leaving state untouched.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
