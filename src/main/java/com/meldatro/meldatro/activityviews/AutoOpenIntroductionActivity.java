/*
 * Shows an introduction to the auto-open feature with a demo video player, and the Use Now button
 * simply closes the screen. Playback is released whenever the screen pauses, and the player gets
 * the first chance to handle back presses. Auto-connect and the idle timeout of the base activity
 * are turned off here.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.CustomVideoView;

import app.ui.binding2.VideoBindingBase;
import app.device.ui.BleDeviceActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class AutoOpenIntroductionActivity extends BleDeviceActivity {
  public VideoBindingBase binding;
  public CustomVideoView videoView;
  public String videoUrl = "https://www.vendor.example/video/auto_open_demo.mp4";

  public void onUseNowClick(View view) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableIdleTimeout = true;
    binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_open_introduction);
    binding.setModel(createConfirmDialog(getString(R.string.wifi_introduce)));

    videoView = binding.videoView;
    // For device types 0 and 3 the frame layout is hidden.
    if (deviceInfo.getDeviceType() == 0 || deviceInfo.getDeviceType() == 3) {
      binding.frameLayout.setVisibility(View.GONE);
    }
    // Releases any video still held by another player before this one is set up.
    JCVideoPlayer.releaseAllVideos();

    JCVideoPlayerStandard player = videoView;
    if (player != null) {
      player.setUp(videoUrl, 0, "");
    }
  }

  @Override
  public boolean isAutoConnectEnabled() {
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    JCVideoPlayer.releaseAllVideos();
  }

  @Override
  public void onBackPressed() {
    // backPress returns true when the player has used the press itself, so the activity stays
    // open.
    if (JCVideoPlayer.backPress()) {
      return;
    }

    super.onBackPressed();
  }

  @Override
  public void onConnected() {
    super.onConnected();
  }
}
