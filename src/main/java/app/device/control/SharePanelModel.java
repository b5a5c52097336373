package app.device.control;

import android.graphics.Color;
import android.view.View;

import app.device.res.ColorIds;
import app.res.strings.DrawableIds;

public class SharePanelModel {
    public CloseListener closeListener;
    public HideListener panelListener;

    public ConfirmListener confirmListener;

    public a.b.j_2 iconDrawable = new a.b.j_2(DrawableIds.back_pressed_drawable);

    public a.b.j_2 cancelIcon = new a.b.j_2(DrawableIds.cancel);

    public a.b.j_2 dividerVisibility = new a.b.j_2(View.GONE);

    public a.b.j_2 panelVisibility = new a.b.j_2(View.GONE);

    public a.b.j_2 labelVisibility = new a.b.j_2(View.GONE);

    public a.b.i_2<String> title = new a.b.i_2<>();

    public a.b.j_2 textColor = new a.b.j_2(ColorIds.black);

    public a.b.i_2<String> subtitle = new a.b.i_2<>();

    public a.b.j_2 dividerColor = new a.b.j_2(ColorIds.gray_40);

    public a.b.j_2 shadowColor = new a.b.j_2(Color.TRANSPARENT);

    public a.b.j_2 transparentColor = new a.b.j_2(Color.parseColor("#00000000"));

    public SharePanelModel(String titletext, CloseListener panelLisntener) {
        this.closeListener = panelLisntener;
        title.a(titletext);
        dividerVisibility.b(closeListener == null? View.GONE: View.VISIBLE);
    }

    public SharePanelModel(String titletext, CloseListener panelLisntener, int resId) {
        this.closeListener = panelLisntener;
        iconDrawable.b(resId);
        title.a(titletext);
        dividerVisibility.b(closeListener == null? View.GONE: View.VISIBLE);
    }

    public void setSubtitle(String sub) {
        subtitle.a(sub);
        labelVisibility.b(View.VISIBLE);
    }

    public void setSubtitleWithListener(String sub, ConfirmListener listener) {
        this.confirmListener = listener;
        subtitle.a(sub);
        labelVisibility.b(View.VISIBLE);
    }

    public void setPanelListener(HideListener panelLisntener, int cancel) {
        this.panelListener = panelLisntener;
        cancelIcon.b(cancel);
        panelVisibility.b(panelListener == null? View.GONE: View.VISIBLE);
    }

    public void setIconColor(int color) { iconDrawable.b(color); }

    public void setDividerColor(int color) {
        dividerColor.b(color);
    }

    public void setLabelVisible(boolean dm) {
        labelVisibility.b(dm? View.VISIBLE: View.GONE);
    }

    public SharePanelModel setTextColor(int color) {
        textColor.b(color);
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
