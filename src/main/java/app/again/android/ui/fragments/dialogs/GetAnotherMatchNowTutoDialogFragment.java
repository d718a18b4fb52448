/*
 * Shows a tutorial dialog about getting another match. It attaches its view model before the base
 * class builds the view, then picks a banner image from the current user's gender and closes
 * itself when the confirm button is tapped. The layout id comes from layoutResourceToInflate.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.again.android.R;
import app.again.android.libs.extensions.SimpleDraweeViewExtentionKt;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.ui.BlurAlphaInDialogFragment;
import app.again.android.viewmodels.match.GetAnotherMatchNowTutoDialogViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public final class GetAnotherMatchNowTutoDialogFragment extends BlurAlphaInDialogFragment<GetAnotherMatchNowTutoDialogViewModel> {
    /**
     * Callers create the dialog through Companion.newInstance(), which takes no arguments, so the
     * fragment carries no Bundle of its own.
     */
    public static final Companion Companion = new Companion();

    @Override public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view model is attached before super.onCreateView runs, so it is already in place
        // when the base class builds the view, and it receives the saved state.
        attachViewModel(GetAnotherMatchNowTutoDialogViewModelFactory.INSTANCE, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A woman gets the man banner, and every other user gets the woman banner. getView() is
        // non-null here because onViewCreated runs after the view exists.
        if (GenderPredicate.isAWoman(environment().getCurrentUser().getUser())) {
            SimpleDraweeViewExtentionKt.loadResource((SimpleDraweeView) getView().findViewById(R.id.mPictureTutoGetAnotherMatchNowSimpleDraweeView), R.drawable.banner_get_another_match_now_man);
        } else {
            SimpleDraweeViewExtentionKt.loadResource((SimpleDraweeView) getView().findViewById(R.id.mPictureTutoGetAnotherMatchNowSimpleDraweeView), R.drawable.banner_get_another_match_now_woman);
        }
        // The button only cancels the dialog and reports nothing back.
        getView().findViewById(R.id.mGotItOnceTextCenteredButton).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(final View view) {
                cancel();
            }
        });
    }

    @Override public final int layoutResourceToInflate() {
        return R.layout.dialog_get_another_match_now_tuto;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GetAnotherMatchNowTutoDialogFragment newInstance() {
            return new GetAnotherMatchNowTutoDialogFragment();
        }
    }
}
