/*
 * Declares the view holder for a settings list screen with rows, labels, two switches and a
 * RecyclerView. A concrete subclass binds these views to a LockSettingsController through
 * setRefreshState. The class only keeps view references and contains no binding logic of its own.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    // the holder variable
    public app.device.control.LockSettingsController refreshState;

    // views

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.LinearLayout headerRow;
    @NonNull
    public final android.widget.LinearLayout filterRow;
    @NonNull
    public final android.widget.LinearLayout footerRow;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout leftRow;
    @NonNull
    public final android.widget.LinearLayout rightRow;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.widget.LinearLayout actionRow;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * The two switches are exposed so code outside the holder can read or set their checked state
     * directly.
     */
    @NonNull
    public final android.support.v7.widget.SwitchCompat firstSwitch;
    @NonNull
    public final android.support.v7.widget.SwitchCompat secondSwitch;
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final android.widget.TextView thirdLabel;
    @NonNull
    public final android.widget.TextView fourthLabel;

    /**
     * The arguments must arrive in the declared order with matching types, because each one is
     * cast by position into its field.
     */
    public RefreshListBinding2(android.databinding.DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            android.widget.LinearLayout container,
            android.widget.LinearLayout headerRow,
            android.widget.LinearLayout filterRow,
            android.widget.LinearLayout footerRow,
            android.widget.ImageView iconView,
            android.widget.LinearLayout leftRow,
            android.widget.LinearLayout rightRow,
            android.widget.TextView emptyView,
            android.widget.LinearLayout actionRow,
            android.support.v7.widget.RecyclerView recyclerView,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            android.support.v7.widget.SwitchCompat firstSwitch,
            android.support.v7.widget.SwitchCompat secondSwitch,
            android.widget.TextView firstLabel,
            android.widget.TextView secondLabel,
            android.widget.TextView thirdLabel,
            android.widget.TextView fourthLabel,
            android.widget.TextView fifthLabel
    ) {
        // This must run first, as Java requires. ViewDataBinding uses localFieldCount to size its
        // table of observed fields.
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.headerRow = headerRow;
        this.filterRow = filterRow;
        this.footerRow = footerRow;
        this.iconView = iconView;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.emptyView = emptyView;
        this.actionRow = actionRow;
        this.recyclerView = recyclerView;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * The parameter is nullable, so a screen can detach its controller, and the subclass decides
     * what each view shows.
     */
    public abstract void setRefreshState(@Nullable app.device.control.LockSettingsController RefreshState);

}
