/*
 * Binds a UserRating into a card and turns taps into delegate calls. bindData stores the item.
 * onBind fills the name, distance and pictures and resets the stars. The click listeners are set
 * once in init and read the stored item and the current adapter position when they fire. A star
 * tap selects every star up to it and locks the row, so only one rating is sent per binding.
 */
package app.again.android.ui.fragments.rating

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.again.android.R
import app.again.android.libs.extensions.bind
import app.again.android.libs.extensions.load
import app.again.android.libs.ui.OnceViewHolder
import app.again.android.libs.utils.OnceAppUtils
import app.again.android.libs.utils.StringUtils
import app.again.android.libs.utils.UiUtils
import app.again.android.models.UserRating
import app.again.android.ui.customview.OnceStarImageView

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Full screen card of a profile to rate: up to MAX_PICTURES_COUNT pictures one under the other,
 * the name and distance, a row of stars and a report link. A tap on a star rates the profile with
 * that star's rank (1 to 5) through the delegate.
 */
class RateProfilesFullScreenViewHolder(val view: View, val delegate: Delegate?) : OnceViewHolder(view) {
    private val mRateProfilePicturesLinearLayout by bind<LinearLayout>(R.id.mRateProfilePicturesLinearLayout)
    private val mRateProfileNameTextView by bind<TextView>(R.id.mRateProfileNameTextView)
    private val mRateProfileDistanceTextView by bind<TextView>(R.id.mRateProfileDistanceTextView)
    private val mRateProfileStarsLinearLayout by bind<LinearLayout>(R.id.mRateProfileStarsLinearLayout)
    private val mRateProfileReportTextView by bind<TextView>(R.id.mRateProfileReportTextView)

    /**
     * Set by bindData, which has to run before onBind or any click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserRating: UserRating

    init {
        // Each star rates with its rank in the row, so the first star is 1 and the last one 5.
        for (index in 0 until mRateProfileStarsLinearLayout.childCount) {
            // index is a fresh value on each pass, so each listener keeps its own rank; the third
            // star calls onStarClicked(3).
            mRateProfileStarsLinearLayout.getChildAt(index).setOnClickListener { onStarClicked(index + 1) }
        }
        mRateProfileReportTextView.setOnClickListener {
            // adapterPosition is read at click time, so a card moved up by a removal reports its
            // current slot.
            if (adapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                // With a null delegate the tap does nothing.
                delegate?.onReportProfile(adapterPosition, mUserRating)
            }
        }
    }

    /**
     * An item of another type fails the cast with ClassCastException.
     */
    override fun bindData(data: Any?) {
        // A null item fails here with an exception rather than later inside onBind.
        mUserRating = requireNotNull(data) as UserRating
    }

    override fun onBind() {
        mRateProfileNameTextView.text = "${mUserRating.firstName}, ${mUserRating.age}"

        // An estimate given by the server wins; otherwise the text is built from the distance in
        // kilometers.
        val distance = if (StringUtils.isNotEmpty(mUserRating.distanceEstimate)) {
            mUserRating.distanceEstimate
        } else {
            OnceAppUtils.getUserLocationString(context(), mUserRating.distanceInKilometers, false)
        }
        mRateProfileDistanceTextView.text = distance
        // Hidden when both sources give an empty text, so no blank line is left.
        mRateProfileDistanceTextView.visibility = if (StringUtils.isNotEmpty(distance)) View.VISIBLE else View.GONE

        // A recycled card starts again with no star selected and every star clickable.
        setStarsSelected(0)
        setStarsClickable(true)

        bindPictures()
    }

    private fun bindPictures() {
        // A recycled card still holds the previous profile's pictures, so they are removed before
        // the new ones are added.
        mRateProfilePicturesLinearLayout.removeAllViews()
        // Without a picture list the main picture alone is shown.
        val pictures = if (mUserRating.pictures.isNotEmpty()) mUserRating.pictures else listOf(mUserRating.mainPicture)
        // Pictures are squares as wide as the screen minus the card margins.
        val pictureSize = view.resources.displayMetrics.widthPixels - UiUtils.convertDpToPx(view.context, 20F)
        // Fewer pictures than MAX_PICTURES_COUNT just give fewer views. For the height: on a 1080
        // px wide screen where 20 dp converts to 60 px, each picture is 1020 px tall and fills the
        // width.
        pictures.take(RateProfilesFullScreenViewHolderKt.MAX_PICTURES_COUNT).forEach {
            val pictureView = SimpleDraweeView(context())
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pictureSize)
            layoutParams.bottomMargin = context().resources.getDimensionPixelOffset(R.dimen.margin_small)
            mRateProfilePicturesLinearLayout.addView(pictureView, layoutParams)
            // The large URL is preferred, and medium is used when large is empty.
            pictureView.load(if (StringUtils.isNotEmpty(it.large)) it.large else it.medium)
        }
    }

    private fun onStarClicked(rating: Int) {
        val position = adapterPosition
        // NO_POSITION means the card is no longer tied to an item, for example while it is being
        // removed. The tap is then ignored and the stars stay unselected and clickable.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return
        }
        setStarsSelected(rating)
        // The stars are locked at once, so a second tap while the card slides out sends no second
        // rating.
        setStarsClickable(false)
        delegate?.onRateProfile(position, mUserRating, rating)
    }

    /**
     * Selects the stars whose index is below rating: 3 selects indices 0, 1 and 2, and 0 clears
     * them all, as onBind uses.
     */
    private fun setStarsSelected(rating: Int) {
        for (index in 0 until mRateProfileStarsLinearLayout.childCount) {
            (mRateProfileStarsLinearLayout.getChildAt(index) as OnceStarImageView).setSelected(index < rating)
        }
    }

    private fun setStarsClickable(clickable: Boolean) {
        for (index in 0 until mRateProfileStarsLinearLayout.childCount) {
            // A non-clickable view receives no clicks, so the listeners set in init stay in place
            // but are ignored.
            mRateProfileStarsLinearLayout.getChildAt(index).isClickable = clickable
        }
    }

    /**
     * position is the adapter position at tap time, and rating is the star's rank, starting at 1.
     */
    interface Delegate {
        fun onRateProfile(position: Int, userRating: UserRating, rating: Int)

        fun onReportProfile(position: Int, userRating: UserRating)
    }
}
