package app.device.control;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.view.View;

/**
 * 列表页的标题栏和空列表提示
 */
public class VisibilityView extends BaseObservable {
    public Activity activity;
    public SharePanelModel panelModel;
    public PinInputState view;

    public VisibilityView(Activity activity, SharePanelModel panelModel, PinInputState view) {
        this.activity = activity;
        this.panelModel = panelModel;
        this.view = view;
    }

    /** Shows or hides the empty-list view. */
    public void setVisible(boolean visible) {
        view.lengthFilter.set(visible ? View.VISIBLE : View.GONE);
    }

    /** Same as {@link #setVisible(boolean)}: the list is empty. */
    public void setEmpty(boolean empty) {
        setVisible(empty);
    }
}
