/*
 * Lists InBody measurement records for a graph edit screen. Each row shows the date, a device
 * label, and a weight, SMM or BFM value with an arrow comparing it to the next item. A "yyyy.MM"
 * header sits above the first record of each month. In delete mode each row shows a checkbox,
 * which is enabled for MANUAL records and disabled for dial and 570/770 records. Toggling a
 * checkbox flips the item's checkDelete flag and reports counts through OnItemCheckListener.
 * getSelectedData returns the ids of the checked items. update swaps the list and recomputes the
 * headers before refreshing.
 */
package com.bravimex.bodykeykorea.ui.inbody_graph_data_edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bodykey.main.DateUtils;
import app.util.UnitConverter;
import app.inbody.result.InBodyResult;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class InBodyGraphEditAdapter extends RecyclerView.Adapter<InBodyGraphEditAdapter.EditViewHolder> {
    /**
     * Read only when a view holder is created, so changing it later affects new holders only.
     */
    public boolean deleteMode = true;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemCheckListener {
        void onCheck(int totalCount, int checkedCount);
    }

    public Context           context;
    public ArrayList<InBodyResult> items; // 부모 데이터
    public String dataType;

    // 클릭 리스너
    public OnItemClickListener itemClickListener;
    public OnItemCheckListener itemCheckListener;

    public InBodyGraphEditAdapter(Context context, ArrayList<InBodyResult> itemList, String dataType, boolean deleteMode) {
        this.context = context;
        // The list is kept by reference, and updateMonthHeaders writes flags into its items.
        this.items = itemList;
        this.dataType = dataType;

        this.deleteMode = deleteMode;

        updateMonthHeaders();

        new SimpleDateFormat(context.getString(R.string.datetime_1));
    }

    /**
     * Walks the items in order and converts each Datetimes value to "yyyy.MM". An item whose month
     * differs from the previous item's gets IsFirstMonth, and the previous item gets IsLast. For
     * months A, A, B, items 0 and 2 get IsFirstMonth and item 1 gets IsLast. The final item never
     * gets IsLast.
     */
    public final void updateMonthHeaders() { //데이터의 시간을 기준으로 월이 바뀌는 첫 데이터를 표시
        String chkDate = "";

        for (int idx = 0; idx < items.size(); idx++) {
            InBodyResult item = items.get(idx);

            item.DisplayDate = DateUtils.ConvertDateToFormat(item.Datetimes, "yyyyMMddHHmmss", "yyyy.MM");
            item.IsFirstMonth = false;
            // Flags are cleared first because the same items pass through here again on each
            // update.
            item.IsLast = false;

            if (!chkDate.equals(item.DisplayDate)) {
                chkDate = item.DisplayDate;

                items.get(idx).IsFirstMonth = true;

                // Because the check is idx - 1 >= 0, only the first month change at idx 0 sets no IsLast.
                if (idx - 1 >= 0 )
                    items.get(idx - 1).IsLast = true;
            }
        }
    }

    /**
     * Counts items whose EQUIP is "MANUAL" in any case. If an exception is thrown, for example
     * from a null EQUIP, it is printed and the count reached so far is returned.
     */
    public final int countManualItems() {
        int count = 0;
        try {
            for (int n = 0; n < items.size(); n++) {
                if ("MANUAL".equals(items.get(n).EQUIP.toUpperCase()))
                    count++;
            }
        } catch(Exception e) {e.printStackTrace();}
        return count;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the UID_DATETIMES of the checked items in list order, or an empty list if none are
     * checked.
     */
    public ArrayList<String> getSelectedData() {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checkDelete) list.add(items.get(i).UID_DATETIMES);
        }

        return list;
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {
        InBodyResult item = items.get(position);

        // The checkbox text and the date view get the same formatted date. deleteMode decides
        // which of the two is visible.
        holder.chkDelete.setText(DateUtils.ConvertDateToFormat(item.Datetimes, "yyyyMMddHHmmss", context.getString(R.string.datetime_3))
        ); // 측정일시

        holder.tvInBodyDatetimes.setText(DateUtils.ConvertDateToFormat(item.Datetimes, "yyyyMMddHHmmss", context.getString(R.string.datetime_3))
        ); // 측정일시
        holder.tvInBodyEquip.setText(item.EQUIP); // 기기명

        // 첫번째 데이터만 "yyyy.MM"을 표시
        if (item.IsFirstMonth == true) {
            holder.tvYear.setVisibility(View.VISIBLE);

            holder.tvYear.setText(item.DisplayDate);
        }
        else {
            holder.tvYear.setVisibility(View.GONE);

        }

        // "DIAL" or anything containing "H20" shows the dial label, and "570" or "770" shows the
        // 570 label. Both disable the checkbox. "MANUAL" hides the label and enables the checkbox.
        // Any other EQUIP keeps the raw text set above and leaves visibility and the enabled state
        // untouched.
        if (item.EQUIP.toUpperCase().equals("DIAL") || item.EQUIP.toUpperCase().contains("H20")) {
            holder.tvInBodyEquip.setText(R.string.common_dial);
            holder.tvInBodyEquip.setVisibility(View.VISIBLE);

            holder.chkDelete.setEnabled(false);
        }
        else if (item.EQUIP.toUpperCase().equals("570") || item.EQUIP.toUpperCase().equals("770")) {
            holder.tvInBodyEquip.setText(R.string.common_570);
            holder.tvInBodyEquip.setVisibility(View.VISIBLE);

            holder.chkDelete.setEnabled(false);
        }
        else if(item.EQUIP.toUpperCase().equals("MANUAL")){
            holder.tvInBodyEquip.setVisibility(View.GONE);

            holder.chkDelete.setEnabled(true);
        }

        // Weight is the default. SMM and BFM replace it only on an exact match.
        String value = item.WT;

        if (dataType.equals("SMM")) // SMM
            value = item.SMM;
        else if (dataType.equals("BFM")) // BFM
            value = item.BFM;


        // 이전 데이터와 비교하여 데이터 변경량 표시. 증가 -> 감소 -> 동일
        try {
            // The item at position + 1 is the comparison point; the last row has none and gets the
            // "same" mark. For example, a value of 70.5 against a next value of 71.0 shows the
            // decrease mark. If an exception is thrown, it is printed and no mark is set in this
            // pass.
            if (position < items.size() - 1) {
                String prevValue = items.get(position + 1).WT;

                if (dataType.equals("SMM")) // SMM
                    prevValue = items.get(position + 1).SMM;
                else if (dataType.equals("BFM")) // BFM
                    prevValue = items.get(position + 1).BFM;

                double newData = UnitConverter.convertDouble(value);
                double oldData = UnitConverter.convertDouble(prevValue);

                if (newData > oldData) {
                    holder.tvInBodyData.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mark_increase, 0);
                } else if (newData < oldData) {
                    holder.tvInBodyData.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mark_decrease, 0);
                } else { // new == old
                    holder.tvInBodyData.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mark_same, 0);
                }
            } else {
                holder.tvInBodyData.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mark_same, 0); // this is oldest data
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "kg" is appended for every dataType.
        value += "kg";

        holder.tvInBodyData.setText(value);
        // The check state is restored from the item because recycled views may still show another
        // item's state.
        holder.chkDelete.setChecked(item.checkDelete);
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbody_graph_data_edit, parent, false);

        return new EditViewHolder(view);
    }

    /**
     * Reports the number of MANUAL items as totalCount and the number of checked items as checkedCount.
     */
    public void sendChecked() { //선택된 체크 박스의 개수를 집계하여 화면 표시 갱신
        if (itemCheckListener != null) {
            int check = 0;
            for (int n=0; n<items.size(); n++) {
                if (items.get(n).checkDelete) check++;
            }
            // totalCount is the MANUAL count, not the list size. With 5 items of which 2 are
            // MANUAL, setAllCheck(true) reports onCheck(2, 5).
            itemCheckListener.onCheck(countManualItems(),check);
        }
    }

    /**
     * Sets the flag on every item, including rows whose checkbox is disabled, then reports the
     * counts and rebinds all rows.
     */
    public void setAllCheck(boolean value) { //모두 선택/해제할때 true/false 값으로 설정하고 체크 개수를 화면표시 갱신
        for (int i=0; i<items.size(); i++) {
            items.get(i).checkDelete = value;
        }
        sendChecked();
        notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Headers are recomputed before the refresh so that rebound rows see the new IsFirstMonth
     * flags.
     */
    public void update(ArrayList<InBodyResult> param) {
        this.items = param;
        updateMonthHeaders();
        notifyDataSetChanged();
        sendChecked();
    }

    public void update(ArrayList<InBodyResult> param, String type) {
        // The type is set before update so that the rebind reads the new value field.
        this.dataType = type;
        update(param);
    }


    /**
     * Listeners are attached once per holder and look up the current adapter position at click
     * time.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {
        public TextView tvYear;
        public TextView tvInBodyDatetimes;
        public TextView tvInBodyEquip;
        public TextView tvInBodyData; // common weight, smm or bfm

        public CheckBox chkDelete;

        public EditViewHolder(View itemView) {
            super(itemView);

            tvInBodyDatetimes = itemView.findViewById(R.id.tvInBodyDatetimes);
            tvYear = itemView.findViewById(R.id.tvYear);

            tvInBodyEquip = itemView.findViewById(R.id.tvInBodyEquip);

            chkDelete = itemView.findViewById(R.id.chkDelete);

            chkDelete.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                // Skips clicks on a row that is being removed or has no position. Otherwise the
                // item flag is toggled rather than copied from the checkbox.
                if (pos == RecyclerView.NO_POSITION) return;
                items.get(pos).checkDelete = !items.get(pos).checkDelete;

                sendChecked();
            });

            tvInBodyData = itemView.findViewById(R.id.tvInBodyResult);
            // Forwards the clicked view and its current adapter position to the item click
            // listener, if one is set.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            });

            // Visibility is fixed here: in delete mode the date text is hidden and the checkbox is
            // shown, and otherwise the reverse.
            tvInBodyDatetimes.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
            chkDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        }
    }
}
