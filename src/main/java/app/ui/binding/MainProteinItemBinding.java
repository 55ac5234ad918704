/*
 * Gives typed access to the views of the item_main_protein layout. Either inflate overload builds
 * the view tree and hands its root to bind. bind casts that root to CardView, finds each of the
 * eighteen required children by resource id in a fixed order, wraps the clDone child in a
 * GoalDoneBinding, and passes everything to the constructor. A missing child ends bind with a
 * NullPointerException that names that id. The resulting object holds only references, so any
 * state lives in the views it points to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class MainProteinItemBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, and the value getRoot returns.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Wraps the view found under R.id.clDone. Its own fields come from GoalDoneBinding.bind on
   * that view.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View dummyMargin;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final LinearLayout layoutDefaultFigure;

  @NonNull
  public final RecyclerView rvProtein;

  @NonNull
  public final TextView tvCal;

  /**
   * Typed as MaterialButton rather than TextView like its neighbours, so callers get the button
   * API without a cast.
   */
  @NonNull
  public final MaterialButton tvGuide;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOnceIntake;

  @NonNull
  public final TextView tvOnceIntakeUnit;

  @NonNull
  public final TextView tvProteinCount;

  @NonNull
  public final TextView tvProteinTotal;

  @NonNull
  public final TextView tvRecommedProtein;

  @NonNull
  public final TextView tvRecommedProteinUnit;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvTitle;

  public MainProteinItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull GoalDoneBinding clDone, @NonNull View dummyMargin, @NonNull ImageView imgDone,
      @NonNull LinearLayout layoutDefaultFigure, @NonNull RecyclerView rvProtein,
      @NonNull TextView tvCal, @NonNull MaterialButton tvGuide, @NonNull TextView tvGuide1,
      @NonNull TextView tvKey, @NonNull TextView tvLabel, @NonNull TextView tvOnceIntake,
      @NonNull TextView tvOnceIntakeUnit, @NonNull TextView tvProteinCount,
      @NonNull TextView tvProteinTotal, @NonNull TextView tvRecommedProtein,
      @NonNull TextView tvRecommedProteinUnit, @NonNull TextView tvShowDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clDone = clDone;
    this.dummyMargin = dummyMargin;
    this.imgDone = imgDone;
    this.layoutDefaultFigure = layoutDefaultFigure;
    this.rvProtein = rvProtein;
    this.tvCal = tvCal;
    this.tvGuide = tvGuide;
    this.tvGuide1 = tvGuide1;
    this.tvKey = tvKey;
    this.tvLabel = tvLabel;
    this.tvOnceIntake = tvOnceIntake;
    this.tvOnceIntakeUnit = tvOnceIntakeUnit;
    this.tvProteinCount = tvProteinCount;
    this.tvProteinTotal = tvProteinTotal;
    this.tvRecommedProtein = tvRecommedProtein;
    this.tvRecommedProteinUnit = tvRecommedProteinUnit;
    this.tvShowDetail = tvShowDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainProteinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainProteinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be generated for that container. Passing
    // false makes inflate return the layout root itself rather than parent, and bind needs that
    // root. Attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.item_main_protein, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainProteinItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's resource id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if every child exists.
      CardView cardView = (CardView) rootView;

      id = R.id.clDone;
      // findViewById searches the root and its descendants and returns the first match, or null
      // when no view carries the id.
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      // The nested binding is built at once, so any failure inside GoalDoneBinding.bind surfaces
      // before the later ids here are checked.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      // The layout id uses an underscore, while the field and constructor parameter are named
      // dummyMargin, so a search for the field name will not find it in the layout.
      id = R.id.dummy_margin;
      View dummyMargin = rootView.findViewById(id);
      if (dummyMargin == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.layoutDefaultFigure;
      LinearLayout layoutDefaultFigure = rootView.findViewById(id);
      if (layoutDefaultFigure == null) {
        break missingId;
      }

      id = R.id.rvProtein;
      RecyclerView rvProtein = rootView.findViewById(id);
      if (rvProtein == null) {
        break missingId;
      }

      id = R.id.tvCal;
      TextView tvCal = rootView.findViewById(id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      MaterialButton tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuide1;
      TextView tvGuide1 = rootView.findViewById(id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOnceIntake;
      TextView tvOnceIntake = rootView.findViewById(id);
      if (tvOnceIntake == null) {
        break missingId;
      }

      id = R.id.tvOnceIntakeUnit;
      TextView tvOnceIntakeUnit = rootView.findViewById(id);
      if (tvOnceIntakeUnit == null) {
        break missingId;
      }

      id = R.id.tvProteinCount;
      TextView tvProteinCount = rootView.findViewById(id);
      if (tvProteinCount == null) {
        break missingId;
      }

      id = R.id.tvProteinTotal;
      TextView tvProteinTotal = rootView.findViewById(id);
      if (tvProteinTotal == null) {
        break missingId;
      }

      id = R.id.tvRecommedProtein;
      TextView tvRecommedProtein = rootView.findViewById(id);
      if (tvRecommedProtein == null) {
        break missingId;
      }

      id = R.id.tvRecommedProteinUnit;
      TextView tvRecommedProteinUnit = rootView.findViewById(id);
      if (tvRecommedProteinUnit == null) {
        break missingId;
      }

      id = R.id.tvShowDetail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. rootView is cast again and
      // passed for the root field alongside the cardView local.
      return new MainProteinItemBinding((CardView) rootView, cardView, binding_clDone, dummyMargin,
          imgDone, layoutDefaultFigure, rvProtein, tvCal, tvGuide, tvGuide1, tvKey, tvLabel,
          tvOnceIntake, tvOnceIntakeUnit, tvProteinCount, tvProteinTotal, tvRecommedProtein,
          tvRecommedProteinUnit, tvShowDetail, tvTitle);
    }
    // id still holds the last value assigned before the break. For example, a layout that has
    // every view up to tvGuide1 but lacks tvKey sets id to R.id.tvKey and stops. getResourceName
    // then gives its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block and a broken layout fails at
    // binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
