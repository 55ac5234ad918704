/*
 * Binds the view_share_tip layout, whose ConstraintLayout root holds one required text view.
 * inflate creates the root and bind looks that view up, throwing with its resource name if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class ShareTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLorviTo;

  /**
   * Both references are stored as given; the static bind method is what guarantees neither is
   * null.
   */
  public ShareTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLorviTo) {
    this.rootView = rootView;
    this.tvLorviTo = tvLorviTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false during inflation and handled by addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_share_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the only way out of this block other than the return is a missing
    // tvLorviTo.
    missingId: {
      id = R.id.tvLorviTo;
      TextView tvLorviTo = rootView.findViewById(id);
      if (tvLorviTo == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ShareTipBinding((ConstraintLayout) rootView, tvLorviTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
