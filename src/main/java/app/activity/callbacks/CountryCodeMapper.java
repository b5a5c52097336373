/*
 * Mapping step that turns a Boolean trigger into the country code list by calling
 * CountryCodeActivity.getCountryCodes after logging a timestamp. The Boolean's value is not read.
 */
package app.activity.callbacks;

import app.util.Logger;
import com.meldatro.meldatro.activityviews.CountryCodeActivity;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

import java.util.List;
import io.reactivex.functions.Function;

public class CountryCodeMapper implements Function<Boolean, List<CountryCodeBean>> {
    public final CountryCodeActivity activity;

    public CountryCodeMapper(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<CountryCodeBean> apply(Boolean o) throws Exception {
        Logger.debug("CountryCodeActivity", new StringBuilder("ty-----").append(System.currentTimeMillis()).toString());
        return CountryCodeActivity.getCountryCodes(activity);
    }
}
