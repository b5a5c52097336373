/*
 * RecyclerView holder that caches child view lookups by id, so findViewById normally runs once per
 * id per holder.
 */
package app.core.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public ViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public ViewHolder(ViewGroup inflater, int resId) {
        // Inflates with the parent for layout params but without attaching, as RecyclerView
        // attaches the view itself.
        this(LayoutInflater.from(inflater.getContext()).inflate(resId, inflater, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // get returns null both for unseen ids and for ids cached as null, so a missing view is
        // searched again on every call.
        View item = views.get(id);
        if (item != null) {
            return (T) item;
        }
        item = itemView.findViewById(id);
        views.put(id, item);
        return (T) item;
    }

}
