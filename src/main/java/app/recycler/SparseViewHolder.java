/*
 * Wraps a row's root view and remembers each findViewById result by id, so binding code that asks
 * for the same child again skips the tree search. The text, background and footer helpers all work
 * on that root.
 */
package app.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ViewHolder rootView为布局根视图，findView会从rootView里取
 */
public class SparseViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SparseArray<View> views;

    public SparseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray<>();
    }

    public static SparseViewHolder create(Context context, int layout, ViewGroup parent) {
        return new SparseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    // Second child of the root, present only when the root holds exactly two children
    public View getFooterView() {
        // The root must be a ViewGroup, or this cast throws.
        ViewGroup root = (ViewGroup) this.rootView;
        if (root.getChildCount() == 2) {
            return root.getChildAt(1);
        } else return null;
    }

    /**
     * Hits are served from views. A null result is stored too, but it reads back as null, so a
     * missing id is searched again on each call. The cast to T is unchecked, so a wrong type fails
     * where the caller uses the result.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setBackground(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
    }

    public void setText2(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }
}
