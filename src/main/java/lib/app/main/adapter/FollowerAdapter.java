package lib.app.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;
import com.meldatro.meldatro.module.response.MyFollowerResponse;

import app.adapter.MolockAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who follow (get door-open notices of) a key; a long press removes the follower.
 */
public class FollowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MolockKeyDetailActivity activity;
    public final List<MyFollowerResponse.Follower> items = new ArrayList<>();
    public MolockAdapter.ActionListener listener;

    public FollowerAdapter(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    public void setData(List<MyFollowerResponse.Follower> followers) {
        items.clear();
        items.addAll(followers);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyFollowerResponse.Follower follower = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(follower.getUserName());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                activity.deleteFollower(follower.getUserId());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
