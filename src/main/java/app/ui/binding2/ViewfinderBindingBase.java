/*
 * Abstract binding base for a screen with a SurfaceView and a ViewfinderView. Its only state is a
 * SharePanelModel, which subclasses assign through setModel; the constructor forwards its first
 * three arguments to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;

import com.meldatro.meldatro.qrcode.qrscan.ViewfinderView;

import app.device.control.SharePanelModel;

public abstract class ViewfinderBindingBase extends ViewDataBinding {
    public SharePanelModel model;


    public ViewfinderBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        super(dataBinding, view, bindingId);
    }

    public abstract void setModel(SharePanelModel sharePanelModel);
}
