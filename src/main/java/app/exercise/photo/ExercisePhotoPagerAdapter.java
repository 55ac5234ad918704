/*
 * Feeds a ViewPager with one page per ExerciseItem, each page a bound view_norberio_photo layout
 * showing that item's photo. setItems only swaps the list contents, so notifyDataSetChanged is
 * still needed afterwards; because getItemPosition returns POSITION_NONE, that call makes the
 * pager rebuild every page from the new list. Pages that have a photo send taps to the listener
 * given at construction, and each page's root is tagged with its position, which a listener can
 * read from the clicked view.
 */
package app.exercise.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.binding.NorberioPhotoBinding;
import app.bodykey.program.DetailResponse.ExerciseItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

public class ExercisePhotoPagerAdapter extends PagerAdapter
{
    public Context context = null;

    /**
     * Owned list; setItems copies entries into it instead of keeping the caller's list.
     */
    public ArrayList<ExerciseItem> items = new ArrayList<>();

    public ExercisePhotoPagerAdapter (Context context, View.OnClickListener oncliclListener)
    {
        super();

        this.context = context;
        this.itemClickListener = oncliclListener;
    }

    @Override
    public void destroyItem (@NonNull View view, int i, @NonNull Object object)
    {
        ((ViewGroup)view).removeView((View)object);
    }

    @Override
    public int getCount ()
    {
        return items.size();
    }

    @Override
    public int getItemPosition (@NonNull Object object)
    {
        // Every existing page counts as gone after a data change, so all pages are instantiated
        // again.
        return POSITION_NONE;
    }

    public LayoutInflater inflater = null;

    public View.OnClickListener itemClickListener = null;

    @NonNull
    @Override
    public Object instantiateItem (@NonNull ViewGroup viewGroup, int i)
    {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //noinspection ConstantConditions
        NorberioPhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_norberio_photo, viewGroup, false);

        ExerciseItem pagerItem = items.get(i);
        // Null or empty image means no picture and no click listener; the literal "default" shows
        // a placeholder drawable as the background instead of loading through Glide.
        if (pagerItem.ExerciseImage != null && !pagerItem.ExerciseImage.isEmpty())
        {
            if (pagerItem.ExerciseImage.contentEquals("default"))
            {
                binding.imgNorberio.setBackgroundResource(R.drawable.img_default_image);
            }
            else
            {
                // Caches are skipped here too, so a changed photo at the same path shows up.
                Glide.with(context).load(pagerItem.ExerciseImage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).centerCrop().into(binding.imgNorberio);
            }

            binding.getRoot().setOnClickListener(itemClickListener);
        }

        binding.setData(pagerItem);

        viewGroup.addView(binding.getRoot());

        // The position tag lets the shared click listener tell which item was tapped.
        binding.getRoot().setTag(i);

        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject (@NonNull View view, @NonNull Object object)
    {
        // Pages are the root views themselves, so identity comparison is enough.
        return view == object;
    }

    public void setItems (ArrayList<ExerciseItem> items)
    {
        // Clearing and refilling keeps the same list object that getCount and instantiateItem
        // read.
        if (!this.items.isEmpty())
        {
            this.items.clear();
        }

        this.items.addAll(items);
    }
}
