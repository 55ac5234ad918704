/*
 * Binds the activity_team_member_invite layout, a LinearLayout root holding a search field with
 * clear and close buttons, a search result card, two recycler lists and many text views. The
 * inflate overloads create the hierarchy and pass its root to bind, and bind can also be called
 * directly on a root that is already inflated. bind finds the sixteen required children one by one
 * in a fixed order and throws as soon as one is absent, naming it. A returned binding therefore
 * has every field non-null, and all of them refer to views inside the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * All sixteen child fields plus the root are final, so one binding always refers to a single
 * inflated hierarchy.
 */
public final class TeamMemberInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvSearchResult;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivMemberProfile;

  /**
   * llNoMember and rootView share the type LinearLayout but are separate fields; llNoMember comes
   * from a lookup, and rootView is the object bind was given.
   */
  @NonNull
  public final LinearLayout llNoMember;

  @NonNull
  public final RecyclerView rvInviteQue;

  @NonNull
  public final RecyclerView rvInvitedList;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInvitedTeamCnt;

  @NonNull
  public final TextView tvMemberNickName;

  @NonNull
  public final TextView tvMemberPhoneNumber;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvType;

  /**
   * Takes the views in the same order that bind finds them and assigns them without checks.
   */
  public TeamMemberInviteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSearchResult, @NonNull EditText etSearch, @NonNull ImageButton ibClear,
      @NonNull ImageButton ibClose, @NonNull ImageView ivMemberProfile,
      @NonNull LinearLayout llNoMember, @NonNull RecyclerView rvInviteQue,
      @NonNull RecyclerView rvInvitedList, @NonNull TextView tvComplete, @NonNull TextView tvError,
      @NonNull TextView tvInvite, @NonNull TextView tvInvitedTeamCnt,
      @NonNull TextView tvMemberNickName, @NonNull TextView tvMemberPhoneNumber,
      @NonNull TextView tvSearch, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cvSearchResult = cvSearchResult;
    this.etSearch = etSearch;
    this.ibClear = ibClear;
    this.ibClose = ibClose;
    this.ivMemberProfile = ivMemberProfile;
    this.llNoMember = llNoMember;
    this.rvInviteQue = rvInviteQue;
    this.rvInvitedList = rvInvitedList;
    this.tvComplete = tvComplete;
    this.tvError = tvError;
    this.tvInvite = tvInvite;
    this.tvInvitedTeamCnt = tvInvitedTeamCnt;
    this.tvMemberNickName = tvMemberNickName;
    this.tvMemberPhoneNumber = tvMemberPhoneNumber;
    this.tvSearch = tvSearch;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent-compatible layout params
    // and is returned itself; addView is called only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_team_member_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberInviteBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks to the code after this block instead of returning; every
    // successful path ends in the constructor call at the bottom of the block.
    missingId: {
      id = R.id.cvSearchResult;
      // The generic findViewById result is cast at assignment, so a view with this ID but of
      // another class throws ClassCastException here rather than being reported as absent.
      CardView cvSearchResult = rootView.findViewById(id);
      if (cvSearchResult == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibClear;
      ImageButton ibClear = rootView.findViewById(id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivMemberProfile;
      ImageView ivMemberProfile = rootView.findViewById(id);
      if (ivMemberProfile == null) {
        break missingId;
      }

      id = R.id.llNoMember;
      LinearLayout llNoMember = rootView.findViewById(id);
      if (llNoMember == null) {
        break missingId;
      }

      // The two RecyclerView fields come from distinct IDs; each needs its own view in the layout
      // even though both have the same type.
      id = R.id.rvInviteQue;
      RecyclerView rvInviteQue = rootView.findViewById(id);
      if (rvInviteQue == null) {
        break missingId;
      }

      id = R.id.rvInvitedList;
      RecyclerView rvInvitedList = rootView.findViewById(id);
      if (rvInvitedList == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvInvitedTeamCnt;
      TextView tvInvitedTeamCnt = rootView.findViewById(id);
      if (tvInvitedTeamCnt == null) {
        break missingId;
      }

      id = R.id.tvMemberNickName;
      TextView tvMemberNickName = rootView.findViewById(id);
      if (tvMemberNickName == null) {
        break missingId;
      }

      id = R.id.tvMemberPhoneNumber;
      TextView tvMemberPhoneNumber = rootView.findViewById(id);
      if (tvMemberPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // tvType is the last lookup; if it is found, all sixteen required views were found.
      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class passes
      // every child lookup and then fails here.
      return new TeamMemberInviteBinding((LinearLayout) rootView, cvSearchResult, etSearch, ibClear,
          ibClose, ivMemberProfile, llNoMember, rvInviteQue, rvInvitedList, tvComplete, tvError,
          tvInvite, tvInvitedTeamCnt, tvMemberNickName, tvMemberPhoneNumber, tvSearch, tvType);
    }
    // id still holds the ID whose lookup broke out of the block; for example, if tvError is the
    // first one absent, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
