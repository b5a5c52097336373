package com.meldatro.meldatro.activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldatro.meldatro.AppRun;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.net.R;

import app.ui.binding2.InputFormBinding;
import cloud.CloudApiServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Log in with an SMS code, the country code picked in CountryCodeActivity (request 1010). */
@RunWith(RobolectricTestRunner.class)
public class LoginWithCodeTest {

    @BeforeClass
    public static void startStandIns() {
        CloudApiServer.start();
    }

    @Before
    public void reset() {
        CloudApiServer.reset();
        UserInfoTools.sUserInfoBean = null;
        CloudApiServer.createUser("15100000003", "x", "Carol");
    }

    @Test
    public void logInWithCodeAndPickedCountry() {
        SlcMainActivity home = AppRun.startHome();
        LoginActivity login = LoginTest.loginScreen(home);
        AppRun.tap(login, R.id.tv_code_login);
        LoginWithCodeActivity codeLogin = LoginTest.next(login, LoginWithCodeActivity.class);
        InputFormBinding form = codeLogin.presenter.binding;

        AppRun.tap(form.labelText); // the country code
        ShadowActivity.IntentForResult pick = shadowOf(codeLogin).getNextStartedActivityForResult();
        assertEquals(1010, pick.requestCode);
        CountryCodeActivity countries = Robolectric.buildActivity(CountryCodeActivity.class, pick.intent).setup().get();
        AppRun.waitFor(() -> countries.adapter.getItems() != null);
        ArrayList<View> found = new ArrayList<>();
        countries.getWindow().getDecorView().findViewsWithText(found, "Germany", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRun.tap(row);
        assertTrue(countries.isFinishing());
        shadowOf(codeLogin).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("49", codeLogin.presenter.countryCode);

        RegisterTest.type(codeLogin, R.id.et_phone, "15100000003");
        AppRun.tap(form.hintText); // get the code
        AppRun.waitFor(() -> CloudApiServer.lastCode("15100000003") != null);
        RegisterTest.type(codeLogin, R.id.et_code, CloudApiServer.lastCode("15100000003"));
        AppRun.tap(form.submitButton);
        AppRun.waitFor(codeLogin::isFinishing);

        assertTrue(UserInfoTools.isLogin(home));
        assertEquals("Carol", home.presenter.username.get());
    }
}
