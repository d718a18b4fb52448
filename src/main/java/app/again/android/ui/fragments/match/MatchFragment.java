/*
 * Shows the match screen: a status card when the account needs action or is waiting, a
 * matching-in-progress state, or a scrolling history of past matches, plus popups for daily
 * matches, sorry notices, accepted chat requests and new connections. Data comes from MatchProxy,
 * the local DB, SharedPrefsUtils and OnceNetwork, and results come back as event-bus
 * onEventMainThread callbacks that refresh the views. refreshMatchFragmentContent decides which
 * panel is visible, and displayProperPopup decides which single popup, if any, to raise on each
 * call. The static MotherActivity.STARTUP_DIALOG_OPENED flag is shared with other screens and
 * blocks most popups while set. mMatches caches the daily matches between a network reply and the
 * next popup, and is reset to null whenever it must be rebuilt from the match ids stored in
 * preferences.
 */
package app.again.android.ui.fragments.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.analytics.Event;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.calltoactions.CallToAction;
import app.again.android.libs.calltoactions.CallToActionState;
import app.again.android.libs.calltoactions.CallToActionType;
import app.again.android.libs.database.MatchProxy;
import app.again.android.libs.predicates.EmailPredicate;
import app.again.android.libs.predicates.FeaturesPredicate;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.predicates.SexualityPredicate;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.LoadingDialog;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.models.match.ChatRequestConditions;
import app.again.android.models.match.Connection;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchesList;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.MatchAdapter;
import app.again.android.ui.customview.OnceMatchCardView;
import app.again.android.ui.customview.UserStatusCardView;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.ui.fragments.dialogs.ChatRequestNotificationDialogFragment;
import app.again.android.ui.fragments.dialogs.FillMyEmailDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.SorryDialogFragment;
import app.again.android.ui.misc.AnimationEndListener;
import app.again.android.viewmodels.match.MatchFragmentViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.inject.Inject;

/**
 * Also acts as the click listener for every match card, so the adapter sends card and button taps
 * back here for routing.
 */
