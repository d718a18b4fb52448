/*
 * Renders one candidate-match card in a list: a swipeable pager of up to three of the user's
 * pictures, a name and distance header, an optional profile-details panel and an action button
 * whose look depends on the adapter type. bindData stores the User, and onBind then fills every
 * view from it, so bindData must come first. The details panel is toggled by the info icon with a
 * slide animation, and a shared flag blocks further toggles until that animation's end listener
 * clears it. Taps on the action button go to the Delegate along with the current adapter position
 * and user.
 */
package app.again.android.ui.viewholders.match

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.again.android.R
import app.again.android.libs.extensions.bind
import app.again.android.libs.extensions.getCompatDrawable
import app.again.android.libs.predicates.FeaturesPredicate
import app.again.android.libs.ui.OnceViewHolder
import app.again.android.libs.ui.UserActiveTime
import app.again.android.libs.utils.OnceAppUtils
import app.again.android.libs.utils.StringUtils
import app.again.android.libs.utils.UiUtils
import app.again.android.libs.utils.UserUtils
import app.again.android.libs.utils.VariousUtils
import app.again.android.models.match.PictureData
import app.again.android.models.match.User
import app.again.android.ui.adapters.PickMatchAdapter
import app.again.android.ui.adapters.PicturesAdapter
import app.again.android.ui.customview.OnceProfileItemLinearLayout
import app.again.android.ui.customview.OnceTextCenteredButton
import app.again.android.ui.misc.AnimationEndListener

import com.viewpagerindicator.CirclePageIndicator

/**
 * The type is fixed when the holder is created, so a recycled holder always keeps the button style
 * of the adapter type it was built for.
 */
