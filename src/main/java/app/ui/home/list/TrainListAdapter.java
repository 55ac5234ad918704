/*
 * Lists workout videos in a RecyclerView and drives each row's status, thumbnail and completion
 * card. A row's state comes from IsAchieved and IsWatching, with achieved taking precedence. The
 * resulting three states choose the status text, color, icon and thumbnail overlay. When a video
 * is achieved but its key not yet gained, a done card expands after 500 ms. Tapping that card asks
 * MainActivity to record the mission for today, then refreshes content on success or shows a
 * message dialog on failure. Tapping the thumbnail plays the stream in HomeTrainViewActivity.
 */
package app.ui.home.list;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import app.dialog.DialogUtils;
import app.util.AndroidUtils;
import app.ui.binding.ItemMainHomeTrainVideoBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.DetailResponse.VideoItem;
import com.bumptech.glide.Glide;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.HomeTrainViewActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.TrainViewHolder> {

    public Context context;
    public List<VideoItem> items = new ArrayList<>();

    public TrainListAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrainViewHolder trainViewHolder, int i) {
        trainViewHolder.bind(items.get(i));
    }

    @NonNull
    @Override
    public TrainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemMainHomeTrainVideoBinding binding = ItemMainHomeTrainVideoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TrainViewHolder(binding);
    }

    public void updateList(List<VideoItem> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public class TrainViewHolder extends RecyclerView.ViewHolder {
        public final ItemMainHomeTrainVideoBinding binding;

        /**
         * Holds the video last bound. The delayed done card compares against it to tell whether
         * the row was rebound, and onVideoClick reads its id.
         */
        public VideoItem item;

        public TrainViewHolder(ItemMainHomeTrainVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(VideoItem videoItem) {
            item = videoItem;

            final boolean isCompleted = videoItem.IsAchieved;
            final boolean isStop = !isCompleted && videoItem.IsWatching;
            // 0 means not started, 1 means watching but not achieved, and 2 means achieved. For
            // example, IsAchieved false with IsWatching true gives 1.
            final int status = isCompleted ? 2 : isStop ? 1 : 0;

            HeapInternal.suppress_android_widget_TextView_setText(binding.tvStatus, status == 0 ? "" : status == 1 ? "끝까지 다 보셔야 해요." : "운동완료");
            binding.tvStatus.setTextColor(context.getColor(status == 0 ? R.color.transparent_color : status == 1 ? R.color.white : R.color.algae_green));
            binding.imgStatus.setImageResource(status == 0 ? 0 : status == 1 ? R.drawable.icon_p_notice : R.drawable.icon_p_ok);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvVideoTitle, videoItem.Title);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvPlayTime, videoItem.PlayingTime);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvKeyAndCalorie, String.format("%dKEY", videoItem.GainKey));

            Glide.with(context).load(videoItem.Thumbnail).centerCrop().into(binding.imgThumb);
            binding.imgThumb.setForeground(context.getDrawable(status == 0 ? R.drawable.shape_home_train_pic_no_play_gradient : status == 1 ? R.drawable.shape_home_train_pic_pause_gradient : R.color.black_60));

            // Only non-null, empty preparation text hides the equipment label; null keeps it
            // visible.
            if(videoItem.Preparation != null && videoItem.Preparation.isEmpty()) {
                binding.tvInstruments.setVisibility(View.INVISIBLE);
            } else
                binding.tvInstruments.setVisibility(View.VISIBLE);

            HeapInternal.suppress_android_widget_TextView_setText(binding.tvInstrumentList, videoItem.Preparation);
            // The divider is hidden only on the last row, for example position 4 in a list of 5.
            binding.divider.setVisibility(getAdapterPosition() == items.size() - 1 ? View.GONE : View.VISIBLE);
            binding.imgThumb.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    openVideoActivity(videoItem, view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });

            // Achieved without the key gained expands the card after a delay. Every other case
            // calls showDoneCard(false) at once, which resets a recycled row to the collapsed
            // card.
            showDoneCardDelayed(videoItem.IsAchieved && !videoItem.IsGainKey);
        }

        private void openVideoActivity(VideoItem videoItem, View view) {
            context.startActivity(HomeTrainViewActivity.getIntent(context, videoItem.StreamingURL, videoItem.VideoID));
        }

        private void onVideoClick(View v) {
            requestComplete(DetailResponse.MissionKind.VIDEO_M, item.VideoID);
        }

        public final void requestComplete(DetailResponse.MissionKind mission, String videoId) {
            // Today's date in the device's default time zone, written as year-month-day.
            final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            getMainActivity().requestActivityComplete(date, mission, videoId, rspn -> {
                // On failure, the response's message string id is shown in a dialog and content is
                // not refreshed.
                if (!rspn.mIsSuccess) {
                    DialogUtils.show(context, rspn.mMsgCode.mMsgStrId);
                    return;
                }
                getMainActivity().updateContent();
            });
        }

        /**
         * The cast requires the adapter to be built with a MainActivity context; any other context
         * throws ClassCastException here.
         */
        public final MainActivity getMainActivity() {
            return (MainActivity) context;
        }

        public final void showDoneCard(boolean isSlowly) {
            binding.clDone.getRoot().setBackgroundColor(context.getColor(R.color.lightish_green));
            binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_green);
            HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneTitleCount, "운동영상");
            HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneTitleRest, "을 끝까지 보셨나요?");

            HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneDesc1, "카드를 눌러");
            HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneDesc2, "를 받으세요!");
            HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneKeyPoint,  String.format("%dKEY", item.GainKey));

            Transition transition = new androidx.transition.AutoTransition();
            transition.setDuration(isSlowly ? 520 : 330);
            // The transition starts before the size and visibility changes so that it animates
            // them on the row root.
            TransitionManager.beginDelayedTransition(binding.getRoot(), transition);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardVideo.getLayoutParams();
            // Width 0 in a ConstraintLayout means match constraints, so the card spans its
            // constraints. The height wraps content when the card expands and is fixed at 150 dp
            // when it is collapsed.
            int width = 0;
            int height = isSlowly ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) AndroidUtils.dpToPx(context, 150);

            params.width = width;
            params.height = height;
            binding.cardVideo.setLayoutParams(params);

            // Only the expanded card is visible and clickable. Collapsing removes the listener, so
            // a rebound row cannot complete the previous video.
            binding.clDone.getRoot().setVisibility(isSlowly ? View.VISIBLE : View.INVISIBLE);
            binding.clDone.getRoot().setOnClickListener(isSlowly ? view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onVideoClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            } : null);
        }

        public final void showDoneCardDelayed(boolean isSlowly) {
            // The 500 ms delay only applies when isSlowly is true. False collapses the card at once.
            if (isSlowly) {
                // Captures the bound item by reference. If the holder is rebound to another video
                // within 500 ms, item no longer matches and the card is not expanded on the wrong
                // row.
                final VideoItem bound = item;
                new Handler().postDelayed(() -> {
                    if (item == bound) showDoneCard(true);
                }, 500);
            } else showDoneCard(false);
        }

    }

}
