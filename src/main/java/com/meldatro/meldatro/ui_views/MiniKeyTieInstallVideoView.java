/*
 * Loads one of two videos from the mini guide URL list into the embedded player according to the
 * selected lock type, with a thumbnail chosen by locale. Previous and next taps are passed to the
 * shared selection. onFinishInflate binds the player and buttons, and each onDataChanged replaces
 * the URL and reloads the player.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Locale;

public class MiniKeyTieInstallVideoView extends BaseInstallView implements View.OnClickListener {
    public CustomVideoView videoView;
    /**
     * Only a starting value; onDataChanged overwrites it from the resource list before the player
     * is set up.
     */
    public String videoUrl = "https://www.vendor.example/video/install/videos/mini2/security_video_screw_new.mp4";

    public MiniKeyTieInstallVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniKeyTieInstallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDataChanged() {
        String[] videoUrls  = getResources().getStringArray(R.array.mini_install_guide_new_urls);
        // Lock type 1 selects index 1 and every other type selects index 4, so the resource array
        // needs at least five entries.
        videoUrl = getSelectedLockType()==1 ? videoUrls[1] : videoUrls[4];
        // Releases every active player first so a previously loaded video does not keep playing.
        JCVideoPlayer.releaseAllVideos();
        if(videoView!=null){
            videoView.setUp(videoUrl,0,"");
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                videoView.thumbImageView.setBackgroundResource(R.drawable.video_main_page_mini);
            }else{
                videoView.thumbImageView.setBackgroundResource(R.drawable.video_main_page_mini_en);
            }
        }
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
        }
        // Runs after every tap: a tap on the start button toggles a playing video off, and the
        // isPlaying check keeps a stopped video from starting.
        if(videoView!=null){
            if(videoView.isPlaying()){
                videoView.startButton.performClick();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        videoView = findViewById(R.id.video_view);
        View previousButton = findViewById(R.id.previous_btn);
        View nextButton = findViewById(R.id.next_btn);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
