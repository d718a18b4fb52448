/*
 * The card is inflated, given its listener and Environment, then bound. bind stores the match that
 * both click handlers later pass to the listener, so a card reused for another match always
 * reports the newest one. The status and button texts come from the same match flags through two
 * separate chains of checks in different orders: the status checks connected first, the button
 * checks an unanswered match first.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * History card of one match: the matched user's picture, name and age, the match day, what
 * happened with the match, and a button whose label says what a tap on it does. Both the card and
 * the button report to a MatchCardButtonClickListener, which decides where to go.
 */
public class OnceMatchCardView extends CardView {

    private SimpleDraweeView mMatchCardPictureSimpleDraweeView;
    private TextView mMatchCardNameTextView;
    private TextView mMatchCardDateTextView;
    private TextView mMatchCardStatusTextView;
    private TextView mMatchCardButton;

    /**
     * Replaced on every bind; null until the first one.
     */
    private Match mMatch;
    private Environment mEnvironment;
    /**
     * Receives both kinds of click. It may be set before or after bind, since it is read only when
     * a click happens.
     */
    private MatchCardButtonClickListener mMatchCardButtonClickListener;

    public OnceMatchCardView(Context context) {
        super(context);
    }

    public OnceMatchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceMatchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are looked up here, not in the constructor, because child views exist only after
     * inflation ends.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMatchCardPictureSimpleDraweeView = findViewById(R.id.mMatchCardPictureSimpleDraweeView);
        mMatchCardNameTextView = findViewById(R.id.mMatchCardNameTextView);
        mMatchCardDateTextView = findViewById(R.id.mMatchCardDateTextView);
        mMatchCardStatusTextView = findViewById(R.id.mMatchCardStatusTextView);
        mMatchCardButton = findViewById(R.id.mMatchCardButton);

        // Nothing happens before a match is bound or without a listener.
        setOnClickListener(v -> {
            if (mMatchCardButtonClickListener != null && mMatch != null) {
                mMatchCardButtonClickListener.onMatchCardClicked(mMatch);
            }
        });
        mMatchCardButton.setOnClickListener(v -> {
            if (mMatchCardButtonClickListener != null && mMatch != null) {
                mMatchCardButtonClickListener.onMatchCardButtonClicked(mMatch);
            }
        });
    }

    public void setMatchCardButtonClickListener(MatchCardButtonClickListener matchCardButtonClickListener) {
        mMatchCardButtonClickListener = matchCardButtonClickListener;
    }

    /**
     * Gives the picture base url of the app config; it must be set before bind.
     */
    public void setEnvironment(Environment environment) {
        mEnvironment = environment;
    }

    public void bind(Match match) {
        mMatch = match;
        User user = match.getUser();

        // Without a user only the name is cleared.
        if (user != null) {
            String name = user.getFirstName();
            // An age of 0 or less counts as unknown and is left out: age 27 gives the first name
            // followed by ", 27", and age 0 gives the first name alone.
            if (user.getAge() > 0) {
                name += ", " + user.getAge();
            }
            mMatchCardNameTextView.setText(name);
            // Without an Environment the picture URL can't be built, so no picture load is
            // started.
            if (mEnvironment != null) {
                FrescoUtils.stream(UserUtils.getSmallUserPictureUrl(mEnvironment.getCurrentAppConfig().pictureBaseUrl(), user), mMatchCardPictureSimpleDraweeView);
            }
        } else {
            mMatchCardNameTextView.setText("");
        }

        // The match date is in seconds since the epoch, like every date of the history.
        mMatchCardDateTextView.setText(OnceAppUtils.timeStampToDaysAgo(getContext(), match.getMatch_date(), true));

        // Both labels are recomputed on every bind, so a recycled card never keeps the previous
        // match's texts.
        mMatchCardStatusTextView.setText(getStatusText(match));
        mMatchCardButton.setText(getButtonText(match));
    }

    /**
     * Closed accounts and blocks come first, then the answers, in the order of the listener's
     * checks.
     */
    private String getStatusText(Match match) {
        // Any of these four flags wins over the answers: a connected match whose account was
        // deleted still reads as not available.
        if (match.isAccount_disabled() || match.isAccount_deleted() || match.isBlocked() || match.isBlocked_me()) {
            return getContext().getString(R.string.com_once_strings_label_match_card_not_available);
        } else if (match.isConnected()) {
            return getContext().getString(R.string.com_once_strings_label_match_card_connected);
        } else if (match.isLiked()) {
            return getContext().getString(R.string.com_once_strings_label_match_card_liked);
        } else if (match.isPassed()) {
            return getContext().getString(R.string.com_once_strings_label_match_passed);
        } else {
            // Reached when the match is available and neither connected, liked nor passed.
            return getContext().getString(R.string.com_once_strings_label_match_card_waiting_for_answer);
        }
    }

    /**
     * Mirrors what onMatchCardButtonClicked does for the same match: open the details, answer the
     * pending match, chat, or send a like message.
     */
    private String getButtonText(Match match) {
        if (match.isAccount_disabled() || match.isAccount_deleted() || match.isBlocked() || match.isBlocked_me()) {
            return getContext().getString(R.string.com_once_strings_button_match_card_see_profile);
        } else if (!match.isLiked() && !match.isPassed()) {
            return getContext().getString(R.string.com_once_strings_button_match_card_answer);
        } else if (match.isConnected()) {
            return getContext().getString(R.string.com_once_strings_label_matchhistory_chat);
        } else if (match.isLiked() && !OnceAppUtils.userHasMessagedHisMatch(match) && !OnceAppUtils.userHasBeenMessagedByHisMatch(match)) {
            return getContext().getString(R.string.com_once_strings_button_match_card_send_message);
        } else {
            // Also reached by a passed match that is not connected.
            return getContext().getString(R.string.com_once_strings_button_match_card_see_profile);
        }
    }

    /**
     * The button handles its own clicks, so a tap on it reaches onMatchCardButtonClicked and not
     * onMatchCardClicked.
     */
    public interface MatchCardButtonClickListener {
        void onMatchCardClicked(Match match);

        void onMatchCardButtonClicked(Match match);
    }
}
