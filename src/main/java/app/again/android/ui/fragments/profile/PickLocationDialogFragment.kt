/*
 * Dialog that lets the user either use the device's current location or go on to pick a location
 * themselves, with a check icon marking the selected option. The view model drives the dialog.
 * Button clicks go to its inputs, and the fragment answers its outputs by toggling the icons,
 * checking or requesting fine-location permission, or reading the last known location and passing
 * it back. On the map choice, the dialog is cancelled and the delegate is told to open the map.
 * Every subscription is tied to scopeProvider, and the delegate is also asked to refresh the
 * profile when the dialog disappears.
 */
package app.again.android.ui.fragments.profile

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import app.again.android.R
import app.again.android.libs.rx.Irrelevant
import app.again.android.libs.rx.transformers.Transformers
import app.again.android.libs.ui.BlurAlphaInDialogFragment
import app.again.android.libs.utils.AndroidUtils
import app.again.android.libs.utils.ObjectUtils
import app.again.android.libs.utils.PermissionStatus
import app.again.android.viewmodels.profile.PickLocationDialogViewModel

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.uber.autodispose.autoDisposable

class PickLocationDialogFragment : BlurAlphaInDialogFragment<PickLocationDialogViewModel>() {

    interface Delegate {
        fun refreshUserProfile()
        fun onShowPickLocationMapClicked()
    }

    /**
     * Optional; while it is null, both the profile refresh and the map hand-off are silently
     * skipped.
     */
    private var mDelegate: Delegate? = null

    fun setDelegate(delegate: Delegate) {
        mDelegate = delegate
    }

    override fun layoutResourceToInflate(): Int {
        return R.layout.dialog_pick_location
    }

    override fun onDialogDisappear() {
        val delegate = mDelegate
        if (delegate != null) {
            delegate.refreshUserProfile()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is attached before super.onCreateView, so this.viewModel is ready by the
        // time onViewCreated subscribes to it.
        this.attachViewModel({ environment, scope -> PickLocationDialogViewModel(environment, scope) }, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Must be assigned before any fetch output arrives; onViewCreated sets it before subscribing,
     * so the fetch handler never sees it uninitialised.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is no longer attached to an activity.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // OUTPUTS
        this.viewModel.outputs.onShowPickLocationMap()
                .compose(Transformers.observeForUI())
                .doOnNext { this.cancel() }
                .autoDisposable(this.scopeProvider)
                .subscribe {
                    if (mDelegate != null) {
                        mDelegate!!.onShowPickLocationMapClicked()
                    }
                }

        this.viewModel.outputs.initViewsIsCurrentLocationSelected()
                .compose(Transformers.observeForUI())
                .autoDisposable(this.scopeProvider)
                .subscribe { initViewsIsCurrentLocationSelected() }

        this.viewModel.outputs.initViewsIsForcedLocationSelected()
                .compose(Transformers.observeForUI())
                .autoDisposable(this.scopeProvider)
                .subscribe { initViewsIsForcedLocationSelected() }

        this.viewModel.outputs.checkForLocationPermission()
                .compose(Transformers.observeForUI())
                .filter { ObjectUtils.isNotNull(activity) }
                .autoDisposable(this.scopeProvider)
                .subscribe { checkForLocationPermission() }

        this.viewModel.outputs.displayAskPermissionDialog()
                .compose(Transformers.observeForUI())
                .filter { ObjectUtils.isNotNull(activity) }
                .autoDisposable(this.scopeProvider)
                .subscribe { displayAskPermissionDialog() }

        this.viewModel.outputs.fetchCurrentLocationFromGoogle()
                .compose(Transformers.observeForUI())
                .filter { ObjectUtils.isNotNull(activity) }
                .autoDisposable(this.scopeProvider)
                .subscribe { fetchCurrentLocationFromGoogle() }

        /* Init value view model */
        this.viewModel.inputs.initLocationMethodsChoose()

        // WIDGETS
        requireView().findViewById<LinearLayout>(R.id.mPickCurrentLocationButtonLinearLayout).setOnClickListener {
            this.viewModel.inputs.onPickCurrentLocationClicked()
        }

        requireView().findViewById<LinearLayout>(R.id.mPickLocationMyselfButtonLinearLayout).setOnClickListener {
            this.viewModel.inputs.onPickLocationMyselfClicked()
        }
    }

    /**
     * The two check icons are set as a pair, so only one option ever shows as selected.
     */
    private fun initViewsIsCurrentLocationSelected() {
        val currentLocationValidateImageView = requireView().findViewById<ImageView>(R.id.mPickCurrentIconValidateImageView)
        currentLocationValidateImageView.visibility = View.VISIBLE

        val myselfLocationValidateImageView = requireView().findViewById<ImageView>(R.id.mPickMyselfIconValidateImageView)
        myselfLocationValidateImageView.visibility = View.GONE
    }

    private fun initViewsIsForcedLocationSelected() {
        val currentLocationValidateImageView = requireView().findViewById<ImageView>(R.id.mPickCurrentIconValidateImageView)
        currentLocationValidateImageView.visibility = View.GONE

        val myselfLocationValidateImageView = requireView().findViewById<ImageView>(R.id.mPickMyselfIconValidateImageView)
        myselfLocationValidateImageView.visibility = View.VISIBLE
    }

    private fun checkForLocationPermission() {
        // Any status other than GRANTED or DENIED, or no status at all, is reported as permanently
        // denied; dialog!! throws if the dialog is absent.
        val permission = AndroidUtils.getPermissionStatus(dialog!!.ownerActivity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission != null) {
            when (permission) {
                PermissionStatus.GRANTED -> this.viewModel.inputs.onLocationPermissionAlreadyGranted()
                PermissionStatus.DENIED -> this.viewModel.inputs.onLocationPermissionDenied()
                else -> {
                    this.viewModel.inputs.onLocationPermissionPermanentlyDenied()
                }
            }
        } else {
            this.viewModel.inputs.onLocationPermissionPermanentlyDenied()
        }
    }

    private fun displayAskPermissionDialog() {
        // Only a grant is forwarded to the view model; a denial reports nothing to it.
        Dexter.withActivity(activity!!)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        this@PickLocationDialogFragment.viewModel.inputs.onLocationPermissionGranted()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {

                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken?) {
                        // The request goes on without showing any rationale first; a null token
                        // leaves the request unfinished.
                        token?.continuePermissionRequest()
                    }
                })
                .check()
    }

    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocationFromGoogle() {
        mFusedLocationClient.lastLocation
                .addOnSuccessListener(activity!!, object : OnSuccessListener<Location> {
                    override fun onSuccess(location: Location?) {
                        // The last known location may be null.
                        if (location != null) {
                            // When the location is null, nothing is saved and the view model gets
                            // no location from this fetch.
                            this@PickLocationDialogFragment.viewModel.inputs.saveLastKnowLocation(LatLng(location.latitude, location.longitude))
                        }
                    }
                })
    }

    companion object {
        /**
         * Lets Java callers write PickLocationDialogFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): PickLocationDialogFragment {
            return PickLocationDialogFragment()
        }
    }
}
