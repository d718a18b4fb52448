/*
 * Screen that lists candidate users in a paged list and reacts to its view model. onCreate first
 * registers CreateViewModelFunction as the view-model factory. It then inflates the layout and
 * injects the router. Next it wires the adapter, paginator and toolbar so user actions reach the
 * view model's inputs. Each output and error stream of the view model is composed with
 * observeForUI, bound to the activity lifecycle through AutoDispose, and sent to a private
 * handler. Each handler updates the list, shows a dialog, posts an event-bus message, navigates or
 * finishes. Only after all of this wiring does it ask the view model to fetch users and to decide
 * on the explain dialog.
 */
package app.again.android.ui.activities.match;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.RecyclerViewPaginator;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.PickMatchAdapter;
import app.again.android.ui.fragments.dialogs.GetAnotherMatchNowTutoDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import app.again.android.viewmodels.match.GetAnotherMatchNowViewModel;

import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import javax.inject.Inject;

public final class GetAnotherMatchNowActivity
    extends MotherActivity<GetAnotherMatchNowViewModel> {
    /**
     * Built in onCreate around the list and an action that requests the next page; onDestroy stops
     * it and throws if onCreate never assigned it.
     */
    private RecyclerViewPaginator mRecyclerViewPaginator;
    /**
     * Filled by component().inject(this) in onCreate and null before that, so reading it earlier
     * through getMRouter throws.
     */
    @Inject
    public Router mRouter;
    
    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * run yet.
     */
    public final Router getMRouter() {
        Router mRouter = this.mRouter;
        if (mRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRouter");
        }
        return mRouter;
    }
    
    public final void setMRouter(Router mRouter) {
        // Rejects null, so this setter cannot clear the router once it has been set.
        Intrinsics.checkParameterIsNotNull(mRouter, "<set-?>");
        this.mRouter = mRouter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The factory is registered before the base onCreate and before every getViewModel call
        // below, all of which depend on the view model existing.
        this.attachViewModel(CreateViewModelFunction.INSTANCE, bundle);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_match_now);
        // Injection follows setContentView; mRouter is usable only from this point on.
        this.component().inject(this);
        // initViews looks up inflated views, so it must come after setContentView.
        this.initViews();
        // The view model's inputs object is also the adapter's delegate; the cast throws
        // ClassCastException if it does not implement PickMatchAdapter.Delegate.
        PickMatchAdapter adapter = new PickMatchAdapter(PickMatchAdapter.Type.GET_ANOTHER_MATCH_NOW, (PickMatchAdapter.Delegate) this.getViewModel().getInputs());
        final RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.mGetAnotherMatchNowRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mGetAnotherMatchNowRecyclerView");
        recyclerView.setAdapter(adapter);
        // Paging is driven only by this action, which calls fetchNext on the view model inputs;
        // the paginator is stopped in onDestroy.
        this.mRecyclerViewPaginator = new RecyclerViewPaginator((RecyclerView)this.findViewById(R.id.mGetAnotherMatchNowRecyclerView), new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                GetAnotherMatchNowActivity.this.getViewModel().getInputs().fetchNext();
            }
        });
        // Every output below follows the same pattern. It is composed with observeForUI, then
        // converted with AutoDispose so the subscription is disposed according to the activity's
        // scope provider. Each non-null check throws at once if a stream or its converted form is
        // null.
        final Observable backObservable = this.getViewModel().getOutputs().back().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(backObservable, "viewModel.outputs.back()\u2026 .compose(observeForUI())");
        final Object backSubscription = backObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(backSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) backSubscription).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean value) {
                // The emitted Boolean is ignored; any emission closes the screen through back().
                GetAnotherMatchNowActivity.this.back();
            }
        });
        final Observable pickUsersObservable = this.getViewModel().getOutputs().pickUsers().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(pickUsersObservable, "viewModel.outputs.pickUs\u2026 .compose(observeForUI())");
        final Object pickUsersSubscription = pickUsersObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(pickUsersSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) pickUsersSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new TakeItemsFunction(adapter)));
        final Observable emptyListObservable = this.getViewModel().getOutputs().showEmptyListViews().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(emptyListObservable, "viewModel.outputs.showEm\u2026 .compose(observeForUI())");
        final Object emptyListSubscription = emptyListObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(emptyListSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        // Local method-reference object that holds the activity as its receiver and forwards each
        // value to a private handler; getName, getSignature and getOwner only describe that
        // target.
        final class ShowEmptyListViewsFunction extends FunctionReference implements Function1 {
            ShowEmptyListViewsFunction(GetAnotherMatchNowActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object value) {
                // Unboxing throws NullPointerException if the stream emits a null Boolean.
                invoke(((Boolean) value).booleanValue());
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(final boolean p1) {
                ((GetAnotherMatchNowActivity)this.receiver).showEmptyListViews(p1);
            }
            
            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAnotherMatchNowActivity.class);
            }
            
            @Override
            public final String getName() {
                return "showEmptyListViews";
            }
            
            @Override
            public final String getSignature() {
                return "showEmptyListViews(Z)V";
            }
        }
        ((ObservableSubscribeProxy) emptyListSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new ShowEmptyListViewsFunction(this)));
        final Observable startFlowObservable = this.getViewModel().getOutputs().startGetAnotherMatchNowFlow().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(startFlowObservable, "viewModel.outputs.startG\u2026 .compose(observeForUI())");
        final Object startFlowSubscription = startFlowObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(startFlowSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class StartGetAnotherMatchNowFlowFunction extends FunctionReference implements Function1 {
            StartGetAnotherMatchNowFlowFunction(GetAnotherMatchNowActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object value) {
                invoke((User) value);
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(final User p1) {
                // A null user is rejected before the event is posted.
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((GetAnotherMatchNowActivity)this.receiver).startGetAnotherMatchNowFlow(p1);
            }
            
            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAnotherMatchNowActivity.class);
            }
            
            @Override
            public final String getName() {
                return "startGetAnotherMatchNowFlow";
            }
            
            @Override
            public final String getSignature() {
                return "startGetAnotherMatchNowFlow(Lapp/again/android/models/match/User;)V";
            }
        }
        ((ObservableSubscribeProxy) startFlowSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new StartGetAnotherMatchNowFlowFunction(this)));
        final Observable deleteUserObservable = this.getViewModel().getOutputs().deleteUserAtPosition().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(deleteUserObservable, "viewModel.outputs.delete\u2026 .compose(observeForUI())");
        final Object deleteUserSubscription = deleteUserObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(deleteUserSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) deleteUserSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new RemoveItemFunction(adapter)));
        // The map wraps each Match into a one-element list, so a match m becomes [m], because
        // displayMatch takes a list.
        final Observable matchDialogObservable = this.getViewModel().getOutputs().showMatchDialog().compose((ObservableTransformer) Transformers.observeForUI()).map(ToMatchListFunction.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(matchDialogObservable, "viewModel.outputs.showMa\u2026ListUtils.toList(match) }");
        final Object matchDialogSubscription = matchDialogObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(matchDialogSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class DisplayMatchFunction extends FunctionReference implements Function1 {
            DisplayMatchFunction(GetAnotherMatchNowActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object value) {
                invoke((List) value);
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(final List<? extends Match> p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((GetAnotherMatchNowActivity)this.receiver).displayMatch(p1);
            }
            
            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAnotherMatchNowActivity.class);
            }
            
            @Override
            public final String getName() {
                return "displayMatch";
            }
            
            @Override
            public final String getSignature() {
                return "displayMatch(Ljava/util/List;)V";
            }
        }
        ((ObservableSubscribeProxy) matchDialogSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new DisplayMatchFunction(this)));
        final Observable likeMessageObservable = this.getViewModel().getOutputs().startLikeMessageFlow().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(likeMessageObservable, "viewModel.outputs.startL\u2026 .compose(observeForUI())");
        final Object likeMessageSubscription = likeMessageObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(likeMessageSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class StartLikeMessageFlowFunction extends FunctionReference implements Function1 {
            StartLikeMessageFlowFunction(GetAnotherMatchNowActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object value) {
                invoke((Match) value);
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(final Match p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((GetAnotherMatchNowActivity)this.receiver).startLikeMessageFlow(p1);
            }
            
            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAnotherMatchNowActivity.class);
            }
            
            @Override
            public final String getName() {
                return "startLikeMessageFlow";
            }
            
            @Override
            public final String getSignature() {
                return "startLikeMessageFlow(Lapp/again/android/models/match/Match;)V";
            }
        }
        ((ObservableSubscribeProxy) likeMessageSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new StartLikeMessageFlowFunction(this)));
        // Events that arrive while the activity is not in the foreground fail this filter and are
        // dropped rather than deferred, so no dialog is opened for them later.
        final Observable explainDialogObservable = this.getViewModel().getOutputs().showExplainDialog().compose((ObservableTransformer) Transformers.observeForUI()).filter(new io.reactivex.functions.Predicate<Boolean>() {
            @Override
            public final boolean test(final Boolean it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return GetAnotherMatchNowActivity.this.isOnForeground();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(explainDialogObservable, "viewModel.outputs.showEx\u2026{ this.isOnForeground() }");
        final Object explainDialogSubscription = explainDialogObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(explainDialogSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) explainDialogSubscription).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean value) {
                GetAnotherMatchNowActivity.this.showExplainDialog();
            }
        });
        // Same foreground filter as the explain dialog: an emission that is filtered out does not
        // bring the unlock dialog back afterwards.
        final Observable unlockDialogObservable = this.getViewModel().getOutputs().showUnlockFeatureDialog().compose((ObservableTransformer) Transformers.observeForUI()).filter(new io.reactivex.functions.Predicate<Boolean>() {
            @Override
            public final boolean test(final Boolean it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return GetAnotherMatchNowActivity.this.isOnForeground();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(unlockDialogObservable, "viewModel.outputs.showUn\u2026{ this.isOnForeground() }");
        final Object unlockDialogSubscription = unlockDialogObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(unlockDialogSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) unlockDialogSubscription).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean value) {
                GetAnotherMatchNowActivity.this.showUnlockDialog();
            }
        });
        final Observable profileDetailsObservable = this.getViewModel().getOutputs().showUserProfileDetails().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(profileDetailsObservable, "viewModel.outputs.showUs\u2026 .compose(observeForUI())");
        final Object profileDetailsSubscription = profileDetailsObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(profileDetailsSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) profileDetailsSubscription).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean value) {
                GetAnotherMatchNowActivity.this.showUserProfileDetails();
            }
        });
        // Finishes the activity directly, unlike the back stream, which goes through back().
        final Observable closeObservable = this.getViewModel().getOutputs().closeDueToFeatureNotUnlock().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(closeObservable, "viewModel.outputs.closeD\u2026 .compose(observeForUI())");
        final Object closeSubscription = closeObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(closeSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) closeSubscription).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean value) {
                GetAnotherMatchNowActivity.this.finish();
            }
        });
        // Fetch failures come from the view model's errors side, not its outputs, and are routed
        // to showToastError.
        final Observable fetchErrorObservable = this.getViewModel().getErrors().fetchMatchNowUsersError().compose((ObservableTransformer) Transformers.observeForUI());
        Intrinsics.checkExpressionValueIsNotNull(fetchErrorObservable, "viewModel.errors.fetchMa\u2026 .compose(observeForUI())");
        final Object fetchErrorSubscription = fetchErrorObservable.as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) this.getScopeProvider()));
        Intrinsics.checkExpressionValueIsNotNull(fetchErrorSubscription, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class ShowToastErrorFunction extends FunctionReference implements Function1 {
            ShowToastErrorFunction(GetAnotherMatchNowActivity activity) {
                super(1, activity);
            }

            @Override
            public final Object invoke(Object value) {
                invoke((ErrorEnvelope) value);
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(final ErrorEnvelope p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((GetAnotherMatchNowActivity)this.receiver).showToastError(p1);
            }
            
            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAnotherMatchNowActivity.class);
            }
            
            @Override
            public final String getName() {
                return "showToastError";
            }
            
            @Override
            public final String getSignature() {
                return "showToastError(Lapp/again/android/network/webservices/jsonmodels/ErrorEnvelope;)V";
            }
        }
        ((ObservableSubscribeProxy) fetchErrorSubscription).subscribe(new GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(new ShowToastErrorFunction(this)));
        // The inputs fire only after every output has been subscribed, so anything they emit right
        // away already has a handler in place.
        this.getViewModel().getInputs().fetchUsers();
        this.getViewModel().getInputs().couldDisplayExplainDialog();
    }
    
    @Override
    public final kotlin.Pair<Integer, Integer> exitTransition() {
        // Takes the exit transition pair from TransitionUtils for leaving this screen.
        return TransitionUtils.exit();
    }
    
    @Override
    public final void onDestroy() {
        // The base class is torn down before the paginator is stopped; if onCreate ended before
        // the paginator was built, the access below throws.
        super.onDestroy();
        RecyclerViewPaginator mRecyclerViewPaginator = this.mRecyclerViewPaginator;
        if (mRecyclerViewPaginator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerViewPaginator");
        }
        mRecyclerViewPaginator.stop();
    }
    
    public final void initViews() {
        final ToolbarView toolbarView = (ToolbarView)this.findViewById(R.id.mToolbarView);
        toolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        // Back presses on the toolbar go to the view model inputs; the cast throws if those inputs
        // do not implement ToolbarView.BackDelegate.
        toolbarView.setBackDelegate((ToolbarView.BackDelegate) this.getViewModel().getInputs());
        toolbarView.setTitle(R.string.com_once_strings_title_get_another_match_now);
        final RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.mGetAnotherMatchNowRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mGetAnotherMatchNowRecyclerView");
        final Context context = recyclerView.getContext();
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        // 1 is LinearLayoutManager's vertical orientation.
        mLinearLayoutManager.setOrientation(1);
        final RecyclerView layoutManagerRecyclerView = (RecyclerView)this.findViewById(R.id.mGetAnotherMatchNowRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(layoutManagerRecyclerView, "mGetAnotherMatchNowRecyclerView");
        layoutManagerRecyclerView.setLayoutManager((RecyclerView.LayoutManager)mLinearLayoutManager);
        ((RecyclerView)this.findViewById(R.id.mGetAnotherMatchNowRecyclerView)).setHasFixedSize(true);
        final RecyclerView animatorRecyclerView = (RecyclerView)this.findViewById(R.id.mGetAnotherMatchNowRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(animatorRecyclerView, "mGetAnotherMatchNowRecyclerView");
        // An explicit DefaultItemAnimator animates item changes in the list.
        final androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        animatorRecyclerView.setItemAnimator((RecyclerView.ItemAnimator)itemAnimator);
    }
    
    private final void showEmptyListViews(final boolean visible) {
        // 0 is View.VISIBLE and the 8 below is View.GONE, so a hidden empty container takes no
        // layout space.
        if (visible) {
            final LinearLayout mGetAnotherMatchNowEmptyContainerLinearLayout = (LinearLayout)this.findViewById(R.id.mGetAnotherMatchNowEmptyContainerLinearLayout);
            Intrinsics.checkExpressionValueIsNotNull(mGetAnotherMatchNowEmptyContainerLinearLayout, "mGetAnotherMatchNowEmptyContainerLinearLayout");
            mGetAnotherMatchNowEmptyContainerLinearLayout.setVisibility(0);
        }
        else {
            final LinearLayout mGetAnotherMatchNowEmptyContainerLinearLayout2 = (LinearLayout)this.findViewById(R.id.mGetAnotherMatchNowEmptyContainerLinearLayout);
            Intrinsics.checkExpressionValueIsNotNull(mGetAnotherMatchNowEmptyContainerLinearLayout2, "mGetAnotherMatchNowEmptyContainerLinearLayout");
            mGetAnotherMatchNowEmptyContainerLinearLayout2.setVisibility(8);
        }
    }
    
    private final void showToastError(final ErrorEnvelope errorEnvelope) {
        // Shows only the envelope's error field, as a short toast.
        ToastUtils.showToastShort((Activity)this, errorEnvelope.error);
    }
    
    private final void startGetAnotherMatchNowFlow(final User user) {
        // The chosen user is posted on the inherited event bus instead of a screen being opened
        // here.
        this.mEventBus.post(new OnceUiEvents.StartGetAnotherMatchNowFlow(user));
    }
    
    private final void displayMatch(final List<? extends Match> list) {
        // The dialog listener is the view model inputs, so the dialog's callbacks feed back into
        // the view model; the cast throws if the inputs do not implement the listener.
        final MatchDialogFragment instance = MatchDialogFragment.newInstance((List)list, false, true, false, true);
        instance.setMatchDialogFragmentListener((MatchDialogFragment.MatchDialogFragmentListener) this.getViewModel().getInputs());
        instance.show(this.getSupportFragmentManager(), "DIALOG_MATCHES");
    }
    
    private final void startLikeMessageFlow(final Match match) {
        // Posts the match together with a flag and a label string that names this screen as the
        // source.
        this.mEventBus.post(new OnceUiEvents.StartLikeMessageFlow(match, true, "get another match now"));
    }
    
    private final void showExplainDialog() {
        GetAnotherMatchNowTutoDialogFragment.Companion.newInstance().show(this.getSupportFragmentManager(), "dialog-get-another-match-now-tuto");
    }
    
    private final void showUnlockDialog() {
        final UnlockFeatureDialogFragment instance = UnlockFeatureDialogFragment.Companion.newInstance(0);
        instance.setDelegate((UnlockFeatureDialogFragment.Delegate) this.getViewModel().getInputs());
        // Unlike the show call used for the other dialogs, showNow adds the fragment
        // synchronously; the delegate is the view model inputs.
        instance.showNow(this.getSupportFragmentManager(), "dialog-unlock-get-another-match-feature");
    }
    
    private final void showUserProfileDetails() {
        Router mRouter = this.mRouter;
        if (mRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRouter");
        }
        // Opens profile details first and then leaves this screen with back().
        mRouter.goToProfileDetails((Activity)this);
        this.back();
    }
}
