/*
 * Shows the members of a past team. The leader gets a larger expanded row, and every other member
 * gets a compact row with a masked nickname. getItemViewType compares each member's UID with
 * leaderUid to pick the row type, and onCreateViewHolder inflates the matching layout into a
 * PastMemberViewHolder. onBindViewHolder calls getItemViewType again to decide which parts to
 * fill. Only the leader row gets the fat and muscle goal text and the signed progress bars. Every
 * row shows the photo and the pass or fail result, and each row except the last shows a divider.
 */
package app.team.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.response.TeamHomeResponse;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

/**
 * 과거 멤버 목록 어댑터
 * - 팀 리더 아이템과 팀원 아이템으로 구성
 */

public class PastMemberAdapter extends RecyclerView.Adapter {
    /**
     * View type for the leader row. getItemViewType returns 1 for every other member.
     */
    private static final int LEADER = 0;   // Leader

    public Context context;
    public ArrayList<TeamHomeResponse.TeamMember> members;
    /**
     * Compared with each member's UID to find the leader. The comparison calls UID.equals, so
     * every member needs a non-null UID.
     */
    public String leaderUid;

    public LayoutInflater inflater;

    public PastMemberAdapter(Context context, ArrayList<TeamHomeResponse.TeamMember> members, String leaderUid){
        this.context = context;
        this.members = members;
        this.leaderUid = leaderUid;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface PastMemberSelectListener {
        void onSelectItem(int position, String type);
    }

    public PastMemberAdapter.PastMemberSelectListener mSelectListItemListener;

    @Override
    public int getItemCount(){
        return members.size();
    }

    @Override
    public long getItemId (int position){
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // This result decides which layout onCreateViewHolder inflates and which bind branch runs.
        // If two members share leaderUid, both get the leader layout.
        if (members.get(position).UID.equals(leaderUid))
            return LEADER;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){

        // 안전처리
        if (position >= members.size()) {
            // Guard only: a position past the end leaves the recycled row unchanged.
            return;
        }

        // Both view types create PastMemberViewHolder, so this cast holds for every row.
        PastMemberViewHolder viewHolder = (PastMemberViewHolder) holder;

        TeamHomeResponse.TeamMember member = members.get(position);     // UID, NickName, ProfileImage, SMM_Goal, BFM_Goal, Result

        // 내 별 이미지 처리
        viewHolder.ivStar.setVisibility(View.GONE);

        // 왕관(팀장) 보여졌다 안보였다 처리로 처리
        if (member.UID.equals(leaderUid)){
            // Other rows use INVISIBLE, so the view keeps its layout space while hidden.
            viewHolder.ivLeaderBackground.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLeaderBackground.setVisibility(View.INVISIBLE);
        }

        // 프로필 이미지 보여주기
        String profileUrl = member.ProfileImage;

        if (AndroidUtils.checkTextValidURL(profileUrl)) {
            // Caching is off here too, so each bind reloads the image. centerCrop is followed by
            // circleCrop, which clips the photo to a circle.
            RequestBuilder<Drawable> imageLoad = Glide.with(context)
                    .load(profileUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.profile_default_40)
                    .skipMemoryCache(true);
            imageLoad.circleCrop().into(viewHolder.ivPhoto);
        } else {
            viewHolder.ivPhoto.setImageResource(R.drawable.profile_default_40);
        }

        // 진행률 처리 준비
        int muscleProgress = 0;
        int fatProgress = 0;

        // The percentages must be whole-number strings. A decimal such as "12.5", or a null or
        // empty value, fails Integer.parseInt and leaves the progress at 0.
        try {
            muscleProgress = Integer.parseInt(member.SMM_Per);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fatProgress = Integer.parseInt(member.BFM_Per);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 성공/실패 상태 보여주기
        if ("1".equals(member.Result)) {
            // Only the exact string "1" counts as success. Any other value, including null, shows
            // the failure text, color and oval.
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvResult, R.string.with_team_main_90);

            viewHolder.tvResult.setTextColor(context.getColor(R.color.algae_green));
            viewHolder.tvResult.setBackgroundResource(R.drawable.shape_oval_past_success);
        } else {
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvResult, R.string.with_team_main_91);

            viewHolder.tvResult.setTextColor(context.getColor(R.color.melon));
            viewHolder.tvResult.setBackgroundResource(R.drawable.shape_oval_past_fail);
        }

        // 리더 테두리 여부 넣어주기
        if (getItemViewType(position) == LEADER) {
            // Leader rows show the full nickname; other rows get the masked form in the else
            // branch.
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvName, member.NickName);

            // 체지방 변화 달성 여부 보여주기
            String fatText = "-kg";

            double fatGoalValue = 0;

            try {
                fatGoalValue = Double.parseDouble(member.BFM_Goal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The "-kg" placeholder remains only for a null or empty goal. Otherwise "3" becomes
            // "+3.0kg" and "-2.5" becomes "-2.5kg", and a non-empty string that failed to parse
            // becomes "+0.0kg".
            if (member.BFM_Goal != null && !"".equals(member.BFM_Goal)) {
                // 강제로 정규화 처리
                if (fatGoalValue < 0) {
                    fatText = fatGoalValue + "kg";
                } else {
                    fatText = "+" + fatGoalValue + "kg";
                }
            }

            int fatCurrent = fatProgress;

            // The sign of the percentage picks direction and color. Zero or more keeps the bar
            // unrotated and green, while a negative value turns it 180 degrees and uses melon.
            // Rotation and drawable are set in both branches, so a reused leader row never keeps
            // the previous state.
            if (fatCurrent >= 0) {
                viewHolder.progressFat.setRotation(0);
                viewHolder.progressFat.setProgressDrawable(context.getDrawable(R.drawable.progressbar_bg_green));
            } else {
                viewHolder.progressFat.setRotation(180);
                viewHolder.progressFat.setProgressDrawable(context.getDrawable(R.drawable.progressbar_bg_melon));
            }

            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvFat, fatText);
            // The bar receives the magnitude only, so -30 draws the flipped bar filled to 30.
            viewHolder.progressFat.setProgress(Math.abs(fatCurrent));

            // 근육량 변화 달성 여부 보여주기
            String muscleText = "-kg";

            double muscleGoalValue = 0;

            try {
                muscleGoalValue = Double.parseDouble(member.SMM_Goal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Uses the same placeholder and sign rules as the fat goal, with the test written the
            // other way round, so "1.2" gives "+1.2kg".
            if (member.SMM_Goal != null && !"".equals(member.SMM_Goal)) {
                // 강제로 정규화 처리
                if (muscleGoalValue >= 0) {
                    muscleText = "+" + muscleGoalValue + "kg";
                } else {
                    muscleText = muscleGoalValue + "kg";
                }
            }

            int muscleCurrent = muscleProgress;

            if (muscleCurrent >= 0) {
                viewHolder.progressMuscle.setRotation(0);
                viewHolder.progressMuscle.setProgressDrawable(context.getDrawable(R.drawable.progressbar_bg_green));
            } else {
                viewHolder.progressMuscle.setRotation(180);
                viewHolder.progressMuscle.setProgressDrawable(context.getDrawable(R.drawable.progressbar_bg_melon));
            }

            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvMuscle, muscleText);
            viewHolder.progressMuscle.setProgress(Math.abs(muscleCurrent));

            // 프로필 이미지
            ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) viewHolder.ivPhoto.getLayoutParams();

            // Leader sizes are set in code: a 54dp photo with 16dp left and top margins, and a
            // 62dp leader background. RecyclerView reuses holders only within a view type, so
            // these sizes never reach compact rows.
            imageParams.width = (int) AndroidUtils.dpToPx(context, 54);
            imageParams.height = (int) AndroidUtils.dpToPx(context, 54);

            imageParams.leftMargin = (int) AndroidUtils.dpToPx(context, 16);
            imageParams.topMargin = (int) AndroidUtils.dpToPx(context, 16);

            viewHolder.ivPhoto.setLayoutParams(imageParams);

            // 리더 이미지
            ConstraintLayout.LayoutParams imageLParams = (ConstraintLayout.LayoutParams) viewHolder.ivLeaderBackground.getLayoutParams();

            imageLParams.width = (int) AndroidUtils.dpToPx(context, 62);
            imageLParams.height = (int) AndroidUtils.dpToPx(context, 62);

            viewHolder.ivLeaderBackground.setLayoutParams(imageLParams);

        } else {
            // Masking keeps the first character and replaces each remaining one with "*". For
            // example, "Alice" (length 5) becomes "A" followed by four stars, "A****".
            StringBuilder name = new StringBuilder(member.NickName.substring(0, 1));
            int length = member.NickName.length();
            for (int i = 0; i < length - 1; i++) {
                name.append("*");
            }
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvName, name.toString());
        }

