/*
 * Fills one exercise row from its data item: it binds the item, picks an image from the exercise
 * code, writes the duration text, and wires the delete and photo controls. The photo-append
 * control is shown only when the item has no image. The delete button carries the row position as
 * its tag.
 */
package app.exercise.photo;

import android.view.View;

import app.ui.binding.NorberioViewBinding;
import app.bodykey.program.DetailResponse;
import app.ui.adapter.BindingListAdapter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import com.heapanalytics.android.internal.HeapInternal;

public class ProNorberioAdapter extends BindingListAdapter<NorberioViewBinding, DetailResponse.ExerciseItem> {
    public View.OnClickListener onDeleteClickListener = null;
    public View.OnClickListener onPhotoClickListener = null;

    public ProNorberioAdapter(View.OnClickListener onDeleteClickListener){
        super(R.layout.view_norberio);

        this.onDeleteClickListener = onDeleteClickListener;

        // The photo listener is the same object as the delete listener, so both controls call one
        // handler.
        this.onPhotoClickListener = onDeleteClickListener;
    }

    @Override
    public void onBindViewHolder(NorberioViewBinding binding, DetailResponse.ExerciseItem dto, int position) {
        binding.setData(dto);

        binding.imgNorberio.setImageResource(ProNorberioActivity.ExerciseType.getResourceId(true, dto.ExerciseCode));

        int easyBurn = dto.ExerciseTime;
        // Only a time of exactly 120 gets a leading plus: 120 gives "+120min", 30 gives "30min".
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvExerciseTime, (easyBurn == 120 ? "+" : "") + dto.ExerciseTime + "min");

        // The tag holds the bound position, which a listener can read from the clicked view.
        binding.ibDelete.setTag(position);
        binding.ibDelete.setOnClickListener(onDeleteClickListener);

        binding.tvPhotoAppend.setOnClickListener(onPhotoClickListener);

        // Null and empty image strings both count as "no photo".
        if(dto.ExerciseImage == null || dto.ExerciseImage.isEmpty())
            binding.tvPhotoAppend.setVisibility(View.VISIBLE);
        else
            binding.tvPhotoAppend.setVisibility(View.GONE);
    }
}
