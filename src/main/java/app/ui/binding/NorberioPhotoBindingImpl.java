/*
 * Binds one exercise item to the Norberio photo layout through the data binding framework. setData
 * stores the item, sets a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits under the object's lock, derives the name, the time text and which of the two
 * panels to show, and writes them to the views. The constructor calls invalidateAll, so the first
 * pass binds everything even before any item is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import app.bodykey.program.DetailResponse;

public class NorberioPhotoBindingImpl extends NorberioPhotoBinding {
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	public static final SparseIntArray viewIdMap;

	static {
		// Maps these three view ids to slots 5 to 7 of the eight-entry array that mapBindings
		// fills; the constructor reads slots 0 to 4 for the remaining views.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tvTodayExerciseRec, 5);
		viewIdMap.put(R.id.imgNorberio, 6);
		viewIdMap.put(R.id.imgWaterMark, 7);
	}

	// 0x1 marks changed data, 0x4 a full rebind; the higher bits record which branches were taken.
	public long dirtyFlags;
	public final ConstraintLayout rootLayout;
	public final TextView tvExerciseName;
	public final TextView tvExerciseTime;

	public NorberioPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
	}

	public NorberioPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[6]
			, (ImageView) bindings[7]
			, (ConstraintLayout) bindings[1]
			, (ConstraintLayout) bindings[2]
			, (TextView) bindings[5]
			);
		// invalidateAll below overwrites this at once, leaving only the full-rebind bit 0x4.
		this.dirtyFlags = -1L;
		this.layoutEmpty.setTag(null);
		this.layoutViewData.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvExerciseName = (TextView) bindings[3];
		this.tvExerciseName.setTag(null);
		this.tvExerciseTime = (TextView) bindings[4];
		this.tvExerciseTime.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Read under the same lock that executeBindings and setData write under.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		DetailResponse.ExerciseItem data = this.mData;
		// Nonzero when the item changed (0x1) or a full rebind was requested (0x4); only then are
		// the views written at the end.
		long dataFlags = dirtyFlags & 0x5L;
		String exerciseTimeText = null;
		String dataExerciseName;
		String dataExerciseImage;
		int dataExerciseTime;
		boolean imageNotNull;
		boolean imageNull;
		boolean exerciseTimeIs120;
		if (dataFlags != 0L) {
			if (data != null) {
				dataExerciseName = data.ExerciseName;
				dataExerciseImage = data.ExerciseImage;
				dataExerciseTime = data.ExerciseTime;
			} else {
				// A null item binds as no name, no image and a time of 0, which shows the empty
				// panel and the text 0min.
				dataExerciseTime = 0;
				dataExerciseImage = null;
				dataExerciseName = null;
			}
			imageNotNull = dataExerciseImage != null;
			imageNull = dataExerciseImage == null;
			exerciseTimeIs120 = dataExerciseTime == 120;
			if (dataFlags != 0L) {
				// Each pair of bits records one branch taken: 0x10 or 0x8 for an image present or
				// absent, 0x200 or 0x400 for the same test again, and 0x100 or 0x80 for a time of
				// exactly 120 or not.
				dirtyFlags |= imageNotNull ? 0x10L : 0x8L;
			}
			if ((dirtyFlags & 0x5L) != 0L) {
				dirtyFlags |= imageNull ? 0x400L : 0x200L;
			}
			if ((dirtyFlags & 0x5L) != 0L) {
				dirtyFlags |= exerciseTimeIs120 ? 0x100L : 0x80L;
			}
		} else {
			dataExerciseTime = 0;
			exerciseTimeIs120 = false;
			imageNotNull = false;
			imageNull = false;
			dataExerciseImage = null;
			dataExerciseName = null;
		}
		// Built only when the time is not 120; for example, 45 gives "45min".
		String minutesText = (dirtyFlags & 0x80L) != 0L
				? String.format("%dmin", Integer.valueOf(dataExerciseTime)) : null;
		boolean imageEmpty;
		int viewDataVisibility;
		if ((dirtyFlags & 0x210L) != 0L) {
			int imageLength;
			if (dataExerciseImage != null) {
				imageLength = dataExerciseImage.length();
			} else {
				imageLength = 0;
			}
			// True only for a non-null image of length 0, such as an empty string.
			imageEmpty = (dirtyFlags & 0x200L) != 0L && imageLength == 0;
			long imageFlags = dirtyFlags & 0x10L;
			if (imageFlags != 0L) {
				boolean hasImageText = imageLength != 0;
				if (imageFlags != 0L) {
					dirtyFlags |= hasImageText ? 0x40L : 0x20L;
				}
				// 0 and 8 are View.VISIBLE and View.GONE. The data panel shows only for a
				// non-empty image.
				viewDataVisibility = hasImageText ? 0 : 8;
			} else {
				viewDataVisibility = 0;
			}
		} else {
			viewDataVisibility = 0;
			imageEmpty = false;
		}
		boolean showEmpty;
		String extraMinutesText;
		if ((dirtyFlags & 0x100L) != 0L) {
			showEmpty = true;
			// A time of exactly 120 is shown with a plus sign instead, as "+120min".
			extraMinutesText = String.format("+%dmin", Integer.valueOf(dataExerciseTime));
		} else {
			showEmpty = true;
			extraMinutesText = null;
		}
		long bindFlags = dirtyFlags & 0x5L;
		int emptyVisibility;
		// A null or empty image shows layoutEmpty and hides layoutViewData, and a non-empty image
		// does the reverse, so exactly one panel is visible after each bind.
		if (bindFlags != 0L) {
			if (!imageNotNull) {
				viewDataVisibility = 8;
			}
			exerciseTimeText = exerciseTimeIs120 ? extraMinutesText : minutesText;
			if (!imageNull) {
				showEmpty = imageEmpty;
			}
			if (bindFlags != 0L) {
				dirtyFlags |= showEmpty ? 0x1000L : 0x800L;
			}
			emptyVisibility = showEmpty ? 0 : 8;
		} else {
			emptyVisibility = 0;
			viewDataVisibility = 0;
		}
		if ((dirtyFlags & 0x5L) != 0L) {
			this.layoutEmpty.setVisibility(emptyVisibility);
			this.layoutViewData.setVisibility(viewDataVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExerciseName, dataExerciseName);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExerciseTime, exerciseTimeText);
		}
	}

	@Override
	public void setAdapter(ProNorberioActivity adapter) {
		// Stores the adapter without setting a dirty bit, so this call triggers no rebind.
		this.mAdapter = adapter;
	}

	@Override
	public void setData(DetailResponse.ExerciseItem data) {
		// The item is stored before the bit is set, so the rebind this bit causes reads the new
		// item.
		this.mData = data;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Variable id 2 is the item and 1 the adapter; any other id is rejected by returning
		// false.
		if (2 == variableId) {
			setData((DetailResponse.ExerciseItem) variable);
		}
		else if (1 == variableId) {
			setAdapter((ProNorberioActivity) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The superclass was given 0 observed fields, so there is no field change to react to.
		return false;
	}
}
