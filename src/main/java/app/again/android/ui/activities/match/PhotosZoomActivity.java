/*
 * Shows a set of zoomable pictures full screen in a pager and opens it on a requested page.
 * onCreate reads the intent extras through getPictureUrls and gives the resulting urls both to the
 * ZoomablePicturesAdapter constructor and to setPicturesData. It then registers
 * CircularViewPagerHandler as the pager's page change listener and jumps to the chosen position.
 * The close icon calls back(), and exitTransition supplies the slide-down animation pair.
 */
package app.again.android.ui.activities.match;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.PictureData;
import app.again.android.models.match.User;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.ZoomablePicturesAdapter;
import app.again.android.ui.adapters.cicularpageadapter.CircularViewPagerHandler;
import app.again.android.viewmodels.match.PhotosZoomViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Full screen pictures that can be zoomed, swiped in a circle. They are either a user's pictures
 * (KEY_USER, joined with KEY_BASE_URL) or a list of urls (KEY_PICTURES_URLS); KEY_SELECTED_PICTURE
 * is the pager position to open on, where 1 is the first picture.
 */
public class PhotosZoomActivity extends MotherActivity<PhotosZoomViewModel> {

    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_PICTURES_URLS = "KEY_PICTURES_URLS";
    private static final String KEY_BASE_URL = "KEY_BASE_URL";
    private static final String KEY_SELECTED_PICTURE = "KEY_SELECTED_PICTURE";

    private ViewPager mPhotosZoomViewPager;
    private ZoomablePicturesAdapter mZoomablePicturesAdapter;

    @Override
    public void onCreate(final Bundle bundle) {
        // attachViewModel runs before super.onCreate, the same order every activity in this
        // document follows; keep it when reordering onCreate.
        attachViewModel(PhotosZoomViewModel::new, bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_photos_zoom);

        mPhotosZoomViewPager = findViewById(R.id.mPhotosZoomViewPager);
        findViewById(R.id.mPhotosZoomCloseImageView).setOnClickListener(v -> back());

        // These defaults stay when the intent has no extras at all: an empty pager opened on
        // position 1.
        List<String> pictureUrls = new ArrayList<>();
        int selectedPicture = 1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pictureUrls = getPictureUrls(extras);
            // A missing key falls back to the same default of 1 that is used when there are no
            // extras.
            selectedPicture = extras.getInt(KEY_SELECTED_PICTURE, 1);
        }

        // Pictures are loaded as squares as wide as the screen.
        int pictureWidth = getResources().getDisplayMetrics().widthPixels;
        // The width is in pixels. For example, on a 1080-pixel-wide screen each picture is asked
        // for as 1080 by 1080.
        mZoomablePicturesAdapter = new ZoomablePicturesAdapter(getLayoutInflater(), pictureUrls, pictureWidth);
        mPhotosZoomViewPager.setAdapter(mZoomablePicturesAdapter);
        // The handler is built with the same pager it listens to, so any wrap-around it does acts
        // on this pager.
        mPhotosZoomViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mPhotosZoomViewPager));
        // The urls go in a second time together with the pager. This runs after the adapter is
        // attached and before the current item is chosen.
        mZoomablePicturesAdapter.setPicturesData(mPhotosZoomViewPager, pictureUrls);
        // Passing false turns off smooth scrolling, so the screen opens straight on the chosen
        // picture instead of animating through earlier pages.
        mPhotosZoomViewPager.setCurrentItem(selectedPicture, false);
    }

    /**
     * The url list wins when both are given; a user without pictures gives an empty list.
     */
    private List<String> getPictureUrls(Bundle extras) {
        // getStringArrayList gives null when the key is absent, and only then is the user branch
        // tried.
        ArrayList<String> urls = extras.getStringArrayList(KEY_PICTURES_URLS);
        if (urls != null) {
            return urls;
        }
        List<String> pictureUrls = new ArrayList<>();
        if (extras.containsKey(KEY_USER)) {
            // The null check just below covers a user that fromParcel could not rebuild.
            User user = User.fromParcel(extras.getParcelable(KEY_USER));
            // baseUrl is null when KEY_BASE_URL was not put, and it is passed on unchanged.
            String baseUrl = extras.getString(KEY_BASE_URL);
            if (user != null && user.getPictures() != null) {
                for (PictureData pictureData : user.getPictures()) {
                    // Builds one url per picture from the base url, the user id and the picture
                    // data. The order of user.getPictures() becomes the page order.
                    pictureUrls.add(UserUtils.getPictureUrl(false, baseUrl, user.getId(), pictureData));
                }
            }
        }
        return pictureUrls;
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.slideOutDown();
    }
}
