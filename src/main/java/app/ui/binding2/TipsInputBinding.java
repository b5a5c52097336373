/*
 * Binds a tips-and-input screen: a tips text, an input field and a submit button under an included
 * header. The constructor maps five slots and passes the input, button and text to
 * InputBindingBase. setVariable and setUser store the SharePanelModel in the inherited user field
 * and set bit 0x1, while invalidateAll sets 0x2 and cascades to the header. executeBindings drains
 * the flags and, if either bit was set, hands the user model to the header before rebinding it.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

import com.meldatro.net.R;

@SuppressWarnings("unchecked")
public class TipsInputBinding extends InputBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 root, 1 header, 2 tips text, 3 input, 4 submit button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The header included in the root is bound into slot 1.
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast in the private constructor, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.tips_text, 2);
        sViewsWithIds.put(R.id.input_text, 3);
        sViewsWithIds.put(R.id.submit_btn, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ToolbarBinding headerBinding;

    public TipsInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 5, sIncludes, sViewsWithIds));
    }

    private TipsInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in input (slot 3), button (4), then tips text (2), not in slot order.
        super(bindingComponent,
              root,
              0
            , (EditText) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[2]);
        this.headerBinding = (ToolbarBinding) bindings[1];
        // The header becomes a contained binding so it is rebound with this one.
        setContainedBinding(this.headerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Invalidation runs only after headerBinding is assigned, since it calls into the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full refresh and replaces earlier bits.
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated too so its bindings refresh as well.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while local bits remain or the header still has work.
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 routes to setUser. A non-SharePanelModel value throws ClassCastException.
        if (variableId == 2) {
            setUser((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(@Nullable SharePanelModel User) {
        this.user = User;
        synchronized (this) {
            // Example: flags 0x2 become 0x3. Both bits are handled in one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 2, the same id that setVariable accepts.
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
            dirtyFlags = mDirtyFlags;
            // Read and zeroed under the lock so a concurrent setUser sets fresh bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        SharePanelModel user = this.user;
        if ((dirtyFlags & 0x3L) != 0) {
            // The stored user, possibly null, becomes the header's model whenever bit 0x1 or 0x2
            // was set.
            headerBinding.setModel(user);
        }
        // The header is rebound on every pass, even when no local bit was set.
        executeBindingsOn(headerBinding);
    }
    // dirty flag

    public long mDirtyFlags = 0xffffffffffffffffL;
}
