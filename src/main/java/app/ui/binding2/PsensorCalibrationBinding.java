/*
 * Shows a calibration step's images: a StepImageModel's currentImages array supplies the
 * backgrounds of one main image and three indicator dots. The flipper, title, description and
 * buttons are only located for the superclass. The model is both stored and observed as
 * registration id 0, so setting it or any property change on it sets bit 0x1, while 0x2 marks a
 * full refresh. executeBindings applies all four backgrounds when either bit is set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;
import app.device.control.StepImageModel;
import android.databinding.DataBindingComponent;

public class PsensorCalibrationBinding extends FlipperBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final FrameLayout rootFrame;
    public final ImageView dotOne;
    public final ImageView dotTwo;
    public final ImageView dotThree;

    static {
        sIncludes = null;
        // Views without expressions take slots 5 to 9; slots 0 to 4 are the root, the main image
        // and the three dots.
        sViewsWithIds = new SparseIntArray();
        PsensorCalibrationBinding.sViewsWithIds.put(R.id.view_flipper_psensor_calibration, 5);
        PsensorCalibrationBinding.sViewsWithIds.put(R.id.act_psensor__calibration_title_tx, 6);
        PsensorCalibrationBinding.sViewsWithIds.put(R.id.act_psensor__calibration_desp_tx, 7);
        PsensorCalibrationBinding.sViewsWithIds.put(R.id.next_btn, 8);
        PsensorCalibrationBinding.sViewsWithIds.put(R.id.previous_btn, 9);
    }

    public PsensorCalibrationBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PsensorCalibrationBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // 1 observable registration: the step model itself.
        super(bindingComponent, root, 1,
                (TextView) mapBindings[7],
                (TextView) mapBindings[6],
                (ImageView) mapBindings[1],
                (Button) mapBindings[8],
                (ImageView) mapBindings[9],
                (ViewFlipperWithAnimation) mapBindings[5]);
        this.dirtyFlags = -1L;
        this.imageIcon.setTag((Object) null);
        (this.rootFrame = (FrameLayout) mapBindings[0]).setTag((Object) null);
        (this.dotOne = (ImageView) mapBindings[2]).setTag((Object) null);
        (this.dotTwo = (ImageView) mapBindings[3]).setTag((Object) null);
        (this.dotThree = (ImageView) mapBindings[4]).setTag((Object) null);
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
        final StepImageModel slideState = this.slideState;
        final long n = dirtyFlags & 0x3L;
        int imageResource = 0;
        int imageResource2;
        int imageResource3;
        // With no model, all three values stay 0, and View.setBackgroundResource(0) removes the
        // backgrounds.
        if (n != 0L && slideState != null) {
            // currentImages needs at least three entries: index 0 feeds the main image, 1 the
            // first dot, and 2 the other two dots.
            final int[] currentImages = slideState.currentImages;
            imageResource2 = currentImages[1];
            imageResource = currentImages[0];
            imageResource3 = currentImages[2];
        } else {
            imageResource3 = 0;
            imageResource2 = 0;
        }
        if (n != 0L) {
            this.imageIcon.setBackgroundResource(imageResource);
            this.dotOne.setBackgroundResource(imageResource2);
            this.dotTwo.setBackgroundResource(imageResource3);
            this.dotThree.setBackgroundResource(imageResource3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the step model; any other id returns false.
        if (variableId == 3) {
            setSlideState((StepImageModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSlideState(final StepImageModel stepImageModel) {
        // Registering the model lets its property changes reach onFieldChange with id 0.
        this.updateRegistration(0, stepImageModel);
        this.slideState = stepImageModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only registration id 0 exists, so any other id needs no rebind.
        if (n != 0) {
            return false;
        }
        final StepImageModel stepImageModel = (StepImageModel) o;
        return this.onStepChanged(n2);
    }

    public final boolean onStepChanged(final int n) {
        // Only property id 0 marks the images dirty; because it reuses bit 0x1, a property change
        // and a new model are handled the same way.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask, so a refresh reapplies all four backgrounds.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
