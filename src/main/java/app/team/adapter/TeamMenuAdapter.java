/*
 * Shows food entries as list rows, each with a photo or default background, a label for the meal
 * time and an optional satisfaction icon. There is one row layout, and onBindViewHolder fills it
 * from the entry at each position.
 */
package app.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.bodykey.program.DailyFoodSummary;
import app.bodykey.program.DetailResponse;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

public class TeamMenuAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the caller's list reference, and both the count and the binding read it
     * directly.
     */
    public ArrayList<DetailResponse.FoodItemInfo> items;
    public Context mContext;
    public LayoutInflater inflater;
    public MenuSelectListener mSelectListItemListener;

    public interface MenuSelectListener {
    }

    public TeamMenuAdapter(Context context, ArrayList<DetailResponse.FoodItemInfo> items){
        this.mContext = context;
        this.items = items;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.item_team_menu_list, parent, false);
        return new TeamMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ignores a bind for a position past the end of the list instead of letting items.get
        // throw.
        if (position >= items.size()) {
            return;
        }

        TeamMenuViewHolder viewHolder = (TeamMenuViewHolder) holder;
        DetailResponse.FoodItemInfo item = items.get(position);

        // set image
        String imageUrl = item.FoodImage;
        // Without a valid URL, the row clears any pending Glide request so a recycled row can't
        // later receive an earlier entry's image. It then drops the drawable and the gradient
        // foreground, shows the default background and greys the label text.
        if (!AndroidUtils.checkTextValidURL(imageUrl)) {
            Glide.with(mContext).clear(viewHolder.ivPhoto);
            viewHolder.ivPhoto.setImageDrawable(null);
            viewHolder.ivPhoto.setForeground(null);
            viewHolder.ivPhoto.setBackgroundResource(R.drawable.layer_food_bg_default);
            viewHolder.tvMenu.setTextColor(mContext.getColor(R.color.cool_grey_two));

        } else {
            // With a valid URL, the photo loads with no caching. The gradient foreground goes over
            // it and the label turns white.
            Glide.with(mContext)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(viewHolder.ivPhoto);

            viewHolder.ivPhoto.setForeground(mContext.getDrawable(R.drawable.shape_food_pic_gradient));
            viewHolder.tvMenu.setTextColor(mContext.getColor(R.color.white));
        }

        // Compares MealTime by reference. Any value other than B, L or D, including null, falls
        // through to the last label.
        if (DetailResponse.MealTime.B == item.MealTime) { // Morning
            viewHolder.tvMenu.setText(mContext.getString(R.string.with_team_main_99));

        } else if (DetailResponse.MealTime.L == item.MealTime) { // Noon
            viewHolder.tvMenu.setText(mContext.getString(R.string.with_team_main_100));

        } else if (DetailResponse.MealTime.D == item.MealTime) { // Night
            viewHolder.tvMenu.setText(mContext.getString(R.string.with_team_main_101));

        } else {
            viewHolder.tvMenu.setText(mContext.getString(R.string.with_team_main_111));
        }

        // An Emoticon of 0 means no rating. INVISIBLE keeps the icon's space so labels line up
        // across rows.
        if (item.Emoticon != 0) {
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.ivStatus.setImageResource(
                    DailyFoodSummary.FoodSatisfaction.valueOf(item.Emoticon).mIconRscId);
        } else {
            viewHolder.ivStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TeamMenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public TextView tvMenu;
        public ImageView ivStatus;

        public TeamMenuViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            tvMenu = itemView.findViewById(R.id.tvMenu);
            ivStatus = itemView.findViewById(R.id.ivStatus);
        }
    }
}
