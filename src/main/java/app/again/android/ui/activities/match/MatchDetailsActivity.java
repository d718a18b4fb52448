/*
 * Shows one match's profile with a single action button whose label, icon and click action follow
 * the match's connection, block, like and pass flags. onCreate takes the match or its id from the
 * intent, asks the network for details and wires touch and report listeners. onResume and the
 * network event handlers reload the match from the local database through refreshMatchFromDb,
 * which calls displayMatch, which calls bindButtonWithLikeFlowRules. mMatchId is the shared key:
 * database lookups use it, and details, like and pass results for other matches are ignored. The
 * loading dialog shown before requests is dismissed by the event handlers.
 */
package app.again.android.ui.activities.match;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.again.android.R;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.match.LikeMatch;
import app.again.android.models.match.Match;
import app.again.android.models.match.MatchDetails;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceMatchRelativeLayout;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.MultiChoiceDialogFragment;
import app.again.android.viewmodels.match.MatchDetailsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kotlin.Pair;
import javax.inject.Inject;

public class MatchDetailsActivity extends MotherActivity<MatchDetailsViewModel> implements ToolbarView.BackDelegate {
    /**
     * Fragment tag under which the match dialog is added in bindButtonWithLikeFlowRules.
     */
    private static final String DIALOG_MATCHES = "DIALOG_MATCHES";
    /**
     * Key for saving the match dialog fragment in onSaveInstanceState; onCreate reads the same
     * literal back.
     */
    private static final String MATCH_DIALOG_FRAGMENT_STATE = "MATCH_DIALOG_FRAGMENT_STATE";
    /**
     * Both animations are loaded in initAnimations; the transparent one plays on the action button
     * when the profile layout is touched, this one when it is released.
     */
    private Animation mButtonBackgroundNotTransparentAlphaAnimation;
    private Animation mButtonBackgroundTransparentAlphaAnimation;
    /**
     * Current match; replaced by database reloads, the details result and like or reply results,
     * and null until one of these supplies it when only an id was passed.
     */
    protected Match mMatch;
    @BindView(R.id.mMatchActionButton)
    protected OnceTextCenteredButton mMatchActionButton;
    /**
     * Non-null while a match dialog exists; bindButtonWithLikeFlowRules only creates one when this
     * is null, and the dialog's disappear callback resets it.
     */
    private MatchDialogFragment mMatchDialogFragment;
    /**
     * Key for database lookups in refreshMatchFromDb and for filtering MatchDetailsEvent results.
     */
    private String mMatchId;
    @BindView(R.id.mOnceMatchRelativeLayout)
    protected OnceMatchRelativeLayout mOnceMatchRelativeLayout;
    @Inject
    protected PassOrLikeHandlingHelper mPassOrLikeHandlingHelper;
    @Inject
    protected Router mRouter;
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    /**
     * True when opened from a chat: the chat button then finishes this activity instead of opening
     * another chat, and the like-flow button is not bound.
     */
    boolean mUserCameFromChat = false;
    /**
     * Gates the touch and release animations; set false whenever the action button is hidden.
     */
    private boolean mIsShowActionButtonDisplay = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(MatchDetailsViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_match_details);
        ButterKnife.bind(this);
        // Fills the @Inject fields mRouter and mPassOrLikeHandlingHelper.
        component().inject(this);
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
        this.mToolbarView.setBackDelegate(this);
        mUserCameFromChat = getIntent().getExtras().getBoolean("KEY_FROM_CHAT",false);
        this.mMatchId = null;
        // A parcelled match wins over a bare id: if both are present, the id is replaced by the
        // match's own id below.
        if (getIntent().getExtras() != null) {
            this.mMatch = Match.fromParcel(getIntent().getExtras().getParcelable("KEY_MATCH"));
            this.mMatchId = getIntent().getExtras().getString("KEY_MATCH_ID");
        }
        if (this.mMatch != null) {
            this.mMatchId = this.mMatch.getId();
        } else if (this.mMatchId != null && this.mMatch == null) {
            // Only an id was given: the loading dialog stays until the MatchDetailsEvent handler
            // dismisses it.
            showLoadingDialog();
        }

