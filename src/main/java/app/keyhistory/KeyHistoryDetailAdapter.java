/*
 * Binds one run of key history items as detail rows: entry text, a dotted date, a signed key
 * amount and an optional type label. KeyHistoryAdapter passes in one date's run through update,
 * and each bind reads that list directly by position. Row taps go to the listener set with
 * setOnItemClickListener.
 */
package app.keyhistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

public class KeyHistoryDetailAdapter extends RecyclerView.Adapter {
    public ArrayList<KeyHistoryItem> items;

    public KeyHistoryDetailAdapter(Context context) {
    }

    public interface DetailClickListener {
        void onItemClick(View v, int position);
    }

    public DetailClickListener itemClickListener;

    public void setOnItemClickListener(DetailClickListener listener) {
        itemClickListener = listener;
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContents, tvDate, tvGainKey, tvType;
        public View line1;

        public DetailViewHolder(View itemView) {
            super(itemView);
            line1 = itemView.findViewById(R.id.line1);
            tvContents = itemView.findViewById(R.id.tvContents);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvGainKey = itemView.findViewById(R.id.tvGainKey);
            tvType = itemView.findViewById(R.id.tvType);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position can be RecyclerView.NO_POSITION while the row is being laid out
                    // again; it reaches the listener unchanged.
                    int pos = getAdapterPosition();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, pos);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_history_contents, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyHistoryItem item = items.get(position);
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        // The divider above a row shows for every row except the first.
        if(position > 0) {
            detailViewHolder.line1.setVisibility(View.VISIBLE);
        } else
            detailViewHolder.line1.setVisibility(View.GONE);

        detailViewHolder.tvContents.setText(item.Contents);
        // Every "-" in RegDate is shown as ".".
        detailViewHolder.tvDate.setText(item.RegDate.replace("-", "."));
        String gainKeyText = "";
        // A minus anywhere in GainKey marks a deduction: "20" becomes "+ 20 KEY" and "-20" becomes
        // "- 20 KEY".
        if (!item.GainKey.contains("-")) {
            gainKeyText = "+ ";
            gainKeyText = gainKeyText + item.GainKey;
        } else {
            String temp = item.GainKey.replace("-", "- ");
            gainKeyText = temp;
        }

        gainKeyText = gainKeyText + " KEY";

        // Selected state is set only for deductions, so state-based styling can tell them apart
        // from gains.
        detailViewHolder.tvGainKey.setSelected(item.GainKey.contains("-"));
        detailViewHolder.tvGainKey.setText(gainKeyText);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the type label.
        if (TextUtils.isEmpty(item.Type)) {
            detailViewHolder.tvType.setVisibility(View.GONE);
        } else {
            detailViewHolder.tvType.setVisibility(View.VISIBLE);
            detailViewHolder.tvType.setText(item.Type);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next bind;
     * notifyDataSetChanged redraws every row.
     */
    public void update(ArrayList<KeyHistoryItem> myItems) {
        this.items = myItems;
        notifyDataSetChanged();
    }
}
