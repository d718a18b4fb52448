/*
 * A RelativeLayout that inflates the toolbar_view layout and switches which of its child views are
 * shown, and with which icons, according to a Mode. setCurrentMode stores the mode and calls
 * handleMode. handleMode restores the collapsed left container unless the mode is CLOSE, then runs
 * one apply method that sets icons, visibility and whether back clicks are honored. Click
 * listeners attached at construction forward to delegates the caller registers; a right-container
 * click is routed by the stored mode. Crowns, matching quality, countdown, title and picture can
 * also be updated directly, independently of the mode.
 */
package app.again.android.libs.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.again.android.R
import app.again.android.libs.extensions.bind
import app.again.android.libs.extensions.load
import app.again.android.ui.customview.OnceMatchingQualityLinearLayout
import com.facebook.drawee.view.SimpleDraweeView

class ToolbarView : RelativeLayout {

    private val mContainerIconLeftFrameLayout by bind<FrameLayout>(R.id.mContainerIconLeftFrameLayout)
    private val mIconLeftImageView by bind<ImageView>(R.id.mIconLeftImageView)
    private val mTitleToolbarTextView by bind<TextView>(R.id.mTitleToolbarTextView)
    private val mPictureToolbarSimpleDraweeView by bind<SimpleDraweeView>(R.id.mPictureToolbarSimpleDraweeView)
    private val mContainerIconRightLinearLayout by bind<LinearLayout>(R.id.mContainerIconRightLinearLayout)
    private val mIconRightImageView by bind<ImageView>(R.id.mIconRightImageView)
    private val mCrownCounterToolbarTextView by bind<TextView>(R.id.mCrownCounterToolbarTextView)
    private val mMatchingQualityToolbarLinearLayout by bind<OnceMatchingQualityLinearLayout>(R.id.mMatchingQualityToolbarLinearLayout)
    private val mContainerNextMatchInToolbarLinearLayout by bind<LinearLayout>(R.id.mContainerNextMatchInToolbarLinearLayout)
    private val mCountDownToolbarTextView by bind<TextView>(R.id.mCountDownToolbarTextView)
    private val mIconCrownsImageView by bind<ImageView>(R.id.mIconCrownsImageView)

    /**
     * Stays null until setCurrentMode is first called; while null, a right-container click falls
     * to the else branch and reaches the option delegate.
     */
    private var mCurrentMode: Mode? = null
    private var mBackDelegate: BackDelegate? = null
    private var mOptionDelegate: OptionDelegate? = null
    private var mOptionItemDelegate: OptionMenuItemDelegate? = null
    private var mPictureDelegate: PictureDelegate? = null
    /**
     * False until a NAV_BACK, NAV_BACK_VALIDATE or NAV_BACK_SETTINGS mode sets it; left-icon
     * clicks are ignored while it is false. The CLOSE mode does not touch it, so it keeps whatever
     * the previous mode set.
     */
    private var mBackButtonEnable : Boolean = false
    /**
     * Holds the left container's width from before setMarginStartTitle collapsed it to 0. Null
     * means the container is not collapsed; restoreIconLeft reads it back and clears it.
     */
    private var mContainerIconLeftWidth: Int? = null

