/*
 * Tells the user how many crowns they received and shows the count with the singular or plural
 * word, plus a thanks button that closes the dialog. newInstance stores the count in the fragment
 * arguments, onCreate reads it back, and initDialog writes it into the views. When the dialog
 * disappears, the listener, if one is set, is notified without any data.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class CrownsReceivedDialogFragment extends BlurAlphaInDialogFragment {

    ///////////////////////
    // CONSTANTS
    /////////////////////

    public static final String ARG_NB_OF_CROWNS = "ARG_NB_OF_CROWNS";

    //////////
    // VIEWS
    /////////

    @BindView(R.id.mCoolThanksButton)
    OnceTextCenteredButton mCoolThanksButton;

    @BindView(R.id.mCrownNumberTextView)
    TextView mCrownNumberTextView;

    @BindView(R.id.mCrownWordTextView)
    TextView mCrownWordTextView;

    @BindView(R.id.mCrownsReceivedDialogLinearLayout)
    LinearLayout mCrownsReceivedDialogLinearLayout;

    //////////////////
    // ATTRIBUTES
    //////////////////

    private int mNbOfCrowns;

    //////////////
    // LIFECYCLE
    //////////////

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_crowns_received;
    }

    public static CrownsReceivedDialogFragment newInstance(int nbOfCrowns) {
        CrownsReceivedDialogFragment fragment = new CrownsReceivedDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_NB_OF_CROWNS, nbOfCrowns);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, and setNbOfCrowns then leaves the views
            // unchanged.
            mNbOfCrowns = args.getInt(ARG_NB_OF_CROWNS);
        }
    }

    /////////////
    // View
    /////////////

    @Override
    public void initDialog() {
        mCoolThanksButton.setOnClickListener(view1 -> cancel());

        // Runs after the bound views exist, so the count can be written into them.
        setNbOfCrowns(mNbOfCrowns);
    }

    @Override
    public void onDialogDisappeared() {
        // No data is passed; the listener only learns that the dialog is gone.
        if (mCrownsReceivedDialogFragmentFragmentListener != null) {
            mCrownsReceivedDialogFragmentFragmentListener.onCrownsReceivedDialogDisappeared();
        }
    }

    @OnClick(R.id.mCoolThanksButton)
    public void onEndClicked() {
        cancel();
    }

    ////////////
    // SETTERS
    ////////////

    private void setNbOfCrowns(int nbOfCrowns) {
        // A zero or negative count, or an unbound number view, leaves the layout's default texts
        // in place.
        if (mCrownNumberTextView != null && nbOfCrowns > 0) {
            mNbOfCrowns = nbOfCrowns;

            mCrownNumberTextView.setText(String.valueOf(nbOfCrowns));

            // For example, 1 shows "1" with the singular word, while 3 shows "3" with the plural
            // word.
            if (nbOfCrowns == 1) {
                mCrownWordTextView.setText(getString(R.string.com_once_strings_label_crowns_crown));
            } else {
                mCrownWordTextView.setText(getString(R.string.com_once_strings_label_crowns_crowns));
            }
        }
    }

    /////////////////
    // LISTENER
    ////////////////

    private CrownsReceivedDialogFragmentFragmentListener mCrownsReceivedDialogFragmentFragmentListener;

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setCrownsReceivedDialogFragmentListener(CrownsReceivedDialogFragmentFragmentListener crownsReceivedDialogFragmentListener) {
        mCrownsReceivedDialogFragmentFragmentListener = crownsReceivedDialogFragmentListener;
    }

    public interface CrownsReceivedDialogFragmentFragmentListener {
        void onCrownsReceivedDialogDisappeared();
    }
}
