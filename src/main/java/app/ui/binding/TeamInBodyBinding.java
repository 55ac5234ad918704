/*
 * Holds typed references to a result screen with six custom result views, previous and next
 * arrows, a no-data layout, a BMR block, a nested scroll view and twelve text views. inflate
 * builds the tree detached, optionally adds it to the parent, and passes it to bind. bind looks up
 * all 24 views by id in the same order as the fields and constructs the binding only when every
 * one is present. Otherwise it throws, naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_weight_inbody.InBodyResultView;

public final class TeamInBodyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The six result views share the app's custom view class. Each of these ids must be on that
   * class in the layout, or its lookup fails with ClassCastException.
   */
  public final InBodyResultView barGraphBFM;

  public final InBodyResultView barGraphBMI;

  public final InBodyResultView barGraphPBF;

  public final InBodyResultView barGraphSMM;

  public final InBodyResultView barGraphVFL;

  public final InBodyResultView barGraphWT;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to every view it references, so
   * changing groupViewMode's visibility shows or hides that set together.
   */
  public final Group groupViewMode;

  public final ImageView imgNext;

  public final ImageView imgPrev;

  public final ConstraintLayout layoutBMR;

  public final ConstraintLayout layoutNoData;

  /**
   * Typed as NestedScrollView, so the view with this id must be that class or a subclass.
   */
  public final NestedScrollView scrollView;

  public final TextView tvDatetimes;

  public final TextView tvInBodyName;

  public final TextView tvInBodyResultMgmt;

  public final TextView tvResultValueBMR;

  public final TextView tvTextDevice;

  public final TextView tvTextMuscleFatAnalysis;

  public final TextView tvTextNoData;

  public final TextView tvTextObesityAnalysis;

  public final TextView tvTextResearchParameters;

  public final TextView tvTextVisceralFatAnalysis;

  public final TextView tvTitleBMR;

  public final TextView tvUnitBMR;

  /**
   * All 24 arguments are stored as given. Twelve are TextViews and six are result views, so any
   * reordering between this signature and the call in bind compiles silently and points fields at
   * the wrong views.
   */
  public TeamInBodyBinding(ConstraintLayout rootView,
      InBodyResultView barGraphBFM, InBodyResultView barGraphBMI,
      InBodyResultView barGraphPBF, InBodyResultView barGraphSMM,
      InBodyResultView barGraphVFL, InBodyResultView barGraphWT,
      Group groupViewMode, ImageView imgNext, ImageView imgPrev,
      ConstraintLayout layoutBMR, ConstraintLayout layoutNoData,
      NestedScrollView scrollView, TextView tvDatetimes, TextView tvInBodyName,
      TextView tvInBodyResultMgmt, TextView tvResultValueBMR,
      TextView tvTextDevice, TextView tvTextMuscleFatAnalysis,
      TextView tvTextNoData, TextView tvTextObesityAnalysis,
      TextView tvTextResearchParameters, TextView tvTextVisceralFatAnalysis,
      TextView tvTitleBMR, TextView tvUnitBMR) {
    this.rootView = rootView;
    this.barGraphBFM = barGraphBFM;
    this.barGraphBMI = barGraphBMI;
    this.barGraphPBF = barGraphPBF;
    this.barGraphSMM = barGraphSMM;
    this.barGraphVFL = barGraphVFL;
    this.barGraphWT = barGraphWT;
    this.groupViewMode = groupViewMode;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.layoutBMR = layoutBMR;
    this.layoutNoData = layoutNoData;
    this.scrollView = scrollView;
    this.tvDatetimes = tvDatetimes;
    this.tvInBodyName = tvInBodyName;
    this.tvInBodyResultMgmt = tvInBodyResultMgmt;
    this.tvResultValueBMR = tvResultValueBMR;
    this.tvTextDevice = tvTextDevice;
    this.tvTextMuscleFatAnalysis = tvTextMuscleFatAnalysis;
    this.tvTextNoData = tvTextNoData;
    this.tvTextObesityAnalysis = tvTextObesityAnalysis;
    this.tvTextResearchParameters = tvTextResearchParameters;
    this.tvTextVisceralFatAnalysis = tvTextVisceralFatAnalysis;
    this.tvTitleBMR = tvTitleBMR;
    this.tvUnitBMR = tvUnitBMR;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TeamInBodyBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  public static TeamInBodyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is measured against parent's params but added only
    // through the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_inbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamInBodyBinding bind(View rootView) {
    int id;
    // Lookups run in field order, so with several views missing the message names the earliest.
    // For example, if barGraphWT and tvUnitBMR are both absent, barGraphWT is reported.
    missingId: {
      id = R.id.barGraphBFM;
      // findViewById is generic, so a view with this id of another class throws ClassCastException
      // at this assignment.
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

      id = R.id.groupViewMode;
      // Group is a View subclass, so it is found by id like the visible views even though it draws
      // nothing itself.
      Group groupViewMode = rootView.findViewById(id);
      if (groupViewMode == null) {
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

      id = R.id.layoutBMR;
      ConstraintLayout layoutBMR = rootView.findViewById(id);
      if (layoutBMR == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      ConstraintLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      // This id constant is taken from a dependency's R class rather than the app's; findViewById
      // matches it like any other id.
      id = com.bravimex.libgig.R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.tvResultValueBMR;
      TextView tvResultValueBMR = rootView.findViewById(id);
      if (tvResultValueBMR == null) {
        break missingId;
      }

      id = R.id.tvTextDevice;
      TextView tvTextDevice = rootView.findViewById(id);
      if (tvTextDevice == null) {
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

      // Reached only when all 24 lookups succeeded. The root itself must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new TeamInBodyBinding((ConstraintLayout) rootView, barGraphBFM, barGraphBMI,
          barGraphPBF, barGraphSMM, barGraphVFL, barGraphWT, groupViewMode, imgNext, imgPrev,
          layoutBMR, layoutNoData, scrollView, tvDatetimes, tvInBodyName, tvInBodyResultMgmt,
          tvResultValueBMR, tvTextDevice, tvTextMuscleFatAnalysis, tvTextNoData,
          tvTextObesityAnalysis, tvTextResearchParameters, tvTextVisceralFatAnalysis, tvTitleBMR,
          tvUnitBMR);
    }
    // Converts the failing id into its full resource name for the message. Any id assigned in the
    // block above resolves, because each came from an R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
