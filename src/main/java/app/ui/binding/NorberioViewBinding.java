/*
 * Data-binding holder for view_norberio that keeps eight child views plus two bindable variables:
 * an exercise item and a ProNorberioActivity reference. Instances come from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return the binding object for
 * this layout. Each static method here only chooses a binding component and delegates. The getters
 * return the mData and mAdapter fields directly, and writing those fields is left to the abstract
 * setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;

import app.bodykey.program.DetailResponse;

/**
 * Data-binding class for view_norberio. It is abstract, so a subclass implements setData and
 * setAdapter.
 */
public abstract class NorberioViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageView imgNorberio;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutEmpty;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutViewData;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvPhotoAppend;

  @NonNull
  public final TextView tvTodayExerciseRec;

  @Bindable
  public DetailResponse.ExerciseItem mData;

  @Bindable
  public ProNorberioActivity mAdapter;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The views are stored
   * without null checks, so the caller must pass views from the same layout.
   */
  public NorberioViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibDelete, ImageView imgNorberio, ConstraintLayout layoutEmpty,
      ConstraintLayout layoutViewData, TextView tvExerciseTime, TextView tvExerciseTitle,
      TextView tvPhotoAppend, TextView tvTodayExerciseRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibDelete = ibDelete;
    this.imgNorberio = imgNorberio;
    this.layoutEmpty = layoutEmpty;
    this.layoutViewData = layoutViewData;
    this.tvExerciseTime = tvExerciseTime;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvPhotoAppend = tvPhotoAppend;
    this.tvTodayExerciseRec = tvTodayExerciseRec;
  }

  public abstract void setData(@Nullable DetailResponse.ExerciseItem data);

  @Nullable
  public DetailResponse.ExerciseItem getData() {
    return mData;
  }

  public abstract void setAdapter(@Nullable ProNorberioActivity adapter);

  @Nullable
  public ProNorberioActivity getAdapter() {
    return mAdapter;
  }

  /**
   * Uses DataBindingUtil's default component and goes through the deprecated overload that takes a
   * component.
   */
  @NonNull
  public static NorberioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form below, using the default component. Attaching to root is done
   * by inflateInternal, not by this class.
   */
  @NonNull
  public static NorberioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NorberioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_norberio and returns its binding. The cast assumes
    // that binding is a NorberioViewBinding.
    return (NorberioViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_norberio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NorberioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached and without parent layout
    // params.
    return (NorberioViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_norberio, null, false, component);
  }

  /**
   * Delegates to the component-taking bind with DataBindingUtil's default component.
   */
  public static NorberioViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NorberioViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from view_norberio. If the binding returned is not an
    // NorberioViewBinding, this cast throws ClassCastException.
    return (NorberioViewBinding)bind(component, view, R.layout.view_norberio);
  }
}
