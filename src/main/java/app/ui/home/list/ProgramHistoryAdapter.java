/*
 * Lists monthly program records in a RecyclerView. Each row shows the name, the year, a two-digit
 * month, and an HTML description filled from a string resource with four values. Tapping a row
 * opens MyBodyKeyHistoryActivity for that record's id and name. Holders share the adapter's
 * context for string lookup and activity starts, and updateList swaps the list and redraws every
 * row.
 */
package app.ui.home.list;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMyBodykeyProgBinding;
import app.bodykey.program.MonthlyKeyRecord;
import app.util.UnitConverter2;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.my_bodykey_program_history.MyBodyKeyHistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class ProgramHistoryAdapter extends RecyclerView.Adapter<ProgramHistoryAdapter.ProgramHistoryViewHolder> {

    public Context context = null;
    public List<MonthlyKeyRecord> programs = new ArrayList<>();


    public ProgramHistoryAdapter(Context context, List<MonthlyKeyRecord> programs) {

        this.context = context;
        this.programs = programs;

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Neither the constructor nor updateList checks it, so a null
        // list throws here.
        return this.programs.size();
    }


    @Override
    public void onBindViewHolder(ProgramHistoryViewHolder holder, int position) {
        holder.bind(programs.get(position));

        // Only the last row hides its divider. With three records, positions 0 and 1 show it and 2
        // hides it. Both branches set visibility, so a recycled holder never keeps a stale state.
        if (position == programs.size() - 1)
            holder.binding.divider.setVisibility(View.GONE);
        else
            holder.binding.divider.setVisibility(View.VISIBLE);
    }


    @Override
    public ProgramHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemMyBodykeyProgBinding itemBinding = ItemMyBodykeyProgBinding.inflate(inflater, parent, false);

        return new ProgramHistoryViewHolder(itemBinding);
    }

    public class ProgramHistoryViewHolder extends RecyclerView.ViewHolder {

        public final ItemMyBodykeyProgBinding binding;

        public ProgramHistoryViewHolder(ItemMyBodykeyProgBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }


        public void bind(MonthlyKeyRecord monthlyKeyRecord) {

            String programName = monthlyKeyRecord.name;
            String programYear = String.valueOf(monthlyKeyRecord.year);
            // A single-digit month is zero-padded, so month 3 shows as 03.
            String programMonth = String.format("%02d", monthlyKeyRecord.month);

            String gainKey = UnitConverter2.getFormattedNumber(monthlyKeyRecord.keyPoint);

            binding.tvProgName.setText(programName);
            binding.tvYear.setText(programYear);
            binding.tvMonth.setText(programMonth);

            String retake = monthlyKeyRecord.isRetake ? "재수강" : "신규";
            String success = monthlyKeyRecord.isSuccess ? "성공" : "실패";
            // TextUtils.isEmpty treats both null and empty reward as not given.
            String gift = TextUtils.isEmpty(monthlyKeyRecord.reward) ? "미지급" : "지급";

            // Arguments are passed in the order retake, success, key points, gift, so the
            // template's four placeholders must expect them in that order.
            String desc = String.format(context.getString(R.string.TODO_4), retake, success, gainKey, gift);

            binding.tvProgDesc.setText(Html.fromHtml(desc));

            // The listener is reset on every bind so a recycled row opens the record it now shows.
            itemView.setOnClickListener(view -> onItemClicked(monthlyKeyRecord, view));
        }


        private void onItemClicked(MonthlyKeyRecord monthlyKeyRecord, View view) {
            openHistory(monthlyKeyRecord);
        }


        public final void openHistory(MonthlyKeyRecord monthlyKeyRecord) {
            context.startActivity(MyBodyKeyHistoryActivity.getIntent(context, monthlyKeyRecord.id, monthlyKeyRecord.name));
        }
    }

    public void updateList(List<MonthlyKeyRecord> data) {
        // The caller's list is kept by reference, not copied, and every row is rebound.
        this.programs = data;
        this.notifyDataSetChanged();
    }
}
