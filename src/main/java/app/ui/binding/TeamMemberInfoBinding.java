/*
 * Holds typed references to every child view of the activity_team_member_info layout, whose root
 * is a ConstraintLayout, so screen code can use them without doing its own lookups. inflate builds
 * the tree, using the parent only for layout parameters, optionally adds it to that parent, and
 * passes it to bind. bind resolves all 58 child ids in a fixed order and then either calls the
 * constructor or throws for the first id it cannot find. The fields are final and set once by the
 * constructor. The class itself sets no text, images, listeners or adapters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding object class for the layout activity_team_member_info.xml.
 */
public final class TeamMemberInfoBinding implements ViewBinding {
  /** root layout */
  public final ConstraintLayout root;

  /** 임의 text */
  public final TextView blank1;

  /** 임의 text */
  public final TextView blank2;

  /** 엑서사이저 항목 */
  public final ConstraintLayout clActivityNorberio;

  /** 홈트레이닝 항목 */
  public final ConstraintLayout clActivityHomeTraining;

  /** 식단인증 항목 */
  public final ConstraintLayout clActivityMenu;

  /** 미션 항목 */
  public final ConstraintLayout clActivityMission;

  /** 단백질 항목 */
  public final ConstraintLayout clActivityProtein;

  /** 성공팁 항목 */
  public final ConstraintLayout clActivityTip;

  /** 걷기 항목 */
  public final ConstraintLayout clActivityWalk;

  /** 물 마시기 항목 */
  public final ConstraintLayout clActivityWater;

  /** 목표 정보 */
  public final ConstraintLayout clGoal;

  /** 상단 layout */
  public final ConstraintLayout clToolbar;

  /** 회원 목록 (카드뷰) */
  public final CardView cvMemberList;

  /** 구분선 */
  public final View divider;

  /** 엑서사이저 완료 여부 image */
  public final ImageView ivCompleteNorberio;

  /** 홈트레이닝 완료 여부 image */
  public final ImageView ivCompleteHomeTraining;

  /** 식단인증 완료 여부 image */
  public final ImageView ivCompleteMenu;

  /** 미션 완료 여부 image */
  public final ImageView ivCompleteMission;

  /** 단백질 완료 여부 image */
  public final ImageView ivCompleteProtein;

  /** 성공팁 완료 여부 image */
  public final ImageView ivCompleteTip;

  /** 걷기 완료 여부 image */
  public final ImageView ivCompleteWalk;

  /** 물 마시기 완료 여부 image */
  public final ImageView ivCompleteWater;

  /** 회원 사진 */
  public final ImageView ivPhoto;

  /** 뒤로 가기 */
  public final LinearLayout llBack;

  /** 인바디 결과 분석 layout */
  public final LinearLayout llInbodyResult;

  /** 설명 layout */
  public final LinearLayout llKey;

  /**
   * Only the reference is kept; no adapter is set anywhere in this class, and a RecyclerView
   * displays no items until one is.
   */
  public final RecyclerView recyclerView;

  /** 목표 칼로리(숫자) */
  public final TextView tvCalorie;

  /** 목표 칼로리 제목 */
  public final TextView tvCalorieTitle;

  /** 엑서사이저 현재 수행 횟수 */
  public final TextView tvCurrentNorberio;

  /** 현재 체지방 */
  public final TextView tvCurrentFat;

  /** 현재 수행 횟수 */
  public final TextView tvCurrentHomeTraining;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentMenu;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentMission;

  /** 현재 근육량 */
  public final TextView tvCurrentMuscle;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentProtein;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentTip;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentWalk;

  /** 현재 달성(수행) 횟수 */
  public final TextView tvCurrentWater;

  /** 날짜 */
  public final TextView tvDate;

  /** 엑서사이저 목표(권장) 횟수 */
  public final TextView tvGoalNorberio;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalHomeTraining;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalMenu;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalMission;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalProtein;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalTip;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalWalk;

  /** 목표(권장) 횟수 */
  public final TextView tvGoalWater;

  /**
   * Stored from the R.id.tvKey lookup, which bind performs right after the eight tvGoal views;
   * nothing in this class reads or writes its text.
   */
  public final TextView tvKey;

  /** 회원 이름 */
  public final TextView tvName;

  /** 현재 반복기간 */
  public final TextView tvRepetition;

  /** 목표 체지방 */
  public final TextView tvTargetFat;

  /** 목표 근육량 */
  public final TextView tvTargetMuscle;

