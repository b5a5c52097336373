/*
 * Concrete binding for a password entry layout driven by a PasswordInputBase view model.
 * executeBindings registers the model's nine observable fields under local ids 0 to 8. When one of
 * them changes, onFieldChange sets the matching dirty bit (1 to 256), so only the views that
 * depend on that field are refreshed. Bit 512 marks a new view model and bit 1024 a full
 * invalidation; either one forces every field and all five cached click listeners to be rebound.
 * dirtyFlags is always read and written under the object lock.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.PasswordTipsDotView;

import app.device.control.PasswordInputBase;

public class PasswordBinding extends PasswordTipsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids looked up by mapBindings: the dot tip view lands in slot 7 and the entry TextView in
     * slot 8, and both are handed to PasswordTipsBinding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;

    public final Button submitButton;

    public final ImageButton backButton;

    public final Button cancelButton;

    public final Button nextButton;

    public final ImageView eyeIcon;

    public ToggleClickListener listener;

    public LongClickListener listener2;

    public CancelClickListener listener3;

    public SubmitClickListener listener4;

    public BackClickListener listener5;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 1024.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.password_dot_tip, 7);
        sViewsWithIds.put(R.id.password_entry, 8);
    }

    public PasswordBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine-slot bindings array: 0 root layout, 1 tips right text, 2 to 6 the four buttons and
        // the eye icon, 7 and 8 the id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private PasswordBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The third argument, 9, is the number of observable slots ViewDataBinding tracks,
        // matching localFieldIds 0 to 8 used by updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 9, (PasswordTipsDotView) bindings[7], (TextView) bindings[8], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.backButton = (ImageButton) bindings[3];
        this.backButton.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        this.eyeIcon = (ImageView) bindings[6];
        this.eyeIcon.setTag(null);
        this.tipsRightText.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            // 1024 is the full-invalidation bit. Every mask in executeBindings includes it, so the
            // next bind refreshes all views and listeners.
            dirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * 重写ViewDataBinding的方法，返回值表示该字段的变化是否需要重新绑定
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 counterVisibility, 1
        // hintVisibility, 2 inputHint, 3 progressVisibility, 4 textColor, 5 placeholderText, 6
        // prefixText, 7 errorVisibility and 8 suffixText. The casts only check the type; each
        // handler works from fieldId alone.
        switch (localFieldId) {
            case 0: {
                ObservableInt observable = (ObservableInt) object;
                return onChangeFirstVisibility(fieldId);
            }
            case 1: {
                ObservableInt observable = (ObservableInt) object;
                return onChangeSecondVisibility(fieldId);
            }
            case 2: {
                ObservableField observable = (ObservableField) object;
                return onChangeFirstText(fieldId);
            }
            case 3: {
                ObservableInt observable = (ObservableInt) object;
                // Slot 3 sets bit 8 through onChangeFourthVisibility, and slot 4 sets bit 16
                // through onChangeTextColor.
                return onChangeFourthVisibility(fieldId);
            }
            case 4: {
                ObservableInt observable = (ObservableInt) object;
                return onChangeTextColor(fieldId);
            }
            case 5: {
                ObservableField observable = (ObservableField) object;
                return onChangeFifthText(fieldId);
            }
            case 6: {
                ObservableField observable = (ObservableField) object;
                return onChangeSecondText(fieldId);
            }
            case 7: {
                ObservableInt observable = (ObservableInt) object;
                return onChangeThirdVisibility(fieldId);
            }
            case 8: {
                ObservableField observable = (ObservableField) object;
                return onChangeThirdText(fieldId);
            }
            default:
                return false;
        }
    }


    public final boolean onChangeFirstVisibility(int i) {
        // fieldId 0 means the whole observable changed, which is what ObservableInt and
        // ObservableField report on set. Any other id is ignored and returns false, so no rebind
        // is requested. Slot 0 sets bit 1, which is tested by mask 1537.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 1, hintVisibility: sets bit 2, tested by mask 1538 = 1024 + 512 + 2.
     */
    public final boolean onChangeSecondVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 2, inputHint: sets bit 4, tested by mask 1540.
     */
    public final boolean onChangeFirstText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 4, textColor: sets bit 16, tested by mask 1552.
     */
    public final boolean onChangeTextColor(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 3, progressVisibility: sets bit 8, tested by mask 1544.
     */
    public final boolean onChangeFourthVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 5, placeholderText: sets bit 32, tested by mask 1568.
     */
    public final boolean onChangeFifthText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 6, prefixText: sets bit 64, tested by mask 1600.
     */
    public final boolean onChangeSecondText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 7, errorVisibility: sets bit 128, tested by mask 1664.
     */
    public final boolean onChangeThirdVisibility(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 8, suffixText: sets bit 256, tested by mask 1792.
     */
    public final boolean onChangeThirdText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the view model; other ids return false so the caller knows the variable
        // was not handled.
        if (variableId == 4) {
            setViewModel((PasswordInputBase) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PasswordInputBase passwordInputBase) {
        // Bit 512 marks the view model as replaced. Every mask in executeBindings includes it, so
        // all fields are re-read from the new model and re-registered.
        this.mViewModel = passwordInputBase;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear the flags in one locked step, so changes that arrive during the
            // bind are kept for the next pass rather than lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordInputBase passwordInputBase = this.mViewModel;
        int counterVisibility;
        int hintVisibility;
        String inputHint;
        BackClickListener backListener;
        LongClickListener longClickListener;
        CancelClickListener cancelListener;
        SubmitClickListener submitListener;
        ToggleClickListener toggleListener;
        int progressVisibility;
        int errorVisibility;
        String placeholderText;
        String suffixText;
        String prefixText;
        int textColor;
        // 2047 is bits 1 through 1024 combined. When no bit is set, nothing is read and every
        // value falls back to its default.
        if ((2047 & flags) != 0) {
            if ((flags & 1537) != 0) {
                // Mask 1537 = 1024 + 512 + 1 covers a full invalidation, a new view model or a
                // change to slot 0. updateRegistration points slot 0 at the current field, and a
                // null model or field yields visibility 0.
                ObservableInt counterVisibilityField = passwordInputBase != null ? passwordInputBase.counterVisibility : null;
                updateRegistration(0, counterVisibilityField);
                counterVisibility = counterVisibilityField != null ? counterVisibilityField.get() : 0;
            } else {
                counterVisibility = 0;
            }
            if ((flags & 1538) != 0) {
                ObservableInt hintVisibilityField = passwordInputBase != null ? passwordInputBase.hintVisibility : null;
                updateRegistration(1, hintVisibilityField);
                hintVisibility = hintVisibilityField != null ? hintVisibilityField.get() : 0;
            } else {
                hintVisibility = 0;
            }
            if ((flags & 1540) != 0) {
                ObservableField inputHintField = passwordInputBase != null ? passwordInputBase.inputHint : null;
                updateRegistration(2, inputHintField);
                inputHint = inputHintField != null ? (String) inputHintField.get() : null;
            } else {
                inputHint = null;
            }
            // Listeners depend only on the view model itself (mask 1536 = 1024 + 512), not on any
            // observable. Each listener is created once and reused, and its setViewModel returns
            // itself for a non-null model. A null model leaves all five listeners null.
            if ((flags & 1536) != 0 && passwordInputBase != null) {
                BackClickListener backInstance = this.listener5;
                if (backInstance == null) {
                    backInstance = new BackClickListener();
                    this.listener5 = backInstance;
                }
                backListener = backInstance.setViewModel(passwordInputBase);
                longClickListener = this.listener2;
                if (longClickListener == null) {
                    longClickListener = new LongClickListener();
                    this.listener2 = longClickListener;
                }
                // LongClickListener has no setViewModel, so its field is set directly; this branch
                // only runs with a non-null model.
                longClickListener.viewModel = passwordInputBase;
                CancelClickListener cancelInstance = this.listener3;
                if (cancelInstance == null) {
                    cancelInstance = new CancelClickListener();
                    this.listener3 = cancelInstance;
                }
                cancelListener = cancelInstance.setViewModel(passwordInputBase);
                SubmitClickListener submitInstance = this.listener4;
                if (submitInstance == null) {
                    submitInstance = new SubmitClickListener();
                    this.listener4 = submitInstance;
                }
                submitListener = submitInstance.setViewModel(passwordInputBase);
                ToggleClickListener toggleInstance = this.listener;
                if (toggleInstance == null) {
                    toggleInstance = new ToggleClickListener();
                    this.listener = toggleInstance;
                }
                toggleListener = toggleInstance.setViewModel(passwordInputBase);
            } else {
                backListener = null;
                longClickListener = null;
                cancelListener = null;
                submitListener = null;
                toggleListener = null;
            }
            if ((flags & 1544) != 0) {
                ObservableInt progressVisibilityField = passwordInputBase != null ? passwordInputBase.progressVisibility : null;
                updateRegistration(3, progressVisibilityField);
                progressVisibility = progressVisibilityField != null ? progressVisibilityField.get() : 0;
            } else {
                progressVisibility = 0;
            }
            if ((flags & 1552) != 0) {
                ObservableInt textColorField = passwordInputBase != null ? passwordInputBase.textColor : null;
                updateRegistration(4, textColorField);
                textColor = textColorField != null ? textColorField.get() : 0;
            } else {
                textColor = 0;
            }
            if ((flags & 1568) != 0) {
                ObservableField placeholderTextField = passwordInputBase != null ? passwordInputBase.placeholderText : null;
                updateRegistration(5, placeholderTextField);
                placeholderText = placeholderTextField != null ? (String) placeholderTextField.get() : null;
            } else {
                placeholderText = null;
            }
            if ((flags & 1600) != 0) {
                ObservableField prefixTextField = passwordInputBase != null ? passwordInputBase.prefixText : null;
                updateRegistration(6, prefixTextField);
                prefixText = prefixTextField != null ? (String) prefixTextField.get() : null;
            } else {
                prefixText = null;
            }
            if ((flags & 1664) != 0) {
                ObservableInt errorVisibilityField = passwordInputBase != null ? passwordInputBase.errorVisibility : null;
                updateRegistration(7, errorVisibilityField);
                errorVisibility = errorVisibilityField != null ? errorVisibilityField.get() : 0;
            } else {
                errorVisibility = 0;
            }
            if ((flags & 1792) != 0) {
                ObservableField observableString = passwordInputBase != null ? passwordInputBase.suffixText : null;
                updateRegistration(8, observableString);
                suffixText = observableString != null ? (String) observableString.get() : null;
            } else {
                suffixText = null;
            }
        } else {
            prefixText = null;
            errorVisibility = 0;
            suffixText = null;
            counterVisibility = 0;
            backListener = null;
            longClickListener = null;
            cancelListener = null;
            hintVisibility = 0;
            inputHint = null;
            submitListener = null;
            toggleListener = null;
            progressVisibility = 0;
            textColor = 0;
            placeholderText = null;
        }


        // Each view write is guarded by the same mask used to compute its value, so a change to
        // one observable touches only its own view. For example, flags 4 (inputHint changed) runs
        // only this setText.
        if ((flags & 1540) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, inputHint);
        }
        if ((flags & 1537) != 0) {
            this.submitButton.setVisibility(counterVisibility);
        }
        // Wiring as coded: submitButton calls onShow, and backButton deletes the last character on
        // click and clears the input on long click. cancelButton calls onConfirm, while nextButton
        // and eyeIcon both call onBack. With a null model, all listeners are set to null and
        // clicks do nothing.
        if ((flags & 1536) != 0) {
            this.submitButton.setOnClickListener(cancelListener);
            this.backButton.setOnClickListener(toggleListener);
            this.backButton.setOnLongClickListener(longClickListener);
            this.cancelButton.setOnClickListener(submitListener);
            this.nextButton.setOnClickListener(backListener);
            this.eyeIcon.setOnClickListener(backListener);
        }
        if ((flags & 1664) != 0) {
            this.cancelButton.setVisibility(errorVisibility);
        }
        if ((flags & 1600) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, prefixText);
        }
        if ((flags & 1538) != 0) {
            this.nextButton.setVisibility(hintVisibility);
        }
        if ((flags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, suffixText);
        }
        if ((flags & 1544) != 0) {
            this.eyeIcon.setVisibility(progressVisibility);
        }
        if ((flags & 1552) != 0) {
            // tipsRightText belongs to PasswordTipsBinding and takes both the textColor and
            // placeholderText fields.
            this.tipsRightText.setTextColor(textColor);
        }
        if ((flags & 1568) != 0) {
            TextViewBindingAdapter.setText(this.tipsRightText, placeholderText);
        }
    }

    /**
     * Click listener bound to backButton that forwards to deleteLastChar on the current view
     * model. Its setViewModel returns null for a null model, so the view's listener is cleared.
     */
    public static class ToggleClickListener implements View.OnClickListener {
        public PasswordInputBase viewModel;

        public ToggleClickListener setViewModel(PasswordInputBase value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
             viewModel.deleteLastChar();
        }
    }

    public static class LongClickListener implements View.OnLongClickListener {
        public PasswordInputBase viewModel;

        public LongClickListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns the view model's clearInput result as the flag saying whether the long click
            // was consumed.
            return this.viewModel.clearInput();
        }
    }

    public static class SubmitClickListener implements View.OnClickListener {
        public PasswordInputBase viewModel;

        public SubmitClickListener setViewModel(PasswordInputBase value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Bound to cancelButton; passes the clicked view to onConfirm.
            this.viewModel.onConfirm(view);
        }
    }

    public static class CancelClickListener implements View.OnClickListener {
        public PasswordInputBase viewModel;

        public CancelClickListener setViewModel(PasswordInputBase vm) {
            this.viewModel = vm;
            return vm == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Bound to submitButton; calls onShow without the view.
            this.viewModel.onShow();
        }
    }

    public static class BackClickListener implements View.OnClickListener {

        public PasswordInputBase viewModel;

        public BackClickListener setViewModel(PasswordInputBase passwordBinding) {
            viewModel = passwordBinding;
            return passwordBinding == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Bound to both nextButton and eyeIcon, so a click on either forwards to onBack.
            this.viewModel.onBack(view);
        }
    }
}
