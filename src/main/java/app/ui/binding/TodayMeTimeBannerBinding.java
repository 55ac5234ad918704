/*
 * Binds a banner layout whose root is a CardView holding an action image, a message text and a
 * time text. inflate passes the new card to bind, which finds the three children by id and throws
 * NullPointerException naming the first one it does not find.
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

import com.bravimex.bodykeykorea.R;

public final class TodayMeTimeBannerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the banner. Both getRoot and the cast in bind require the inflated top element to be a
   * CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  public TodayMeTimeBannerBinding(@NonNull CardView rootView, @NonNull ImageView imgAction,
      @NonNull TextView tvMsg, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayMeTimeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayMeTimeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the card's layout parameters. The card is added to the
    // parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_today_me_time_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayMeTimeBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order imgAction, tvMsg, tvTime. If tvMsg and tvTime are both absent, the
    // message names tvMsg.
    missingId: {
      id = R.id.imgAction;
      ImageView imgAction = rootView.findViewById(id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new TodayMeTimeBannerBinding((CardView) rootView, imgAction, tvMsg, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
