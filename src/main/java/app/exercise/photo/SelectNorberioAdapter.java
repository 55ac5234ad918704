/*
 * Shows exercise items as a single-choice list. Each row takes its selected and unselected images
 * from the activity's static arrays by row position, and bold or normal text from the item's
 * isSelected flag. A row click clears the flag on the old selectedIndex item, sets it on the
 * clicked one, and asks both rows to rebind. getSelectItem reads the item at selectedIndex.
 */
package app.exercise.photo;

import android.graphics.Typeface;
import android.view.View;

import app.ui.binding.ItemSelectNorberioBinding;
import app.bodykey.program.DetailResponse;
import app.ui.adapter.BindingListAdapter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;

public class SelectNorberioAdapter extends BindingListAdapter<ItemSelectNorberioBinding, DetailResponse.ExerciseItem> {
    /**
     * Index of the chosen row. It starts at 0, and the click handler moves it together with the
     * isSelected flags.
     */
    public int selectedIndex = 0;

    public DetailResponse.ExerciseItem getSelectItem(){
        return getItem(selectedIndex);
    }

    public int execiseTime = 10;
    public SelectNorberioAdapter(View.OnClickListener listener){
        super(R.layout.item_select_norberio);
    }

    @Override
    public void onBindViewHolder(ItemSelectNorberioBinding binding, DetailResponse.ExerciseItem dto, int position) {
        binding.wrapLayout.setTag(position);

        // Both static arrays are indexed by row position, so each needs at least as many entries
        // as the list has items.
        binding.setSeledted(ProNorberioActivity.SelectedList[position]);
        binding.setUnselected(ProNorberioActivity.UnSelectedList[position]);
        binding.setData(dto);

        if(dto.isSelected){
            binding.imgNorberio.setImageResource(ProNorberioActivity.SelectedList[position]);
            binding.tvNorberio.setTypeface(null, Typeface.BOLD);
        }else{
            // unselected
            binding.imgNorberio.setImageResource(ProNorberioActivity.UnSelectedList[position]);
            binding.tvNorberio.setTypeface(null, Typeface.NORMAL);
        }

        binding.wrapLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The tag set during bind holds the row's position at bind time.
                int idx = (int)v.getTag();

                // 기존꺼 해제
                getItem(selectedIndex).isSelected = false;
                // Rebinding the old row switches it back to the unselected image and normal
                // typeface.
                notifyItemChanged(selectedIndex);

                // 선택하기
                selectedIndex = idx;
                getItem(selectedIndex).isSelected = true;
                // If the same row is clicked again, it is cleared and then set, so it stays
                // selected.
                notifyItemChanged(selectedIndex);
            }
        });
    }
}
