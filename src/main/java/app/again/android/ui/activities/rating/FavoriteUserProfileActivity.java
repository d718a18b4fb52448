/*
 * Shows the profiles the user has rated, in a vertical list backed by
 * FavoriteUserProfileViewModel. onCreate attaches the view model, builds the toolbar, adapter and
 * paginator, and then subscribes to the view model's outputs on the UI thread, with each
 * subscription tied to the activity's scope provider. Each resume asks the view model for the
 * list. Results arrive through favoriteProfiles into the adapter, and the paginator asks for
 * further pages. Row actions that come back from the view model are posted on the event bus as
 * StartPickTomorrowFlow or StartChatRequestFlow events.
 */
package app.again.android.ui.activities.rating;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.RecyclerViewPaginator;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.UserRating;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.RatedProfileAdapter;
import app.again.android.ui.adapters.RatedProfileType;
import app.again.android.viewmodels.rating.FavoriteUserProfileViewModel;

import com.uber.autodispose.AutoDispose;

import javax.inject.Inject;

import kotlin.Pair;

public final class FavoriteUserProfileActivity extends MotherActivity<FavoriteUserProfileViewModel> {
    /**
     * Filled by FavoriteUserProfileActivity_MembersInjector when component().inject(this) runs in
     * onCreate.
     */
    @Inject public Router mRouter;

    /**
     * Built in initViews and stopped in onDestroy.
     */
    private RecyclerViewPaginator mRecyclerViewPaginator;
    private RatedProfileAdapter mAdapter;

    public Router getMRouter() {
        return mRouter;
    }

    public void setMRouter(Router mRouter) {
        this.mRouter = mRouter;
    }

    @Override
    public void onCreate(final Bundle inState) {
        // Must come before initViews, because the toolbar, adapter and paginator all read
        // getViewModel().getInputs().
        attachViewModel(FavoriteUserProfileViewModel::new, inState);

        super.onCreate(inState);

        setContentView(R.layout.activity_frame_with_toolbar,
            R.layout.activity_favorite_user_profile);

        component().inject(this);

        // Must run before the bindings below, because mAdapter::takeItems reads mAdapter when the
        // reference is evaluated, and a null receiver there throws NullPointerException.
        initViews();

        // bind view model
        getViewModel().getOutputs().back()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(empty -> back());

        // Each list the view model emits is handed to the adapter on the UI thread.
        getViewModel().getOutputs().favoriteProfiles()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(mAdapter::takeItems);

        getViewModel().getOutputs().showPickTomorrowFlow()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::showPickTomorrowFlow);

        getViewModel().getOutputs().showSendChatRequest()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::showSendChatRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume and not only on first creation, so the list is requested again
        // whenever the user returns to this screen.
        getViewModel().getInputs().fetchFavoriteProfiles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against onCreate having stopped before initViews built the paginator.
        if (mRecyclerViewPaginator != null) {
            mRecyclerViewPaginator.stop();
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    private void initViews() {
        ((ToolbarView) findViewById(R.id.mToolbarView)).setBackDelegate(getViewModel().getInputs());
        ((ToolbarView) findViewById(R.id.mToolbarView)).setCurrentMode(ToolbarView.Mode.NAV_BACK);
        ((ToolbarView) findViewById(R.id.mToolbarView)).setTitle(R.string.com_once_strings_favorite_profiles_button);

        final Context context = ((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView)).getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView)).setHasFixedSize(true);
        ((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView)).setItemAnimator(new DefaultItemAnimator());

        // I_RATED selects the adapter's mode for profiles this user rated, and the view model
        // inputs receive the adapter's row actions.
        mAdapter = new RatedProfileAdapter(RatedProfileType.I_RATED, getViewModel().getInputs());
        ((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView)).setAdapter(mAdapter);

        // The callback asks the view model for the next page, and those results come back through
        // the same favoriteProfiles stream.
        mRecyclerViewPaginator = new RecyclerViewPaginator((RecyclerView) findViewById(R.id.mFavoriteProfilesRecyclerView), () -> getViewModel().getInputs().fetchNext());
    }

    private void showPickTomorrowFlow(final UserRating userRating) {
        // The label "who you rated" travels with the event so the started flow knows which screen
        // launched it.
        mEventBus.post(new OnceUiEvents.StartPickTomorrowFlow(userRating, "who you rated"));
    }

    private void showSendChatRequest(final UserRating userRating) {
        // Same source label as the pick flow, plus a true flag passed through to
        // StartChatRequestFlow as given.
        mEventBus.post(new OnceUiEvents.StartChatRequestFlow(userRating, true, "who you rated"));
    }

}
