/*
 * Holds typed, final references to the views of the activity_team_past_team layout, whose outer
 * element is a LinearLayout. The inflate methods build the tree from
 * R.layout.activity_team_past_team and pass its root to bind, which looks up twenty views by id in
 * declaration order and hands them to the constructor. A null from any lookup ends bind with a
 * NullPointerException naming that id, so a returned instance has every field set; no included
 * layouts are bound here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * getRoot and the root field are typed LinearLayout, which holds only if bind receives a
 * LinearLayout; the cast in bind enforces it.
 */
public final class ActivityTeamPastTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAlarm;

  /**
   * clToolbar is a ConstraintLayout inside the tree, found by id like any other view; only the
   * outer root must be a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CardView cvLeader;

  @NonNull
  public final CardView cvMemberList;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final View divider;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView ivLeader;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMemberList;

  /**
   * The RecyclerView is only located here; no adapter or layout manager is set, so the owner must
   * attach those before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMemberCnt;

  @NonNull
  public final TextView tvMissionProgressPer;

  @NonNull
  public final TextView tvNotiCount;

  @NonNull
  public final TextView tvTeamAverage;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvType;

  /**
   * Copies each argument into its field with no checks; only bind guarantees they are non-null,
   * and the CardView and LinearLayout parameters must be passed in the right order since the types
   * alone will not catch a swap.
   */
  public ActivityTeamPastTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAlarm, @NonNull ConstraintLayout clToolbar,
      @NonNull CardView cvLeader, @NonNull CardView cvMemberList, @NonNull CardView cvPhoto,
      @NonNull View divider, @NonNull View headerBackground, @NonNull ImageView ivLeader,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivResult, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llMemberList,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMemberCnt,
      @NonNull TextView tvMissionProgressPer, @NonNull TextView tvNotiCount,
      @NonNull TextView tvTeamAverage, @NonNull TextView tvTeamName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.clToolbar = clToolbar;
    this.cvLeader = cvLeader;
    this.cvMemberList = cvMemberList;
    this.cvPhoto = cvPhoto;
    this.divider = divider;
    this.headerBackground = headerBackground;
    this.ivLeader = ivLeader;
    this.ivPhoto = ivPhoto;
    this.ivResult = ivResult;
    this.llBack = llBack;
    this.llInfo = llInfo;
    this.llMemberList = llMemberList;
    this.recyclerView = recyclerView;
    this.tvMemberCnt = tvMemberCnt;
    this.tvMissionProgressPer = tvMissionProgressPer;
    this.tvNotiCount = tvNotiCount;
    this.tvTeamAverage = tvTeamAverage;
    this.tvTeamName = tvTeamName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamPastTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent still supplies layout parameters, then adds the
   * root only when attachToParent is true; in that case parent must not be null, as addView is
   * called on it directly, and a later failure in bind leaves the root attached.
   */
  @NonNull
  public static ActivityTeamPastTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_past_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants in the fixed order below, and the
   * first null ends the block: if only tvTeamName is missing, the eighteen views before it are
   * found, id holds R.id.tvTeamName, and tvType is never looked up.
   */
  @NonNull
  public static ActivityTeamPastTeamBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnAlarm;
      ImageButton btnAlarm = (ImageButton) rootView.findViewById(id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cvLeader;
      CardView cvLeader = (CardView) rootView.findViewById(id);
      if (cvLeader == null) {
        break missingId;
      }

      id = R.id.cvMemberList;
      CardView cvMemberList = (CardView) rootView.findViewById(id);
      if (cvMemberList == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = (CardView) rootView.findViewById(id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and headerBackground are kept as plain View without a cast, so any view class
      // under those ids is accepted; the typed lookups throw ClassCastException if the class
      // differs.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivLeader;
      ImageView ivLeader = (ImageView) rootView.findViewById(id);
      if (ivLeader == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMemberList;
      LinearLayout llMemberList = (LinearLayout) rootView.findViewById(id);
      if (llMemberList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMemberCnt;
      TextView tvMemberCnt = (TextView) rootView.findViewById(id);
      if (tvMemberCnt == null) {
        break missingId;
      }

      id = R.id.tvMissionProgressPer;
      TextView tvMissionProgressPer = (TextView) rootView.findViewById(id);
      if (tvMissionProgressPer == null) {
        break missingId;
      }

      id = R.id.tvNotiCount;
      TextView tvNotiCount = (TextView) rootView.findViewById(id);
      if (tvNotiCount == null) {
        break missingId;
      }

      id = R.id.tvTeamAverage;
      TextView tvTeamAverage = (TextView) rootView.findViewById(id);
      if (tvTeamAverage == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = (TextView) rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casting rootView happens only here, after all twenty lookups, so a non-LinearLayout root
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityTeamPastTeamBinding((LinearLayout) rootView, btnAlarm, clToolbar, cvLeader,
          cvMemberList, cvPhoto, divider, headerBackground, ivLeader, ivPhoto, ivResult, llBack,
          llInfo, llMemberList, recyclerView, tvMemberCnt, tvMissionProgressPer, tvNotiCount,
          tvTeamAverage, tvTeamName, tvType);
    }
    // The resource name comes back as package:type/entry, so the message ends with id/ and the
    // name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
