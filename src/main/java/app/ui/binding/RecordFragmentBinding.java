/*
 * Abstract binding base for the recording screen. It keeps typed references to the record image,
 * the step image, the view flipper and the tips text, and declares setModel for passing in a
 * SharePanelModel.
 */
package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import app.device.control.SharePanelModel;

public abstract class RecordFragmentBinding extends ViewDataBinding {
  public RecordFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      final Button finishRecord, final ImageView ivRecordImg, final ImageView ivRecordStep,
      final ViewFlipperWithAnimation recordViewFlipper, final TextView tvRecordTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordImage = ivRecordImg;
    this.recordStep = ivRecordStep;
    this.recordViewFlipper = recordViewFlipper;
    this.recordTips = tvRecordTips;
  }
  public final ImageView recordImage;
  public final ImageView recordStep;
  public final ViewFlipperWithAnimation recordViewFlipper;
  public final TextView recordTips;
  public SharePanelModel model;
  /**
   * Implementations store the model and schedule a rebind; RecordFragmentBindingImpl also hands it
   * on to its toolbar header.
   */
  public abstract void setModel(SharePanelModel model);
}
