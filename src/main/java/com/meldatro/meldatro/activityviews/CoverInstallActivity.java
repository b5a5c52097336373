/*
 * Plays one installation video chosen by the COVERTYPE intent extra and closes when the next
 * button is tapped. The three URLs come from a string-array resource and replace the field
 * defaults. Back presses go to JCVideoPlayer first, and all players are released when the screen
 * pauses.
 */
package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.CustomVideoView;

import app.device.ui.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class CoverInstallActivity extends BaseActivity implements View.OnClickListener {
    public CustomVideoView videoView;

    public String xuanniuShuUrl = "https://videos.example/video/install/videos/xuanniu_shu.mp4";
    public String yaoshiHengUrl = "https://videos.example/video/install/videos/yaoshi_heng.mp4";
    public String yaoshiShuUrl = "https://videos.example/video/install/videos/yaoshi_shu.mp4";
    public String videoUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_install_video);
        //获取url
        String[] urls=getResources().getStringArray(R.array.cover_install_urls);
        xuanniuShuUrl = urls[0];
        yaoshiHengUrl = urls[1];
        yaoshiShuUrl = urls[2];


        videoView = (CustomVideoView) findViewById(R.id.video_view);
        findViewById(R.id.next_btn).setOnClickListener(this);
        // 3333 picks the first URL and 2222 the second. Any other value picks the third, including
        // a missing extra, which reads as 0.
        int mCoverType = getIntent().getIntExtra("COVERTYPE", 0);
        if (mCoverType == 3333){
            videoUrl = xuanniuShuUrl;
        }else if (mCoverType == 2222){
            videoUrl = yaoshiHengUrl;
        }else {
            videoUrl = yaoshiShuUrl;
        }
        videoView.setUp(videoUrl, 0, "");
        videoView.thumbImageView.setBackgroundResource(R.drawable.video_main_page);
    }

    @Override
    public void onClick(View v) {
        // If this player is the current one, a tap on its start button is simulated before the
        // screen finishes.
        if (videoView.isCurrentJcvd()){
            videoView.startButton.performClick();
        }
        finish();
    }
    
    @Override  
    public void onBackPressed() {  
        // let the video player handle the back press first
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();  
    }  
    @Override  
    public void onPause() {  
        super.onPause(); 
        // releaseAllVideos releases every JCVideoPlayer instance, not just this screen's, each
        // time the activity pauses.
        JCVideoPlayer.releaseAllVideos();
    }  
    
    

}
