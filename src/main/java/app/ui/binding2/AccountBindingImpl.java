/*
 * Concrete binding for the account bind layout, with no variables or expressions. The public
 * constructor scans the inflated tree once with mapBindings, placing each id'd view in the slot
 * given by sViewsWithIds. The private constructor then casts those slots into the parent's view
 * parameters. mDirtyFlags tracks a pending rebind: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;


public class AccountBindingImpl extends AccountBindBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root layout, so these ids fill slots 1 to 10 and mapBindings is asked for
     * 11 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_skip, 1);
        sViewsWithIds.put(R.id.iv_admin, 2);
        sViewsWithIds.put(R.id.tv_describe, 3);
        sViewsWithIds.put(R.id.tv_detail, 4);
        sViewsWithIds.put(R.id.ll_bind, 5);
        sViewsWithIds.put(R.id.btn_bind, 6);
        sViewsWithIds.put(R.id.tv_switch_account, 7);
        sViewsWithIds.put(R.id.ll_login, 8);
        sViewsWithIds.put(R.id.btn_register, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
    }
    /**
     * Starts at -1, with all bits set, so the binding reads as dirty until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public AccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // Views are looked up once and handed to the super constructor
    private AccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must line up with the parent's parameter order. For example, R.id.ll_bind
        // was put at 5, so bindings[5] is cast to LinearLayout and arrives as llBind.
        super(bindingComponent, root, 0
                , (Button) bindings[6], (Button) bindings[10], (Button) bindings[9], (ImageView) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library return this object when
        // asked for the binding of that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
