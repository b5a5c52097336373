package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import a.a.c.b.d_2;
import a.b.i_2;
import a.b.j_2;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import app.core.common.ui.StatusViewModel;
import d.a.a.a.a_2;

public class UpdatingBinding extends ProgressButtonBindingBase {

    public static final ViewDataBinding.e_2 sIncludes = new ViewDataBinding.e_2(13);
    public static final SparseIntArray sViewIds;

    static {
        sIncludes.a(0, new String[]{"header_with_btn_layout"}, new int[]{9}, new int[]{R.layout.header_with_btn_layout});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.updating_title, 10);
        sViewIds.put(R.id.pb_progress, 11);
        sViewIds.put(R.id.select_bin_btn, 12);
    }

    public final FrameLayout bottomFrame;
    public final TextView footerText;
    public long mDirtyFlags = -1;
    public final FrameLayout topFrame;

    public final ToolbarBinding headerBinding;
    public final TextView hintText;
    public final RelativeLayout selectBinLayout;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public UpdatingBinding(a.b.e_2 bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, a(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    private UpdatingBinding(a.b.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7,
                (ProgressBar) bindings[11],
                (Button) bindings[12],
                (Button) bindings[8],
                (TextView) bindings[10]);

        this.headerBinding = (ToolbarBinding) bindings[9];
        if (headerBinding != null) {
            headerBinding.m = this;
        }

        this.topFrame = (FrameLayout) bindings[0];
        this.topFrame.setTag(null);

        this.bottomFrame = (FrameLayout) bindings[1];
        this.bottomFrame.setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);

        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);

        this.selectBinLayout = (RelativeLayout) bindings[5];
        this.selectBinLayout.setTag(null);

        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);

        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);

        btnAction.setTag(null);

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

        String progressText = null;
        String progressStatus = null;
        String progressTitle = null;
        String deviceName = null;
        int status = 0;
        int battery = 0;

        String btnText = null;
        SharePanelModel headModel = this.user;
        StatusViewModel dm = this.device;

        if ((flags & 0x37f) != 0) {
            j_2 bm;
            i_2 text;

            if ((flags & 0x301) != 0) {
                text = dm != null ? dm.buttonText : null;
                a(0, text);
                if (text != null) {
                    btnText = (String) text.b;
                }
            }

            if ((flags & 0x302) != 0) {
                text = dm != null ? dm.progressStatus : null;
                a(1, text);
                if (text != null) {
                    progressStatus = (String) text.b;
                }
            }

            if ((flags & 0x304) != 0) {
                text = dm != null ? dm.progressTitle : null;
                a(2, text);
                if (text != null) {
                    progressTitle = (String) text.b;
                }
            }

            if ((flags & 0x308) != 0) {
                text = dm != null ? dm.deviceName : null;
                a(3, text);
                if (text != null) {
                    deviceName = (String) text.b;
                }
            }

            if ((flags & 0x310) != 0) {
                bm = dm != null? dm.selectBinVisibility : null;
                a(4, bm);
                if (bm != null) {
                    status = bm.b;
                }
            }

            if ((flags & 0x320) != 0) {
                bm = dm != null ? dm.bottomVisibility: null;
                a(5, bm);
                if (bm != null) {
                    battery = bm.b;
                }
            }

            if ((flags & 0x340) != 0) {
                text = dm != null ? dm.progressText : null;
                a(6, text);
                if (text != null) {
                    progressText = (String) text.b;
                }
            }
        }

        if ((flags & 0x280) != 0) {
            headerBinding.setModel(headModel);
        }

        if ((flags & 0x320) != 0) {
            bottomFrame.setVisibility(battery);
        }

        if ((flags & 0x304) != 0) {
            d_2.a(titleText, progressTitle);
        }

        if ((flags & 0x340) != 0) {
            d_2.a(subtitleText, progressText);
            d_2.a(hintText, progressText);
        }

        if ((flags & 0x308) != 0) {
            d_2.a(footerText, deviceName);
        }

        if ((flags & 0x310) != 0) {
            selectBinLayout.setVisibility(status);
        }

        if ((flags & 0x302) != 0) {
            d_2.a(statusText, progressStatus);
        }

        if ((flags & 0x301) != 0) {
            d_2.a(btnAction, btnText);
        }

        headerBinding.g();
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0x200;
        }
        headerBinding.k();
        l();
    }

    @Override
    public void setDevice(StatusViewModel device) {
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        a(3);
        super.l();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                i_2 field = (i_2) object;
                return onChangeFirstInfo(fieldId);
            }
            case 1: {
                i_2 field = (i_2) object;
                return onChangeSecondInfo(fieldId);
            }
            case 2: {
                i_2 field = (i_2) object;
                return onChangeThirdInfo(fieldId);
            }
            case 3: {
                i_2 field = (i_2) object;
                return onChangeFifthInfo(fieldId);
            }
            case 4: {
                j_2 field = (j_2) object;
                return onChangeProgress(fieldId);
            }
            case 5: {
                j_2 field = (j_2) object;
                return onChangeStatusCode(fieldId);
            }
            case 6: {
                i_2 field = (i_2) object;
                return onChangeFourthInfo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeFirstInfo(int fieldId) {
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

    public final boolean onChangeSecondInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeStatusCode(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeThirdInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeFourthInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeFifthInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeProgress(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setUser(SharePanelModel user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        a(2);
        super.l();
    }
}
