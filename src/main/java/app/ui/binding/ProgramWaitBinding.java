/*
 * Holds typed references to the views of the fragment_program_wait layout: a CardView root with
 * three TextViews for a d-day, a title and a description. inflate builds the view tree and passes
 * it to bind. bind finds each child by id and then either builds the binding or throws, naming the
 * view it could not find. Callers reach the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * A view binding object class for the layout fragment_program_wait.xml.
 */
public final class ProgramWaitBinding implements ViewBinding {
  /** root layout (카드뷰) */
  public final CardView root;

  /** d-day */
  public final TextView tvDDay;

  /** 안내 상세 문구 */
  public final TextView tvDesc;

  /** 안내 제목 문구 */
  public final TextView tvTitle;

  public ProgramWaitBinding(@NonNull CardView rootView, @NonNull TextView tvDDay,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.tvDDay = tvDDay;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ProgramWaitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tvDDay;
      TextView tvDDay = rootView.findViewById(id);
      if (tvDDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProgramWaitBinding((CardView) rootView, tvDDay, tvDesc, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // gives its full package:id/entry name, for example one ending in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgramWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
