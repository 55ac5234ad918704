/*
 * Gives direct references to the views of the activity_inbody_detail layout, so callers reach the
 * header, the tab strip and the fragment container without looking them up again. Both inflate
 * overloads end in bind, and callers that already have an inflated root can call bind themselves.
 * bind looks up each required child once and throws at the first one that is absent, so a
 * constructed instance always has every field filled.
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
import com.google.android.material.tabs.TabLayout;

public final class InbodyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameFrag;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final TabLayout tabs;

  public InbodyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameFrag,
      @NonNull BaseHeader header, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.frameFrag = frameFrag;
    this.header = header;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InbodyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the returned view is always the inflated root and not the parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_inbody_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below, which keeps
    // a single failure path for all views.
    missingId: {
      id = R.id.frameFrag;
      FrameLayout frameFrag = rootView.findViewById(id);
      if (frameFrag == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another class fails here with a
      // ClassCastException even if all children were found.
      return new InbodyDetailBinding((ConstraintLayout) rootView, frameFrag, header, tabs);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null, so the
    // message names exactly the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
