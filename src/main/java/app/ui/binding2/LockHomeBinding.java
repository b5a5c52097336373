/*
 * Binds a lock home screen's name text and second text line to the two ObservableFields of a
 * TextPairModel. The avatar, title, battery and lock views are only located and handed to the
 * superclass. Setting the model marks bit 0x4, field changes mark 0x1 (first text) or 0x2 (second
 * text), and 0x8 is a full refresh. executeBindings swaps the bits out under the lock and rewrites
 * only the text views whose inputs changed.
 */
package app.ui.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.zhpan.lockview.view.LockView;
import app.device.control.TextPairModel;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;

public class LockHomeBinding extends LockBatteryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView batteryText;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_avatar, 3);
        LockHomeBinding.sViewsWithIds.put(R.id.tv_username, 4);
        LockHomeBinding.sViewsWithIds.put(R.id.title_layout_id, 5);
        LockHomeBinding.sViewsWithIds.put(R.id.battery_layout_id, 6);
        LockHomeBinding.sViewsWithIds.put(R.id.battery_view, 7);
        LockHomeBinding.sViewsWithIds.put(R.id.lock_view, 8);
    }

    public LockHomeBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LockHomeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // 2 observable registrations: id 0 for firstText and id 1 for secondText.
        super(bindingComponent, root, 2,
                (LinearLayout) mapBindings[6],
                (BatteryView) mapBindings[7],
                (ImageView) mapBindings[3],
                (LockView) mapBindings[8],
                (LinearLayout) mapBindings[5],
                (TextView) mapBindings[4]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout) mapBindings[0]).setTag((Object) null);
        (this.nameText = (TextView) mapBindings[1]).setTag((Object) null);
        (this.batteryText = (TextView) mapBindings[2]).setTag((Object) null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TextPairModel viewModel = this.mViewModel;
        String pwdRule = null;
        String name;
        // 0xF is every bit. 0xD (first text, model, refresh) and 0xE (second text, model, refresh)
        // choose which field is read again, so a change to one field never re-reads the other.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField firstText = null;
                if (viewModel != null) {
                    firstText = viewModel.firstText;
                }
                // Listening moves to the current firstText; with a null model, null is registered
                // and no change comes back.
                this.updateRegistration(0, firstText);
                if (firstText != null) {
                    // firstText must hold a String, since its value is cast.
                    name = (String) firstText.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField secondText = null;
                if (viewModel != null) {
                    secondText = viewModel.secondText;
                }
                this.updateRegistration(1, secondText);
                if (secondText != null) {
                    // pwdRule stays null when the model or field is missing, which leaves the text
                    // empty.
                    pwdRule = (String) secondText.get();
                }
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            // The second field's text goes into batteryText.
            TextViewBindingAdapter.setText(this.batteryText, pwdRule);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((TextPairModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(final TextPairModel viewModel) {
        // The model is stored without updateRegistration, so only its two fields are observed, and
        // replacing the model goes through this setter.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Registration id 0 routes to onNameChanged and id 1 to onBatteryChanged; other ids need
        // no rebind.
        switch (n) {
            case 0: {
                final ObservableField firstText = (ObservableField) o;
                return this.onNameChanged(n2);
            }
            case 1: {
                final ObservableField secondText = (ObservableField) o;
                return this.onBatteryChanged(n2);
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onNameChanged(final int n) {
        // Only property id 0 marks the first text dirty.
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onBatteryChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both 0xD and 0xE, so a full refresh reads both fields again.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
