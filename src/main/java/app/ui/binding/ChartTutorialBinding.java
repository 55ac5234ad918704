/*
 * Holds typed references to the views of the fragment_chart_tutorial layout: a MaterialCardView
 * root, two MaterialButtons, three ImageViews, a LinearLayout, three TextViews and a ViewPager2.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each child by id,
 * then either hands all of them to the constructor or throws, naming the first one it could not
 * find. getRoot returns the card for the caller to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ChartTutorialBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final MaterialButton tvDesc;

  @NonNull
  public final TextView tvDontShow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  public ChartTutorialBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnOk,
      @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull ImageView imageView7,
      @NonNull LinearLayout llDots, @NonNull TextView textView66, @NonNull MaterialButton tvDesc,
      @NonNull TextView tvDontShow, @NonNull TextView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView7 = imageView7;
    this.llDots = llDots;
    this.textView66 = textView66;
    this.tvDesc = tvDesc;
    this.tvDontShow = tvDontShow;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in the XML are dropped, and whatever
    // container the card is later added to supplies default layout params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the card itself rather than the parent. A non-null parent
    // still gives the inflater a container to build layout params from.
    View root = inflater.inflate(R.layout.fragment_chart_tutorial, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the view that was
    // absent. The checks run in a fixed order and stop at the first gap, so only one missing view
    // is ever reported.
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.llDots;
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = rootView.findViewById(id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialButton tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDontShow;
      TextView tvDontShow = rootView.findViewById(id);
      if (tvDontShow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a MaterialCardView; otherwise a
      // ClassCastException is thrown after every child has already been found.
      return new ChartTutorialBinding((MaterialCardView) rootView, btnOk, imageView, imageView3,
          imageView7, llDots, textView66, tvDesc, tvDontShow, tvTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
