/*
 * Binds the item_main_norberio layout to typed view references, with a nested GoalDoneBinding for
 * the included done section. The inflate overloads inflate the layout and optionally attach it,
 * then call bind. bind casts the root, wraps the clDone view through GoalDoneBinding.bind, and
 * then looks up the other nine views one after another. The first missing one raises a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

/**
 * Holds the views of the item_main_norberio layout, whose root must be a CardView. rootView and
 * cardView are always the same object.
 */
public final class NorberioItemBinding implements ViewBinding {
    public final CardView rootView;
    public final CardView cardView;
    /**
     * A nested binding rather than a view: bind builds it with GoalDoneBinding.bind on the view
     * whose id is clDone.
     */
    public final GoalDoneBinding clDone;
    public final View dummyMargin;
    public final ImageView imgDone;
    public final ImageView imgNorberio;
    public final RecyclerView rvNorberio;
    public final TextView tvExerciseCount;
    public final TextView tvExerciseTotal;
    public final TextView tvKey;
    public final TextView tvShowDetail;
    public final TextView tvTitle;

    /**
     * Takes the references as given without checks. Only bind ensures they are all non-null.
     */
    public NorberioItemBinding(CardView rootView, CardView cardView, GoalDoneBinding clDone,
            View dummyMargin, ImageView imgDone, ImageView imgNorberio,
            RecyclerView rvNorberio, TextView tvExerciseCount, TextView tvExerciseTotal,
            TextView tvKey, TextView tvShowDetail, TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clDone = clDone;
        this.dummyMargin = dummyMargin;
        this.imgDone = imgDone;
        this.imgNorberio = imgNorberio;
        this.rvNorberio = rvNorberio;
        this.tvExerciseCount = tvExerciseCount;
        this.tvExerciseTotal = tvExerciseTotal;
        this.tvKey = tvKey;
        this.tvShowDetail = tvShowDetail;
        this.tvTitle = tvTitle;
    }

    public static NorberioItemBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // The root cast happens before any lookup, so a non-CardView root fails with
        // ClassCastException before any missing child is reported.
        CardView cardView = (CardView) view;
        // id records the lookup in progress, so the throw at the end names the first view that was
        // not found.
        int id = R.id.clDone;
        // Only presence is checked here. The view is passed on uncast, and its type is left to
        // GoalDoneBinding.bind.
        View clDoneView = view.findViewById(R.id.clDone);
        if (clDoneView != null) {
            // The included view is wrapped right away, before the remaining lookups. Any failure
            // inside GoalDoneBinding.bind therefore surfaces here, ahead of the checks for later
            // views.
            GoalDoneBinding doneLayoutBinding = GoalDoneBinding.bind(clDoneView);
            // The field is dummyMargin, but the layout id used for the lookup is dummy_margin.
            id = R.id.dummy_margin;
            View dummyMargin = view.findViewById(R.id.dummy_margin);
            if (dummyMargin != null) {
                id = R.id.imgDone;
                ImageView imgDone = (ImageView) view.findViewById(R.id.imgDone);
                if (imgDone != null) {
                    id = R.id.imgNorberio;
                    ImageView imgNorberio = (ImageView) view.findViewById(R.id.imgNorberio);
                    if (imgNorberio != null) {
                        id = R.id.rvNorberio;
                        RecyclerView rvNorberio = (RecyclerView) view.findViewById(R.id.rvNorberio);
                        if (rvNorberio != null) {
                            id = R.id.tvExerciseCount;
                            TextView tvExerciseCount = (TextView) view.findViewById(R.id.tvExerciseCount);
                            if (tvExerciseCount != null) {
                                id = R.id.tvExerciseTotal;
                                TextView tvExerciseTotal = (TextView) view.findViewById(R.id.tvExerciseTotal);
                                if (tvExerciseTotal != null) {
                                    id = R.id.tvKey;
                                    TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
                                    if (tvKey != null) {
                                        id = R.id.tvShowDetail;
                                        TextView tvShowDetail = (TextView) view.findViewById(R.id.tvShowDetail);
                                        if (tvShowDetail != null) {
                                            id = R.id.tvTitle;
                                            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                                            if (tvTitle != null) {
                                                return new NorberioItemBinding(cardView, cardView, doneLayoutBinding, dummyMargin,
                                                        imgDone, imgNorberio, rvNorberio,
                                                        tvExerciseCount, tvExerciseTotal, tvKey,
                                                        tvShowDetail, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the saved id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(str + resourceName);
    }

    public static NorberioItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * z is the attach flag. root may be null only when z is false, or addView throws on the null.
     */
    public static NorberioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean z) {
        // false keeps the inflater from attaching. root only supplies layout parameters, and the
        // returned view is the CardView itself, which bind requires.
        View inflate = inflater.inflate(R.layout.item_main_norberio, root, false);
        if (z) {
            root.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
