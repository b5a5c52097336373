package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import a.a.c.b.d_2;
import a.b.i_2;
import app.device.control.UserNameHolder;
import d.a.a.a.a_2;

public class DeviceNameEditBinding extends EditBindingBase {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_name, 2);
        sViewIds.put(R.id.iv_icon, 3);
        sViewIds.put(R.id.device_name_editor, 4);
        sViewIds.put(R.id.finish_save_btn, 5);
    }

    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public DeviceNameEditBinding(a.b.e_2 bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, a(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private DeviceNameEditBinding(a.b.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (EditText) bindings[4],
                (Button) bindings[5],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (TextView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvHint.setTag(null);

        root.setTag(a_2.dataBinding, this);

        k();
    }

    @Override
    public void e() {
        long flags;

        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String msg = null;
        UserNameHolder setting = this.settings;

        if ((flags & 0x7) != 0) {
            i_2 text = setting != null ? setting.userName : null;
            a(0, text);
            if (text != null) {
                msg = (String) text.b;
            }
        }

        if ((flags & 0x7) != 0) {
            d_2.a(tvHint, msg);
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
            mDirtyFlags = 0x4;
        }
        l();
    }

    @Override
    public void setSettings(UserNameHolder settings) {
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        a(3);
        super.l();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                i_2 field = (i_2) object;
                return onChangeNameInfo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeNameInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

}
