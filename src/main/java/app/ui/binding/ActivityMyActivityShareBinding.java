/*
 * Gives typed, non-null access to the views of the activity_my_activity_share layout, so callers
 * avoid repeated lookups and casts. Either inflate overload inflates that layout and hands its
 * root to bind, and bind can also wrap a view tree that already exists. bind resolves each
 * required id beneath the root in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. Only when all ids are found does it call the constructor, which
 * just stores the references. Every field is final, so an instance reflects one view tree for its
 * whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.CircularProgressViewJ;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds nothing but view references, and nothing here updates them, so if a view is later removed
 * from the tree, its field still points at that detached view.
 */
public final class ActivityMyActivityShareBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type; getRoot
   * returns this same object unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExercise;

  @NonNull
  public final MaterialButton btnFood;

  @NonNull
  public final MaterialButton btnHomeTrain;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnProtein;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnLorviTo;

  @NonNull
  public final MaterialButton btnWalk;

  @NonNull
  public final MaterialButton btnWater;

  @NonNull
  public final CardView cardFood1;

  @NonNull
  public final CardView cardFood2;

  @NonNull
  public final CardView cardFood3;

  @NonNull
  public final CardView cardFood4;

  @NonNull
  public final MaterialCardView cardProgStatus;

  @NonNull
  public final CheckBox chkExercise;

  @NonNull
  public final CheckBox chkFood;

  @NonNull
  public final CheckBox chkHomeTrain;

  @NonNull
  public final CheckBox chkProtein;

  @NonNull
  public final CheckBox chkLorviTo;

  @NonNull
  public final CheckBox chkWalk;

  @NonNull
  public final CheckBox chkWater;

  @NonNull
  public final ConstraintLayout clFood1;

  @NonNull
  public final ConstraintLayout clFood2;

  @NonNull
  public final ConstraintLayout clFood3;

  @NonNull
  public final ConstraintLayout clFood4;

  @NonNull
  public final ConstraintLayout clReport;

  /**
   * Typed as plain View, so any widget class carrying this id in the layout is accepted without a
   * cast.
   */
  @NonNull
  public final View dividerHt;

  /**
   * The three Group fields are ConstraintLayout helpers: setting visibility on a Group applies it
   * to every view the Group references, so these are the handles for showing or hiding sets of
   * views together.
   */
  @NonNull
  public final Group grpBasic;

  @NonNull
  public final Group grpFood;

  @NonNull
  public final Group grpShare;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgFood1;

  @NonNull
  public final ImageView imgFood2;

  @NonNull
  public final ImageView imgFood3;

  @NonNull
  public final ImageView imgFood4;

  @NonNull
  public final ImageView imgFoodLvl1;

  @NonNull
  public final ImageView imgFoodLvl2;

  @NonNull
  public final ImageView imgFoodLvl3;

  @NonNull
  public final ImageView imgFoodLvl4;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ConstraintLayout layoutExercise;

  @NonNull
  public final LinearLayout layoutExerciseBasic;

  @NonNull
  public final LinearLayout llExercise;

  @NonNull
  public final LinearLayout llHomeTrain;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Typed as the project's CircularProgressViewJ, so the cast in bind fails if the layout declares
   * a different class under this id.
   */
  @NonNull
  public final CircularProgressViewJ progPositive;

  @NonNull
  public final ScrollView scrReport;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentDetail;

  @NonNull
  public final TextView tvFood1;

  @NonNull
  public final TextView tvFood2;

  @NonNull
  public final TextView tvFood3;

  @NonNull
  public final TextView tvFood4;

  @NonNull
  public final TextView tvHtTotalStat;

  @NonNull
  public final TextView tvHtTotalTxt;

  @NonNull
  public final TextView tvMyActivityTitle1;

  @NonNull
  public final TextView tvMyActivityTitle2;

  @NonNull
  public final TextView tvMyActivityTitle3;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProteinStat;

  @NonNull
  public final TextView tvProteinTxt;

  @NonNull
  public final TextView tvWalkStat;

  @NonNull
  public final TextView tvWalkTxt;

  @NonNull
  public final TextView tvWaterStat;

  @NonNull
  public final TextView tvWaterTxt;

  /**
   * Only assigns and performs no lookups or checks, so every argument must already come from one
   * tree, with rootView as their ancestor; bind guarantees this by finding each child through
   * rootView. Many parameters share a type (nine MaterialButtons, eighteen TextViews), so swapping
   * two positions in a call still compiles and silently binds the wrong view to a field.
   */
  public ActivityMyActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExercise, @NonNull MaterialButton btnFood,
      @NonNull MaterialButton btnHomeTrain, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnProtein, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnLorviTo, @NonNull MaterialButton btnWalk,
      @NonNull MaterialButton btnWater, @NonNull CardView cardFood1, @NonNull CardView cardFood2,
      @NonNull CardView cardFood3, @NonNull CardView cardFood4,
      @NonNull MaterialCardView cardProgStatus, @NonNull CheckBox chkExercise,
      @NonNull CheckBox chkFood, @NonNull CheckBox chkHomeTrain, @NonNull CheckBox chkProtein,
      @NonNull CheckBox chkLorviTo, @NonNull CheckBox chkWalk, @NonNull CheckBox chkWater,
      @NonNull ConstraintLayout clFood1, @NonNull ConstraintLayout clFood2,
      @NonNull ConstraintLayout clFood3, @NonNull ConstraintLayout clFood4,
      @NonNull ConstraintLayout clReport, @NonNull View dividerHt, @NonNull Group grpBasic,
      @NonNull Group grpFood, @NonNull Group grpShare, @NonNull BaseHeader header,
      @NonNull ImageView imgFood1, @NonNull ImageView imgFood2, @NonNull ImageView imgFood3,
      @NonNull ImageView imgFood4, @NonNull ImageView imgFoodLvl1, @NonNull ImageView imgFoodLvl2,
      @NonNull ImageView imgFoodLvl3, @NonNull ImageView imgFoodLvl4, @NonNull ImageView imgReport,
      @NonNull ConstraintLayout layoutExercise, @NonNull LinearLayout layoutExerciseBasic,
      @NonNull LinearLayout llExercise, @NonNull LinearLayout llHomeTrain,
      @NonNull LinearLayout llTip, @NonNull CircularProgressViewJ progPositive,
      @NonNull ScrollView scrReport, @NonNull TextView tvComment, @NonNull TextView tvCommentDetail,
      @NonNull TextView tvFood1, @NonNull TextView tvFood2, @NonNull TextView tvFood3,
      @NonNull TextView tvFood4, @NonNull TextView tvHtTotalStat, @NonNull TextView tvHtTotalTxt,
      @NonNull TextView tvMyActivityTitle1, @NonNull TextView tvMyActivityTitle2,
      @NonNull TextView tvMyActivityTitle3, @NonNull TextView tvPercent,
      @NonNull TextView tvProteinStat, @NonNull TextView tvProteinTxt, @NonNull TextView tvWalkStat,
      @NonNull TextView tvWalkTxt, @NonNull TextView tvWaterStat, @NonNull TextView tvWaterTxt) {
    this.rootView = rootView;
    this.btnExercise = btnExercise;
    this.btnFood = btnFood;
    this.btnHomeTrain = btnHomeTrain;
    this.btnNext = btnNext;
    this.btnProtein = btnProtein;
    this.btnShare = btnShare;
    this.btnLorviTo = btnLorviTo;
    this.btnWalk = btnWalk;
    this.btnWater = btnWater;
    this.cardFood1 = cardFood1;
    this.cardFood2 = cardFood2;
    this.cardFood3 = cardFood3;
    this.cardFood4 = cardFood4;
    this.cardProgStatus = cardProgStatus;
    this.chkExercise = chkExercise;
    this.chkFood = chkFood;
    this.chkHomeTrain = chkHomeTrain;
    this.chkProtein = chkProtein;
    this.chkLorviTo = chkLorviTo;
    this.chkWalk = chkWalk;
    this.chkWater = chkWater;
    this.clFood1 = clFood1;
    this.clFood2 = clFood2;
    this.clFood3 = clFood3;
    this.clFood4 = clFood4;
    this.clReport = clReport;
    this.dividerHt = dividerHt;
    this.grpBasic = grpBasic;
    this.grpFood = grpFood;
    this.grpShare = grpShare;
    this.header = header;
    this.imgFood1 = imgFood1;
    this.imgFood2 = imgFood2;
    this.imgFood3 = imgFood3;
    this.imgFood4 = imgFood4;
    this.imgFoodLvl1 = imgFoodLvl1;
    this.imgFoodLvl2 = imgFoodLvl2;
    this.imgFoodLvl3 = imgFoodLvl3;
    this.imgFoodLvl4 = imgFoodLvl4;
    this.imgReport = imgReport;
    this.layoutExercise = layoutExercise;
    this.layoutExerciseBasic = layoutExerciseBasic;
    this.llExercise = llExercise;
    this.llHomeTrain = llHomeTrain;
    this.llTip = llTip;
    this.progPositive = progPositive;
    this.scrReport = scrReport;
    this.tvComment = tvComment;
    this.tvCommentDetail = tvCommentDetail;
    this.tvFood1 = tvFood1;
    this.tvFood2 = tvFood2;
    this.tvFood3 = tvFood3;
    this.tvFood4 = tvFood4;
    this.tvHtTotalStat = tvHtTotalStat;
    this.tvHtTotalTxt = tvHtTotalTxt;
    this.tvMyActivityTitle1 = tvMyActivityTitle1;
    this.tvMyActivityTitle2 = tvMyActivityTitle2;
    this.tvMyActivityTitle3 = tvMyActivityTitle3;
    this.tvPercent = tvPercent;
    this.tvProteinStat = tvProteinStat;
    this.tvProteinTxt = tvProteinTxt;
    this.tvWalkStat = tvWalkStat;
    this.tvWalkTxt = tvWalkTxt;
    this.tvWaterStat = tvWaterStat;
    this.tvWaterTxt = tvWaterTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the root that bind received, which is the view to attach
    // or set as content after inflating.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, LayoutInflater cannot build
   * layout params for the root, so the layout_ attributes on the root element are ignored.
   */
  @NonNull
  public static ActivityMyActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root's layout_ attributes are turned into layout params suited to that
   * parent, whether or not the root is attached to it.
   */
  @NonNull
  public static ActivityMyActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attach set to true
    // returns the parent rather than the inflated root, and bind needs the root. Passing the
    // parent here still lets the inflater generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_my_activity_share, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all the ids below. findViewById
   * searches the root and its descendants, so only one view is bound when an id appears more than
   * once.
   */
  @NonNull
  public static ActivityMyActivityShareBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A labeled block rather than a loop: break jumps straight past the return to the error code,
    // and the block can never end normally because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both btnFood and tvWaterTxt
      // are absent, the message names only btnFood, and the missing tvWaterTxt is reported only on
      // a later run.
      id = R.id.btnExercise;
      // The cast is checked only at runtime. A view that exists under this id but is not a
      // MaterialButton raises ClassCastException here instead of the missing-view message, and the
      // same holds for every cast below.
      MaterialButton btnExercise = (MaterialButton) rootView.findViewById(id);
      if (btnExercise == null) {
        break missingId;
      }

      id = R.id.btnFood;
      MaterialButton btnFood = (MaterialButton) rootView.findViewById(id);
      if (btnFood == null) {
        break missingId;
      }

      id = R.id.btnHomeTrain;
      MaterialButton btnHomeTrain = (MaterialButton) rootView.findViewById(id);
      if (btnHomeTrain == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnProtein;
      MaterialButton btnProtein = (MaterialButton) rootView.findViewById(id);
      if (btnProtein == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = (MaterialButton) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnLorviTo;
      MaterialButton btnLorviTo = (MaterialButton) rootView.findViewById(id);
      if (btnLorviTo == null) {
        break missingId;
      }

      id = R.id.btnWalk;
      MaterialButton btnWalk = (MaterialButton) rootView.findViewById(id);
      if (btnWalk == null) {
        break missingId;
      }

      id = R.id.btnWater;
      MaterialButton btnWater = (MaterialButton) rootView.findViewById(id);
      if (btnWater == null) {
        break missingId;
      }

      id = R.id.cardFood1;
      CardView cardFood1 = (CardView) rootView.findViewById(id);
      if (cardFood1 == null) {
        break missingId;
      }

      id = R.id.cardFood2;
      CardView cardFood2 = (CardView) rootView.findViewById(id);
      if (cardFood2 == null) {
        break missingId;
      }

      id = R.id.cardFood3;
      CardView cardFood3 = (CardView) rootView.findViewById(id);
      if (cardFood3 == null) {
        break missingId;
      }

      id = R.id.cardFood4;
      CardView cardFood4 = (CardView) rootView.findViewById(id);
      if (cardFood4 == null) {
        break missingId;
      }

      // This cast is to MaterialCardView, while cardFood1 to cardFood4 are cast only to CardView.
      // The layout may therefore use any CardView subclass for those four ids, but must use a
      // MaterialCardView or a subclass for this one.
      id = R.id.cardProgStatus;
      MaterialCardView cardProgStatus = (MaterialCardView) rootView.findViewById(id);
      if (cardProgStatus == null) {
        break missingId;
      }

      id = R.id.chkExercise;
      CheckBox chkExercise = (CheckBox) rootView.findViewById(id);
      if (chkExercise == null) {
        break missingId;
      }

      id = R.id.chkFood;
      CheckBox chkFood = (CheckBox) rootView.findViewById(id);
      if (chkFood == null) {
        break missingId;
      }

      id = R.id.chkHomeTrain;
      CheckBox chkHomeTrain = (CheckBox) rootView.findViewById(id);
      if (chkHomeTrain == null) {
        break missingId;
      }

      id = R.id.chkProtein;
      CheckBox chkProtein = (CheckBox) rootView.findViewById(id);
      if (chkProtein == null) {
        break missingId;
      }

      id = R.id.chkLorviTo;
      CheckBox chkLorviTo = (CheckBox) rootView.findViewById(id);
      if (chkLorviTo == null) {
        break missingId;
      }

      id = R.id.chkWalk;
      CheckBox chkWalk = (CheckBox) rootView.findViewById(id);
      if (chkWalk == null) {
        break missingId;
      }

      id = R.id.chkWater;
      CheckBox chkWater = (CheckBox) rootView.findViewById(id);
      if (chkWater == null) {
        break missingId;
      }

      id = R.id.clFood1;
      ConstraintLayout clFood1 = (ConstraintLayout) rootView.findViewById(id);
      if (clFood1 == null) {
        break missingId;
      }

      id = R.id.clFood2;
      ConstraintLayout clFood2 = (ConstraintLayout) rootView.findViewById(id);
      if (clFood2 == null) {
        break missingId;
      }

      id = R.id.clFood3;
      ConstraintLayout clFood3 = (ConstraintLayout) rootView.findViewById(id);
      if (clFood3 == null) {
        break missingId;
      }

      id = R.id.clFood4;
      ConstraintLayout clFood4 = (ConstraintLayout) rootView.findViewById(id);
      if (clFood4 == null) {
        break missingId;
      }

      id = R.id.clReport;
      ConstraintLayout clReport = (ConstraintLayout) rootView.findViewById(id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.dividerHt;
      // No cast here, so this step fails only when the id is absent, whatever the view's class.
      View dividerHt = rootView.findViewById(id);
      if (dividerHt == null) {
        break missingId;
      }

      id = R.id.grpBasic;
      Group grpBasic = (Group) rootView.findViewById(id);
      if (grpBasic == null) {
        break missingId;
      }

      id = R.id.grpFood;
      Group grpFood = (Group) rootView.findViewById(id);
      if (grpFood == null) {
        break missingId;
      }

      id = R.id.grpShare;
      Group grpShare = (Group) rootView.findViewById(id);
      if (grpShare == null) {
        break missingId;
      }

      id = R.id.header;
      // The cast passes only if the layout declares BaseHeader or a subclass of it under this id.
      BaseHeader header = (BaseHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgFood1;
      ImageView imgFood1 = (ImageView) rootView.findViewById(id);
      if (imgFood1 == null) {
        break missingId;
      }

      id = R.id.imgFood2;
      ImageView imgFood2 = (ImageView) rootView.findViewById(id);
      if (imgFood2 == null) {
        break missingId;
      }

      id = R.id.imgFood3;
      ImageView imgFood3 = (ImageView) rootView.findViewById(id);
      if (imgFood3 == null) {
        break missingId;
      }

      id = R.id.imgFood4;
      ImageView imgFood4 = (ImageView) rootView.findViewById(id);
      if (imgFood4 == null) {
        break missingId;
      }

      id = R.id.imgFoodLvl1;
      ImageView imgFoodLvl1 = (ImageView) rootView.findViewById(id);
      if (imgFoodLvl1 == null) {
        break missingId;
      }

      id = R.id.imgFoodLvl2;
      ImageView imgFoodLvl2 = (ImageView) rootView.findViewById(id);
      if (imgFoodLvl2 == null) {
        break missingId;
      }

      id = R.id.imgFoodLvl3;
      ImageView imgFoodLvl3 = (ImageView) rootView.findViewById(id);
      if (imgFoodLvl3 == null) {
        break missingId;
      }

      id = R.id.imgFoodLvl4;
      ImageView imgFoodLvl4 = (ImageView) rootView.findViewById(id);
      if (imgFoodLvl4 == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = (ImageView) rootView.findViewById(id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.layoutExercise;
      ConstraintLayout layoutExercise = (ConstraintLayout) rootView.findViewById(id);
      if (layoutExercise == null) {
        break missingId;
      }

      id = R.id.layoutExerciseBasic;
      LinearLayout layoutExerciseBasic = (LinearLayout) rootView.findViewById(id);
      if (layoutExerciseBasic == null) {
        break missingId;
      }

      id = R.id.llExercise;
      LinearLayout llExercise = (LinearLayout) rootView.findViewById(id);
      if (llExercise == null) {
        break missingId;
      }

      id = R.id.llHomeTrain;
      LinearLayout llHomeTrain = (LinearLayout) rootView.findViewById(id);
      if (llHomeTrain == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = (LinearLayout) rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.progPositive;
      CircularProgressViewJ progPositive = (CircularProgressViewJ) rootView.findViewById(id);
      if (progPositive == null) {
        break missingId;
      }

      id = R.id.scrReport;
      ScrollView scrReport = (ScrollView) rootView.findViewById(id);
      if (scrReport == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentDetail;
      TextView tvCommentDetail = (TextView) rootView.findViewById(id);
      if (tvCommentDetail == null) {
        break missingId;
      }

      id = R.id.tvFood1;
      TextView tvFood1 = (TextView) rootView.findViewById(id);
      if (tvFood1 == null) {
        break missingId;
      }

      id = R.id.tvFood2;
      TextView tvFood2 = (TextView) rootView.findViewById(id);
      if (tvFood2 == null) {
        break missingId;
      }

      id = R.id.tvFood3;
      TextView tvFood3 = (TextView) rootView.findViewById(id);
      if (tvFood3 == null) {
        break missingId;
      }

      id = R.id.tvFood4;
      TextView tvFood4 = (TextView) rootView.findViewById(id);
      if (tvFood4 == null) {
        break missingId;
      }

      id = R.id.tvHtTotalStat;
      TextView tvHtTotalStat = (TextView) rootView.findViewById(id);
      if (tvHtTotalStat == null) {
        break missingId;
      }

      id = R.id.tvHtTotalTxt;
      TextView tvHtTotalTxt = (TextView) rootView.findViewById(id);
      if (tvHtTotalTxt == null) {
        break missingId;
      }

      id = R.id.tvMyActivityTitle1;
      TextView tvMyActivityTitle1 = (TextView) rootView.findViewById(id);
      if (tvMyActivityTitle1 == null) {
        break missingId;
      }

      id = R.id.tvMyActivityTitle2;
      TextView tvMyActivityTitle2 = (TextView) rootView.findViewById(id);
      if (tvMyActivityTitle2 == null) {
        break missingId;
      }

      id = R.id.tvMyActivityTitle3;
      TextView tvMyActivityTitle3 = (TextView) rootView.findViewById(id);
      if (tvMyActivityTitle3 == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvProteinStat;
      TextView tvProteinStat = (TextView) rootView.findViewById(id);
      if (tvProteinStat == null) {
        break missingId;
      }

      id = R.id.tvProteinTxt;
      TextView tvProteinTxt = (TextView) rootView.findViewById(id);
      if (tvProteinTxt == null) {
        break missingId;
      }

      id = R.id.tvWalkStat;
      TextView tvWalkStat = (TextView) rootView.findViewById(id);
      if (tvWalkStat == null) {
        break missingId;
      }

      id = R.id.tvWalkTxt;
      TextView tvWalkTxt = (TextView) rootView.findViewById(id);
      if (tvWalkTxt == null) {
        break missingId;
      }

      id = R.id.tvWaterStat;
      TextView tvWaterStat = (TextView) rootView.findViewById(id);
      if (tvWaterStat == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every local is non-null, which is what backs
      // the @NonNull marks on the fields.
      id = R.id.tvWaterTxt;
      TextView tvWaterTxt = (TextView) rootView.findViewById(id);
      if (tvWaterTxt == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only when every id resolved, and
      // an absent id is still reported first.
      return new ActivityMyActivityShareBinding((ConstraintLayout) rootView, btnExercise, btnFood,
          btnHomeTrain, btnNext, btnProtein, btnShare, btnLorviTo, btnWalk, btnWater, cardFood1,
          cardFood2, cardFood3, cardFood4, cardProgStatus, chkExercise, chkFood, chkHomeTrain,
          chkProtein, chkLorviTo, chkWalk, chkWater, clFood1, clFood2, clFood3, clFood4,
          clReport, dividerHt, grpBasic, grpFood, grpShare, header, imgFood1, imgFood2, imgFood3,
          imgFood4, imgFoodLvl1, imgFoodLvl2, imgFoodLvl3, imgFoodLvl4, imgReport, layoutExercise,
          layoutExerciseBasic, llExercise, llHomeTrain, llTip, progPositive, scrReport, tvComment,
          tvCommentDetail, tvFood1, tvFood2, tvFood3, tvFood4, tvHtTotalStat, tvHtTotalTxt,
          tvMyActivityTitle1, tvMyActivityTitle2, tvMyActivityTitle3, tvPercent, tvProteinStat,
          tvProteinTxt, tvWalkStat, tvWalkTxt, tvWaterStat, tvWaterTxt);
    }
    // Reached only through a break. getResourceName turns the int into the package:type/entry
    // form, so a missing tvPercent yields a name ending in ":id/tvPercent".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled binding; callers
    // that must tolerate an incomplete layout have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
