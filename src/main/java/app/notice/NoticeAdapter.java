/*
 * Shows notifications in a RecyclerView once update supplies a list. Each row has an unread dot, a
 * type icon, the message, a reformatted date and a link marker. Delete mode shows checkboxes on
 * every row except the welcome tutorial and keeps row clicks from reaching the listener. Checkbox
 * taps and checkAll write IsChecked on the caller's notices and report the selection through
 * setCheckAll and setChecked; getDeleteData then returns the checked IDs.
 */
package app.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import app.request.HttpTracer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NoticeAdapter extends RecyclerView.Adapter {

    /**
     * Used to load the bold font resource on newer API levels.
     */
    private Context context;
    /**
     * Stays null until update() is called; getItemCount, setDeleteMode, getDeleteData, checkAll
     * and setReadNotice test it for null.
     */
    private ArrayList<Notice> notices;

    /**
     * Receives row clicks and selection changes; it may be null, and every call site checks it
     * first.
     */
    public NoticeListener listener;

    private boolean deleteMode = false;

    /**
     * timeFormat parses the stored yyyy-MM-dd date and displayFormat writes it back with dots.
     */
    private SimpleDateFormat displayFormat;
    private SimpleDateFormat timeFormat;

    @SuppressLint("SimpleDateFormat")
    public NoticeAdapter(Context context) {
        this.context = context;

        timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        displayFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    public interface NoticeListener {
        void onItemClick(View view, int position);

        void setChecked(boolean checked);

        void setCheckAll(boolean checkAll);
    }

    public void setOnItemClickListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void update(ArrayList<Notice> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private View pointIsRead;
        private TextView tvMessage;
        private TextView tvDate;

        private ImageView imgLink;
        private CheckBox chkDelete;

        public NoticeViewHolder(View itemView) {
            super(itemView);

            chkDelete = itemView.findViewById(R.id.chkDelete);
            chkDelete.setOnClickListener(v -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                HttpTracer.onClick_ENTER(v);
                try {
                    int pos = getAdapterPosition();
                    // Toggles the model flag so the state survives view recycling; the position is
                    // read at tap time.
                    notices.get(pos).IsChecked = !notices.get(pos).IsChecked;

                    if (listener != null) {

                        // check all
                        boolean checkAll = true;
                        // checkAll ends true only if every notice is checked or is the welcome
                        // tutorial, which has no checkbox; hasChecked ends true if any is checked.
                        // With a tutorial and two other notices both checked, the listener gets
                        // setCheckAll(true) and setChecked(true); unchecking one gives false and
                        // true. LandingCode must be non-null on unchecked notices.
                        boolean hasChecked = false;
                        for (int i = 0; i < notices.size(); i++) {
                            if (notices.get(i).IsChecked) hasChecked = true;
                            else if (!notices.get(i).LandingCode.equals("WELCOME_TUTORIAL")) {
                                checkAll = false;
                            }
                        }
                        listener.setCheckAll(checkAll);
                        listener.setChecked(hasChecked);
                    }
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });

            imgIcon = itemView.findViewById(R.id.imgIcon);
            pointIsRead = itemView.findViewById(R.id.pointIsRead);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvDate = itemView.findViewById(R.id.tvDate);
            imgLink = itemView.findViewById(R.id.imgLink);

            itemView.setOnClickListener(v -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                HttpTracer.onClick_ENTER(v);
                try {
                    notifyItemClick(v);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
        }

        private void notifyItemClick(View view) {
            int pos = getAdapterPosition();
            // Row taps are dropped in delete mode so selecting doesn't open a notice.
            if (listener != null && !deleteMode) {
                listener.onItemClick(view, pos);
            }
        }
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NoticeViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        Notice notice = notices.get(position);
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;

        holder.pointIsRead.setVisibility(notice.IsRead ? View.GONE : View.VISIBLE); // mark-red-point

        // tutorial
        Typeface boldFont = Typeface.DEFAULT;
        // Font resources need API 26; earlier versions keep the default typeface, with the style
        // applied below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boldFont = context.getResources().getFont(R.font.nanum_barun_gothic_roboto);
        }
        // LandingCode must be non-null here. The welcome tutorial is shown bold and never gets a
        // checkbox, so it can't be selected for deletion.
        if (notice.LandingCode.equals("WELCOME_TUTORIAL")) {
            holder.chkDelete.setVisibility(View.GONE);
            holder.tvMessage.setTypeface(boldFont, Typeface.BOLD);
        } else {
            holder.chkDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            holder.tvMessage.setTypeface(boldFont, Typeface.NORMAL);
        }

        HeapInternal.suppress_android_widget_TextView_setText(holder.tvMessage, notice.Message);

        String date = notice.NoticeDate;

        // Unknown types fall back to the generic notice icon; NoticeType must be non-null.
        if (notice.NoticeType.equals("GX")) holder.imgIcon.setImageResource(R.drawable.icon_gx);
        else if (notice.NoticeType.equals("MY_BODY_KEY"))
            holder.imgIcon.setImageResource(R.drawable.icon_my);
        else if (notice.NoticeType.equals("EVENT"))
            holder.imgIcon.setImageResource(R.drawable.icon_event);
        else holder.imgIcon.setImageResource(R.drawable.icon_notice);

        // If parsing fails, the raw NoticeDate read above stays as the shown text.
        try {
            date = displayFormat.format(timeFormat.parse(notice.NoticeDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        HeapInternal.suppress_android_widget_TextView_setText(holder.tvDate, date);
        holder.chkDelete.setChecked(notice.IsChecked);

        // The link marker is hidden in delete mode. An external Link shows the out-link icon; a
        // LandingCode alone shows the arrow.
        if (!deleteMode && (!TextUtils.isEmpty(notice.Link) || !TextUtils.isEmpty(notice.LandingCode))) {
            holder.imgLink.setVisibility(View.VISIBLE);
            holder.imgLink.setImageResource(TextUtils.isEmpty(notice.Link) ? R.drawable.btn_arrow_3 : R.drawable.icon_noti_outlink_w);
        } else {
            holder.imgLink.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero before the first update, so the list renders empty rather than failing.
        return notices == null ? 0 : notices.size();
    }

    /**
     * Clearing every selection on both entering and leaving delete mode keeps old checks from
     * carrying into the next selection.
     */
    public void setDeleteMode(boolean deleteModeEnabled) {
        deleteMode = deleteModeEnabled;
        if (notices != null) {
            for (int i = 0; i < notices.size(); i++) {
                notices.get(i).IsChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Returns IDs of checked notices in list order; empty when none are checked or no list is set.
     */
    public ArrayList<String> getDeleteData() {
        ArrayList<String> deleteData = new ArrayList<>();
        if (notices != null) {
            for (int i = 0; i < notices.size(); i++) {
                if (notices.get(i).IsChecked) {
                    deleteData.add(notices.get(i).NoticeID);
                }
            }
        }

        return deleteData;
    }

    /**
     * Tutorial notices keep their flag, and isDelete reports whether any notice is checked
     * afterwards; setCheckAll is not called here. Without a list, nothing is rebound and the
     * listener is told false.
     */
    public void checkAll(boolean toCheck) {
        boolean isDelete = false;

        if (notices != null) {
            for (int i = 0; i < notices.size(); i++) {
                if (!notices.get(i).LandingCode.equals("WELCOME_TUTORIAL")) {
                    notices.get(i).IsChecked = toCheck;
                }

                if (notices.get(i).IsChecked) isDelete = true;
            }

            notifyDataSetChanged();
        }

        if (listener != null) {
            listener.setChecked(isDelete);
        }
    }

    /**
     * Only the first notice with a matching ID is marked; the list is rebound even when none
     * match.
     */
    public void setReadNotice(String noticeID) {
        if (this.notices != null) {
            for (int i = 0; i < this.notices.size(); i++) {
                if (this.notices.get(i).NoticeID.equals(noticeID)) {
                    this.notices.get(i).IsRead = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

}
