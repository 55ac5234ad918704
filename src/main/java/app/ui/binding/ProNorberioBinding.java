/*
 * Collects the views of the activity_proexerciser layout, including a header, two cards, a
 * recycler list, a tab layout, a view pager and several text views, behind one object whose root
 * is a LinearLayout. The inflate overloads produce the view hierarchy and then hand it to bind,
 * which resolves each required child once in a fixed order. Any absent child makes bind throw with
 * that child's resource name, so a returned binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.base.base_view_pager.BaseViewPager;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields are final and set once in the constructor, so a binding stays tied to one inflated
 * hierarchy for its whole life.
 */
public final class ProNorberioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgNorberio;

  @NonNull
  public final CardView layoutExerciseEmpty;

  @NonNull
  public final CardView layoutPhotoEmpty;

  @NonNull
  public final RecyclerView rvNorberio;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNorberioAppend;

  @NonNull
  public final TextView tvLabel01;

  @NonNull
  public final TextView tvLabel02;

  @NonNull
  public final TextView tvPhotoAppend;

  @NonNull
  public final BaseViewPager viewPager;

  /**
   * The constructor stores what it is given without checks; the non-null guarantee comes from
   * bind, which calls it only after every lookup has succeeded.
   */
  public ProNorberioBinding(@NonNull LinearLayout rootView, @NonNull BaseHeader header,
      @NonNull ImageView imgNorberio, @NonNull CardView layoutExerciseEmpty,
      @NonNull CardView layoutPhotoEmpty, @NonNull RecyclerView rvNorberio,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNorberioAppend,
      @NonNull TextView tvLabel01, @NonNull TextView tvLabel02, @NonNull TextView tvPhotoAppend,
      @NonNull BaseViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.imgNorberio = imgNorberio;
    this.layoutExerciseEmpty = layoutExerciseEmpty;
    this.layoutPhotoEmpty = layoutPhotoEmpty;
    this.rvNorberio = rvNorberio;
    this.tabLayout = tabLayout;
    this.tvNorberioAppend = tvNorberioAppend;
    this.tvLabel01 = tvLabel01;
    this.tvLabel02 = tvLabel02;
    this.tvPhotoAppend = tvPhotoAppend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProNorberioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params suited to
    // that parent, while the return value stays the root itself. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_proexerciser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProNorberioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this block on null, so the first absent view in this order
    // is the one reported; reordering the lookups changes which ID appears in the error when
    // several are absent.
    missingId: {
      id = R.id.header;
      // findViewById is generic, so the value is cast to the declared type at assignment; a view
      // with this ID but of another class throws ClassCastException instead of taking the
      // missing-view path.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNorberio;
      ImageView imgNorberio = rootView.findViewById(id);
      if (imgNorberio == null) {
        break missingId;
      }

      id = R.id.layoutExerciseEmpty;
      CardView layoutExerciseEmpty = rootView.findViewById(id);
      if (layoutExerciseEmpty == null) {
        break missingId;
      }

      id = R.id.layoutPhotoEmpty;
      CardView layoutPhotoEmpty = rootView.findViewById(id);
      if (layoutPhotoEmpty == null) {
        break missingId;
      }

      id = R.id.rvNorberio;
      RecyclerView rvNorberio = rootView.findViewById(id);
      if (rvNorberio == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNorberioAppend;
      TextView tvNorberioAppend = rootView.findViewById(id);
      if (tvNorberioAppend == null) {
        break missingId;
      }

      id = R.id.tvLabel01;
      TextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tvLabel02;
      TextView tvLabel02 = rootView.findViewById(id);
      if (tvLabel02 == null) {
        break missingId;
      }

      id = R.id.tvPhotoAppend;
      TextView tvPhotoAppend = rootView.findViewById(id);
      if (tvPhotoAppend == null) {
        break missingId;
      }

      // The view pager is the last required child, so reaching the constructor call below means
      // all eleven lookups found a view.
      id = R.id.viewPager;
      BaseViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; the cast is unchecked before this point.
      return new ProNorberioBinding((LinearLayout) rootView, header, imgNorberio,
          layoutExerciseEmpty, layoutPhotoEmpty, rvNorberio, tabLayout, tvNorberioAppend,
          tvLabel01, tvLabel02, tvPhotoAppend, viewPager);
    }
    // id is the ID of the lookup that broke out of the block, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
