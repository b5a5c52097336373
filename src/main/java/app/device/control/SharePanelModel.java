/*
 * Observable state for a share panel header that the layout binds to. It holds a title, an
 * optional subtitle, a leading icon, a cancel icon and three listener slots. The constructors and
 * setPanelListener also switch their part of the view on or off, so without a close listener the
 * divider stays hidden, and without a hide listener the panel part stays hidden.
 */
package app.device.control;

import android.graphics.Color;
import android.view.View;

import com.meldatro.net.R;
import app.res.strings.DrawableIds;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class SharePanelModel {
    public CloseListener closeListener;
    public HideListener panelListener;

    public ConfirmListener confirmListener;

    public ObservableInt iconDrawable = new ObservableInt(DrawableIds.back_pressed_drawable);

    public ObservableInt cancelIcon = new ObservableInt(DrawableIds.cancel);

    public ObservableInt dividerVisibility = new ObservableInt(View.GONE);

    public ObservableInt panelVisibility = new ObservableInt(View.GONE);

    public ObservableInt labelVisibility = new ObservableInt(View.GONE);

    public ObservableField<String> title = new ObservableField<>();

    public ObservableInt textColor = new ObservableInt(R.color.black);

    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableInt dividerColor = new ObservableInt(R.color.gray_40);

    public ObservableInt shadowColor = new ObservableInt(Color.TRANSPARENT);

    public ObservableInt transparentColor = new ObservableInt(Color.parseColor("#00000000"));

    public SharePanelModel(String titletext, CloseListener panelLisntener) {
        this.closeListener = panelLisntener;
        title.set(titletext);
        // The divider is shown only when a close listener is given; with null it stays GONE.
        dividerVisibility.set(closeListener == null? View.GONE: View.VISIBLE);
    }

    public SharePanelModel(String titletext, CloseListener panelLisntener, int resId) {
        this.closeListener = panelLisntener;
        // resId replaces the default leading icon drawable.
        iconDrawable.set(resId);
        title.set(titletext);
        dividerVisibility.set(closeListener == null? View.GONE: View.VISIBLE);
    }

    public void setSubtitle(String sub) {
        subtitle.set(sub);
        // Setting a subtitle always makes the label visible, even for null or empty text;
        // setLabelVisible can hide it again.
        labelVisibility.set(View.VISIBLE);
    }

    public void setSubtitleWithListener(String sub, ConfirmListener listener) {
        this.confirmListener = listener;
        subtitle.set(sub);
        labelVisibility.set(View.VISIBLE);
    }

    public void setPanelListener(HideListener panelLisntener, int cancel) {
        this.panelListener = panelLisntener;
        cancelIcon.set(cancel);
        // The cancel icon is stored even when the listener is null, but that part then stays GONE.
        panelVisibility.set(panelListener == null? View.GONE: View.VISIBLE);
    }

    /**
     * Writes into iconDrawable, the same field that the three-argument constructor sets.
     */
    public void setIconColor(int color) { iconDrawable.set(color); }

    public void setDividerColor(int color) {
        dividerColor.set(color);
    }

    public void setLabelVisible(boolean dm) {
        labelVisibility.set(dm? View.VISIBLE: View.GONE);
    }

    /**
     * Returns this so the call can be chained onto a newly built model.
     */
    public SharePanelModel setTextColor(int color) {
        textColor.set(color);
        return this;
    }

    public interface CloseListener {
        void onClosed();
    }

    public interface HideListener {
        void onHidden();
    }

    public interface ConfirmListener {
        void onSelected();
    }
}
