/*
 * Lists the pictures of one album page by page and returns the one tapped. onCreate reads the
 * album and token, sizes and wires a three-column grid, and requests the first page from
 * OnceNetwork. Each answer arrives in onEventMainThread, which fills the adapter and asks for the
 * next page while a query id comes back. A tap reaches pickPicture, which sets RESULT_OK and
 * finishes. mFirstCall separates the first answer from the follow-up pages.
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
import app.again.android.models.user.FacebookPicture;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.PickFacebookPictureAdapter;
import app.again.android.ui.adapters.recyclerview.GridSpacingItemDecoration;
import app.again.android.viewmodels.profile.PickFacebookPictureViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the pictures of one Facebook album in a three-column grid. The picture tapped is sent
 * back under "KEY_FB_PICTURE", with the access token under "KEY_ACCESS_TOKEN", so the caller can
 * download it from Facebook's graph.
 */
public class PickFacebookPictureActivity extends MotherActivity<PickFacebookPictureViewModel> implements ToolbarView.BackDelegate {

    /**
     * Used for the span count, the spacing decoration and the square width, so all three stay in
     * step.
     */
    private static final int COLUMNS = 3;

    @BindView(R.id.mFacebookPicturesRecyclerView)
    protected RecyclerView mFacebookPicturesRecyclerView;
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    private PickFacebookPictureAdapter mPickFacebookPictureAdapter;
    private FacebookAlbum mFacebookAlbum;
    private String mAccessToken;
    /**
     * True only until the first answer is handled. It decides whether an empty result closes the
     * screen and whether the adapter is cleared.
     */
    private boolean mFirstCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(PickFacebookPictureViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_facebook_picture);
        ButterKnife.bind(this);
        // The album extra is required: its name and id are read below with no null check.
        mFacebookAlbum = FacebookAlbum.fromParcel(getIntent().getParcelableExtra("KEY_FB_ALBUM"));
        mAccessToken = getIntent().getStringExtra("KEY_ACCESS_TOKEN");
        mToolbarView.setBackDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        mToolbarView.setTitle(mFacebookAlbum.getName());
        environment().getAnalytics().track(Events.USER_PROFILE_SCREEN_PICK_FB_PICTURE);

        // Width of one square: the screen width minus a medium margin on each side of and
        // between the columns, split in three.
        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        // For example, with a 1080-pixel screen and a 24-pixel medium margin, four gaps take 96
        // pixels and (1080 - 96) / 3 = 328 pixels per square.
        int reqWidth = (size.x - (getResources().getDimensionPixelSize(R.dimen.margin_medium) * (COLUMNS + 1))) / COLUMNS;
        mPickFacebookPictureAdapter = new PickFacebookPictureAdapter(mAccessToken, environment().getCurrentUser().getUser(), reqWidth);
        mFacebookPicturesRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mFacebookPicturesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(COLUMNS, getResources().getDimensionPixelSize(R.dimen.margin_medium)));
        mFacebookPicturesRecyclerView.setAdapter(mPickFacebookPictureAdapter);
        // A null picture from the adapter is ignored, so nothing is returned for it.
        mPickFacebookPictureAdapter.setOnItemClickListener((v, facebookPicture) -> {
            if (facebookPicture != null) {
                pickPicture(facebookPicture);
            }
        });

        // Set just before the first request, so its answer is treated as the first page.
        mFirstCall = true;
        // OnceNetwork hands its first argument to the call as the access token and its second as
        // the album in the path.
        OnceNetwork.getInstance().userFacebookAlbumPictures(mAccessToken, mFacebookAlbum.getId());
    }

    private void pickPicture(FacebookPicture facebookPicture) {
        Intent data = new Intent();
        // The picture travels as a parcel with the token beside it, under the keys named in the
        // class comment.
        data.putExtra("KEY_FB_PICTURE", facebookPicture.toParcel());
        data.putExtra("KEY_ACCESS_TOKEN", mAccessToken);
        setResult(RESULT_OK, data);
        // The screen closes right after the result is set, so one tap yields one result.
        finish();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceNetwork.FacebookAlbumPicturesEvent facebookAlbumPicturesEvent) {
        if (facebookAlbumPicturesEvent.isSuccessfull()) {
            // An empty or null list ends the screen only on the first answer; on later pages it
            // just adds nothing.
            if (mFirstCall && (facebookAlbumPicturesEvent.getResponse().getResult().getPictures() == null
                    || facebookAlbumPicturesEvent.getResponse().getResult().getPictures().isEmpty())) {
                // An album with nothing to pick closes at once.
                ToastUtils.showToastLong(this, R.string.com_once_strings_label_pictures_nopictures);
                finish();
                return;
            }
            if (mFirstCall) {
                // Clearing only on the first answer lets later pages append in arrival order.
                mPickFacebookPictureAdapter.clear();
            }
            if (facebookAlbumPicturesEvent.getResponse().getResult().getPictures() != null) {
                for (FacebookPicture facebookPicture : facebookAlbumPicturesEvent.getResponse().getResult().getPictures()) {
                    mPickFacebookPictureAdapter.add(facebookPicture);
                }
            }
            // The next page is asked for as long as a query id comes back.
            if (!TextUtils.isEmpty(facebookAlbumPicturesEvent.getResponse().getResult().getQuery_id())) {
                // Follow-up calls pass the query id as a third argument, and their answers come
                // back to this same method.
                OnceNetwork.getInstance().userFacebookAlbumPictures(mAccessToken, mFacebookAlbum.getId(), facebookAlbumPicturesEvent.getResponse().getResult().getQuery_id());
            }
        } else {
            // On failure the event's message is shown and no next page is requested, so paging
            // stops.
            ToastUtils.showToastLong(this, facebookAlbumPicturesEvent.getMessage());
        }
        // Reached after both success and failure, so even a failed first call makes later answers
        // count as follow-up pages.
        mFirstCall = false;
    }

    @Override
    public void onBackClicked() {
        back();
    }
}
