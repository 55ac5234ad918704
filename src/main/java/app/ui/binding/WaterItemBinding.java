/*
 * Binds the item_main_water layout, whose root is a CardView. inflate creates the layout and bind
 * resolves sixteen child views plus the root itself, in field order. The clDone child is not kept
 * as a plain view; it is handed to GoalDoneBinding.bind and exposed as a nested binding object.
 * The first id that resolves to null aborts binding with an exception naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

public final class WaterItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed as the seek bar class from the arcseekbar library, so the layout must use that exact
   * widget, or a subclass, under this id.
   */
  @NonNull
  public final ArcSeekBar arcSeeker;

  @NonNull
  public final Button btnGlassIndicator;

  /**
   * The root cast again rather than a separate child, so it is the same object as rootView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding rather than a view; the included layout's own children are reached
   * through this object.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgGlass;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCurrentVolume;

  @NonNull
  public final TextView tvCurrentVolumeMl;

  @NonNull
  public final TextView tvGoalCups;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvLinkWaterStats;

  @NonNull
  public final TextView tvTodayWaterTitle;

  @NonNull
  public final TextView tvWaterCupStatus;

  @NonNull
  public final TextView tvWaterCupStatusTotal;

  public WaterItemBinding(@NonNull CardView rootView, @NonNull ArcSeekBar arcSeeker,
      @NonNull Button btnGlassIndicator, @NonNull CardView cardView, @NonNull GoalDoneBinding clDone,
      @NonNull ImageView imgDone, @NonNull ImageView imgGlass, @NonNull ImageView imgMinus,
      @NonNull ImageView imgPlus, @NonNull TextView textView3, @NonNull TextView tvCurrentVolume,
      @NonNull TextView tvCurrentVolumeMl, @NonNull TextView tvGoalCups,
      @NonNull TextView tvKeyPoint, @NonNull TextView tvLinkWaterStats,
      @NonNull TextView tvTodayWaterTitle, @NonNull TextView tvWaterCupStatus,
      @NonNull TextView tvWaterCupStatusTotal) {
    this.rootView = rootView;
    this.arcSeeker = arcSeeker;
    this.btnGlassIndicator = btnGlassIndicator;
    this.cardView = cardView;
    this.clDone = clDone;
    this.imgDone = imgDone;
    this.imgGlass = imgGlass;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.textView3 = textView3;
    this.tvCurrentVolume = tvCurrentVolume;
    this.tvCurrentVolumeMl = tvCurrentVolumeMl;
    this.tvGoalCups = tvGoalCups;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLinkWaterStats = tvLinkWaterStats;
    this.tvTodayWaterTitle = tvTodayWaterTitle;
    this.tvWaterCupStatus = tvWaterCupStatus;
    this.tvWaterCupStatusTotal = tvWaterCupStatusTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the card's layout_ attributes from the XML are not applied; callers
    // using this for list items normally use the three-argument overload with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the card itself. When attachToParent is
    // true, the card is added by addView and parent must not be null.
    View root = inflater.inflate(R.layout.item_main_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view in
    // field order.
    missingId: {
      id = R.id.arcSeeker;
      ArcSeekBar arcSeeker = rootView.findViewById(id);
      if (arcSeeker == null) {
        break missingId;
      }

      id = R.id.btnGlassIndicator;
      Button btnGlassIndicator = rootView.findViewById(id);
      if (btnGlassIndicator == null) {
        break missingId;
      }

      // No lookup happens for this field, so it can never cause a break. A root that is not a
      // CardView throws ClassCastException here, before the remaining lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.clDone;
      // Only the container of the nested layout is looked up here, typed as plain View so that any
      // root class is accepted before it is handed on.
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found. If a later lookup in this
      // method fails, that nested binding is discarded along with everything else.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgGlass;
      ImageView imgGlass = rootView.findViewById(id);
      if (imgGlass == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = rootView.findViewById(id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvCurrentVolume;
      TextView tvCurrentVolume = rootView.findViewById(id);
      if (tvCurrentVolume == null) {
        break missingId;
      }

      id = R.id.tvCurrentVolumeMl;
      TextView tvCurrentVolumeMl = rootView.findViewById(id);
      if (tvCurrentVolumeMl == null) {
        break missingId;
      }

      id = R.id.tvGoalCups;
      TextView tvGoalCups = rootView.findViewById(id);
      if (tvGoalCups == null) {
        break missingId;
      }

      id = R.id.tvKeyPoint;
      TextView tvKeyPoint = rootView.findViewById(id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvLinkWaterStats;
      TextView tvLinkWaterStats = rootView.findViewById(id);
      if (tvLinkWaterStats == null) {
        break missingId;
      }

      id = R.id.tvTodayWaterTitle;
      TextView tvTodayWaterTitle = rootView.findViewById(id);
      if (tvTodayWaterTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterCupStatus;
      TextView tvWaterCupStatus = rootView.findViewById(id);
      if (tvWaterCupStatus == null) {
        break missingId;
      }

      id = R.id.tvWaterCupStatusTotal;
      TextView tvWaterCupStatusTotal = rootView.findViewById(id);
      if (tvWaterCupStatusTotal == null) {
        break missingId;
      }

      // rootView and cardView are passed as the same card instance. The argument order must match
      // the constructor, because many neighbours share the TextView type and a swap would still
      // compile.
      return new WaterItemBinding((CardView) rootView, arcSeeker, btnGlassIndicator, cardView,
          binding_clDone, imgDone, imgGlass, imgMinus, imgPlus, textView3, tvCurrentVolume,
          tvCurrentVolumeMl, tvGoalCups, tvKeyPoint, tvLinkWaterStats, tvTodayWaterTitle,
          tvWaterCupStatus, tvWaterCupStatusTotal);
    }
    // Only ids from this method's own lookups reach this point, and the message names the first of
    // them that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
