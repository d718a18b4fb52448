/*
 * Shows the list of users who rated the current user, with paging, pull-to-refresh and an
 * empty-state placeholder. onCreateView attaches a WhoRateMeFragmentViewModel, injects
 * dependencies and inflates the layout. onViewCreated wires the RecyclerView, adapter, paginator
 * and refresher to the view model's inputs. It then subscribes to the outputs and errors, each
 * observed on the UI thread and bound to the scope provider, and requests the first load last.
 * Rating lists feed the adapter, and pick-tomorrow and chat-request actions are posted to the
 * event bus. Fetch errors become short toasts, and onDestroy stops the paginator.
 */
package app.again.android.ui.fragments.rating;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.RecyclerViewPaginator;
import app.again.android.libs.ui.SwipeRefresher;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.UserRating;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.adapters.RatedProfileAdapter;
import app.again.android.ui.adapters.RatedProfileType;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.viewmodels.rating.WhoRateMeFragmentViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class WhoRateMeFragment extends MotherFragment<WhoRateMeFragmentViewModel> {
    private Delegate mDelegate;
    @Inject
    public Router mRouter;
    /**
     * Kept as a field only so onDestroy can stop it; it stays null until onViewCreated runs.
     */
    private RecyclerViewPaginator recyclerViewPaginator;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where the fragment is destroyed without its view ever having been
        // created.
        if (this.recyclerViewPaginator != null) {
            RecyclerViewPaginator paginator = this.recyclerViewPaginator;
            if (paginator != null) {
                paginator.stop();
            }
        }
    }

    /**
     * Accessor for the injected router; it throws instead of returning null if injection has not
     * run yet.
     */
    public final Router getMRouter$app_release() {
        Router router = this.mRouter;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRouter");
        }
        return router;
    }

    public final void setMRouter$app_release(Router router) {
        Intrinsics.checkParameterIsNotNull(router, "<set-?>");
        this.mRouter = router;
    }

    public final void setDelegate(Delegate delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.mDelegate = delegate;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Registers the view model factory together with the saved state bundle, and the
        // getViewModel() calls in onViewCreated rely on this having happened first.
        attachViewModel((environment, scope) -> new WhoRateMeFragmentViewModel(environment, scope), bundle);
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Fills mRouter through the Dagger members injector.
        component().inject(this);
        // Passing false leaves attaching the inflated view to the container to the fragment
        // framework.
        return layoutInflater.inflate(R.layout.fragment_who_rate_me, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mWhoRateMeRecyclerView");
        Context context = recyclerView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 1 is LinearLayoutManager.VERTICAL, so the list scrolls top to bottom.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerViewForLayout = (RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewForLayout, "mWhoRateMeRecyclerView");
        recyclerViewForLayout.setLayoutManager(linearLayoutManager);
        ((RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView)).setHasFixedSize(true);
        RecyclerView recyclerViewForAnimator = (RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewForAnimator, "mWhoRateMeRecyclerView");
        recyclerViewForAnimator.setItemAnimator(new DefaultItemAnimator());
        // The view model inputs double as the adapter's delegate for row actions, so they must
        // implement RatedProfileAdapter.Delegate or this cast throws ClassCastException.
        RatedProfileAdapter ratedProfileAdapter = new RatedProfileAdapter(RatedProfileType.RATED_ME, (RatedProfileAdapter.Delegate) getViewModel().getInputs());
        RecyclerView recyclerViewForAdapter = (RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewForAdapter, "mWhoRateMeRecyclerView");
        recyclerViewForAdapter.setAdapter(ratedProfileAdapter);
        // When the user scrolls toward the end of the list, the paginator asks the view model for
        // the next page.
        this.recyclerViewPaginator = new RecyclerViewPaginator((RecyclerView) getView().findViewById(R.id.mWhoRateMeRecyclerView), () -> getViewModel().getInputs().fetchNext());
        // Pull-to-refresh calls refresh, and the isFetching output drives the spinner; the
        // refresher is not kept in a field.
        new SwipeRefresher(this, (SwipeRefreshLayout) getView().findViewById(R.id.mWhoRateMeSwipeRefreshLayout), () -> getViewModel().getInputs().refresh(), () -> getViewModel().getOutputs().isFetching());
        // Every emitted list of ratings is passed to adapter.takeItems through the bound function
        // reference.
        Object usersProxy = getViewModel().getOutputs().users().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable((ScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(usersProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) usersProxy).subscribe(new FunctionConsumer(new TakeItemsFunction(ratedProfileAdapter)));
        // Selecting pick-tomorrow on a rating posts a flow-start event instead of navigating
        // directly.
        Object pickTomorrowProxy = getViewModel().getOutputs().showPickTomorrowFlow().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable((ScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(pickTomorrowProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) pickTomorrowProxy).subscribe(new FunctionConsumer((Function1<UserRating, Unit>) userRating -> {
            showPickTomorrowFlow(userRating);
            return Unit.INSTANCE;
        }));
        Object chatRequestProxy = getViewModel().getOutputs().showSendChatRequestFlow().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable((ScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(chatRequestProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) chatRequestProxy).subscribe(new FunctionConsumer((Function1<UserRating, Unit>) userRating -> {
            showSendChatRequest(userRating);
            return Unit.INSTANCE;
        }));
        // True shows the empty placeholder and false hides it; the background colour switches with
        // it.
        Object emptyRatingsProxy = getViewModel().getOutputs().showEmptyRatingsViews().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable((ScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(emptyRatingsProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) emptyRatingsProxy).subscribe(new FunctionConsumer((Function1<Boolean, Unit>) show -> {
            showEmptyRatingsViews(show);
            return Unit.INSTANCE;
        }));
        // Errors are only shown while the fragment is still attached to an activity
        Object errorsProxy = getViewModel().getErrors().fetchUserRateMeListError().compose(Transformers.observeForUI()).filter(errorEnvelope -> getActivity() != null).as(AutoDispose.autoDisposable((ScopeProvider) getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(errorsProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) errorsProxy).subscribe(new FunctionConsumer((Function1<ErrorEnvelope, Unit>) errorEnvelope -> {
            showToastError(errorEnvelope);
            return Unit.INSTANCE;
        }));
        // Called after every output and error stream above has a subscriber.
        getViewModel().getInputs().fetchUsers();
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. With show true the container appears, the placeholder
     * image loads and the background turns white; with show false the container is gone and the
     * background is grey. Either colour is set only while an activity is attached.
     */
    private final void showEmptyRatingsViews(boolean show) {
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.mContainerEmptyRating);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "mContainerEmptyRating");
        linearLayout.setVisibility(show ? 0 : 8);
        if (show) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) getView().findViewById(R.id.mNoRatingPlaceholderSimpleDraweeView);
            Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "mNoRatingPlaceholderSimpleDraweeView");
            FrescoUtils.loadResource((int) R.drawable.no_rating_placeholder, simpleDraweeView);
            RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(R.id.mContainerWhoRateMe);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                relativeLayout.setBackgroundColor(ContextCompat.getColor((Context) activity, R.color.com_once_color_white));
                return;
            }
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(R.id.mContainerWhoRateMe);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor((Context) activity, R.color.com_once_color_match_dialog_grey_background));
        }
    }

    private final void showPickTomorrowFlow(UserRating userRating) {
        // The string tags the event with this screen as its source.
        mEventBus.post(new OnceUiEvents.StartPickTomorrowFlow(userRating, "who rated me"));
    }

    private final void showSendChatRequest(UserRating userRating) {
        // Same event-bus approach as the pick-tomorrow flow, carrying a boolean flag and the same
        // source tag.
        mEventBus.post(new OnceUiEvents.StartChatRequestFlow(userRating, true, "who rated me"));
    }

    private final void showToastError(ErrorEnvelope errorEnvelope) {
        ToastUtils.showToastShort((Activity) getActivity(), errorEnvelope.getMessage());
    }

    /**
     * Static shortcut to the companion factory, so Java callers need not go through Companion.
     */
    public static final WhoRateMeFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final WhoRateMeFragment newInstance() {
            return new WhoRateMeFragment();
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Callback set through setDelegate and stored in mDelegate.
     */
    public interface Delegate {
        void close();
    }
}
