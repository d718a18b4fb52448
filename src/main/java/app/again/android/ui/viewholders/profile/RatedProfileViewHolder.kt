/*
 * Shows a profile from the rating lists: name and age, a rating sentence worded by the
 * RatedProfileType given at construction, the main picture, and two action buttons. init sizes the
 * picture container and a spacer once from the screen width. bindData stores the UserRating, which
 * must be non-null, and onBind reads it together with the environment's current user. onBind
 * enables or dims both buttons from chatRequest.isMatchAllowed and installs listeners. Each
 * listener disables both buttons and then notifies the optional delegate. bindData must precede
 * onBind.
 */
package app.again.android.ui.viewholders.profile

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.again.android.R
import app.again.android.libs.extensions.bind
import app.again.android.libs.extensions.load
import app.again.android.libs.predicates.GenderPredicate
import app.again.android.libs.ui.OnceViewHolder
import app.again.android.libs.utils.UiUtils
import app.again.android.models.UserRating
import app.again.android.models.enums.InterestedIn
import app.again.android.ui.adapters.RatedProfileType
import app.again.android.ui.customview.OnceTextCenteredButton
import com.facebook.drawee.view.SimpleDraweeView

internal class RatedProfileViewHolder(val view: android.view.View, val type: RatedProfileType, val delegate: Delegate?) : OnceViewHolder(view) {
    private val mBackgroundPicturesSpace by bind<Space>(R.id.mBackgroundPicturesSpace)
    private val mNameTextView by bind<TextView>(R.id.mNameTextView)
    private val mRatedTextView by bind<TextView>(R.id.mRatedTextView)
    private val mPickTomorrowOnceTextCenteredButton by bind<OnceTextCenteredButton>(R.id.mPickTomorrowOnceTextCenteredButton)
    private val mChatRequestOnceTextCenteredButton by bind<OnceTextCenteredButton>(R.id.mChatRequestOnceTextCenteredButton)
    private val mPictureContainerRelativeLayout by bind<RelativeLayout>(R.id.mPictureContainerRelativeLayout)
    private val mMainPictureSimpleDraweeView by bind<SimpleDraweeView>(R.id.mMainPictureSimpleDraweeView)

    private lateinit var mUserRating: UserRating

    init {
        // Picture container is roughly square, sized from the screen width
        val layoutParams = mPictureContainerRelativeLayout.layoutParams as RelativeLayout.LayoutParams
        // On a 1080 px wide screen the height is 1080 px minus 50 dp in pixels; the width keeps
        // its layout value.
        layoutParams.height = view.resources.displayMetrics.widthPixels - UiUtils.convertDpToPx(view.context, 50F)
        mPictureContainerRelativeLayout.layoutParams = layoutParams
        // The spacer copies the container's width and is shorter than it by the
        // margin_huge_massive dimension, so it depends on the height set just above.
        val backgroundPictureSpaceLayoutParams = LinearLayout.LayoutParams(layoutParams.width, layoutParams.height - context().resources.getDimensionPixelOffset(R.dimen.margin_huge_massive))
        mBackgroundPicturesSpace.layoutParams = backgroundPictureSpaceLayoutParams
    }

    override fun bindData(data: Any?) {
        mUserRating = requireNotNull(data) as UserRating
    }

    override fun onBind() {
        mNameTextView.text = "${mUserRating.firstName}, ${mUserRating.age}"

        // Any type other than RATED_ME gets the "you rated" wording.
        when (type) {
            RatedProfileType.RATED_ME -> setRatedMeText()
            else -> setIRatedText()
        }

        mMainPictureSimpleDraweeView.load(mUserRating.mainPicture.medium)
        // currentUser is force-unwrapped, so binding throws when no user is set. For any other
        // interestedIn value the button keeps the text it already has.
        if (environment().currentUser!!.user.interestedIn == InterestedIn.MAN) {
            mPickTomorrowOnceTextCenteredButton.setText(R.string.com_once_strings_button_dialog_pickhim)
        }

        // Clickability and alpha are reapplied on every bind, which also clears the forced
        // disabled state left by a tap on a recycled holder; alpha 0.5 marks the disabled look.
        if (mUserRating.chatRequest.isMatchAllowed) {
            mPickTomorrowOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
            mChatRequestOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
            mPickTomorrowOnceTextCenteredButton.alpha = 1.0f
            mChatRequestOnceTextCenteredButton.alpha = 1.0f
        } else {
            mPickTomorrowOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
            mChatRequestOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
            mPickTomorrowOnceTextCenteredButton.alpha = 0.5f
            mChatRequestOnceTextCenteredButton.alpha = 0.5f;
        }
        // Listeners are replaced on each bind. Disabling both buttons before calling the delegate
        // ignores further taps until the next onBind.
        mPickTomorrowOnceTextCenteredButton.setOnClickListener {
            this.forceDisableButtons()
            delegate?.pickTomorrowClick(mUserRating)
        }
        mChatRequestOnceTextCenteredButton.setOnClickListener {
            this.forceDisableButtons()
            delegate?.sendChatRequestClick(mUserRating)
        }
        // setOnClickListener makes a view clickable, so the match-allowed state has to be set
        // again after the listeners are installed.
        mPickTomorrowOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
        mChatRequestOnceTextCenteredButton.isClickable = mUserRating.chatRequest.isMatchAllowed
    }

    private fun setRatedMeText() {
        // The rating is appended after the label with a single space between them.
        mRatedTextView.text = "${context().getString(R.string.com_once_strings_label_rated_message)} ${mUserRating.givenRating}"

    }

    private fun setIRatedText() {
        // The gender check picks the her or him sentence, and the rating is passed as a string
        // into that sentence's format placeholder.
        if (GenderPredicate.isAWoman(mUserRating)) {
            mRatedTextView.text = String.format(context().getString(R.string.com_once_strings_label_you_rated_her_message), mUserRating.givenRating.toString())
        } else {
            mRatedTextView.text = String.format(context().getString(R.string.com_once_strings_label_you_rated_him_message), mUserRating.givenRating.toString())
        }
    }

    /**
     * Both buttons stay disabled until onBind runs again for this holder.
     */
    private fun forceDisableButtons() {
        mPickTomorrowOnceTextCenteredButton.isClickable = false
        mChatRequestOnceTextCenteredButton.isClickable = false
        mPickTomorrowOnceTextCenteredButton.alpha = 0.5f
        mChatRequestOnceTextCenteredButton.alpha = 0.5f;
    }

    /**
     * The delegate may be null; taps then still disable the buttons but notify no one.
     */
    interface Delegate {
        fun pickTomorrowClick(userRating: UserRating)

        fun sendChatRequestClick(userRating: UserRating)
    }
}
