/*
 * Declares the data-binding type for view_main_norberio: seven views plus one
 * DetailResponse.ExerciseItem variable. Every static inflate and bind method defers to
 * ViewDataBinding or DataBindingUtil with this layout's id. Each returns the concrete
 * implementation typed as this class. Callers hand an item to setData, which an implementation
 * supplies, and read it back through getData.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bodykey.program.DetailResponse;

import com.bravimex.bodykeykorea.R;

/**
 * Data-binding class for view_main_norberio. setData is abstract, so the expression logic lives
 * in a concrete subclass.
 */
public abstract class ViewMainNorberioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNorberio;

  @NonNull
  public final ImageView imgShowDetail;

  @NonNull
  public final ConstraintLayout layoutAdd;

  @NonNull
  public final ConstraintLayout layoutViewData;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvTodayExerciseRec;

  /**
   * This class never assigns it, so it stays null until an implementation stores a value. getData
   * returns whatever is stored, null included.
   */
  public DetailResponse.ExerciseItem mData;

  public ViewMainNorberioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNorberio, ImageView imgShowDetail, ConstraintLayout layoutAdd,
      ConstraintLayout layoutViewData, TextView tvExerciseTime, TextView tvExerciseTitle,
      TextView tvTodayExerciseRec) {
    // The super call hands the root and binding component to ViewDataBinding. _localFieldCount
    // sizes its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNorberio = imgNorberio;
    this.imgShowDetail = imgShowDetail;
    this.layoutAdd = layoutAdd;
    this.layoutViewData = layoutViewData;
    this.tvExerciseTime = tvExerciseTime;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvTodayExerciseRec = tvTodayExerciseRec;
  }

  public abstract void setData(@Nullable DetailResponse.ExerciseItem data);

  @Nullable
  public DetailResponse.ExerciseItem getData() {
    return mData;
  }

  @NonNull
  public static ViewMainNorberioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered with DataBindingUtil instead of an explicit
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ViewMainNorberioBinding>inflateInternal(inflater, R.layout.view_main_norberio, null, false, component);
  }

  @NonNull
  public static ViewMainNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainNorberioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the inflate methods of the other binding classes here, attachToRoot goes straight to
    // the inflater, so attaching happens during inflation rather than through a separate addView.
    return ViewDataBinding.<ViewMainNorberioBinding>inflateInternal(inflater, R.layout.view_main_norberio, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainNorberioBinding bind(@NonNull View view) {
    // The view must be the root of a view_main_norberio hierarchy for the cast in the overload
    // below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainNorberioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the implementation for this layout. The cast assumes
    // the view was inflated from view_main_norberio.
    return (ViewMainNorberioBinding)bind(component, view, R.layout.view_main_norberio);
  }
}
