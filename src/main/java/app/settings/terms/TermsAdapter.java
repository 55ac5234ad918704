/*
 * Supplies a RecyclerView with one row per terms document, showing a localized document name
 * followed by its version. Rows are inflated from a single item layout and bound by position from
 * the terms list. The update method replaces that list wholesale and redraws every row. Clicks on
 * a row are passed, with the row's current adapter position, to an optional listener.
 */
package app.settings.terms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.response.TermsListResponse;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

public class TermsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Starts empty, so the list shows no rows until update supplies data.
     */
    public ArrayList<TermsListResponse.TermsItem> terms;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TermsAdapter(Context context) {
        this.context = context;
        this.terms = new ArrayList<>();
    }


    public class TermsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TermsViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvTermTitle);
            // Each holder registers its click handler once, at creation, rather than on every
            // bind, so the position is looked up when the click happens.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // Clicks are dropped silently when no listener has been set.
            if(listener != null)
                listener.onItemClick(v, position);
        }

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // still passed so the item layout's layout parameters apply.
        View view = inflater.inflate(R.layout.item_settings_terms, parent, false);

        TermsViewHolder viewHolder = new TermsViewHolder(view);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates TermsViewHolder instances.
        TermsViewHolder viewHolder = (TermsViewHolder) holder;
        TermsListResponse.TermsItem item = terms.get(position);
        String termTitle = buildTermTitle(item);

        viewHolder.titleView.setText(termTitle);

    }

    /**
     * Maps the TermsKind value to one of eight string resources. For example, kind TermsConditions
     * with Version 3 gives the settings_15 text followed by " (v 3)". An unrecognized kind yields
     * an empty title, and a null TermsKind throws a NullPointerException at the first comparison.
     */
    public final String buildTermTitle(TermsListResponse.TermsItem item) {

        // PrivacyPolicy,TermsConditions,PersonalInformationMandatory,PersonalInformationCondition,SensitiveInformation,SensitiveInformationOutsourcing,SensitiveInformationProvision,PersonalInformationProvision

        String name = "";
        if( item.TermsKind.equals("PrivacyPolicy")) {
            name = context.getString(R.string.settings_14);
        } else if(item.TermsKind.equals("TermsConditions")) {
            name = context.getString(R.string.settings_15);
        } else if(item.TermsKind.equals("PersonalInformationMandatory")) {
            name = context.getString(R.string.settings_16);
        } else if(item.TermsKind.equals("PersonalInformationCondition")) {
            name = context.getString(R.string.settings_17);
        } else if(item.TermsKind.equals("SensitiveInformation")) {
            name = context.getString(R.string.settings_18);
        } else if(item.TermsKind.equals("SensitiveInformationOutsourcing")) {
            name = context.getString(R.string.settings_19);
        } else if(item.TermsKind.equals("SensitiveInformationProvision")) {
            name = context.getString(R.string.settings_20);
        } else if(item.TermsKind.equals("PersonalInformationProvision")) {
            name = context.getString(R.string.settings_21);
        } else {
            return "";
        }

        return name + " (v "+ item.Version +")";
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return terms.size();
    }

    public void update(ArrayList<TermsListResponse.TermsItem> terms) {
        // The caller's list is kept by reference, not copied, so changing that list later also
        // changes what this adapter reads.
        this.terms = terms;
        notifyDataSetChanged();
    }
}
