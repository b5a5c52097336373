/*
 * Binds a guided recording screen of 23 mapped slots. The slots hold a view flipper, a timer text,
 * tip layouts, five step frames with two images each and a finish button, all passed to
 * MainHomeBinding, plus the header layout included at slot 1. Its only data path matches the other
 * header screens: invalidateAll sets bit 0x2, and executeBindings hands the inherited model to the
 * header and then runs the header's bindings.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

public class RecordGuideBinding extends MainHomeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root FrameLayout and slot 1 is the included header binding. Slots 2 to 22
        // follow the ids below in order.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0
                , new String[]{"header_with_btn_layout"}
                , new int[]{1}
                , new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_view_flipper, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.record_tips_layout, 4);
        sViewsWithIds.put(R.id.record_times, 5);
        sViewsWithIds.put(R.id.fingerup_tips_layout, 6);
        sViewsWithIds.put(R.id.fl_step1, 7);
        sViewsWithIds.put(R.id.iv_step1, 8);
        sViewsWithIds.put(R.id.step_1, 9);
        sViewsWithIds.put(R.id.fl_step2, 10);
        sViewsWithIds.put(R.id.iv_step2, 11);
        sViewsWithIds.put(R.id.step_2, 12);
        sViewsWithIds.put(R.id.fl_step3, 13);
        sViewsWithIds.put(R.id.iv_step3, 14);
        sViewsWithIds.put(R.id.step_3, 15);
        sViewsWithIds.put(R.id.fl_step4, 16);
        sViewsWithIds.put(R.id.iv_step4, 17);
        sViewsWithIds.put(R.id.step_4, 18);
        sViewsWithIds.put(R.id.fl_step5, 19);
        sViewsWithIds.put(R.id.iv_step5, 20);
        sViewsWithIds.put(R.id.step_5, 21);
        sViewsWithIds.put(R.id.finish_record, 22);
    }

    public final FrameLayout rootLayout;
    public final ToolbarBinding headerBinding;
    public long dirtyFlags = -1;

    public RecordGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private RecordGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by kind rather than by slot. For example, the step frames are
        // slots 7, 10, 13, 16 and 19 and their iv_step images are 8, 11, 14, 17 and 20, while the
        // step_ images 9, 12, 15, 18 and 21 come later. Keep this order in line with
        // MainHomeBinding's constructor.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (Button) bindings[22]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[16]
                , (FrameLayout) bindings[19]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (ViewFlipperWithAnimation) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (TextView) bindings[3]
        );
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets. The header is therefore given the model on the
            // first pass and after each later invalidateAll.
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending header changes count as pending here because executeBindings runs the header
        // too.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so an invalidateAll that
            // arrives during a pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(model);
        }
        // Runs on every pass, so header-only changes reach the header's views even when this
        // binding's flags were zero.
        executeBindingsOn(headerBinding);
    }
}
