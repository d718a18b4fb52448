/*
 * Shows a Google map on which the user moves a marker to pick a location, while
 * PickLocationMapViewModel makes every decision. onCreate attaches the view model and binds each
 * of its outputs to a UI action on the main thread. Map callbacks, camera moves, clicks,
 * permission checks and last-known-location results go back to the view model as inputs. The
 * mutable map, marker and snackbar fields are shared between those handlers. Each handler reaches
 * the map through a safe call, so marker and camera work does nothing until initGoogleMap has
 * stored the map.
 */
package app.again.android.ui.activities.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import app.again.android.R
import app.again.android.libs.rx.transformers.Transformers
import app.again.android.libs.utils.AndroidUtils
import app.again.android.libs.utils.OnceAppUtils
import app.again.android.libs.utils.PermissionStatus
import app.again.android.libs.utils.ToastUtils
import app.again.android.libs.utils.TransitionUtils
import app.again.android.libs.utils.UiUtils
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope
import app.again.android.ui.activities.MotherActivity
import app.again.android.ui.customview.MapMarkerInfoWindow
import app.again.android.viewmodels.profile.PickLocationMapViewModel

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.uber.autodispose.AutoDispose
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Subscriptions are scoped through AutoDispose with the activity's scopeProvider, so none are
 * cleared by hand here.
 */
class PickLocationMapActivity : MotherActivity<PickLocationMapViewModel>() {

    ////////////////////////////////////////////////////////////////////////
    //
    // VARIABLES
    //
    ///////////////////////

    private lateinit var mMapMarkerInfoWindow: MapMarkerInfoWindow
    /**
     * Lazy, so the fused location client is built on first use in moveToCurrentLocation, when the
     * activity context already exists.
     */
    private val mFusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    /**
     * Stays null until initFirstGoogleMapMarker adds the marker, and also when buildMarker runs
     * before the map is set; updates and hides before that are skipped by the safe calls.
     */
    private var mLocationMarker: Marker? = null
    /**
     * Holds the snackbar shown most recently by either snackbar method; each show replaces the
     * reference, and hideSnackbarPermissionDenied dismisses whatever it points to.
     */
    private var mAllowLocationAccessSnackbar: Snackbar? = null
    /**
     * Assigned in initGoogleMap; the camera-idle listener reads this field rather than its own
     * parameter.
     */
    private var mGoogleMap: GoogleMap? = null

    // Views of activity_pick_location_map
    private val mMapContainerRelativeLayout: RelativeLayout get() = findViewById<RelativeLayout>(R.id.mMapContainerRelativeLayout)!!
    /**
     * Both getters look the view up on every access and throw if it is absent, so they are valid
     * only after setContentView.
     */
    private val mUpdateLocationBackButtonImageView: ImageView get() = findViewById<ImageView>(R.id.mUpdateLocationBackButtonImageView)!!


    ////////////////////////////////////////////////////////////////////////
    //
    // LIFECYCLE
    //
    ///////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is attached before super.onCreate, and every binding below reads
        // viewModel, so this call has to come first.
        attachViewModel({ environment, subscription -> PickLocationMapViewModel(environment, subscription) }, savedInstanceState)
        super.onCreate(savedInstanceState)

        // Set content view
        setContentView(R.layout.activity_pick_location_map)

        // Init views
        initViews()

        // BINDING
        // Ui Events
        viewModel.outputs.back()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { back() }

        // Init GoogleMap
        viewModel.outputs.mapReady()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { initGoogleMap(it) }

        // Init first GoogleMap Marker
        viewModel.outputs.initFirstGoogleMapMarker()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { initFirstGoogleMapMarker(it) }

        // Update GoogleMap Marker
        viewModel.outputs.updateGoogleMapMarker()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { updateGoogleMapMarker(it) }

        // Move To Current Location
        viewModel.outputs.moveToCurrentLocation()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { moveToCurrentLocation() }

        // Hide Infos Window
        viewModel.outputs.hideInfosWindow()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { hideInfoWindow() }

        // Display loading dialog
        viewModel.outputs.displayLoadingDialog()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { displayLoadingDialog(it) }

        // Display Snackbar with Settings redirection
        viewModel.outputs.displaySnackbarWithSettingRedirect()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { displaySnackbarWithSettingRedirect() }

        // Display Snackbar to ask permission
        viewModel.outputs.displaySnackbarWithAskPermissionDialog()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { displaySnackbarWithAskPermissionDialog() }

        // Show device settings
        viewModel.outputs.showDeviceSettings()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { showDeviceSettings() }

