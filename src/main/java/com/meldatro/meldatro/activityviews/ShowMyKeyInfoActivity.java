/*
 * Shows the details of a locally stored key in a fragment chosen by the key's type. onCreate loads
 * the MyKey record matching the MAC_KEY_CODE extra. Phone keys and usage keys both get
 * ShowUsageKeyFragment, and all other keys get TimeKeyFragment. The fragment is placed into
 * fragment_container, and onAttachFragment hands it the loaded key when it attaches.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.IdRes;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;

import app.device.ui.BaseActivity;
import app.ui.binding2.AbstractFrameBinding;
import app.devicesettings.KeyFragment;
import app.devicesettings.ShowUsageKeyFragment;
import app.devicesettings.TimeKeyFragment;
import app.util.ByteUtils;

public class ShowMyKeyInfoActivity extends BaseActivity {

    public String macKey;
    public MyKey myKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_show_new_key);

        macKey = getIntent().getStringExtra("MAC_KEY_CODE");
        boolean isNewKey = "NEW_KEY".equals(getIntent().getStringExtra("KEY_STATUS_CODE"));

        // Looks up the MyKey record whose mac column equals the MAC_KEY_CODE extra.
        myKey = ByteUtils.findFirst(MyKey.class, "mac", macKey);
        KeyFragment fragment;
        if (myKey.isPhoneKey()) {
            fragment = new ShowUsageKeyFragment();
        } else if (myKey.isUsageKey()) {
            fragment = new ShowUsageKeyFragment();
        } else {
            fragment = new TimeKeyFragment();
        }

        showFragment(R.id.fragment_container, fragment);
    }

    public void showFragment(@IdRes int fragmentId, KeyFragment fragment) {
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of the transaction possibly being lost on restore.
        getFragmentManager().beginTransaction().replace(fragmentId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Runs when the fragment attaches, which follows the commit in onCreate, so myKey is
        // already loaded by then.
        if (fragment instanceof KeyFragment) {
            KeyFragment keyFragment = (KeyFragment) fragment;
            keyFragment.key = myKey;
        }
    }
}
