/*
 * Binds ProfileDetailsActivity's fourteen profile rows, its item list and its toolbar from a root
 * view, and reads the screen's texts from resources. Every row goes through the same steps: find
 * the view, cast it into the activity field, keep it in a private field, and attach a click
 * listener that calls the row's handler. unbind nulls the activity's view fields first and then
 * removes each row's listener through the kept references. The texts are not touched by unbind and
 * stay on the activity.
 */
package app.again.android.ui.activities.profile;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.ui.customview.OnceProfileItemLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Finds the rows, the list and the toolbar, reads the texts, and sends each row's click to its
 * handler. Rows are clicked through a debouncing listener, so a double tap opens one picker.
 */
public class ProfileDetailsActivity_ViewBinding implements Unbinder {
    private ProfileDetailsActivity target;

    /**
     * One kept reference per clickable row. unbind needs these to remove the click listeners after
     * the activity's own fields are nulled.
     */
    private View mSexualitySettingsItemView;
    private View mProfileGenderOnceProfileItemView;
    private View mProfileAgeOnceProfileItemView;
    private View mProfileHeightOnceProfileItemView;
    private View mProfileEthnicityOnceProfileItemView;
    private View mProfileReligionOnceProfileItemView;
    private View mProfileEducationOnceProfileItemView;
    private View mProfilePositionOnceProfileItemView;
    private View mProfileEmployerOnceProfileItemView;
    private View mProfileSpeaksOnceProfileItemView;
    private View mProfilePoliticsOnceProfileItemView;
    private View mProfileKidsOnceProfileItemView;
    private View mProfileDrinkingOnceProfileItemView;
    private View mProfileSmokingOnceProfileItemView;

    public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
        // Binds against the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call its handlers.
     */
    public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
        this.target = target;

