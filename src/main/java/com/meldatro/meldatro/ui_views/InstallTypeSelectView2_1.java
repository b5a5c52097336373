/*
 * Runs an install wizard step with two picture options; the unchosen picture is faded to 40%
 * opacity and its label shows the normal icon. The first slot (type_1) maps to code 3 through
 * selectAntiInstall, and the second slot (type_2) maps to code 1 through selectKeyInstall.
 * onDataChanged restores the choice from getSelectedInstallType, or from the view's own default
 * when that is -1. Each select method passes its code to setInstallOriType. Option taps use inline
 * listeners, and the previous and next buttons go through onClick.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

/**
 * 选择锁安装方式视图
 */

public class InstallTypeSelectView2_1 extends BaseInstallView implements View.OnClickListener {

    public ImageView type1Image, type2Image;
    public TextView type1Text, type2Text;
    public TextView descriptionText;

    /**
     * The default of 3 means the first slot starts as the chosen option.
     */
    public byte selectedType = 3;
    /**
     * The opacity given to the picture of the option that is not chosen.
     */
    public float dimAlpha = 0.4f;

    public Drawable normalIcon, checkedIcon;

    /**
     * Only the constructors that take an attribute set exist, so the view has to be built from a
     * layout.
     */
    public InstallTypeSelectView2_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallTypeSelectView2_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        normalIcon = getResources().getDrawable(R.drawable.type_normal);
        checkedIcon = getResources().getDrawable(R.drawable.type_checked);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
    }

    @Override
    public void onDataChanged() {
        byte installType = getSelectedInstallType();
        // -1 falls back to the field, so a fresh view shows the first slot as chosen. Values other
        // than 1 or 3 leave the display unchanged.
        if (installType == -1) {
            installType = selectedType;
        }
        if (installType == 1) {
            selectKeyInstall();
        } else if (installType == 3) {
            selectAntiInstall();
        }
    }

    @Override
    public boolean isSelected() {
        return selectedType != -1;
    }

    /**
     * Highlights the first slot and fades the second, despite the second slot's field names
     * matching this method's text resource prefix; the stored code is 3.
     */
    public final void selectAntiInstall() {
        type2Image.setAlpha(dimAlpha);
        type2Text.setCompoundDrawables(normalIcon, null, null, null);
        type2Text.setTextColor(getResources().getColor(R.color.text_color_second_black));
        type1Image.setAlpha(1f);
        type1Text.setCompoundDrawables(checkedIcon, null, null, null);
        type1Text.setTextColor(getResources().getColor(R.color.text_color_black));
        descriptionText.setText(getContext().getText(R.string.type2_lock_anti_install_desp));
        selectedType = 3;
        setInstallOriType(selectedType);
    }

    /**
     * Highlights the second slot and fades the first; the stored code is 1, so the slot order is
     * the reverse of the code order.
     */
    public final void selectKeyInstall() {
        type1Image.setAlpha(dimAlpha);
        type1Text.setCompoundDrawables(normalIcon, null, null, null);
        type1Text.setTextColor(getResources().getColor(R.color.text_color_second_black));
        type2Image.setAlpha(1f);
        type2Text.setCompoundDrawables(checkedIcon, null, null, null);
        type2Text.setTextColor(getResources().getColor(R.color.text_color_black));
        descriptionText.setText(getContext().getString(R.string.type2_lock_key_install_desp));
        selectedType = 1;
        setInstallOriType(selectedType);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two navigation buttons; taps on the options are handled by the
        // listeners set in onFinishInflate.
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
        type1Image = (ImageView) findViewById(R.id.type_img1);
        type1Text = (TextView) findViewById(R.id.type_text1);

        type2Image = (ImageView) findViewById(R.id.type_img2);
        type2Text = (TextView) findViewById(R.id.type_text2);

        descriptionText = (TextView) findViewById(R.id.text_description);
        View t1 = findViewById(R.id.type_1);
        View t2 = findViewById(R.id.type_2);
        // Each slot listener re-applies its option only when it is not already chosen, comparing
        // against that option's code rather than its slot number.
        t1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType != 3) {
                    selectAntiInstall();
                }
            }
        });
        t2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType != 1) {
                    selectKeyInstall();
                }
            }
        });

        View previousBtn = findViewById(R.id.previous_btn);
        View nextBtn = findViewById(R.id.next_btn);
        previousBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }
}
