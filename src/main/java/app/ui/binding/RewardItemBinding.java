/*
 * Binds a reward item layout, whose root is a CardView, to a header ConstraintLayout, a background
 * image and five text views. It keeps the same inflate-then-bind flow. inflate creates the card
 * detached and adds it to a parent only on request. bind resolves the seven children under the
 * card and builds the holder only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.bodykeykorea.R;

public final class RewardItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is a CardView, not a ConstraintLayout, so getRoot and the cast in bind use CardView
   * and the layout's top element must be one.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imgBg;

  /**
   * Bound from the snake-case id tv_desc_or_date_and_prog_name, unlike the other fields, whose ids
   * match their names. Renaming the id in the layout without changing the lookup in bind makes
   * bind throw.
   */
  @NonNull
  public final TextView tvDescOrDateAndProgName;

  @NonNull
  public final TextView tvExtraDesc;

  @NonNull
  public final TextView tvLastMeasurementDay;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvRewardHeader;

  public RewardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imgBg, @NonNull TextView tvDescOrDateAndProgName,
      @NonNull TextView tvExtraDesc, @NonNull TextView tvLastMeasurementDay,
      @NonNull TextView tvLink, @NonNull TextView tvRewardHeader) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imgBg = imgBg;
    this.tvDescOrDateAndProgName = tvDescOrDateAndProgName;
    this.tvExtraDesc = tvExtraDesc;
    this.tvLastMeasurementDay = tvLastMeasurementDay;
    this.tvLink = tvLink;
    this.tvRewardHeader = tvRewardHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated with attachToRoot false, so inflate returns the card itself rather than
    // the parent. This keeps bind working on the item root.
    View root = inflater.inflate(R.layout.item_my_bodykey_reward_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. So a card
    // missing both tvLink and tvRewardHeader reports tvLink.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_desc_or_date_and_prog_name;
      TextView tvDescOrDateAndProgName = rootView.findViewById(id);
      if (tvDescOrDateAndProgName == null) {
        break missingId;
      }

      id = R.id.tvExtraDesc;
      TextView tvExtraDesc = rootView.findViewById(id);
      if (tvExtraDesc == null) {
        break missingId;
      }

      id = R.id.tvLastMeasurementDay;
      TextView tvLastMeasurementDay = rootView.findViewById(id);
      if (tvLastMeasurementDay == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvRewardHeader;
      TextView tvRewardHeader = rootView.findViewById(id);
      if (tvRewardHeader == null) {
        break missingId;
      }

      return new RewardItemBinding((CardView) rootView, clHeader, imgBg, tvDescOrDateAndProgName,
          tvExtraDesc, tvLastMeasurementDay, tvLink, tvRewardHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
