/*
 * Runs an install wizard step with no choice to make: its only controls are the previous and next
 * buttons, wired in onFinishInflate. Previous asks the base class's selection object to refresh
 * and next asks it to open, and both do nothing when that object is absent. The constructors need
 * an attribute set, so the view is built from a layout.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

/**
 * 只有上一步和下一步按钮的安装步骤视图
 */

public class InstallTypeSelectView3 extends BaseInstallView implements View.OnClickListener {

    public InstallTypeSelectView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallTypeSelectView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Any other id is ignored, since these two buttons are the only views registered with this
        // listener.
        switch (v.getId()) {
            case R.id.previous_btn: {
                if (selection != null) {
                    selection.refresh();
                }
                break;
            }
            case R.id.next_btn: {
                if (selection != null) {
                    selection.open();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View previousBtn = findViewById(R.id.previous_btn);
        View nextBtn = findViewById(R.id.next_btn);
        previousBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }
}