public class MatchFragment extends MotherFragment<MatchFragmentViewModel>
implements OnceMatchCardView.MatchCardButtonClickListener {

    /**
     * Minimum gap in milliseconds between two accepted match network calls, and also the delay
     * before the automatic reload posted once the next match time has passed; a call at t=0 blocks
     * further calls until t is above 5000.
     */
    private static final long MINIMAL_DELAY_BETWEEN_2_MATCH_CALLS = 5000;

    /**
     * History list, visible only in the history state; hidden whenever the status card or the
     * matching state is shown.
     */
    @BindView(R.id.mMatchHistoryRecyclerView)
    protected RecyclerView mMatchHistoryRecyclerView;

    /**
     * Card shown instead of the history when the account needs action; makeUserStatusWarningAppear
     * fills it and slides it in from the top.
     */
    @BindView(R.id.mUserStatusCardView)
    protected UserStatusCardView mUserStatusCardView;

    /**
     * Root container, used to wait for the first layout pass and as the handler for short delayed
     * posts.
     */
    @BindView(R.id.mGlobalContainerRelativeLayout)
    protected RelativeLayout mGlobalContainerRelativeLayout;

    @BindString(R.string.com_once_strings_label_extra_maches_missing_button)
    protected String mMissingMatchButtonText;

    @BindString(R.string.com_once_strings_label_extra_maches_missing)
    protected String mMissingMatchMessage;

    @BindString(R.string.com_once_strings_label_match_message_sorry)
    protected String mMissingMatchTitle;

    /**
     * Injected in onCreateView by component().inject, so it is still null before the view has been
     * created.
     */
    @Inject
    protected Router mRouter;

    private LinearLayoutManager mLayoutManager;
    private Animation mEnterTopAnimation;
    private MatchAdapter mOnceMatchAdapter;
    /**
     * Sends the like or pass chosen in the daily match dialog; injected together with mRouter.
     */
    @Inject
    protected PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    /**
     * First-in first-out queue of new-connection events from successful likes; displayProperPopup
     * posts one event per call, ahead of every other popup, and leaves the rest queued for later
     * calls.
     */
    private Queue<OnceUiEvents.ShowNewConnectionEvent> mConnectedStack = new ConcurrentLinkedQueue<OnceUiEvents.ShowNewConnectionEvent>();
    /**
     * Time in ms of the last accepted match call; starting at 0 lets the first call pass the
     * throttle.
     */
    private long mLastMatchRetrycCall = 0;
    private static final String MATCH_DIALOG = "MATCH_DIALOG";
    private static final String MATCH_DIALOG_FRAGMENT_STATE = "MATCH_DIALOG_FRAGMENT_STATE";
    private static final int NB_MATCHES_LOADING_CRITERIA = 5; // nombre d'éléments restants avant la fin de la liste qui déclenche le chargement de la suite
    /**
     * Time the match dialog was last shown or dismissed; showMatches will not open it again within
     * 2000 ms of this value.
     */
    long mLastMatchDialogDisplayTime;
    /**
     * Daily match dialog currently open; restored from the saved bundle in onCreate and set back
     * to null when the dialog disappears.
     */
    MatchDialogFragment mMatchDialogFragment;
    /**
     * Daily matches to offer in the popup; null means displayProperPopup must rebuild them from
     * the ids stored in SharedPrefsUtils.
     */
    List<Match> mMatches;
    /**
     * Set when any match is passed in the current dialog; after the dialog closes it can lead to
     * the rating screen.
     */
    boolean mOneMatchWasPassed = false;
    /**
     * Guards against starting the enter animation again while it is still running.
     */
    private boolean mUserStatusWarningTopAnimationStarted = false;
    /**
     * True until the first onResume, which loads the first page instead of running a local
     * refresh.
     */
    private boolean mJustLaunched = true;
    /**
     * Pending delayed reload; while it is non-null no second one is posted, so at most one is
     * waiting at any time.
     */
    private Runnable mReloadMatchFromNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Animations are loaded before any dialog is restored, because makeUserStatusWarningAppear
        // may run as soon as the view exists.
        initAnimations();
        // After recreation the FragmentManager hands back the dialog instance stored by
        // onSaveInstanceState, and it gets a listener bound to this new fragment instance so like
        // and pass choices still arrive here.
        if (savedInstanceState != null && savedInstanceState.containsKey(MATCH_DIALOG_FRAGMENT_STATE)) {
            mMatchDialogFragment = (MatchDialogFragment) getFragmentManager().getFragment(savedInstanceState, MATCH_DIALOG_FRAGMENT_STATE);
            if (mMatchDialogFragment != null) {
                setMatchDialogListener();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is attached before super.onCreateView; injection runs only after
        // ButterKnife binding, so the code before it must not use mRouter or
        // mPassOrLikeHandlingHelper.
        attachViewModel(MatchFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        ButterKnife.bind(this, view);
        component().inject(this);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mMatchHistoryRecyclerView.setLayoutManager(mLayoutManager);
        mOnceMatchAdapter = new MatchAdapter(inflater, environment(), this);

        // The header card offers two routes to more matches; both buttons ignore taps while the
        // fragment has no activity.
        View header = inflater.inflate(R.layout.card_who_tomorrow, mMatchHistoryRecyclerView, false);
        mOnceMatchAdapter.setHeaderView(header);
        header.findViewById(R.id.mTomorrowMatchButton).setOnClickListener(v -> {
            if (getActivity() != null) {
                mRouter.goToPickTomorrow(getActivity());
            }
        });

        header.findViewById(R.id.mGetAnotherMatchButton).setOnClickListener(v -> {
            if (getActivity() != null) {
                mRouter.goToGetAnotherMatchNow(getActivity());
            }
        });

        mMatchHistoryRecyclerView.setAdapter(mOnceMatchAdapter);
        // The paging check runs on every scroll state change, and only once the adapter holds more
        // than one match.
        mMatchHistoryRecyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                                           @Override
                                           public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                                               // on charge la suite des matches quand on approche de la fin de la liste
                                               if (mOnceMatchAdapter.getMatchesCount() > 1 && mOnceMatchAdapter.getMatchesCount() - mLayoutManager.findLastVisibleItemPosition() < NB_MATCHES_LOADING_CRITERIA) {
                                                   // Example: with 20 matches and last visible position
                                                   // 16, 20 - 16 = 4 is below 5, so the page after the
                                                   // last match is requested, starting at offset 20.
                                                   MatchProxy.getInstance().getNextMatches(mOnceMatchAdapter.getMatchesCount(), mOnceMatchAdapter.getLastMatch());
                                               }
                                           }
                                       }
        );
        // Each new emission of the current user, delivered on the UI thread and disposed with the
        // fragment's scope, picks the panel again.
        environment().getCurrentUser().toObservable().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(me -> this.refreshMatchFragmentContent());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored sorry dialog gets its listener back with a null match list, so closing it
        // only clears the startup flag and does not open the match dialog.
        if (savedInstanceState != null && mDialogHandler.getDialog() instanceof SorryDialogFragment) {
            setSorryDialogListener((SorryDialogFragment) mDialogHandler.getDialog(), null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a dialog still added to the FragmentManager is saved, under the key that onCreate
        // reads back.
        if (mMatchDialogFragment != null && mMatchDialogFragment.isAdded()) {
            getFragmentManager().putFragment(outState, MATCH_DIALOG_FRAGMENT_STATE, mMatchDialogFragment);
        }
    }

    /**
     * Initialize animations
     */
    private void initAnimations() {
        mEnterTopAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_top);
    }

    /**
     * Runs codeToPerform once, after the next global layout pass of the root container, or right
     * away when the observer is no longer alive.
     */
    private void waitLayoutDrawing(Runnable codeToPerform) {

        // if the ViewTreeObserver is not alive anymore, the code is run right away
        ViewTreeObserver viewTreeObserver = mGlobalContainerRelativeLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The observer is fetched again because the one captured earlier may have been
                    // replaced; removing the listener first keeps the code from running on every
                    // later layout pass.
                    ViewTreeObserver currentObserver = mGlobalContainerRelativeLayout.getViewTreeObserver();
                    if (currentObserver.isAlive()) {
                        currentObserver.removeOnGlobalLayoutListener(this);
                    }
                    codeToPerform.run();
                }
            });
        } else {
            codeToPerform.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads the first page through MatchProxy; later resumes reload the
        // already shown count from local storage.
        if (mJustLaunched) {
            mJustLaunched = false;
            // premier affichage : on charge les premiers matches
            MatchProxy.getInstance().getFirstMatches();
        } else {
            fullLocalRefresh();
        }

        // j'attends que le layout soit dessiné pour lancer le dialog
        waitLayoutDrawing(() -> {
            // Clearing mMatches makes displayProperPopup rebuild the daily list from the stored
            // ids, so the popup reflects likes and passes made elsewhere.
            mMatches = null;
            this.refreshMatchFragmentContent();
            displayProperPopup();
        });
    }

    /**
     * start network call
     */
    private void loadMatchNetwork() {
        // Throttle example: a call at t=10000 stores that time; a call at t=13000 is dropped since
        // 10000 + 5000 is not below 13000; a call at t=15001 goes through. The reply arrives as
        // OnceNetwork.MatchEvent.
        if ((mLastMatchRetrycCall + MINIMAL_DELAY_BETWEEN_2_MATCH_CALLS) < System.currentTimeMillis()) {
            mLastMatchRetrycCall = System.currentTimeMillis();
            OnceNetwork.getInstance().match();
        }
    }

    /**
     * Content display
     */

    public void refreshMatchFragmentContent() {
        // Picks one state in priority order: refused picture reason, isFacebookProcessing, waiting
        // for a match without a verified picture, pictures needed, then matching-in-progress or
        // history. An earlier branch wins, so a user with a passed reason sees the refusal card
        // even when also processing.
        if (!TextUtils.isEmpty(environment().getCurrentUser().getUser().getPassedReason())) {
            int pictureId;
            if (GenderPredicate.isAWoman(environment().getCurrentUser().getUser())) {
                pictureId = R.drawable.banner_add_picture_women;
            } else {
                pictureId = R.drawable.banner_add_picture_men;
            }
            // The refusal card shows the passed reason, links to the user's pictures and tracks
            // the refused-profile event.
            makeUserStatusWarningAppear(
                    getString(R.string.com_once_strings_label_dialog_title_passed),
                    ContextCompat.getColor(getActivity(), R.color.com_once_color_dark_blue),
                    pictureId,
                    getString(R.string.com_once_strings_label_dialog_sorry_we_cant_find_a_match),
                    environment().getCurrentUser().getUser().getPassedReason(),
                    R.drawable.selector_rounded_red_warning_gradient,
                    R.drawable.ic_camera_white,
                    getString(R.string.com_once_strings_button_dialog_change_picture), () -> {
                        if (getActivity() != null) {
                            mRouter.goToMyPictures(getActivity());
                        }
                    }, Events.SIGNUP_V2_TRACK_DISPLAY_PROFILE_REFUSED);
        } else if (environment().getCurrentUser().getUser().isFacebookProcessing()) {
            // The banner here follows the user's own gender; the waiting state below chooses by
            // whom the user is interested in.
            int pictureId;
            if (GenderPredicate.isAWoman(environment().getCurrentUser().getUser())) {
                pictureId = R.drawable.banner_add_picture_women;
            } else {
                pictureId = R.drawable.banner_add_picture_men;
            }
            // No analytics event for this state, so eventToTrack is null and
            // makeUserStatusWarningAppear tracks nothing.
            makeUserStatusWarningAppear(getString(R.string.com_once_strings_label_dialog_title_one_moment),
                    ContextCompat.getColor(getActivity(), R.color.com_once_color_purple),
                    pictureId,
                    getString(R.string.com_once_strings_label_dialog_profile_being_created),
                    "",
                    R.drawable.selector_rounded_purple_gradient,
                    R.drawable.ic_profile_alt,
                    getString(R.string.com_once_strings_button_dialog_completeyourprofile), () -> {
                        mEventBus.post(new OnceUiEvents.ShowProfileFragment());
                    }, null);
        } else if (!environment().getCurrentUser().getUser().isPictureVerified() && environment().getCurrentUser().getUser().isGoingToBeMatched()) {
            // l'utilisateur attend d'être matché
            String toSetInTitle = getString(R.string.com_once_strings_label_dialog_title_looking_match);
            int pictureId;
            if (SexualityPredicate.isInterestedInWomen(environment().getCurrentUser().getUser())) {
                pictureId = R.drawable.banner_matching_in_progress_women;
            } else {
                pictureId = R.drawable.banner_matching_in_progress_men;
            }
            makeUserStatusWarningAppear(toSetInTitle,
                    ContextCompat.getColor(getActivity(), R.color.com_once_color_dark_blue),
                    pictureId,
                    getString(R.string.com_once_strings_label_dialog_we_are_finding_match),
                    "",
                    R.drawable.selector_rounded_green_gradient,
                    R.drawable.ic_profile_alt,
                    getString(R.string.com_once_strings_button_dialog_completeyourprofile), () -> {
                        mEventBus.post(new OnceUiEvents.ShowProfileFragment());
                    }, Events.SIGNUP_V2_TRACK_DISPLAY_WAITING_FOR_MATCH);
        } else if (!environment().getCurrentUser().getUser().isPendingValidation() && !environment().getCurrentUser().getUser().isGoingToBeMatched()) {

            // Reached when the user is neither pending validation nor going to be matched. The
            // minimum picture count comes from the app config; anyone not matched by isAMan uses
            // the women's value. A count of 1 picks the singular strings, and minPicturesWoman()
            // == 3 formats the plural strings with 3.
            String toDisplayInTitle;
            String subTitleToShow;
            if (GenderPredicate.isAMan(environment().getCurrentUser().getUser())) {
                if (environment().getCurrentAppConfig().minPicturesMan() == 1) {
                    toDisplayInTitle = getString(R.string.com_once_strings_label_dialog_you_need_at_least_one_picture);
                    subTitleToShow = getString(R.string.com_once_strings_button_dialog_uploadapicture);
                } else {
                    toDisplayInTitle = getString(R.string.com_once_strings_label_dialog_you_need_at_least_pictures, environment().getCurrentAppConfig().minPicturesMan());
                    subTitleToShow = getString(R.string.com_once_strings_button_dialog_upload_at_least_pictures, environment().getCurrentAppConfig().minPicturesMan());
                }
            } else {
                if (environment().getCurrentAppConfig().minPicturesWoman() == 1) {
                    toDisplayInTitle = getString(R.string.com_once_strings_label_dialog_you_need_at_least_one_picture);
                    subTitleToShow = getString(R.string.com_once_strings_button_dialog_uploadapicture);
                } else {
                    toDisplayInTitle = getString(R.string.com_once_strings_label_dialog_you_need_at_least_pictures, environment().getCurrentAppConfig().minPicturesWoman());
                    subTitleToShow = getString(R.string.com_once_strings_button_dialog_upload_at_least_pictures, environment().getCurrentAppConfig().minPicturesWoman());
                }
            }

            int pictureId;
            if (GenderPredicate.isAWoman(environment().getCurrentUser().getUser())) {
                pictureId = R.drawable.banner_add_picture_women;
            } else {
                pictureId = R.drawable.banner_add_picture_men;
            }
            String title = getString(R.string.com_once_strings_label_dialog_title_pictures_needed);
            // The computed count text fills the subtitle slot, and the passed reason fills the
            // reason slot.
            makeUserStatusWarningAppear(title,
                    ContextCompat.getColor(getActivity(), R.color.com_once_color_dark_blue),
                    pictureId,
                    toDisplayInTitle,
                    environment().getCurrentUser().getUser().getPassedReason(),
                    R.drawable.selector_rounded_red_warning_gradient,
                    R.drawable.ic_camera_white, subTitleToShow, () -> {
                        if (getActivity() != null) {
                            mRouter.goToMyPictures(getActivity());
                        }
                    }, Events.SIGNUP_V2_TRACK_DISPLAY_MISSING_PICTURES);

        } else {

            // The next match time is stored in seconds and scaled to ms before the comparison; 60
            // s becomes 60000 ms.
            if (System.currentTimeMillis() >= environment().getCurrentUser().getUser().getNextMatchAtInSeconds() * 1000L) {
                showMatchingYou();
                // l'heure du match est atteinte : on relance l'appel réseau après un délai
                if (mReloadMatchFromNetwork == null) {
                    // The runnable clears its own field after running, so a later refresh can post
                    // a new one; loadMatchNetwork still applies its own throttle.
                    mReloadMatchFromNetwork = () -> {
                        loadMatchNetwork();
                        mReloadMatchFromNetwork = null;
                    };
                    // Posted on the list's handler, so it runs on the UI thread after 5000 ms.
                    mMatchHistoryRecyclerView.postDelayed(mReloadMatchFromNetwork, MINIMAL_DELAY_BETWEEN_2_MATCH_CALLS);
                }
            } else {
                showHistory();
            }
        }
    }

    /**
     * Raises at most one popup per call, in this order: a queued new connection, the first
     * accepted chat request with no condition that has not been displayed yet, then the pending
     * daily matches. Each earlier kind returns before the later ones are checked.
     */
    private void displayProperPopup() {
        // on check si on a quelqu'un qui a accepté votre demande de chat
        List<Connection> chatConnections = environment().getOnceDB().getChatRequestConnections();
        List<Connection> regularChatRequest = new ArrayList<>();
        // si pas de condition associée, chatrequest normale
        for (Connection connection : chatConnections) {
            if (connection.getCondition() == null) {
                regularChatRequest.add(connection);
            }
        }

        // Connection events wait only while a startup dialog is open; one is taken off the queue
        // per call.
        if (!MotherActivity.STARTUP_DIALOG_OPENED && mConnectedStack.size() > 0) {
            mEventBus.post(mConnectedStack.poll()); // J'ai liké un user et on m'a matché
            return;
        }
        // Only the first request in the list is looked at, and only when its user id is not
        // recorded as already displayed.
        if (!MotherActivity.STARTUP_DIALOG_OPENED && regularChatRequest.size() > 0 && !OnceAppUtils.isChatRequestAlreadyDisplayed(regularChatRequest.get(0).getUser().getId())) { // on a accepté votre chat request
            Connection connection = regularChatRequest.get(0);
            boolean free = connection.isFree();
            ChatRequestConditions conditions = connection.getCondition();
            ChatRequestNotificationDialogFragment.TYPE dialogType;
            if (conditions != null && conditions.getLocation_delta() != 0) {
                dialogType = ChatRequestNotificationDialogFragment.TYPE.LOCATION_DELTA_NOTIFICATION;
            } else if (conditions != null && conditions.getAge_delta() != 0) {
                dialogType = ChatRequestNotificationDialogFragment.TYPE.AGE_DELTA_NOTIFICATION;
            } else {
                dialogType = ChatRequestNotificationDialogFragment.TYPE.DEFAULT_NOTIFICATION;
            }

            mEventBus.post(new OnceUiEvents.ShowChatRequestDialog(dialogType, connection.getUser(), free, conditions));
            return;
        }

        // dialog avec les matches en cours
        if (environment().getOnceDB().countOfMatches() > 0) {
            // on récupère des préférences les derniers matches reçus
            List<String> lastMatches = SharedPrefsUtils.getInstance().getLastMatches();
            // Stored ids are required: with none in preferences no match popup appears, even if
            // mMatches is already set.
            if (lastMatches != null && lastMatches.size() > 0) {
                if (mMatches == null) { // liste pas encore chargée, on la reconstruit
                    lastMatches = SharedPrefsUtils.getInstance().getLastMatches();
                    mMatches = new ArrayList<>();
                    if (lastMatches != null) {
                        for (String matchId : lastMatches) {
                            // A null entry is allowed here; the filter below drops it.
                            mMatches.add(environment().getOnceDB().getMatchById(matchId));
                        }
                    }
                }
                if (mMatches != null && mMatches.size() > 0) {
                    List<Match> tmpMatchList = new ArrayList<>();
                    // Walks backwards, so the popup list runs in reverse of the stored order and
                    // keeps only matches neither liked nor passed; stored [a, b, c] with b liked
                    // gives [c, a].
                    for (int i = mMatches.size() - 1; i >= 0; i--) {
                        Match match = mMatches.get(i);
                        if (match != null && !match.isLiked() && !match.isPassed()) {
                            tmpMatchList.add(match);
                        }
                    }
                    // The dialog is not shown while the fragment is in the background; the next
                    // resume rebuilds and tries again.
                    if (tmpMatchList.size() > 0 && isOnForeground()) {
                        showMatches(tmpMatchList);
                    }
                }
            }
        }
    }

    private void showMatches(List<Match> matches) {

        String sorryMatchId = "";
        boolean oneOfMatchIsAsorry = false;
        // If several matches are sorry ones, the last one in the list sets the id.
        for (Match match : matches) {
            if (match.isSorry()) {
                sorryMatchId = match.getId();
                oneOfMatchIsAsorry = true;
            }
        }
        // The sorry dialog appears once per sorry match id, which is stored in preferences; when
        // it closes, its listener opens the match dialog with the same list.
        if (!MotherActivity.STARTUP_DIALOG_OPENED && oneOfMatchIsAsorry && !sorryMatchId.equals(SharedPrefsUtils.getInstance().getLastDisplayedSorryMatchId())) {
            MotherActivity.STARTUP_DIALOG_OPENED = true;
            SharedPrefsUtils.getInstance().setLastDisplayedSorryMatchId(sorryMatchId);
            SorryDialogFragment sorryDialogFragment = SorryDialogFragment.newInstance();
            setSorryDialogListener(sorryDialogFragment, matches);
            mDialogHandler.displayDialog(sorryDialogFragment);
            return;
        }

        // The match dialog opens only when no startup dialog is open, more than 2000 ms have
        // passed since it was last shown or dismissed, and mDialogHandler shows no other dialog.
        if (!MotherActivity.STARTUP_DIALOG_OPENED && System.currentTimeMillis() > mLastMatchDialogDisplayTime + 2000 && !mDialogHandler.isDialogVisible()) {
            mLastMatchDialogDisplayTime = System.currentTimeMillis();
            MotherActivity.STARTUP_DIALOG_OPENED = true;
            // si le dialog existe, on ne le relance que si la liste de matches a changé sinon on la laisse
            if (mMatchDialogFragment != null) {
                List<Match> currentMatchDialogContent = mMatchDialogFragment.getMatches();
                // Sameness is judged by list size and first id only; [c, a] against an open [c, d]
                // counts as unchanged and keeps the open dialog.
                if (currentMatchDialogContent != null && matches.size() == currentMatchDialogContent.size() && matches.get(0).getId().equals(currentMatchDialogContent.get(0).getId())) {
                    return;
                } else { // je ferme l'ancien dialog et j'affiche le nouveau
                    mMatchDialogFragment.cancel();
                    mMatchDialogFragment = null;
                }
            }
            mMatchDialogFragment = MatchDialogFragment.newInstance(matches, true, true, false, true);
            // Reset for each new dialog, so the rating prompt only follows a dialog in which
            // something was passed.
            mOneMatchWasPassed = false;
            setMatchDialogListener();
            environment().getAnalytics().track(Events.MATCH_SCREEN_DAILY_MATCHES_DIALOG);
            mMatchDialogFragment.show(getFragmentManager(), MATCH_DIALOG);
        }
    }

    /**
     * Clearing the flag before showMatches lets it open the match dialog right after the sorry
     * dialog; with null matches only the flag is cleared.
     */
    private void setSorryDialogListener(SorryDialogFragment sorryDialogFragment, List<Match> matches) {
        sorryDialogFragment.setSorryDialogFragmentListener(dialogFragment -> {
            MotherActivity.STARTUP_DIALOG_OPENED = false;
            if (isOnForeground() && matches != null) {
                showMatches(matches);
            }
        });
    }

    /**
     * Requires mMatchDialogFragment to be non-null. Like and pass set the flag on the Match object
     * before handing it to mPassOrLikeHandlingHelper.
     */
    private void setMatchDialogListener() {
        mMatchDialogFragment.setMatchDialogFragmentListener(new MatchDialogFragment.MatchDialogFragmentListener() {
            @Override
            public void onMatchLikedWithMessage(Match match) {
                // Starts the like-with-message flow, tagged as coming from the daily match dialog.
                mEventBus.post(new OnceUiEvents.StartLikeMessageFlow(match, true, "daily match"));
            }

            @Override
            public void onMatchLiked(Match match) {
                match.setLiked(true);
                mPassOrLikeHandlingHelper.passOrLikeAction(match, true);
            }

            @Override
            public void onMatchPassed(Match match) {
                match.setPassed(true);
                mOneMatchWasPassed = true;
                mPassOrLikeHandlingHelper.passOrLikeAction(match, false);
            }

            // First-click callbacks do nothing here; only the confirmed like or pass acts.
            @Override
            public void onMatchLikedFirstClick(Match match) {

            }

            @Override
            public void onMatchPassedFirstClick(Match match) {

            }

            @Override
            public void onMatchDialogFragmentDisappeared(Match match) {
                // Clearing the dialog reference, the startup flag and mMatches lets the next
                // displayProperPopup start fresh; the timestamp starts the 2000 ms cooldown.
                mMatchDialogFragment = null;
                MotherActivity.STARTUP_DIALOG_OPENED = false;
                mLastMatchDialogDisplayTime = System.currentTimeMillis();
                mMatches = null; // on en a besoin à la reprise de l'activité
                mMatchHistoryRecyclerView.scrollToPosition(0);
                // A post-dialog call to action takes precedence over the rating prompt; its type
                // is worked out from the features, the event store and the user, and worked out
                // again for the switch.
                if (isOnForeground() && FeaturesPredicate.isDailyMatchCallToActionEnable(environment().getCurrentAppConfig().features()) && CallToAction.getTypeToDisplay(environment().getCurrentAppConfig().features(), environment().getEventStore(), environment().getCurrentUser().getUser()) != CallToActionType.NONE) {

                    switch (CallToAction.getTypeToDisplay(environment().getCurrentAppConfig().features(), environment().getEventStore(), environment().getCurrentUser().getUser()).getTag()) {
                        case "instant_match_now":
                            mEventBus.post(new OnceUiEvents.StartInstantMatchNowFlow());
                            // Stores the display time in the event store, which is one of the
                            // inputs to CallToAction.getTypeToDisplay.
                            environment().getEventStore().setCallToActionInstantMatchState(new CallToActionState(DateTime.now().getMillis(), 1));
                            environment().getAnalytics().track(Events.MATCH_SCREEN_POST_MATCH_CALL_TO_ACTION_DISPLAYED, "cta", "instant_match_now");
                            break;
                        case "get_email":
                            // The email dialog and its state record appear only when the stored
                            // email is not valid; otherwise nothing is shown.
                            if (EmailPredicate.isNotValidEmail(environment().getCurrentUser().getUser().getEmail())) {
                                FillMyEmailDialogFragment fillMyEmailDialogFragment = FillMyEmailDialogFragment.newInstance();
                                fillMyEmailDialogFragment.show(getActivity().getSupportFragmentManager(), "fill_your_email_dialog");
                                environment().getEventStore().setCallToActionEmailState(new CallToActionState(DateTime.now().getMillis(), 1));
                                environment().getAnalytics().track(Events.MATCH_SCREEN_POST_MATCH_CALL_TO_ACTION_DISPLAYED, "cta", "get_email");
                            }
                            break;
                        default:
                            break;
                    }
                } else if (mOneMatchWasPassed) { // si on a passé au moins un match
                    // Waits 200 ms and checks again that the fragment is in the foreground before
                    // asking for the rating screen.
                    mGlobalContainerRelativeLayout.postDelayed(() -> {
                        if (isOnForeground()) {
                            mEventBus.post(new OnceUiEvents.ShowRatingFragment());
                        }
                    }, 200);
                }
                // Re-evaluates the panel and reloads the history so liked or passed matches show
                // their new state.
                refreshMatchFragmentContent();
                fullLocalRefresh();
            }
        });
    }

    /**
     * This method shows the user status warning card
     *
     * @param title          title to display
     * @param subTitle       subtitle to display
     * @param reason         reason to display
     * @param buttonText     text of button
     * @param listener       listener on click
     * @param textColorResId color of text of header title
     * @param pictureId      drawable id of the header picture
     */
    private void makeUserStatusWarningAppear(String title, int textColorResId, int pictureId, String subTitle, String reason,
                                             int backgroundRessouceID, int iconResourceId, String buttonText, UserStatusCardView.UserStatusCardViewListener listener, Event eventToTrack) {
        // Set text values
        mUserStatusCardView.setTitleText(title, textColorResId);
        // The card's content is updated on every call, even when it is already on screen;
        // backgroundRessouceID and iconResourceId style the button, and a null eventToTrack skips
        // analytics.
        mUserStatusCardView.setImage(pictureId);
        mUserStatusCardView.setSubtitleText(subTitle);
        mUserStatusCardView.setReasonText(reason);
        // Set button values
        mUserStatusCardView.setButtonValues(buttonText, backgroundRessouceID, iconResourceId);
        mUserStatusCardView.setIncentiveCardViewListener(listener);

        // If the card is gone OR the card is above the screen, we animate it
        if ((mUserStatusCardView.getVisibility() == View.GONE || mUserStatusCardView.getY() < 0) && !mUserStatusWarningTopAnimationStarted) {
            // It animates in and tracks the event only when hidden or above the screen and no
            // entry animation is running, so a repeated refresh with the card in place only
            // updates the text.
            mUserStatusWarningTopAnimationStarted = true;
            if (eventToTrack != null) {
                environment().getAnalytics().track(eventToTrack);
            }
            showUserStatusWarning();
            // The shared animation's listener is replaced on each start and clears the guard when
            // the animation ends.
            mEnterTopAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mUserStatusWarningTopAnimationStarted = false;
                }
            });

            mUserStatusCardView.startAnimation(mEnterTopAnimation);
        }
    }

    /**
     * Eventbus
     */

    public void onEventMainThread(OnceUiEvents.HistoryMatchesLoadedEvents historyMatchesLoadedEvents) {
        // A full reload replaces the adapter's matches and otherwise a page is appended; a null or
        // empty list changes nothing, so an empty full reload keeps the old items.
        if (historyMatchesLoadedEvents.isFullReload && historyMatchesLoadedEvents.matches != null && historyMatchesLoadedEvents.matches.size() > 0) {
            mOnceMatchAdapter.changeAllMatches(historyMatchesLoadedEvents.matches);
        } else if (historyMatchesLoadedEvents.matches != null && historyMatchesLoadedEvents.matches.size() > 0) {
            mOnceMatchAdapter.addAll(historyMatchesLoadedEvents.matches);
        }
        // While the history is hidden, new data may change the chosen panel, so it is evaluated
        // again.
        if (mMatchHistoryRecyclerView.getVisibility() != View.VISIBLE) {
            this.refreshMatchFragmentContent();
        }
    }

    /**
     * Called from resume, dialog dismissal, the match reply and several bus events; it reloads
     * from local storage as many matches as the adapter already holds.
     */
    final void fullLocalRefresh() {
        MatchProxy.getInstance().refreshAllMatchesLocally(mOnceMatchAdapter.getMatchesCount());
    }

    @Override
    public void onMatchCardClicked(Match match) {
        // A card for a current daily match that is still open and reachable goes back through the
        // popup flow instead of details, so the startup flag, cooldown or a queued connection may
        // show another popup or none.
        if (!match.isPassed() && !match.isLiked() && OnceAppUtils.isOneOfTheMatches(match, SharedPrefsUtils.getInstance().getLastMatches()) && !match.isBlocked_me() && !match.isBlocked() && !match.isAccount_disabled() && !match.isAccount_deleted()) { // il y a en ce moment des matches non ouverts
            displayProperPopup();
        } else {
            // Other cards open details only when the id is non-empty and an activity is attached.
            if (match.getId() != null && !TextUtils.isEmpty(match.getId()) && getActivity() != null) {
                mRouter.goToMatchDetails(getActivity(), "match", match.getId(), false);
            }
        }
    }

    @Override
    public void onMatchCardButtonClicked(Match match) {
        // Disabled, deleted or blocked accounts open details, whatever other state the match has.
        if (match.isAccount_disabled() || match.isBlocked_me() || match.isBlocked() || match.isAccount_deleted()) {// le user ne doit pas pouvoir cliquer sur le bouton si c'est le cas
            if (getActivity() != null) {
                mRouter.goToMatchDetails(getActivity(), "match", match.getId(), false);
            }
        } else if (!match.isPassed() && !match.isLiked() && OnceAppUtils.isOneOfTheMatches(match, SharedPrefsUtils.getInstance().getLastMatches()) && !match.isBlocked_me() && !match.isBlocked() && !match.isAccount_disabled() && !match.isAccount_deleted()) { // il y a en ce moment des matches non ouverts
            displayProperPopup();
        } else {
            // Connected matches open the chat; a liked match with no message sent or received
            // starts the like-message flow tagged as history; anything else opens details.
            if (match.isConnected()) {
                if (getActivity() != null) {
                    mRouter.goToChatMatch(getActivity(), "match", match.getId(), null, false, false, false);
                }
            } else {
                if (!OnceAppUtils.userHasMessagedHisMatch(match) && !OnceAppUtils.userHasBeenMessagedByHisMatch(match) && match.isLiked()) {
                    mEventBus.post(new OnceUiEvents.StartLikeMessageFlow(match, false, "history"));
                } else {
                    if (getActivity() != null) {
                        mRouter.goToMatchDetails(getActivity(), "match", match.getId(), false);
                    }
                }
            }
        }
    }

    /**
     * Toggles
     */

    private void showMatchingYou() {
        // The matching-in-progress state shows neither the history nor the status card.
        hideHistory();
        hideUserStatusWarning();
    }

    private void showUserStatusWarning() {
        hideHistory();
        // Any running animation is cleared before the card becomes visible;
        // makeUserStatusWarningAppear starts the enter animation right after this.
        mUserStatusCardView.clearAnimation();
        mUserStatusCardView.setVisibility(View.VISIBLE);
    }

    private void showHistory() {
        hideUserStatusWarning();
        mMatchHistoryRecyclerView.setVisibility(View.VISIBLE);
    }

    private void hideUserStatusWarning() {
        mUserStatusCardView.clearAnimation();
        mUserStatusCardView.setVisibility(View.GONE);
    }

    private void hideHistory() {
        mMatchHistoryRecyclerView.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceNetwork.MatchEvent matchEvent) {
        // Dismisses the loading dialog shown by the NewMatchEvent handler whatever the outcome,
        // and the history is refreshed locally at the end in every case.
        LoadingDialog.dismiss();
        if (matchEvent.isSuccessfull()) {
            MatchesList l = (MatchesList) matchEvent.getResponse().getResult();
            // A non-empty list that matches the stored ids only updates mMatches without a popup;
            // a different list stores the new ids and calls displayProperPopup.
            if (l.getNb_matches() > 0) {
                List<Match> newMatches = l.getMatches();
                List<String> stringMatchesIds = SharedPrefsUtils.getInstance().getLastMatches();
                // Stored ids that are null count as a different list, so the new ids are saved.
                if (stringMatchesIds != null && !OnceAppUtils.areMatchesListDifferent(stringMatchesIds, newMatches)) {
                    // si ils sont identiques, je les stocke juste pour les afficher dans la prochaine vue
                    mMatches = l.getMatches(); // j'en aurai besoin quand l'utilisateur reviendra sur l'activité
                    refreshMatchFragmentContent();
                } else {
                    List<String> newMatchesIds = new ArrayList<>();
                    for (Match match : newMatches) {
                        newMatchesIds.add(match.getId());
                    }
                    SharedPrefsUtils.getInstance().setLastMatches(newMatchesIds);
                    mMatches = newMatches; // j'en aurai besoin quand l'utilisateur reviendra sur l'activité
                    // si la liste est différente, on affiche un autre dialog
                    refreshMatchFragmentContent();
                    displayProperPopup();
                }
            } else {
                // Storing an empty id list means displayProperPopup finds no ids and raises no
                // match dialog.
                SharedPrefsUtils.getInstance().setLastMatches(new ArrayList<>());
                mMatches = null;
                refreshMatchFragmentContent();
            }
        } else {
            // A failed call only shows its message; stored ids and mMatches stay as they were.
            ToastUtils.showToastShort(getActivity(), matchEvent.getMessage());
        }
        fullLocalRefresh();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.HistoryMatchesLoadingFailedEvent historyMatchesLoadingFailedEvent) {
        ToastUtils.showToastLong(getActivity(), historyMatchesLoadingFailedEvent.message);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.NewConnectionEvent newConnectionEvent) {
        // A new connection changes a card's state, so the shown history is reloaded from local
        // storage.
        fullLocalRefresh();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.ConnectionBlockedMe newConnectionEvent) {
        fullLocalRefresh();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.PurchaseSucessFullyFinished purchaseSucessFullyFinished) {
        // si l'on vient d'acheter un message ou un match instantané, on lance le refresh
        if (purchaseSucessFullyFinished.oncePremiumId.equalsIgnoreCase("message") || purchaseSucessFullyFinished.oncePremiumId.equalsIgnoreCase("instant_match_now")) {
            // Purchases of other items do not change the history, so they skip the refresh.
            fullLocalRefresh();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceNetwork.LikeMatchEvent event) {
        // Only a successful like that is not an automatic sync and whose result reports a
        // connection queues a popup; displayProperPopup posts it now unless a startup dialog is
        // open, in which case it stays queued.
        if (event.isSuccessfull() && !event.isAutoSynchro && ((LikeMatch) event.getResponse().getResult()).isConnected()) {
            mConnectedStack.add(new OnceUiEvents.ShowNewConnectionEvent(event.match, true, event.getMessage()));
            this.refreshMatchFragmentContent();
            displayProperPopup();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.RefreshMatchEvent event) {
        // Subject to the 5000 ms throttle, so a second request within that window is dropped.
        loadMatchNetwork();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.NewMatchEvent event) {
        // The picture is marked verified locally before the call, which then runs 200 ms later
        // through the throttled loader.
        LoadingDialog.show(getFragmentManager());
        environment().getCurrentUser().updatePictureVerifyStatus(true);
        mGlobalContainerRelativeLayout.postDelayed(this::loadMatchNetwork, 200);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.RefreshMatchDisplayEvent event) {
        // force drops the cached daily list so the next popup rebuilds it from the stored ids.
        if (event.force) {
            mMatches = null;
        }
        this.refreshMatchFragmentContent();
    }
}
