/*
 * Item click handler for the country picker: the tapped country's name and code go back to the
 * calling activity as extras, and the picker closes.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.view.View;

import me.yokeyword.indexablerv.IndexableAdapter;

import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

public class CountryPickCallback implements IndexableAdapter.OnItemContentClickListener<CountryCodeBean> {
    public final CountryCodeActivity activity;

    public CountryPickCallback(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int itemType, CountryCodeBean o) {

        CountryCodeBean bean = o;
        Intent intent = new Intent();
        intent.putExtra("Country", bean.getCountry());
        intent.putExtra("CountryCode", bean.getCode());
        // Callers must read the extras under the keys Country and CountryCode and must check for
        // result code 1011.
        activity.setResult(1011, intent);
        activity.finish();
    }
}
