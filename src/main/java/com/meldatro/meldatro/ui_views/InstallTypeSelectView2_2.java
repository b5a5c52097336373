/*
 * Runs an install wizard step that shows two picture options whose artwork, caption and
 * descriptions depend on whether getSelectedInstallType is 3. onDataChanged first picks that
 * picture set, then restores the option from getSelectedInstallOriType (1 or 2), or from the
 * view's own choice when that is -1. Each select method fades the other picture, moves a red
 * circle marker to the chosen one, restyles the labels, picks the description through
 * descriptionResId and passes the code to setInstallType. A test link opens a help screen for the
 * device and install type, and previous and next go to the base class's selection object.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.InstallHelpXshActivity;

import app.ui.BaseInstallView;

/**
 * 选择锁安装方式视图
 */

public class InstallTypeSelectView2_2 extends BaseInstallView implements View.OnClickListener {

    public ImageView type1Image, type2Image;
    public TextView type1Text, type2Text;
    /**
     * Markers overlaid on the pictures; exactly one is visible after any select method runs.
     */
    public ImageView redCircle1, redCircle2;
    public TextView descriptionText;
    public TextView testText;
    public TextView canCtrlText;

    /**
     * Codes here are 1 for the first slot and 2 for the second; the first slot is the default.
     */
    public byte selectedType = 1;
    /**
     * The opacity of the picture that is not chosen.
     */
    public float dimAlpha = 0.4f;

    public Drawable normalIcon, checkedIcon;

    public InstallTypeSelectView2_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallTypeSelectView2_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        normalIcon = getResources().getDrawable(R.drawable.type_normal);
        checkedIcon = getResources().getDrawable(R.drawable.type_checked);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
    }

    @Override
    public void onDataChanged() {
        // Any install type other than 3, including -1, uses the second set of pictures and
        // caption.
        boolean isAntiInstall = getSelectedInstallType() == 3;
        if (isAntiInstall) {
            type1Image.setBackgroundResource(R.drawable.type2_lock_anti_not_pic);
            type2Image.setBackgroundResource(R.drawable.type2_lock_anti_can_pic);
            canCtrlText.setText(R.string.anti_can_ctrl);
        } else {
            type1Image.setBackgroundResource(R.drawable.type2_lock_key_not_pic);
            type2Image.setBackgroundResource(R.drawable.type2_lock_key_can_pic);
            canCtrlText.setText(R.string.key_can_ctrl);
        }
        byte installOriType = getSelectedInstallOriType();
        // A stored -1 falls back to the current field. Values other than 1 or 2 leave the
        // selection styling as it was, although the pictures above have already been replaced.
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
     * Hides the other marker and fades the other picture before showing this one, so the two never
     * look chosen at the same time.
     */
    public final void selectType1() {
        redCircle2.setVisibility(View.GONE);
        type2Image.setAlpha(dimAlpha);
        type2Text.setCompoundDrawables(normalIcon, null, null, null);
        type2Text.setTextColor(getResources().getColor(R.color.text_color_second_black));
        type1Image.setAlpha(1f);
        redCircle1.setVisibility(View.VISIBLE);
        type1Text.setCompoundDrawables(checkedIcon, null, null, null);
        type1Text.setTextColor(getResources().getColor(R.color.text_color_black));
        // The first slot passes true, which maps to the description for the option without
        // control.
        descriptionText.setText(descriptionResId(true));
        selectedType = 1;
        setInstallType(selectedType);
    }

    public final void selectType2() {
        redCircle1.setVisibility(View.GONE);
        type1Image.setAlpha(dimAlpha);
        type1Text.setCompoundDrawables(normalIcon, null, null, null);
        type1Text.setTextColor(getResources().getColor(R.color.text_color_second_black));
        type2Image.setAlpha(1f);
        redCircle2.setVisibility(View.VISIBLE);
        type2Text.setCompoundDrawables(checkedIcon, null, null, null);
        type2Text.setTextColor(getResources().getColor(R.color.text_color_black));
        // The second slot passes false, which maps to the description for the option with control.
        descriptionText.setText(descriptionResId(false));
        selectedType = 2;
        setInstallType(selectedType);
    }

    @Override
    public void onClick(View v) {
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
            case R.id.tv_test: {
                // Opens the help screen with this view's device and the install type read at tap
                // time.
                InstallHelpXshActivity.start(getContext(), device, getSelectedInstallType());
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

        redCircle1 = (ImageView) findViewById(R.id.red_circle1);
        redCircle2 = (ImageView) findViewById(R.id.red_circle2);

        // The caption switched by onDataChanged between its two strings.
        canCtrlText = (TextView) findViewById(R.id.can_ctrl_xieshe);
        testText = (TextView) findViewById(R.id.tv_test);
        // The test link shares onClick with the navigation buttons and is told apart by id.
        testText.setOnClickListener(this);

        descriptionText = (TextView) findViewById(R.id.text_description);
        View t1 = findViewById(R.id.type_1);
        View t2 = findViewById(R.id.type_2);
        // The slot listeners skip the work when their option is already chosen.
        t1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType != 1) {
                    selectType1();
                }
            }
        });
        t2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType != 2) {
                    selectType2();
                }
            }
        });

        View previousBtn = findViewById(R.id.previous_btn);
        View nextBtn = findViewById(R.id.next_btn);
        previousBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * Picks one of four strings from two inputs. For example, install type 3 with noControl true
     * gives the first anti string, while install type 1 with noControl false gives the key string
     * for the option with control. Any type other than 3 takes the key branch.
     */
    public final int descriptionResId(boolean noControl) {
        boolean isAntiInstall = getSelectedInstallType() == 3;
        if (isAntiInstall) {
            return noControl ? R.string.type2_lock_anti_install_not_desp : R.string
                    .type2_lock_anti_install_can_desp;
        }
        return noControl ? R.string.type2_lock_key_install_not_desp : R.string
                .type2_lock_key_install_can_desp;
    }
}
