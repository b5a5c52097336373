/*
 * Reports a tap on a focus label to the adapter's listener3, passing the row position and the
 * focus flag the bean held at bind time; changing the flag is left to the receiver.
 */
package app.adapter;

import android.view.View;

import com.meldatro.meldatro.activityviews.FocusKeyListActivity;
import com.meldatro.meldatro.module.bean.FocusKeyBean;

public class FocusKeyClickListener implements View.OnClickListener {

    public final FocusKeyAdapter adapter;
    public final int position;
    public final FocusKeyBean bean;

    public FocusKeyClickListener(FocusKeyAdapter adapter, int position, FocusKeyBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // listener3 must be assigned and must implement FocusKeyListActivity.FocusClickListener
        // before any label is tapped.
        FocusKeyAdapter.FocusKeyListener listener = adapter.listener3;
        ((FocusKeyListActivity.FocusClickListener) listener).onFocusChanged(position, bean.isFocus());
    }
}
