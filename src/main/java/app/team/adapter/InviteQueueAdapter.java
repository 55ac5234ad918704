/*
 * Binds a list of MemberInfo entries into rows that show a round profile photo, a nickname and a
 * delete icon. Taps on the photo or the delete icon go to an InviteQueueListener set from outside,
 * as a row position plus a type string. The adapter keeps the caller's list reference and reads it
 * on every count and bind, so the caller's changes show once RecyclerView rebinds. Each bind
 * stores the row position as a tag on the clickable views, and the private click handlers read
 * that tag back rather than holding the item. Spacer views are shown only on the first and last
 * rows.
 */
package app.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.response.MemberInfoResponse;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class InviteQueueAdapter extends RecyclerView.Adapter {
    /**
     * Created once in the constructor from the context's layout inflater service, and used by
     * onCreateViewHolder for every row.
     */
    public LayoutInflater inflater;

    public Context context;

    /**
     * The caller's own list, not a copy. Its size drives getItemCount, the bind guard and the
     * last-row check, so it must not be null.
     */
    public ArrayList<MemberInfoResponse.MemberInfo> items;

    /*****************************************************
     * 외부에서 설정하는 리스너입니다.
     *******************************************************/
    public InviteQueueListener mSelectListItemListener;

    /*****************************************************
     * 실제 아이템을 0oo 형식으로 표현해 주는 아답터 내부클래스를 정의해 줍니다.
     * 멤버변수로 아이템 레이아웃에 있는 뷰 컴포넌트들을 가져옵니다.
     *******************************************************/
    public class InviteQueueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the member photo and also takes clicks that are reported through onPhotoClicked.
         */
        public ImageView ivPhoto;
        public ImageView ivDelete;

        public TextView tvName;
        /**
         * Spacer views that onBindViewHolder shows or hides by position, so only the ends of the
         * list get extra space.
         */
        public View marginLeft;
        public View marginRight;


        /**
         * Looks up every view once per inflated row so that rebinding a recycled row does no
         * further lookups. A view id missing from the layout leaves its field null.
         */
        public InviteQueueViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            marginLeft = itemView.findViewById(R.id.marginLeft);
            marginRight = itemView.findViewById(R.id.marginRight);
        }
    }


    /*****************************************************
     * 아답터 클래스의 생성자를 만들어주면서 실제 표현할 데이터를 매개변수로 받아옵니다.
     *******************************************************/
    public InviteQueueAdapter(Context context, ArrayList<MemberInfoResponse.MemberInfo> items) {
        super();

        this.context = context;
        this.items = items;

        // Takes the inflater from the given context, so it must be a Context that provides
        // LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*****************************************************
     * 실제 표현해야할 아이템의 갯수를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public int getItemCount() {
        // Reports exactly the current size of the shared list, read at call time.
        return items.size();
    }

    /*****************************************************
     * 0oo 형식에 대한 아이템의 아이디를 리턴합니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public long getItemId(int position) {
        // Delegates to the base adapter, so rows get no ids of their own.
        return super.getItemId(position);
    }

    /*****************************************************
     * 0oo 형식에 뷰홀더를 생성해주는 메소드입니다.
     * 해당 아답터 기본 구조 형식입니다.
     *******************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes the parent so the row's layout params resolve against it, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_team_invite_que_list, parent, false);

        return new InviteQueueViewHolder(view);
    }

    /*****************************************************
     * 실제 아이템을 표현해주는 메소드입니다.
     *******************************************************/
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Returns without touching the holder if the position is past the end of the list, which
        // leaves the row showing whatever it last held.
        if (position >= items.size()) {
            return;
        }

        InviteQueueViewHolder itemHolder = (InviteQueueViewHolder) holder;

        MemberInfoResponse.MemberInfo memberInfo = items.get(position);

        // 프로필 사진 표현.
        String imgUrl = memberInfo.ProfileImage;
        // Loads only when the URL check passes. Both disk and memory caching are off, so the photo
        // is fetched again on every bind, with the default picture shown until it arrives.
        if (AndroidUtils.checkTextValidURL(imgUrl) == true) {
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.profile_default_50)
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(itemHolder.ivPhoto);
        } else {
            // Sets the default picture directly so that a recycled row does not keep a previous
            // member's photo.
            itemHolder.ivPhoto.setImageResource(R.drawable.profile_default_50);
        }

        // 닉네임 표현.
        String nickName = memberInfo.NickName;
        itemHolder.tvName.setText(nickName);

        // Both branches set visibility because holders are reused. For 3 items, position 0 shows
        // the left spacer and positions 1 and 2 hide it.
        if (position == 0) {
            itemHolder.marginLeft.setVisibility(View.VISIBLE);
        } else {
            itemHolder.marginLeft.setVisibility(View.GONE);
        }

        // Stores the bind-time position so that the shared click handler can tell which row was
        // tapped.
        itemHolder.ivPhoto.setTag(position);
        itemHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClicked(v);
            }
        });

        // The delete icon gets its own copy of the position tag, read back by onDeleteClicked.
        itemHolder.ivDelete.setTag(position);
        itemHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(v);
            }
        });

        // With 3 items this is 2, so only position 2 shows the right spacer. With 1 item, position
        // 0 shows both spacers.
        int endPosition = items.size() - 1;

        if (position == endPosition) {
            itemHolder.marginRight.setVisibility(View.VISIBLE);
        } else {
            itemHolder.marginRight.setVisibility(View.GONE);
        }
    }

    /*****************************************************
     * 아답터내 뷰의 클릭 리스너들을 정의합니다.
     *******************************************************/

    // 삭제 클릭.
    private void onDeleteClicked(View v) {
        // Unboxes the Integer tag set during binding. It is an index into items as of that bind.
        final int position = (Integer) v.getTag();

        // 선택한 위치를 리스너로 넘겨줍니다.
        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "delete");
        }
    }

    // 프로필 클릭.
    private void onPhotoClicked(View v) {
        // Reads the same bind-time position tag as the delete handler and passes it to the
        // listener if one is set.
        final int position = (Integer) v.getTag();

        // 선택한 위치를 리스너로 넘겨줍니다.
        if (mSelectListItemListener != null) {
            mSelectListItemListener.onSelectItem(position, "delete");
        }
    }

    /**
     * Callback for row taps: position indexes the items list and type names the action.
     */
    public interface InviteQueueListener {
        public void onSelectItem(int position, String type);
    }

}
