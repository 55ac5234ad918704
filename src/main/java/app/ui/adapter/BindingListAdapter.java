/*
 * Generic RecyclerView adapter that inflates one layout for every row, binds each row through data
 * binding and passes the binding, item and position to the subclass's abstract onBindViewHolder.
 * The mutators change the item list while holding lock and then fire the matching RecyclerView
 * notification after the lock is released. The click listener is attached in onCreateViewHolder,
 * so it must be set before rows are created. Rows created after a listener change get the new
 * listener, while rows that already exist keep the old one.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BindingListAdapter<B extends ViewDataBinding, VD>
        extends RecyclerView.Adapter<BindingListAdapter.BindingViewHolder> {

    /**
     * Plain holder with no fields of its own; onBindViewHolder fetches the row's binding from
     * itemView instead.
     */
    public class BindingViewHolder extends RecyclerView.ViewHolder
    {
        public BindingViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public OnItemClickListener<VD> itemClickListener;
    /**
     * Guards items inside the mutators only; get, getItem and getItemCount read the list without
     * taking the lock.
     */
    public final Object lock = new Object();
    public List<VD> items;
    public int layoutId;
    public LayoutInflater inflater;

    /**
     * Turns a nullable Long into text: 42L gives "42", and null gives an empty string.
     */
    public static String longToStr(Long l)
    {
        return l != null ? String.valueOf(l) : "";
    }

    public BindingListAdapter(int layoutId)
    {
        this.layoutId = layoutId;
        items = new ArrayList<>();
    }

    /**
     * Copies the given collection into a new list, so later changes to the caller's collection do
     * not reach the adapter.
     */
    public BindingListAdapter(int layoutId, Collection<VD> items)
    {
        this.layoutId = layoutId;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    public BindingListAdapter(int layoutId, VD[] items)
    {
        this.layoutId = layoutId;
        // copied so that add/remove/clear work on the list
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public interface OnItemClickListener<VD>
    {
        void onItemClick(RecyclerView parent, View itemView, int position, VD item);
    }

    /**
     * The clicked view is the row itself, so its layout position in the RecyclerView selects the
     * item that is passed on to the listener.
     */
    private void handleItemClick(ViewGroup parent, View itemView, View v)
    {
        RecyclerView list = (RecyclerView)parent;
        int position = list.getChildLayoutPosition(v);
        itemClickListener.onItemClick(list, itemView, position, getItem(position));
    }

    /**
     * The inflater is created once from the first parent's context and reused. attachToRoot is
     * false because the RecyclerView attaches the row itself.
     */
    public View inflateItemView(ViewGroup parent, int viewType)
    {
        if(inflater == null)
        {
            inflater = LayoutInflater.from(parent.getContext());
        }

        return inflater.inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener<VD> onItemClickListener)
    {
        itemClickListener = onItemClickListener;
    }

    public List<VD> get()
    {
        return items;
    }

    public VD getItem(int position)
    {
        return items.get(position);
    }

    public abstract void onBindViewHolder(B binding, VD item, int position);

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BindingListAdapter.BindingViewHolder holder, int position)
    {
        // After the first call for a view, DataBindingUtil.bind returns the binding already
        // attached to it, so recycled rows reuse their binding.
        B binding = DataBindingUtil.bind(holder.itemView);
        onBindViewHolder(binding, getItem(position), position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = inflateItemView(parent, viewType);
        attachClickListener(parent, itemView);
        BindingViewHolder viewHolder = new BindingViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Runs once per created row, so calling setOnItemClickListener later only affects rows created
     * afterwards. A null listener clears any earlier click handler on the view.
     */
    public final void attachClickListener(ViewGroup parent, View itemView)
    {
        if(null != itemClickListener)
        {
            itemView.setOnClickListener(v -> handleItemClick(parent, itemView, v));
        }
        else
        {
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Replaces the whole list. A null or empty collection leaves the adapter empty, and the full
     * data-set notification redraws every row.
     */
    public void set(Collection<? extends VD> collection)
    {
        synchronized(lock)
        {
            items.clear();
            if(collection != null && collection.size() > 0)
            {
                items.addAll(collection);
            }
        }
        notifyDataSetChanged();
    }

    public void add(VD item)
    {
        synchronized(lock)
        {
            items.add(item);
        }
        // The index is read after the lock is released, so it reports the last slot, where the
        // item was appended.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * position must lie between 0 and the current size; ArrayList.add throws
     * IndexOutOfBoundsException otherwise.
     */
    public void insert(VD item, int position)
    {
        synchronized(lock)
        {
            items.add(position, item);
        }
        notifyItemInserted(position);
    }

    public void addAll(Collection<? extends VD> collection)
    {
        synchronized(lock)
        {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position returns silently with no change and no notification.
     */
    public void remove(int position)
    {
        if(position < 0 || position >= items.size())
        {
            return;
        }

        synchronized(lock)
        {
            items.remove(position);
        }
        notifyItemRemoved(position);
    }

    public void clear()
    {
        synchronized(lock)
        {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sorting can move any row, so a full data-set notification is sent instead of per-item moves.
     */
    public void sort(Comparator<? super VD> comparator)
    {
        synchronized(lock)
        {
            Collections.sort(items, comparator);
        }
        notifyDataSetChanged();
    }
}
