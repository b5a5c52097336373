package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import d.a.a.a.a_2;

public class SuccessBinding2 extends TextButtonBindingBase {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.success_tips, 1);
        sViewIds.put(R.id.description_text, 2);
        sViewIds.put(R.id.device_name_text, 3);
        sViewIds.put(R.id.frag_show_newkey_btn_finish, 4);
    }

    public long mDirtyFlags = -1;
    public final FrameLayout rootLayout;

    public SuccessBinding2(a.b.e_2 bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private SuccessBinding2(a.b.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[4],
                (TextView) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(a_2.dataBinding, this);

        k();
    }

    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        l();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
