/*
 * Adapter for the exercise entries inside a NorberioCard. It binds each ExerciseItem to the
 * view_main_norberio layout through data binding and attaches the card's click listener.
 */
package app.norberio;

import android.view.View;

import app.ui.binding.ViewMainNorberioBinding;
import app.bodykey.program.DetailResponse;
import app.ui.adapter.BindingListAdapter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;

public class NorberioListItem extends BindingListAdapter<ViewMainNorberioBinding, DetailResponse.ExerciseItem> {

    public View.OnClickListener clickListener = null;
    public NorberioListItem(View.OnClickListener _clickListener){
        super(R.layout.view_main_norberio);
        clickListener = _clickListener;
    }


    @Override
    public void onBindViewHolder(ViewMainNorberioBinding binding, DetailResponse.ExerciseItem data, int position) {
        binding.setData(data);
        // The add area and the data area get the same listener, so either one triggers the card's
        // action.
        if(clickListener != null) {
            binding.layoutAdd.setOnClickListener(clickListener);
            binding.layoutViewData.setOnClickListener(clickListener);
        }

        // Entries whose ExerciseID is -1 skip the icon and time text.
        if(data.ExerciseID != -1) {
            binding.imgNorberio.setImageResource(ProNorberioActivity.ExerciseType.getResourceId(true, data.ExerciseCode));

            int exerciseTime = data.ExerciseTime;
            // A time of exactly 120 gets a plus prefix: 120 shows as +120min, and 45 shows as
            // 45min.
            binding.tvExerciseTime.setText((exerciseTime == 120 ? "+" : "") + data.ExerciseTime + "min");

        }
    }
}
