/*
 * Binds the view_norberio_photo layout through the data-binding library: every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The non-deprecated overloads only add DataBindingUtil's default component before delegating.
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

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import app.bodykey.program.DetailResponse;

/**
 * Abstract data-binding class for view_norberio_photo. Instances come from inflateInternal or
 * bind, which build the concrete subclass that implements setData and setAdapter.
 */
public abstract class NorberioPhotoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgNorberio;
    @NonNull
    public final ImageView imgWaterMark;
    @NonNull
    public final ConstraintLayout layoutEmpty;
    @NonNull
    public final ConstraintLayout layoutViewData;
    @NonNull
    public final TextView tvTodayExerciseRec;
    /**
     * Read back by getData; it is a public field, so a direct write changes what getData returns
     * without going through setData.
     */
    public DetailResponse.ExerciseItem mData;
    /**
     * Read back by getAdapter; typed as ProNorberioActivity, so only that activity type can be
     * stored here.
     */
    public ProNorberioActivity mAdapter;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the five views
     * are stored as given, without lookup.
     */
    public NorberioPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgNorberio, ImageView imgWaterMark, ConstraintLayout layoutEmpty, ConstraintLayout layoutViewData, TextView tvTodayExerciseRec) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNorberio = imgNorberio;
        this.imgWaterMark = imgWaterMark;
        this.layoutEmpty = layoutEmpty;
        this.layoutViewData = layoutViewData;
        this.tvTodayExerciseRec = tvTodayExerciseRec;
    }

    @NonNull
    public static NorberioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NorberioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, as the two-argument overload passes a null root and false for
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NorberioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal's result a NorberioPhotoBinding for the
        // view_norberio_photo layout.
        return ViewDataBinding.<NorberioPhotoBinding>inflateInternal(inflater, R.layout.view_norberio_photo, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NorberioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NorberioPhotoBinding>inflateInternal(inflater, R.layout.view_norberio_photo, null, false, component);
    }

    @NonNull
    public static NorberioPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NorberioPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind with the layout id builds the binding for an existing view; the
        // result is cast, so anything else throws ClassCastException.
        return (NorberioPhotoBinding) bind(component, view, R.layout.view_norberio_photo);
    }

    /**
     * Abstract: the concrete subclass decides how the item is applied to the views; getData only
     * returns mData.
     */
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
}
