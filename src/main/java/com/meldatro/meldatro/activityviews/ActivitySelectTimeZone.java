package com.meldatro.meldatro.activityviews;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.ui.binding2.TimeZoneBinding;
import app.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 选择时区: 返回 SELECTED_TIMEZONE_ID
 */
public class ActivitySelectTimeZone extends BaseActivity {
    public TimeZoneBinding binding;
    public final List<String> allIds = new ArrayList<>();
    public final List<String> shownIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_time_zone);
        binding.setViewModel(createConfirmDialog(getString(R.string.time_zone)));
        for (String id : TimeZone.getAvailableIDs()) {
            if (id.contains("/") && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                allIds.add(id);
            }
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        binding.resultList.setAdapter(adapter);
        binding.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("SELECTED_TIMEZONE_ID", shownIds.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    public final void filter(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        shownIds.clear();
        List<String> labels = new ArrayList<>();
        for (String id : allIds) {
            String label = ByteUtils.timeZoneLabel(this, id);
            if (key.isEmpty() || label.toLowerCase(Locale.ROOT).contains(key)) {
                shownIds.add(id);
                labels.add(label);
            }
        }
        adapter.clear();
        adapter.addAll(labels);
    }
}
