/*
 * Wraps a list item layout whose root is a card view. It holds an image, three text views and a
 * nested binding for the child found under clDone. The inflate methods build the view and pass it
 * to bind, which checks each required child in turn and throws on the first one that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class LorviToItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A nested binding rather than a plain view: bind wraps the child with ID clDone by calling
   * GoalDoneBinding.bind on it.
   */
  @NonNull
  public final GoalDoneBinding clDone;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvLinkDetail;

  @NonNull
  public final TextView tvTipTitle;

  public LorviToItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull GoalDoneBinding clDone, @NonNull ImageView imgStatus, @NonNull TextView tvKeyPoint,
      @NonNull TextView tvLinkDetail, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clDone = clDone;
    this.imgStatus = imgStatus;
    this.tvKeyPoint = tvKeyPoint;
    this.tvLinkDetail = tvLinkDetail;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LorviToItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorviToItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout parameters. The false flag defers
    // attachment to the optional addView.
    View root = inflater.inflate(R.layout.item_main_today_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorviToItemBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.clDone;
      View clDone = rootView.findViewById(id);
      if (clDone == null) {
        break missingId;
      }
      // The nested bind runs as soon as clDone is found. Any exception it throws surfaces before
      // imgStatus and the later views are checked.
      GoalDoneBinding binding_clDone = GoalDoneBinding.bind(clDone);

      id = R.id.imgStatus;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tvKeyPoint;
      TextView tvKeyPoint = rootView.findViewById(id);
      if (tvKeyPoint == null) {
        break missingId;
      }

      id = R.id.tvLinkDetail;
      TextView tvLinkDetail = rootView.findViewById(id);
      if (tvLinkDetail == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, which gives rootView and cardView the same reference.
      return new LorviToItemBinding((CardView) rootView, cardView, binding_clDone, imgStatus,
          tvKeyPoint, tvLinkDetail, tvTipTitle);
    }
    // Reached only through a break, with id naming the first absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
