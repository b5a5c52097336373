package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import app.device.control.SharePanelModel;
import app.res.strings.LayoutIds;
import app.res.strings.ViewIds;

public class RecordFragmentBindingImpl extends RecordFragmentBinding  {

    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.e_2(7);
        sIncludes.a(
            0, new String[] {"header_with_btn_layout"},
            new int[] {1},
            new int[] {LayoutIds.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.record_view_flipper, 2);
        sViewsWithIds.put(ViewIds.tv_record_tips, 3);
        sViewsWithIds.put(ViewIds.iv_record_step, 4);
        sViewsWithIds.put(ViewIds.iv_record_img, 5);
        sViewsWithIds.put(ViewIds.finish_record, 6);
    }
    // views
    public final LinearLayout container;
    public final ToolbarBinding headerBinding;

    public RecordFragmentBindingImpl(a.b.e_2 _bindingComponent, View callbackObject) {
        this(_bindingComponent, callbackObject, ViewDataBinding.a(_bindingComponent, callbackObject, 7, sIncludes, sViewsWithIds));
    }
    private RecordFragmentBindingImpl(
            a.b.e_2 _bindingComponent,
            View callbackObject,
            Object[] bindings) {
        super(_bindingComponent, callbackObject, 0
            , (Button) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ViewFlipperWithAnimation) bindings[2]
            , (TextView) bindings[3]
            );
        this.headerBinding = (ToolbarBinding) bindings[1];
        if (this.headerBinding != null) {
            this.headerBinding.m = this;
        }
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        callbackObject.setTag(d.a.a.a.a_2.dataBinding, this);
        k();
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.j()) {
            return true;
        }
        return false;

    }
    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.k();
        l();
    }
    @Override
    public boolean a(int localFieldId, Object object, int status) {
        return false;
    }

    @Override
    public void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        SharePanelModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {

                headerBinding.setModel(model);
        }
        headerBinding.g();
    }

    @Override
    public void setModel(SharePanelModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        a(2);
        super.l();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
