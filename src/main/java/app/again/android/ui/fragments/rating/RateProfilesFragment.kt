/*
 * Shows users to rate in a vertical RecyclerView and turns each view model output into a UI
 * change. onCreateView attaches the view model, injects dependencies and inflates the layout.
 * onViewCreated then builds the adapter and subscribes to every output, each passed through
 * Transformers.observeForUI and disposed with scopeProvider, before it asks for the first
 * profiles. The adapter reports user actions back to viewModel.inputs. Work that belongs to other
 * screens is posted on mEventBus or handed to mRouter or the host activity.
 */
package app.again.android.ui.fragments.rating

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.again.android.R
import app.again.android.libs.extensions.loadResource
import app.again.android.libs.rooters.Router
import app.again.android.libs.rx.transformers.Transformers
import app.again.android.libs.ui.RateOurAppDialog
import app.again.android.libs.utils.ToastUtils
import app.again.android.models.UserRating
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope
import app.again.android.ui.OnceUiEvents
import app.again.android.ui.activities.MotherActivity
import app.again.android.ui.animation.CustomSlideOutLeftAnimator
import app.again.android.ui.fragments.MotherFragment
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment
import app.again.android.viewmodels.rating.RateProfilesFragmentViewModel

import com.uber.autodispose.autoDisposable

import javax.inject.Inject

import android.widget.FrameLayout
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

class RateProfilesFragment : MotherFragment<RateProfilesFragmentViewModel>() {

  /**
   * Assigned only in initViews. Because onViewCreated's method references read it, initViews must
   * run before those subscriptions.
   */
  private lateinit var mAdapter: RateProfilesAdapter

  @Inject
  internal lateinit var mRouter: Router

