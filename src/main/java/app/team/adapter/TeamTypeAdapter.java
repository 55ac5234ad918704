/*
 * Binds a list of TeamInfo entries into rows that show a team image, a team name, a type label and
 * a detail arrow, using the same row layout as TeamLeaderAdapter. The type label's selection
 * state, colour and text come from whether the team type is "GENERAL". Taps on the arrow reach an
 * externally set TeamTypeListener with the bind-time position and the type "detail". The leader
 * badge is always hidden, and dividers appear on every row but the last.
 */
package app.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.response.TeamHomeResponse;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class TeamTypeAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;

    public Context context;

    /**
     * The caller's list, held by reference. The count, the bind guard and the last-row check read
     * its current size.
     */
    public ArrayList<TeamHomeResponse.TeamInfo> teams;

    /*****************************************************
     * 외부에서 설정하는 리스너입니다.
     *******************************************************/
    public TeamTypeListener mSelectListItemListener;

    /*****************************************************
     * 실제 아이템을 0oo 형식으로 표현해 주는 아답터 내부클래스를 정의해 줍니다.
     * 멤버변수로 아이템 레이아웃에 있는 뷰 컴포넌트들을 가져옵니다.
     *******************************************************/
    public class TeamTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public TextView tvTeamName;
        public TextView tvType;
        public ImageView ivArrow;
        public ImageView ivLeader;

        /**
         * Separator between rows, hidden only on the last one.
         */
        public View divider;


        /**
         * Caches all row views once so that rebinds only change their contents.
         */
        public TeamTypeViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            tvTeamName = (TextView) itemView.findViewById(R.id.tvTeamName);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            ivLeader = (ImageView) itemView.findViewById(R.id.ivLeader);

            divider = itemView.findViewById(R.id.divider);
        }
    }


    /*****************************************************
     * 아답터 클래스의 생성자를 만들어주면서 실제 표현할 데이터를 매개변수로 받아옵니다.
     *******************************************************/
    public TeamTypeAdapter(Context context, ArrayList<TeamHomeResponse.TeamInfo> items) {
        super();

        this.context = context;
        this.teams = items;

        // Inflater taken from the given context's system service.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*****************************************************
     * 실제 표현해야할 아이템의 갯수를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public int getItemCount() {
        return teams.size();
    }

    /*****************************************************
     * 0oo 형식에 대한 아이템의 아이디를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public long getItemId(int position) {
        // Returns the base adapter's id, so teams carry no ids of their own.
        return super.getItemId(position);
    }

    /*****************************************************
     * 0oo 형식에 뷰홀더를 생성해주는 메소드입니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the shared team row layout without attaching, because RecyclerView adds it.
        View view = inflater.inflate(R.layout.item_team_invite_team_list, parent, false);

        return new TeamTypeViewHolder(view);
    }

    /*****************************************************
     * 실제 아이템을 표현해주는 메소드입니다.
     *******************************************************/
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Does nothing for a position past the end of the list.
        if (position >= teams.size()) {
            return;
        }

        TeamTypeViewHolder itemHolder = (TeamTypeViewHolder) holder;

        TeamHomeResponse.TeamInfo team = teams.get(position);

        // 그룹 사진 표현.
        String imgUrl = team.TeamImage;
        // Fetches the team image with caching off, so it is downloaded every bind, centre-cropped,
        // with the default image as the placeholder.
        if (AndroidUtils.checkTextValidURL(imgUrl) == true) {
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(itemHolder.ivPhoto);
        } else {
            // Uses the default team image when the URL check fails, so a reused row loses its old
            // picture.
            itemHolder.ivPhoto.setImageResource(R.drawable.profile_image);
        }

        // 그룹 이름 표현.
        String teamName = team.TeamName;
        itemHolder.tvTeamName.setText(teamName);

        // 그룹 타입 표현.
        if ("GENERAL".equals(team.TeamType)) {
            // Only the exact string "GENERAL" takes this unselected, sky-blue branch. Every other
            // value, null included, gets the selected, green label.
            itemHolder.tvType.setSelected(false);
            itemHolder.tvType.setTextColor(context.getColor(R.color.sky_blue));
            itemHolder.tvType.setText(R.string.with_team_main_15);
        } else {
            itemHolder.tvType.setSelected(true);
            itemHolder.tvType.setTextColor(context.getColor(R.color.algae_green));
            itemHolder.tvType.setText(R.string.with_team_main_14);
        }

        // 상세보기 표현.
        itemHolder.ivArrow.setTag(position);
        // A fresh click listener per bind forwards to onDetailClicked, which reads the position
        // tag set above.
        itemHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClicked(v);
            }
        });

        // Always hidden here, because this list has no leader to mark.
        itemHolder.ivLeader.setVisibility(View.GONE);

        // For 2 teams this is 1, so row 0 shows the divider and row 1 hides it.
        int endPosition = teams.size() - 1;

        if (position == endPosition) {
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.divider.setVisibility(View.VISIBLE);
        }

    }

    /*****************************************************
     * 아답터내 뷰의 클릭 리스너들을 정의합니다.
     *******************************************************/

    // 상세보기.
    private void onDetailClicked(View v) {
        // Reads back the Integer position stored at bind time and reports it as "detail" when a
        // listener is set.
        final int position = (Integer) v.getTag();

        // 선택한 위치를 리스너로 넘겨줍니다.
        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "detail");
        }
    }

    /**
     * Callback carrying the tapped row's position in teams and an action string.
     */
    public interface TeamTypeListener {
        public void onSelectItem(int position, String type);
    }

}
