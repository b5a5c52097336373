package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro.module.bean.ShareItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps a key picture can be shared to (icon above the app's label); a click reports the position.
 */
public class ShareItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<ShareItemInfo> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public ShareItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShareItemInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public ShareItemInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ShareItemInfo item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getLabel());
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
