/*
 * Holds typed references to the views in the fragment_my_bodykey layout, so callers reach them as
 * fields instead of repeating id lookups. Control enters through inflate, which builds the view
 * tree from that layout resource, or through bind, which takes a tree that already exists; inflate
 * always ends by calling bind. bind looks up each id under the root and wraps ten included
 * sub-layouts in their own binding classes. It then either returns one fully populated instance or
 * throws, naming the first id it could not find. Every field is final and set once in the
 * constructor, so an instance never changes after bind returns.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.CircularProgressViewJ;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot without
 * knowing the concrete class. Instances come from the static inflate and bind methods, which
 * guarantee that every reference passed to the constructor is non-null.
 */
public final class FragmentMyBodykeyBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnAlarm;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnEmptyProg;

  @NonNull
  public final MaterialButton btnEmptyReward;

  @NonNull
  public final MaterialButton btnFindAbc;

  @NonNull
  public final TextView btnTodo;

  @NonNull
  public final CardView cardPrevProg;

  @NonNull
  public final MaterialCardView cardProgIngStatus;

  @NonNull
  public final MaterialCardView cardProgStatus;

  @NonNull
  public final ConstraintLayout clAutoToolbar;

  @NonNull
  public final ConstraintLayout clFixedToolbar;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clPrevProg;

  @NonNull
  public final ConstraintLayout clProgStatus;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgAutoHeaderCfg;

  @NonNull
  public final ImageView imgAutoHeaderHelp;

  @NonNull
  public final ImageView imgAutoHeaderNoti;

  @NonNull
  public final ImageView imgCfg;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgKeyLogo;

  @NonNull
  public final ImageView imgProfile;

  /**
   * The ten inc fields hold child binding objects rather than plain views. Each wraps the root of
   * an included layout, and the fields of that layout are reached through it, for example
   * incReserve followed by one of that binding's own fields.
   */
  @NonNull
  public final ItemKeyExchangeBinding incBaseProgRewardKey;

  @NonNull
  public final RewardVoucherSelectBinding incBaseProgRewardVoucher;

  @NonNull
  public final ItemMainSurvey8WeekBinding incBaseSurvery;

  /**
   * incBmiGoalFat, incBmiGoalMuscle and incBmiGoalWeight share the ViewMyBodykeyBmiGoalBinding
   * class. They are three separate instances bound to three different included roots, so changing
   * a view in one does not touch the other two.
   */
  @NonNull
  public final ViewMyBodykeyBmiGoalBinding incBmiGoalFat;

  @NonNull
  public final ViewMyBodykeyBmiGoalBinding incBmiGoalMuscle;

  @NonNull
  public final ViewMyBodykeyBmiGoalBinding incBmiGoalWeight;

  @NonNull
  public final ItemBodykeyFailureBinding incFailAndNext;

  @NonNull
  public final InbodyInfoItemBinding incInbodyInfo;

  @NonNull
  public final ItemMyBodykeyReserveBinding incReserve;

  @NonNull
  public final RewardTeamItemBinding incTeamReward;

  @NonNull
  public final LinearLayout layoutBaseSurvery;

  @NonNull
  public final LinearLayout llBmi;

  @NonNull
  public final LinearLayout llInbodyInfo;

  @NonNull
  public final NestedScrollView nestedScr;

  /**
   * A custom view class from the app's signup package. bind assigns the looked-up view to this
   * type, so the layout element with this id must be a CircularProgressViewJ or a subclass of it.
   */
  @NonNull
  public final CircularProgressViewJ progPositive2;

  @NonNull
  public final RecyclerView rvPrevProg;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView tvAutoHeaderKeyPoint;

  @NonNull
  public final TextView tvDeltaCount2;

  @NonNull
  public final TextView tvDueDayGuide;

  @NonNull
  public final TextView tvInbodyType;

  @NonNull
  public final TextView tvKeyPoint;

  /**
   * Although its name starts with tv, this is declared as a MaterialButton, as are tvPercent2 and
   * tvRetryMark. The layout elements with those ids must therefore be MaterialButton instances,
   * otherwise bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MaterialButton tvModeType;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNotiCount;

  @NonNull
  public final TextView tvOpenShopSite;

  @NonNull
  public final MaterialButton tvPercent2;

  @NonNull
  public final TextView tvPrevProgCount;

  @NonNull
  public final TextView tvProgIngDesc;

  @NonNull
  public final TextView tvProgStatus;

  @NonNull
  public final MaterialButton tvRetryMark;

  @NonNull
  public final TextView tvTodoGuide;

  @NonNull
  public final TextView tvViewInbodyType;

  public FragmentMyBodykeyBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnAlarm,
      @NonNull MaterialButton btnEditProfile, @NonNull MaterialButton btnEmptyProg,
      @NonNull MaterialButton btnEmptyReward, @NonNull MaterialButton btnFindAbc,
      @NonNull TextView btnTodo, @NonNull CardView cardPrevProg,
      @NonNull MaterialCardView cardProgIngStatus, @NonNull MaterialCardView cardProgStatus,
      @NonNull ConstraintLayout clAutoToolbar, @NonNull ConstraintLayout clFixedToolbar,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clPrevProg,
      @NonNull ConstraintLayout clProgStatus, @NonNull ImageView imageView6,
      @NonNull ImageView imgAutoHeaderCfg, @NonNull ImageView imgAutoHeaderHelp,
      @NonNull ImageView imgAutoHeaderNoti, @NonNull ImageView imgCfg, @NonNull ImageView imgDot1,
      @NonNull ImageView imgDot2, @NonNull ImageView imgDot3, @NonNull ImageView imgHelp,
      @NonNull ImageView imgKeyLogo, @NonNull ImageView imgProfile,
      @NonNull ItemKeyExchangeBinding incBaseProgRewardKey,
      @NonNull RewardVoucherSelectBinding incBaseProgRewardVoucher,
      @NonNull ItemMainSurvey8WeekBinding incBaseSurvery,
      @NonNull ViewMyBodykeyBmiGoalBinding incBmiGoalFat,
      @NonNull ViewMyBodykeyBmiGoalBinding incBmiGoalMuscle,
      @NonNull ViewMyBodykeyBmiGoalBinding incBmiGoalWeight,
      @NonNull ItemBodykeyFailureBinding incFailAndNext,
      @NonNull InbodyInfoItemBinding incInbodyInfo, @NonNull ItemMyBodykeyReserveBinding incReserve,
      @NonNull RewardTeamItemBinding incTeamReward, @NonNull LinearLayout layoutBaseSurvery,
      @NonNull LinearLayout llBmi, @NonNull LinearLayout llInbodyInfo,
      @NonNull NestedScrollView nestedScr, @NonNull CircularProgressViewJ progPositive2,
      @NonNull RecyclerView rvPrevProg, @NonNull RecyclerView rvReward, @NonNull TextView textView25,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView textView38,
      @NonNull TextView tvAutoHeaderKeyPoint, @NonNull TextView tvDeltaCount2,
      @NonNull TextView tvDueDayGuide, @NonNull TextView tvInbodyType, @NonNull TextView tvKeyPoint,
      @NonNull MaterialButton tvModeType, @NonNull TextView tvNick, @NonNull TextView tvNotiCount,
      @NonNull TextView tvOpenShopSite, @NonNull MaterialButton tvPercent2,
      @NonNull TextView tvPrevProgCount, @NonNull TextView tvProgIngDesc,
      @NonNull TextView tvProgStatus, @NonNull MaterialButton tvRetryMark,
      @NonNull TextView tvTodoGuide, @NonNull TextView tvViewInbodyType) {
    // The assignments follow the parameter order exactly. Adding a view therefore means adding a
    // field, a parameter, an assignment and a bind lookup together, in matching positions, or the
    // arguments in bind's return statement will shift onto the wrong fields.
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnEditProfile = btnEditProfile;
    this.btnEmptyProg = btnEmptyProg;
    this.btnEmptyReward = btnEmptyReward;
    this.btnFindAbc = btnFindAbc;
    this.btnTodo = btnTodo;
    this.cardPrevProg = cardPrevProg;
    this.cardProgIngStatus = cardProgIngStatus;
    this.cardProgStatus = cardProgStatus;
    this.clAutoToolbar = clAutoToolbar;
    this.clFixedToolbar = clFixedToolbar;
    this.clHeader = clHeader;
    this.clPrevProg = clPrevProg;
    this.clProgStatus = clProgStatus;
    this.imageView6 = imageView6;
    this.imgAutoHeaderCfg = imgAutoHeaderCfg;
    this.imgAutoHeaderHelp = imgAutoHeaderHelp;
    this.imgAutoHeaderNoti = imgAutoHeaderNoti;
    this.imgCfg = imgCfg;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgHelp = imgHelp;
    this.imgKeyLogo = imgKeyLogo;
    this.imgProfile = imgProfile;
    this.incBaseProgRewardKey = incBaseProgRewardKey;
    this.incBaseProgRewardVoucher = incBaseProgRewardVoucher;
    this.incBaseSurvery = incBaseSurvery;
    this.incBmiGoalFat = incBmiGoalFat;
    this.incBmiGoalMuscle = incBmiGoalMuscle;
    this.incBmiGoalWeight = incBmiGoalWeight;
    this.incFailAndNext = incFailAndNext;
    this.incInbodyInfo = incInbodyInfo;
    this.incReserve = incReserve;
    this.incTeamReward = incTeamReward;
    this.layoutBaseSurvery = layoutBaseSurvery;
    this.llBmi = llBmi;
    this.llInbodyInfo = llInbodyInfo;
    this.nestedScr = nestedScr;
    this.progPositive2 = progPositive2;
    this.rvPrevProg = rvPrevProg;
    this.rvReward = rvReward;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView38 = textView38;
    this.tvAutoHeaderKeyPoint = tvAutoHeaderKeyPoint;
    this.tvDeltaCount2 = tvDeltaCount2;
    this.tvDueDayGuide = tvDueDayGuide;
    this.tvInbodyType = tvInbodyType;
    this.tvKeyPoint = tvKeyPoint;
    this.tvModeType = tvModeType;
    this.tvNick = tvNick;
    this.tvNotiCount = tvNotiCount;
    this.tvOpenShopSite = tvOpenShopSite;
    this.tvPercent2 = tvPercent2;
    this.tvPrevProgCount = tvPrevProgCount;
    this.tvProgIngDesc = tvProgIngDesc;
    this.tvProgStatus = tvProgStatus;
    this.tvRetryMark = tvRetryMark;
    this.tvTodoGuide = tvTodoGuide;
    this.tvViewInbodyType = tvViewInbodyType;
  }

  /**
   * Returns the same rootView reference on every call. A fragment usually hands this view back to
   * the framework as its content, so it must be the root that was inflated or bound, not a child
   * of it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known yet. It passes a null parent and false. The
   * layout is inflated detached, and its root's layout parameters from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentMyBodykeyBinding inflate(@NonNull LayoutInflater inflater) {
    // The false flag matters here: with a null parent, the three-argument method's addView branch
    // must never run, and passing false ensures it does not.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. The parent, when given, is still passed
   * to the inflater so that the root's layout_ attributes are turned into LayoutParams suited to
   * that container, even though attachment is done here by hand.
   */
  @NonNull
  public static FragmentMyBodykeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false. With true, LayoutInflater returns
    // the parent rather than the layout's own root, and bind would then cast the parent to
    // CoordinatorLayout and search the wrong tree. Passing false keeps root pointing at the
    // CoordinatorLayout built from the resource.
    View root = inflater.inflate(R.layout.fragment_my_bodykey, parent, false);
    // Attachment happens only after inflation and before bind. Callers passing attachToParent as
    // true must supply a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the missing-view check and the CoordinatorLayout
    // cast apply to inflated trees exactly as they do to trees handed in from elsewhere.
    return bind(root);
  }

  /**
   * Works for any view tree whose root is a CoordinatorLayout containing every listed id, not only
   * one just produced by inflate. It either returns a complete binding or throws; it never returns
   * a partly filled instance.
   */
  @NonNull
  public static FragmentMyBodykeyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return statement to the
    // error code after the block. The local id is written before each lookup, so when control
    // leaves the block early it holds the id that failed. For example, if every lookup up to
    // imgDot2 succeeds and imgDot3 is absent, id equals R.id.imgDot3 at the throw.
    missingId: {
      id = R.id.btnAlarm;
      // findViewById searches rootView and all of its descendants and returns the first match. If
      // the same id appears twice in the tree, only one of the views is bound. The assignment to
      // the declared type performs an unchecked cast, so a view of the wrong class throws
      // ClassCastException here rather than reaching the missing-id path.
      ImageButton btnAlarm = rootView.findViewById(id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnEmptyProg;
      MaterialButton btnEmptyProg = rootView.findViewById(id);
      if (btnEmptyProg == null) {
        break missingId;
      }

      id = R.id.btnEmptyReward;
      MaterialButton btnEmptyReward = rootView.findViewById(id);
      if (btnEmptyReward == null) {
        break missingId;
      }

      id = R.id.btnFindAbc;
      MaterialButton btnFindAbc = rootView.findViewById(id);
      if (btnFindAbc == null) {
        break missingId;
      }

      id = R.id.btnTodo;
      TextView btnTodo = rootView.findViewById(id);
      if (btnTodo == null) {
        break missingId;
      }

      id = R.id.cardPrevProg;
      CardView cardPrevProg = rootView.findViewById(id);
      if (cardPrevProg == null) {
        break missingId;
      }

      id = R.id.cardProgIngStatus;
      MaterialCardView cardProgIngStatus = rootView.findViewById(id);
      if (cardProgIngStatus == null) {
        break missingId;
      }

      id = R.id.cardProgStatus;
      MaterialCardView cardProgStatus = rootView.findViewById(id);
      if (cardProgStatus == null) {
        break missingId;
      }

      id = R.id.clAutoToolbar;
      ConstraintLayout clAutoToolbar = rootView.findViewById(id);
      if (clAutoToolbar == null) {
        break missingId;
      }

      id = R.id.clFixedToolbar;
      ConstraintLayout clFixedToolbar = rootView.findViewById(id);
      if (clFixedToolbar == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clPrevProg;
      ConstraintLayout clPrevProg = rootView.findViewById(id);
      if (clPrevProg == null) {
        break missingId;
      }

      id = R.id.clProgStatus;
      ConstraintLayout clProgStatus = rootView.findViewById(id);
      if (clProgStatus == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imgAutoHeaderCfg;
      ImageView imgAutoHeaderCfg = rootView.findViewById(id);
      if (imgAutoHeaderCfg == null) {
        break missingId;
      }

      id = R.id.imgAutoHeaderHelp;
      ImageView imgAutoHeaderHelp = rootView.findViewById(id);
      if (imgAutoHeaderHelp == null) {
        break missingId;
      }

      id = R.id.imgAutoHeaderNoti;
      ImageView imgAutoHeaderNoti = rootView.findViewById(id);
      if (imgAutoHeaderNoti == null) {
        break missingId;
      }

      id = R.id.imgCfg;
      ImageView imgCfg = rootView.findViewById(id);
      if (imgCfg == null) {
        break missingId;
      }

      id = R.id.imgDot1;
      ImageView imgDot1 = rootView.findViewById(id);
      if (imgDot1 == null) {
        break missingId;
      }

      id = R.id.imgDot2;
      ImageView imgDot2 = rootView.findViewById(id);
      if (imgDot2 == null) {
        break missingId;
      }

      id = R.id.imgDot3;
      ImageView imgDot3 = rootView.findViewById(id);
      if (imgDot3 == null) {
        break missingId;
      }

      id = R.id.imgHelp;
      ImageView imgHelp = rootView.findViewById(id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.imgKeyLogo;
      ImageView imgKeyLogo = rootView.findViewById(id);
      if (imgKeyLogo == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View, because the id belongs to the root of the
      // included layout rather than to a view class known here. The include tag must carry this id
      // for the lookup to find the included root.
      id = R.id.incBaseProgRewardKey;
      View incBaseProgRewardKey = rootView.findViewById(id);
      if (incBaseProgRewardKey == null) {
        break missingId;
      }
      // The included layout's own bind performs its own lookups inside the sub-tree. If one of
      // those fails, that nested call throws with its own missing-id message, and control never
      // reaches the error path at the end of this method.
      ItemKeyExchangeBinding binding_incBaseProgRewardKey = ItemKeyExchangeBinding.bind(incBaseProgRewardKey);

      id = R.id.incBaseProgRewardVoucher;
      View incBaseProgRewardVoucher = rootView.findViewById(id);
      if (incBaseProgRewardVoucher == null) {
        break missingId;
      }
      RewardVoucherSelectBinding binding_incBaseProgRewardVoucher = RewardVoucherSelectBinding.bind(incBaseProgRewardVoucher);

      id = R.id.incBaseSurvery;
      View incBaseSurvery = rootView.findViewById(id);
      if (incBaseSurvery == null) {
        break missingId;
      }
      ItemMainSurvey8WeekBinding binding_incBaseSurvery = ItemMainSurvey8WeekBinding.bind(incBaseSurvery);

      id = R.id.incBmiGoalFat;
      View incBmiGoalFat = rootView.findViewById(id);
      if (incBmiGoalFat == null) {
        break missingId;
      }
      // The three BMI goal includes use the same layout, so each must be found by its own include
      // id. Calling bind on the whole root instead would let all three share one match for the
      // inner ids.
      ViewMyBodykeyBmiGoalBinding binding_incBmiGoalFat = ViewMyBodykeyBmiGoalBinding.bind(incBmiGoalFat);

      id = R.id.incBmiGoalMuscle;
      View incBmiGoalMuscle = rootView.findViewById(id);
      if (incBmiGoalMuscle == null) {
        break missingId;
      }
      ViewMyBodykeyBmiGoalBinding binding_incBmiGoalMuscle = ViewMyBodykeyBmiGoalBinding.bind(incBmiGoalMuscle);

      id = R.id.incBmiGoalWeight;
      View incBmiGoalWeight = rootView.findViewById(id);
      if (incBmiGoalWeight == null) {
        break missingId;
      }
      ViewMyBodykeyBmiGoalBinding binding_incBmiGoalWeight = ViewMyBodykeyBmiGoalBinding.bind(incBmiGoalWeight);

      id = R.id.incFailAndNext;
      View incFailAndNext = rootView.findViewById(id);
      if (incFailAndNext == null) {
        break missingId;
      }
      ItemBodykeyFailureBinding binding_incFailAndNext = ItemBodykeyFailureBinding.bind(incFailAndNext);

      id = R.id.incInbodyInfo;
      View incInbodyInfo = rootView.findViewById(id);
      if (incInbodyInfo == null) {
        break missingId;
      }
      InbodyInfoItemBinding binding_incInbodyInfo = InbodyInfoItemBinding.bind(incInbodyInfo);

      id = R.id.incReserve;
      View incReserve = rootView.findViewById(id);
      if (incReserve == null) {
        break missingId;
      }
      ItemMyBodykeyReserveBinding binding_incReserve = ItemMyBodykeyReserveBinding.bind(incReserve);

      id = R.id.incTeamReward;
      View incTeamReward = rootView.findViewById(id);
      if (incTeamReward == null) {
        break missingId;
      }
      RewardTeamItemBinding binding_incTeamReward = RewardTeamItemBinding.bind(incTeamReward);

      id = R.id.layoutBaseSurvery;
      LinearLayout layoutBaseSurvery = rootView.findViewById(id);
      if (layoutBaseSurvery == null) {
        break missingId;
      }

      id = R.id.llBmi;
      LinearLayout llBmi = rootView.findViewById(id);
      if (llBmi == null) {
        break missingId;
      }

      id = R.id.llInbodyInfo;
      LinearLayout llInbodyInfo = rootView.findViewById(id);
      if (llInbodyInfo == null) {
        break missingId;
      }

      // The NestedScrollView is found like any other descendant. Its single scrolling child is not
      // bound separately here; only the ids listed in this method are looked up.
      id = R.id.nestedScr;
      NestedScrollView nestedScr = rootView.findViewById(id);
      if (nestedScr == null) {
        break missingId;
      }

      // The lookup result is assigned directly to the custom CircularProgressViewJ type. The
      // view's class must be available at runtime, and the element with this id must actually be
      // of that type, or the cast fails.
      id = R.id.progPositive2;
      CircularProgressViewJ progPositive2 = rootView.findViewById(id);
      if (progPositive2 == null) {
        break missingId;
      }

      id = R.id.rvPrevProg;
      RecyclerView rvPrevProg = rootView.findViewById(id);
      if (rvPrevProg == null) {
        break missingId;
      }

      id = R.id.rvReward;
      RecyclerView rvReward = rootView.findViewById(id);
      if (rvReward == null) {
        break missingId;
      }

      // The numbered textView ids are looked up the same way as the named ones. Each one is
      // required, so removing any of them from the layout makes this method throw.
      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.tvAutoHeaderKeyPoint;
      TextView tvAutoHeaderKeyPoint = rootView.findViewById(id);
      if (tvAutoHeaderKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvDeltaCount2;
      TextView tvDeltaCount2 = rootView.findViewById(id);
      if (tvDeltaCount2 == null) {
        break missingId;
      }

      id = R.id.tvDueDayGuide;
      TextView tvDueDayGuide = rootView.findViewById(id);
      if (tvDueDayGuide == null) {
        break missingId;
      }

      id = R.id.tvInbodyType;
      TextView tvInbodyType = rootView.findViewById(id);
      if (tvInbodyType == null) {
        break missingId;
      }

      id = R.id.tvKeyPoint;
      TextView tvKeyPoint = rootView.findViewById(id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      // Although prefixed tv, this id is assigned to MaterialButton. A plain TextView here would
      // raise ClassCastException at this line instead of the NullPointerException below.
      id = R.id.tvModeType;
      MaterialButton tvModeType = rootView.findViewById(id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvNotiCount;
      TextView tvNotiCount = rootView.findViewById(id);
      if (tvNotiCount == null) {
        break missingId;
      }

      id = R.id.tvOpenShopSite;
      TextView tvOpenShopSite = rootView.findViewById(id);
      if (tvOpenShopSite == null) {
        break missingId;
      }

      id = R.id.tvPercent2;
      MaterialButton tvPercent2 = rootView.findViewById(id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = R.id.tvPrevProgCount;
      TextView tvPrevProgCount = rootView.findViewById(id);
      if (tvPrevProgCount == null) {
        break missingId;
      }

      id = R.id.tvProgIngDesc;
      TextView tvProgIngDesc = rootView.findViewById(id);
      if (tvProgIngDesc == null) {
        break missingId;
      }

      id = R.id.tvProgStatus;
      TextView tvProgStatus = rootView.findViewById(id);
      if (tvProgStatus == null) {
        break missingId;
      }

      id = R.id.tvRetryMark;
      MaterialButton tvRetryMark = rootView.findViewById(id);
      if (tvRetryMark == null) {
        break missingId;
      }

      id = R.id.tvTodoGuide;
      TextView tvTodoGuide = rootView.findViewById(id);
      if (tvTodoGuide == null) {
        break missingId;
      }

      id = R.id.tvViewInbodyType;
      TextView tvViewInbodyType = rootView.findViewById(id);
      if (tvViewInbodyType == null) {
        break missingId;
      }

      // Reached only when all lookups and nested binds have succeeded, so every argument is
      // non-null. The cast of rootView to CoordinatorLayout is where a root of any other class
      // fails, after all the lookups have already run.
      return new FragmentMyBodykeyBinding((CoordinatorLayout) rootView, btnAlarm, btnEditProfile,
          btnEmptyProg, btnEmptyReward, btnFindAbc, btnTodo, cardPrevProg, cardProgIngStatus,
          cardProgStatus, clAutoToolbar, clFixedToolbar, clHeader, clPrevProg, clProgStatus,
          imageView6, imgAutoHeaderCfg, imgAutoHeaderHelp, imgAutoHeaderNoti, imgCfg, imgDot1,
          imgDot2, imgDot3, imgHelp, imgKeyLogo, imgProfile, binding_incBaseProgRewardKey,
          binding_incBaseProgRewardVoucher, binding_incBaseSurvery, binding_incBmiGoalFat,
          binding_incBmiGoalMuscle, binding_incBmiGoalWeight, binding_incFailAndNext,
          binding_incInbodyInfo, binding_incReserve, binding_incTeamReward, layoutBaseSurvery,
          llBmi, llInbodyInfo, nestedScr, progPositive2, rvPrevProg, rvReward, textView25,
          textView27, textView28, textView32, textView33, textView35, textView38,
          tvAutoHeaderKeyPoint, tvDeltaCount2, tvDueDayGuide, tvInbodyType, tvKeyPoint, tvModeType,
          tvNick, tvNotiCount, tvOpenShopSite, tvPercent2, tvPrevProgCount, tvProgIngDesc,
          tvProgStatus, tvRetryMark, tvTodoGuide, tvViewInbodyType);
    }
    // Turns the numeric id left in id into its full resource name, in the form package:id/entry,
    // so the message shows, for example, a name ending in id/tvNick rather than a bare integer.
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never need a null check. Because it is unchecked, a layout missing any required id crashes
    // the calling screen unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
