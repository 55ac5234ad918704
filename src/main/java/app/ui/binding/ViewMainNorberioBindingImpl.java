/*
 * Keeps a main-screen exercise card in step with one ExerciseItem: the item's name fills a title
 * text view, and its ID picks which of two layouts shows. setData stores the item and marks bit
 * 0x1 dirty, invalidateAll marks 0x2, and both ask for a rebind. executeBindings later takes and
 * clears the flags under the instance lock and applies the values. The constructor maps the
 * inflated views into an eight-slot array, clears their tags and forces a first full bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravimex.bodykeykorea.R;

public class ViewMainNorberioBindingImpl extends ViewMainNorberioBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view IDs to slots 4 through 7 of the array mapBindings fills; the constructor
     * casts those slots to the view types it passes on.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTodayExerciseRec, 4);
        sViewsWithIds.put(R.id.imgNorberio, 5);
        sViewsWithIds.put(R.id.tvExerciseTime, 6);
        sViewsWithIds.put(R.id.imgShowDetail, 7);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside one lock means a setData arriving while views
            // are being updated sets its flag again and is handled on the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.bodykey.program.DetailResponse.ExerciseItem data = mData;

        int ExerciseID;
        java.lang.String ExerciseName = null;
        int VisibilityHasEX = 0;
        int dataExerciseID2 = 0;
        int VisibilityNoEX = 0;

        // Either dirty bit triggers a full recompute of the three derived values; with no bits
        // set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read data.ExerciseName
                ExerciseName = data.ExerciseName;
                // read data.ExerciseID
                ExerciseID = data.ExerciseID;
            } else {
                ExerciseName = null;
                // A null item is treated as ID 0, which counts as having an exercise.
                ExerciseID = 0;
            }

            dataExerciseID2 = ExerciseID;

            boolean dataExerciseIDInt0ExerciseID = (ExerciseID) != (-1);
            boolean dataExerciseID1 = (dataExerciseID2) == (-1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataExerciseIDInt0ExerciseID) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataExerciseID1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE. ID 5 shows layoutViewData and hides
            // layoutAdd, while ID -1 does the opposite, so exactly one of the two is visible.
            VisibilityHasEX = dataExerciseIDInt0ExerciseID ? 0 : 8;
            VisibilityNoEX = dataExerciseID1 ? 0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutAdd.setVisibility(VisibilityNoEX);
            this.layoutViewData.setVisibility(VisibilityHasEX);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExerciseTitle, ExerciseName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ID 2 is the only one accepted; a value of another type throws
        // ClassCastException in the cast, and any other ID returns false without side effects.
        if (2 == variableId) {
            setData((app.bodykey.program.DetailResponse.ExerciseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setData(@Nullable app.bodykey.program.DetailResponse.ExerciseItem Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending 0x1 bit, which does no harm because 0x2 alone triggers
            // the same full recompute.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ViewMainNorberioBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ViewMainNorberioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, consistent with onFieldChange ignoring
        // every change.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.layoutAdd.setTag(null);
        this.layoutViewData.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvExerciseTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    // bit 0: data changed, bit 1: full rebind requested; starts with every bit set
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.FrameLayout rootLayout;
}
