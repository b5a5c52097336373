package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeLoadHandler implements h.a.q.c_2<List<CountryCodeBean>> {
    public final CountryCodeActivity activity;

    public CountryCodeLoadHandler(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CountryCodeBean> countryCodeBeans) throws Exception {
        d.t.b.d_2.b("CountryCodeActivity", new StringBuilder("------------").append(System.currentTimeMillis()).toString());

        i.a.b.d_2 adapter = this.activity.adapter;
        adapter.b = CountryCodeActivity.getCountryCodes(activity);
        adapter.a.a();
        this.activity.binding.indexableLayout.setOverlayStyle_MaterialDesign(this.activity.getResources().getColor(R.color.red));
        activity.binding.indexableLayout.setCompareMode(0);
    }
}
