/*
 * Holds typed references to the views of a program-end selection card. The card includes a select
 * button, a warning row and three included option blocks that share one nested binding type.
 * inflate builds R.layout.fragment_my_bodykey_prog_end_select and passes the root to bind. bind
 * looks the views up in a fixed order and throws, naming the first one it cannot find, so a caller
 * never receives a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ProgEndSelectBinding implements androidx.viewbinding.ViewBinding {
	public final MaterialButton btnSelect;
	public final ImageView imgClose;
	public final ImageView imgWarning;
	/**
	 * Each of the three included blocks gets its own MyBodykeyProgramEndBasicBinding built from
	 * that include's root. The same field names inside them therefore refer to different views.
	 */
	public final MyBodykeyProgramEndBasicBinding incNewProg;
	public final MyBodykeyProgramEndBasicBinding incRetry;
	public final MyBodykeyProgramEndBasicBinding incTakeRest;
	public final LinearLayout llWarning;
	public final ScrollView scrMain;
	public final TextView tvTitle;
	public final TextView tvWarning;
	public final MaterialCardView rootView;

	public ProgEndSelectBinding(MaterialCardView rootView, MaterialButton btnSelect, ImageView imgClose,
			ImageView imgWarning, MyBodykeyProgramEndBasicBinding incNewProg,
			MyBodykeyProgramEndBasicBinding incRetry, MyBodykeyProgramEndBasicBinding incTakeRest,
			LinearLayout llWarning, ScrollView scrMain, TextView tvTitle, TextView tvWarning) {
		this.rootView = rootView;
		this.btnSelect = btnSelect;
		this.imgClose = imgClose;
		this.imgWarning = imgWarning;
		this.incNewProg = incNewProg;
		this.incRetry = incRetry;
		this.incTakeRest = incTakeRest;
		this.llWarning = llWarning;
		this.scrMain = scrMain;
		this.tvTitle = tvTitle;
		this.tvWarning = tvWarning;
	}

	public static ProgEndSelectBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.btnSelect;
			MaterialButton btnSelect = rootView.findViewById(id);
			if (btnSelect == null) {
				break missingId;
			}

			id = R.id.imgClose;
			ImageView imgClose = rootView.findViewById(id);
			if (imgClose == null) {
				break missingId;
			}

			id = R.id.imgWarning;
			ImageView imgWarning = rootView.findViewById(id);
			if (imgWarning == null) {
				break missingId;
			}

			id = R.id.incNewProg;
			// An included layout is found as a plain View by its include id and only then wrapped
			// by MyBodykeyProgramEndBasicBinding.bind. The null check comes first so that a
			// missing include is reported under its own id.
			View incNewProg = rootView.findViewById(id);
			if (incNewProg == null) {
				break missingId;
			}
			MyBodykeyProgramEndBasicBinding binding_incNewProg = MyBodykeyProgramEndBasicBinding.bind(incNewProg);

			id = R.id.incRetry;
			View incRetry = rootView.findViewById(id);
			if (incRetry == null) {
				break missingId;
			}
			MyBodykeyProgramEndBasicBinding binding_incRetry = MyBodykeyProgramEndBasicBinding.bind(incRetry);

			id = R.id.incTakeRest;
			View incTakeRest = rootView.findViewById(id);
			if (incTakeRest == null) {
				break missingId;
			}
			MyBodykeyProgramEndBasicBinding binding_incTakeRest = MyBodykeyProgramEndBasicBinding.bind(incTakeRest);

			id = R.id.llWarning;
			LinearLayout llWarning = rootView.findViewById(id);
			if (llWarning == null) {
				break missingId;
			}

			id = R.id.scrMain;
			ScrollView scrMain = rootView.findViewById(id);
			if (scrMain == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.tvWarning;
			TextView tvWarning = rootView.findViewById(id);
			if (tvWarning == null) {
				break missingId;
			}

			// The cast assumes the layout root is a MaterialCardView. It runs only after every
			// lookup, so a wrong root type surfaces as a ClassCastException rather than the
			// missing-view exception.
			return new ProgEndSelectBinding((MaterialCardView) rootView, btnSelect, imgClose, imgWarning,
					binding_incNewProg, binding_incRetry, binding_incTakeRest, llWarning, scrMain, tvTitle,
					tvWarning);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static ProgEndSelectBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ProgEndSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated unattached and added below only when asked, so parent must be
		// non-null if attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_my_bodykey_prog_end_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public MaterialCardView getRoot() {
		return rootView;
	}
}
