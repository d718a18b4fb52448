/*
 * Shows the profile held in a UserMe. The view has a square pager of pictures, a circular main
 * picture overlapping its lower edge, and the first name, location and description, with
 * placeholders when a value is empty. Clicks go to the inputs of ProfileFragmentViewModel. In
 * onCreateView the fragment subscribes to the view model's outputs, which either refill these
 * views or open other screens and dialogs through the injected Router. Every subscription goes
 * through Transformers.observeForUI and is disposed with the fragment's scope provider. Each
 * onResume asks the view model to load the profile again, and activity results are passed back to
 * it.
 */
package app.again.android.ui.fragments.profile;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.ActivityResult;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.LoadingDialog;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.Picture;
import app.again.android.models.UserMe;
import app.again.android.models.signup.LocationExtra;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.adapters.CircularPicturesAdapter;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.ui.customview.CircularCirclePageIndicator;
import app.again.android.ui.customview.OnceFAB;
import app.again.android.ui.customview.OnceScrollView;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import app.again.android.viewmodels.profile.ProfileFragmentViewModel;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment display the user profile
 */

public class ProfileFragment extends MotherFragment<ProfileFragmentViewModel> {

    // CONSTANTS

    private static final float HEADER_PICTURE_RATIO = 0.35f;

    // VARIABLES

    private CircularPicturesAdapter mCircularPicturesAdapter;

    // INJECTED VARIABLES

    @Inject
    protected Router mRouter;

    /**
     * Injected with mRouter but not read by any method shown here.
     */
    @Inject
    protected CurrentAppConfigType mCurrentAppConfig;

    // BINDING VIEWS

    @BindColor(R.color.com_once_color_grey_blue)
    protected int mGreyBlue;

    @BindColor(R.color.com_once_color_gray_placeholder)
    protected int mGreyPlaceholder;

    @BindString(R.string.com_once_strings_profile_description_placeholder)
    protected String mDescriptionPlaceholder;

    @BindString(R.string.com_once_strings_title_profile_description)
    protected String mProfileDescriptionTitle;

    @BindString(R.string.com_once_strings_label_profile_description)
    protected String mProfileDescriptionLabel;

    @BindString(R.string.com_once_strings_label_settings_here)
    protected String mLocationNamePlaceholder;

    @BindView(R.id.mProfileScrollView)
    protected OnceScrollView mProfileScrollView;

    @BindView(R.id.mMainUserPictureImageView)
    protected SimpleDraweeView mMainUserPictureImageView;

    @BindView(R.id.mProfilePicturesEditFAB)
    protected OnceFAB mProfilePicturesEditFAB;

    @BindView(R.id.mProfileNameTextView)
    protected TextView mProfileNameTextView;

    @BindView(R.id.mLocationTextView)
    protected TextView mLocationTextView;

    @BindView(R.id.mProfileDescriptionTextView)
    protected TextView mProfileDescriptionTextView;

    @BindView(R.id.mProfilePicturesViewPagerIndicator)
    protected CircularCirclePageIndicator mProfilePicturesViewPagerIndicator;

    @BindView(R.id.mProfileImageViewPager)
    protected ViewPager mProfileImageViewPager;

    @BindView(R.id.mProfilePicturesContainerRelativeLayout)
    protected RelativeLayout mProfilePicturesContainerRelativeLayout;

    @BindView(R.id.mProfileLinearLayout)
    protected LinearLayout mProfileLinearLayout;

    @BindView(R.id.mWhiteArcBottomLinearLayout)
    protected View mWhiteArcBottomLinearLayout;

    @BindView(R.id.mProfileLocationOnceProfileItem)
    protected LinearLayout mProfileLocationOnceProfileItem;

    /**
     * Screen width in pixels, set in initViews; it is the side of the square pager and the base
     * for the header offsets.
     */
    private int mPictureWidth;

    /**
     * The click handlers only forward to the view model; any decision about what opens next comes
     * back through the outputs subscribed in onCreateView.
     */
    @OnClick(2131231293)
    protected void onMyDescriptionClicked() {
        this.viewModel.inputs.onMyDescriptionClicked();
    }

    @OnClick(2131231207)
    protected void onMyInformationClicked() {
        this.viewModel.inputs.onMyInformationClicked();
    }

    @OnClick(2131231176)
    protected void onMatchSettingsClicked() {
        this.viewModel.inputs.onMatchSettingsClicked();
    }

    /**
     * Three different views share this handler, so any of them starts editing the pictures.
     */
    @OnClick({2131231315, 2131231129, 2131231300})
    protected void onProfilePicturesEditClicked() {
        this.viewModel.inputs.onProfilePicturesEditClicked();
    }