  /** 팀명 */
  public final TextView tvTeamName;

  /** 팀 종류 명칭 */
  public final TextView tvTeamType;

  /** 체지방 구분 text */
  public final TextView tvTextFat;

  /** 근육량 구분 text */
  public final TextView tvTextMuscle;

  /** 식단인증 */
  public final TextView tvTitleMenu;

  /**
   * Assigns each argument to the field of the same name and does nothing else. The arguments are
   * positional, so adding a view means changing this parameter list, the assignments below and the
   * single call at the end of bind together, all in the same order. Two swapped views of the same
   * type would still compile but land in the wrong fields.
   */
  public TeamMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blank1,
      @NonNull TextView blank2, @NonNull ConstraintLayout clActivityNorberio,
      @NonNull ConstraintLayout clActivityHomeTraining, @NonNull ConstraintLayout clActivityMenu,
      @NonNull ConstraintLayout clActivityMission, @NonNull ConstraintLayout clActivityProtein,
      @NonNull ConstraintLayout clActivityTip, @NonNull ConstraintLayout clActivityWalk,
      @NonNull ConstraintLayout clActivityWater, @NonNull ConstraintLayout clGoal,
      @NonNull ConstraintLayout clToolbar, @NonNull CardView cvMemberList, @NonNull View divider,
      @NonNull ImageView ivCompleteNorberio, @NonNull ImageView ivCompleteHomeTraining,
      @NonNull ImageView ivCompleteMenu, @NonNull ImageView ivCompleteMission,
      @NonNull ImageView ivCompleteProtein, @NonNull ImageView ivCompleteTip,
      @NonNull ImageView ivCompleteWalk, @NonNull ImageView ivCompleteWater,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llInbodyResult, @NonNull LinearLayout llKey,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieTitle, @NonNull TextView tvCurrentNorberio,
      @NonNull TextView tvCurrentFat, @NonNull TextView tvCurrentHomeTraining,
      @NonNull TextView tvCurrentMenu, @NonNull TextView tvCurrentMission,
      @NonNull TextView tvCurrentMuscle, @NonNull TextView tvCurrentProtein,
      @NonNull TextView tvCurrentTip, @NonNull TextView tvCurrentWalk,
      @NonNull TextView tvCurrentWater, @NonNull TextView tvDate,
      @NonNull TextView tvGoalNorberio, @NonNull TextView tvGoalHomeTraining,
      @NonNull TextView tvGoalMenu, @NonNull TextView tvGoalMission,
      @NonNull TextView tvGoalProtein, @NonNull TextView tvGoalTip, @NonNull TextView tvGoalWalk,
      @NonNull TextView tvGoalWater, @NonNull TextView tvKey, @NonNull TextView tvName,
      @NonNull TextView tvRepetition, @NonNull TextView tvTargetFat,
      @NonNull TextView tvTargetMuscle, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamType, @NonNull TextView tvTextFat, @NonNull TextView tvTextMuscle,
      @NonNull TextView tvTitleMenu) {
    // root is the same object bind received, cast to ConstraintLayout, so getRoot returns exactly
    // the view that was inflated or passed in.
    this.root = rootView;
    this.blank1 = blank1;
    this.blank2 = blank2;
    // The eight activity names, Norberio, HomeTraining, Menu, Mission, Protein, Tip, Walk and
    // Water, each recur in a clActivity, ivComplete, tvCurrent and tvGoal field. The class keeps
    // these as separate fields, so showing one activity's progress means updating its four views
    // by hand.
    this.clActivityNorberio = clActivityNorberio;
    this.clActivityHomeTraining = clActivityHomeTraining;
    this.clActivityMenu = clActivityMenu;
    this.clActivityMission = clActivityMission;
    this.clActivityProtein = clActivityProtein;
    this.clActivityTip = clActivityTip;
    this.clActivityWalk = clActivityWalk;
    this.clActivityWater = clActivityWater;
    this.clGoal = clGoal;
    this.clToolbar = clToolbar;
    this.cvMemberList = cvMemberList;
    this.divider = divider;
    this.ivCompleteNorberio = ivCompleteNorberio;
    this.ivCompleteHomeTraining = ivCompleteHomeTraining;
    this.ivCompleteMenu = ivCompleteMenu;
    this.ivCompleteMission = ivCompleteMission;
    this.ivCompleteProtein = ivCompleteProtein;
    this.ivCompleteTip = ivCompleteTip;
    this.ivCompleteWalk = ivCompleteWalk;
    this.ivCompleteWater = ivCompleteWater;
    this.ivPhoto = ivPhoto;
    this.llBack = llBack;
    this.llInbodyResult = llInbodyResult;
    this.llKey = llKey;
    this.recyclerView = recyclerView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvCurrentNorberio = tvCurrentNorberio;
    // By name, tvCurrentFat and tvCurrentMuscle go with tvTargetFat, tvTargetMuscle, tvTextFat and
    // tvTextMuscle rather than with a tvGoal field, even though they sit among the activity
    // counters in argument order.
    this.tvCurrentFat = tvCurrentFat;
    this.tvCurrentHomeTraining = tvCurrentHomeTraining;
    this.tvCurrentMenu = tvCurrentMenu;
    this.tvCurrentMission = tvCurrentMission;
    this.tvCurrentMuscle = tvCurrentMuscle;
    this.tvCurrentProtein = tvCurrentProtein;
    this.tvCurrentTip = tvCurrentTip;
    this.tvCurrentWalk = tvCurrentWalk;
    this.tvCurrentWater = tvCurrentWater;
    this.tvDate = tvDate;
    this.tvGoalNorberio = tvGoalNorberio;
    this.tvGoalHomeTraining = tvGoalHomeTraining;
    this.tvGoalMenu = tvGoalMenu;
    this.tvGoalMission = tvGoalMission;
    this.tvGoalProtein = tvGoalProtein;
    this.tvGoalTip = tvGoalTip;
    this.tvGoalWalk = tvGoalWalk;
    this.tvGoalWater = tvGoalWater;
    this.tvKey = tvKey;
    this.tvName = tvName;
    this.tvRepetition = tvRepetition;
    this.tvTargetFat = tvTargetFat;
    this.tvTargetMuscle = tvTargetMuscle;
    this.tvTeamName = tvTeamName;
    this.tvTeamType = tvTeamType;
    this.tvTextFat = tvTextFat;
    this.tvTextMuscle = tvTextMuscle;
    this.tvTitleMenu = tvTitleMenu;
  }

  /**
   * The labeled block exits only through the final return or a break, so code placed after it runs
   * only on failure. The block label and the later local String share the name missingId, which
   * Java allows because labels have their own namespace.
   */
  @NonNull
  public static TeamMemberInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // findViewById searches rootView itself and its descendants. Its result is cast to the
      // declared type without a check, so a view of another class under this id throws
      // ClassCastException here instead of being reported as missing.
      id = R.id.blank1;
      TextView blank1 = rootView.findViewById(id);
      if (blank1 == null) {
        break missingId;
      }

      // Every step overwrites the single id variable before its lookup, so at a break id holds
      // exactly the id that was not found.
      id = R.id.blank2;
      TextView blank2 = rootView.findViewById(id);
      if (blank2 == null) {
        break missingId;
      }

      // The checks run in this fixed order, and that order alone decides which id the exception
      // names when several views are absent. For example, if both clActivityNorberio and
      // tvTitleMenu are missing, only clActivityNorberio is reported.
      id = R.id.clActivityNorberio;
      ConstraintLayout clActivityNorberio = rootView.findViewById(id);
      if (clActivityNorberio == null) {
        break missingId;
      }

      id = R.id.clActivityHomeTraining;
      ConstraintLayout clActivityHomeTraining = rootView.findViewById(id);
      if (clActivityHomeTraining == null) {
        break missingId;
      }

      id = R.id.clActivityMenu;
      ConstraintLayout clActivityMenu = rootView.findViewById(id);
      if (clActivityMenu == null) {
        break missingId;
      }

      id = R.id.clActivityMission;
      ConstraintLayout clActivityMission = rootView.findViewById(id);
      if (clActivityMission == null) {
        break missingId;
      }

      id = R.id.clActivityProtein;
      ConstraintLayout clActivityProtein = rootView.findViewById(id);
      if (clActivityProtein == null) {
        break missingId;
      }

      id = R.id.clActivityTip;
      ConstraintLayout clActivityTip = rootView.findViewById(id);
      if (clActivityTip == null) {
        break missingId;
      }

      id = R.id.clActivityWalk;
      ConstraintLayout clActivityWalk = rootView.findViewById(id);
      if (clActivityWalk == null) {
        break missingId;
      }

      id = R.id.clActivityWater;
      ConstraintLayout clActivityWater = rootView.findViewById(id);
      if (clActivityWater == null) {
        break missingId;
      }

      // clGoal and clToolbar follow the eight activity containers. No later step runs once an
      // earlier lookup fails, so a partial binding is never built.
      id = R.id.clGoal;
      ConstraintLayout clGoal = rootView.findViewById(id);
      if (clGoal == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cvMemberList;
      CardView cvMemberList = rootView.findViewById(id);
      if (cvMemberList == null) {
        break missingId;
      }

      // divider is typed as plain View, so a view of any class under this id passes; only its
      // absence fails this step.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCompleteNorberio;
      ImageView ivCompleteNorberio = rootView.findViewById(id);
      if (ivCompleteNorberio == null) {
        break missingId;
      }

      id = R.id.ivCompleteHomeTraining;
      ImageView ivCompleteHomeTraining = rootView.findViewById(id);
      if (ivCompleteHomeTraining == null) {
        break missingId;
      }

      id = R.id.ivCompleteMenu;
      ImageView ivCompleteMenu = rootView.findViewById(id);
      if (ivCompleteMenu == null) {
        break missingId;
      }

      id = R.id.ivCompleteMission;
      ImageView ivCompleteMission = rootView.findViewById(id);
      if (ivCompleteMission == null) {
        break missingId;
      }

      id = R.id.ivCompleteProtein;
      ImageView ivCompleteProtein = rootView.findViewById(id);
      if (ivCompleteProtein == null) {
        break missingId;
      }

      id = R.id.ivCompleteTip;
      ImageView ivCompleteTip = rootView.findViewById(id);
      if (ivCompleteTip == null) {
        break missingId;
      }

      id = R.id.ivCompleteWalk;
      ImageView ivCompleteWalk = rootView.findViewById(id);
      if (ivCompleteWalk == null) {
        break missingId;
      }

      id = R.id.ivCompleteWater;
      ImageView ivCompleteWater = rootView.findViewById(id);
      if (ivCompleteWater == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // llBack, llInbodyResult and llKey are only located here; no click listener is attached, so
      // any action on them must be wired by the code that holds this binding.
      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llInbodyResult;
      LinearLayout llInbodyResult = rootView.findViewById(id);
      if (llInbodyResult == null) {
        break missingId;
      }

      id = R.id.llKey;
      LinearLayout llKey = rootView.findViewById(id);
      if (llKey == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every remaining view is typed as TextView; a TextView subclass under one of these ids also
      // passes the typed assignment.
      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorieTitle;
      TextView tvCalorieTitle = rootView.findViewById(id);
      if (tvCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentNorberio;
      TextView tvCurrentNorberio = rootView.findViewById(id);
      if (tvCurrentNorberio == null) {
        break missingId;
      }

      // tvCurrentFat is checked between tvCurrentNorberio and tvCurrentHomeTraining, and
      // tvCurrentMuscle between tvCurrentMission and tvCurrentProtein, so these two sit inside the
      // run of activity counters.
      id = R.id.tvCurrentFat;
      TextView tvCurrentFat = rootView.findViewById(id);
      if (tvCurrentFat == null) {
        break missingId;
      }

      id = R.id.tvCurrentHomeTraining;
      TextView tvCurrentHomeTraining = rootView.findViewById(id);
      if (tvCurrentHomeTraining == null) {
        break missingId;
      }

      id = R.id.tvCurrentMenu;
      TextView tvCurrentMenu = rootView.findViewById(id);
      if (tvCurrentMenu == null) {
        break missingId;
      }

      id = R.id.tvCurrentMission;
      TextView tvCurrentMission = rootView.findViewById(id);
      if (tvCurrentMission == null) {
        break missingId;
      }

      id = R.id.tvCurrentMuscle;
      TextView tvCurrentMuscle = rootView.findViewById(id);
      if (tvCurrentMuscle == null) {
        break missingId;
      }

      id = R.id.tvCurrentProtein;
      TextView tvCurrentProtein = rootView.findViewById(id);
      if (tvCurrentProtein == null) {
        break missingId;
      }

      id = R.id.tvCurrentTip;
      TextView tvCurrentTip = rootView.findViewById(id);
      if (tvCurrentTip == null) {
        break missingId;
      }

      id = R.id.tvCurrentWalk;
      TextView tvCurrentWalk = rootView.findViewById(id);
      if (tvCurrentWalk == null) {
        break missingId;
      }

      id = R.id.tvCurrentWater;
      TextView tvCurrentWater = rootView.findViewById(id);
      if (tvCurrentWater == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The tvGoal lookups repeat the activity order used for the clActivity, ivComplete and
      // tvCurrent views.
      id = R.id.tvGoalNorberio;
      TextView tvGoalNorberio = rootView.findViewById(id);
      if (tvGoalNorberio == null) {
        break missingId;
      }

      id = R.id.tvGoalHomeTraining;
      TextView tvGoalHomeTraining = rootView.findViewById(id);
      if (tvGoalHomeTraining == null) {
        break missingId;
      }

      id = R.id.tvGoalMenu;
      TextView tvGoalMenu = rootView.findViewById(id);
      if (tvGoalMenu == null) {
        break missingId;
      }

      id = R.id.tvGoalMission;
      TextView tvGoalMission = rootView.findViewById(id);
      if (tvGoalMission == null) {
        break missingId;
      }

      id = R.id.tvGoalProtein;
      TextView tvGoalProtein = rootView.findViewById(id);
      if (tvGoalProtein == null) {
        break missingId;
      }

      id = R.id.tvGoalTip;
      TextView tvGoalTip = rootView.findViewById(id);
      if (tvGoalTip == null) {
        break missingId;
      }

      id = R.id.tvGoalWalk;
      TextView tvGoalWalk = rootView.findViewById(id);
      if (tvGoalWalk == null) {
        break missingId;
      }

      id = R.id.tvGoalWater;
      TextView tvGoalWater = rootView.findViewById(id);
      if (tvGoalWater == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRepetition;
      TextView tvRepetition = rootView.findViewById(id);
      if (tvRepetition == null) {
        break missingId;
      }

      id = R.id.tvTargetFat;
      TextView tvTargetFat = rootView.findViewById(id);
      if (tvTargetFat == null) {
        break missingId;
      }

      id = R.id.tvTargetMuscle;
      TextView tvTargetMuscle = rootView.findViewById(id);
      if (tvTargetMuscle == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTeamType;
      TextView tvTeamType = rootView.findViewById(id);
      if (tvTeamType == null) {
        break missingId;
      }

      id = R.id.tvTextFat;
      TextView tvTextFat = rootView.findViewById(id);
      if (tvTextFat == null) {
        break missingId;
      }

      id = R.id.tvTextMuscle;
      TextView tvTextMuscle = rootView.findViewById(id);
      if (tvTextMuscle == null) {
        break missingId;
      }

      // tvTitleMenu is the last lookup, so a layout lacking only this view still performs all 57
      // earlier searches before throwing.
      id = R.id.tvTitleMenu;
      TextView tvTitleMenu = rootView.findViewById(id);
      if (tvTitleMenu == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when all 58 children were found. The
      // argument order must match the constructor's parameter order exactly.
      return new TeamMemberInfoBinding((ConstraintLayout) rootView, blank1, blank2,
          clActivityNorberio, clActivityHomeTraining, clActivityMenu, clActivityMission,
          clActivityProtein, clActivityTip, clActivityWalk, clActivityWater, clGoal, clToolbar,
          cvMemberList, divider, ivCompleteNorberio, ivCompleteHomeTraining, ivCompleteMenu,
          ivCompleteMission, ivCompleteProtein, ivCompleteTip, ivCompleteWalk, ivCompleteWater,
          ivPhoto, llBack, llInbodyResult, llKey, recyclerView, tvCalorie, tvCalorieTitle,
          tvCurrentNorberio, tvCurrentFat, tvCurrentHomeTraining, tvCurrentMenu, tvCurrentMission,
          tvCurrentMuscle, tvCurrentProtein, tvCurrentTip, tvCurrentWalk, tvCurrentWater, tvDate,
          tvGoalNorberio, tvGoalHomeTraining, tvGoalMenu, tvGoalMission, tvGoalProtein, tvGoalTip,
          tvGoalWalk, tvGoalWater, tvKey, tvName, tvRepetition, tvTargetFat, tvTargetMuscle,
          tvTeamName, tvTeamType, tvTextFat, tvTextMuscle, tvTitleMenu);
    }
    // The message carries the full resource name, for example one ending in id/tvTitleMenu. The
    // failure surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, because attaching there would make it return the
    // parent instead of the new root that bind needs; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_team_member_info, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing and bind throws, the inflated view
    // has already been added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
