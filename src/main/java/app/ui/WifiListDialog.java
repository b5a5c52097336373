/*
 * Dialog that lists Wi-Fi scan results in a vertical RecyclerView backed by one
 * WifiScanListAdapter created with the dialog. Tapping the outer dialog_view dismisses it.
 * content_view consumes its own touches, so taps inside the panel do not reach the dismissing
 * view.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meldatro.net.R;

import app.adapter.WifiScanListAdapter;
import dialog.BaseDialog;

public class WifiListDialog extends BaseDialog {
    public RecyclerView wifiList;


    public WifiScanListAdapter adapter = new WifiScanListAdapter();

    public WifiListDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.wifi_list_dialog_layout);
        super.onCreate(savedInstanceState);
        wifiList = (RecyclerView)findViewById(R.id.wifi_list);
        wifiList.addItemDecoration(new BottomSpaceDecoration());
        wifiList.setLayoutManager(new LinearLayoutManager(getContext()));

        findViewById(R.id.dialog_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.content_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        refreshAdapter();
    }

    public final void refreshAdapter() {
        // Returns early if called before onCreate has found the list. Afterwards it reattaches the
        // same adapter, which makes the list rebind its items.
        if (wifiList == null) return;
        wifiList.setAdapter(adapter);
    }
}
