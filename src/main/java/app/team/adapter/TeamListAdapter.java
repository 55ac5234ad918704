/*
 * Lists teams, with each row showing the team image, name, member count, mission rate and a type
 * badge. A star appears when the user held in UID leads that team. onCreateViewHolder inflates one
 * layout into a TeamViewHolder, and onBindViewHolder fills it from the teams list, which the
 * adapter holds by reference. Tapping the detail view reports the row position with the type
 * "detail" to mSelectListItemListener. The owner assigns that listener after construction, and
 * while it is null, taps do nothing.
 */
package app.team.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.response.TeamHomeResponse;
import app.team.status.TeamStatus;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.request.HttpTracer;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

public class TeamListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TeamHomeResponse.TeamInfo> teams;

    public LayoutInflater inflater;
    /**
     * The current user's UID, compared with each team's leader UID to decide whether to show the
     * star.
     */
    public String UID;

    public TeamListAdapter(Context context, ArrayList<TeamHomeResponse.TeamInfo> teams, String UID){
        this.context = context;
        this.teams = teams;
        this.UID = UID;     // 팀장인지 여부 체크

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface TeamSelectListener {
        void onSelectItem(int position, String type);
    }

    /**
     * Public and set by the owner; onDetailClicked checks it for null before each call.
     */
    public TeamSelectListener mSelectListItemListener;

    // 클릭 이벤트(상세 페이지 이동)
    private void onDetailClicked(View v) {
        // Reads back the Integer position that onBindViewHolder stored as the tag.
        int position = (Integer) v.getTag();
        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "detail");
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 안전처리
        if (position >= teams.size()) {
            // A position past the end skips binding, so the recycled row keeps its old content.
            return;
        }

        // This cast holds because onCreateViewHolder only creates TeamViewHolder.
        TeamViewHolder viewHolder = (TeamViewHolder) holder;

        // 처리할 데이터 준비
        TeamHomeResponse.TeamInfo team = teams.get(position);       // TeamImage, TeamName, MemberList, TeamMissionRate

        String teamImg = team.TeamImage;

        // 이미지 처리 부분 수정 검토 !!
        if (AndroidUtils.checkTextValidURL(teamImg)) {
            // Team images are center-cropped but not clipped to a circle. Caching is off on disk
            // and in memory, so each bind reloads the image.
            RequestBuilder<Drawable> imageLoad = Glide.with(context).load(teamImg)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop();
            imageLoad.into(viewHolder.ivTeamImage);
        } else {
            viewHolder.ivTeamImage.setImageResource(R.drawable.profile_image);
        }

        // 팀 이름 보여주기
        String teamName = team.TeamName;

        HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTeamName,teamName);

        // 팀 멤버 수 보여주기
        int memberCount = 0;

        // Counts the entries that TeamStatus.isMember accepts and skips the leader by UID. For
        // example, a list with the leader, two accepted members and one rejected status gives 2.
        // MemberList and each member's UID must be non-null.
        for (TeamHomeResponse.TeamMember member : team.MemberList) {
            if (TeamStatus.isMember(member.MemberStatus) && !member.UID.equals(team.TeamLeaderUID)) {
                memberCount += 1;
            }
        }
        // 팀원 수 넣어주기 <= 팀리더 제외
        HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTeamMemberCount,context.getString(R.string.with_team_main_9,memberCount));

        // 팀 진행률 보여주기
        String teamProgressPer = team.TeamMissionRate;

        int teamMissionRate = 0;

        try {
            // A decimal such as "45.5", or a null or empty value, is logged and shown as "0%". The
            // percent sign is appended before the text reaches the format resource.
            teamMissionRate = Integer.parseInt(teamProgressPer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvMissionProgressPer,context.getString(R.string.with_team_main_8,teamMissionRate + "%"));

        // 팀의 종류가 어떤건지에 따라서 버튼 색 넣어주고(상태+팀명)
        if ("GENERAL".equals(team.TeamType)) {
            // 일반 챌린지이면????
            viewHolder.tvTeamStatus.setBackgroundResource(R.drawable.shape_rounded_corner11_sky_blue);
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTeamStatus,R.string.with_team_main_15);

            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvProgramName,R.string.with_team_main_15);
            viewHolder.tvProgramName.setBackgroundResource(R.drawable.shape_team_info_status_geneal);
            // Both branches set the background, text color and text of both badges, so a recycled
            // row never keeps the other team type's styling.
            viewHolder.tvProgramName.setTextColor(Color.parseColor("#44baf8"));
        } else {
            // 프로그램팀

            // 일반 버전 원복
            viewHolder.tvProgramName.setBackgroundResource(R.drawable.shape_team_info_status);
            viewHolder.tvProgramName.setTextColor(Color.parseColor("#28d046"));

            viewHolder.tvTeamStatus.setBackgroundResource(R.drawable.shape_rounded_corner11_lightgreen);
            HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvTeamStatus,R.string.with_team_main_14);

            // Any ProgramType other than exactly "PROGRAM", including null, gets the second label.
            if ("PROGRAM".equals(team.ProgramType)) {
                HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvProgramName,"프로그램 > 바디키 마이핏");
            } else {
                HeapInternal.suppress_android_widget_TextView_setText(viewHolder.tvProgramName,"프로그램 > 바디키M");
            }
        }

        // 팀에서 내가 팀장인지 여부 체크하여 별 넣어주기
        if (team.TeamLeaderUID.equals(UID)) {
            // equals is called on team.TeamLeaderUID, so that field must be non-null; a null UID
            // in this adapter simply never matches.
            viewHolder.ivStarMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivStarMark.setVisibility(View.GONE);
        }

        // 클릭 이벤트 셋팅하는데 누군지 알기 위해서 tag 값 처리 !!
        viewHolder.tvShowDetail.setTag(position);

        // The listener is replaced on each bind and reads the tag set just above. HttpTracer's
        // exit call sits in finally, so it runs even if the detail handler throws.
        viewHolder.tvShowDetail.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try { onDetailClicked(v);
            } finally { HttpTracer.onClick_EXIT(); }
        });
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTeamName;
        public TextView tvTeamMemberCount;
        public TextView tvMissionProgressPer;
        public TextView tvShowDetail;
        public ImageView ivTeamImage;
        public ImageView ivStarMark;
        public TextView tvTeamStatus;
        public TextView tvProgramName;

        public TeamViewHolder(View itemView) {
            super(itemView);

            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            tvTeamMemberCount = itemView.findViewById(R.id.tvTeamMemberCount);

            tvMissionProgressPer = itemView.findViewById(R.id.tvMissionProgressPer);

            tvShowDetail = itemView.findViewById(R.id.tvShowDetail);

            ivTeamImage = itemView.findViewById(R.id.ivTeamImage);
            ivStarMark = itemView.findViewById(R.id.ivStarMark);

            tvTeamStatus = itemView.findViewById(R.id.tvTeamStatus);
            tvProgramName = itemView.findViewById(R.id.tvProgramName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_team_teamlist,parent,false);

        TeamViewHolder viewHolder = new TeamViewHolder(view);
        return viewHolder;
    }
}