        // Reused for every row, and each block reassigns it before use.
        View view;
        // findRequiredView throws when the id is missing, and its message names both the field and
        // the click method bound to it.
        view = Utils.findRequiredView(source, R.id.mSexualitySettingsItem, "field 'mSexualitySettingsItem' and method 'onSexualityClicked'");
        // castView checks that the found view is an OnceProfileItemLinearLayout before it is
        // stored on the activity.
        target.mSexualitySettingsItem = Utils.castView(view, R.id.mSexualitySettingsItem, "field 'mSexualitySettingsItem'", OnceProfileItemLinearLayout.class);
        // The untyped view is kept here so that unbind can still reach it after target's field has
        // been nulled.
        mSexualitySettingsItemView = view;
        // The debounce flag is shared by all such listeners, so a second tap, even on another row,
        // is dropped until the flag is reset on a later frame. The view passed to doClick is
        // ignored, because the handlers take no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSexualityClicked();
            }
        });
        // Gender row, wired the same way as the sexuality row, calling onGenderClicked.
        view = Utils.findRequiredView(source, R.id.mProfileGenderOnceProfileItem, "field 'mProfileGenderOnceProfileItem' and method 'onGenderClicked'");
        target.mProfileGenderOnceProfileItem = Utils.castView(view, R.id.mProfileGenderOnceProfileItem, "field 'mProfileGenderOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileGenderOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderClicked();
            }
        });
        // Age row, calling onProfileAgeClicked; each handler must exist on the activity for this
        // call to compile.
        view = Utils.findRequiredView(source, R.id.mProfileAgeOnceProfileItem, "field 'mProfileAgeOnceProfileItem' and method 'onProfileAgeClicked'");
        target.mProfileAgeOnceProfileItem = Utils.castView(view, R.id.mProfileAgeOnceProfileItem, "field 'mProfileAgeOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileAgeOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileAgeClicked();
            }
        });
        // Height row, calling onProfileHeightClicked.
        view = Utils.findRequiredView(source, R.id.mProfileHeightOnceProfileItem, "field 'mProfileHeightOnceProfileItem' and method 'onProfileHeightClicked'");
        target.mProfileHeightOnceProfileItem = Utils.castView(view, R.id.mProfileHeightOnceProfileItem, "field 'mProfileHeightOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileHeightOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileHeightClicked();
            }
        });
        // Ethnicity row, calling onProfileEthnicityClicked.
        view = Utils.findRequiredView(source, R.id.mProfileEthnicityOnceProfileItem, "field 'mProfileEthnicityOnceProfileItem' and method 'onProfileEthnicityClicked'");
        target.mProfileEthnicityOnceProfileItem = Utils.castView(view, R.id.mProfileEthnicityOnceProfileItem, "field 'mProfileEthnicityOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileEthnicityOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileEthnicityClicked();
            }
        });
        // Religion row, calling onProfileReligionClicked.
        view = Utils.findRequiredView(source, R.id.mProfileReligionOnceProfileItem, "field 'mProfileReligionOnceProfileItem' and method 'onProfileReligionClicked'");
        target.mProfileReligionOnceProfileItem = Utils.castView(view, R.id.mProfileReligionOnceProfileItem, "field 'mProfileReligionOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileReligionOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileReligionClicked();
            }
        });
        // Education row, calling onProfileEducationClicked.
        view = Utils.findRequiredView(source, R.id.mProfileEducationOnceProfileItem, "field 'mProfileEducationOnceProfileItem' and method 'onProfileEducationClicked'");
        target.mProfileEducationOnceProfileItem = Utils.castView(view, R.id.mProfileEducationOnceProfileItem, "field 'mProfileEducationOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileEducationOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileEducationClicked();
            }
        });
        // Position row, calling onProfilePositionClicked.
        view = Utils.findRequiredView(source, R.id.mProfilePositionOnceProfileItem, "field 'mProfilePositionOnceProfileItem' and method 'onProfilePositionClicked'");
        target.mProfilePositionOnceProfileItem = Utils.castView(view, R.id.mProfilePositionOnceProfileItem, "field 'mProfilePositionOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfilePositionOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfilePositionClicked();
            }
        });
        // Employer row, calling onProfileEmployerClicked.
        view = Utils.findRequiredView(source, R.id.mProfileEmployerOnceProfileItem, "field 'mProfileEmployerOnceProfileItem' and method 'onProfileEmployerClicked'");
        target.mProfileEmployerOnceProfileItem = Utils.castView(view, R.id.mProfileEmployerOnceProfileItem, "field 'mProfileEmployerOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileEmployerOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileEmployerClicked();
            }
        });
        // Languages row, calling onProfileSpeaksClicked.
        view = Utils.findRequiredView(source, R.id.mProfileSpeaksOnceProfileItem, "field 'mProfileSpeaksOnceProfileItem' and method 'onProfileSpeaksClicked'");
        target.mProfileSpeaksOnceProfileItem = Utils.castView(view, R.id.mProfileSpeaksOnceProfileItem, "field 'mProfileSpeaksOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileSpeaksOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileSpeaksClicked();
            }
        });
        // Politics row, calling onProfilePoliticsClicked.
        view = Utils.findRequiredView(source, R.id.mProfilePoliticsOnceProfileItem, "field 'mProfilePoliticsOnceProfileItem' and method 'onProfilePoliticsClicked'");
        target.mProfilePoliticsOnceProfileItem = Utils.castView(view, R.id.mProfilePoliticsOnceProfileItem, "field 'mProfilePoliticsOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfilePoliticsOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfilePoliticsClicked();
            }
        });
        // Kids row, calling onProfileKidsClicked.
        view = Utils.findRequiredView(source, R.id.mProfileKidsOnceProfileItem, "field 'mProfileKidsOnceProfileItem' and method 'onProfileKidsClicked'");
        target.mProfileKidsOnceProfileItem = Utils.castView(view, R.id.mProfileKidsOnceProfileItem, "field 'mProfileKidsOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileKidsOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileKidsClicked();
            }
        });
        // Drinking row, calling onProfileDrinkingClicked.
        view = Utils.findRequiredView(source, R.id.mProfileDrinkingOnceProfileItem, "field 'mProfileDrinkingOnceProfileItem' and method 'onProfileDrinkingClicked'");
        target.mProfileDrinkingOnceProfileItem = Utils.castView(view, R.id.mProfileDrinkingOnceProfileItem, "field 'mProfileDrinkingOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileDrinkingOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileDrinkingClicked();
            }
        });
        // Smoking row, the last clickable one, calling onProfileSmokingClicked.
        view = Utils.findRequiredView(source, R.id.mProfileSmokingOnceProfileItem, "field 'mProfileSmokingOnceProfileItem' and method 'onProfileSmokingClicked'");
        target.mProfileSmokingOnceProfileItem = Utils.castView(view, R.id.mProfileSmokingOnceProfileItem, "field 'mProfileSmokingOnceProfileItem'", OnceProfileItemLinearLayout.class);
        mProfileSmokingOnceProfileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileSmokingClicked();
            }
        });
        // The list and the toolbar get no listener, so no reference to them is kept and unbind
        // only nulls their fields.
        target.mProfileItemsListLinearLayout = Utils.findRequiredViewAsType(source, R.id.mProfileItemsListLinearLayout, "field 'mProfileItemsListLinearLayout'", LinearLayout.class);
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.mToolbarView, "field 'mToolbarView'", ToolbarView.class);

        // Texts are read once from the source view's context, so they follow that context's
        // configuration at bind time.
        Resources res = source.getContext().getResources();
        target.mProfileDetailsToolbarTitle = res.getString(R.string.com_once_strings_label_navbar_profile_details);
        // These are read eagerly here even if the matching row is never tapped.
        target.mTestMessageAlertGender = res.getString(R.string.com_once_strings_errors_change_gender_support);
        target.mTextTitleAlert = res.getString(R.string.com_once_strings_label_dialog_title_passed);
        target.mSexualityTitleText = res.getString(R.string.com_once_strings_title_settings_sexuality);
        // The three sexuality words are read side by side with their title just above.
        target.mSexualityStraightText = res.getString(R.string.com_once_strings_word_straight);
        target.mSexualityGayText = res.getString(R.string.com_once_strings_word_gay);
        target.mSexualityBisexualText = res.getString(R.string.com_once_strings_word_bisexual);
        // The two gender words are read right after the sexuality texts.
        target.mGenderMaleText = res.getString(R.string.com_once_strings_word_male);
        target.mGenderFemaleText = res.getString(R.string.com_once_strings_word_female);
        target.mHeightTitleText = res.getString(R.string.com_once_strings_title_profile_height);
        target.mReligionTitleText = res.getString(R.string.com_once_strings_title_settings_religion);
        target.mEducationTitleText = res.getString(R.string.com_once_strings_title_profile_education);
        target.mPositionTitleText = res.getString(R.string.com_once_strings_title_profile_Position);
        // Position and employer each get both a title text and a label text.
        target.mPositionLabelText = res.getString(R.string.com_once_strings_label_profile_position);
        target.mEmployerTitleText = res.getString(R.string.com_once_strings_title_profile_Employer);
        target.mEmployerLabelText = res.getString(R.string.com_once_strings_label_profile_employer);
        target.mLanguageTitle = res.getString(R.string.com_once_strings_title_profile_languages);
        target.mEthnicityTitleText = res.getString(R.string.com_once_strings_title_settings_ethnicity);
        target.mPoliticsTitle = res.getString(R.string.com_once_strings_title_profile_politics);
        target.mKidsTitle = res.getString(R.string.com_once_strings_title_profile_kids);
        target.mDrinkingTitle = res.getString(R.string.com_once_strings_title_profile_drinking);
        // The last text read; after this every string field the binder fills on the activity is
        // set.
        target.mSmokingTitle = res.getString(R.string.com_once_strings_title_profile_smoking);
    }

    @Override
    public void unbind() {
        ProfileDetailsActivity target = this.target;
        // Calling unbind a second time throws, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the rest, so any later call hits the check above.
        this.target = null;

        // The fourteen row fields are nulled first, then the list and the toolbar.
        target.mSexualitySettingsItem = null;
        target.mProfileGenderOnceProfileItem = null;
        target.mProfileAgeOnceProfileItem = null;
        target.mProfileHeightOnceProfileItem = null;
        target.mProfileEthnicityOnceProfileItem = null;
        target.mProfileReligionOnceProfileItem = null;
        target.mProfileEducationOnceProfileItem = null;
        target.mProfilePositionOnceProfileItem = null;
        target.mProfileEmployerOnceProfileItem = null;
        target.mProfileSpeaksOnceProfileItem = null;
        target.mProfilePoliticsOnceProfileItem = null;
        target.mProfileKidsOnceProfileItem = null;
        target.mProfileDrinkingOnceProfileItem = null;
        target.mProfileSmokingOnceProfileItem = null;
        target.mProfileItemsListLinearLayout = null;
        target.mToolbarView = null;

        // Listeners are removed through the kept views because target's fields were nulled above.
        // This drops the anonymous listeners that hold the activity.
        mSexualitySettingsItemView.setOnClickListener(null);
        // Each kept reference is nulled right after its listener is removed.
        mSexualitySettingsItemView = null;
        mProfileGenderOnceProfileItemView.setOnClickListener(null);
        mProfileGenderOnceProfileItemView = null;
        mProfileAgeOnceProfileItemView.setOnClickListener(null);
        mProfileAgeOnceProfileItemView = null;
        mProfileHeightOnceProfileItemView.setOnClickListener(null);
        mProfileHeightOnceProfileItemView = null;
        mProfileEthnicityOnceProfileItemView.setOnClickListener(null);
        mProfileEthnicityOnceProfileItemView = null;
        mProfileReligionOnceProfileItemView.setOnClickListener(null);
        mProfileReligionOnceProfileItemView = null;
        mProfileEducationOnceProfileItemView.setOnClickListener(null);
        mProfileEducationOnceProfileItemView = null;
        // The remaining rows follow the same remove-then-null pair, in the same order in which
        // they were bound.
        mProfilePositionOnceProfileItemView.setOnClickListener(null);
        mProfilePositionOnceProfileItemView = null;
        mProfileEmployerOnceProfileItemView.setOnClickListener(null);
        mProfileEmployerOnceProfileItemView = null;
        mProfileSpeaksOnceProfileItemView.setOnClickListener(null);
        mProfileSpeaksOnceProfileItemView = null;
        mProfilePoliticsOnceProfileItemView.setOnClickListener(null);
        mProfilePoliticsOnceProfileItemView = null;
        mProfileKidsOnceProfileItemView.setOnClickListener(null);
        mProfileKidsOnceProfileItemView = null;
        mProfileDrinkingOnceProfileItemView.setOnClickListener(null);
        mProfileDrinkingOnceProfileItemView = null;
        mProfileSmokingOnceProfileItemView.setOnClickListener(null);
        // After the smoking row, the binder holds no views and no activity.
        mProfileSmokingOnceProfileItemView = null;
    }
}
