/*
 * Shows calibration steps 0 to 3 for a device item. For each step it layers an overlay image over
 * a base picture, both chosen from the selected lock type, install type, orientation and whether
 * the device is the mini model (type 2). The step index selects the overlay drawable from one of
 * the four-entry arrays and sets the overlay's visibility and guide text. Next, previous and
 * adjust clicks go to the inherited selection's open, refresh and close.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;

import app.ui.BaseDeviceItemView;

public class CalibrationMainView extends BaseDeviceItemView implements View.OnClickListener {

    public ImageView calibrationImage;
    public ImageView layerTop;
    public TextView guideText;
    public TextView adjustText;
    public View nextButton;
    public View previousButton;

    /**
     * Each array holds one overlay per step, indexed by index 0 to 3, so an index above 3 throws
     * ArrayIndexOutOfBoundsException; several arrays repeat a drawable at steps 1 and 2.
     */
    public int[] type1Lock1Layers = {R.drawable.type1_lock_1_top1, R.drawable.type1_lock_1_top2, R.drawable.type1_lock_1_top2, R.drawable.type1_lock_1_top3};
    public int[] type1Lock2Layers = {R.drawable.type1_lock_2_top1, R.drawable.type1_lock_2_top2, R.drawable.type1_lock_2_top2, R.drawable.type1_lock_2_top3};
    public int[] type1Lock3Layers = {R.drawable.type1_lock_3_top1, R.drawable.type1_lock_3_top2, R.drawable.type1_lock_3_top2, R.drawable.type1_lock_3_top1};
    public int[] type2Lock1Layers = {R.drawable.type2_lock_1_top1, R.drawable.type2_lock_1_top2, R.drawable.type2_lock_1_top2, R.drawable.type2_lock_1_top1};
    public int[] type2MiniLock1Layers = {R.drawable.type2_mini_lock_1_top1, R.drawable.type2_mini_lock_1_top1, R.drawable.type2_mini_lock_1_top2, R.drawable.type2_mini_lock_1_top1};
    public int[] type2Lock2Layers = {R.drawable.type2_lock_1_top1, R.drawable.type2_lock_1_top2, R.drawable.type2_lock_1_top2, R.drawable.type2_lock_2_top3};
    public int[] type3Lock1Layers = {R.drawable.type3_lock_1_top1, R.drawable.type3_lock_1_top2, R.drawable.type3_lock_1_top2, R.drawable.type3_lock_1_top1};
    public int[] type3MiniLock1Layers = {R.drawable.type3_mini_lock_1_top1, R.drawable.type3_mini_lock_1_top1, R.drawable.type3_mini_lock_1_top2, R.drawable.type3_mini_lock_1_top1};
    public int[] type4MiniLock1Layers = {R.drawable.type4_mini_lock_1_top1, R.drawable.type4_mini_lock_1_top1, R.drawable.type4_mini_lock_1_top2, R.drawable.type4_mini_lock_1_top1};

    @Override
    public void onDataChanged() {
        // Example: lock type 1, install type 1, orientation 2 on a non-mini device at index 3
        // shows type1_lock_cali_init2_pic under type1_lock_2_top3, with the test_is_open text.
        if (getSelectedLockType() == 1) {
            // The mini device with lock type 1 only changes the base picture; the overlay keeps
            // whatever drawable it had before.
            if (device.getDeviceType() == 2) {// mini
                calibrationImage.setBackgroundResource(getSelectedInstallType() == 1 ?
                        R.drawable.type1_mini_lock_cali_init_pic : R.drawable.type1_mini_lock_cali_init3_pic);
            } else {
                if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 1) {
                    calibrationImage.setBackgroundResource(R.drawable.type1_lock_cali_init_pic);
                    layerTop.setBackgroundResource(type1Lock1Layers[index]);
                } else if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 2) {
                    calibrationImage.setBackgroundResource(R.drawable.type1_lock_cali_init2_pic);
                    layerTop.setBackgroundResource(type1Lock2Layers[index]);
                } else {
                    calibrationImage.setBackgroundResource(R.drawable.type1_lock_cali_init3_pic);
                    layerTop.setBackgroundResource(type1Lock3Layers[index]);
                }
            }
        } else if (getSelectedLockType() == 2) {
            // The mini device with lock type 2 uses one picture and overlay set whatever the
            // install type.
            if (device.getDeviceType() == 2) {// mini
                calibrationImage.setBackgroundResource(R.drawable.type2_mini_lock_cali_init1_pic);
                layerTop.setBackgroundResource(type2MiniLock1Layers[index]);
            } else {
                // These checks are separate ifs: install type 3 and install type 1 each pick their
                // own base picture, while orientation 1 or 2 picks between type2Lock1Layers and
                // type2Lock2Layers, which differ only at step 3. Any other combination leaves both
                // images unchanged.
                if (getSelectedInstallType() == 3 && getSelectedInstallOriType() == 1) {
                    calibrationImage.setBackgroundResource(R.drawable.type2_lock_cali_init1_pic);
                    layerTop.setBackgroundResource(type2Lock1Layers[index]);
                }
                if (getSelectedInstallType() == 3 && getSelectedInstallOriType() == 2) {
                    calibrationImage.setBackgroundResource(R.drawable.type2_lock_cali_init1_pic);
                    layerTop.setBackgroundResource(type2Lock2Layers[index]);
                }
                if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 1) {
                    calibrationImage.setBackgroundResource(R.drawable.type2_lock_cali_init3_pic);
                    layerTop.setBackgroundResource(type2Lock1Layers[index]);
                } else if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 2) {
                    calibrationImage.setBackgroundResource(R.drawable.type2_lock_cali_init3_pic);
                    layerTop.setBackgroundResource(type2Lock2Layers[index]);
                }

            }
        } else {
            // Any lock type other than 1 or 2 lands here; on the mini device type 3 has its own
            // set and every other value uses the type 4 set, while non-mini devices always use the
            // type 3 set.
            if (device.getDeviceType() == 2) {// mini
                if (getSelectedLockType() == 3) {
                    calibrationImage.setBackgroundResource(R.drawable.type3_mini_lock_cali_init1_pic);
                    layerTop.setBackgroundResource(type3MiniLock1Layers[index]);
                } else {
                    calibrationImage.setBackgroundResource(R.drawable.type4_mini_lock_cali_init1_pic);
                    layerTop.setBackgroundResource(type4MiniLock1Layers[index]);
                }
            } else {
                calibrationImage.setBackgroundResource(R.drawable.type3_lock_cali_init1_pic);
                layerTop.setBackgroundResource(type3Lock1Layers[index]);
            }
        }
        // Step 1 hides the overlay; steps 0, 2 and 3 show it, each with its own guide text.
        if (index == 0) {
            layerTop.setVisibility(VISIBLE);
            guideText.setText(R.string.cali_inti_desp);
        } else if (index == 1) {
            layerTop.setVisibility(GONE);
            guideText.setText(R.string.study_finish);
        }
        if (index == 2) {
            layerTop.setVisibility(VISIBLE);
            guideText.setText(R.string.test_is_locked);
        }
        if (index == 3) {
            layerTop.setVisibility(VISIBLE);
            guideText.setText(R.string.test_is_open);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        calibrationImage = findViewById(R.id.cali_img);
        layerTop = findViewById(R.id.layer_top);
        guideText = findViewById(R.id.guide_text);
        adjustText = findViewById(R.id.tv_adjust);
        nextButton = findViewById(R.id.next_btn);
        previousButton = findViewById(R.id.previous_btn);
        // The adjust text is wired without a null check, so the layout must contain tv_adjust; the
        // two buttons are optional.
        adjustText.setOnClickListener(this);
        if (null != nextButton) {
            nextButton.setOnClickListener(this);
        }
        if (null != previousButton) {
            previousButton.setOnClickListener(this);
        }
    }

    public CalibrationMainView(Context context) {
        this(context, null);
    }

    public CalibrationMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalibrationMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            if (null != selection) {
                selection.open();
            }
        } else if (v.getId() == R.id.previous_btn) {
            if (null != selection) {
                selection.refresh();
            }
        } else if (v.getId() == R.id.tv_adjust) {
            // Adjust calls close on the shared selection; next and previous use open and refresh.
            selection.close();
        }
    }

}
