/*
 * Consumer that runs on the country picker once the country codes have loaded. It logs a timestamp
 * and fills the activity's indexed adapter from CountryCodeActivity.getCountryCodes. It then
 * styles the indexed list's overlay with the red colour resource and sets its compare mode.
 */
package app.activity.callbacks;

import app.util.Logger;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

import java.util.List;
import me.yokeyword.indexablerv.IndexableAdapter;
import io.reactivex.functions.Consumer;

public class CountryCodeLoadHandler implements Consumer<List<CountryCodeBean>> {
    public final CountryCodeActivity activity;

    public CountryCodeLoadHandler(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CountryCodeBean> countryCodeBeans) throws Exception {
        Logger.debug("CountryCodeActivity", new StringBuilder("------------").append(System.currentTimeMillis()).toString());

        IndexableAdapter adapter = this.activity.adapter;
        adapter.setDatas(CountryCodeActivity.getCountryCodes(activity));
        this.activity.binding.indexableList.setOverlayStyle_MaterialDesign(this.activity.getResources().getColor(R.color.red));
        activity.binding.indexableList.setCompareMode(0);
    }
}
