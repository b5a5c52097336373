/*
 * Concrete binding for a layout whose FrameLayout root holds a swipe-disabled pager. It declares
 * no variables or observed fields, so a bind only clears the dirty flag. The constructor maps two
 * views, passes the pager to ViewPagerBindingBase and requests a first bind.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;

public class ViewPagerBinding extends ViewPagerBindingBase{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FrameLayout viewPager2;

    /**
     * Starts at -1, so hasPendingBindings reports work until the first executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cali_viewpager, 1);
    }

    public ViewPagerBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: 0 is the root FrameLayout and 1 is the pager found by its id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (DisableSwipeViewPager) bindings[1]);
        // 设置root layout
        this.viewPager2 = (FrameLayout) bindings[0];
        this.viewPager2.setTag(null);
        // 添加tag
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, resetting the flags is all that is needed for hasPendingBindings
        // to return false afterwards.
        synchronized (this) {
            // 重置DataBinding对象的dirtyFlags
            dirtyFlags = 0L;
        }
    }

    /**
     * 是否要进行binding操作
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * 设置dirtyFlags = 1L并请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
