/*
 * Chooses which of two sets of three step images a bound view shows for a device: the mini set
 * when isSl1() is true, otherwise the standard set.
 */
package app.device.control;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.observable.ObservableModel;

public class StepImageModel extends ObservableModel {

    /**
     * The two arrays share the first image and differ only in the second and third.
     */
    public final int[] stepImages = new int[]{R.drawable.psensor_step_1, R.drawable.psensor_step_2, R.drawable.psensor_step_4};
    public final int[] miniStepImages = new int[]{R.drawable.psensor_step_1, R.drawable.psensor_mini_step_2, R.drawable.psensor_mini_step_4};
    public int[] currentImages = stepImages;

    public DeviceInfo device;


    public StepImageModel(DeviceInfo device) {
        this.device = device;
        if (this.device.isSl1()) {
            this.currentImages = miniStepImages;
        }
    }

}
