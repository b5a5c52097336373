/*
 * Renders a day-grouped history of shared-key events. convert compares each entry with its
 * neighbours through isSameDay. It shows a date header on the first entry of a day and a bottom
 * connector on every entry that is not the last of its day. It then sets the time text and picks
 * an icon and label from the event code.
 */
package app.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.ShareKeyHistoryResponse;

import app.autoopen.AutoOpenManager;
import app.recycler.SparseViewHolder;
import app.recycler.adapter.BaseMultiTypeAdapter;

public class ShareKeyHistoryAdapter extends BaseMultiTypeAdapter {

    public ShareKeyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_history;
    }

    @Override
    public void convert(SparseViewHolder holder, Object data, int position) {
        ShareKeyHistoryResponse.ShareKeyHistoryBean bean = (ShareKeyHistoryResponse.ShareKeyHistoryBean) data;
        // The date header is shown only on the first entry of a day
        if (position > 0 ? !((ShareKeyHistoryResponse.ShareKeyHistoryBean) items.get(position - 1)).isSameDay(bean) : true) {
            // Today's entries show the today string in place of a date, and other days use the
            // bean's own date string.
            holder.setText2(R.id.tv_date, DateUtils.isToday(bean.getModifyTime()) ? AutoOpenManager.getAppContext().getString(R.string.today) : bean.getDateString());

            holder.findView(R.id.fl_date).setVisibility(View.VISIBLE);
            // view_top is hidden exactly when the date header is shown and visible otherwise, so
            // the two always alternate.
            holder.findView(R.id.view_top).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.fl_date).setVisibility(View.GONE);
            holder.findView(R.id.view_top).setVisibility(View.VISIBLE);
        }

        boolean isLastInDay;
        // A single-row list, or the final data row, always counts as the last entry of its day.
        if (getItemCount() == 1 || position == getDataCount() - 1) {
            isLastInDay = true;
        } else {
            // Otherwise a row is last when the next entry falls on a different day. For example,
            // with entries on Tue, Tue, Wed, position 1 is last in its day and hides view_bottom.
            isLastInDay = position > 0 ? !((ShareKeyHistoryResponse.ShareKeyHistoryBean) items.get(position + 1)).isSameDay(bean) : false;
        }
        View bottomView = holder.findView(R.id.view_bottom);
        if (isLastInDay) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }

        holder.setText2(R.id.tv_time, bean.getTimeString());
        // Event codes are compared as strings, and each listed code maps to its own icon and
        // string resource; any other code falls back to get_key with the acquired label. getEvent
        // must not be null, because equals is called on its result.
        if (bean.getEvent().equals("5")) {
            holder.setBackground(R.id.iv_operate, R.drawable.time_key_unlock);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.user_action1));
        } else if (bean.getEvent().equals("6")) {
            holder.setBackground(R.id.iv_operate, R.drawable.time_key_lock);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.user_action2));
        } else if (bean.getEvent().equals("14")) {
            holder.setBackground(R.id.iv_operate, R.drawable.icon_log_enable_monitor);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.log_enable_monitor));
        } else if (bean.getEvent().equals("12")) {
            holder.setBackground(R.id.iv_operate, R.drawable.icon_log_add_fingerprint);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.log_add_temp_fingerprint));
        } else if (bean.getEvent().equals("17")) {
            holder.setBackground(R.id.iv_operate, R.drawable.icon_fingerprint);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.log_fingerprint_unlock));
        } else {
            holder.setBackground(R.id.iv_operate, R.drawable.get_key);
            holder.setText2(R.id.tv_operate, AutoOpenManager.getAppContext().getResources().getString(R.string.acquired));
        }
    }
}