        // The answer comes back as a MatchDetailsEvent, handled further down.
        OnceNetwork.getInstance().matchDetails(this.mMatchId);
        this.mOnceMatchRelativeLayout.setOnceMatchRelativeLayoutListener(new OnceMatchRelativeLayout.OnceMatchRelativeLayoutListener() {
            @Override
            public void isTouched() {
                // No fade animations while the button is hidden.
                if (MatchDetailsActivity.this.mIsShowActionButtonDisplay) {
                    MatchDetailsActivity.this.mMatchActionButton.startAnimation(MatchDetailsActivity.this.mButtonBackgroundTransparentAlphaAnimation);
                }
            }

            @Override
            public void isReleased() {
                if (MatchDetailsActivity.this.mIsShowActionButtonDisplay) {
                    MatchDetailsActivity.this.mMatchActionButton.startAnimation(MatchDetailsActivity.this.mButtonBackgroundNotTransparentAlphaAnimation);
                }
            }

            @Override
            public void onReportClicked() {
                MatchDetailsActivity.this.reportUser(new MultiChoiceDialogFragment.MultiChoiceDialogFragmentListener() {
                    @Override
                    public void onChoiceClicked(String key, String value) {
                        // Closes the choice dialog, then shows loading until ReportMatchEvent
                        // arrives; value is the chosen reason passed to reportMatch.
                        MatchDetailsActivity.this.dismissMultiChoiceDialog();
                        MatchDetailsActivity.this.showLoadingDialog();
                        OnceNetwork.getInstance().reportMatch(MatchDetailsActivity.this.mMatch.getId(), value);
                    }

                    @Override
                    public void onCanceled() {
                        MatchDetailsActivity.this.dismissMultiChoiceDialog();
                    }
                }, "matchdetails");
            }

            @Override
            public void onProfileClicked() {
            }

            @Override
            public void isGoingUp() {
            }

            @Override
            public void isGoingDown() {
            }
        });
        // Loaded before any touch can trigger them.
        initAnimations();
        if (savedInstanceState != null) {
            // After recreation, takes back the dialog saved in onSaveInstanceState and re-attaches
            // its listener so callbacks reach this activity instance.
            this.mMatchDialogFragment = (MatchDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MATCH_DIALOG_FRAGMENT_STATE");
            if (this.mMatchDialogFragment != null) {
                setMatchDialogListener();
            }
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saved while added, since putFragment needs a fragment currently held by the
        // manager.
        if (this.mMatchDialogFragment != null && this.mMatchDialogFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "MATCH_DIALOG_FRAGMENT_STATE", this.mMatchDialogFragment);
        }
    }

