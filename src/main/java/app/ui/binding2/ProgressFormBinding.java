package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class ProgressFormBinding extends ProgressButtonBinding  {

  public static final ViewDataBinding.e_2 sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.e_2(15);
    sIncludes.a(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {13}
        , new int[] {R.layout.header_with_btn_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_progress, 14);
  }
  public final FrameLayout rootFrame;
  public final LinearLayout updatedLayout;
  public final TextView downloadedText;
  public final TextView sizeText;
  public final TextView checkingText;
  public final FrameLayout progressFrame;
  public final TextView versionText;
  public final TextView sizeLabel;
  public final TextView descriptionText;
  public final RelativeLayout checkButtonLayout;
    public final ToolbarBinding headerLayout;

  public ProgressFormBinding(a.b.e_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private ProgressFormBinding(a.b.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 11
        , (ProgressBar) bindings[14]
        , (ProgressBar) bindings[2]
        , (Button) bindings[12]
        , (TextView) bindings[9]
        );
    this.headerLayout = (ToolbarBinding) bindings[13];
    ViewDataBinding headerBinding = this.headerLayout;
    if (headerBinding != null) {
        headerBinding.m = this;
    }
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.updatedLayout = (LinearLayout) bindings[1];
    this.updatedLayout.setTag(null);
    this.downloadedText = (TextView) bindings[10];
    this.downloadedText.setTag(null);
    this.sizeText = (TextView) bindings[11];
    this.sizeText.setTag(null);
    this.checkingText = (TextView) bindings[3];
    this.checkingText.setTag(null);
    this.progressFrame = (FrameLayout) bindings[4];
    this.progressFrame.setTag(null);
    this.versionText = (TextView) bindings[5];
    this.versionText.setTag(null);
    this.sizeLabel = (TextView) bindings[6];
    this.sizeLabel.setTag(null);
    this.descriptionText = (TextView) bindings[7];
    this.descriptionText.setTag(null);
    this.checkButtonLayout = (RelativeLayout) bindings[8];
    this.checkButtonLayout.setTag(null);
    this.progressBar.setTag(null);
    this.actionButton.setTag(null);
    this.statusText.setTag(null);
    root.setTag(d.a.a.a.a_2.dataBinding, this);
    k();
  }

  @Override
  public void k() {
    synchronized(this) {
        mDirtyFlags = 0x2000L;
    }
    headerLayout.k();
    l();
  }

  @Override
  public boolean j() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerLayout.j()) {
        return true;
    }
    return false;
  }

  @Override
  public void setItem(SharePanelModel Item) {
    this.Item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    a(2);
    super.l();
  }
  @Override
  public void setDeviceState(VersionViewModel DeviceState) {
    this.deviceState = DeviceState;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    a(3);
    super.l();
  }

  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeCheckButtonText(fieldId);
        }
        case 1 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeStatusText(fieldId);
        }
        case 2 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeDownloadedText(fieldId);
        }
        case 3 : {
            a.b.j_2 field = (a.b.j_2) object;
            return onChangeUpdatedVisibility(fieldId);
        }
        case 4 : {
            a.b.j_2 field = (a.b.j_2) object;
            return onChangeUpgradeVisibility(fieldId);
        }
        case 5 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeVersionText(fieldId);
        }
        case 6 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeCheckingText(fieldId);
        }
        case 7 : {
            a.b.j_2 field = (a.b.j_2) object;
            return onChangeCheckButtonVisibility(fieldId);
        }
        case 8 : {
            a.b.j_2 field = (a.b.j_2) object;
            return onChangeProgressVisibility(fieldId);
        }
        case 9 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeSizeText(fieldId);
        }
        case 10 : {
            a.b.i_2 field = (a.b.i_2) object;
            return onChangeDescriptionText(fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeCheckButtonText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeStatusText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeDownloadedText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeUpdatedVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeUpgradeVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeVersionText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeCheckingText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeCheckButtonVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeProgressVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeSizeText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeDescriptionText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void e() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SharePanelModel Item = this.Item;
    int visibilityUpdatedLayoutVisibility = 0;
    VersionViewModel DeviceState = this.deviceState;
    String ViewModelVersionTextGet = null;
    a.b.j_2 ViewModelCheckButtonVisibility = null;
    int visibilityCheckButtonLayoutVisibility = 0;
    int visibilityProgressBarVisibility = 0;
    a.b.j_2 ViewModelProgressVisibility = null;
    a.b.i_2 ViewModelCheckButtonText = null;
    String ViewModelSizeTextGet = null;
    String ViewModelCheckingTextGet = null;
    int visibilityProgressFrameVisibility = 0;
    a.b.i_2 ViewModelSizeText = null;
    a.b.j_2 ViewModelUpdatedVisibility = null;
    int visibilityActionButtonVisibility = 0;
    a.b.i_2 ViewModelVersionText = null;
    String ViewModelCheckButtonTextGet = null;
    a.b.i_2 ViewModelCheckingText = null;
    a.b.i_2 ViewModelDescriptionText = null;
    CharSequence ViewModelDescriptionTextGet = null;
    a.b.i_2 ViewModelStatusText = null;
    String ViewModelStatusTextGet = null;
    a.b.j_2 ViewModelUpgradeVisibility = null;
    a.b.i_2 ViewModelDownloadedText = null;
    String ViewModelDownloadedTextGet = null;

    if ((dirtyFlags & 0x37ffL) != 0) {


        if ((dirtyFlags & 0x3001L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkButtonText
                    ViewModelCheckButtonText = DeviceState.checkButtonText;
                }
                a(0, ViewModelCheckButtonText);


                if (ViewModelCheckButtonText != null) {
                    // read deviceState.checkButtonText's value
                    ViewModelCheckButtonTextGet = (String) ViewModelCheckButtonText.b;
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.statusText
                    ViewModelStatusText = DeviceState.statusText;
                }
                a(1, ViewModelStatusText);


                if (ViewModelStatusText != null) {
                    // read deviceState.statusText's value
                    ViewModelStatusTextGet = (String) ViewModelStatusText.b;
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.downloadedText
                    ViewModelDownloadedText = DeviceState.downloadedText;
                }
                a(2, ViewModelDownloadedText);


                if (ViewModelDownloadedText != null) {
                    // read deviceState.downloadedText's value
                    ViewModelDownloadedTextGet = (String) ViewModelDownloadedText.b;
                }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.updatedVisibility
                    ViewModelUpdatedVisibility = DeviceState.updatedVisibility;
                }
                a(3, ViewModelUpdatedVisibility);


                if (ViewModelUpdatedVisibility != null) {
                    // read deviceState.updatedVisibility's value
                    visibilityUpdatedLayoutVisibility = ViewModelUpdatedVisibility.b;
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.upgradeVisibility
                    ViewModelUpgradeVisibility = DeviceState.upgradeVisibility;
                }
                a(4, ViewModelUpgradeVisibility);


                if (ViewModelUpgradeVisibility != null) {
                    // read deviceState.upgradeVisibility's value
                    visibilityActionButtonVisibility = ViewModelUpgradeVisibility.b;
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.versionText
                    ViewModelVersionText = DeviceState.versionText;
                }
                a(5, ViewModelVersionText);


                if (ViewModelVersionText != null) {
                    // read deviceState.versionText's value
                    ViewModelVersionTextGet = (String) ViewModelVersionText.b;
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkingText
                    ViewModelCheckingText = DeviceState.checkingText;
                }
                a(6, ViewModelCheckingText);


                if (ViewModelCheckingText != null) {
                    // read deviceState.checkingText's value
                    ViewModelCheckingTextGet = (String) ViewModelCheckingText.b;
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkButtonVisibility
                    ViewModelCheckButtonVisibility = DeviceState.checkButtonVisibility;
                }
                a(7, ViewModelCheckButtonVisibility);


                if (ViewModelCheckButtonVisibility != null) {
                    // read deviceState.checkButtonVisibility's value
                    visibilityCheckButtonLayoutVisibility = ViewModelCheckButtonVisibility.b;
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.progressVisibility
                    ViewModelProgressVisibility = DeviceState.progressVisibility;
                }
                a(8, ViewModelProgressVisibility);


                if (ViewModelProgressVisibility != null) {
                    // read deviceState.progressVisibility's value
                    visibilityProgressFrameVisibility = ViewModelProgressVisibility.b;
                }
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.sizeText
                    ViewModelSizeText = DeviceState.sizeText;
                }
                a(9, ViewModelSizeText);


                if (ViewModelSizeText != null) {
                    // read deviceState.sizeText's value
                    ViewModelSizeTextGet = (String) ViewModelSizeText.b;
                }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.descriptionText
                    ViewModelDescriptionText = DeviceState.descriptionText;
                }
                a(10, ViewModelDescriptionText);


                if (ViewModelDescriptionText != null) {
                    // read deviceState.descriptionText's value
                    ViewModelDescriptionTextGet = (CharSequence) ViewModelDescriptionText.b;
                }
        }
    }
    if ((dirtyFlags & 0x2800L) != 0) {

        this.headerLayout.setModel(Item);
    }
    if ((dirtyFlags & 0x3008L) != 0) {

        this.updatedLayout.setVisibility(visibilityUpdatedLayoutVisibility);
    }
    if ((dirtyFlags & 0x3004L) != 0) {

        a.a.c.b.d_2.a(this.downloadedText, ViewModelDownloadedTextGet);
    }
    if ((dirtyFlags & 0x3200L) != 0) {

        a.a.c.b.d_2.a(this.sizeText, ViewModelSizeTextGet);
        a.a.c.b.d_2.a(this.sizeLabel, ViewModelSizeTextGet);
    }
    if ((dirtyFlags & 0x3040L) != 0) {

        a.a.c.b.d_2.a(this.checkingText, ViewModelCheckingTextGet);
    }
    if ((dirtyFlags & 0x3100L) != 0) {

        this.progressFrame.setVisibility(visibilityProgressFrameVisibility);
    }
    if ((dirtyFlags & 0x3020L) != 0) {

        a.a.c.b.d_2.a(this.versionText, ViewModelVersionTextGet);
    }
    if ((dirtyFlags & 0x3400L) != 0) {

        a.a.c.b.d_2.a(this.descriptionText, ViewModelDescriptionTextGet);
    }
    if ((dirtyFlags & 0x3080L) != 0) {

        this.checkButtonLayout.setVisibility(visibilityCheckButtonLayoutVisibility);
    }
    if ((dirtyFlags & 0x3010L) != 0) {

        this.progressBar.setVisibility(visibilityActionButtonVisibility);
    }
    if ((dirtyFlags & 0x3001L) != 0) {

        a.a.c.b.d_2.a(this.actionButton, ViewModelCheckButtonTextGet);
    }
    if ((dirtyFlags & 0x3002L) != 0) {

        a.a.c.b.d_2.a(this.statusText, ViewModelStatusTextGet);
    }
    headerLayout.g();
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
