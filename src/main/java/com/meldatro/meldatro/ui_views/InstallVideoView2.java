/*
 * Extends the install video page with a third button that calls close on the shared selection,
 * while keeping the parent's previous and next handling and the pause after every tap.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

public class InstallVideoView2 extends InstallVideoView {

    public InstallVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstallVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Replaces the parent's onClick entirely, which is why the previous and next cases are
        // repeated here.
        switch (v.getId()) {
            case R.id.previous_btn:
                if (selection != null) {
                    selection.refresh();
                }
                break;
            case R.id.next_activity:
                if (selection != null) {
                    selection.close();
                }
                break;
            case R.id.next_btn:
                if (selection != null) {
                    selection.open();
                }
                break;
        }
        pauseVideoIfPlaying();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The parent's onFinishInflate has already bound the player and the other two buttons; the
        // layout must also contain this third button.
        findViewById(R.id.next_activity).setOnClickListener(this);
    }
}
