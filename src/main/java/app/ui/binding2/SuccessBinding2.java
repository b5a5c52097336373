/*
 * Holds the views of a success layout that has no bound expressions. The constructor maps five
 * slots, passes four views to TextButtonBindingBase and keeps the root frame. With no observable
 * slots and no stored variables, executeBindings only clears the bit that invalidateAll sets.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatro.net.R;


public class SuccessBinding2 extends TextButtonBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Slots 1 to 4 are the mapped views; slot 0 is the root frame.
        sViewIds.put(R.id.success_tips, 1);
        sViewIds.put(R.id.description_text, 2);
        sViewIds.put(R.id.device_name_text, 3);
        sViewIds.put(R.id.frag_show_newkey_btn_finish, 4);
    }

    public long mDirtyFlags = -1;
    public final FrameLayout rootLayout;

    public SuccessBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private SuccessBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing here is registered with updateRegistration.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[4],
                (TextView) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing, so any variable set on this binding is
        // accepted and has no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bits makes hasPendingBindings report false until the next
            // invalidateAll.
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
            // 0x1 is the only bit this class sets; it only marks the binding as pending.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
