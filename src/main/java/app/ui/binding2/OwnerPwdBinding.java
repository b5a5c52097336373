package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import a.b.e_2;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import d.a.a.a.a_2;

public class OwnerPwdBinding extends AbstractOwnerPwdBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.owner_lt, 2);
        viewIds.put(R.id.tv_owner, 3);
        viewIds.put(R.id.enable_panel_pwd_lt, 4);
        viewIds.put(R.id.enable_pwd_switch, 5);
        viewIds.put(R.id.change_pwd_lt, 6);
        viewIds.put(R.id.enable_panel_pwd_notify_lt, 7);
        viewIds.put(R.id.enable_pwd_notify_switch, 8);
        viewIds.put(R.id.enable_one_time_pwd_lt, 9);
        viewIds.put(R.id.enable_one_time_pwd_switch, 10);
        viewIds.put(R.id.enable_one_time_pwd_notify_lt, 11);
        viewIds.put(R.id.enable_one_time_pwd_notify_switch, 12);
    }

    public OwnerPwdBinding(e_2 bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, INCLUDES, viewIds));
    }

    private OwnerPwdBinding(e_2 bindingComponent, View view, Object[] vars) {
        super(bindingComponent, view, 0, (LinearLayout) vars[6], (LinearLayout) vars[9], (LinearLayout) vars[11], (SwitchCompat) vars[12], (SwitchCompat) vars[10], (LinearLayout) vars[4], (LinearLayout) vars[7], (SwitchCompat) vars[8], (SwitchCompat) vars[5], (LinearLayout) vars[2], (TextView) vars[3]);
        this.headerBinding = (ToolbarBinding) vars[1];
        if (this.headerBinding != null) {
            this.headerBinding.m = this;
        }

        this.rootLayout = (LinearLayout) vars[0];
        this.rootLayout.setTag(null);
        view.setTag(a_2.dataBinding, this);
        k();
    }

    @Override
    public void e() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = viewModel;
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        headerBinding.g();
    }

    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        a(2);
        super.l();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return headerBinding.j();
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        headerBinding.k();
        l();
    }
}
