/*
 * Gives typed access to the root ConstraintLayout, a BaseHeader and a FrameLayout of the
 * activity_inbody_result layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent;
 * otherwise it hands all three views to the constructor, and getRoot returns the same root for
 * display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

public final class ActivityInbodyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final FrameLayout layoutFragment;

  public ActivityInbodyResultBinding(@NonNull ConstraintLayout root, @NonNull BaseHeader header,
      @NonNull FrameLayout layoutFragment) {
    this.root = root;
    this.header = header;
    this.layoutFragment = layoutFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInbodyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInbodyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root, while attaching is done by hand below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inbody_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInbodyResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutFragment;
      FrameLayout layoutFragment = rootView.findViewById(id);
      if (layoutFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityInbodyResultBinding((ConstraintLayout) rootView, header, layoutFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
