/*
 * Dialog showing a three-page image tutorial, with a greeting built from the nickname passed to
 * newInstance. Swiping through the pager drives showPage, which swaps the caption and moves the
 * active dot. It also shows the don't-show link on the first two pages and the OK button from the
 * third. Either action dismisses the dialog and, when a target fragment is set, reports
 * RESULT_FIRST_USER for don't-show or RESULT_OK for OK.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.TutorialChartItemBinding;
import app.ui.binding.ChartTutorialBinding;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

import java.util.Arrays;
import java.util.List;

public class TutorialDialog extends DialogFragment {
	/**
	 * Stores the nickname under extra.nick, which setupViews reads back.
	 */
	public static TutorialDialog newInstance(String nick) {
		Bundle args = new Bundle();
		args.putString("extra.nick", nick);

		TutorialDialog dlg = new TutorialDialog();
		dlg.setArguments(args);

		return dlg;
	}

	public ChartTutorialBinding binding;
	public final void setupPager() {
		// Each item is a drawable resource id, and the adapter's page count follows this list.
		List<Integer> data = Arrays.asList(R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3);
		binding.vp.setAdapter(new TutorialAdapter(data));

		binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
	}
	public void setupViews() {
		setupPager();

		// The nickname is placed into an HTML string, so the bold part renders styled.
		String nick = getArguments().getString("extra.nick");
		binding.tvTitle.setText(Html.fromHtml(String.format("%s님<br><b>나의 변화</b>를 확인해보세요", nick)));

		binding.tvDontShow.setOnClickListener(this::onDontShowClick);
		binding.btnOk.setOnClickListener(this::onOkClick);
	}

	private void onDontShowClick(View view) {
		onDontShowAction();
	}
	private void onOkClick(View view) {
		onOkAction();
	}

	/**
	 * Runs the action at once on the calling thread.
	 */
	public final void runAction(Runnable action) {
		action.run();
	}

	public final void onDontShowAction() {
		// Dismisses first, then reports to the target fragment only if one is set.
		runAction(() -> {
			dismiss();
			if (getTargetFragment() == null) {
				return;
			}

			Intent data = new Intent();
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_FIRST_USER, data);
		});
	}

	public final void onOkAction() {
		runAction(() -> {
			dismiss();

			if (getTargetFragment() == null) {
				return;
			}

			Intent data = new Intent();
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
		});
	}

	/**
	 * Pages 0 and 1 show the don't-show link and hide OK; page 2 and up reverse that. Any page
	 * past 1 gets the last caption.
	 */
	public final void showPage(int page) {
		binding.tvDontShow.setVisibility(page >= 2 ? View.INVISIBLE : View.VISIBLE);
		binding.btnOk.setVisibility(page >= 2 ?  View.VISIBLE : View.INVISIBLE);

		String msg =
				page == 0 ? "각 주 영역을 탭 하면 일별로 확대돼요!" :
						page == 1 ? "일주일 동안 내가 등록한 데이터가 나오면\n다시 날짜를 눌러보세요!" :
								"쉽게 내 변화를 확인 할 수 있어요.\n그럼 바로 확인해볼까요!";

		binding.tvDesc.setText(msg);

		updateDots(page);
	}
	/**
	 * Dot i is active only when i equals page. The dot count comes from the layout's children, not
	 * from the adapter.
	 */
	public final void updateDots(int page) {
		for (int i = 0; i < binding.llDots.getChildCount(); i++) {
			ImageView dot = (ImageView)binding.llDots.getChildAt(i);
			dot.setImageResource(i == page ? R.drawable.shape_tutor_active : R.drawable.shape_tutor_inactive);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ChartTutorialBinding.inflate(getLayoutInflater(), container, false);

		setupViews();

		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sets a fixed 310 dp width with wrapped height on a transparent window background,
		// applied in onStart once the dialog window exists.
		int dialogWidth = (int) AndroidUtils.dpToPx(getContext(), 310.0F);

		int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
		getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
	}

	/**
	 * Holds one page and shows its drawable.
	 */
	public class TutorialViewHolder extends RecyclerView.ViewHolder {
		public final TutorialChartItemBinding binding;

		public TutorialViewHolder(TutorialChartItemBinding binding) {
			super(binding.getRoot());

			this.binding = binding;
		}

		public void bind(int data) {
			binding.imgTutor.setImageResource(data);
		}
	}

	/**
	 * Serves the drawable ids given to the constructor, one page per id.
	 */
	public class TutorialAdapter extends RecyclerView.Adapter<TutorialViewHolder> {
		public final List<Integer> items;

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(@NonNull TutorialViewHolder holder, int position) {
			holder.bind(items.get(position));
		}

		@NonNull
		@Override
		public TutorialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new TutorialViewHolder(TutorialChartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
		}

		public TutorialAdapter(List<Integer> items) {
			this.items = items;
		}
	}
}
