/*
 * Holds typed references to the views of the signup screen. These include a header, a fragment
 * container, a next button, a progress bar with seven step images, two guide texts and the layouts
 * that group them. inflate builds R.layout.activity_signup and hands the root to bind. bind finds
 * fifteen views by id in a fixed order and throws at the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class SignupBinding implements androidx.viewbinding.ViewBinding {
	public final MaterialButton btnNext;
	public final FrameLayout frameFragContainer;
	public final BaseHeader header;
	public final ConstraintLayout layoutCommon;
	public final ConstraintLayout llProg;
	public final ImageView progImg1;
	public final ImageView progImg2;
	public final ImageView progImg3;
	public final ImageView progImg4;
	public final ImageView progImg5;
	public final ImageView progImg6;
	public final ImageView progImg7;
	public final ProgressBar progSignup;
	/**
	 * Refers to the same object as rootView; bind fills it by casting the root rather than by a
	 * lookup.
	 */
	public final ConstraintLayout root;
	public final TextView tvGuide;
	public final TextView tvGuideDesc;
	public final ConstraintLayout rootView;

	public SignupBinding(ConstraintLayout rootView, MaterialButton btnNext, FrameLayout frameFragContainer,
			BaseHeader header, ConstraintLayout layoutCommon, ConstraintLayout llProg, ImageView progImg1,
			ImageView progImg2, ImageView progImg3, ImageView progImg4, ImageView progImg5, ImageView progImg6,
			ImageView progImg7, ProgressBar progSignup, ConstraintLayout root, TextView tvGuide,
			TextView tvGuideDesc) {
		this.rootView = rootView;
		this.btnNext = btnNext;
		this.frameFragContainer = frameFragContainer;
		this.header = header;
		this.layoutCommon = layoutCommon;
		this.llProg = llProg;
		this.progImg1 = progImg1;
		this.progImg2 = progImg2;
		this.progImg3 = progImg3;
		this.progImg4 = progImg4;
		this.progImg5 = progImg5;
		this.progImg6 = progImg6;
		this.progImg7 = progImg7;
		this.progSignup = progSignup;
		this.root = root;
		this.tvGuide = tvGuide;
		this.tvGuideDesc = tvGuideDesc;
	}

	public static SignupBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.btnNext;
			MaterialButton btnNext = rootView.findViewById(id);
			if (btnNext == null) {
				break missingId;
			}

			id = R.id.frameFragContainer;
			FrameLayout frameFragContainer = rootView.findViewById(id);
			if (frameFragContainer == null) {
				break missingId;
			}

			id = R.id.header;
			BaseHeader header = rootView.findViewById(id);
			if (header == null) {
				break missingId;
			}

			id = R.id.layoutCommon;
			ConstraintLayout layoutCommon = rootView.findViewById(id);
			if (layoutCommon == null) {
				break missingId;
			}

			id = R.id.llProg;
			ConstraintLayout llProg = rootView.findViewById(id);
			if (llProg == null) {
				break missingId;
			}

			// The seven step images are looked up one by one. If, say, progImg4 is missing, the
			// exception names progImg4 and images 5 to 7 are never searched.
			id = R.id.progImg1;
			ImageView progImg1 = rootView.findViewById(id);
			if (progImg1 == null) {
				break missingId;
			}

			id = R.id.progImg2;
			ImageView progImg2 = rootView.findViewById(id);
			if (progImg2 == null) {
				break missingId;
			}

			id = R.id.progImg3;
			ImageView progImg3 = rootView.findViewById(id);
			if (progImg3 == null) {
				break missingId;
			}

			id = R.id.progImg4;
			ImageView progImg4 = rootView.findViewById(id);
			if (progImg4 == null) {
				break missingId;
			}

			id = R.id.progImg5;
			ImageView progImg5 = rootView.findViewById(id);
			if (progImg5 == null) {
				break missingId;
			}

			id = R.id.progImg6;
			ImageView progImg6 = rootView.findViewById(id);
			if (progImg6 == null) {
				break missingId;
			}

			id = R.id.progImg7;
			ImageView progImg7 = rootView.findViewById(id);
			if (progImg7 == null) {
				break missingId;
			}

			id = R.id.progSignup;
			ProgressBar progSignup = rootView.findViewById(id);
			if (progSignup == null) {
				break missingId;
			}

			// The root is cast here, in the middle of the lookups. A root that is not a
			// ConstraintLayout throws a ClassCastException before tvGuide and tvGuideDesc are
			// checked, which would hide a later missing view.
			ConstraintLayout root = (ConstraintLayout) rootView;

			id = R.id.tvGuide;
			TextView tvGuide = rootView.findViewById(id);
			if (tvGuide == null) {
				break missingId;
			}

			id = R.id.tvGuideDesc;
			TextView tvGuideDesc = rootView.findViewById(id);
			if (tvGuideDesc == null) {
				break missingId;
			}

			return new SignupBinding((ConstraintLayout) rootView, btnNext, frameFragContainer, header, layoutCommon,
					llProg, progImg1, progImg2, progImg3, progImg4, progImg5, progImg6, progImg7, progSignup, root,
					tvGuide, tvGuideDesc);
		}
		// id still holds the id of the lookup that failed; for example, it holds R.id.tvGuide when
		// that view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * With a null parent the inflated root gets no layout parameters from one; the three-argument
	 * form supplies a parent for that.
	 */
	public static SignupBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static SignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing false keeps the root detached while a non-null parent still supplies layout
		// parameters. Attachment happens only through addView below, which needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.activity_signup, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