        // Display ask permission dialog
        viewModel.outputs.displayAskPermissionDialog()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { displayAskPermissionDialog() }

        // Hide permission denied snackbar
        viewModel.outputs.hideSnackbarPermissionDenied()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { hideSnackbarPermissionDenied() }

        // Location saved successfully
        viewModel.outputs.locationSavedSuccessfully()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { back() }

        // Location saved successfully with result
        viewModel.outputs.locationSavedSuccessfullyWithResult()
                .compose(Transformers.observeForUI())
                .doOnNext { setResult(Activity.RESULT_OK) }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { finish() }

        // Display error toast
        viewModel.errors.onApiErrorOccur()
                .compose(Transformers.observeForUI())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { displayToastError(it) }
    }

    /**
     * Runs on each return to the screen, including coming back from the app settings page; only
     * the two denied states are reported, and true means permanently denied.
     */
    override fun onResume() {
        super.onResume()

        val permissionStatus = AndroidUtils.getPermissionStatus(this, android.Manifest.permission.ACCESS_FINE_LOCATION)

        // PermissionStatus values are compared by identity, which matches equality for enum
        // constants.
        if (permissionStatus === PermissionStatus.PERMANENTLY_DENIED) {
            viewModel.inputs.onResumePermissionLocationDenied(true)
        } else if (permissionStatus === PermissionStatus.DENIED) {
            viewModel.inputs.onResumePermissionLocationDenied(false)
        }
    }

    /**
     * Supplies the exit animation pair that MotherActivity applies when the screen closes.
     */
    override fun exitTransition(): Pair<Int, Int> {
        return TransitionUtils.exit()
    }


    ////////////////////////////////////////////////////////////////////////
    //
    // UTILS
    //
    ///////////////////////

    /**
     * Initialize Views
     */
    private fun initViews() {
        // Map Fragment
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mMapFragment) as SupportMapFragment
        // The view model's inputs object is the OnMapReadyCallback, so the map goes to the view
        // model; initGoogleMap runs only when the mapReady output emits.
        mapFragment.getMapAsync(viewModel.inputs)

        // Map Marker View
        mMapMarkerInfoWindow = MapMarkerInfoWindow(this)

        // Back Button
        mUpdateLocationBackButtonImageView.setOnClickListener {
            // The click is only forwarded; the view model's back output is what calls back().
            viewModel.inputs.onBackClicked()
        }
    }

    /**
     * Init Google Map.
     */
    private fun initGoogleMap(googleMap: GoogleMap) {
        // Applies the map style from the raw JSON resource before the listeners are attached.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
        // The view model's inputs object also serves as the info-window-click listener and the
        // camera-move-started listener.
        googleMap.setOnInfoWindowClickListener(viewModel.inputs)
        googleMap.setOnCameraMoveStartedListener(viewModel.inputs)
        // The idle listener sends the camera target as the picked position; the field it reads is
        // assigned just below, before any idle callback can run on the main thread.
        googleMap.setOnCameraIdleListener { viewModel.inputs.refreshLatLng(mGoogleMap?.cameraPosition?.target) }

        // init variable
        mGoogleMap = googleMap

        // The permission is checked only after mGoogleMap is set, so anything the view model emits
        // in response can already use the map.
        val permissionStatus = AndroidUtils.getPermissionStatus(this, android.Manifest.permission.ACCESS_FINE_LOCATION)

        if (permissionStatus === PermissionStatus.GRANTED) {
            viewModel.inputs.onLocationPermissionAlreadyGranted()
        } else {
            viewModel.inputs.onLocationPermissionDenied()
        }
    }

    /**
     * Init first Google Map Marker.
     */
    private fun initFirstGoogleMapMarker(latLng: LatLng) {
        // Move Google map camera
        val cu = CameraUpdateFactory.newLatLngZoom(latLng, 12.toFloat())
        // Zoom level 12 is applied while the camera animates to the first position.
        mGoogleMap?.animateCamera(cu)

        // Init info window
        mGoogleMap?.setInfoWindowAdapter(mMapMarkerInfoWindow)

        // Add marker
        mLocationMarker = buildMarker(latLng)
        // The info window is drawn by the adapter installed just above.
        mLocationMarker?.showInfoWindow()
    }

    /**
     * Update Google Map Marker.
     */
    private fun updateGoogleMapMarker(latLng: LatLng) {
        // Init info window
        mGoogleMap?.setInfoWindowAdapter(mMapMarkerInfoWindow)

        // Move marker
        mLocationMarker?.position = latLng
        // The adapter is set again on every update, then the window is reopened so it follows the
        // marker's new position.
        mLocationMarker?.showInfoWindow()
    }

    /**
     * Returns null while the map is not set. Info window anchor coordinates are fractions of the
     * icon image, so 0.5 centres the window horizontally and 6.0 places its anchor six icon
     * heights below the icon's top edge.
     */
    private fun buildMarker(latLng: LatLng): Marker? {
        return mGoogleMap?.addMarker(
                MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(UiUtils.getBitmap(this, R.drawable.fake_icon_marker)))
                        .position(latLng)
                        .infoWindowAnchor(0.5f, 6.0f))
    }

    /**
     * Hide Google Map info window
     */
    private fun hideInfoWindow() {
        // Does nothing when no marker has been created yet.
        mLocationMarker?.hideInfoWindow()
    }

    /**
     * Move Google Map to current location
     */
    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation() {
        // lastLocation can yield null when the device has no cached fix, and then nothing is sent.
        // Failures go to the view model's inputs object as the failure listener. Both listeners
        // are bound to this activity, so they are removed when it stops.
        mFusedLocationClient.lastLocation
                .addOnSuccessListener(this, OnSuccessListener { location ->
                    if (location != null) {
                        viewModel.inputs.initLastKnowLocation(LatLng(location.latitude, location.longitude))
                    }
                })
                .addOnFailureListener(this, viewModel.inputs)
    }

    /**
     * Display Loading Dialog
     */
    private fun displayLoadingDialog(isLoading: Boolean) {
        // True shows the shared loading dialog from MotherActivity, and false dismisses it.
        if (isLoading) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Display Settings app redirection Snackbar
     */
    private fun displaySnackbarWithSettingRedirect() {
        // Both snackbars show the same message and differ only in their action label and target.
        val textAlert = getString(R.string.com_once_strings_label_permissions_location_let_once)
        val textAlertSnackBar = getString(R.string.com_once_strings_label_navbar_settings)

        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed in
        // hideSnackbarPermissionDenied.
        mAllowLocationAccessSnackbar = OnceAppUtils
                .makeSnackbar(this,
                        mMapContainerRelativeLayout,
                        textAlert,
                        LENGTH_INDEFINITE)
                .setAction(textAlertSnackBar) {
                    // Routed through the view model; opening the settings page happens when the
                    // showDeviceSettings output fires.
                    viewModel.inputs.onDeviceSettingsClicked()
                }

        mAllowLocationAccessSnackbar?.show()
    }

    /**
     * Display Snackbar To ask permission.
     */
    private fun displaySnackbarWithAskPermissionDialog() {
        val textAlert = getString(R.string.com_once_strings_label_permissions_location_let_once)
        val textAlertSnackBar = getString(R.string.com_once_strings_button_permissions_rationale_grant)

        mAllowLocationAccessSnackbar = OnceAppUtils
                .makeSnackbar(this,
                        mMapContainerRelativeLayout,
                        textAlert,
                        LENGTH_INDEFINITE)
                .setAction(textAlertSnackBar) {
                    // The request is routed through the view model rather than opening the
                    // permission dialog from here.
                    viewModel.inputs.onAskForPermissionClicked()
                }
        mAllowLocationAccessSnackbar?.show()
    }

    /**
     * Show device settings
     */
    private fun showDeviceSettings() {
        // Opens this app's detail page in system settings, where a permanently denied permission
        // can be turned on again.
        OnceAppUtils.openMyAppSettingsDetailPage(this)
    }

    /**
     * Display ask permission dialog
     */
    private fun displayAskPermissionDialog() {
        // Only a grant is reported to the view model. A denial is ignored here and is picked up by
        // the status check in onResume.
        Dexter.withActivity(this).withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                viewModel.inputs.onLocationPermissionGranted()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {

            }

            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken?) {
                // Continuing the request shows the system dialog straight away, without a custom
                // rationale screen.
                token?.continuePermissionRequest()
            }
        }).check()
    }

    /**
     * Hide the permission denied Snackbar
     */
    private fun hideSnackbarPermissionDenied() {
        mAllowLocationAccessSnackbar?.dismiss()
        // Clearing the reference makes a second call a no-op.
        mAllowLocationAccessSnackbar = null
    }

    /**
     * Display a simple toast in case of errors
     */
    private fun displayToastError(envelope: ErrorEnvelope) {
        // Shows the error text carried by the API error envelope in a short toast.
        ToastUtils.showToastShort(this, envelope.error)
    }

}
