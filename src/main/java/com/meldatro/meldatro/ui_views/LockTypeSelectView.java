/*
 * Shows up to four lock type tiles and a back button. Each tile tap passes its type, 1 to 4, to
 * the shared selection, and the back button calls its refresh. Nothing is stored locally when a
 * tile is tapped, so the choice lives only in the selection object.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

public class LockTypeSelectView extends BaseInstallView implements View.OnClickListener {

    /**
     * Nothing in this class assigns this field, so isSelected reports false unless another class
     * sets it.
     */
    public byte selectedType = -1;

    public View lockTypeOneView;
    public View lockTypeTwoView;
    public View lockTypeThreeView;
    public View lockTypeFourView;

    public LockTypeSelectView(final Context context) {
        this(context, null);
    }

    public LockTypeSelectView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockTypeSelectView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSelected() {
        // Overrides the framework selected state with this page's own rule: any value other than
        // -1 counts as selected.
        return selectedType != -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frl_lock_type_one:
                // Every branch checks for a missing selection, so taps before one is attached do
                // nothing.
                if (selection != null) {
                    selection.setLockType((byte) 1);
                }
                break;
            case R.id.frl_lock_type_two:
                if (selection != null) {
                    selection.setLockType((byte) 2);
                }
                break;
            case R.id.frl_lock_type_three:
                if (selection != null) {
                    selection.setLockType((byte) 3);
                }
                break;
            case R.id.frl_lock_type_four:
                if (selection != null) {
                    selection.setLockType((byte) 4);
                }
                break;
            case R.id.img_back_btn:
                if (selection != null) {
                    selection.refresh();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The back button and the first three tiles must exist in the layout, or
        // setOnClickListener throws; only the fourth tile is optional.
        View backBtn = findViewById(R.id.img_back_btn);

        lockTypeOneView = findViewById(R.id.frl_lock_type_one);
        lockTypeTwoView = findViewById(R.id.frl_lock_type_two);
        lockTypeThreeView = findViewById(R.id.frl_lock_type_three);
        lockTypeFourView = findViewById(R.id.frl_lock_type_four);

        backBtn.setOnClickListener(this);
        lockTypeOneView.setOnClickListener(this);
        lockTypeTwoView.setOnClickListener(this);
        lockTypeThreeView.setOnClickListener(this);
        // the fourth lock type is not present in every layout
        if(lockTypeFourView!=null){
            lockTypeFourView.setOnClickListener(this);
        }
    }

}
