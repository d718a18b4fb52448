/*
 * Base chat screen for one match, which subclasses supply with a layout, bubble resources and load
 * hooks. onCreate reads the match id and any shared text or image from the intent extras, then
 * looks up the match and the other user in the local database. It builds the message adapter and
 * loads older pages when the user scrolls near the top. onResume reloads the latest messages only
 * when mLoadMessages is true, which this class never sets itself, restores the draft and then
 * offers any picked picture for confirmation. Outgoing text, typing signals and pictures all pass
 * through sendMessage, which stamps the sender, receiver and match ids before handing them to
 * ChatHelper. Event bus callbacks add, update, move or remove adapter rows and show or hide the
 * typing label.
 */
package app.again.android.ui.activities.match;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.again.android.R;
import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.database.MessageProxy;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.models.UserMe;
import app.again.android.models.chat.Message;
import app.again.android.models.chat.SendMessage;
import app.again.android.models.chat.SendMessagePicture;
import app.again.android.models.chat.SendMessageText;
import app.again.android.models.chat.SendMessageTyping;
import app.again.android.models.match.Match;
import app.again.android.models.match.User;
import app.again.android.network.push.PushType;
import app.again.android.network.webservices.OnceNetwork;
import app.again.android.network.websocket.ChatHelper;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.MessageAdapter;
import app.again.android.ui.adapters.recyclerview.BottomSpaceItemDecoration;
import app.again.android.ui.customview.OnceChatEditText;
import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.parceler.Parcels;

public abstract class MotherChatActivity<ViewModelType extends ActivityViewModel> extends MotherActivity<ViewModelType> {

  /**
   * Page size: each scroll-triggered page asks for this many older messages, and the first load in
   * onResume uses it when the adapter is still empty.
   */
  public static final int NB_MESSAGES_LOADING = 30;
  /**
   * Paging starts when the first visible row index drops below this value.
   */
  private static final int NB_MESSAGES_LOADING_CRITERIA = 10;
  /**
   * Example: a screen 2000 px tall gives pictures a maximum height of 500 px.
   */
  private static final int MAX_PICTURE_HEIGHT_DIVIDER = 4; //divide screen height / this number

  @BindView(R.id.mChatContainerLinearLayout) protected LinearLayout mChatContainerLinearLayout;
  @BindView(R.id.mChatRecyclerView) protected RecyclerView mChatRecyclerView;
  @BindView(R.id.mMessageToSendEditText) protected OnceChatEditText mMessageToSendEditText;
  @BindView(R.id.mPickImageImageView) protected ImageView mPickImageImageView;
  @BindView(R.id.mSendLinearLayout) protected LinearLayout mSendLinearLayout;
  @BindView(R.id.mSendMessageImageView) protected ImageView mSendMessageImageView;
  @BindView(R.id.mToolbarView) protected ToolbarView mToolbarView;
  @BindView(R.id.mTypingTextView) protected TextView mTypingTextView;
  protected MessageAdapter mOnceChatAdapter;
  protected UserMe mCurrentUser;
  protected User mOtherUser;
  protected Match mMatch;
  protected String mMatchId;
  /**
   * The timer task scheduled by typing(true) fires after this delay and calls typing(false).
   */
  private static final int DELAY_TIMEOUT_TYPING = 5000;//5 seconds
  /**
   * One Timer is shared by all typing timeouts; its tasks run on the Timer's own background
   * thread, not on the UI thread.
   */
  private Timer mTypingTimeoutTimer = new Timer();

  private LinearLayoutManager mLayoutManager;
  /**
   * Non-null while a typing(true) signal is pending. onTextChanged checks it so the signal is not
   * resent on every keystroke.
   */
  private TimerTask mTimeoutTypingTimerTask;

  /**
   * Reused buffer for the picture URLs built in onMessageClicked; it is emptied before each URL.
   */
  private StringBuilder mPictureUrlBuilder = new StringBuilder();

