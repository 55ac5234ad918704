/*
 * Displays records in a RecyclerView, one row each with a formatted date, an equipment or center
 * label, an optional month header and a separator line. computeMonthMarkers runs in the
 * constructor and in update, writing DisplayDate, IsFirstMonth and IsLast onto the caller's items,
 * which onBindViewHolder then reads. In edit mode rows show a delete checkbox in place of the
 * result button. Checkbox taps flip checkDelete and report counts to the check listener, and
 * getSelectedData collects the UID_DATETIMES of checked items.
 */
package app.inbody.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bodykey.main.DateUtils;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import app.request.HttpTracer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Adapter class for displaying the InBody result list in {@link RecyclerView}.
 */
public class InBodyResultAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * When true, rows show the delete checkbox and hide the result button; setEditMode changes it
     * and rebinds every row.
     */
    private boolean editMode = false;
    /**
     * The caller's list, kept rather than copied, so the marker and selection flags written here
     * are visible to the caller.
     */
    private ArrayList<InBodyResult> items;

    public InBodyResultAdapter(Context context, ArrayList<InBodyResult> items) {
        this.context = context;
        this.items = items;

        computeMonthMarkers();

        SimpleDateFormat sourceFormat = new SimpleDateFormat(context.getString(R.string.datetime_1));
    }

    // item click listener
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    // item check listener
    public interface OnItemCheckListener {
        void onCheck(int totalCount, int checkedCount);
    }

    private OnItemCheckListener itemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    /**
     * Setting the list of in-body record
     *
     * @param items in-body list.
     */
    public void update(ArrayList<InBodyResult> items) {
        this.items = items;
        // Recomputed before notifying so the rebind sees header and separator flags for the new
        // list, not stale ones.
        computeMonthMarkers();

        this.notifyDataSetChanged();
    }

    public class InBodyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInBodyDatetimes, tvInBodyEquip, tvYear;
        private TextView tvInBodyResult;

        private CheckBox chkDelete;

        private View line1;

        public InBodyViewHolder(View itemView) {
            super(itemView);
            tvInBodyDatetimes = itemView.findViewById(R.id.tvInBodyDatetimes);
            tvInBodyEquip = itemView.findViewById(R.id.tvInBodyEquip);
            tvYear = itemView.findViewById(R.id.tvYear);
            line1 = itemView.findViewById(R.id.line1);

            chkDelete = itemView.findViewById(R.id.chkDelete);
            chkDelete.setOnClickListener(v -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                HttpTracer.onClick_ENTER(v);
                try {
                    // Toggles the model flag rather than reading the view, so recycled rows
                    // restore the right state at bind.
                    int position = getAdapterPosition();
                    items.get(position).checkDelete = !items.get(position).checkDelete;

                    if (itemCheckListener != null) {
                        int checkCount = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).checkDelete) {
                                checkCount++;
                            }
                        }
                        // The total passed is the number of non-program records, the ones whose
                        // checkbox binds as enabled, while the checked count covers every item;
                        // setAllCheck instead reports the full item count as total.
                        itemCheckListener.onCheck(countNonProgramItems(), checkCount);
                    }
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });

            tvInBodyResult = itemView.findViewById(R.id.tvInBodyResult);
            tvInBodyResult.setOnClickListener(v -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                HttpTracer.onClick_ENTER(v);
                try {
                    notifyItemClick(v);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
        }

        /**
         * Forwards the row's adapter position to the click listener; nothing happens when no
         * listener is set.
         */
        private void notifyItemClick(View v) {

            int position = getAdapterPosition();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    @Override
    public InBodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inbody_result_management, parent, false);
        return new InBodyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        InBodyResult catalogItem = items.get(position);
        InBodyViewHolder holder = (InBodyViewHolder) viewHolder;

        // Datetimes is parsed as yyyyMMddHHmmss and reshown with the pattern from the datetime_1
        // resource.
        HeapInternal.suppress_android_widget_TextView_setText(holder.tvInBodyDatetimes, DateUtils.ConvertDateToFormat(catalogItem.Datetimes, "yyyyMMddHHmmss", context.getString(R.string.datetime_1)));

        HeapInternal.suppress_android_widget_TextView_setText(holder.tvInBodyEquip, catalogItem.EQUIP);

        if (catalogItem.IsFirstMonth) {
            holder.tvYear.setVisibility(View.VISIBLE);
            HeapInternal.suppress_android_widget_TextView_setText(holder.tvYear, catalogItem.DisplayDate);
        } else {
            holder.tvYear.setVisibility(View.GONE);
        }
        if (catalogItem.IsLast) {
            holder.line1.setVisibility(View.GONE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
        }

        // EQUIP must be non-null here. The test is case-insensitive: an EQUIP of h20n upper-cases
        // to H20N, contains H20 and gets the dial label, while any other value shows the
        // common_570 text, a dash and CenterName.
        if (catalogItem.EQUIP.toUpperCase().equals("DIAL") || catalogItem.EQUIP.toUpperCase().contains("H20")) {
            HeapInternal.suppress_android_widget_TextView_setText(holder.tvInBodyEquip, R.string.common_dial);
        } else {
            String center = context.getString(R.string.common_570) + " - " + catalogItem.CenterName;
            HeapInternal.suppress_android_widget_TextView_setText(holder.tvInBodyEquip, center);
        }

        if (editMode) {
            holder.chkDelete.setVisibility(View.VISIBLE);
            holder.tvInBodyResult.setVisibility(View.GONE);
        } else {
            holder.chkDelete.setVisibility(View.GONE);
            holder.tvInBodyResult.setVisibility(View.VISIBLE);
        }

        // Program records get a disabled checkbox so a tap can't toggle them, though setAllCheck
        // still sets their checkDelete.
        holder.chkDelete.setEnabled(!catalogItem.IsProgramInBodyData);
        // Set from the model on each bind so a recycled holder doesn't keep the previous row's
        // check state.
        holder.chkDelete.setChecked(catalogItem.checkDelete);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }

    /**
     * Returns the UID_DATETIMES of checked records in list order, or an empty list when none are
     * checked.
     */
    public ArrayList<String> getSelectedData() {
        ArrayList<String> selectedData = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checkDelete) {
                selectedData.add(items.get(i).UID_DATETIMES);
            }
        }

        return selectedData;
    }

    /**
     * Sets checkDelete on every item, program records included, so the reported count is zero or
     * the full size: with five items and toCheck true the listener gets onCheck(5, 5).
     */
    public void setAllCheck(boolean toCheck) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checkDelete = toCheck;
        }

        if (itemCheckListener != null) {
            int checkCount = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).checkDelete) {
                    checkCount++;
                }
            }
            itemCheckListener.onCheck(getItemCount(), checkCount);
        }

        notifyDataSetChanged();
    }

    // marks the first item of each month and the item right before it
    private void computeMonthMarkers() {
        // Assumes records of one month sit together; a month that reappears after another gets a
        // second header. For months M1, M1, M2, items 0 and 2 get IsFirstMonth and item 1 gets
        // IsLast; the final item never gets IsLast, so its separator stays visible.
        String lastDate = "";
        for (int i = 0; i < items.size(); i++) {
            InBodyResult inbody = items.get(i);
            String yyyyMM = DateUtils.ConvertDateToFormat(inbody.Datetimes, "yyyyMMddHHmmss", "yyyy.MM");
            inbody.DisplayDate = yyyyMM;
            // Flags are cleared first because items may carry markers from an earlier pass over a
            // different list.
            inbody.IsFirstMonth = false;
            inbody.IsLast = false;
            if (lastDate.equals(yyyyMM)) continue;

            if (!lastDate.equals(yyyyMM)) {
                lastDate = yyyyMM;
                items.get(i).IsFirstMonth = true;

                // The item before a new month closes the previous group, so its separator line is
                // hidden at bind.
                int last = i - 1;
                if (last >= 0) {
                    items.get(last).IsLast = true;
                }
            }

        }
    }

    /**
     * Counts records not from a program, which are the ones whose checkbox binds as enabled.
     */
    private int countNonProgramItems() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).IsProgramInBodyData) {
                count++;
            }
        }
        return count;
    }
}
