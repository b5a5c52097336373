/*
 * Shows a list of regions, each paired with an entry from a second string array. onCreate sets up
 * the RecyclerView and adapter, then loads the entries off the main thread. A single true value is
 * mapped by CountryCodeMapper on the io scheduler, and CountryCodeLoadHandler receives the result
 * on the main thread. Taps on items go to CountryPickCallback. The static getCountryCodes gives
 * helper classes access to loadCountryCodes.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.CountryCodeBean;

import app.main.client.adapter.CountryCodeAdapter;
import app.device.ui.BaseActivity;
import app.activity.callbacks.CountryCodeLoadHandler;
import app.activity.callbacks.CountryCodeMapper;
import app.activity.callbacks.CountryPickCallback;
import app.ui.binding2.IndexableListBinding;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryCodeActivity extends BaseActivity {

    public CountryCodeAdapter adapter;
    public IndexableListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_code);
        binding.setItem(createConfirmDialog(getString(R.string.region)));
        binding.indexableList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryCodeAdapter(this);
        binding.indexableList.setAdapter(adapter);

        // The single true value only starts the chain. The subscription is kept through
        // addDisposable and is also bound to the lifecycle.
        addDisposable(Observable.just(true)
                .map(new CountryCodeMapper(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountryCodeLoadHandler(this)));

        adapter.setOnItemContentClickListener(new CountryPickCallback(this));
    }

    public static List getCountryCodes(CountryCodeActivity activity) {
        return activity.loadCountryCodes();
    }

    /**
     * Pairs the two arrays by index, so names[i] goes with details[i]. The loop runs over names,
     * so the code array needs at least that many entries, or get(i) throws
     * IndexOutOfBoundsException; extra codes are ignored. For example, names ["A","B"] with codes
     * ["1","2","3"] gives two beans.
     */
    public final List<CountryCodeBean> loadCountryCodes() {
        List<CountryCodeBean> countryCodeBeanList = new ArrayList<>();
        List<String> names = Arrays.asList(getResources().getStringArray(R.array.country));
        List<String> details = Arrays.asList(getResources().getStringArray(R.array.country_code));
        for (int i = 0; i < names.size(); i++) {
            countryCodeBeanList.add(new CountryCodeBean(names.get(i), details.get(i)));
        }
        return countryCodeBeanList;
    }


}
