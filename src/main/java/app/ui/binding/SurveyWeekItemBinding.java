/*
 * Wraps the views of the item_main_survey_4_week layout, whose root is a CardView, in typed final
 * fields. The inflate overloads build that layout and pass its root to bind. bind casts the root
 * to CardView first, then looks up the inner ConstraintLayout, image and three text views by id.
 * It either returns a full instance or throws naming the first missing id, and root and cardView
 * end up as the same object.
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
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * R.layout.item_main_survey_4_week
 */
public final class SurveyWeekItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Holds the same reference as root, both set from rootView in bind, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clBasic;

  @NonNull
  public final ImageView imgLink;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc02;

  @NonNull
  public final TextView tvTitle;

  public SurveyWeekItemBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBasic, @NonNull ImageView imgLink, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc02, @NonNull TextView tvTitle) {
    this.root = root;
    this.cardView = cardView;
    this.clBasic = clBasic;
    this.imgLink = imgLink;
    this.tvDesc = tvDesc;
    this.tvDesc02 = tvDesc02;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SurveyWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the card itself is returned; when attaching, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_survey_4_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyWeekItemBinding bind(@NonNull View rootView) {
    // The root view itself is the card view.
    CardView cardView = (CardView) rootView;

    // A missing view leaves the block with its id set for the error below.
    int id;
    // cardView was cast above before this block, so a root of another class throws
    // ClassCastException before any child lookup could report a missing view.
    missingId: {
      id = R.id.clBasic;
      ConstraintLayout clBasic = rootView.findViewById(id);
      if (clBasic == null) {
        break missingId;
      }

      id = R.id.imgLink;
      ImageView imgLink = rootView.findViewById(id);
      if (imgLink == null) {
        break missingId;
      }

      // tvDesc is checked before tvDesc02, so if both are missing the error names tvDesc.
      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc02;
      TextView tvDesc02 = rootView.findViewById(id);
      if (tvDesc02 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded at the top
      // of bind.
      return new SurveyWeekItemBinding((CardView) rootView, cardView, clBasic, imgLink, tvDesc,
          tvDesc02, tvTitle);
    }
    // The resource name of the first failed id goes into the message; the id must exist in
    // rootView's resources for getResourceName to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