    constructor(context: Context) : super(context) {
        // Inflating with this as root adds the layout's children to this view; it must run before
        // setListeners, which attaches listeners to those children.
        View.inflate(context, R.layout.toolbar_view, this)
        setListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.toolbar_view, this)
        setListeners()
    }


    /**
     * Set the listeners on the left icon, the right container and the picture
     */
    private fun setListeners() {
        // The back delegate is called only while the back button is enabled; otherwise the click
        // does nothing.
        mIconLeftImageView.setOnClickListener { if(mBackButtonEnable) mBackDelegate?.onBackClicked() }
        mContainerIconRightLinearLayout.setOnClickListener { handleIconRightClicked() }
        mPictureToolbarSimpleDraweeView.setOnClickListener { mPictureDelegate?.onPictureClicked() }
    }

    fun updateCrowns(crowns: Int) {
        // The count is shown as plain decimal text, for example 12 becomes "12".
        mCrownCounterToolbarTextView.text = crowns.toString() + ""
    }

    fun updateMatchingQuality(matchingQuality: Float) {
        mMatchingQualityToolbarLinearLayout.matchingQuality = matchingQuality
    }



    /**
     * Makes the picture visible whatever the mode is; a later setCurrentMode into any mode that
     * calls hidePicture hides it again.
     */
    fun setPicture(url: String ) {
        mPictureToolbarSimpleDraweeView.visibility = View.VISIBLE
        mPictureToolbarSimpleDraweeView.load(url)

    }

    /**
     * INVISIBLE keeps the icon's space in the layout, while hideIconLeft (GONE) gives the space
     * up.
     */
    fun invisibleIconLeft() {
        mIconLeftImageView.visibility = View.INVISIBLE
    }

    fun hideIconLeft() {
        mIconLeftImageView.visibility = View.GONE
    }

    fun showIconLeft() {
        mIconLeftImageView.visibility = View.VISIBLE
    }

    fun hideContainerIconRight() {
        mContainerIconRightLinearLayout.visibility = View.GONE
    }

    fun showContainerIconRight() {
        mContainerIconRightLinearLayout.visibility = View.VISIBLE
    }


    fun setCountDown(countDown: String) {
        mCountDownToolbarTextView.text = countDown
    }

    /**
     * Change the UI of the toolbar with a Mode
     *
     * @param mode New mode of the toolbar
     */
    fun setCurrentMode(mode: Mode) {
        mCurrentMode = mode
        handleMode(mode)
    }

    /**
     * Set the title of the toolbar
     */
    fun setTitle(title: String?) {
        // A null title leaves the previous text in place.
        if (title != null) {
            mTitleToolbarTextView.text = title
        }
    }

    /**
     * Set the title of the toolbar from a string resource
     */
    fun setTitle(title:Int) {
        mTitleToolbarTextView.text = context.getString(title)
    }

    /**
     * Enable/Disable the validate button on the right container
     *
     * @param enable Enable state
     */
    fun enableValidateButton(enable: Boolean) {
        // Only the drawable changes; the click handling of the right container is the same in both
        // states. Because setIconValidate also uses ic_check, NAV_BACK_VALIDATE starts with the
        // disabled look until this is called with true.
        if (enable) {
            mIconRightImageView.setImageResource(R.drawable.ic_check_blue)
        } else {
            mIconRightImageView.setImageResource(R.drawable.ic_check)
        }
    }


    /**
     * Set the back delegate.
     */
    fun setBackDelegate(backDelegate: BackDelegate) {
        mBackDelegate = backDelegate
    }

    /**
     * Set the option delegate.
     */
    fun setOptionDelegate(optionDelegate: OptionDelegate) {
        mOptionDelegate = optionDelegate
    }

    /**
     * Set the option menu item delegate.
     */
    fun setOptionMenuItemDelegate(optionItemDelegate: OptionMenuItemDelegate) {
        mOptionItemDelegate = optionItemDelegate
    }


    fun setPictureDelegate(pictureDelegate: PictureDelegate) {
        mPictureDelegate = pictureDelegate
    }

    /**
     * Enable or disable the back button
     *
     * @param enable
     * Boolean that enable or not the back button
     */
    private fun enableBackButton(enable: Boolean) {
        mBackButtonEnable = enable
    }

    /**
     * Change the icon of the left container
     */
    private fun setIconBack() {
        mIconLeftImageView.setImageResource(R.drawable.ic_back_arrow)
    }

    /**
     * Change the icon of the left container
     */
    private fun setIconFrog() {
        mIconLeftImageView.setImageResource(R.drawable.ic_pinguin)
    }

    /**
     * Show/hide the toolbar title
     */
    private fun hideTitle() {
        mTitleToolbarTextView.visibility = View.GONE
    }

    private fun showTitle() {
        mTitleToolbarTextView.visibility = View.VISIBLE
    }

    /**
     * Show/hide the matching quality on the toolbar
     */
    private fun hideMatchingQuality() {
        mMatchingQualityToolbarLinearLayout.visibility = View.GONE
    }

    private fun showMatchingQuality() {
        mMatchingQualityToolbarLinearLayout.visibility = View.VISIBLE
    }

    /**
     * Show/hide the crowns counter/icon on the toolbar
     */
    private fun hideCrowns() {
        mCrownCounterToolbarTextView.visibility = View.GONE
        mIconCrownsImageView.visibility = View.GONE
    }

    private fun showCrowns() {
        mCrownCounterToolbarTextView.visibility = View.VISIBLE
        mIconCrownsImageView.visibility = View.VISIBLE
    }

    /**
     * Show/hide the right icon on the toolbar
     */
    private fun hideIconOption() {
        mIconRightImageView.visibility = View.GONE
    }

    private fun showIconOption() {
        mIconRightImageView.visibility = View.VISIBLE
    }

    /**
     * Switch the icon right with a validate icon
     */
    private fun setIconValidate() {
        mIconRightImageView.setImageResource(R.drawable.ic_check)
    }

    /**
     * Switch the icon right with a close icon
     */
    private fun setIconClose() {
        mIconRightImageView.setImageResource(R.drawable.ic_close_dark)
    }

    /**
     * Show/hide the next match remaining time on the toolbar
     */
    private fun hideNextMatchIn() {
        mContainerNextMatchInToolbarLinearLayout.visibility = View.GONE
    }

    private fun showNextMatchIn() {
        mContainerNextMatchInToolbarLinearLayout.visibility = View.VISIBLE
    }

    /**
     * Show/hide the picture
     **/
    private fun hidePicture() {
        mPictureToolbarSimpleDraweeView.visibility = View.GONE
    }

    private fun showPicture() {
        mPictureToolbarSimpleDraweeView.visibility = View.VISIBLE
    }

    /**
     * Center the title
     */
    private fun setCenterTitle() {
        // Only the text gravity changes; margins and the left container width are not touched
        // here.
        mTitleToolbarTextView.gravity = Gravity.CENTER
    }

    /**
     * Set a margin start to the title
     */
    private fun setMarginStartTitle() {
        // The width is saved only when nothing is stored yet. If CLOSE is applied twice in a row,
        // restoreIconLeft is skipped both times, so a first saved width of 48 is kept rather than
        // being overwritten by the collapsed 0.
        var params = mContainerIconLeftFrameLayout.layoutParams as RelativeLayout.LayoutParams
        if (mContainerIconLeftWidth == null) mContainerIconLeftWidth = params.width
        params.width = 0
        mContainerIconLeftFrameLayout.layoutParams = params


        val layoutParams = mTitleToolbarTextView.layoutParams as RelativeLayout.LayoutParams
        // The margin_medium dimension is converted to whole pixels before it is used as the
        // title's left margin.
        layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)
        mTitleToolbarTextView.layoutParams = layoutParams
        mTitleToolbarTextView.gravity = Gravity.START
    }

    /**
     * Restore the left icon container collapsed by setMarginStartTitle
     */
    private fun restoreIconLeft() {
        // Returns early when the container was never collapsed. Clearing the field lets the next
        // collapse save a fresh width.
        val width = mContainerIconLeftWidth ?: return
        mContainerIconLeftWidth = null
        val params = mContainerIconLeftFrameLayout.layoutParams as RelativeLayout.LayoutParams
        params.width = width
        mContainerIconLeftFrameLayout.layoutParams = params
        // Needed because CLOSE hides the left icon as well as collapsing its container.
        showIconLeft()
    }

    /**
     * Handle the click on the right container icon
     */
    internal fun handleIconRightClicked() {
        // NAV_BACK_SETTINGS and CENTER_TITLE_SETTINGS open a popup menu; every other mode, or no
        // mode yet, calls the option delegate directly.
        when (mCurrentMode) {
            Mode.NAV_BACK_SETTINGS -> handleChatOptionClicked()
            Mode.CENTER_TITLE_SETTINGS -> handleProfileOptionClicked()
            else -> mOptionDelegate?.onOptionClicked()
        }
    }

    private fun handleChatOptionClicked() {
        // A new popup is built on each click and anchored to the right container; the listener
        // returns true to mark the item click as handled.
        val popup = PopupMenu(context, mContainerIconRightLinearLayout)
        popup.menuInflater.inflate(R.menu.chat_match_actions, popup.menu)
        popup.setOnMenuItemClickListener {
            mOptionItemDelegate?.onOptionMenuItemClicked(it.itemId)
            true
        }
        popup.show()
    }

    private fun handleProfileOptionClicked() {
        // Same flow as the chat menu but with the profile_actions items; both report the chosen
        // item's id to the same delegate.
        val popup = PopupMenu(context, mContainerIconRightLinearLayout)
        popup.menuInflater.inflate(R.menu.profile_actions, popup.menu)
        popup.setOnMenuItemClickListener {
            mOptionItemDelegate?.onOptionMenuItemClicked(it.itemId)
            true
        }
        popup.show()
    }

    /**
     * Change the UI of the toolbar with mode
     *
     * @param mode New mode of the toolbar
     */
    private fun handleMode(mode: Mode) {
        // CLOSE is skipped because it collapses the container itself. For example, after CLOSE
        // then NAV_BACK, the saved width (say 48) is put back and the icon shown before NAV_BACK
        // sets the back arrow.
        if (mode != Mode.CLOSE) restoreIconLeft()
        when (mode) {
            ToolbarView.Mode.COUNTDOWN -> applyCountdownUIState()
            ToolbarView.Mode.PROGRESS_BAR -> applyProgressBarUIState()
            ToolbarView.Mode.CENTER_TITLE -> applyCenteredTitleUIState()
            ToolbarView.Mode.CENTER_TITLE_SETTINGS ->applyCenteredTitleSettingsUIState()
            ToolbarView.Mode.NAV_BACK_SETTINGS -> applyNavBackSettingsUI()
            ToolbarView.Mode.NAV_BACK -> applyNavBackUIState()
            ToolbarView.Mode.NAV_BACK_VALIDATE -> applyNavBackValidateUIState()
            ToolbarView.Mode.CLOSE -> applyCloseUIState()
        }
    }

    /**
     * Shows the countdown area and crowns with the left icon drawable set to ic_pinguin; title,
     * right icon, matching quality and picture are hidden, and back clicks are ignored.
     */
    private fun applyCountdownUIState() {
        setIconFrog()
        showNextMatchIn()
        showContainerIconRight()
        showCrowns()
        hideTitle()
        hideIconOption()
        hideMatchingQuality()
        hidePicture()
        enableBackButton(false)
    }

    /**
     * Like the countdown state, but the matching quality indicator replaces the countdown area.
     */
    private fun applyProgressBarUIState() {
        setIconFrog()
        showMatchingQuality()
        showContainerIconRight()
        showCrowns()
        hideTitle()
        hideIconOption()
        hideNextMatchIn()
        hidePicture()
        enableBackButton(false)
    }

    /**
     * Sets the title to centered text, keeps crowns visible and hides the right icon; it does not
     * reset the title margin set by setMarginStartTitle.
     */
    private fun applyCenteredTitleUIState() {
        setIconFrog()
        showTitle()
        showContainerIconRight()
        showCrowns()
        setCenterTitle()
        hideMatchingQuality()
        hideIconOption()
        hideNextMatchIn()
        hidePicture()
        enableBackButton(false)
    }

    /**
     * The settings variant shows the right icon instead of crowns, so a click on the right
     * container opens the profile popup.
     */
    private fun applyCenteredTitleSettingsUIState() {
        setIconFrog()
        showTitle()
        showIconOption()
        showContainerIconRight()
        setCenterTitle()
        hideMatchingQuality()
        hideCrowns()
        hideNextMatchIn()
        hidePicture()
        enableBackButton(false)
    }

    /**
     * Shows the picture in place of the title and shows the right icon, whose click opens the chat
     * popup; the right icon drawable is left as the previous mode set it.
     */
    private fun applyNavBackSettingsUI() {
        setIconBack()
        showPicture()
        showIconOption()
        showContainerIconRight()
        hideMatchingQuality()
        hideNextMatchIn()
        hideTitle()
        hideCrowns()
        enableBackButton(true)

    }

    /**
     * Hides the whole right container, so option clicks cannot reach a delegate in this mode.
     */
    private fun applyNavBackUIState() {
        setIconBack()
        showTitle()
        hideContainerIconRight()
        hidePicture()
        hideNextMatchIn()
        hideMatchingQuality()
        hideCrowns()
        enableBackButton(true)
    }

    private fun applyNavBackValidateUIState() {
        setIconBack()
        // Starts the right icon in the disabled check look; enableValidateButton(true) switches it
        // to the blue check.
        setIconValidate()
        showTitle()
        showIconOption()
        showContainerIconRight()
        hidePicture()
        hideNextMatchIn()
        hideMatchingQuality()
        hideCrowns()
        enableBackButton(true)
    }

    /**
     * The only state that does not call enableBackButton, and it hides the left icon instead of
     * changing its drawable.
     */
    private fun applyCloseUIState() {
        setIconClose()
        showIconOption()
        showContainerIconRight()
        showTitle()
        // Called after showTitle; it collapses the left container to width 0 and left-aligns the
        // title with a medium start margin.
        setMarginStartTitle()
        hideIconLeft()
        hideCrowns()
        hideNextMatchIn()
        hideMatchingQuality()
        hidePicture()
    }

    /**
     * All the possibles mode of the toolbar
     */
    enum class Mode {
        /**
         * CLOSE is the only mode that collapses the left container, and handleMode skips restoring
         * the container only for it.
         */
        COUNTDOWN, PROGRESS_BAR, CENTER_TITLE, CENTER_TITLE_SETTINGS, NAV_BACK, NAV_BACK_VALIDATE, NAV_BACK_SETTINGS, CLOSE
    }

    interface PictureDelegate {
        fun onPictureClicked()
    }

    interface BackDelegate {
        fun onBackClicked()
    }

    interface OptionDelegate {
        fun onOptionClicked()
    }

    /**
     * menuItemId is the id of the item picked from either the chat_match_actions or the
     * profile_actions popup menu.
     */
    interface OptionMenuItemDelegate {
        fun onOptionMenuItemClicked(menuItemId: Int)
    }
}
