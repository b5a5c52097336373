package dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds (and caches) the views of a bottom dialog's layout.
 */
public class DialogViewHolder {
    public final View rootView;
    public final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
