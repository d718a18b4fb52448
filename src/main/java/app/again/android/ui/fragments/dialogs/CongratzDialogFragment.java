/*
 * Shows a congratulation dialog with a background, one profile picture, a title, a message and an
 * optional date that fades in. A caller first fills the state through one of the setters. Each
 * setter stores the subject (a matched User, the signed-in UserMe or a UserRating), its texts and,
 * when given, a "yyyy-MM-dd" date reformatted in the device's long date format. initDialog then
 * reads that state to pick the picture and fill the texts, keeping the date hidden.
 * onDialogEntered reveals the date and onDialogDisappeared reports the User to the listener.
 */
package app.again.android.ui.fragments.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.OLog;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.UserMe;
import app.again.android.models.UserRating;
import app.again.android.models.match.User;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CongratzDialogFragment extends BlurFallingDialogFragment {

    // views
    @BindView(R.id.mCongratzPictureBackgroundSimpleDraweeView)
    SimpleDraweeView mCongratzPictureBackgroundSimpleDraweeView;
    @BindView(R.id.mCongratzDialogUserSimpleDraweeView)
    SimpleDraweeView mCongratzDialogUserSimpleDraweeView;
    @BindView(R.id.mCongratzTextTextView)
    TextView mCongratzTextTextView;
    @BindView(R.id.mCongratzTitleTextView)
    TextView mCongratzTitleTextView;
    @BindView(R.id.mCongratzDateTextTextView)
    TextView mCongratzDateTextTextView;

    // attributes
    private User mUser = null;
    private String mBaseUrl = null;
    private String mTitleTextResource = null;
    private String mTextResource = null;
    /**
     * Long-format date text built by a setter; null or empty means the date row is never shown.
     */
    private String mDateFormatted;
    private UserMe mUserMe = null;
    private UserRating mUserRating = null;

    /**
     * Created in initDialog and started in onDialogEntered, so initDialog must run before the
     * dialog is entered.
     */
    private Animation mFadeInAnimation;

    // ============================================================================================
    // LIFECYCLE
    // ============================================================================================

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_congratz;
    }

    // ============================================================================================
    // View
    // ============================================================================================
    @Override
    public void initDialog() {
        // The background drawable is loaded whichever subject was set.
        FrescoUtils.loadResource(R.drawable.drawn_background_4, mCongratzPictureBackgroundSimpleDraweeView);
        // Setters never clear each other's subject, so when several are set the User wins over
        // UserMe, which wins over UserRating; with none set no profile picture is loaded.
        if (mUser != null) {
            loadUserImage();
        } else if (mUserMe != null) {
            loadUserMeImage();
        } else if (mUserRating != null) {
            loadUserRatingImage();
        }
        // Fills title and message and prepares the date text, but leaves it hidden until
        // onDialogEntered.
        displayDate();
        setBackgroundDialog(0);
        mFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_full);
        // setDuration takes milliseconds, so the date fades in over one second.
        mFadeInAnimation.setDuration(1000);
    }

    @Override
    public void onDialogEntered() {
        // The date view becomes visible only here, and only when a formatted date exists.
        if (!TextUtils.isEmpty(mDateFormatted)) {
            mCongratzDateTextTextView.setVisibility(View.VISIBLE);
            mCongratzDateTextTextView.startAnimation(mFadeInAnimation);
        }
    }

    @Override
    public void onDialogDisappeared() {
        // mUser is null when the dialog was filled only through setUserMe or setUserRating, so
        // listeners must accept a null user.
        if (mCongratzDialogFragmentListener != null) {
            mCongratzDialogFragmentListener.onCongratzDialogFragmentDisappeared(mUser);
        }
    }

    // ============================================================================================
    // INTERNAL
    // ============================================================================================

    private void loadUserImage() {
        // The URL is built from the stored base URL, so mBaseUrl must have been passed to
        // setUserPickedMessageAndDate.
        String url = UserUtils.getMainUserPictureUrl(mBaseUrl, mUser);
        FrescoUtils.stream(url, mCongratzDialogUserSimpleDraweeView, 300, 300);
    }

    private void loadUserMeImage() {
        // Streams the medium-size main picture straight from the model instead of building a URL
        // from a base.
        FrescoUtils.stream(mUserMe.getMainPicture().getMedium(), mCongratzDialogUserSimpleDraweeView, 300, 300);
    }

    private void loadUserRatingImage() {
        FrescoUtils.stream(mUserRating.getMainPicture().getMedium(), mCongratzDialogUserSimpleDraweeView, 300, 300);
    }

    /**
     * A null title later falls back to the default label and a null message keeps the layout's
     * text. A non-null dateStr is parsed as "yyyy-MM-dd" in the default locale and reformatted in
     * the device's long date format; a null dateStr clears any date.
     */
    public void setUserPickedMessageAndDate(String baseUrl, User user, String titleResource, String messageResource, String dateStr, Context context) {
        mUser = user;
        mBaseUrl = baseUrl;
        mTitleTextResource = titleResource;
        mTextResource = messageResource;
        if (dateStr != null) {
            SimpleDateFormat dateFormatSimple = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date date = dateFormatSimple.parse(dateStr);
                java.text.DateFormat dateFormatLong = DateFormat.getLongDateFormat(context.getApplicationContext());
                mDateFormatted = dateFormatLong.format(date);
            } catch (ParseException e) {
                // A parse error is only logged; the dialog can still be shown.
                OLog.e(e);
            }
        } else {
            mDateFormatted = null;
        }
    }

    /**
     * Used for the signed-in user; this form never shows a date.
     */
    public void setUserMe(UserMe userMe, String titleResource, String messageResource) {
        mUserMe = userMe;
        mTitleTextResource = titleResource;
        mTextResource = messageResource;
        mDateFormatted = null;
    }

    /**
     * Does not touch the title, so the default congratulations title appears unless one was set
     * earlier; any date is cleared.
     */
    public void setUserRating(UserRating userRating, String messageResource) {
        mUserRating = userRating;
        mTextResource = messageResource;
        mDateFormatted = null;
    }

    public void setUserRating(UserRating userRating, String messageResource, String dateStr, Context context) {
        mUserRating = userRating;
        mTextResource = messageResource;
        // Cleared before parsing, so a null or unparsable dateStr leaves no date row rather than
        // an earlier one.
        mDateFormatted = null;
        if (dateStr == null) {
            return;
        }

        SimpleDateFormat dateFormatSimple = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = dateFormatSimple.parse(dateStr);
            java.text.DateFormat dateFormatLong = DateFormat.getLongDateFormat(context.getApplicationContext());
            mDateFormatted = dateFormatLong.format(date);
        } catch (ParseException e) {
            OLog.e(e);
        }
    }

    private void displayDate() {
        // A null title falls back to the congratulations label uppercased in the default locale.
        if (mTitleTextResource == null) {
            mCongratzTitleTextView.setText(getString(R.string.com_once_strings_label_premium_congratulations).toUpperCase(Locale.getDefault()));
        } else {
            mCongratzTitleTextView.setText(mTitleTextResource);
        }

        // A null message keeps whatever text the layout already holds.
        if (mTextResource != null) {
            mCongratzTextTextView.setText(mTextResource);
        }

        // Hidden on every init; onDialogEntered is the only place that shows it again.
        mCongratzDateTextTextView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mDateFormatted)) {
            mCongratzDateTextTextView.setText(mDateFormatted);
        }
    }

    ///////////////////
    // LISTENER
    /////////////////

    private CongratzDialogFragmentListener mCongratzDialogFragmentListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setCongratzDialogFragmentListener(CongratzDialogFragmentListener CongratzDialogFragmentListener) {
        mCongratzDialogFragmentListener = CongratzDialogFragmentListener;
    }

    /**
     * Fired when the dialog disappears, carrying the stored User, which may be null.
     */
    public interface CongratzDialogFragmentListener {
        void onCongratzDialogFragmentDisappeared(User user);
    }
}
