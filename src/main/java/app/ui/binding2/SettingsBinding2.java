/*
 * Binds a settings screen: a scroll view holding a content layout that includes a header toolbar,
 * plus option rows handed to the super constructor. Only the header is data bound.
 * setListViewModel stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * hands the model to the header when either bit is set and then runs the header's own bindings.
 * The option rows receive no values here.
 */
package app.ui.binding2;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class SettingsBinding2 extends GridMenuBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // There are nineteen slots. The include sits inside layout index 1, the content layout,
        // and its binding goes to slot 9.
        INCLUDES = new IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{"header_with_btn_layout"}, new int[]{9}, new int[]{R.layout.header_with_btn_layout});
        // Slots 10 to 18 are views found by id only, while slots 0 to 8 come from layout tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.about_dev_lt, 10);
        VIEW_IDS.put(R.id.firm_update_lt, 11);
        VIEW_IDS.put(R.id.sound_molock_lt, 12);
        VIEW_IDS.put(R.id.panel_password_lt, 13);
        VIEW_IDS.put(R.id.calibration_lt, 14);
        VIEW_IDS.put(R.id.ps_change_lt, 15);
        VIEW_IDS.put(R.id.password_tv, 16);
        VIEW_IDS.put(R.id.network_lt, 17);
        VIEW_IDS.put(R.id.reset_lt, 18);
    }

    public final LinearLayout footerLayout;
    /**
     * Bit 1 marks a new list view model and bit 2 a full invalidation. The value -1 keeps all bits
     * set until the first bind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final ToolbarBinding headerBinding;

    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // the views are mapped once and handed on to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes fifteen views in its own fixed order, which does not follow
        // slot order. A change to the layout needs every index here checked against that order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[12]);

        // Clears the binding tags the layout put on tagged views, now that mapBindings has read
        // them.
        this.llCall.setTag(null);
        this.llContactCaptain.setTag(null);
        this.llEcg.setTag(null);
        this.llHeart.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.headerBinding = (ToolbarBinding) bindings[9];
        // Links the header as a child binding so that invalidation, pending checks and execution
        // reach it.
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        this.llRegistration.setTag(null);
        this.llSleep.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SharePanelModel listViewModel = this.mListViewModel;
        // Mask 3 covers a new model and a full invalidation, and either one sends the model, even
        // a null one, to the header.
        if ((dirtyFlags & 3) != 0) {
            this.headerBinding.setModel(listViewModel);
        }

        executeBindingsOn(this.headerBinding);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the list view model; any other id is refused with false.
        if (variableId == 2) {
            setListViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListViewModel(SharePanelModel listViewModel) {
        // The model is stored without updateRegistration, so changes inside it do not cause a
        // rebind; only calling this setter again does.
        this.mListViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing reported here needs a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // The header can have pending work even when this binding's own flags are clear.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating also invalidates the header, so both layouts rebind on the next pass.
            mDirtyFlags = 2;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }
}
