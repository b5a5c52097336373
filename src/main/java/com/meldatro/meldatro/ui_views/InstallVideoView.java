/*
 * Picks an installation guide video from the lock type, install type and orientation choices held
 * by the base view. It loads that video into the embedded player with a device-specific thumbnail
 * and passes previous and next taps to the shared selection. onFinishInflate must run first to
 * bind the player and buttons. Each later onDataChanged call recomputes currentUrl from the
 * current choices, and any tap pauses a playing video.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meldatro.net.R;

import app.ui.BaseInstallView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Locale;

public class InstallVideoView extends BaseInstallView implements View.OnClickListener {
    public CustomVideoView videoView;
    /**
     * Only a starting value: onDataChanged replaces the whole array with a string-array resource
     * before reading any entry.
     */
    public String[] videoUrls = {
            "https://www.vendor.example/video/install/videos/fangdao_heng.mp4",
            "https://www.vendor.example/video/install/videos/fangdao_shu.mp4",
            "https://www.vendor.example/video/install/videos/fangdao_fansuo.mp4",
            "https://www.vendor.example/video/install/videos/fangjian_xuanniu.mp4",
            "https://www.vendor.example/video/install/videos/fangjian_xuanniu_xieshe.mp4",
            "https://www.vendor.example/video/install/videos/fangjian.mp4",
            "https://www.vendor.example/video/install/videos/fangjian_xieshe.mp4",
            "https://www.vendor.example/video/install/videos/dantou.mp4"
    };


    public InstallVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps its value across calls, so a choice that matches no branch leaves the last chosen
     * video loaded; before the first match it is the empty string.
     */
    public String currentUrl="";
    @Override
    public void onDataChanged(){
        // Sl1 devices use the mini list and others use the regular list; the indices below reach 7
        // in the regular list and 6 in the mini list, so the resources need that many entries.
        if(device.isSl1()){
            videoUrls = getResources().getStringArray(R.array.mini_install_guide_new_urls);
        }else{
            videoUrls = getResources().getStringArray(R.array.install_guide_urls);
        }
        if (getSelectedLockType() == 1){
            if (device.isSl1()){
                currentUrl = videoUrls[0];
            }else{
                if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 1) {
                    currentUrl = videoUrls[0];
                } else if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 2) {
                    currentUrl = videoUrls[1];
                } else {
                    currentUrl = videoUrls[2];
                }
            }
        } else if (getSelectedLockType() == 2) {
            // On Sl1 devices lock type 2 depends only on install type: 1 gives index 2, anything
            // else index 3.
            if (device.isSl1()){
                currentUrl = getSelectedInstallType() ==1? videoUrls[2]:videoUrls[3];
            }else{
                // no matching combination keeps the previous url
                if (getSelectedInstallType() == 3 && getSelectedInstallOriType() == 1) {
                    currentUrl = videoUrls[3];
                } else if (getSelectedInstallType() == 3 && getSelectedInstallOriType() == 2) {
                    currentUrl = videoUrls[4];
                } else if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 1) {
                    currentUrl = videoUrls[5];
                } else if (getSelectedInstallType() == 1 && getSelectedInstallOriType() == 2) {
                    currentUrl = videoUrls[6];
                }
            }
        } else if(getSelectedLockType()==4) {
            currentUrl=videoUrls[6];
        }else{
            // Any lock type other than 1, 2 or 4 falls back to index 5 on Sl1 and index 7
            // otherwise, while lock type 4 uses index 6 on both.
            currentUrl= device.isSl1()?videoUrls[5]:videoUrls[7];
        }
        // Stops whatever player is active before the new URL is set, so switching choices does not
        // leave the previous video playing.
        JCVideoPlayer.releaseAllVideos();
        if(videoView!=null){
            videoView.setUp(currentUrl,0,"");
            int resource=device.isSl1()?"zh".equals(Locale.getDefault().getLanguage())?R.drawable.video_main_page_mini:R.drawable.video_main_page_mini_en:R.drawable.video_main_page;
            videoView.thumbImageView.setBackgroundResource(resource);
        }
    }

    /**
     * Pauses by simulating a tap on the player's start button, which toggles playback; the
     * isPlaying check keeps it from starting a stopped video.
     */
    public void pauseVideoIfPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.startButton.performClick();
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
        // Runs after every tap, including taps on ids not in the switch, so leaving this page does
        // not leave the video running.
        pauseVideoIfPlaying();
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