    @OnClick(2131231312)
    protected void onProfileLocationClicked() {
        this.viewModel.inputs.onProfileLocationClicked();
    }

    // METHODS

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Stores the flag in the arguments Bundle under "KEY_OPEN_DESCRIPTION"; nothing shown in this
     * class reads it back.
     */
    public static ProfileFragment newInstance(boolean openDescription) {
        ProfileFragment f = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_OPEN_DESCRIPTION", openDescription);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is attached before super.onCreateView and before any output is
        // subscribed, so this.viewModel is set when the subscriptions below use it.
        attachViewModel(ProfileFragmentViewModel::new, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);


        // initViews runs after ButterKnife.bind because it resizes the bound views and needs them
        // to be non-null.
        initViews(savedInstanceState);

        // dependency injection
        component().inject(this);

        // OUTPUTS

        this.viewModel.outputs.initProfile().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::initProfile);
        // component().inject(this) runs above these subscriptions, so mRouter is set before any
        // routing callback can fire. Routing outputs are dropped while getActivity() is null,
        // because the Router calls and dialogs need an attached activity.
        this.viewModel.outputs.showMyDescription().compose(Transformers.observeForUI()).filter(myDescription -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::showMyDescription);
        this.viewModel.outputs.showProfileDetails().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showProfileDetails());
        this.viewModel.outputs.showMatchSettings().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showMatchSettings());
        this.viewModel.outputs.showEditMyPictures().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showEditMyPictures());
        this.viewModel.outputs.showPickLocation().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showPickLocation());
        // Uses the same method as a full profile load, but refreshes only the description text and
        // its colour.
        this.viewModel.outputs.initDescription().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::initDescriptionView);
        this.viewModel.outputs.showLoadingDialog().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::displayLoadingDialog);
        // This dialog needs both an attached activity and isOnForeground(); an emission that fails
        // either check is lost, not queued.
        this.viewModel.outputs.showUnlockFeatureDialog().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).filter(o -> isOnForeground()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showUnlockFeatureDialog());
        this.viewModel.outputs.showPickTomorrow().compose(Transformers.observeForUI()).filter(o -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(o -> this.showPickTomorrow());
        this.viewModel.outputs.showPickLocationMap().compose(Transformers.observeForUI()).filter(irrelevant -> ObjectUtils.isNotNull(getActivity())).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(irrelevant -> this.showPickLocationMap());

        // ERROR
        this.viewModel.errors.updateDescriptionError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::showErrorToast);
        // Both error streams show only the envelope's message as a short toast.
        this.viewModel.errors.fetchUserMeError().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::showErrorToast);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Wraps the three values in ActivityResult so the view model can handle results from
        // screens this fragment opened.
        viewModel.inputs.onActivityResult(ActivityResult.create(requestCode, resultCode, data));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is reloaded when the user returns from the screens
        // that edit it.
        this.viewModel.inputs.shouldInitProfile();
    }

    // UI

    // INIT UI

    private void initViews(Bundle savedInstanceState) {
        // computing the correct width for the picture
        Point point = new Point();
        // Assumes an attached activity; the display size fills point, and only its width is kept.
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        mPictureWidth = (int) (point.x);

        // updating the layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mPictureWidth, (int) (mPictureWidth));
        // The pager is made square, width by width.
        mProfileImageViewPager.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) mProfileLinearLayout.getLayoutParams();
        // The details block starts at 35% of the picture width. For example, a width of 1080 gives
        // a top margin of 378 px.
        params.topMargin = (int) (mPictureWidth * HEADER_PICTURE_RATIO);
        mProfileLinearLayout.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) mMainUserPictureImageView.getLayoutParams();
        // The circular picture is raised by half its own size so that its centre sits on the top
        // edge of the details block. For example, with a width of 1080 and a 200 px dimension, the
        // margin is 378 - 100 = 278.
        params.topMargin = (int) (mPictureWidth * (HEADER_PICTURE_RATIO)) - getResources().getDimensionPixelSize(R.dimen.huge_circular_picture) / 2;
        mMainUserPictureImageView.setLayoutParams(params);

        // picture adapter
        mCircularPicturesAdapter = new CircularPicturesAdapter(onGetLayoutInflater(savedInstanceState), null, "PICTURE_SOURCE_PROFILE", R.layout.widget_picture);
        // The adapter starts with no data; initPictures fills it later.
        mProfileImageViewPager.setAdapter(mCircularPicturesAdapter);
        // The handler listens to page changes to keep the pager circular, and the indicator is
        // bound to the same pager.
        CircularViewPagerHandler handler = new CircularViewPagerHandler(mProfileImageViewPager);
        mProfileImageViewPager.addOnPageChangeListener(handler);
        mProfilePicturesViewPagerIndicator.setViewPager(mProfileImageViewPager);
    }

    // PROFILE

    private void initProfile(final UserMe userMe) {
        // Each part is filled independently, in the order description, location, name and
        // pictures.
        initDescriptionView(userMe.getDescription());
        initLocationView(userMe.getLocationName());
        initFirstName(userMe.getFirstName());
        initPictures(userMe);
    }

    private void initDescriptionView(String description) {
        // A non-empty description is shown in grey-blue; anything that StringUtils.isNotEmpty
        // rejects is replaced by the placeholder in the placeholder grey.
        if (StringUtils.isNotEmpty(description)) {
            mProfileDescriptionTextView.setText(description);
            mProfileDescriptionTextView.setTextColor(mGreyBlue);
        } else {
            mProfileDescriptionTextView.setText(mDescriptionPlaceholder);
            mProfileDescriptionTextView.setTextColor(mGreyPlaceholder);
        }
    }

    private void initLocationView(String locationName) {
        // An empty location shows the placeholder label rather than a blank line.
        if (!StringUtils.isNotEmpty(locationName)) {
            mLocationTextView.setText(mLocationNamePlaceholder);
        } else {
            mLocationTextView.setText(locationName);
        }
    }

    private void initFirstName(String firstName) {
        // With an empty name, the text view keeps whatever it already shows.
        if (StringUtils.isNotEmpty(firstName)) {
            mProfileNameTextView.setText(firstName);
        }
    }

    // PHOTOS

    private void initPictures(UserMe userMe) {
        // Copies the list so that removing the first entry below leaves the UserMe's own list
        // untouched.
        List<Picture> pictures = new ArrayList(userMe.getPictures());
        // With one picture or none, the indicator is hidden, because there is nothing to page
        // through.
        if (pictures.size() <= 1) {
            mProfilePicturesViewPagerIndicator.setVisibility(View.GONE);
        }
        if (pictures.size() > 0) {
            List<String> pictureUrls = new ArrayList<>();
            // The first picture is dropped from the pager list, which then holds only the
            // remaining pictures' medium URLs. For example, 3 pictures give a visible indicator
            // and 2 pager pages; 1 picture gives a hidden indicator and an empty pager list.
            pictures.remove(0);
            for (Picture picture : pictures) {
                pictureUrls.add(picture.getMedium());
            }
            mCircularPicturesAdapter.setPicturesData(mProfileImageViewPager, pictureUrls, true, 1f);
            // The circle is loaded from getMainPicture(), not from the removed first entry.
            FrescoUtils.stream(userMe.getMainPicture().getMedium(), mMainUserPictureImageView);
        }
    }


    // ROUTING

    private void showMyDescription(String description) {
        // Passes the fragment itself, not the activity, along with the title, the label and the
        // current description.
        mRouter.goToMyDescription(this, mProfileDescriptionTitle, mProfileDescriptionLabel, description);
    }

    private void showProfileDetails() {
        mRouter.goToProfileDetails(getActivity());
    }

    private void showMatchSettings() {
        mRouter.goToMatchSettings(getActivity());
    }

    private void showEditMyPictures() {
        mRouter.goToMyPictures(getActivity());
    }

    /**
     * The dialog is given the view model inputs as its delegate, so the user's choice goes
     * straight back to the view model.
     */
    private void showPickLocation() {
        PickLocationDialogFragment pickLocationDialogFragment = PickLocationDialogFragment.newInstance();
        pickLocationDialogFragment.setDelegate(viewModel.inputs);
        pickLocationDialogFragment.show(getFragmentManager(), "dialog-pick-location");
    }

    private void showErrorToast(ErrorEnvelope errorEnvelope) {
        ToastUtils.showToastShort(getActivity(), errorEnvelope.getMessage());
    }

    /**
     * true shows the shared loading dialog; false dismisses it without needing the fragment
     * manager.
     */
    private void displayLoadingDialog(boolean isDisplayed) {
        if (isDisplayed) {
            LoadingDialog.show(getFragmentManager());
        } else {
            LoadingDialog.dismiss();
        }
    }

    private void showUnlockFeatureDialog() {
        // showNow commits the dialog at once rather than on a later frame.
        UnlockFeatureDialogFragment unlockFeatureDialogFragment = UnlockFeatureDialogFragment.newInstance(1);
        unlockFeatureDialogFragment.setDelegate(viewModel.inputs);
        unlockFeatureDialogFragment.showNow(getFragmentManager(), "dialog-unlock-pick-tomorrow-feature");
    }

    private void showPickTomorrow() {
        mRouter.goToPickTomorrow(getActivity());
    }

    private void showPickLocationMap() {
        // Passes "profile" as the source of the location pick.
        mRouter.goToPickLocationMap(getActivity(), new LocationExtra(false, "profile"));
    }

}
