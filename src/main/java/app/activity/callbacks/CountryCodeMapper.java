package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeMapper implements h.a.q.d_2<Boolean, List<CountryCodeBean>> {
    public final CountryCodeActivity activity;

    public CountryCodeMapper(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<CountryCodeBean> apply(Boolean o) throws Exception {
        d.t.b.d_2.b("CountryCodeActivity", new StringBuilder("ty-----").append(System.currentTimeMillis()).toString());
        return CountryCodeActivity.getCountryCodes(activity);
    }
}