    public void initAnimations() {
        this.mButtonBackgroundTransparentAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_match_profile_buttons);
        this.mButtonBackgroundNotTransparentAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_match_profile_buttons_reverse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with no delay on every resume so changes made elsewhere show up.
        refreshMatchFromDb(0);
    }

    /**
     * Reads the match for mMatchId from the local database and displays it; does nothing if the id
     * is null or the row is missing. With a positive delay, for example 200 ms after a like,
     * display is posted on the layout view and isOnForeground is checked again when it runs,
     * because the activity may have left the foreground meanwhile. mMatch is updated at once
     * either way.
     */
    private void refreshMatchFromDb(int delay) {
        if (this.mMatchId != null) {
            Match dbMatch = environment().getOnceDB().getMatchById(this.mMatchId);
            if (dbMatch == null) {
                return;
            }
            this.mMatch = dbMatch;
            if (delay > 0) {
                this.mOnceMatchRelativeLayout.postDelayed(() -> {
                    if (isOnForeground()) {
                        displayMatch(this.mMatch);
                    }
                }, delay);
            } else if (isOnForeground()) {
                displayMatch(this.mMatch);
            }
        }
    }

    /**
     * Chooses one of three button states: connected shows a chat button; not connected and none of
     * account disabled, blocked me, blocked or deleted applies the like-flow rules unless the user
     * came from chat; anything else hides the button. In the from-chat, unconnected, unblocked
     * case the button is left as it was. Title and profile layout are bound in every case.
     */
    private void displayMatch(Match match) {
        this.mMatch = match;
        if (this.mMatch.isConnected()) {
            this.mIsShowActionButtonDisplay = true;
            this.mMatchActionButton.setVisibility(View.VISIBLE);
            this.mMatchActionButton.setText(R.string.com_once_strings_label_matchhistory_chat);
            this.mMatchActionButton.setImageResource(R.drawable.ic_chat);
            this.mMatchActionButton.setBackgroundResource(R.drawable.selector_rounded_orange_gradient);
            this.mMatchActionButton.setOnClickListener(v -> {
                // Coming from chat, finishing returns to that chat rather than stacking a new one.
                if (mUserCameFromChat){
                    finish();
                }else {
                    mRouter.goToChatMatch(MatchDetailsActivity.this, "match details", MatchDetailsActivity.this.mMatch.getId(), null, false, false, false);
                }
            });
        } else if (!this.mMatch.isAccount_disabled() && !this.mMatch.isBlocked_me() && !this.mMatch.isBlocked() && !this.mMatch.isAccount_deleted()) {
            if (!mUserCameFromChat){
                bindButtonWithLikeFlowRules();
            }
        } else {
            this.mIsShowActionButtonDisplay = false;
            this.mMatchActionButton.setVisibility(View.GONE);
        }
        this.mToolbarView.setTitle(this.mMatch.getUser().getFirstName());
        // Binds the profile content with the current environment.
        this.mOnceMatchRelativeLayout.bind(this.mMatch, environment());

    }

    /**
     * Picks the button for a match that is not connected, checking in order: passed and not liked
     * shows a like button; neither liked nor passed but isAnother hides the button and opens the
     * match dialog; any message either way, or not liked, hides it; otherwise a liked match with
     * no messages gets a message button. Example: liked false, passed false, isAnother false skips
     * the first two and is hidden by the third.
     */
    private void bindButtonWithLikeFlowRules() {
        // Logique de visibilité du bouton d'action selon le vote
        if (!this.mMatch.isLiked() && this.mMatch.isPassed()) {
            this.mIsShowActionButtonDisplay = true;
            this.mMatchActionButton.setVisibility(View.VISIBLE);
            this.mMatchActionButton.setText(R.string.com_once_strings_label_connections_changed_my_mind);
            this.mMatchActionButton.setImageResource(R.drawable.ic_like);
            this.mMatchActionButton.setBackgroundResource(R.drawable.selector_rounded_orange_gradient);
            this.mMatchActionButton.setOnClickListener(v -> {
                // The loading dialog is dismissed by the reply or like event handler.
                showLoadingDialog();
                // If the match already liked the user, launchReply is used; otherwise the match is
                // marked liked locally before the helper sends the like.
                if (mMatch.isLiked_me()) {
                    launchReply(this.mMatch, true);
                }else {
                    this.mMatch.setLiked(true);
                    this.mPassOrLikeHandlingHelper.passOrLikeAction(this.mMatch, true);
                }
            });
            // Marks the match's like message as read when the user has received one.
            if (OnceAppUtils.userHasBeenMessagedByHisMatch(this.mMatch)) {
                OnceNetwork.getInstance().readLikeMessageSimple(this.mMatch);
            }
        } else if (!this.mMatch.isLiked() && !this.mMatch.isPassed() && this.mMatch.isAnother()) {
            this.mIsShowActionButtonDisplay = false;
            this.mMatchActionButton.setVisibility(View.GONE);
            // displayMatch runs on every resume and event, so this null check keeps one dialog at
            // a time.
            if (this.mMatchDialogFragment == null) {
                this.mMatchDialogFragment = new MatchDialogFragment();
                ArrayList<Match> list = new ArrayList<>();
                list.add(this.mMatch);
                this.mMatchDialogFragment = MatchDialogFragment.newInstance(list, true, true, false, true);
                setMatchDialogListener();
                // Added 500 ms later through the layout's message queue; commitAllowingStateLoss
                // lets the commit go through even if state was saved during the wait.
                this.mOnceMatchRelativeLayout.postDelayed(
                        () -> getSupportFragmentManager().beginTransaction().add(this.mMatchDialogFragment, DIALOG_MATCHES).commitAllowingStateLoss(),
                        500
                );
            }
        } else if ((OnceAppUtils.userHasMessagedHisMatch(this.mMatch) || OnceAppUtils.userHasBeenMessagedByHisMatch(this.mMatch) || !this.mMatch.isLiked())) {
            this.mIsShowActionButtonDisplay = false;
            this.mMatchActionButton.setVisibility(View.GONE);
        } else {
            // Reached only by a liked match where neither side has messaged.
            this.mIsShowActionButtonDisplay = true;
            this.mMatchActionButton.setVisibility(View.VISIBLE);
            // The charm feature takes precedence over the message-extra feature, which takes
            // precedence over a plain send button.
            if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isCharmEnable()) {
                // Gender "m", in any case, selects the "his" string; any other value selects
                // "her".
                if (this.mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                    this.mMatchActionButton.setText(R.string.com_once_strings_label_premium_message_grab_his_attention);
                } else {
                    this.mMatchActionButton.setText(R.string.com_once_strings_label_premium_message_grab_her_attention);
                }
                this.mMatchActionButton.setImageResource(R.drawable.ic_charm);
            } else if (environment().getCurrentAppConfig().features().getFeatureMessageExtra().isEnable()) {
                if (this.mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                    this.mMatchActionButton.setText(R.string.com_once_strings_label_premium_message_grab_his_attention);
                } else {
                    this.mMatchActionButton.setText(R.string.com_once_strings_label_premium_message_grab_her_attention);
                }
                this.mMatchActionButton.setImageResource(R.drawable.ic_gift);
            } else {
                if (this.mMatch.getUser().getGender().equalsIgnoreCase("m")) {
                    this.mMatchActionButton.setText(R.string.com_once_strings_button_match_message_him);
                } else {
                    this.mMatchActionButton.setText(R.string.com_once_strings_button_match_message_her);
                }
                this.mMatchActionButton.setImageResource(R.drawable.ic_send);
            }
            this.mMatchActionButton.setBackgroundResource(R.drawable.selector_rounded_green_gradient);
            // Starts the like-message flow through the event bus, tagged with the source
            // "matchdetails".
            this.mMatchActionButton.setOnClickListener(v -> this.mEventBus.post(new OnceUiEvents.StartLikeMessageFlow(this.mMatch, false, "matchdetails")));
        }
    }

    /**
     * Wires the dialog's callbacks: first-click events are ignored, like and pass set the flag on
     * the match before the helper sends it, like-with-message starts the message flow, and
     * disappearing clears mMatchDialogFragment so a later bind may show a new one.
     */
    private void setMatchDialogListener() {
        this.mMatchDialogFragment.setMatchDialogFragmentListener(new MatchDialogFragment.MatchDialogFragmentListener() {
            @Override
            public void onMatchLikedFirstClick(Match match) {
            }

            @Override
            public void onMatchLikedWithMessage(Match match) {
                MatchDetailsActivity.this.mEventBus.post(new OnceUiEvents.StartLikeMessageFlow(match, true, "match details"));
            }

            @Override
            public void onMatchLiked(Match match) {
                match.setLiked(true);
                MatchDetailsActivity.this.mPassOrLikeHandlingHelper.passOrLikeAction(match, true);
            }

            @Override
            public void onMatchPassedFirstClick(Match match) {
            }

            @Override
            public void onMatchPassed(Match match) {
                match.setPassed(true);
                MatchDetailsActivity.this.mPassOrLikeHandlingHelper.passOrLikeAction(match, false);
            }

            @Override
            public void onMatchDialogFragmentDisappeared(Match match) {
                MatchDetailsActivity.this.mMatchDialogFragment = null;
            }
        });
    }

    public void onEventMainThread(OnceUiEvents.PictureClicked event) {
        // Opens the zoomed pictures starting at the image currently shown in the layout.
        this.mRouter.goToZoomPictures(this, "matchdetails", this.mMatch.getUser(), null, this.mOnceMatchRelativeLayout.getCurrentImageItem());
    }

    public void onEventMainThread(OnceUiEvents.PurchaseSucessFullyFinished event) {
        if (isOnForeground()) {
            // Reloads the match 200 ms later, only while in the foreground.
            refreshMatchFromDb(200);
        }
    }

    /**
     * Shows the report outcome; tracks the report with its reason key only on success, and
     * dismisses the loading dialog either way.
     */
    public void onEventMainThread(OnceNetwork.ReportMatchEvent event) {
        if (event.isSuccessfull()) {
            environment().getAnalytics().track(Events.MATCH_TRACK_REPORT_USER, "from", "match details", "reason", event.reasonKey);
            ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_chat_userhasbeenreported));
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }
        dismissLoadingDialog();
    }

    /**
     * Displays the fetched match only when mMatchId is set, equals the fetched match's id and the
     * account is not deleted. A deleted account ends the activity with a sorry toast whenever
     * mMatchId is set, worded by gender "m" compared case-sensitively here; other mismatches are
     * ignored. The loading dialog is always dismissed.
     */
    public void onEventMainThread(OnceNetwork.MatchDetailsEvent event) {
        if (event.isSuccessfull()) {
            if (!(this.mMatchId == null || !this.mMatchId.equals(((MatchDetails) event.getResponse().getResult()).getMatch().getId()) || ((MatchDetails) event.getResponse().getResult()).getMatch().isAccount_deleted())) {
                displayMatch(((MatchDetails) event.getResponse().getResult()).getMatch());
            } else if (this.mMatchId != null && ((MatchDetails) event.getResponse().getResult()).getMatch().isAccount_deleted()) {
                if (((MatchDetails) event.getResponse().getResult()).getMatch().getUser().getGender().equals("m")) {
                    ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_match_sorry_match_him));
                } else {
                    ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_match_sorry_match));
                }
                finish();
            }
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }
        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.LikeMatchEvent event) {
        // The base handler runs first.
        super.onEventMainThread(event);
        // Acts only on a successful, non-auto-synchro like for the match on screen; a connected
        // result posts a new-connection event with the received message, then the match is
        // reloaded 200 ms later.
        if (event.isSuccessfull() && !event.isAutoSynchro && this.mMatch != null && this.mMatch.getId().equals(event.matchId)) {
            this.mMatch = event.match;
            if (((LikeMatch) event.getResponse().getResult()).isConnected()) {
                this.mEventBus.post(new OnceUiEvents.ShowNewConnectionEvent(this.mMatch, true, ((LikeMatch) event.getResponse().getResult()).getMessageReceived()));
            }
            refreshMatchFromDb(200);
        }
        dismissLoadingDialog();
    }

    public void onEventMainThread(OnceNetwork.PassMatchEvent event) {
        // Same filter as the like handler, written as a negation: successful, not auto-synchro,
        // and for the current match.
        if (!(!event.isSuccessfull() || event.isAutoSynchro || this.mMatch == null || !this.mMatch.getId().equals(event.matchId))) {
            refreshMatchFromDb(200);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onEventMainThread(OnceNetwork.ReplyEvent event) {
        // On success, takes the event's match, posts a new-connection event with no message and
        // reloads 200 ms later; failures show the server message.
        if (event.isSuccessfull()) {
            this.mMatch = event.match;
            this.mEventBus.post(new OnceUiEvents.ShowNewConnectionEvent(this.mMatch, true, null));
            refreshMatchFromDb(200);
        } else {
            ToastUtils.showToastShort(this, event.getMessage());
        }
        dismissLoadingDialog();
    }
}
