/*
 * Install type page with a fixed choice. Every onDataChanged resets the local type to 1 and pushes
 * it to the base view as the install orientation type. Previous and next taps go to the shared
 * selection's refresh and open.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

public class MiniInstallTypeSelectView1_1 extends BaseInstallView implements View.OnClickListener {

    /**
     * Starts at 1 and is only ever reset to 1 here, so isSelected is true unless another class
     * stores -1.
     */
    public byte selectedType = 1;

    public MiniInstallTypeSelectView1_1(Context context) {
        this(context, null);
    }

    public MiniInstallTypeSelectView1_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniInstallTypeSelectView1_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSelected() {
        return selectedType != -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_btn:
                if (selection != null) {
                    selection.refresh();
                }
                break;
            case R.id.next_btn:
                if (selection != null) {
                    selection.open();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View previousButton = findViewById(R.id.previous_btn);
        View nextButton = findViewById(R.id.next_btn);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onDataChanged() {
        selectedType = 1;
        // Runs on each data change, so any orientation type set elsewhere is overwritten with 1
        // whenever this page refreshes.
        setInstallOriType(selectedType);
    }
}
