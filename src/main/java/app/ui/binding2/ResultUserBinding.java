/*
 * Concrete binding for the result page layout: it maps the layout's views, tags the root with
 * itself and schedules one pass. It has no variables or observed fields, so its only state is
 * dirtyFlags, set by invalidateAll and cleared by executeBindings.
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

import android.databinding.DataBindingComponent;

public class ResultUserBinding extends ResultBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds  = new SparseIntArray();
        // Views mapped by id fill slots 1 to 5; slot 0 is the root layout.
        viewsWithIds.put(R.id.tv_result, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_username, 3);
        viewsWithIds.put(R.id.tv_need_know, 4);
        viewsWithIds.put(R.id.btn_register, 5);
    }
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ResultUserBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private ResultUserBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed in the order of ResultBinding's parameters: button, avatar,
        // need-know text, the result text as statusView, and the username text as nameView.
        super(bindingComponent, view, 0, (Button) bindings[5], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object viewModel, int localFieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
