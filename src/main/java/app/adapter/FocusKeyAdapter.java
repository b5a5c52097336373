/*
 * Lists keys, each with a focus label. bindView names each row from a FocusKeyBean and styles the
 * label by its focus flag. It then wires a FocusKeyClickListener that passes the position and
 * current flag to listener3. The Context is kept to resolve strings, colors and drawables.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.FocusKeyBean;

import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;

public class FocusKeyAdapter extends SimpleListAdapter {
    /**
     * Must be set by the owner; FocusKeyClickListener casts it to
     * FocusKeyListActivity.FocusClickListener, so the object must implement that type as well.
     */
    public FocusKeyListener listener3;
    public Context context;

    /**
     * Declares no methods; the click path reaches the callback only through the cast in
     * FocusKeyClickListener.
     */
    public interface FocusKeyListener {
    }

    public static class FocusKeyViewHolder extends ViewHolder {
        public TextView nameView;
        public TextView focusView;

        public FocusKeyViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            this.nameView = (TextView) getView(R.id.tv_name);
            this.focusView = (TextView) getView(R.id.tv_focus);
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        FocusKeyViewHolder viewHolder = (FocusKeyViewHolder) holder;
        FocusKeyBean bean = (FocusKeyBean) getItem(position);
        viewHolder.nameView.setText(bean.getKeyName());
        // Focused rows show have_focused on bg_focused, and the others show add_focus in red on
        // bg_focus. Both branches set text, color and background, so a recycled row never keeps
        // styling from a different row.
        if (bean.isFocus()) {
            viewHolder.focusView.setText(this.context.getText(R.string.have_focused));
            viewHolder.focusView.setTextColor(this.context.getResources().getColor(R.color.common_b9));
            viewHolder.focusView.setBackgroundResource(R.drawable.bg_focused);
        } else {
            viewHolder.focusView.setText(this.context.getText(R.string.add_focus));
            viewHolder.focusView.setTextColor(this.context.getResources().getColor(R.color.red));
            viewHolder.focusView.setBackgroundResource(R.drawable.bg_focus);
        }
        viewHolder.focusView.setOnClickListener(new FocusKeyClickListener(this, position, bean));
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new FocusKeyViewHolder(parent, R.layout.item_focus_key);
    }

    public FocusKeyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