  public static final String TRANSITION_USER_PICTURE = "TRANSITION_USER_PICTURE";
  /**
   * Keeps checkPicturePickedAndUpload from opening a second confirmation dialog. The dialog
   * listener resets it.
   */
  private boolean mConfirmationDialogOpened = false;
  /**
   * Picture waiting for confirmation, set from share extras or from the gallery result; the
   * confirmation listener clears it whatever the answer.
   */
  private Uri mPicturePickedUri;
  protected boolean mShowUserNameTitle = true;
  protected boolean mToolbarAnimationInProgress = false;
  protected boolean mLoadMessages = false;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The subclass layout from getLayoutResourceid is placed inside the toolbar frame. ButterKnife
    // binds after this so the subclass views exist when bound.
    setContentView(R.layout.activity_frame_with_toolbar, getLayoutResourceid());
    ButterKnife.bind(this);

    mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_SETTINGS);

    // get action intent
    final Intent intent = getIntent();
    final Bundle params = intent.getExtras();
    // Without extras there is no match to show, so the screen closes at once.
    if (params == null) {
      supportFinishAfterTransition();
      return;
    }
    //check if was sharing and reload parameters
    final Bundle shareExtras = params.getBundle("KEY_SHARE_EXTRAS");
    if (shareExtras != null) {
      final String mess = shareExtras.getString(Intent.EXTRA_TEXT);
      if (mess != null) {
        mMessageToSendEditText.setText(mess);
      }
      final Uri imageUri = shareExtras.getParcelable(Intent.EXTRA_STREAM);
      if (imageUri != null) {
        mPicturePickedUri = imageUri;
      }
    }
    //recover other user
    mMatchId = params.getString("KEY_MATCH_ID", null);
    // An empty id is turned into null, so later code only has to test for null.
    if (mMatchId != null && mMatchId.equals("")) {
      mMatchId = null;
    }

    mCurrentUser = environment().getCurrentUser().getUser();
    String urlOtherPicture = null;
    mMessageToSendEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

      }

      @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Example: typing "abc" makes the length 3, so typing(true) is sent and a reset is
        // scheduled 5 seconds later; further keystrokes send nothing until that task is cleared.
        if (s.length() > 2 && (mTimeoutTypingTimerTask == null)) {
          typing(true);
        }
      }

      @Override public void afterTextChanged(final Editable s) {

      }
    });

    mMessageToSendEditText.setOnEditorActionListener((v, actionId, event) -> {
      if (v.getId() == R.id.mMessageToSendEditText) {
        // Both the IME send action and a hardware Enter key send the message; the event is
        // consumed in every case.
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
          onSendClicked();
        }
        return true;
      }
      return true;
    });

    // Text reported by the custom edit text's commit listener is sent directly, after the typing
    // state is cleared.
    mMessageToSendEditText.setCommitListener(text -> {
      typing(false);
      sendMessageText(text.toString());
    });

    final DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Passed to the adapter to cap picture height; e.g. heightPixels 1920 / 4 = 480.
    final int maxPictureHeight = displayMetrics.heightPixels / MAX_PICTURE_HEIGHT_DIVIDER;

    // When the match or its user is missing from the local database, mOtherUser stays null. A
    // loading dialog is then shown, and the adapter starts with a null picture URL until
    // loadUserInToolbar supplies one.
    if (mMatchId != null) {
      mMatch = environment().getOnceDB().getMatchById(mMatchId);
      if (mMatch != null) {
        mOtherUser = mMatch.getUser();
      }
    }

    if (mOtherUser != null) {
      loadUserInToolbar(mOtherUser);
      urlOtherPicture = UserUtils.getSmallUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), mOtherUser);
    } else {
      showLoadingDialog();
    }

    mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mOnceChatAdapter = new MessageAdapter(mCurrentUser, SharedPrefsUtils.getInstance().getPictureBaseUrl(), maxPictureHeight, urlOtherPicture,
        getOtherBubbleResourcesId(), getMeBubbleResourcesId());

    mOnceChatAdapter.setOnItemClickListener((view, viewType, data) -> {
      // First-message rows go to the subclass hook; every other row goes to onMessageClicked with
      // its Message.
      if (viewType == MessageAdapter.FIRST_MESSAGE_TYPE) {
        onFirstMessageClicked();
      } else {
        onMessageClicked(data);
      }
    });

    mChatRecyclerView.setLayoutManager(mLayoutManager);
    mChatRecyclerView.addItemDecoration(
        new BottomSpaceItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.margin_big_large)));
    mChatRecyclerView.setAdapter(mOnceChatAdapter);
    mChatRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      // A smaller bottom than before, such as when the keyboard opens, with the input focused and
      // no toolbar animation running, schedules scrollToPosition(oldBottom) 100 ms later, once the
      // resize has settled.
      if (bottom < oldBottom) {
        if (!mToolbarAnimationInProgress && mMessageToSendEditText.hasFocus()) {
          mChatRecyclerView.postDelayed(() -> mChatRecyclerView.scrollToPosition(oldBottom), 100);
        }
      }
    });

    mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Paging needs more than one loaded row and a known match id.
        if (mOnceChatAdapter.getItemCount() > 1 && mMatchId != null) {
          final Message firstMessage = mOnceChatAdapter.getItem(0);
          // LoadMore if user scroll to "top"
          if (mLayoutManager.findFirstVisibleItemPosition() < NB_MESSAGES_LOADING_CRITERIA && firstMessage.getNumber() > 1) {
            // The offset is the current item count, so each page continues past the rows already
            // shown. Rows are inserted at the top without scrolling to the bottom.
            MessageProxy.getInstance()
                .getLastMessages(mMatchId, NB_MESSAGES_LOADING, mOnceChatAdapter.getItemCount(), false, environment().getOnceDB(),
                    new MessageProxy.MessageLoadingCallback() {
                      @Override public void onMessagesLoaded(final List<Message> messages) {
                        addMessagesLoadedOnTop(messages, false);
                        MotherChatActivity.this.onMessagesLoaded();
                      }

                      // On failure a toast is shown and any messages that were returned are still
                      // inserted, but the subclass onMessagesLoaded hook is not called.
                      @Override
                      public void onMessagesLoadingFailed(final String message, final String mainConnectionId, final long numberOfNewMessages,
                          final long numberOfNewlikes, final List<Message> newMessages) {
                        displayMessagesLoadingFailed(message);
                        addMessagesLoadedOnTop(newMessages, false);
                      }
                    });
          }
        }
      }
    });

    // Once the shared element enter transition ends, the list jumps to the last message.
    setEnterSharedElementCallback(new SharedElementCallback() {
      @Override
      public void onSharedElementEnd(final List<String> sharedElementNames, final List<View> sharedElements,
          final List<View> sharedElementSnapshots) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        scrollToBottom();
      }
    });

    // Reattach listeners to a picture dialog restored after recreation
    if (mDialogHandler.getDialog() instanceof QuestionDialogFragment) {
      final QuestionDialogFragment questionDialogFragment = (QuestionDialogFragment) mDialogHandler.getDialog();
      if (questionDialogFragment.getType() == QuestionDialogFragment.TYPE.CONFIRM_CHAT_PICTURE) {
        setChatPictureDialogListener(questionDialogFragment);
      }
      if (questionDialogFragment.getType() == QuestionDialogFragment.TYPE.RESEND_CHAT_PICTURE) {
        setResendPictureDialogListener(questionDialogFragment);
      }
    }
  }

  /**
   * Layout placed inside the toolbar frame in onCreate.
   */
  protected abstract int getLayoutResourceid();

  /**
   * Bubble resources the adapter uses for the current user's messages.
   */
  protected abstract int[] getMeBubbleResourcesId();

  /**
   * Bubble resources the adapter uses for the other user's messages.
   */
  protected abstract int[] getOtherBubbleResourcesId();

  /**
   * Called when the adapter reports a click on a FIRST_MESSAGE_TYPE row.
   */
  protected abstract void onFirstMessageClicked();

  /**
   * Called after a successful load in onResume or in scroll paging, never after a failed one.
   */
  protected abstract void onMessagesLoaded();

  @Override
  public void onResume() {
    super.onResume();
    if (mLoadMessages && mMatchId != null) {
      // The saved draft is restored only into an empty input, so text prefilled from a share in
      // onCreate is kept.
      if (TextUtils.isEmpty(mMessageToSendEditText.getText().toString())) {
        mMessageToSendEditText.setText(SharedPrefsUtils.getInstance().getConnectionChatMessageBeingWritten(mMatchId));
      }

      // Requests as many messages as are already shown (or 30 when there are none) from offset 0,
      // so a resume refetches every loaded row. For example, 75 rows give a request for 75. The
      // result replaces the whole list, and the list scrolls to the bottom only if it was empty
      // before.
      MessageProxy.getInstance()
          .getLastMessages(mMatchId, mOnceChatAdapter.getItemCount() > 0 ? mOnceChatAdapter.getItemCount() : NB_MESSAGES_LOADING, 0, true,
              environment().getOnceDB(), new MessageProxy.MessageLoadingCallback() {
                @Override public void onMessagesLoaded(final List<Message> messages) {
                  if (messages.size() > 0) {
                    displayAndReplaceAllMessagesLoaded(messages, mOnceChatAdapter.getItemCount() == 0);
                  }
                  // The picked picture is checked after loading, on success and on failure alike,
                  // so the confirmation dialog appears over a filled list.
                  checkPicturePickedAndUpload();
                  MotherChatActivity.this.onMessagesLoaded();
                  onMessageLoadFinish();
                }

                @Override
                public void onMessagesLoadingFailed(final String message, final String mainConnectionId, final long numberOfNewMessages,
                    final long numberOfNewlikes, final List<Message> newMessages) {
                  displayMessagesLoadingFailed(message);
                  if (newMessages.size() > 0) {
                    displayAndReplaceAllMessagesLoaded(newMessages, mOnceChatAdapter.getItemCount() == 0);
                  }
                  checkPicturePickedAndUpload();
                  onMessageLoadFinish();
                }
              });
      // Messages are marked read as soon as the load starts, without waiting for its result.
      readMessages();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mMatchId != null) {
      // A non-empty input ends the typing signal and is saved as this match's draft; an empty one
      // clears the saved draft.
      if (mMessageToSendEditText.getText().toString().length() > 0) {
        typing(false);
        SharedPrefsUtils.getInstance()
            .setConnectionChatMessageBeingWritten(mMatchId, mMessageToSendEditText.getText().toString());
      } else {
        SharedPrefsUtils.getInstance().clearConnectionChatMessageBeingWritten(mMatchId);
      }
      // Marks messages read locally and on the server as the screen is left.
      readMessages();
      OnceNetwork.getInstance().readMessage(mMatchId);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (!mEventBus.isRegistered(this)) {
      mEventBus.registerSticky(this);
    }
    if (resultCode == RESULT_OK) {
      // 3 is the request code used by pickPictures. The stored Uri is offered by
      // checkPicturePickedAndUpload once onResume loads messages, since Android delivers results
      // before onResume.
      if (requestCode == 3) {
        if (data != null) {
          mPicturePickedUri = data.getData();
          // if user pick an image, track result
          environment().getAnalytics().track(Events.CHAT_TRACK_IMAGE_PICK_RESULT, "result", "OK");
        } else {
          environment().getAnalytics().track(Events.CHAT_TRACK_IMAGE_PICK_RESULT, "result", "KO");
        }
      }
    }
  }

  @OnClick(R.id.mSendMessageImageView) void onSendClicked() {
    typing(false);
    sendMessageText(mMessageToSendEditText.getText().toString());
  }

  private void sendMessageText(final String messageText) {
    // Whitespace-only text is ignored, but the text is sent untrimmed.
    if (!TextUtils.isEmpty(messageText.trim())) {
      final SendMessageText sendMessageText = new SendMessageText();
      sendMessageText.setMessage(messageText);
      // The input and the draft are cleared only when sendMessage accepted the message; if either
      // user is unknown the text stays in place.
      if (sendMessage(sendMessageText)) {
        mMessageToSendEditText.getEditableText().clear();
        // We clear local saved draft message
        SharedPrefsUtils.getInstance().clearConnectionChatMessageBeingWritten(mMatchId);
      }
    }
  }

  @OnClick(R.id.mPickImageImageView) void onPickPictureClicked() {
    environment().getAnalytics().track(Events.CHAT_TRACK_PICK_IMAGE_CLICKED, "from", "gallery");

    // Check storage permission
    Dexter.withActivity(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
      @Override public void onPermissionGranted(final PermissionGrantedResponse response) {
        pickPictures();
      }

      @Override public void onPermissionDenied(final PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
          OnceAppUtils.makeSnackbar(MotherChatActivity.this, mChatContainerLinearLayout, getString(R.string.com_once_strings_label_chat_need_access_to_external_storage), 0)
              .setAction(getString(R.string.com_once_strings_label_navbar_settings), view -> OnceAppUtils.openMyAppSettingsDetailPage(MotherChatActivity.this))
              .show();
        }
      }

      @Override public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
        InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(InfoDialogFragment.TYPE.PERMISSION_RATIONALE_STORAGE,
            getString(R.string.com_once_strings_label_chat_need_access_to_external_storage), getString(R.string.com_once_strings_word_ok),
            R.drawable.ic_pinguin);
        infoDialogFragment.setInfoDialogFragmentListener(confirmed -> token.continuePermissionRequest());
        mDialogHandler.displayDialog(infoDialogFragment);
      }
    }).check();
  }

  public void scrollToBottom() {
    // The max keeps the target at 0 when the adapter is empty.
    int position = Math.max(0, mOnceChatAdapter.getItemCount() - 1);
    mChatRecyclerView.smoothScrollToPosition(position);
  }

  public void loadUserInToolbar(final User user) {
    if (user == null) {
      return;
    }
    final String urlPicture = UserUtils.getSmallUserPictureUrl(environment().getCurrentAppConfig().pictureBaseUrl(), user);
    // Both branches with a URL set the same picture; without one, the toolbar gets an empty
    // string.
    if (urlPicture != null && !TextUtils.isEmpty(urlPicture) && mMatchId == null) {
      mToolbarView.setPicture(urlPicture);
    } else if (urlPicture != null && !TextUtils.isEmpty(urlPicture)) {
      mToolbarView.setPicture(urlPicture);
    } else {
      mToolbarView.setPicture("");
    }

    // If adapter is already instantiated, update real picture
    if (mOnceChatAdapter != null) {
      mOnceChatAdapter.setUrlOtherPicture(urlPicture);
    }
  }

  void hideMenu() {
    mToolbarView.hideContainerIconRight();
  }

  void showMenu() {
    mToolbarView.showContainerIconRight();
  }

  void hideChat() {
    mChatRecyclerView.setVisibility(View.GONE);
  }

  void showChat() {
    mChatRecyclerView.setVisibility(View.VISIBLE);
  }

  protected void hideStandardBackIcon() {
    mToolbarView.invisibleIconLeft();
  }

  protected void showStandardBackIcon() {
    mToolbarView.showIconLeft();
  }

  protected abstract void onMessageLoadFinish();

  /**
   * Marks messages read on the server and, in the local database, both the messages not sent by
   * the current user and the connection. The Rx calls are subscribed with no result or error
   * handlers.
   */
  private void readMessages() {
    OnceNetwork.getInstance().readMessage(mMatchId);
    environment().getOnceDB().readMessagesNotFromMeRx(mMatchId, true, mCurrentUser.getId()).subscribe();
    environment().getOnceDB().readConnectionsRx(mMatchId, true).subscribe();
  }

  /**
   * Returns false without sending when either user is unknown; callers use the result to decide
   * whether to clear the input. The receiver is the secondary id when present, else the plain id.
   */
  private boolean sendMessage(final SendMessage sendMessage) {
    if (mOtherUser == null || mCurrentUser == null) {
      return false;
    }
    sendMessage.setSender_id(mCurrentUser.getId());
    if (mOtherUser.getSecondaryId() != null) {
      sendMessage.setReceiver_id(mOtherUser.getSecondaryId());
    } else {
      sendMessage.setReceiver_id(mOtherUser.getId());
    }
    sendMessage.setMatch_id(mMatchId);
    if (!TextUtils.isEmpty(mCurrentUser.getFirstName())) {
      sendMessage.setFrom(mCurrentUser.getFirstName());
    }
    ChatHelper.getInstance(this).sendMessage(getApplicationContext(), sendMessage);
    return true;
  }

  /**
   * A true call with nothing pending schedules the timeout task. Any call while a task is pending
   * cancels and clears it, even a true call. The signal is sent on every call with the given flag.
   */
  private void typing(final boolean istyping) {
    if (mTimeoutTypingTimerTask == null && istyping) {
      mTimeoutTypingTimerTask = new TimerTask() {
        @Override public void run() {
          // Runs on the Timer thread after DELAY_TIMEOUT_TYPING and sends the end of typing.
          typing(false);
        }
      };
      mTypingTimeoutTimer.schedule(mTimeoutTypingTimerTask, DELAY_TIMEOUT_TYPING);
    } else if (mTimeoutTypingTimerTask != null) {
      mTimeoutTypingTimerTask.cancel();
      // purge drops cancelled tasks from the timer queue.
      mTypingTimeoutTimer.purge();
      mTimeoutTypingTimerTask = null;
    }
    final SendMessageTyping sendMessageTyping = new SendMessageTyping();
    sendMessageTyping.setTyping(istyping);
    sendMessage(sendMessageTyping);
  }

  private void addMessagesLoadedOnTop(final List<Message> messages, final boolean scrollToBottom) {
    // One message uses add and several use addAll, both at position 0; an empty list adds nothing.
    if (messages.size() == 1) {
      mOnceChatAdapter.add(0, messages.get(0));
    } else if (messages.size() > 1) {
      mOnceChatAdapter.addAll(0, messages);
    }
    if (scrollToBottom)
      scrollToBottom();
  }

  /**
   * Opens a gallery chooser for images; request code 3 is the one checked in onActivityResult.
   */
  final void pickPictures() {
    final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(Intent.createChooser(intent,
        getString(R.string.com_once_strings_label_pictures_selectpicture)), 3);
  }

  protected void checkPicturePickedAndUpload() {
    if (mOtherUser == null || mCurrentUser == null) {
      return;
    }
    // Returns early until both users are known, so a picture picked before the match loads waits
    // for a later call.
    if (mPicturePickedUri != null && !mConfirmationDialogOpened) {
      // We don't want two dialogs open at the same time
      mConfirmationDialogOpened = true;
      environment().getAnalytics().track(Events.CHAT_SCREEN_CONFIRM_IMAGE_DIALOG);
      final QuestionDialogFragment questionDialogFragment =
          QuestionDialogFragment.newInstance(QuestionDialogFragment.TYPE.CONFIRM_CHAT_PICTURE, null, mPicturePickedUri);
      setChatPictureDialogListener(questionDialogFragment);
      mDialogHandler.displayDialog(questionDialogFragment);
    }
  }

  private void setChatPictureDialogListener(final QuestionDialogFragment questionDialogFragment) {
    questionDialogFragment.setQuestionDialogFragmentListener((choice, choiceValue, values) -> {
      mConfirmationDialogOpened = false;
      // Sends only when the user confirmed and the dialog returned exactly one Uri. The pending
      // Uri is cleared after any answer so it is not offered again.
      if (values != null && values.length == 1 && values[0] instanceof Uri && choice) {
        showLoadingDialog();
        //send picture resizing picture
        resizeAndSendPicture((Uri) values[0], null);
      }
      mPicturePickedUri = null;
    });
  }

  /**
   * A null message means a new picture is sent; a non-null message means that failed message is
   * resent. The bitmap is read on the calling thread, and Observable.just evaluates its argument
   * eagerly, so the resize by UiUtils.transformBitmapResize with 1000 and 1000 also runs before
   * subscription; only delivery is moved to the UI thread.
   */
  private void resizeAndSendPicture(final Uri pictureUri, final Message message) {
    try {
      final Bitmap selectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pictureUri);
      Observable.just(UiUtils.transformBitmapResize(selectedImage, 1000, 1000))
          .compose(Transformers.observeForUI())
          .as(AutoDispose.autoDisposable(getScopeProvider()))
          .subscribe(resizedBitmap -> {
            if (message == null) {
              final SendMessagePicture send = new SendMessagePicture();
              send.setPicture(resizedBitmap);
              send.setUri(pictureUri);
              sendMessage(send);
            } else {
              ChatHelper.resendMessage(message, this, resizedBitmap, environment().getAnalytics());
            }
            dismissLoadingDialog();
          }, error -> {
            // When the resize fails during a resend of a message with a temporary picture, that
            // message is deleted and the gallery opens again; otherwise an error toast is shown.
            if (message != null && !TextUtils.isEmpty(message.getTempPictureUri())) {
              // Delete message cause we cannot resend image
              ChatHelper.deleteMessage(message, this);
              pickPictures();
            } else {
              ToastUtils.showToastLongError(this, getString(R.string.com_once_strings_label_chat_cant_resize_image));
            }
            dismissLoadingDialog();
          });
    } catch (IOException ioException) {
      OLog.e(ioException);
      ToastUtils.showToastLongError(this, getString(R.string.com_once_strings_label_chat_cant_resize_image));
      dismissLoadingDialog();
    }
  }

  void displayAndReplaceAllMessagesLoaded(final List<Message> messages, final boolean scrollToBottom) {
    // The adapter's whole contents are replaced by this list.
    mOnceChatAdapter.replaceAll(messages);
    if (scrollToBottom) {
      scrollToBottom();
    }
  }

  private void displayMessagesLoadingFailed(final String message) {
    ToastUtils.showToastLong(this, message);
  }

  public void onEventMainThread(final OnceUiEvents.ConnectionBlockedMe connectionBlocked) {
    // Only a block on this screen's match shows the toast and closes the screen.
    if (mMatchId != null && mMatchId.equals(connectionBlocked.matchId)) {
      ToastUtils.showToastLong(this, getString(R.string.com_once_strings_label_chat_no_longer_connected));
      finish();
    }
  }

  public void onEventMainThread(final OnceUiEvents.MessageDeleteEvent deleteEvent) {
    if (deleteEvent.message == null) {
      return;
    }
    mOnceChatAdapter.removeItem(deleteEvent.message);

    // With refillTextView set, the deleted message's text goes back into the input. The error
    // toast appears only for a non-empty error.
    if (deleteEvent.refillTextView) {
      mMessageToSendEditText.setText(deleteEvent.message.getMessage());
      if (deleteEvent.errorMessage != null && !TextUtils.isEmpty(deleteEvent.errorMessage)) {
        ToastUtils.showToastLongError(this, deleteEvent.errorMessage);
      }
    }
  }

  public void onMessageClicked(final Message data) {
    if (data != null && data.getStatus() == 3) { // sending failed
      final QuestionDialogFragment questionDialogFragment =
          QuestionDialogFragment.newInstance(QuestionDialogFragment.TYPE.RESEND_CHAT_PICTURE, null, mPicturePickedUri, Parcels.wrap(data));
      setResendPictureDialogListener(questionDialogFragment);
      mDialogHandler.displayDialog(questionDialogFragment);
    } else if (data != null && data.getType() == PushType.MESSAGE_PICTURE.getValue() && !TextUtils.isEmpty(data.getMedia_file())) {

      // Store all url displayed in chat
      ArrayList<String> listUrls = new ArrayList<>();
      int index = 0;

      // Need to revert list to started From the end to the beginning
      List<Message> listMessages = environment().getOnceDB().getPicturesMessages(mMatchId);
      // The database list is walked from its last element to its first.
      for (int i = listMessages.size() - 1; i >= 0; i--) {
        final Message message = listMessages.get(i);

        // We need to clean string builder before using it
        if (mPictureUrlBuilder.length() > 0) {
          mPictureUrlBuilder.delete(0, mPictureUrlBuilder.length());
        }

        // Create url
        mPictureUrlBuilder.append(SharedPrefsUtils.getInstance().getPictureBaseUrl());
        mPictureUrlBuilder.append("/");
        mPictureUrlBuilder.append(message.getMatch_id());
        mPictureUrlBuilder.append("/");
        mPictureUrlBuilder.append(message.getMedia_file());

        // Add the picture url
        listUrls.add(mPictureUrlBuilder.toString());

        // index becomes the count of URLs collected once the clicked message's URL has been added.
        // For example, if it is the third URL added, index is 3; if no client id matches, index
        // stays 0.
        if (data.getClient_id().equals(message.getClient_id())) {
          index = listUrls.size();
        }
      }

      // Track event
      environment().getAnalytics().track(Events.CHAT_TRACK_ZOOM_IMAGE_CLICKED);
      environment().getRouter().goToZoomPictures(this, "chat", null, listUrls, index);
    } else {
      // Any other tap only hides the keyboard.
      UiUtils.hideKeyboard(mMessageToSendEditText);
    }
  }

  private void setResendPictureDialogListener(final QuestionDialogFragment questionDialogFragment) {
    questionDialogFragment.setQuestionDialogFragmentListener((choice, choiceValue, values) -> {
      // Expects two values, the second a Parcels-wrapped Message as passed in onMessageClicked.
      // Confirming resends the message: a message with a temporary picture Uri is resized and sent
      // again, any other is resent with a null bitmap. Declining with choiceValue set deletes the
      // message.
      if (values != null && values.length == 2) {
        final Object unwrapped = Parcels.unwrap(values[1]);
        if (unwrapped instanceof Message) {
          final Message message = (Message) unwrapped;
          if (choice) {
            // User choose to RESEND picture
            if (!TextUtils.isEmpty(message.getTempPictureUri())) {
              resizeAndSendPicture(Uri.parse(message.getTempPictureUri()), message);
            } else {
              ChatHelper.resendMessage(message, this, null, environment().getAnalytics());
            }
          } else if (choiceValue) {
            // User choose to DELETE picture
            ChatHelper.deleteMessage(message, this);
          }
        }
      }
    });
  }

  @Override
  public void onEventMainThread(final Message message) {
    // Messages from another match are passed to the superclass handler, but processing continues
    // below. When mMatchId is null nothing is passed on.
    if (mMatchId != null && !message.getMatch_id().equals(mMatchId)) {
      super.onEventMainThread(message);
    }
    if (mOtherUser == null) {
      return;
    }
    final String entryId = mOtherUser.getId();
    // Messages with text that belong to this chat are appended at the end; messages whose text is
    // null fall to the typing branch below.
    if (message.getMessage() != null
        && (message.getSender_id().equals(entryId) || message.getReceiver_id().equals(entryId) || message.getMatch_id().equals(mMatchId))) {
      // This is a message of the chat currently running, we add it directly to view adapter
      mOnceChatAdapter.add(mOnceChatAdapter.getItemCount(), message);
      scrollToBottom();
      // If it's a message from currently chatting user, tell server we read it
      if (message.getSender_id().equals(entryId)) {
        // We set this id if message is coming from server and not from push (which does not know matchId)
        if (mMatchId == null) {
          mMatchId = message.getMatch_id();
        }
        readMessages();
      }
    } else {
      if (message.getSender_id().equals(entryId) || message.getReceiver_id().equals(entryId) || message.getMatch_id().equals(mMatchId)) {
        // The label reads the sender's name and then the typing string, using the other user's
        // first name when the message has no from value.
        if (message.isTyping()) {
          mTypingTextView.setVisibility(View.VISIBLE);
          String from = message.getFrom();
          from = TextUtils.isEmpty(from) ? mOtherUser.getFirstName() : from;
          final String label = from + " " + getString(R.string.com_once_strings_label_chat_istyping);
          mTypingTextView.setText(label);
        } else {
          mTypingTextView.setVisibility(View.GONE);
        }
      }
    }
  }

  public void onEventMainThread(final OnceUiEvents.MessageUpdatedEvent updatedEvent) {
    if (mOtherUser == null) {
      return;
    }
    final Message message = updatedEvent.message;
    final String entryId = mOtherUser.getId();
    if (message.getMessage() == null) {
      return;
    }
    if (message.getSender_id().equals(entryId) || message.getReceiver_id().equals(entryId)) {
      // An update is applied in place unless it comes from a resend and the message is not already
      // the last row. In that case the message is moved to the end and the list scrolls down.
      if (!updatedEvent.wasResending || mOnceChatAdapter.getMessagePostion(message) == mOnceChatAdapter.getItemCount() - 1) {
        mOnceChatAdapter.updateMessage(message);
      } else {
        mOnceChatAdapter.moveMessageToEnd(updatedEvent.message);
        scrollToBottom();
      }
    }
  }
}
