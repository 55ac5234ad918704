/*
 * Binds a home card for training videos. It shows the card text and the watched count over the
 * goal, and passes the video list to an inner TrainListAdapter that is created once per holder.
 * When watched equals goal, the counters are swapped for a done image.
 */
package app.ui.home.list;

import android.view.View;

import app.ui.binding.HomeTrainItemBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.main.HomeCardAdapter;

import java.util.ArrayList;

public class VideoCardHolder extends HomeCardAdapter.BaseViewHolder<DetailResponse.VideoDetail> {

    public final HomeTrainItemBinding binding;
    public DetailResponse.VideoDetail data;

    public VideoCardHolder(boolean isMainCard, HomeTrainItemBinding binding) {
        super(binding, isMainCard);
        this.binding = binding;

        // The adapter starts empty and is created once. bind only replaces its contents, and its
        // cast relies on this adapter staying set on the list.
        TrainListAdapter adapter = new TrainListAdapter(context, new ArrayList<>());
        binding.rvVideos.setAdapter(adapter);
    }


    @Override
    public void bind(DetailResponse.VideoDetail data) {
        this.data = data;

        binding.tvTitle.setText(data.TodayVideoText);
        binding.tvCount.setText(String.valueOf(data.WatchCount));
        binding.tvCountTotal.setText("/" + data.GoalCount);
        ((TrainListAdapter) binding.rvVideos.getAdapter()).updateList(this.data.VideoList);
        // Only exact equality counts as done. For example, 5 watched against a goal of 3 still
        // shows the counters.
        updateDoneVisibility(data.WatchCount == data.GoalCount);
    }


    public final void updateDoneVisibility(boolean isDone) {
        // INVISIBLE keeps the counters' space, so swapping them for the done image does not shift
        // the layout.
        final int visibility = isDone ? View.INVISIBLE : View.VISIBLE;
        binding.tvCount.setVisibility(visibility);
        binding.tvCountTotal.setVisibility(visibility);
        binding.imgDone.setVisibility(isDone ? View.VISIBLE : View.INVISIBLE);
    }
}
