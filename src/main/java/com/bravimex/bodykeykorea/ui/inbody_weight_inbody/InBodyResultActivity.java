/*
 * Shows one InBody result screen. onCreate inflates the view binding, makes the header close the
 * activity, then reads the date-time extra. When that extra is present, it is formatted into the
 * header title. A result fragment for the same date-time is then placed in the fragment container.
 * setupHeader and setupContent both use binding, so they must run after it is inflated.
 */
package com.bravimex.bodykeykorea.ui.inbody_weight_inbody;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.activity.BaseActivity;
import app.bodykey.main.DateUtils;
import app.ui.binding.ActivityInbodyResultBinding;
import app.inbody.graph.InBodyResultFragment;

import com.bravimex.bodykeykorea.R;

public class InBodyResultActivity extends BaseActivity {

    /**
     * Intent extra key whose value is parsed with the pattern yyyyMMddHHmmss at the title step
     * below.
     */
    public static final String DATETIMES = "DATETIMES";
    public ActivityInbodyResultBinding binding;
    public String dateTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInbodyResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeader();
        setupContent();
    }

    public void setupHeader() {
        binding.header.setOnClickListener(this::close);
    }

    private void close(View view) {
        finish();
    }

    public void setupContent() {
        dateTime = getIntent().getStringExtra(DATETIMES);
        // When the extra is missing or empty, the title keeps its layout text, but the fragment
        // below is still created with that null or empty value.
        if (!TextUtils.isEmpty(dateTime)) {
            // Parses with yyyyMMddHHmmss and rewrites the value using the localized datetime_1
            // pattern and the locale held in preferences.
            binding.header.tvTitle.setText(DateUtils.ConvertDateToFormat(dateTime,"yyyyMMddHHmmss",context.getString(R.string.datetime_1), preferences.LanguageLocale));
        }
        InBodyResultFragment resultFragment = InBodyResultFragment.newInstance(dateTime);
        // replace, rather than add, leaves at most one fragment from this call in layoutFragment,
        // dropping whatever was there before.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutFragment, resultFragment)
                .commit();
    }

}
