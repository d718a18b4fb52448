/*
 * Shows one card of crown-usage help made of a title, a picture, a subtitle, a caption and an
 * optional action button, all chosen by the caller. newInstance packs the seven values into the
 * arguments bundle, onCreate copies them into fields, and onCreateView inflates the layout, binds
 * the views through ButterKnife and writes the fields into them, so onCreate must have run first.
 * A button press is forwarded to whichever HowToUseCrownsInterface was last passed to
 * setHowToUseCrownsListener.
 */
package app.again.android.ui.fragments.misc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.viewmodels.misc.HowToUseCrownsFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class HowToUseCrownsFragment extends MotherFragment<HowToUseCrownsFragmentViewModel> {
    //region prop
    private static final String ARG_TITLE = "title";
    private static final String ARG_PICTURE = "picture";
    private static final String ARG_SUBTITLE = "subtitle";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_BUTTON_ICON = "button_icon";
    private static final String ARG_BUTTON_TEXT = "button_text";
    private static final String ARG_BUTTON_BACKGROUND_RESOURCE = "ARG_BUTTON_BACKGROUND_RESOURCE";

    /**
     * Copies of the arguments, filled in onCreate; a value of 0 in mPicture or
     * mButtonBackgroundResource means no resource was given and changes how onCreateView renders
     * the picture and the button.
     */
    private String mTitle = null;
    private int mPicture = 0;
    private String mSubtitle = null;
    private String mCaption = null;
    private int mButtonIcon = 0;
    private String mButtonText = null;
    private int mButtonBackgroundResource = 0;

    @BindView(R.id.mHowToUseCrownsTitleTextView) TextView mHowToUseCrownsTitleTextView;
    @BindView(R.id.mHowToUseCrownsPictureSimpleDraweeView) SimpleDraweeView mHowToUseCrownsPictureSimpleDraweeView;
    @BindView(R.id.mHowToUseCrownsSubTitleTextView) TextView mHowToUseCrownsSubTitleTextView;
    @BindView(R.id.mHowToUseCrownsCaptionTextView) TextView mHowToUseCrownsCaptionTextView;
    @BindView(R.id.mHowToUseCrownsButton) OnceTextCenteredButton mHowToUseCrownsButton;

    /**
     * Held only in this field and not in the arguments, so a new instance starts without a
     * listener and clicks are dropped until one is set.
     */
    private HowToUseCrownsInterface mHowToUseCrownsListener = null;
    //endregion prop

    //region factory
    public static HowToUseCrownsFragment newInstance(String title, int picture,
                                                     String subtitle, String caption,
                                                     int buttonIcon, String buttonText,
                                                     int background) {
        // A picture of 0 falls back to the current user's photo, and a background of 0 together
        // with null button text hides the button.
        HowToUseCrownsFragment fragment = new HowToUseCrownsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putInt(ARG_PICTURE, picture);
        bundle.putString(ARG_SUBTITLE, subtitle);
        bundle.putString(ARG_CAPTION, caption);
        bundle.putInt(ARG_BUTTON_ICON, buttonIcon);
        bundle.putString(ARG_BUTTON_TEXT, buttonText);
        bundle.putInt(ARG_BUTTON_BACKGROUND_RESOURCE, background);
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion factory

    //region life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless a bundle was set through setArguments, as newInstance
        // does; the reads below would then throw a NullPointerException, so instances must come
        // from the factory.
        Bundle args = getArguments();
        mTitle = args.getString(ARG_TITLE);
        mPicture = args.getInt(ARG_PICTURE);
        mSubtitle = args.getString(ARG_SUBTITLE);
        mCaption = args.getString(ARG_CAPTION);
        mButtonIcon = args.getInt(ARG_BUTTON_ICON);
        mButtonText = args.getString(ARG_BUTTON_TEXT);
        mButtonBackgroundResource = args.getInt(ARG_BUTTON_BACKGROUND_RESOURCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        attachViewModel(HowToUseCrownsFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);
        final View fragmentView = inflater.inflate(R.layout.fragment_how_to_use_crowns, container, false);
        ButterKnife.bind(this, fragmentView);
        mHowToUseCrownsTitleTextView.setText(mTitle);
        // A picture of 0 means none was given, so the current user's small main picture is
        // streamed in instead of a drawable; this needs a current user to be available from the
        // environment.
        if (mPicture == 0) {
            FrescoUtils.stream(environment().getCurrentUser().getUser().getMainPicture().getSmall(), mHowToUseCrownsPictureSimpleDraweeView);
        } else {
            mHowToUseCrownsPictureSimpleDraweeView.setImageResource(mPicture);
        }
        mHowToUseCrownsSubTitleTextView.setText(mSubtitle);
        mHowToUseCrownsCaptionTextView.setText(mCaption);
        // The icon is applied before the visibility check, so it is set even when the button ends
        // up hidden.
        mHowToUseCrownsButton.setImageResource(mButtonIcon);
        // Both conditions must hold to hide the button: text "OK" with background 0 keeps it
        // visible with background resource 0. INVISIBLE keeps the button's space in the layout,
        // unlike GONE.
        if (mButtonBackgroundResource == 0 && mButtonText == null) {
            mHowToUseCrownsButton.setVisibility(View.INVISIBLE);
        } else {
            mHowToUseCrownsButton.setText(mButtonText);
            mHowToUseCrownsButton.setBackgroundResource(mButtonBackgroundResource);
        }
        return fragmentView;
    }
    //endregion life cycle

    //region click
    @OnClick(R.id.mHowToUseCrownsButton)
    public void onHowToUseCrownsButtonClicked() {
        // Without a listener the click is ignored instead of failing.
        if (mHowToUseCrownsListener != null)
            mHowToUseCrownsListener.onButtonClick();
    }
    //endregion click

    //region setter
    public void setHowToUseCrownsListener(HowToUseCrownsInterface howToUseCrownsListener) {
        mHowToUseCrownsListener = howToUseCrownsListener;
    }
    //endregion setter

    //region interface
    public interface HowToUseCrownsInterface {
        void onButtonClick();
    }
    //endregion interface
}
