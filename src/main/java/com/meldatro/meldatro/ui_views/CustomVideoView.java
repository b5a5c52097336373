package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 安装视频播放器
 */
public class CustomVideoView extends JCVideoPlayerStandard {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }
}
