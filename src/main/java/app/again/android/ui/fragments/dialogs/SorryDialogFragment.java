/*
 * A dialog that tells the user a match is gone, with a fixed image. Its title is worded for a
 * woman or a man depending on the user's own gender and interest. Pressing the button marks it as
 * clicked and closes the dialog. Any close then reports that flag to the listener.
 */
package app.again.android.ui.fragments.dialogs;

import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.models.UserMe;
import app.again.android.models.enums.InterestedIn;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class SorryDialogFragment extends BlurAlphaInDialogFragment {
    @BindView(R.id.mSorryDialogSimpleDraweeView)
    SimpleDraweeView mSorryDialogSimpleDraweeView;
    @BindView(R.id.mSorryDialogTitle)
    TextView mSorryDialogTitle;
    @BindView(R.id.mSorryDialogButton)
    OnceTextCenteredButton mSorryDialogButton;

    private SorryDialogFragmentListener mSorryDialogFragmentListener;

    /**
     * Stays false when the dialog closes any other way than through the button, such as a
     * dismissal.
     */
    private boolean mButtonClicked = false;

    public SorryDialogFragment() {
    }

    public static SorryDialogFragment newInstance() {
        SorryDialogFragment fragment = new SorryDialogFragment();
        return fragment;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_sorry;
    }

    @Override
    public void initDialog() {
        // Reads the current user from the environment. Its gender and interest decide the title.
        UserMe me = environment().getCurrentUser().getUser();

        InterestedIn myInterestedIn = environment().getCurrentUser().getUser().getInterestedIn();
        boolean iAmMan = GenderPredicate.isAMan(me);
        // Whether the lost match is a woman, deduced from own gender and interest
        boolean matchIsAWoman = false;

        // A man counts the match as a woman unless he is interested in MAN, so any other value
        // counts as a woman. Anyone else counts the match as a woman only when interested in
        // WOMAN.
        if (iAmMan) {
            if (myInterestedIn != InterestedIn.MAN) {
                matchIsAWoman = true;
            }
        } else {
            if (myInterestedIn == InterestedIn.WOMAN) {
                matchIsAWoman = true;
            }
        }

        FrescoUtils.loadResource(R.drawable.match_deleted, mSorryDialogSimpleDraweeView);

        String titleText;

        if (matchIsAWoman) {
            titleText = getString(R.string.com_once_strings_label_match_sorry_match);
        } else {
            titleText = getString(R.string.com_once_strings_label_match_sorry_match_him);
        }

        mSorryDialogTitle.setText(titleText);
    }

    @OnClick(R.id.mSorryDialogButton)
    public void onEndClicked() {
        // The flag is set before cancel, so onDialogDisappeared reports true.
        mButtonClicked = true;
        cancel();
    }

    @Override
    public void onDialogDisappeared() {
        // Without a listener, closing the dialog reports nothing.
        if(mSorryDialogFragmentListener != null) {
            mSorryDialogFragmentListener.onSorryDialogDisappeared(mButtonClicked);
        }
    }

    public void setSorryDialogFragmentListener(SorryDialogFragmentListener sorryDialogFragmentListener) {
        this.mSorryDialogFragmentListener = sorryDialogFragmentListener;
    }

    public interface SorryDialogFragmentListener {
        public void onSorryDialogDisappeared(boolean buttonClicked);
    }
}
