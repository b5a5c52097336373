/*
 * Concrete binding for a video screen with an included header toolbar. The constructor maps five
 * views, with slot 1 holding the header's own binding, registers that header as a contained
 * binding and schedules a first bind. setModel marks bit 1, and invalidateAll marks bit 2 and also
 * invalidates the header. executeBindings passes the SharePanelModel to the header when either bit
 * is set, then always runs the header's pending bindings. hasPendingBindings reports both its own
 * flags and the header's.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.CustomVideoView;

import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class VideoBinding extends VideoBindingBase{

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;

    public final ToolbarBinding headerBinding;

    public long dirtyFlags = -1;

    static {
        // Root slot 0 includes header_with_btn_layout, whose binding is placed in slot 1 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views: the video frame goes to slot 2, the video view to slot 3 and the next
        // button to slot 4.
        sViewsWithIds.put(R.id.fl_video, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.next_btn, 4);
    }

    public VideoBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private VideoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 设置root view
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[2],
                (Button) bindings[4],
                (CustomVideoView) bindings[3]);
        // 设置子布局：binding中包含的子布局
        this.headerBinding = (ToolbarBinding) bindings[1];
        // 设置父布局
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // 设置root layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // 添加tag
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // 读取当前的dirtyFlags
            flags = dirtyFlags;
            // 重置DataBinding对象的dirtyFlags
            dirtyFlags = 0L;
        }
        SharePanelModel model = this.model;
        if ((flags & 3L) != 0L) {
            // Bit 1 (setModel) or bit 2 (invalidateAll) pushes the model down to the header,
            // passing it on as is, even when null.
            headerBinding.setModel(model);
        }
        // Runs outside the flag check, so pending header changes are applied even when this
        // binding had no dirty bits.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 是否要进行binding操作
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Header work counts too, so a binding with clean flags still reports pending bindings
        // while its header is dirty.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 设置dirtyFlags = 2L，并使包含的子布局失效后请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the model; other ids return false.
        if (variableId == 2) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(SharePanelModel sharePanelModel) {
        this.model = sharePanelModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
