/*
 * Abstract binding base for a video screen. It keeps the video FrameLayout, the CustomVideoView
 * and a SharePanelModel. VideoBinding supplies the views from its bindings array and implements
 * setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meldatro.meldatro.ui_views.CustomVideoView;

import app.device.control.SharePanelModel;

public abstract class VideoBindingBase extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final CustomVideoView videoView;

    public SharePanelModel model;

    public VideoBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, FrameLayout flVideo, Button nextBtn, CustomVideoView videoView) {
        super(dataBinding, view, bindingId);
        this.frameLayout = flVideo;
        this.videoView = videoView;
    }

    public abstract void setModel(SharePanelModel sharePanelModel);
}
