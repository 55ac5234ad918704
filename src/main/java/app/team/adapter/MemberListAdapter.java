/*
 * Binds team members to rows that show a profile photo, a nickname and, for anyone not still
 * invited, formatted body-fat and muscle goal and change figures. Each row also has a delete
 * button that reports its position to a listener. RecyclerView calls onCreateViewHolder to inflate
 * a row and cache its views in MemberViewHolder, then calls onBindViewHolder to fill the row from
 * the members list. The adapter keeps the caller's list by reference, so any change the caller
 * makes to it needs a RecyclerView notify call afterwards. The owner assigns
 * mSelectListItemListener after construction; while it is null, delete taps do nothing.
 */
package app.team.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.response.TeamHomeResponse;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.request.HttpTracer;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

public class MemberListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This is the caller's own list, not a copy. getItemCount and onBindViewHolder both read it
     * directly, so its current size decides how many rows exist.
     */
    public ArrayList<TeamHomeResponse.TeamMember> members;

    public LayoutInflater inflater;

    public MemberListAdapter(Context context, ArrayList<TeamHomeResponse.TeamMember> members){
        this.context = context;
        this.members = members;

        // The inflater is looked up once here and reused by onCreateViewHolder for every row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Callback for row actions, where type is a string tag. This adapter only ever passes
     * "delete".
     */
    public interface MemberSelectListener {
        void onSelectItem(int position, String type);
    }

    /**
     * Public and assigned by the owner. The click handler checks it for null before each call.
     */
    public MemberSelectListener mSelectListItemListener;

    // 클릭 이벤트(멤버 삭제)
    private void onDeleteClicked(View v) {
        // The tag is the adapter position stored at bind time. The cast relies on onBindViewHolder
        // having set an Integer tag on the button.
        int position = (Integer) v.getTag();
        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "delete");
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId (int position){
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 안전처리
        if (position >= members.size()) {
            // A position past the end returns without binding, so the recycled row keeps whatever
            // it showed before.
            return;
        }

        // This cast holds because onCreateViewHolder only ever creates MemberViewHolder.
        MemberViewHolder viewHolder = (MemberViewHolder) holder;

        // 처리할 데이터 준비
        TeamHomeResponse.TeamMember member = members.get(position);

        // 프로필 이미지 보여주기
        String profileImg = member.ProfileImage;

        // Only a string that passes the URL check goes to Glide; anything else gets the default
        // avatar straight away.
        if (AndroidUtils.checkTextValidURL(profileImg)) {
            // Disk and memory caching are both off, so every bind fetches the image again, and the
            // placeholder shows until the load finishes. centerCrop is applied first and
            // circleCrop on top, so the photo is cropped to fill and then clipped to a circle.
            RequestBuilder<Drawable> imageLoad = Glide.with(context).load(profileImg)
                    .placeholder(R.drawable.profile_default_50)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop();

            imageLoad.circleCrop().into(viewHolder.ivMemberProfile);
        } else {
            viewHolder.ivMemberProfile.setImageResource(R.drawable.profile_default_50);
        }

        // 멤버 닉네임 보여주기
        String nickName = member.NickName;

        HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvMemberNickName,nickName);

        // Invited members hide the figure views with INVISIBLE rather than GONE, so the row keeps
        // its size, and the status text is shown instead. The else branch sets every one of these
        // views the other way, so a recycled row never keeps the previous member's state.
        if ("INVITE".equals(member.MemberStatus)) {
            viewHolder.tvTargetFat.setVisibility(View.INVISIBLE);
            viewHolder.tvCurrentFat.setVisibility(View.INVISIBLE);
            viewHolder.tvTargetMuscle.setVisibility(View.INVISIBLE);
            viewHolder.tvCurrentMuscle.setVisibility(View.INVISIBLE);

            viewHolder.tvTextFat.setVisibility(View.INVISIBLE);
            viewHolder.tvTextMuscle.setVisibility(View.INVISIBLE);
            viewHolder.blank1.setVisibility(View.INVISIBLE);
            viewHolder.blank2.setVisibility(View.INVISIBLE);

            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            // 멤버 목료 보여주자 !!
            double bfmGoal = 0;
            // A null, empty or non-numeric value throws here. The exception is logged and the
            // value stays 0.
            try {
                bfmGoal = Double.parseDouble(member.BFM_Goal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            double bfmChange = 0;
            try {
                bfmChange = Double.parseDouble(member.BFM_Change);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String bfmGoalViewText = "-";
            String bfmChangeViewText = "-";

            // The "-" placeholder remains only when the raw string is null or empty, so a
            // non-empty string that failed to parse shows "+0.0". Non-negative values get an
            // explicit plus sign: "2" becomes "+2.0", and "-1.5" stays "-1.5".
            if (member.BFM_Goal != null && !"".equals(member.BFM_Goal)) {
                // 강제로 정규화 처리
                if (bfmGoal >= 0) {
                    bfmGoalViewText = "+" + bfmGoal;
                } else {
                    bfmGoalViewText = String.valueOf(bfmGoal);
                }
            }

            if (member.BFM_Change != null && !"".equals(member.BFM_Change)) {
                // 강제로 정규화 처리
                if (bfmChange >= 0) {
                    bfmChangeViewText = "+" + bfmChange;
                } else {
                    bfmChangeViewText = String.valueOf(bfmChange);
                }
            }

            // Both are format resources that take the prepared text as their one argument. The
            // muscle lines below reuse the same two resources.
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTargetFat,context.getString(R.string.with_team_main_58,bfmGoalViewText));
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvCurrentFat,context.getString(R.string.with_team_main_59,bfmChangeViewText));

            // Muscle values follow the same parse, placeholder and sign rules as the fat values
            // above.
            double smmGoal = 0;
            try {
                smmGoal = Double.parseDouble(member.SMM_Goal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            double smmChange = 0;
            try {
                smmChange = Double.parseDouble(member.SMM_Change);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String smmGoalViewText = "-";
            String smmChangeViewText = "-";

            if (member.SMM_Goal != null && !"".equals(member.SMM_Goal)) {
                // 강제로 정규화 처리
                if (smmGoal >= 0) {
                    smmGoalViewText = "+" + smmGoal;
                } else {
                    smmGoalViewText = String.valueOf(smmGoal);
                }
            }

            if (member.SMM_Change != null && !"".equals(member.SMM_Change)) {
                // 강제로 정규화 처리
                if (smmChange >= 0) {
                    smmChangeViewText = "+" + smmChange;
                } else {
                    smmChangeViewText = String.valueOf(smmChange);
                }
            }

            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTargetMuscle,context.getString(R.string.with_team_main_58,smmGoalViewText));
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvCurrentMuscle,context.getString(R.string.with_team_main_59,smmChangeViewText));

            viewHolder.tvTargetFat.setVisibility(View.VISIBLE);
            viewHolder.tvCurrentFat.setVisibility(View.VISIBLE);
            viewHolder.tvTargetMuscle.setVisibility(View.VISIBLE);
            viewHolder.tvCurrentMuscle.setVisibility(View.VISIBLE);

            viewHolder.tvTextFat.setVisibility(View.VISIBLE);
            viewHolder.tvTextMuscle.setVisibility(View.VISIBLE);
            viewHolder.blank1.setVisibility(View.VISIBLE);
            viewHolder.blank2.setVisibility(View.VISIBLE);

            // GONE removes the status text from the layout while the figures are visible. The
            // invite branch does the reverse.
            viewHolder.tvStatus.setVisibility(View.GONE);
        }

        // 클릭 이벤트 셋팅하는데 누군지 알기 위해서 tag 값 처리 !!
        viewHolder.ibDelete.setTag(position);

        // The listener is replaced on every bind and reads the tag instead of capturing position.
        // HttpTracer's exit call sits in finally, so it runs even if the delete handler throws.
        viewHolder.ibDelete.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try { onDeleteClicked(v);
            } finally { HttpTracer.onClick_EXIT(); }
        });
    }

    /**
     * Looks up the row's views once at creation so that later binds skip repeated findViewById
     * calls.
     */
    public class MemberViewHolder  extends RecyclerView.ViewHolder {
        public ImageView ivMemberProfile;
        public TextView tvMemberNickName;
        public TextView tvStatus;
        public TextView tvTargetFat;
        public TextView tvCurrentFat;
        public TextView tvTargetMuscle;
        public TextView tvCurrentMuscle;
        public ImageButton ibDelete;

        public TextView tvTextFat;
        public TextView tvTextMuscle;

        public TextView blank1;
        public TextView blank2;

        public MemberViewHolder(View itemView) {
            super(itemView);

            ivMemberProfile = itemView.findViewById(R.id.ivMemberProfile);
            tvMemberNickName = itemView.findViewById(R.id.tvMemberNickName);
            tvStatus = itemView.findViewById(R.id.tvStatus);

            tvTargetFat = itemView.findViewById(R.id.tvTargetFat);
            tvCurrentFat = itemView.findViewById(R.id.tvCurrentFat);

            tvTargetMuscle = itemView.findViewById(R.id.tvTargetMuscle);
            tvCurrentMuscle = itemView.findViewById(R.id.tvCurrentMuscle);

            ibDelete = itemView.findViewById(R.id.ibDelete);

            tvTextFat = itemView.findViewById(R.id.tvTextFat);
            tvTextMuscle = itemView.findViewById(R.id.tvTextMuscle);

            blank1 = itemView.findViewById(R.id.blank1);
            blank2 = itemView.findViewById(R.id.blank2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(R.layout.item_team_team_member_list, parent, false);
        MemberViewHolder viewHolder = new MemberViewHolder(view);

        return viewHolder;
    }
}