class PickMatchCardViewHolder(val view: View, val type: PickMatchAdapter.Type,
                              val delegate: Delegate?) : OnceViewHolder(view) {

    /**
     * Set when a panel slide starts and reset only in the two onAnimationEnd listeners, so taps on
     * the info icon during a slide are ignored.
     */
    private var mIsAnimationStarted: Boolean = false
    private val mPickMatchPagerContainerRelativeLayout: RelativeLayout by bind(R.id.mPickMatchPagerContainerRelativeLayout)
    private val mPickMatchOnceTextCenteredButton: OnceTextCenteredButton by bind(R.id.mPickMatchOnceTextCenteredButton)
    private val mPickMatchUserPicturesViewPager: ViewPager by bind(R.id.mPickMatchUserPicturesViewPager)
    private val mPickMatchUserPicturesViewPagerIndicator: CirclePageIndicator by bind(R.id.mPickMatchUserPicturesViewPagerIndicator)
    private val mPickMatchUserNameTextView: TextView by bind(R.id.mPickMatchUserNameTextView)
    private val mPickMatchUserExtraTextView: TextView by bind(R.id.mPickMatchUserExtraTextView)
    private val mPickMatchMoreInfosImageView: ImageView by bind(R.id.mPickMatchMoreInfosImageView)
    private val mPickMatchUserActiveTimeTextView: TextView by bind(R.id.mPickMatchUserActiveTimeTextView)
    private val mPickUserIconActiveImageView: ImageView by bind(R.id.mPickUserIconActiveImageView)
    private val mFakeIconSpace: Space by bind(R.id.mFakeIconSpace)
    private val mPickMatchUserInfoScrollView: ScrollView by bind(R.id.mPickMatchUserInfoScrollView)
    private val mPickMatchUserHeightOnceProfileItemLinearLayout: OnceProfileItemLinearLayout by bind(R.id.mPickMatchUserHeightOnceProfileItemLinearLayout)
    private val mPickMatchUserEducationOnceProfileItemLinearLayout: OnceProfileItemLinearLayout by bind(R.id.mPickMatchUserEducationOnceProfileItemLinearLayout)
    private val mPickMatchUserPositionOnceOnceProfileItemLinearLayout: OnceProfileItemLinearLayout by bind(R.id.mPickMatchUserPositionOnceOnceProfileItemLinearLayout)
    private val mPickMatchUserEmployerOnceProfileItemLinearLayout: OnceProfileItemLinearLayout by bind(R.id.mPickMatchUserEmployerOnceProfileItemLinearLayout)
    private val mPickMatchUserSpeaksOnceProfileItemLinearLayout: OnceProfileItemLinearLayout by bind(R.id.mPickMatchUserSpeaksOnceProfileItemLinearLayout)
    // mLeaveRightAnimation, mEnterRightAnimation and mPicturesAdapter are initialized in init; mUser is set in bindData
    private val mLeaveRightAnimation: Animation
    private val mEnterRightAnimation: Animation
    /**
     * The single adapter shared by the pager and, through it, the page indicator; onBind swaps its
     * data instead of creating a new adapter.
     */
    private val mPicturesAdapter: PicturesAdapter
    /**
     * Read by onBind, by both click listeners and by the URL helper, so any of them running before
     * bindData throws UninitializedPropertyAccessException.
     */
    private lateinit var mUser: User

    init {
        // The cast only holds while the container's parent in the layout is a LinearLayout; any
        // other parent throws ClassCastException here.
        val viewPagerLayoutParams = mPickMatchPagerContainerRelativeLayout
                .layoutParams as LinearLayout.LayoutParams

        // Makes the picture area roughly square with the screen width minus a 50 dp margin, e.g.
        // 1080 px wide at density 3 gives 1080 - 150 = 930 px.
        viewPagerLayoutParams.height = (
                view.resources.displayMetrics.widthPixels - UiUtils.convertDpToPx(view.context, 50.0f)
                )

        // Children such as the pager pages are clipped to the container's outline, which by
        // default follows its background shape.
        mPickMatchPagerContainerRelativeLayout.setClipToOutline(true)
        mPickMatchPagerContainerRelativeLayout.setLayoutParams(viewPagerLayoutParams)

        mLeaveRightAnimation = AnimationUtils.loadAnimation(context(), R.anim.leave_right)
        mEnterRightAnimation = AnimationUtils.loadAnimation(context(), R.anim.enter_right)

        val layoutInflater = context().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mPicturesAdapter = PicturesAdapter(layoutInflater)

        mPickMatchUserPicturesViewPager.setAdapter(mPicturesAdapter)
        // With at most three pictures and two pages kept on each side, every page stays alive once
        // the pager has laid out.
        mPickMatchUserPicturesViewPager.setOffscreenPageLimit(2)
        mPickMatchUserPicturesViewPagerIndicator.setViewPager(mPickMatchUserPicturesViewPager)

        // adapterPosition and mUser are read at tap time, so the delegate gets the holder's
        // current position and user after recycling.
        mPickMatchOnceTextCenteredButton.setOnClickListener { delegate?.onClickPickMatch(adapterPosition, mUser) }

        mPickMatchMoreInfosImageView.setOnClickListener {
            // Opening branch: it runs only when the panel is hidden and no slide is in progress.
            if (mPickMatchUserInfoScrollView.getVisibility() == View.GONE && !mIsAnimationStarted) {
                mPickMatchMoreInfosImageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context(), R.drawable.ic_close_light))



                mPickMatchUserInfoScrollView.setVisibility(View.VISIBLE)
                // The indicator is hidden while the details panel is open so the two do not
                // overlap.
                mPickMatchUserPicturesViewPagerIndicator.setVisibility(View.GONE)
                mIsAnimationStarted = true
                mPickMatchUserInfoScrollView.startAnimation(mEnterRightAnimation)
            } else if (!mIsAnimationStarted) {
                mPickMatchMoreInfosImageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context(), R.drawable.ic_search))



                mPickMatchUserInfoScrollView.setVisibility(View.GONE)
                // The indicator comes back only for two or more pictures, the same rule onBind
                // uses.
                if (mUser.pictures != null) {
                    if (mUser.pictures!!.size > 1) {
                        mPickMatchUserPicturesViewPagerIndicator.setVisibility(View.VISIBLE)
                    }
                }

                mIsAnimationStarted = true
                mPickMatchUserInfoScrollView.startAnimation(mLeaveRightAnimation)
            }
        }

        // Both listeners are attached once here and reused for every user bound to this holder;
        // each resets the guard flag and sets the final visibility.
        mLeaveRightAnimation.setAnimationListener(object : AnimationEndListener() {

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimationStarted = false
                mPickMatchUserInfoScrollView.clearAnimation()
                mPickMatchUserInfoScrollView.setVisibility(View.GONE)
            }
        })

        mEnterRightAnimation.setAnimationListener(object : AnimationEndListener() {

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimationStarted = false
                mPickMatchUserInfoScrollView.clearAnimation()
                mPickMatchUserInfoScrollView.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Throws IllegalArgumentException for null data and ClassCastException for anything that is
     * not a User.
     */
    override fun bindData(data: Any?) {
        mUser = requireNotNull(data) as User
    }

    override fun onBind() {
        // An empty or null picture list clears the adapter so no earlier user's pictures remain.
        if (mUser.pictures != null && mUser.pictures!!.isNotEmpty()) {
            // at most the first 3 pictures are shown on the card
            val imageUrlList = mUser.pictures!!
                    .take(3)
                    .map { getPictureUrlFromData(it) }

            mPicturesAdapter.setPicturesData(
                    mPickMatchUserPicturesViewPager,
                    imageUrlList,
                    false,
                    1f
            )

            // Resets the indicator to the first page so a recycled card does not open on a page
            // left over from the previous user.
            mPickMatchUserPicturesViewPagerIndicator.setCurrentItem(0)
        } else {
            mPicturesAdapter.setPicturesData(
                    mPickMatchUserPicturesViewPager,
                    emptyList<String>(),
                    false,
                    1f
            )
        }

        // Counts the full picture list, not the three shown, e.g. five pictures show three pages
        // and the indicator; one picture hides it.
        if (mUser.pictures != null) {
            if (mUser.pictures!!.size > 1) {
                mPickMatchUserPicturesViewPagerIndicator.setVisibility(View.VISIBLE)
            } else {
                mPickMatchUserPicturesViewPagerIndicator.setVisibility(View.GONE)
            }
        } else {
            mPickMatchUserPicturesViewPagerIndicator.setVisibility(View.GONE)
        }

        mPickMatchUserNameTextView.text = mUser.firstName + ", " + mUser.age

        // The distance is passed in kilometres, and the helper builds the location line from it.
        mPickMatchUserExtraTextView.text = OnceAppUtils.getUserLocationString(
                context(),
                mUser.distance.getKm(),
                true
        )

        // Profile rows are rebuilt for every type, but the button is styled only for the two
        // listed types; other types keep whatever the layout or an earlier bind set.
        initUserInfos()
        when (type) {
            PickMatchAdapter.Type.GET_ANOTHER_MATCH_NOW -> initGetAnotherMatchViews()
            PickMatchAdapter.Type.PICK_TOMORROW -> initPickTomorrowViews()
            else -> {
            }
        }
    }

    /**
     * Builds the picture URL from the configured base URL, the current user's id and the picture
     * entry, so it relies on mUser already being bound.
     */
    private fun getPictureUrlFromData(data: PictureData): String {
        return UserUtils.getPictureUrl(
                false, environment().currentAppConfig.pictureBaseUrl(), mUser.id, data
        )
    }

    /**
     * Red gradient button with a flash icon; the active-time line and active icon appear only when
     * the feature flag in the app config is on.
     */
    private fun initGetAnotherMatchViews() {

        mPickMatchOnceTextCenteredButton.background = getCompatDrawable(
                R.drawable.selector_rounded_red_gradient
        )


        mPickMatchOnceTextCenteredButton.setImageResource(R.drawable.ic_flash)
        mPickMatchOnceTextCenteredButton.setText(R.string.com_once_strings_button_dialog_be_matched_now)
        if (FeaturesPredicate.isGetAnotherMatchNowUserActiveEnable(environment().currentAppConfig
                        .features())) {
            mPickMatchUserActiveTimeTextView.setVisibility(View.VISIBLE)
            // The text is built from the user together with the configured threshold in minutes.
            mPickMatchUserActiveTimeTextView.setText(UserActiveTime.getText(context(), mUser,
                    environment().currentAppConfig.features().featureGetAnotherMatch
                            .userActiveThresholdInMinutes))

            // The active icon and its spacer are shown or hidden together, based on whether
            // lastOnline falls inside the configured threshold.
            if (UserActiveTime.isNowActive(mUser.lastOnline,
                            environment().currentAppConfig.features().featureGetAnotherMatch
                                    .userActiveThresholdInMinutes)) {
                mPickUserIconActiveImageView.setVisibility(View.VISIBLE)
                mFakeIconSpace.setVisibility(View.VISIBLE)
            } else {
                mPickUserIconActiveImageView.setVisibility(View.GONE)
                mFakeIconSpace.setVisibility(View.GONE)
            }
        } else {
            mPickMatchUserActiveTimeTextView.setVisibility(View.GONE)
        }
    }

    /**
     * Purple gradient button with a crown icon, and a label that depends on gender.
     */
    private fun initPickTomorrowViews() {

        mPickMatchOnceTextCenteredButton.background = getCompatDrawable(R.drawable.selector_rounded_purple_gradient)


        mPickMatchOnceTextCenteredButton.setImageResource(R.drawable.ic_crown)
        // Only the exact value "m" selects the "him" label; any other value, including an empty
        // one, gets the "her" label.
        if (mUser.gender == "m") {
            mPickMatchOnceTextCenteredButton.setText(R.string.com_once_strings_button_dialog_pickhim)
        } else {
            mPickMatchOnceTextCenteredButton.setText(R.string.com_once_strings_button_dialog_pickher)
        }
    }

    /**
     * Each profile row sets its visibility in both branches, so a recycled card never shows rows
     * left over from the previous user.
     */
    private fun initUserInfos() {
        // A height of zero or below hides the row; otherwise it is shown in inches or in
        // centimetres depending on the device's measurement system.
        if (mUser.height > 0) {
            mPickMatchUserHeightOnceProfileItemLinearLayout.visibility = View.VISIBLE
            if (VariousUtils.isImperialSystem()) {
                mPickMatchUserHeightOnceProfileItemLinearLayout.setValueText(
                        OnceAppUtils.convertCmToInchDisplay(context(), mUser.height))
            } else {
                mPickMatchUserHeightOnceProfileItemLinearLayout.setValueText(
                        mUser.height.toString()
                                + " "
                                + context().getString(R.string.com_once_strings_unit_cm))
            }
        } else {
            mPickMatchUserHeightOnceProfileItemLinearLayout.visibility = View.GONE
        }

        if (mUser.education != null && mUser.education!!.size > 0) {
            mPickMatchUserEducationOnceProfileItemLinearLayout.visibility = View.VISIBLE
            var educationString = ""
            // Joins school names with ",\n", e.g. schools A and B give "A,\nB,\n", and the
            // substring below drops the last two characters to leave "A,\nB".
            for (education in mUser.education!!) {
                educationString += education.school_name + ",\n"
            }
            mPickMatchUserEducationOnceProfileItemLinearLayout.setValueText(
                    educationString.substring(0, educationString.length - 2))
        } else {
            mPickMatchUserEducationOnceProfileItemLinearLayout.visibility = View.GONE
        }

        // Position and employer are separate rows, and each appears only when its own text is
        // non-empty.
        if (mUser.occupation != null && StringUtils.isNotEmpty(mUser.occupation!!.position)) {
            mPickMatchUserPositionOnceOnceProfileItemLinearLayout.setValueText(mUser.occupation!!.position)
            mPickMatchUserPositionOnceOnceProfileItemLinearLayout.visibility = View.VISIBLE
        } else {
            mPickMatchUserPositionOnceOnceProfileItemLinearLayout.visibility = View.GONE
        }

        if (mUser.occupation != null && StringUtils.isNotEmpty(mUser.occupation!!.employer)) {
            mPickMatchUserEmployerOnceProfileItemLinearLayout.setValueText(mUser.occupation!!.employer)
            mPickMatchUserEmployerOnceProfileItemLinearLayout.visibility = View.VISIBLE
        } else {
            mPickMatchUserEmployerOnceProfileItemLinearLayout.visibility = View.GONE
        }

        if (mUser.languages != null && mUser.languages!!.isNotEmpty()) {
            var languageString = ""
            for (language in mUser.languages!!) {
                // Each language code is looked up in the config's language map, and codes with no
                // name or an empty one are skipped.
                if (StringUtils.isNotEmpty(environment().currentAppConfig.languages().get(language))) {
                    languageString += environment().currentAppConfig.languages().get(language) + ", "
                }
            }
            // E.g. two named languages build "English, French, ", which trims to "English,
            // French"; if no code resolves, the string stays empty and the row is hidden.
            if (StringUtils.isNotEmpty(languageString) && languageString.length > 2) {
                mPickMatchUserSpeaksOnceProfileItemLinearLayout.setVisibility(View.VISIBLE)
                languageString = languageString.substring(0, languageString.length - 2)
                mPickMatchUserSpeaksOnceProfileItemLinearLayout.setValueText(languageString)
            } else {
                mPickMatchUserSpeaksOnceProfileItemLinearLayout.setVisibility(View.GONE)
            }
        } else {
            mPickMatchUserSpeaksOnceProfileItemLinearLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Implemented by the screen that owns the adapter; it receives the tapped card's adapter
     * position and its user.
     */
    interface Delegate {
        fun onClickPickMatch(position: Int, user: User)
    }
}
