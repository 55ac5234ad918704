/*
 * Binds an item layout whose root is a CardView: inflate builds it from the layout resource, and
 * bind casts the root and then finds the inner container, image and three texts by id. A binding
 * is returned only when all five are present; otherwise the first missing id in lookup order is
 * named in the exception. Both rootView and cardView refer to the view passed to bind.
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
 * 메인 8주 설문 아이템 뷰 바인딩
 */
public final class ItemMainSurvey8WeekBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;  // 루트 카드뷰

  @NonNull
  public final CardView cardView;  // 루트와 동일한 카드뷰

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

  public ItemMainSurvey8WeekBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBasic, @NonNull ImageView imgLink, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc02, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ItemMainSurvey8WeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSurvey8WeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item's own root, which bind casts; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_survey_8_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSurvey8WeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-id error.
      CardView cardView = (CardView) rootView;

      // Each id is stored before its lookup so that, after a break, id names the missing view; for
      // example, if only tvDesc02 is absent, the message ends with id/tvDesc02.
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

      return new ItemMainSurvey8WeekBinding((CardView) rootView, cardView, clBasic, imgLink, tvDesc,
          tvDesc02, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
