/*
 * Binds a list of TeamMember entries into rows that show a round profile photo, a nickname, a
 * phone number split with dashes and an invite-status badge. The badge colour, background and text
 * are chosen from the member's status string. The adapter keeps the caller's list reference and
 * reads it on every count and bind. Rows are display-only, because the listener interface declares
 * no methods and no click handlers are attached. Top and bottom spacers appear only on the first
 * and last rows.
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
import app.team.status.TeamStatus;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MemberInviteAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;

    public Context context;

    /**
     * The caller's list, kept by reference. getItemCount, the bind guard and the last-row check
     * all read its current size, so it must not be null.
     */
    public ArrayList<TeamHomeResponse.TeamMember> members;

    /*****************************************************
     * 외부에서 설정하는 리스너입니다.
     *******************************************************/
    public MemberSelectListener mSelectListItemListener;

    /*****************************************************
     * 실제 아이템을 0oo 형식으로 표현해 주는 아답터 내부클래스를 정의해 줍니다.
     * 멤버변수로 아이템 레이아웃에 있는 뷰 컴포넌트들을 가져옵니다.
     *******************************************************/
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMemberProfile;
        public TextView tvMemberNickName;
        public TextView tvMemberPhoneNumber;
        /**
         * Badge whose text, text colour and background are all set per status in onBindViewHolder.
         */
        public TextView tvInviteStatus;

        /**
         * Spacers toggled by position so that only the ends of the vertical run get padding.
         */
        public View marginTop;
        public View marginBottom;

        /**
         * Resolves all row views once per inflated layout, so later binds only set values.
         */
        public MemberViewHolder(View itemView) {
            super(itemView);

            ivMemberProfile = (ImageView) itemView.findViewById(R.id.ivMemberProfile);
            tvMemberNickName = (TextView) itemView.findViewById(R.id.tvMemberNickName);
            tvMemberPhoneNumber = (TextView) itemView.findViewById(R.id.tvMemberPhoneNumber);
            tvInviteStatus = (TextView) itemView.findViewById(R.id.tvInviteStatus);

            marginTop = itemView.findViewById(R.id.marginTop);
            marginBottom = itemView.findViewById(R.id.marginBottom);
        }
    }


    /*****************************************************
     * 아답터 클래스의 생성자를 만들어주면서 실제 표현할 데이터를 매개변수로 받아옵니다.
     *******************************************************/
    public MemberInviteAdapter(Context context, ArrayList<TeamHomeResponse.TeamMember> items) {
        super();

        this.context = context;
        this.members = items;

        // Takes the inflater from the given context, so that context must supply
        // LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*****************************************************
     * 실제 표현해야할 아이템의 갯수를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public int getItemCount() {
        return members.size();
    }

    /*****************************************************
     * 0oo 형식에 대한 아이템의 아이디를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public long getItemId(int position) {
        // Delegates to the base adapter, so members get no ids of their own.
        return super.getItemId(position);
    }

    /*****************************************************
     * 0oo 형식에 뷰홀더를 생성해주는 메소드입니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates item_team_invite_member against the parent for layout params, without
        // attaching, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_team_invite_member, parent, false);

        return new MemberViewHolder(view);
    }

    /*****************************************************
     * 실제 아이템을 표현해주는 메소드입니다.
     *******************************************************/
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Skips binding when the position is past the list's end.
        if (position >= members.size()) {
            return;
        }

        MemberViewHolder itemHolder = (MemberViewHolder) holder;

        TeamHomeResponse.TeamMember member = members.get(position);

        // 프로필 사진 표현.
        String imgUrl = member.ProfileImage;
        // Fetches the photo through Glide only for a URL that passes the check. With disk and
        // memory caching both off, each bind downloads it again behind the default placeholder.
        if (AndroidUtils.checkTextValidURL(imgUrl) == true) {
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.profile_default_50)
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(itemHolder.ivMemberProfile);
        } else {
            // Resets to the default picture so that a reused row does not keep another member's
            // photo.
            itemHolder.ivMemberProfile.setImageResource(R.drawable.profile_default_50);
        }

        // 닉네임 표현.
        String nickName = member.NickName;
        itemHolder.tvMemberNickName.setText(nickName);

        // TeamStatus.isMember is checked before the literal "REJECT" and "INVITE" strings, so a
        // status it accepts always gets the accepted badge.
        if (TeamStatus.isMember(member.MemberStatus)) {
            itemHolder.tvInviteStatus.setTextColor(context.getColor(R.color.algae_green));
            itemHolder.tvInviteStatus.setBackgroundResource(R.drawable.shape_team_invite_status_accept);
            itemHolder.tvInviteStatus.setText(R.string.with_team_main_11);
        } else if ("REJECT".equals(member.MemberStatus)) {
            itemHolder.tvInviteStatus.setTextColor(context.getColor(R.color.charcoal_grey));
            itemHolder.tvInviteStatus.setBackgroundResource(R.drawable.shape_team_invite_status_reject);
            itemHolder.tvInviteStatus.setText(R.string.with_team_main_49);
        } else if ("INVITE".equals(member.MemberStatus)) {
            itemHolder.tvInviteStatus.setTextColor(context.getColor(R.color.cool_grey_two));
            itemHolder.tvInviteStatus.setBackgroundResource(R.drawable.shape_team_invite_status_wait);
            itemHolder.tvInviteStatus.setText(R.string.with_team_main_10);
        } else {
            // Any other status, null included, clears the background and text so that a recycled
            // row shows no earlier member's badge.
            itemHolder.tvInviteStatus.setBackgroundResource(0);
            itemHolder.tvInviteStatus.setText("");
        }

        // 핸드폰번호 표현.
        String phoneNumber = member.Phone;

        try {
            // Splits an 11-character number into 3-4-4 groups, so "12345678901" becomes
            // "123-4567-8901". A shorter string, or null, throws inside the try. The catch only
            // prints the stack trace, so the unformatted value is shown.
            phoneNumber = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(7, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemHolder.tvMemberPhoneNumber.setText(phoneNumber);

        // Set in both branches because holders are reused. Only position 0 shows the top spacer.
        if (position == 0) {
            itemHolder.marginTop.setVisibility(View.VISIBLE);
        } else {
            itemHolder.marginTop.setVisibility(View.GONE);
        }

        // With 4 members this is 3, so only the fourth row shows the bottom spacer. A single
        // member shows both spacers.
        int endPosition = members.size() - 1;

        if (position == endPosition) {
            itemHolder.marginBottom.setVisibility(View.VISIBLE);
        } else {
            itemHolder.marginBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Declares no callbacks, so setting mSelectListItemListener gives the adapter nothing to call.
     */
    public interface MemberSelectListener {
    }

}
