package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import a.b.e_2;
import d.a.a.a.a_2;

public class FrameBinding2 extends AbstractFrameBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1L;

    public FrameBinding2(e_2 component, View view) {
        super(component, view, 0, (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, INCLUDES, viewIds)[0]);
        container.setTag(null);
        view.setTag(a_2.dataBinding, this);
        k();
    }

    @Override
    public boolean a(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        l();
    }
}
