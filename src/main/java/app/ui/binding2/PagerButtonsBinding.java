/*
 * Concrete binding for the setup pager layout. The constructor maps the inflated views into an
 * array, hands them to PagerButtonsBindingBase and calls invalidateAll to schedule the first bind.
 * setModel marks bit 1 dirty and invalidateAll marks bit 2. executeBindings reads and clears both
 * bits under the object lock, then attaches one shared PageClickListener to the submit button and
 * the next icon. The controller receives clicks only after a bind has run.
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

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;

import app.device.control.SetupStepController;

public class PagerButtonsBinding extends PagerButtonsBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the array built by mapBindings: the pager goes to slot 3 and
     * the FrameLayout to slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;

    /**
     * Starts as -1, so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 2.
     */
    public long dirtyFlags = -1;

    public PageClickListener listener;

    static {
        sViewsWithIds.put(R.id.init_viewpager, 3);
        sViewsWithIds.put(R.id.fl_next, 4);
    }

    public PagerButtonsBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns a five-slot array: 0 root, 1 button, 2 image, 3 pager and 4 frame,
        // matching the casts in the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private PagerButtonsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[4],
                (DisableSwipeViewPager) bindings[3],
                (Button) bindings[1],
                (ImageView) bindings[2]);
        // 设置root layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // 设置widget
        this.submitButton.setTag(null);
        this.nextIcon.setTag(null);
        // 添加tag
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the model; any other id is rejected with false.
        if (variableId == 3) {
            setModel((SetupStepController) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(SetupStepController setupStepController) {
        this.model = setupStepController;
        // The lock guards dirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

        SetupStepController model = this.model;
        PageClickListener listener = null;
        // Bit 1 (model set) or bit 2 (invalidateAll) triggers this step. For example, flags 2 with
        // a null model skips the block and leaves listener null.
        if ((flags & 3L) != 0 && model != null) {
            // 每次获取的listener对象都是同一个对象
            PageClickListener cachedListener = this.listener;
            if (cachedListener == null) {
                cachedListener = new PageClickListener();
                this.listener = cachedListener;
            }
            // For a non-null controller, setModel returns the same cached instance, so one
            // listener object serves every rebind.
            PageClickListener clickPage = cachedListener.setModel(model);
            listener = clickPage;
        }
        if ((flags & 3L) != 0) {
            // Runs even when model is null; both views then get a null listener and stop reacting
            // to clicks.
            this.submitButton.setOnClickListener(listener);
            this.nextIcon.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static class PageClickListener implements View.OnClickListener {
        public SetupStepController model;


        public PageClickListener setModel(SetupStepController psc) {
            this.model = psc;
            return psc == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onClick(view);
        }
    }
}