  // Views of fragment_rate_profiles, looked up in the fragment's view.
  private val mRateProfilesRecyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.mRateProfilesRecyclerView)!!
  /**
   * Each getter calls findViewById again on every access and forces the result with !!, so reading
   * any of these before the view exists or after it is destroyed throws.
   */
  private val mMoreRatingCardView: View get() = view!!.findViewById<View>(R.id.mMoreRatingCardView)!!
  private val mMatchQualityMoreRatingTitleTextView: TextView get() = view!!.findViewById<TextView>(R.id.mMatchQualityMoreRatingTitleTextView)!!
  private val mMatchQualityMoreRatingSubtitleTextView: TextView get() = view!!.findViewById<TextView>(R.id.mMatchQualityMoreRatingSubtitleTextView)!!
  private val mMatchQualityMoreRatingButton: Button get() = view!!.findViewById<Button>(R.id.mMatchQualityMoreRatingButton)!!
  private val mRateProfilesNoUserLinearLayout: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.mRateProfilesNoUserLinearLayout)!!
  private val mUserToRatePlaceholderSimpleDraweeView: SimpleDraweeView get() = view!!.findViewById<SimpleDraweeView>(R.id.mUserToRatePlaceholderSimpleDraweeView)!!
  private val mRateLoaderFrameLayout: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.mRateLoaderFrameLayout)!!

  companion object {
    @JvmStatic
    fun newInstance(): RateProfilesFragment {
      return RateProfilesFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The factory gets the environment and scope that attachViewModel supplies, and
    // savedInstanceState is handed over with it.
    attachViewModel({ environment, scope ->
      RateProfilesFragmentViewModel(
          environment,
          scope
      )
    }, savedInstanceState)
    super.onCreateView(inflater, container, savedInstanceState)
    // Fills mRouter, which launchGooglePlay needs.
    component().inject(this)
    val view = inflater.inflate(R.layout.fragment_rate_profiles, container, false)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Bound references like mAdapter::takeItems read mAdapter when they are created, so
    // subscribing before this call would throw UninitializedPropertyAccessException.
    initViews()

    // The first batch replaces the adapter's items through takeItems. Later batches from
    // profileNotYetRatedNext go to putItems.
    viewModel.outputs.profileNotYetRated()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(mAdapter::takeItems)

    viewModel.outputs.profileNotYetRatedNext()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(mAdapter::putItems)

    viewModel.outputs.deleteUserAtPosition()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::deleteUserAtPosition)

    viewModel.outputs.updateQualityRatio()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::updateQualityRatio)

    viewModel.outputs.showMoreRatingCard()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::showMoreRatingCard)

    viewModel.outputs.startPremiumMoreRatingFlow()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe { startPremiumMoreRatingFlow() }

    viewModel.outputs.startChatRequestFlow()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::startChatRequestFlow)

    viewModel.outputs.showEmptyListViews()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe { showEmptyListViews() }

    // The foreground filter runs after observeForUI and before subscribe, so an emission that
    // arrives while the fragment is in the background is dropped, not delayed.
    viewModel.outputs.showRateOurApp()
        .compose(Transformers.observeForUI())
        .filter { isOnForeground() }
        .autoDisposable(scopeProvider)
        .subscribe(this::showRateOurApp)

    viewModel.outputs.hideMoreRatingCard()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe { hideMoreRatingCard() }

    viewModel.outputs.launchGooglePlay()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe { launchGooglePlay() }

    viewModel.outputs.showRatingTutorial()
        .compose(Transformers.observeForUI())
        .filter { isOnForeground() }
        .autoDisposable(scopeProvider)
        .subscribe(this::showRatingTutorial)

    viewModel.outputs.displayLoading()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::displayLoading)

    // Unlike the streams above, both filters here come before observeForUI, so they test activity
    // and foreground state when the value is emitted upstream.
    viewModel.outputs.showReportUserDialog()
        .filter { activity != null }
        .filter { isOnForeground() }
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::showReportUserDialog)

    viewModel.outputs.submitReportUserSuccessfully()
        .filter { activity != null }
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe { submitReportUserSuccessfully() }

    viewModel.errors.displayApiErrorMessage()
        .compose(Transformers.observeForUI())
        .autoDisposable(scopeProvider)
        .subscribe(this::displayApiErrorMessage)

    //inputs
    viewModel.inputs.fetchProfiles()

    // Only the first foreground arrival asks the view model about the tutorial. take(1) ignores
    // later returns, and showRatingTutorial then shows the dialog if one is emitted.
    this.isComeToForeground()
        .take(1)
        .autoDisposable(scopeProvider)
        .subscribe { viewModel.inputs.shouldDisplayTutoDialog() }
  }

  private fun initViews() {
    //Init recycler view adapter
    val context = mRateProfilesRecyclerView.context
    val lm = LinearLayoutScrollDisableManager(context)
    lm.orientation = LinearLayoutManager.VERTICAL
    val displayMetrics = DisplayMetrics()
    // If activity is null, displayMetrics keeps its zeroed fields and the extra layout space below
    // becomes 0.
    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    // Lays out one screen height of items beyond the visible area. With a 1920 px tall display,
    // rows up to 1920 px past the viewport are laid out ahead of scrolling.
    lm.setExtraLayoutSpace(displayMetrics.heightPixels)
    mRateProfilesRecyclerView.layoutManager = lm
    mRateProfilesRecyclerView.setHasFixedSize(true)
    mRateProfilesRecyclerView.itemAnimator = CustomSlideOutLeftAnimator()
    // The cast requires the view model's inputs to implement RateProfilesAdapter.Delegate. If they
    // do not, it throws ClassCastException here.
    mAdapter = RateProfilesAdapter(viewModel.inputs as RateProfilesAdapter.Delegate)
    mRateProfilesRecyclerView.adapter = mAdapter
  }

  private fun updateQualityRatio(matchingQuality: Float) {
    // The fragment does not show the matching quality itself. It posts the value for whatever
    // listens on the bus.
    mEventBus.post(OnceUiEvents.SetMatchingQualityEvent(matchingQuality))
  }

  private fun deleteUserAtPosition(pos: Int) {
    mAdapter.removeItem(pos)
    // Reports the count after removal, so with 3 items and one deleted the view model gets 2.
    viewModel.inputs.itemsLeftSize(mAdapter.itemCount)
  }

  private fun showMoreRatingCard(xp: String) {
    mMoreRatingCardView.visibility = View.VISIBLE
    // Puts the xp text into the localized title template.
    mMatchQualityMoreRatingTitleTextView.text = String.format(
        getString(R.string.com_once_strings_label_rate_profile_you_reached),
        xp
    )
    mMatchQualityMoreRatingSubtitleTextView.setText(R.string.com_once_strings_label_rate_profile_try_again_tomorrow)
    // Setting the listener replaces any earlier one, so showing the card again does not stack
    // click handlers.
    mMatchQualityMoreRatingButton.setOnClickListener { viewModel.inputs.onMoreRatingClicked() }
  }

  private fun startPremiumMoreRatingFlow() {
    mEventBus.post(OnceUiEvents.StartMoreRatingFlow())
  }

  private fun startChatRequestFlow(rating: UserRating) {
    val data =
      OnceUiEvents.StartChatRequestFlow(rating, false, "ratings")
    // The rated user is posted with the flag and "ratings" tag exactly as built above. Handling
    // happens outside this fragment.
    mEventBus.post(data)
  }

  private fun showEmptyListViews() {
    // Shows the empty-state layout and loads the placeholder banner into its drawee view.
    mRateProfilesNoUserLinearLayout.visibility = View.VISIBLE
    mUserToRatePlaceholderSimpleDraweeView.loadResource(R.drawable.banner_empty_rating)
  }

  private fun showRateOurApp(deviceIdentifier: String) {
    // The lambda runs when the dialog's action is used and tells the view model through
    // rateOurAppClicked.
    RateOurAppDialog.show(fragmentManager, deviceIdentifier) {
      viewModel.inputs.rateOurAppClicked()
    }
  }

  private fun hideMoreRatingCard() {
    // GONE removes the card from layout rather than just hiding it.
    mMoreRatingCardView.visibility = View.GONE
  }

  private fun launchGooglePlay() {
    mRouter.goToGooglePlay(this)
  }

  private fun showRatingTutorial(ratingPicture: List<UserRating>) {
    val dialog = RateTutoDialogFragment.newInstance(ratingPicture)
    // The dialog receives the emitted list of ratings and is added under a fixed tag.
    dialog.show(fragmentManager, "dialog-rating-tuto")
  }

  /**
   * Loader visibility follows the flag exactly: true shows it, false removes it from layout.
   */
  private fun displayLoading(display: Boolean) {
    if (display) {
      mRateLoaderFrameLayout.visibility = View.VISIBLE
    } else {
      mRateLoaderFrameLayout.visibility = View.GONE
    }
  }

  private fun showReportUserDialog(positionUser: Pair<Int, UserRating>) {
    // Requires the host to be a MotherActivity. The upstream filter has already dropped emissions
    // made while activity was null.
    val activity = activity as MotherActivity<*>
    activity.reportUser(object : MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener {
      override fun onChoiceClicked(tag: String, choiceClicked: String) {
        // Sends the chosen reason together with the original position and user pair. It then looks
        // the activity up again at click time before dismissing the dialog.
        viewModel.inputs.submitReportUser(positionUser, choiceClicked)
        val activity =
          getActivity() as MotherActivity<*>
        activity.dismissMultiChoiceDialog()
      }

      // Cancelling only dismisses the dialog and sends no report.
      override fun onCanceled() {
        val activity =
          getActivity() as MotherActivity<*>
        activity.dismissMultiChoiceDialog()
      }
    }, "rating")
  }

  private fun submitReportUserSuccessfully() {
    // Confirms the report with a long toast built from a string resource.
    ToastUtils.showToastLong(activity, getString(R.string.com_once_strings_label_chat_userhasbeenreported))
  }

  private fun displayApiErrorMessage(error: ErrorEnvelope) {
    // Shows the server message from the error envelope as is, in a short toast.
    ToastUtils.showToastShort(activity, error.message)
  }
}
