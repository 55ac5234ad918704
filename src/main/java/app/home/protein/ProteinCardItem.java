/*
 * Binds meal protein rows, each offering two emoticon choices for one intake threshold. Tapping a
 * choice stores it in the item's Emoticon field (1 for upper, 2 for under), refreshes the labels
 * through updateIntakeViews, and asks the adapter to rebind that row. It then forwards the click,
 * tagged with the row position, to the listener given to the constructor. Emoticon 0 shows both
 * threshold labels, while 1 or 2 hides them and shows only the matching intake label.
 */
package app.home.protein;

import android.view.View;

import app.ui.binding.ViewMainProteinBinding;
import app.ui.adapter.BindingListAdapter;
import com.annimon.stream.Stream;
import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;

public class ProteinCardItem extends BindingListAdapter<ViewMainProteinBinding, DetailResponse.MealProteinItem> {

    public View.OnClickListener clickListener = null;

    public ProteinCardItem(View.OnClickListener clickListener) {
        super(R.layout.view_main_protein);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ViewMainProteinBinding binding, final DetailResponse.MealProteinItem item, int position) {

        binding.setData(item);

        // Both images are reset to inactive before the stored choice is applied, so a recycled row
        // never keeps a previous row's highlighted image.
        binding.imgUnder.setImageResource(R.drawable.emotion_15_inactive);
        binding.imgUpper.setImageResource(R.drawable.emotion_15_inactive);

        if (item.Emoticon == 1)
            binding.imgUpper.setImageResource(R.drawable.emotion_14);
        else if (item.Emoticon == 2)
            binding.imgUnder.setImageResource(R.drawable.emotion_19);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.imgUnder)
                    item.Emoticon = 2;
                else if (view.getId() == R.id.imgUpper)
                    item.Emoticon = 1;

                updateIntakeViews(binding, item);

                // Rebinding this position repaints both images for the new Emoticon value, since
                // only the bind step sets the images.
                notifyItemChanged(position);
                // The tag is set before forwarding so the outer listener can read which row was
                // tapped. clickListener must be non-null here or the call throws.
                view.setTag(position);

                clickListener.onClick(view);
            }
        };

        binding.imgUnder.setOnClickListener(l);
        binding.imgUpper.setOnClickListener(l);

        updateIntakeViews(binding, item);
    }


    public final void updateIntakeViews(ViewMainProteinBinding binding, DetailResponse.MealProteinItem item) {

        binding.tvUnder.setText(item.OnetimeIntake + "g 이하");
        binding.tvUpper.setText(item.OnetimeIntake + "g 이상");

        Stream.of(binding.tvIntakeUpper, binding.tvIntakeUnder).forEach(view -> view.setVisibility(View.GONE));
        // Threshold labels show only while no choice is made. For example, OnetimeIntake 20 fills
        // both with 20 plus the unit, and choosing either emoticon hides both.
        Stream.of(binding.tvUpper, binding.tvUnder).forEach(view -> view.setVisibility(item.Emoticon == 0 ? View.VISIBLE : View.GONE));

        // Any Emoticon value other than 1 or 2 leaves both intake labels hidden from the step
        // above.
        switch (item.Emoticon) {
            case 1:
                binding.tvIntakeUpper.setVisibility(View.VISIBLE);
                break;

            case 2:
                binding.tvIntakeUnder.setVisibility(View.VISIBLE);
                break;
        }
    }
}
