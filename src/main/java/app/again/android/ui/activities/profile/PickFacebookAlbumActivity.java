/*
 * Lists the user's Facebook albums in a two-column grid, loaded page by page through OnceNetwork
 * events. onCreate sends the first request with the access token from the intent. Each
 * FacebookAlbumsEvent then adds the albums that have pictures and asks for the next page while a
 * query id comes back. mFirstCall marks the first response, which closes the screen if it holds no
 * albums and otherwise clears the grid. Tapping an album opens PickFacebookPictureActivity for a
 * result, and a successful pick is passed back through this screen.
 */
package app.again.android.ui.activities.profile;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.user.FacebookAlbum;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.PickFacebookAlbumAdapter;
import app.again.android.ui.adapters.recyclerview.GridSpacingItemDecoration;
import app.again.android.viewmodels.profile.PickFacebookAlbumViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

public class PickFacebookAlbumActivity extends MotherActivity<PickFacebookAlbumViewModel> implements ToolbarView.BackDelegate {

    @BindString(R.string.com_once_strings_label_navbar_fb_albums)
    protected String mFacebookAlbumToolbarTitle;
    @BindView(R.id.mFacebookAlbumsRecyclerView)
    protected RecyclerView mFacebookAlbumsRecyclerView;
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    private PickFacebookAlbumAdapter mPickFacebookAlbumAdapter;
    /**
     * True only until the first response is handled, whether or not it succeeded.
     */
    private boolean mFirstCall;
    private String mAccessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(PickFacebookAlbumViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_facebook_album);
        ButterKnife.bind(this);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        mToolbarView.setTitle(mFacebookAlbumToolbarTitle);
        environment().getAnalytics().track(Events.USER_PROFILE_SCREEN_PICK_FB_ALBUM);
        mAccessToken = getIntent().getStringExtra("KEY_ACCESS_TOKEN");
        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        // Cell width is the screen width minus three margins (left, middle, right), halved; a 1080
        // px screen with 32 px margins gives (1080 - 96) / 2 = 492.
        int reqWidth = (size.x - (getResources().getDimensionPixelSize(R.dimen.margin_medium) * 3)) / 2;
        mPickFacebookAlbumAdapter = new PickFacebookAlbumAdapter(mAccessToken, reqWidth, environment().getCurrentUser().getUser());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mFacebookAlbumsRecyclerView.setLayoutManager(layoutManager);
        // Uses the same margin as the width above, so cells and spacing fill the row.
        mFacebookAlbumsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) getResources().getDimension(R.dimen.margin_medium)));
        mFacebookAlbumsRecyclerView.setAdapter(mPickFacebookAlbumAdapter);
        mPickFacebookAlbumAdapter.setOnItemClickListener(
                (v, facebookAlbum) -> {
                    Intent intent = new Intent(this, PickFacebookPictureActivity.class);
                    // Passes the album and the same token on; request code 1 is matched in
                    // onActivityResult.
                    intent.putExtra("KEY_FB_ALBUM", facebookAlbum.toParcel());
                    intent.putExtra("KEY_ACCESS_TOKEN", mAccessToken);
                    startActivityForResult(intent, 1);
                });
        // Set before the request so its response is treated as the first page.
        mFirstCall = true;
        OnceNetwork.getInstance().userFacebookAlbums(mAccessToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the picture screen is passed back, with its data unchanged;
        // on cancel the user stays on the album list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceNetwork.FacebookAlbumsEvent facebookAlbumsendedEvent) {
        if (facebookAlbumsendedEvent.isSuccessfull()) {
            if (mFirstCall) {
                // An empty first page shows a toast and closes the screen before anything is
                // added.
                if (facebookAlbumsendedEvent.getResponse().getResult().getAlbums().size() == 0) {
                    ToastUtils.showToastLong(this, R.string.com_once_strings_label_pictures_nopictures);
                    finish();
                    return;
                }
                // The first successful page replaces anything already in the grid.
                mPickFacebookAlbumAdapter.clear();
            }
            for (FacebookAlbum facebookAlbum : facebookAlbumsendedEvent.getResponse().getResult().getAlbums()) {
                // Albums with a count of zero are skipped, so a page holding only empty albums
                // adds nothing.
                if (facebookAlbum.getCount() > 0) {
                    mPickFacebookAlbumAdapter.add(facebookAlbum);
                }
            }
            // A non-empty query id triggers a follow-up request with that id and the Facebook id,
            // so paging goes on while responses handled here carry one.
            if (!TextUtils.isEmpty(facebookAlbumsendedEvent.getResponse().getResult().getQuery_id())) {
                OnceNetwork.getInstance().userFacebookAlbums(mAccessToken, facebookAlbumsendedEvent.getResponse().getResult().getQuery_id(), facebookAlbumsendedEvent.getResponse().getResult().getFacebook_id());
            }
        } else {
            // A failure keeps the grid unchanged, but mFirstCall is still cleared, so a later
            // success neither clears the grid nor checks it for emptiness.
            ToastUtils.showToastLong(this, facebookAlbumsendedEvent.getMessage());
        }
        mFirstCall = false;
    }

    @Override
    public void onBackClicked() {
        back();
    }

}
