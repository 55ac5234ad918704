/*
 * Holds typed references to the views of the fragment_inbody layout so callers don't repeat
 * lookups. An instance comes from one of the two inflate methods or from bind on a view that is
 * already inflated, and both inflate paths end in bind. bind finds each required child by id in a
 * fixed order. Once every child is found, it passes them with the root to the constructor, which
 * only stores them in public final fields. If any child is absent, bind throws a
 * NullPointerException naming the first missing id rather than returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_weight_inbody.InBodyResultView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * the single inflation it was built from. A new inflation needs a new binding.
 */
public final class FragmentInbodyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InBodyResultView barGraphBFM;

  @NonNull
  public final InBodyResultView barGraphBMI;

  @NonNull
  public final InBodyResultView barGraphPBF;

  @NonNull
  public final InBodyResultView barGraphSMM;

  @NonNull
  public final InBodyResultView barGraphVFL;

  @NonNull
  public final InBodyResultView barGraphWT;

  @NonNull
  public final Button btnInBodyTest;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility shows or hides all the
   * views it references at once.
   */
  @NonNull
  public final Group groupViewMode;

  @NonNull
  public final Group groupViewMode2;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ConstraintLayout layout570Share;

  @NonNull
  public final ConstraintLayout layoutBMR;

  @NonNull
  public final ConstraintLayout layoutInBodyResultMgmt;

  @NonNull
  public final ConstraintLayout layoutNoData;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv570Share;

  @NonNull
  public final TextView tvDatetimes;

  @NonNull
  public final TextView tvInBodyName;

  @NonNull
  public final TextView tvInBodyResultMgmt;

  @NonNull
  public final TextView tvInBodyResultMgmt2;

  @NonNull
  public final TextView tvResultValueBMR;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTextDevice;

  @NonNull
  public final TextView tvTextInBodyTest;

  @NonNull
  public final TextView tvTextMuscleFatAnalysis;

  @NonNull
  public final TextView tvTextNoData;

  @NonNull
  public final TextView tvTextObesityAnalysis;

  @NonNull
  public final TextView tvTextResearchParameters;

  @NonNull
  public final TextView tvTextVisceralFatAnalysis;

  @NonNull
  public final TextView tvTitleBMR;

  @NonNull
  public final TextView tvUnitBMR;

  public FragmentInbodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull InBodyResultView barGraphBFM, @NonNull InBodyResultView barGraphBMI,
      @NonNull InBodyResultView barGraphPBF, @NonNull InBodyResultView barGraphSMM,
      @NonNull InBodyResultView barGraphVFL, @NonNull InBodyResultView barGraphWT,
      @NonNull Button btnInBodyTest, @NonNull Group groupViewMode, @NonNull Group groupViewMode2,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev,
      @NonNull ConstraintLayout layout570Share, @NonNull ConstraintLayout layoutBMR,
      @NonNull ConstraintLayout layoutInBodyResultMgmt, @NonNull ConstraintLayout layoutNoData,
      @NonNull ConstraintLayout layoutShare, @NonNull NestedScrollView scrollView,
      @NonNull TextView tv570Share, @NonNull TextView tvDatetimes, @NonNull TextView tvInBodyName,
      @NonNull TextView tvInBodyResultMgmt, @NonNull TextView tvInBodyResultMgmt2,
      @NonNull TextView tvResultValueBMR, @NonNull TextView tvShare, @NonNull TextView tvTextDevice,
      @NonNull TextView tvTextInBodyTest, @NonNull TextView tvTextMuscleFatAnalysis,
      @NonNull TextView tvTextNoData, @NonNull TextView tvTextObesityAnalysis,
      @NonNull TextView tvTextResearchParameters, @NonNull TextView tvTextVisceralFatAnalysis,
      @NonNull TextView tvTitleBMR, @NonNull TextView tvUnitBMR) {
    this.rootView = rootView;
    this.barGraphBFM = barGraphBFM;
    this.barGraphBMI = barGraphBMI;
    this.barGraphPBF = barGraphPBF;
    this.barGraphSMM = barGraphSMM;
    this.barGraphVFL = barGraphVFL;
    this.barGraphWT = barGraphWT;
    this.btnInBodyTest = btnInBodyTest;
    this.groupViewMode = groupViewMode;
    this.groupViewMode2 = groupViewMode2;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.layout570Share = layout570Share;
    this.layoutBMR = layoutBMR;
    this.layoutInBodyResultMgmt = layoutInBodyResultMgmt;
    this.layoutNoData = layoutNoData;
    this.layoutShare = layoutShare;
    this.scrollView = scrollView;
    this.tv570Share = tv570Share;
    this.tvDatetimes = tvDatetimes;
    this.tvInBodyName = tvInBodyName;
    this.tvInBodyResultMgmt = tvInBodyResultMgmt;
    this.tvInBodyResultMgmt2 = tvInBodyResultMgmt2;
    this.tvResultValueBMR = tvResultValueBMR;
    this.tvShare = tvShare;
    this.tvTextDevice = tvTextDevice;
    this.tvTextInBodyTest = tvTextInBodyTest;
    this.tvTextMuscleFatAnalysis = tvTextMuscleFatAnalysis;
    this.tvTextNoData = tvTextNoData;
    this.tvTextObesityAnalysis = tvTextObesityAnalysis;
    this.tvTextResearchParameters = tvTextResearchParameters;
    this.tvTextVisceralFatAnalysis = tvTextVisceralFatAnalysis;
    this.tvTitleBMR = tvTitleBMR;
    this.tvUnitBMR = tvUnitBMR;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root gets no layout
   * params from a container and is not attached.
   */
  @NonNull
  public static FragmentInbodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root receives layout params from it. When
   * attachToParent is true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static FragmentInbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; with true it would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_inbody, parent, false);
    // Attaching after inflation keeps root as the view handed to bind while still placing it in
    // the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one from inflate.
   * findViewById checks the view itself and all its descendants, so nested children are found.
   */
  @NonNull
  public static FragmentInbodyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before looking the view up and breaks out on null, so the code after
    // this block runs only when a view is missing. The reported id is the first missing one in
    // this order: if both tvShare and tvTitleBMR are absent, the message names tvShare.
    missingId: {
      id = R.id.barGraphBFM;
      InBodyResultView barGraphBFM = rootView.findViewById(id);
      if (barGraphBFM == null) {
        break missingId;
      }

      id = R.id.barGraphBMI;
      InBodyResultView barGraphBMI = rootView.findViewById(id);
      if (barGraphBMI == null) {
        break missingId;
      }

      id = R.id.barGraphPBF;
      InBodyResultView barGraphPBF = rootView.findViewById(id);
      if (barGraphPBF == null) {
        break missingId;
      }

      id = R.id.barGraphSMM;
      InBodyResultView barGraphSMM = rootView.findViewById(id);
      if (barGraphSMM == null) {
        break missingId;
      }

      id = R.id.barGraphVFL;
      InBodyResultView barGraphVFL = rootView.findViewById(id);
      if (barGraphVFL == null) {
        break missingId;
      }

      id = R.id.barGraphWT;
      InBodyResultView barGraphWT = rootView.findViewById(id);
      if (barGraphWT == null) {
        break missingId;
      }

      id = R.id.btnInBodyTest;
      Button btnInBodyTest = rootView.findViewById(id);
      if (btnInBodyTest == null) {
        break missingId;
      }

      id = R.id.groupViewMode;
      Group groupViewMode = rootView.findViewById(id);
      if (groupViewMode == null) {
        break missingId;
      }

      id = R.id.groupViewMode2;
      Group groupViewMode2 = rootView.findViewById(id);
      if (groupViewMode2 == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.layout570Share;
      ConstraintLayout layout570Share = rootView.findViewById(id);
      if (layout570Share == null) {
        break missingId;
      }

      id = R.id.layoutBMR;
      ConstraintLayout layoutBMR = rootView.findViewById(id);
      if (layoutBMR == null) {
        break missingId;
      }

      id = R.id.layoutInBodyResultMgmt;
      ConstraintLayout layoutInBodyResultMgmt = rootView.findViewById(id);
      if (layoutInBodyResultMgmt == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      ConstraintLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      ConstraintLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id comes from a different R class. It must therefore
      // exist there and be used on a view inside fragment_inbody.
      id = com.bravimex.libgig.R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv570Share;
      TextView tv570Share = rootView.findViewById(id);
      if (tv570Share == null) {
        break missingId;
      }

      id = R.id.tvDatetimes;
      TextView tvDatetimes = rootView.findViewById(id);
      if (tvDatetimes == null) {
        break missingId;
      }

      id = R.id.tvInBodyName;
      TextView tvInBodyName = rootView.findViewById(id);
      if (tvInBodyName == null) {
        break missingId;
      }

      id = R.id.tvInBodyResultMgmt;
      TextView tvInBodyResultMgmt = rootView.findViewById(id);
      if (tvInBodyResultMgmt == null) {
        break missingId;
      }

      id = R.id.tvInBodyResultMgmt2;
      TextView tvInBodyResultMgmt2 = rootView.findViewById(id);
      if (tvInBodyResultMgmt2 == null) {
        break missingId;
      }

      id = R.id.tvResultValueBMR;
      TextView tvResultValueBMR = rootView.findViewById(id);
      if (tvResultValueBMR == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTextDevice;
      TextView tvTextDevice = rootView.findViewById(id);
      if (tvTextDevice == null) {
        break missingId;
      }

      id = R.id.tvTextInBodyTest;
      TextView tvTextInBodyTest = rootView.findViewById(id);
      if (tvTextInBodyTest == null) {
        break missingId;
      }

      id = R.id.tvTextMuscleFatAnalysis;
      TextView tvTextMuscleFatAnalysis = rootView.findViewById(id);
      if (tvTextMuscleFatAnalysis == null) {
        break missingId;
      }

      id = R.id.tvTextNoData;
      TextView tvTextNoData = rootView.findViewById(id);
      if (tvTextNoData == null) {
        break missingId;
      }

      id = R.id.tvTextObesityAnalysis;
      TextView tvTextObesityAnalysis = rootView.findViewById(id);
      if (tvTextObesityAnalysis == null) {
        break missingId;
      }

      id = R.id.tvTextResearchParameters;
      TextView tvTextResearchParameters = rootView.findViewById(id);
      if (tvTextResearchParameters == null) {
        break missingId;
      }

      id = R.id.tvTextVisceralFatAnalysis;
      TextView tvTextVisceralFatAnalysis = rootView.findViewById(id);
      if (tvTextVisceralFatAnalysis == null) {
        break missingId;
      }

      id = R.id.tvTitleBMR;
      TextView tvTitleBMR = rootView.findViewById(id);
      if (tvTitleBMR == null) {
        break missingId;
      }

      id = R.id.tvUnitBMR;
      TextView tvUnitBMR = rootView.findViewById(id);
      if (tvUnitBMR == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed. The cast still throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentInbodyBinding((ConstraintLayout) rootView, barGraphBFM, barGraphBMI,
          barGraphPBF, barGraphSMM, barGraphVFL, barGraphWT, btnInBodyTest, groupViewMode,
          groupViewMode2, imgNext, imgPrev, layout570Share, layoutBMR, layoutInBodyResultMgmt,
          layoutNoData, layoutShare, scrollView, tv570Share, tvDatetimes, tvInBodyName,
          tvInBodyResultMgmt, tvInBodyResultMgmt2, tvResultValueBMR, tvShare, tvTextDevice,
          tvTextInBodyTest, tvTextMuscleFatAnalysis, tvTextNoData, tvTextObesityAnalysis,
          tvTextResearchParameters, tvTextVisceralFatAnalysis, tvTitleBMR, tvUnitBMR);
    }
    // Turns the numeric id into its full resource name so the message is readable. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null view in any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
