/*
 * Groups a flat list of key history items into runs that share a RegDate and shows one row per
 * run, each row with its own nested vertical list of that run's items. update builds dateKeys (row
 * order) and groupedItems (row contents). onBindViewHolder then reads both by position and hands
 * the run to the row's KeyHistoryDetailAdapter. Row taps go to the listener set with
 * setOnItemClickListener.
 */
package app.keyhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Maps each RegDate to its run of items. It starts empty, so the item count is zero until
     * update runs.
     */
    public Map<String, ArrayList<KeyHistoryItem>> groupedItems;
    /**
     * Stays null until update. Binding never reads it before then, because the empty map keeps the
     * item count at zero.
     */
    public ArrayList<String> dateKeys;
    public Context context;

    public KeyHistoryAdapter(Context context) {
        this.context = context;
        groupedItems = new HashMap();
    }

    public interface DateClickListener {
        void onItemClick(View v, int position);
    }

    public DateClickListener itemClickListener;

    public void setOnItemClickListener(DateClickListener listener) {
        itemClickListener = listener;
    }


    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RecyclerView recyclerView;
        public KeyHistoryDetailAdapter contentsAdapter;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // Each row builds its layout manager and detail adapter once, when the holder is
            // created; binding then only swaps the list shown.
            LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
            contentsAdapter = new KeyHistoryDetailAdapter(context);
            recyclerView.setAdapter(contentsAdapter);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position can be RecyclerView.NO_POSITION while the row is being laid out
                    // again, and it is passed on unchanged.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_history, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        // Shows the key from its ninth character on, so a key shorter than eight characters
        // throws.
        dateViewHolder.dateText.setText(dateKeys.get(position).substring(8));
        dateViewHolder.contentsAdapter.update(groupedItems.get((dateKeys.get(position))));
    }

    @Override
    public int getItemCount() {
        return groupedItems.size();
    }

    public void update(ArrayList<KeyHistoryItem> items) {
        groupedItems = new HashMap<>();
        dateKeys = new ArrayList<>();
        ArrayList<KeyHistoryItem> tempItems = new ArrayList<>();
        String key = "";

        for (int i = 0; i < items.size(); i++) {
            KeyHistoryItem item = items.get(i);
            // A new group opens only when RegDate differs from the previous item's, so only
            // consecutive items merge. For dates A, A, B the result is dateKeys [A, B], with A
            // holding two items and B one.
            if (!key.equals(item.RegDate)) {
                if (tempItems.size() > 0) {
                    groupedItems.put(key, tempItems);
                }
                key = item.RegDate;
                dateKeys.add(key);
                tempItems = new ArrayList<>();
            }

            tempItems.add(item);
        }

        // The last run is never closed inside the loop, so it is stored here.
        if (tempItems.size() > 0)
            groupedItems.put(key, tempItems);
        notifyDataSetChanged();


    }
}
