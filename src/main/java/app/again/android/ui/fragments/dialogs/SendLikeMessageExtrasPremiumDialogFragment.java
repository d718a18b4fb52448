/*
 * A dialog that slides in from the bottom where the user picks one paid extra from a circular
 * pager and can type a message to send with a like. newInstance packs the match, the like-flow
 * flag and the extras into arguments, and onCreate reads them back. initDialog then sizes the
 * pager, fills it and keeps the selected extra and the price labels in step with the page shown.
 * When the dialog disappears, onDialogDisappeared reports the send flag, match, typed text, flow
 * flag and selected extra id to a listener. That listener uses the interface declared in
 * SendLikeMessagePremiumDialogFragment and is not stored in the arguments.
 */
package app.again.android.ui.fragments.dialogs;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.models.appconfig.MessageExtra;
import app.again.android.models.match.Match;
import app.again.android.ui.adapters.CircularGiftsAdapter;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SendLikeMessageExtrasPremiumDialogFragment extends AnimationDialogFragment {
    private static final String KEY_MATCH = "KEY_MATCH";
    private static final String KEY_FROM_LIKE_FLOW = "KEY_FROM_LIKE_FLOW";
    private static final String KEY_EXTRAS = "KEY_EXTRAS";

    @BindView(R.id.mExtrasRelativeLayout)
    RelativeLayout mExtrasRelativeLayout;
    @BindView(R.id.mExtrasViewPager)
    ViewPager mExtrasViewPager;
    @BindView(R.id.mNameTextView)
    TextView mNameTextView;
    @BindView(R.id.mPriceTextView)
    TextView mPriceTextView;
    @BindView(R.id.mIncreaseTextView)
    TextView mIncreaseTextView;
    @BindView(R.id.mSendLikeMessageEditText)
    EditText mSendLikeMessageEditText;
    @BindView(R.id.mSendLikeMessageButton)
    OnceTextCenteredCoinsButton mSendLikeMessageButton;

    private SendLikeMessagePremiumDialogFragment.SendLikeMessageDialogFragmentListener mSendLikeMessageDialogFragmentListener;

    private Match mMatch;
    private boolean mFromLikeFlow = false;
    private boolean mSendClicked = false;
    /**
     * Null when no extras were passed, because onCreate only reads them when the key is present.
     */
    private List<MessageExtra> mExtras;
    /**
     * Starts as adapter item 0 and then follows page selections. Its id is what the listener
     * receives as extraId.
     */
    private MessageExtra mSelectedExtra;
    private CircularGiftsAdapter mCircularExtrasAdapters;

    public SendLikeMessageExtrasPremiumDialogFragment() {
    }

    public static SendLikeMessageExtrasPremiumDialogFragment newInstance(Match match, boolean fromLikeFlow, List<MessageExtra> extras) {
        SendLikeMessageExtrasPremiumDialogFragment fragment = new SendLikeMessageExtrasPremiumDialogFragment();
        Bundle args = new Bundle();

        if (match != null) {
            args.putParcelable(KEY_MATCH, match.toParcel());
        }

        if (extras != null) {
            // The list is copied into an ArrayList because putSerializable needs a Serializable,
            // and the List interface does not promise one.
            args.putSerializable(KEY_EXTRAS, new ArrayList<>(extras));
        }


        args.putBoolean(KEY_FROM_LIKE_FLOW, fromLikeFlow);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so they already hold these values when the
        // base class's onCreate runs.
        mAnimationInResource = R.anim.enter_bottom;
        mAnimationOutResource = R.anim.leave_bottom;

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            mMatch = Match.fromParcel(bundle.getParcelable(KEY_MATCH));
            mFromLikeFlow = bundle.getBoolean(KEY_FROM_LIKE_FLOW);

            // When the key is absent, mExtras stays null and that null reaches the adapter in
            // initDialog.
            if (bundle.containsKey(KEY_EXTRAS)) {
                mExtras = (List<MessageExtra>) bundle.getSerializable(KEY_EXTRAS);
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_send_like_message_extras;
    }

    @Override
    public void initDialog() {
        // The keyboard stays hidden when the dialog opens, even though it contains an edit text.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        mSendLikeMessageButton.setOnTouchListener((view, event) -> {
            return false;
        });

        // Unlike the other send-like dialog, the button sends even when the message is empty. It
        // still reports sendClicked as true.
        mSendLikeMessageButton.setOnClickListener((view) -> {
            cancel();
            mSendClicked = true;
        });

        mSendLikeMessageEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action ends the dialog the same way as the button. Returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mSendClicked = true;
                cancel();

                return true;
            }

            return false;
        });

        Point size = new Point();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(size);

        int width = size.x;
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_big);

        // The outer layout spans the full screen width. Its height is width minus both big margins
        // plus one medium margin. For example, with width 1080, margin 48 and medium 16, the
        // height is 1080 - 96 + 16 = 1000.
        mExtrasRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(width, width - (margin * 2) + getResources().getDimensionPixelSize(R.dimen.margin_medium)));

        // The pager is the same width but margin_medium shorter than its container, and
        // margin_large is added at the top. With the numbers above, its height is 984.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width - (margin * 2));
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_large);

        mExtrasViewPager.setLayoutParams(params);


        // Set adapter
        mCircularExtrasAdapters = new CircularGiftsAdapter(getLayoutInflater(), mExtras, getContext().getResources().getDisplayMetrics().widthPixels / 3);
        mExtrasViewPager.setAdapter(mCircularExtrasAdapters);
        // Horizontal padding on each side is the big margin plus half of medium plus mini, using
        // integer division. With 48, 16 and 8, that gives 48 + 12 = 60 px. Top padding is mini and
        // bottom padding is medium.
        mExtrasViewPager.setPadding(margin + (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources().getDimensionPixelSize(R.dimen.margin_mini)) / 2, getResources().getDimensionPixelSize(R.dimen.margin_mini), margin + (getResources().getDimensionPixelSize(R.dimen.margin_medium) + getResources().getDimensionPixelSize(R.dimen.margin_mini)) / 2, getResources().getDimensionPixelSize(R.dimen.margin_medium));

        int pageMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium_big);
        mExtrasViewPager.setPageMargin(pageMargin);

        // The circular handler is added as a page-change listener before the selection listener
        // below, so it receives page events first.
        CircularViewPagerHandler cv = new CircularViewPagerHandler(mExtrasViewPager);
        mExtrasViewPager.addOnPageChangeListener(cv);

        // Sets the initial selection before any page event fires, so the labels filled at the end
        // of initDialog have an extra to show.
        mSelectedExtra = mCircularExtrasAdapters.getItem(0);

        mExtrasViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager position into an adapter index. Positions above count - 2
                // wrap to 0, position 0 or below maps to count - 3, and any other position maps to
                // position - 1. With a count of 5, positions 0 to 4 become 2, 0, 1, 2, 0.
                int i = position > mCircularExtrasAdapters.getCount() - 2 ? 0 : position <= 0 ? mCircularExtrasAdapters.getCount() - 3 : position - 1;

                mSelectedExtra = (MessageExtra) mCircularExtrasAdapters.getItem(i);

                updatePriceAndIncrease();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Fills the name, price and chance labels for the initial selection.
        updatePriceAndIncrease();
    }

    @Override
    public void onDialogDisappeared() {
        // The text is read whether or not send was pressed, so the listener also gets a draft when
        // the dialog is dismissed.
        String messageText = mSendLikeMessageEditText.getText().toString();

        if (mSendLikeMessageDialogFragmentListener != null) {
            // Stays null when no extra is selected.
            String extraId = null;

            if (mSelectedExtra != null) {
                extraId = mSelectedExtra.getId();
            }

            mSendLikeMessageDialogFragmentListener.onSendLikeMessageDialogDisappeared(mSendClicked, mMatch, messageText, mFromLikeFlow, extraId);
        }
    }

    /**
     * Does nothing while no extra is selected. Otherwise the price is shown both on the button and
     * as plain text.
     */
    private void updatePriceAndIncrease() {
        if (mSelectedExtra != null) {
            mSendLikeMessageButton.setCrownsNb(mSelectedExtra.getPrice());
            mNameTextView.setText(mSelectedExtra.getName());
            mPriceTextView.setText(mSelectedExtra.getPrice() + "");

            // Only the number is wrapped in bold; the percent sign follows it. The whole string is
            // placed into the string resource's format and then parsed as HTML.
            String increaseChance = "<B>" + mSelectedExtra.getIncreaseYourChance() + "</B>%";
            mIncreaseTextView.setText(Html.fromHtml(getString(R.string.com_once_strings_label_dialog_increase_yourchances_by, increaseChance)));
        }
    }

    public void setSendLikeMessageDialogFragmentListener(SendLikeMessagePremiumDialogFragment.SendLikeMessageDialogFragmentListener sendLikeMessageDialogFragmentListener) {
        this.mSendLikeMessageDialogFragmentListener = sendLikeMessageDialogFragmentListener;
    }

    @Override
    public void onDialogEntered() {
    }
}
