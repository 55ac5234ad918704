/*
 * Holds typed references to the views of the key history activity layout, found once by id so
 * callers avoid repeated lookups. inflate builds the view tree detached and hands it to bind. bind
 * looks up the eight required views in a fixed order and returns a filled binding, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class ActivityKeyHistoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BaseHeader header;

  public final ImageView imgNext;

  public final ImageView imgPrev;

  public final View line1;

  public final RecyclerView recyclerView;

  public final TextView tvDate;

  public final TextView tvTemp;

  public final TextView tvTextNoData;

  /**
   * Arguments are stored as given. The two ImageViews and the three TextViews share types, so
   * swapping two of them in the call from bind would compile and bind the wrong views.
   */
  public ActivityKeyHistoryBinding(ConstraintLayout rootView,
      BaseHeader header, ImageView imgNext, ImageView imgPrev, View line1,
      RecyclerView recyclerView, TextView tvDate, TextView tvTemp,
      TextView tvTextNoData) {
    this.rootView = rootView;
    this.header = header;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvTextNoData = tvTextNoData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityKeyHistoryBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes cannot be turned into layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityKeyHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params from that parent.
    // Attaching is left to addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_key_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityKeyHistoryBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, while id still
    // holds the id that failed.
    missingId: {
      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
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

      // This id constant comes from a dependency's R class rather than the app's; findViewById
      // matches it like any other id.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTextNoData;
      TextView tvTextNoData = rootView.findViewById(id);
      if (tvTextNoData == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityKeyHistoryBinding((ConstraintLayout) rootView, header, imgNext, imgPrev,
          line1, recyclerView, tvDate, tvTemp, tvTextNoData);
    }
    // Converts the numeric id into its resource name so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
