/*
 * Shows program progress cards, each with a title, description, icon and a bar that fills from
 * empty to the card's status over one second. While the bar fills, an in-progress title containing
 * %s is reformatted with the current whole-unit value, so the number counts up with the bar.
 * Completed cards always show titleDone. Every bind restarts the fill from zero.
 */
package app.ui.home.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UnitConverter2;
import app.ui.binding.ItemTodayMeMissionBinding;
import app.bodykey.program.ProgramCard;

import java.util.ArrayList;
import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

    public Context context;

    public List<ProgramCard> items = new ArrayList<>();


    public ProgressAdapter(Context context, List<ProgramCard> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemTodayMeMissionBinding itemTodayMeMissionBinding = ItemTodayMeMissionBinding.inflate(inflater, parent, false);

        return new ProgressViewHolder(itemTodayMeMissionBinding);
    }


    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public final ItemTodayMeMissionBinding binding;

        public ProgressViewHolder(ItemTodayMeMissionBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }


        public void bind(ProgramCard programCard) {

            // Before the animation starts, an in-progress placeholder shows 0, so the text begins
            // where the empty bar does.
            String title = programCard.isCompleted ? programCard.titleDone
                    : programCard.titleIng.contains("%s") ? String.format(programCard.titleIng, 0) : programCard.titleIng;

            // The description's placeholder receives the card's formatted maximum, not its current
            // status.
            String desc = String.format(programCard.desc, UnitConverter2.getFormattedNumber(programCard.progMax));

            binding.tvTitle.setText(title);
            binding.tvDesc.setText(desc);
            binding.imgIcon.setImageResource(programCard.iconRes);
            binding.prog.setProgressDrawable(context.getDrawable(programCard.progRes));
            // progress bar works in hundredths of the card's progress units
            binding.prog.setMax(programCard.progMax * 100);

            // Each frame's update listener sets both the bar and the title, driven by the animated
            // fraction over 1000 ms with deceleration.
            binding.prog.animate().setStartDelay(0).setDuration(1000).setInterpolator(new DecelerateInterpolator()).
                    setUpdateListener(valueAnimator -> {
                        // Example: progStatus 7 at fraction 0.5 gives round(7 × 100 × 0.5) = 350.
                        // The title shows 350 / 100 = 3, because integer division drops the
                        // remainder.
                        int currentProgress = Math.round(programCard.progStatus * 100 * valueAnimator.getAnimatedFraction());
                        binding.prog.setProgress(currentProgress);

                        String formatTitle;

                        if (programCard.isCompleted)
                            formatTitle = programCard.titleDone;
                        else {
                            formatTitle = programCard.titleIng;
                            if (formatTitle.contains("%s"))
                                formatTitle = String.format(formatTitle, UnitConverter2.getFormattedNumber(currentProgress / 100));
                        }

                        binding.tvTitle.setText(formatTitle);

                    }).start();

            programCard.isAnimated = true;
        }
    }

    /**
     * Rebinding each row restarts its fill animation. The new list may be longer or shorter.
     */
    public void updateList(List<ProgramCard> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
