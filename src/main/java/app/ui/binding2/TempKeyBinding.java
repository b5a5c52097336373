package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import a.b.e_2;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import d.a.a.a.a_2;

public class TempKeyBinding extends AbstractTempKeyBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe_refresh_layout, 2);
        viewIds.put(R.id.rv_temp_key_fingerprint, 3);
    }

    public TempKeyBinding(e_2 bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, viewIds));
    }

    private TempKeyBinding(e_2 bindingComponent, View view, Object[] vars) {
        super(bindingComponent, view, 0, (RecyclerView) vars[3], (SmartRefreshLayout) vars[2]);
        headerBinding = (ToolbarBinding) vars[1];
        if (headerBinding != null) {
            headerBinding.m = this;
        }

        rootLayout = (LinearLayout) vars[0];
        rootLayout.setTag(null);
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
            headerBinding.setModel(model);
        }

        headerBinding.g();
    }

    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        a(3);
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
