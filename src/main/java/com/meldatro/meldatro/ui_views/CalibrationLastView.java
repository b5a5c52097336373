/*
 * Shows the last calibration steps for a device item, which are cover installation at index 4 and
 * door-close recording at index 5. It picks the cover picture from the device type and the
 * selected install type. Next and previous clicks go to the inherited selection's open and
 * refresh. The cover-install link starts CoverInstallActivity with a cover code worked out from
 * the selected install type and orientation.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.CoverInstallActivity;

import app.ui.BaseDeviceItemView;

public class CalibrationLastView extends BaseDeviceItemView implements View.OnClickListener {

    public ImageView calibrationImage;
    public TextView guideText;
    public View nextButton;
    public View previousButton;
    public TextView coverInstallText;

    @Override
    public void onDataChanged() {
        // index and device are inherited; only steps 4 and 5 change anything, and other indexes
        // leave the view as it was.
        if (index == 4) {
            int resId = R.drawable.install_cover_pic1;
            // Device type 2 always gets the mini picture; otherwise install type 1 gets pic2 and
            // any other type gets pic1.
            if (device.getDeviceType() == 2) {
                resId = R.drawable.install_cover_pic1_mini;
            } else {
                boolean isPic1 = getSelectedInstallType() != 1;
                resId = isPic1 ? R.drawable.install_cover_pic1 : R.drawable.install_cover_pic2;
            }
            calibrationImage.setBackgroundResource(resId);
            coverInstallText.setVisibility(VISIBLE);
        }
        // Step 5 changes only the text and button label; the picture and the cover-install link
        // stay as step 4 left them.
        if (index == 4) {
            guideText.setText(R.string.install_cover_tips);
            // The next view may be a non-Button in some layouts, in which case its label is left
            // alone.
            if (null != nextButton && nextButton instanceof Button) {
                ((Button) nextButton).setText(R.string.next);
            }
        } else if (index == 5) {
            guideText.setText(R.string.record_door_close_tips);
            if (null != nextButton && nextButton instanceof Button) {
                ((Button) nextButton).setText(R.string.door_already_closed);
            }
        }
    }

    public CalibrationLastView(Context context) {
        this(context, null);
    }

    public CalibrationLastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalibrationLastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        calibrationImage = findViewById(R.id.cali_img);
        guideText = findViewById(R.id.guide_text);
        nextButton = findViewById(R.id.next_btn);
        previousButton = findViewById(R.id.previous_btn);
        coverInstallText = findViewById(R.id.watch_cover_install);
        if (null != nextButton) {
            nextButton.setOnClickListener(this);
        }
        if (null != previousButton) {
            previousButton.setOnClickListener(this);
        }
        // Unlike the buttons this view is used without a null check, so the inflated layout must
        // contain watch_cover_install.
        coverInstallText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Next opens and previous refreshes through the shared selection; nothing happens if no
        // selection is set.
        if (v.getId() == R.id.next_btn) {
            if (null != selection) {
                selection.open();
            }
        } else if (v.getId() == R.id.previous_btn) {
            if (null != selection) {
                selection.refresh();
            }
        } else if (v.getId() == R.id.watch_cover_install) {
            Intent intent = new Intent(getContext(), CoverInstallActivity.class);
            intent.putExtra("COVERTYPE", getCoverType());
            getContext().startActivity(intent);
        }
    }

    private int getCoverType() {
        // Install type 3 gives 3333, install type 1 with orientation 1 gives 2222, and every other
        // combination gives 1111, passed as the COVERTYPE extra.
        if (getSelectedInstallType() == 3)
            return 3333;
        else {
            if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 1)
                return 2222;
            else
                return 1111;
        }
    }

}
