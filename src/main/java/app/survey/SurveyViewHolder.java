/*
 * Binds a week survey card whose title and description depend on the week. Tapping the title or
 * the link image opens a SurveyDialog for that week; each tap builds and shows a new dialog.
 */
package app.survey;

import android.view.View;

import app.bodykey.main.HomeCardAdapter;
import app.bodykey.program.DetailResponse;
import app.ui.binding.SurveyWeekItemBinding;

import com.bravimex.bodykeykorea.R;

public class SurveyViewHolder extends HomeCardAdapter.BaseViewHolder<DetailResponse.WeekProgram> {

    public final SurveyWeekItemBinding binding;

    public SurveyViewHolder(final HomeCardAdapter adapter, boolean isAchieved,
                            final SurveyWeekItemBinding binding) {
        super(binding, isAchieved);
        this.binding = binding;
    }

    @Override
    public void bind(DetailResponse.WeekProgram normalData) {
        DetailResponse.WeekProgram data = normalData;

        // Week 10 shows its own description plus the second description line, and week 11 hides
        // that line. Other weeks leave whatever texts and visibility the views already had.
        if (data.week == 10) {
            binding.tvTitle.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_4_WEEK));

            binding.tvDesc.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_DESC_01));
            binding.tvDesc02.setVisibility(View.VISIBLE);
        }
        else if(data.week == 11)
        {
            binding.tvTitle.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_8_WEEK));

            binding.tvDesc.setText(context.getText(R.string.MY_ACTIVITY_SURVERY_DESC_03));
            binding.tvDesc02.setVisibility(View.GONE);
        }

        // 리스너 등록
        binding.tvTitle.setOnClickListener(v -> onTitleClick(data, v));
        // Both listeners capture this bind's data, so after a rebind they open the popup for the
        // new week.
        binding.imgLink.setOnClickListener(v -> onLinkClick(data, v));
    }


    // region 유저 액션

    private void onTitleClick(DetailResponse.WeekProgram data, View view) {
        showPopup(data);
    }

    private void onLinkClick(DetailResponse.WeekProgram data, View view) {
        showPopup(data);
    }

    public final void showPopup(DetailResponse.WeekProgram data) {
        SurveyDialog dialog = new SurveyDialog(context, data, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    // endregion

}
