/*
 * Lists program reward snapshots in a RecyclerView, one row per ProgramSnapshot. The snapshot's
 * rewardUi value styles each row: title format, link text, description, measurement format, colors
 * and background image. The snapshot itself supplies the numbers and names that fill them. Only
 * PHOTO rewards get click handlers on the header and link, plus a link icon, and both handlers
 * open the reward URL in GIGActivity. updateList swaps the whole list and redraws every row.
 */
package app.ui.home.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UnitConverter2;
import app.ui.binding.RewardItemBinding;
import app.bodykey.program.ProgramSnapshot;
import app.bodykey.program.RewardDisplay;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.main_today_tip.GIGActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;
import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {

    public Context context;
    /**
     * The constructor replaces this initial list with the caller's list, which is used directly
     * rather than copied.
     */
    public List<ProgramSnapshot> items = new ArrayList<>();

    public RewardListAdapter(Context context, List<ProgramSnapshot> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder trainViewHolder, int i) {
        trainViewHolder.bind(items.get(i));
    }


    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RewardItemBinding binding = RewardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new RewardViewHolder(binding);
    }

    /**
     * Only the reference is swapped and every row is redrawn, because no per-item change is
     * reported.
     */
    public void updateList(List<ProgramSnapshot> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public final RewardItemBinding binding;

        public RewardViewHolder(RewardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ProgramSnapshot programSnapshot) {
            // Both listeners are set on every bind, and to null for kinds other than PHOTO, so a
            // recycled row that once showed a photo reward does not keep its clicks.
            binding.clHeader.setOnClickListener(programSnapshot.rewardUi == RewardDisplay.PHOTO ? view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onPhotoClick(programSnapshot, view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            } : null);
            binding.tvLink.setOnClickListener(programSnapshot.rewardUi == RewardDisplay.PHOTO ? view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onLinkClick(programSnapshot, view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            } : null);
            binding.tvLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, programSnapshot.rewardUi == RewardDisplay.PHOTO ? R.drawable.btn_my_shop : 0, 0);

            final String rewardTitle;
            // VOUCHER and KEY_POINT titles are format strings filled with the voucher amount as
            // UnitConverter2 formats it. TEAM_REWARD puts the title, then the team reward name on
            // a second line. All other kinds show the title as it is.
            if (programSnapshot.rewardUi == RewardDisplay.VOUCHER || programSnapshot.rewardUi == RewardDisplay.KEY_POINT) {
                rewardTitle = String.format(programSnapshot.rewardUi.title, UnitConverter2.getFormattedNumber(programSnapshot.voucher));
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvRewardHeader, rewardTitle);
            } else if (programSnapshot.rewardUi == RewardDisplay.TEAM_REWARD) {
                rewardTitle = programSnapshot.rewardUi.title + "\n" + programSnapshot.teamSuccessRewardName;
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvRewardHeader, rewardTitle);
            } else {
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvRewardHeader, programSnapshot.rewardUi.title);
            }

            bindText(binding.tvLink, programSnapshot.rewardUi.link);
            // The month is zero-padded, so month 3 appears as 03 after the year and a dot. This
            // date and the program name are shown only when rewardUi has no desc.
            final String dateAndProgName = String.format("%d.%02d", programSnapshot.programStartYear, programSnapshot.programStartMonth);
            bindText(binding.tvDescOrDateAndProgName, programSnapshot.rewardUi.desc == null ? dateAndProgName + " " + programSnapshot.programName : programSnapshot.rewardUi.desc);

            // Only for team rewards does a check year equal to 9999 hide the measurement line;
            // INVISIBLE keeps the space it takes in the layout.
            if (programSnapshot.rewardUi == RewardDisplay.TEAM_REWARD) {
                final int checkYear = programSnapshot.lastInbodyCheckYear;
                if (checkYear == 9999) binding.tvLastMeasurementDay.setVisibility(View.INVISIBLE);
                else {
                    final String measurementTitle = programSnapshot.rewardUi.lastMeasurement;
                    // The format receives year, month and day in that order. With no format the
                    // text is empty and the null key hides the view.
                    final String measurementDay = measurementTitle != null ? String.format(measurementTitle, checkYear, programSnapshot.lastInbodyCheckMonth, programSnapshot.lastInbodyCheckDay) : "";
                    setTextWithVisibility(binding.tvLastMeasurementDay, measurementTitle, measurementDay);
                }
            } else {
                final String measurementTitle = programSnapshot.rewardUi.lastMeasurement;
                final String measurementDay = measurementTitle != null ? String.format(measurementTitle, programSnapshot.lastInbodyCheckYear, programSnapshot.lastInbodyCheckMonth, programSnapshot.lastInbodyCheckDay) : "";
                setTextWithVisibility(binding.tvLastMeasurementDay, measurementTitle, measurementDay);
            }

            bindText(binding.tvExtraDesc, programSnapshot.rewardUi.extraDesc);

            binding.clHeader.setBackgroundColor(context.getColor(programSnapshot.rewardUi.bgColorRes));
            binding.tvDescOrDateAndProgName.setTextColor(context.getColor(programSnapshot.rewardUi.txtColorRes));
            binding.tvLastMeasurementDay.setTextColor(context.getColor(programSnapshot.rewardUi.txtColorRes));
            binding.imgBg.setImageResource(programSnapshot.rewardUi.bgImgRes);
        }

        private void onPhotoClick(ProgramSnapshot snapshot, View v) {
            openGigPage(snapshot.rewardUrl);
        }

        private void onLinkClick(ProgramSnapshot snapshot, View v) {
            openGigPage(snapshot.rewardUrl);
        }

        /**
         * Visibility follows titleKey, not the text. A null key hides the view even when the text
         * is non-empty, and a non-null empty key keeps it visible.
         */
        public final void setTextWithVisibility(TextView view, @Nullable String titleKey, String txtContent) {
            HeapInternal.suppress_android_widget_TextView_setText(view, txtContent);
            view.setVisibility(titleKey == null ? View.GONE : View.VISIBLE);
        }

        public final void openGigPage(String gigUrl) {
            // A null or empty URL does nothing, so a PHOTO reward without a URL is tappable but
            // has no effect.
            if (TextUtils.isEmpty(gigUrl)) return;
            context.startActivity(GIGActivity.getIntent(context, gigUrl));
        }

        /**
         * The text serves as its own key, so null hides the view and any non-null text shows it,
         * even empty text.
         */
        public final void bindText(TextView view, String txtContent) {
            setTextWithVisibility(view, txtContent, txtContent);
        }

    }

}
