/*
 * Renders a team's member list in a RecyclerView with two row layouts, chosen per member by
 * comparing myUid with leaderUid and with the member's UID. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder calls getItemViewType again to decide which
 * fields to fill. Open rows show body-fat and muscle goals with signed progress bars plus mission
 * and goal rates, or a waiting label for non-members. Closed rows show the rates only when the
 * member's IsShareAgree flag is set. Arrow taps pass the row position and the code "detail" to
 * mSelectListItemListener, and are dropped while that field is null.
 */
package app.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.model.response.TeamHomeResponse;
import app.team.status.TeamStatus;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

public class TeamMemberAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the list reference it was given, and both getItemCount and
     * onBindViewHolder read it directly.
     */
    public ArrayList<TeamHomeResponse.TeamMember> items;
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * Starts as null and has no setter here, so the caller assigns the public field; onDetailClick
     * checks it before every call.
     */
    public OnItemSelectListener mSelectListItemListener;

    public String teamType;
    public String myUid;
    /**
     * Must be non-null, since getItemViewType calls equals on it for every row and a null would
     * throw a NullPointerException.
     */
    public String leaderUid;

    public interface OnItemSelectListener {
        void onSelectItem(int position, String code);
    }

    public TeamMemberAdapter(Context context, ArrayList<TeamHomeResponse.TeamMember> items,
                             String myUid, String teamType, String leaderUid){
        this.mContext = context;
        this.items = items;
        this.myUid = myUid;
        this.leaderUid = leaderUid;
        this.teamType = teamType;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Each member's UID must also be non-null for the same reason.
        TeamHomeResponse.TeamMember member = items.get(position);
        boolean isShareAgree = false;
        if (leaderUid.equals(myUid) || member.UID.equals(myUid)) isShareAgree = true; // 1. 본인이 리더 2. 본인 자신 => 정보 공유

        // Example: with myUid "A" and leaderUid "B", row "A" gets 0 and row "C" gets 1; with
        // leaderUid "A", every row gets 0.
        if (isShareAgree) return 0; // member info open
        else return 1;              // member info close
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates the open layout and any other value inflates the closed one; both share
        // TeamMemberViewHolder.
        if (viewType == 0) view = inflater.inflate(R.layout.item_team_member_list_open, parent, false);
        else view = inflater.inflate(R.layout.item_team_member_list_close, parent, false);
        return new TeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ignores a bind for a position past the end of the list instead of letting items.get
        // throw.
        if (position >= items.size()) {
            return;
        }

        TeamMemberViewHolder viewHolder = (TeamMemberViewHolder) holder;
        TeamHomeResponse.TeamMember item = items.get(position);

        // The star stays hidden on every row, even though its background is still chosen by team
        // type below.
        viewHolder.ivStar.setVisibility(View.GONE);

        // Highlights only the viewer's own row, whether or not the viewer is the leader. INVISIBLE
        // rather than GONE keeps the row's layout the same.
        if (item.UID.equals(myUid)) viewHolder.ivLeaderBackground.setVisibility(View.VISIBLE);
        else viewHolder.ivLeaderBackground.setVisibility(View.INVISIBLE);

        // set user profile image
        String imageUrl = item.ProfileImage;
        // With no disk or memory cache, Glide fetches the photo again on every bind. An invalid
        // URL shows the default profile drawable instead.
        if (AndroidUtils.checkTextValidURL(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.profile_default_40)
                    .skipMemoryCache(true)
                    .into(viewHolder.ivPhoto);
        } else {
            viewHolder.ivPhoto.setImageResource(R.drawable.profile_default_40);
        }

        viewHolder.tvName.setText(item.NickName);

        // Putting the literal first means a null teamType takes the else branch instead of
        // throwing.
        if ("GENERAL".equals(teamType)) {
            viewHolder.ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_general);
            viewHolder.ivStar.setBackgroundResource(R.drawable.icon_leader_b_3);
        } else {
            viewHolder.ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_program);
            viewHolder.ivStar.setBackgroundResource(R.drawable.icon_leader_g_3);
        }

        // Recomputes the view type from the same inputs as getItemViewType, so it matches the
        // layout this holder was inflated with.
        if (getItemViewType(position) == 0) { // member info open
            // Members who pass TeamStatus.isMember get their figures; anyone else gets the waiting
            // branch further down.
            if (TeamStatus.isMember(item.MemberStatus)) {
                // check status
                viewHolder.tvWaiting.setVisibility(View.GONE);
                viewHolder.llRate.setVisibility(View.VISIBLE);
                viewHolder.llFat.setVisibility(View.VISIBLE);
                viewHolder.llMuscle.setVisibility(View.VISIBLE);
                viewHolder.ibArrow.setVisibility(View.VISIBLE);
                viewHolder.ibArrow.setEnabled(true);

                // Null, empty or non-numeric text makes the parse throw, which is caught and
                // leaves the value at 0.
                double fatGoal = 0;
                try {
                    fatGoal = Double.parseDouble(item.BFM_Goal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int fatPer = 0;
                try {
                    // Needs an integer string, so a value such as "12.5" fails the parse and
                    // leaves 0.
                    fatPer = Integer.parseInt(item.BFM_Per);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label depends on BFM_Goal being present, not on the parse succeeding.
                // Examples: "2" gives "+2.0kg", "-1.5" gives "-1.5kg", "0" gives "+0.0kg", "abc"
                // gives "+0.0kg", and null gives "-kg".
                String bfmNumber = "-kg";
                if (item.BFM_Goal != null && !"".equals(item.BFM_Goal)) {
                    StringBuilder sb = new StringBuilder();
                    if (fatGoal >= 0) {
                        sb.append("+");
                    }
                    sb.append(fatGoal);
                    sb.append("kg");
                    bfmNumber = sb.toString();
                }

                // Only a strictly positive percentage gets the upright green bar. Zero or a
                // negative value rotates the bar 180 degrees with the melon drawable so it fills
                // from the other end. Example: -30 draws 30 units reversed.
                if (fatPer > 0) {
                    viewHolder.progressFat.setRotation(0);
                    viewHolder.progressFat.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_green));
                } else {
                    viewHolder.progressFat.setRotation(180);
                    viewHolder.progressFat.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_melon));
                }

                viewHolder.tvFat.setText(bfmNumber);
                viewHolder.progressFat.setProgress(Math.abs(fatPer));

                double muscleGoal = 0;
                try {
                    muscleGoal = Double.parseDouble(item.SMM_Goal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int musclePer = 0;
                try {
                    musclePer = Integer.parseInt(item.SMM_Per);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds the same format as the fat label, using string concatenation.
                String smmNumber = "-kg";
                if (item.SMM_Goal != null && !"".equals(item.SMM_Goal)) {
                    String sign = "";
                    if (muscleGoal >= 0) {
                        sign = "+";
                    }
                    smmNumber = sign + muscleGoal + "kg";
                }

                // Unlike the fat bar, a value of 0 counts as positive here and gets the upright
                // green bar.
                if (musclePer >= 0) {
                    viewHolder.progressMuscle.setRotation(0);
                    viewHolder.progressMuscle.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_green));
                } else {
                    viewHolder.progressMuscle.setRotation(180);
                    viewHolder.progressMuscle.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_melon));
                }

                viewHolder.tvMuscle.setText(smmNumber);
                viewHolder.progressMuscle.setProgress(Math.abs(musclePer));

                // A successful parse truncates toward zero, so "87.9" becomes "87%". A failed
                // parse keeps the raw text: null or empty shows "-", and other text is shown as it
                // is with "%" added.
                String missionRate = item.MissionAchievedRate;
                String goalRate = item.GoalAchivedRate;
                try {
                    missionRate = String.valueOf((int)Double.parseDouble(missionRate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    goalRate = String.valueOf((int)Double.parseDouble(item.GoalAchivedRate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (missionRate == null || "".equals(missionRate)) {
                    viewHolder.tvTodayMissionRate.setText("-");
                } else {
                    viewHolder.tvTodayMissionRate.setText(missionRate + "%");
                }

                if (goalRate == null || "".equals(goalRate)) {
                    viewHolder.tvGoalRate.setText("-");
                } else {
                    viewHolder.tvGoalRate.setText(goalRate + "%");
                }
            } else {
                // Fat and muscle blocks become INVISIBLE so the row keeps its height. The arrow is
                // hidden and disabled so no detail tap fires.
                viewHolder.tvWaiting.setVisibility(View.VISIBLE);
                viewHolder.llRate.setVisibility(View.GONE);
                viewHolder.llFat.setVisibility(View.INVISIBLE);
                viewHolder.llMuscle.setVisibility(View.INVISIBLE);
                viewHolder.ibArrow.setVisibility(View.INVISIBLE);
                viewHolder.ibArrow.setEnabled(false);
            }

            // Resizes the photo to 54dp with 16dp left and top margins, and the highlight ring
            // behind it to 62dp. The casts assume the open layout places these views in a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.ivPhoto.getLayoutParams();
            params.width = (int) AndroidUtils.dpToPx(mContext, 54);
            params.height = (int) AndroidUtils.dpToPx(mContext, 54);
            params.leftMargin = (int) AndroidUtils.dpToPx(mContext, 16);
            params.topMargin = (int) AndroidUtils.dpToPx(mContext, 16);
            viewHolder.ivPhoto.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) viewHolder.ivLeaderBackground.getLayoutParams();
            params.width = (int) AndroidUtils.dpToPx(mContext, 62);
            params.height = (int) AndroidUtils.dpToPx(mContext, 62);
            viewHolder.ivLeaderBackground.setLayoutParams(params);

        } else {
            // 공유 허용
            if (item.IsShareAgree) {
                // Formats the rates exactly as the open-row branch does.
                String missionRate = item.MissionAchievedRate;
                String goalRate = item.GoalAchivedRate;
                try {
                    missionRate = String.valueOf((int)Double.parseDouble(missionRate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    goalRate = String.valueOf((int)Double.parseDouble(item.GoalAchivedRate));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (missionRate == null || "".equals(missionRate)) {
                    viewHolder.tvTodayMissionRate.setText("-");
                } else {
                    viewHolder.tvTodayMissionRate.setText(missionRate + "%");
                }

                if (goalRate == null || "".equals(goalRate)) {
                    viewHolder.tvGoalRate.setText("-");
                } else {
                    viewHolder.tvGoalRate.setText(goalRate + "%");
                }

                // Each state sets visibility, name colour and arrow icon back both ways, because a
                // recycled closed row may still carry the other member's state.
                viewHolder.tvClose.setVisibility(View.GONE);
                viewHolder.llRate.setVisibility(View.VISIBLE);
                viewHolder.tvName.setTextColor(mContext.getColor(R.color.charcoal_grey));
                viewHolder.ibArrow.setImageResource(R.drawable.btn_my_arrow_2);
                viewHolder.ibArrow.setEnabled(true);
            } else { // 공유 거부
                // A member who refused sharing gets the closed label, hidden rates, a grey name
                // and a disabled arrow.
                viewHolder.tvClose.setVisibility(View.VISIBLE);
                viewHolder.llRate.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(mContext.getColor(R.color.steel_two));
                viewHolder.ibArrow.setImageResource(R.drawable.btn_my_arrow_2_disable);
                viewHolder.ibArrow.setEnabled(false);
            }
        }

        // The tag records the position at bind time, and onDetailClick reads it back. A new
        // listener replaces the old one on each bind.
        viewHolder.ibArrow.setTag(position);
        viewHolder.ibArrow.setOnClickListener(v -> onDetailClick(v));

        // Only the last row hides its divider.
        if (position == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base RecyclerView adapter, which returns NO_ID unless stable IDs are in
        // use.
        return super.getItemId(position);
    }

    private void onDetailClick(View v) {
        // Casts the Integer tag set in onBindViewHolder, which is the position of this view's last
        // bind.
        int position = (int) v.getTag();

        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "detail");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every ID used by either layout. An ID absent from the inflated layout comes back
     * null, so each layout must contain the views its bind branch touches.
     */
    public class TeamMemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public ImageView ivStar;
        public ImageView ivLeaderBackground;
        public TextView tvName;
        public TextView tvWaiting;
        public TextView tvClose;
        public ImageButton ibArrow;
        public LinearLayout llRate;
        public LinearLayout llFat;
        public TextView tvFat;
        public ProgressBar progressFat;
        public LinearLayout llMuscle;
        public TextView tvMuscle;
        public ProgressBar progressMuscle;
        public TextView tvTodayMissionRate;
        public TextView tvGoalRate;
        public View divider;

        public TeamMemberViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivStar = itemView.findViewById(R.id.ivStar);
            ivLeaderBackground = itemView.findViewById(R.id.ivLeaderBackground);
            tvName = itemView.findViewById(R.id.tvName);
            tvFat = itemView.findViewById(R.id.tvFat);
            tvMuscle = itemView.findViewById(R.id.tvMuscle);
            progressFat = itemView.findViewById(R.id.progressFat);
            progressMuscle = itemView.findViewById(R.id.progressMuscle);
            divider = itemView.findViewById(R.id.divider);
            ibArrow = itemView.findViewById(R.id.ibArrow);
            tvTodayMissionRate = itemView.findViewById(R.id.tvTodayMissionRate);
            tvGoalRate = itemView.findViewById(R.id.tvGoalRate);
            llRate = itemView.findViewById(R.id.llRate);
            tvClose = itemView.findViewById(R.id.tvClose);
            tvWaiting = itemView.findViewById(R.id.tvWaiting);
            llFat = itemView.findViewById(R.id.llFat);
            llMuscle = itemView.findViewById(R.id.llMuscle);
        }
    }
}
