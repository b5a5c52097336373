/*
 * Runs an install wizard step that offers two options as labelled choices with check icons, a
 * picture and a description. It works like the first-step view but with codes 1 and 2 and no
 * device-specific picture. onDataChanged reads getSelectedInstallOriType, falls back to the view's
 * own choice when that is -1, and applies option 1 or 2. Each select method restyles the two
 * labels, swaps the picture and text, and passes the code to setInstallType. Previous and next go
 * to the base class's selection object.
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

public class InstallTypeSelectView1_2 extends BaseInstallView implements View.OnClickListener {

    public ImageView installTypeImage;
    public TextView typeText1, typeText2;
    public TextView descriptionText;

    /**
     * Option codes here are 1 and 2, starting at 1; no method in this view assigns -1.
     */
    public byte selectedType = 1;

    public Drawable normalIcon, checkedIcon;

    public InstallTypeSelectView1_2(Context context) {
        this(context, null);
    }

    public InstallTypeSelectView1_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallTypeSelectView1_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icons get explicit bounds because setCompoundDrawables uses them as the drawn size.
        normalIcon = getResources().getDrawable(R.drawable.type_normal);
        checkedIcon = getResources().getDrawable(R.drawable.type_checked);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
    }

    @Override
    public void onDataChanged() {
        byte installOriType = getSelectedInstallOriType();
        // A stored -1 falls back to the current field, so a fresh view applies option 1. Values
        // other than 1 or 2 change nothing on screen.
        if (installOriType == -1) {
            installOriType = selectedType;
        }
        if (installOriType == 1) {
            selectType1();
        } else if (installOriType == 2) {
            selectType2();
        }
    }

    @Override
    public boolean isSelected() {
        return selectedType != -1;
    }

    /**
     * The unchosen label is dimmed before the chosen one is highlighted; the picture is the same
     * for every device type.
     */
    public final void selectType1() {
        typeText2.setCompoundDrawables(normalIcon, null, null, null);
        typeText2.setTextColor(getResources().getColor(R.color.text_color_second_black));
        installTypeImage.setBackgroundResource(R.drawable.pic_install_ori_1);
        typeText1.setCompoundDrawables(checkedIcon, null, null, null);
        typeText1.setTextColor(getResources().getColor(R.color.text_color_black));
        descriptionText.setText(getContext().getText(R.string.type1_ori1_install_desp));
        selectedType = 1;
        setInstallType(selectedType);
    }

    public final void selectType2() {
        typeText1.setCompoundDrawables(normalIcon, null, null, null);
        typeText1.setTextColor(getResources().getColor(R.color.text_color_second_black));
        installTypeImage.setBackgroundResource(R.drawable.pic_install_ori_2);
        typeText2.setCompoundDrawables(checkedIcon, null, null, null);
        typeText2.setTextColor(getResources().getColor(R.color.text_color_black));
        descriptionText.setText(getContext().getText(R.string.type2_ori2_install_desp));
        // The code is stored in the field before it is passed on, so onClick's later checks skip
        // re-selecting the same option.
        selectedType = 2;
        setInstallType(selectedType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frl_type_1: {

                // Taps on the option already chosen are ignored.
                if (selectedType != 1) {
                    selectType1();
                }
                break;
            }
            case R.id.frl_type_2: {

                if (selectedType != 2) {
                    selectType2();
                }
                break;
            }
            case R.id.previous_btn: {
                // Navigation does nothing when the base class has no selection object.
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
        // Child views are looked up once here; the select methods assume they are present.
        installTypeImage = (ImageView) findViewById(R.id.install_type_imv);
        typeText1 = (TextView) findViewById(R.id.type_text1);
        typeText2 = (TextView) findViewById(R.id.type_text2);
        descriptionText = (TextView) findViewById(R.id.text_description);

        View previousBtn = findViewById(R.id.previous_btn);
        View nextBtn = findViewById(R.id.next_btn);
        previousBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        View frlType1 = findViewById(R.id.frl_type_1);
        View frlType2 = findViewById(R.id.frl_type_2);
        frlType1.setOnClickListener(this);
        frlType2.setOnClickListener(this);
    }
}
