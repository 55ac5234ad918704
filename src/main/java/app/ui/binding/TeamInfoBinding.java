/*
 * Wraps the activity_team_info layout, rooted in a LinearLayout, in typed fields for twenty-four
 * child views. These include a toolbar, three cards, two images, a RecyclerView and nine text
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up every
 * child by id and stops at the first one that is absent. Only when all are found does it cast the
 * root and call the constructor. Every field is final, so a view later swapped into the tree under
 * the same id is not reflected here.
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

public final class TeamInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAlarm;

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
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDataArea;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMemberList;

  @NonNull
  public final LinearLayout llWaitChallenge;

  /**
   * Exposed exactly as found; this class sets no adapter on it, so that is left to callers.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMemberCnt;

  @NonNull
  public final TextView tvMissionProgressPer;

  @NonNull
  public final TextView tvNotiCount;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvTeamAverage;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow the field order and the order bind passes them in. Nine are TextView, five
   * are LinearLayout and three are CardView, so swapping two of the same type would still compile
   * and silently mislabel views.
   */
  public TeamInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAlarm,
      @NonNull ConstraintLayout clToolbar, @NonNull CardView cvLeader,
      @NonNull CardView cvMemberList, @NonNull CardView cvPhoto, @NonNull View divider,
      @NonNull View headerBackground, @NonNull ImageView ivLeader, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llDataArea, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llMemberList, @NonNull LinearLayout llWaitChallenge,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvExit, @NonNull TextView tvManage,
      @NonNull TextView tvMemberCnt, @NonNull TextView tvMissionProgressPer,
      @NonNull TextView tvNotiCount, @NonNull TextView tvProgramName,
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
    this.llBack = llBack;
    this.llDataArea = llDataArea;
    this.llInfo = llInfo;
    this.llMemberList = llMemberList;
    this.llWaitChallenge = llWaitChallenge;
    this.recyclerView = recyclerView;
    this.tvExit = tvExit;
    this.tvManage = tvManage;
    this.tvMemberCnt = tvMemberCnt;
    this.tvMissionProgressPer = tvMissionProgressPer;
    this.tvNotiCount = tvNotiCount;
    this.tvProgramName = tvProgramName;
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
  public static TeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens through addView. A
    // true attachToParent therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamInfoBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the id of the first missing one is reported.
    int id;
    // Lookups go in alphabetical id order. For example, if both llBack and btnAlarm are missing,
    // the exception names btnAlarm. Any miss breaks out of the whole block, so the constructor is
    // never reached.
    missingId: {
      id = R.id.btnAlarm;
      // findViewById infers the declared type. A view that has this id but is of another class
      // throws ClassCastException at the assignment instead of being reported as missing.
      ImageButton btnAlarm = rootView.findViewById(id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cvLeader;
      CardView cvLeader = rootView.findViewById(id);
      if (cvLeader == null) {
        break missingId;
      }

      id = R.id.cvMemberList;
      CardView cvMemberList = rootView.findViewById(id);
      if (cvMemberList == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = rootView.findViewById(id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and headerBackground are typed as plain View, so any view class carrying these ids
      // satisfies the lookup.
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
      ImageView ivLeader = rootView.findViewById(id);
      if (ivLeader == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llDataArea;
      LinearLayout llDataArea = rootView.findViewById(id);
      if (llDataArea == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMemberList;
      LinearLayout llMemberList = rootView.findViewById(id);
      if (llMemberList == null) {
        break missingId;
      }

      id = R.id.llWaitChallenge;
      LinearLayout llWaitChallenge = rootView.findViewById(id);
      if (llWaitChallenge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only presence is checked here; nothing about the list's contents or configuration is set
      // up by bind.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvMemberCnt;
      TextView tvMemberCnt = rootView.findViewById(id);
      if (tvMemberCnt == null) {
        break missingId;
      }

      id = R.id.tvMissionProgressPer;
      TextView tvMissionProgressPer = rootView.findViewById(id);
      if (tvMissionProgressPer == null) {
        break missingId;
      }

      id = R.id.tvNotiCount;
      TextView tvNotiCount = rootView.findViewById(id);
      if (tvNotiCount == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = rootView.findViewById(id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tvTeamAverage;
      TextView tvTeamAverage = rootView.findViewById(id);
      if (tvTeamAverage == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups pass, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new TeamInfoBinding((LinearLayout) rootView, btnAlarm, clToolbar, cvLeader,
          cvMemberList, cvPhoto, divider, headerBackground, ivLeader, ivPhoto, llBack, llDataArea,
          llInfo, llMemberList, llWaitChallenge, recyclerView, tvExit, tvManage, tvMemberCnt,
          tvMissionProgressPer, tvNotiCount, tvProgramName, tvTeamAverage, tvTeamName, tvType);
    }
    // id holds the failed lookup, and getResourceName turns it into the full resource name quoted
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
