package app.main.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro.module.bean.CountryCodeBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Countries and their calling codes, indexed by first letter.
 */
public class CountryCodeAdapter extends IndexableAdapter<CountryCodeBean> {
    public final LayoutInflater inflater;

    public CountryCodeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryCodeBean entity) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(entity.getCountry());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(entity.getCode());
    }
}