        // 구분선
        if (position == members.size() - 1) {
            // The last row hides its divider and every other row shows it. This also restores the
            // divider when a row that was last gets reused elsewhere after the list grows.
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One holder class serves both the leader and compact layouts.
     */
    public class PastMemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public ImageView ivStar;
        public ImageView ivLeaderBackground;
        public TextView tvName;
        public TextView tvResult;
        public TextView tvFat;
        public TextView tvMuscle;
        public ProgressBar progressFat;
        public ProgressBar progressMuscle;
        public View divider;

        public PastMemberViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivStar = itemView.findViewById(R.id.ivStar);
            ivLeaderBackground = itemView.findViewById(R.id.ivLeaderBackground);

            tvName = itemView.findViewById(R.id.tvName);
            tvResult = itemView.findViewById(R.id.tvResult);

            tvFat = itemView.findViewById(R.id.tvFat);
            tvMuscle = itemView.findViewById(R.id.tvMuscle);

            progressFat = itemView.findViewById(R.id.progressFat);
            progressMuscle = itemView.findViewById(R.id.progressMuscle);

            divider = itemView.findViewById(R.id.divider);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if (viewType == LEADER) {
            // The layout choice follows getItemViewType: expanded for the leader, compact for
            // everyone else.
            view = inflater.inflate(R.layout.item_team_past_member_list_open, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_team_past_member_list_close, parent, false);
        }

        PastMemberViewHolder viewHolder = new PastMemberViewHolder(view);
        return viewHolder;
    }
}
