/*
 * Shows the current user's profile pictures in a two-column grid that can be reordered by
 * dragging, and turns view model outputs into screen actions. onCreate attaches the view model and
 * builds the views and adapter in initViews. It then subscribes to each output and error stream
 * through lifecycle-bound subscriptions, and only after that calls initUserPictures. A picture can
 * be added from the gallery (permission check, optional request, picker, square UCrop crop) or
 * from Facebook (login permissions, then album picker through the router). Taps, drags, dialog
 * answers and toolbar buttons go back to the view model's inputs. The adapter holds the shown
 * list, which is read back when the view model asks for the picture order.
 */
package app.again.android.ui.activities.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.again.android.libs.Environment;
import app.again.android.libs.predicates.GenderPredicate;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.AndroidUtils;
import app.again.android.libs.utils.PermissionStatus;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.UserMe;
import app.again.android.models.settings.WarningDialogParams;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.MyPicturesAdapter;
import app.again.android.ui.adapters.recyclerview.GridSpacingItemDecoration;
import app.again.android.ui.adapters.recyclerview.ItemTouchCallback;
import app.again.android.ui.adapters.recyclerview.ItemTouchHelperListener;
import app.again.android.ui.fragments.dialogs.PicturesWarningDialogFragment;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;
import app.again.android.ui.fragments.dialogs.basedialogs.MotherDialogFragment;
import app.again.android.viewmodels.profile.MyPicturesViewModel;
import app.again.android.viewmodels.profile.inputs.MyPicturesViewModelInputs;

import com.facebook.AccessToken;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KDeclarationContainer;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import javax.inject.Inject;

/**
 * Keeps only the adapter and the injected router as its own state; picture data and every decision
 * about what to show arrive through the view model's outputs.
 */
public final class MyPicturesActivity extends MotherActivity<MyPicturesViewModel> {

  public static final String KEY_TITLE = "KEY_TITLE";
  public static final String KEY_REASON = "KEY_REASON";
  public static final String KEY_BUTTON_TEXT = "KEY_BUTTON_TEXT";

  /**
   * Holds no state; it only exists so the class exposes a Companion instance.
   */
  public static final MyPicturesActivity.Companion Companion = new MyPicturesActivity.Companion(null);

  /**
   * Created in initViews and null before that, which is why every subscriber and touch listener
   * below checks it before use.
   */
  private MyPicturesAdapter mAdapter;
  /**
   * Filled by component().inject(this) during onCreate; reading it before injection throws in
   * getMRouter and in launchFacebookAlbums.
   */
  @Inject
  public Router mRouter;

  /**
   * Returns the injected router, or throws UninitializedPropertyAccessException naming mRouter
   * when injection has not run yet.
   */
  public final Router getMRouter() {
    Router router = this.mRouter;
    if (router == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRouter");
    }

    return router;
  }

  /**
   * Rejects null, so the field can only be replaced by another router.
   */
  public final void setMRouter(Router router) {
    Intrinsics.checkParameterIsNotNull(router, "<set-?>");
    this.mRouter = router;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The view model must exist before any getViewModel() call below; the factory receives the
    // environment and the lifecycle scope provider and builds a fresh MyPicturesViewModel.
    this.attachViewModel((Function2)ViewModelFactory.INSTANCE, savedInstanceState);
    super.onCreate(savedInstanceState);
    // Inflates the content layout inside the frame layout that carries the toolbar, so both
    // toolbar and grid ids resolve through findViewById.
    this.setContentView(app.again.android.R.layout.activity_frame_with_toolbar, app.again.android.R.layout.activity_my_pictures);
    this.component().inject(this);
    // Must run before the subscriptions so mAdapter is already set when the first pictures arrive.
    this.initViews();
    // Every block below follows one pattern: take an output, compose it with observeForUI, bind it
    // with AutoDispose to the scope provider so it is disposed with the lifecycle, and subscribe a
    // handler.
    Object observable = this.getViewModel().getOutputs().back().compose((ObservableTransformer)Transformers.observeForUI());
    // Fails fast with an IllegalStateException if compose returned null; the string is only the
    // error message.
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.back()\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      // The emitted value is ignored; any emission closes the screen.
      public final void accept(Boolean it) {
          back();
      }
    }));
    observable = this.getViewModel().getOutputs().userPictures().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.userPi\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<List<? extends Object>>() {
      // Replaces the adapter's items with the emitted list; emissions that arrive while mAdapter
      // is null are dropped.
      public final void accept(List<? extends Object> pictures) {
          MyPicturesAdapter adapter = MyPicturesActivity.this.mAdapter;
          if (adapter != null) {
              adapter.takeItems(pictures);
          }
      }
    }));
    // A successful order update leaves the screen the same way the back output does.
    observable = this.getViewModel().getOutputs().updateUserPicturesOrderSuccessfully().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.update\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          back();
      }
    }));
    // The view model asks for the current storage permission state; the answer comes back through
    // one of two inputs in checkGalleryPermission.
    observable = this.getViewModel().getOutputs().checkGalleryPermission().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.checkG\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          checkGalleryPermission();
      }
    }));
    observable = this.getViewModel().getOutputs().askGalleryPermission().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.askGal\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          askGalleryPermission();
      }
    }));
    // Opens the system picker; its result returns to this activity's onActivityResult with request
    // code 3.
    observable = this.getViewModel().getOutputs().launchGallery().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.launch\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          launchGalleryIntent();
      }
    }));
    observable = this.getViewModel().getOutputs().launchUCrop().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.launch\u2026 .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to launchUCrop on this activity, wrapped below in a Consumer for subscribe,
    // so each emitted Uri starts a crop.
    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.UCropLauncher((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    // A refresh feeds the adapter the same way as the first load, replacing its items with the
    // emitted list.
    observable = this.getViewModel().getOutputs().refreshUserPictures().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.refres\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<List<? extends Object>>() {
      public final void accept(List<? extends Object> pictures) {
          MyPicturesAdapter adapter = MyPicturesActivity.this.mAdapter;
          if (adapter != null) {
              adapter.takeItems(pictures);
          }
      }
    }));
    observable = this.getViewModel().getOutputs().displayLoaderView().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.displa\u2026 .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to displayLoaderView; true shows the loading dialog, false dismisses it.
    callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.LoaderViewDisplayer((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    // The view model asks for the current order and gets back the adapter's list after any drags,
    // or null when no adapter exists.
    observable = this.getViewModel().getOutputs().fetchUserPicturesOrder().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.fetchU… .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          MyPicturesAdapter adapter = MyPicturesActivity.this.mAdapter;
          // The adapter is the only holder of the reordered list, so this is how the drag result
          // reaches the view model.
          getViewModel().getInputs().freshUserPicturesOrder(adapter != null ? adapter.getUserPictures() : null);
      }
    }));
    // The dialog's answer goes back to the view model's inputs, which then emit the position to
    // delete.
    observable = this.getViewModel().getOutputs().showConfirmDeleteDialog().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.showCo\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          showConfirmDeleteDialog();
      }
    }));
    observable = this.getViewModel().getOutputs().deletePictureAtLocation().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.delete\u2026 .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Integer>() {
      // Removal comes first and an empty picture is inserted afterwards, so the adapter gets a
      // blank entry after the emitted position is removed.
      public final void accept(Integer it) {
          if (mAdapter != null) {
              mAdapter.removeItem(it);
          }
          if (mAdapter != null) {
              mAdapter.insertEmptyPicture();
          }
      }
    }));
    observable = this.getViewModel().getOutputs().askFacebookAlbumsConnection().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.askFac… .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          // Reads the permission list and hands it to the view model to start the Facebook login.
          askFacebookAlbumsConnection();
      }
    }));
    observable = this.getViewModel().getOutputs().launchFacebookAlbums().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.launch\u2026 .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to launchFacebookAlbums; each emitted AccessToken opens the album picker
    // through the router.
    callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.FacebookAlbumsLauncher((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    observable = this.getViewModel().getOutputs().showWarningDialog().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.showWa… .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to showWarningDialog; each emitted WarningDialogParams opens one warning
    // dialog.
    callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.WarningDialogShower((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    observable = this.getViewModel().getOutputs().displayAddButton().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.displa… .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to displayAddButton; the boolean shows or hides the whole add-picture menu.
    callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.AddButtonDisplayer((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    observable = this.getViewModel().getOutputs().toggleAddPictureButton().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.outputs.toggle… .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      // Collapses the floating menu whatever value was emitted.
      public final void accept(Boolean it) {
          ((FloatingActionsMenu)MyPicturesActivity.this.findViewById(app.again.android.R.id.mAddPictureFloatingActionsMenu)).collapse();
      }
    }));
    // Timeouts show a fixed network error toast rather than a server message.
    observable = this.getViewModel().getErrors().timeOutError().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.errors.timeOut… .compose(observeForUI())");
    ((ObservableSubscribeProxy)((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()))).subscribe((Consumer)(new Consumer<Boolean>() {
      public final void accept(Boolean it) {
          showToastNetworkError();
      }
    }));
    observable = this.getViewModel().getErrors().submitPictureError().compose((ObservableTransformer)Transformers.observeForUI());
    Intrinsics.checkExpressionValueIsNotNull(observable, "viewModel.errors.submitP… .compose(observeForUI())");
    observable = ((Observable)observable).as((ObservableConverter)com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider)this.getScopeProvider()));
    // Bound reference to showToastError; the toast shows the message carried by the emitted
    // ErrorEnvelope.
    callback = (kotlin.jvm.functions.Function1)(new MyPicturesActivity.ToastErrorShower((MyPicturesActivity)this));
    ((ObservableSubscribeProxy)observable).subscribe((Consumer)new MyPicturesActivityKt$sam$io_reactivex_functions_Consumer$0(callback));
    // Called after every subscription is registered, so whatever outputs it leads to are already
    // observed.
    this.getViewModel().getInputs().initUserPictures();
  }

  @Override
  public final kotlin.Pair<Integer, Integer> exitTransition() {
    // Supplies the exit animation pair from TransitionUtils.
    return TransitionUtils.exit();
  }

  /**
   * Wires the toolbar, the grid, drag handling and the two add buttons; onCreate calls it once
   * before subscribing to outputs.
   */
  private final void initViews() {
    ((ToolbarView)this.findViewById(app.again.android.R.id.mToolbarView)).setBackDelegate((ToolbarView.BackDelegate)this.getViewModel().getInputs());
    ((ToolbarView)this.findViewById(app.again.android.R.id.mToolbarView)).setOptionDelegate((ToolbarView.OptionDelegate)this.getViewModel().getInputs());
    ((ToolbarView)this.findViewById(app.again.android.R.id.mToolbarView)).setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
    ((ToolbarView)this.findViewById(app.again.android.R.id.mToolbarView)).enableValidateButton(true);
    ((ToolbarView)this.findViewById(app.again.android.R.id.mToolbarView)).setTitle(app.again.android.R.string.com_once_strings_label_navbar_pictures);
    // The view model's inputs act as the adapter's delegate, so item events from the grid go
    // straight to the view model.
    this.mAdapter = new MyPicturesAdapter((MyPicturesAdapter.Delegate)this.getViewModel().getInputs());
    // Two columns, matching the span count of 2 given to GridSpacingItemDecoration on the next
    // line.
    GridLayoutManager layoutManager = new GridLayoutManager((Context)this, 2);
    // getDimension returns pixels as a float and the cast on the next line truncates it, so 24.75
    // px becomes a 24 px spacing.
    RecyclerView recyclerView = (RecyclerView)this.findViewById(app.again.android.R.id.mMyPicturesRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mMyPicturesRecyclerView");
    recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
    ((RecyclerView)this.findViewById(app.again.android.R.id.mMyPicturesRecyclerView)).addItemDecoration((RecyclerView.ItemDecoration)(new GridSpacingItemDecoration(2, (int)this.getResources().getDimension(app.again.android.R.dimen.margin_big))));
    recyclerView = (RecyclerView)this.findViewById(app.again.android.R.id.mMyPicturesRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mMyPicturesRecyclerView");
    recyclerView.setAdapter((RecyclerView.Adapter)this.mAdapter);
    recyclerView = (RecyclerView)this.findViewById(app.again.android.R.id.mMyPicturesRecyclerView);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mMyPicturesRecyclerView");
    // Turns off nested scrolling for the grid, so it does not dispatch nested scroll events to a
    // scrolling parent.
    recyclerView.setNestedScrollingEnabled(false);
    // The callback passes swipe and move events to the listener added below, which forwards them
    // to the adapter.
    ItemTouchCallback listener = new ItemTouchCallback();
    listener.addListener((ItemTouchHelperListener)(new ItemTouchHelperListener() {
      // A swipe-dismiss removes the item inside the adapter only; the view model learns the new
      // state when it next reads the adapter's pictures.
      public void onItemDismiss(int position) {
          MyPicturesAdapter adapter = mAdapter;
          if (adapter != null) {
              adapter.onItemDismiss(position);
          }
      }

      // Moves the item between the two adapter positions; this is how the drag order that
      // fetchUserPicturesOrder reads gets built up.
      public void onItemMove(int fromPosition, int toPosition) {
          MyPicturesAdapter adapter = mAdapter;
          if (adapter != null) {
              adapter.onItemMove(fromPosition, toPosition);
          }
      }
    }));
    ItemTouchHelper touchHelper = new ItemTouchHelper((ItemTouchHelper.Callback)listener);
    // Attaching the helper to the grid is what makes the callback receive drag and swipe gestures.
    touchHelper.attachToRecyclerView((RecyclerView)this.findViewById(app.again.android.R.id.mMyPicturesRecyclerView));
    ((FloatingActionButton)this.findViewById(app.again.android.R.id.mAddPictureGalleryFloatingActionButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
          // Forwards the tap first and then collapses the menu, so it closes whatever the view
          // model does next.
          getViewModel().getInputs().onClickAddPictureGallery();
          ((FloatingActionsMenu)findViewById(app.again.android.R.id.mAddPictureFloatingActionsMenu)).collapse();
      }
    }));
    ((FloatingActionButton)this.findViewById(app.again.android.R.id.mAddPictureFacebookFloatingActionButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
          // Same order as the gallery button: notify the view model, then collapse the menu.
          getViewModel().getInputs().onClickAddPictureFacebook();
          ((FloatingActionsMenu)findViewById(app.again.android.R.id.mAddPictureFloatingActionsMenu)).collapse();
      }
    }));
  }

  /**
   * Reports the permission state to the view model rather than acting on it, leaving the next step
   * to the view model.
   */
  private final void checkGalleryPermission() {
    // Any status other than GRANTED, denied or not yet requested, takes the not-yet-granted input.
    if (AndroidUtils.getPermissionStatus((Activity)this, "android.permission.READ_EXTERNAL_STORAGE") == PermissionStatus.GRANTED) {
      this.getViewModel().getInputs().galleryPermissionPreviouslyGranted();
    } else {
      this.getViewModel().getInputs().galleryPermissionNotYetGranted();
    }

  }

  /**
   * Runs the Dexter request for storage read access; only a grant is reported back.
   */
  private final void askGalleryPermission() {
    Dexter.withActivity((Activity)this).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener((PermissionListener)(new PermissionListener() {
      public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
          Intrinsics.checkParameterIsNotNull(permission, "permission");
          Intrinsics.checkParameterIsNotNull(token, "token");
          // Continues the request straight away without showing any rationale to the user.
          token.continuePermissionRequest();
      }

      public void onPermissionGranted(PermissionGrantedResponse response) {
          Intrinsics.checkParameterIsNotNull(response, "response");
          // Tells the view model the user has just granted access, which differs from the
          // previously-granted input.
          getViewModel().getInputs().galleryPermissionGranted();
      }

      // A denial sends nothing to the view model, so the gallery flow simply stops here.
      public void onPermissionDenied(PermissionDeniedResponse response) {
          Intrinsics.checkParameterIsNotNull(response, "response");
      }
    })).check();
  }

  private final void launchGalleryIntent() {
    // ACTION_PICK over the external image collection.
    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // Replaces the data with the same URI and limits the type to images of any format.
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    // Wraps the pick in a chooser titled with the select-picture string; request code 3 marks the
    // result.
    this.startActivityForResult(Intent.createChooser(intent, (CharSequence)this.getString(app.again.android.R.string.com_once_strings_label_pictures_selectpicture)), 3);
  }

  /**
   * Opens UCrop on the picked image with JPEG output, fixed toolbar and widget colours and a crop
   * frame locked to a square.
   */
  private final void launchUCrop(Uri uri) {
    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    options.setAllowedGestures(1, 2, 0);
    Context context = (Context)this;
    options.setToolbarColor(androidx.core.content.ContextCompat.getColor(context, app.again.android.R.color.com_once_color_white));
    options.setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, app.again.android.R.color.com_once_color_dark_blue));
    options.setActiveWidgetColor(androidx.core.content.ContextCompat.getColor(context, app.again.android.R.color.com_once_color_dark_blue));
    options.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(context, app.again.android.R.color.com_once_color_dark_blue));
    options.setToolbarTitle(this.getString(app.again.android.R.string.com_once_strings_label_navbar_crop_picture));
    Context applicationContext = this.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
    File cacheDir = applicationContext.getCacheDir();
    // The output path is a fixed name in the app cache, so each crop overwrites the previous file;
    // the 1.0 by 1.0 aspect ratio locks the frame to a square.
    UCrop builder = UCrop.of(uri, Uri.fromFile(new File(cacheDir, "/temp-cropped-image.jpg"))).withAspectRatio(1.0F, 1.0F);
    // The crop result arrives through this activity's onActivityResult.
    builder.withOptions(options).start((Activity)this);
  }

  /**
   * Maps the boolean onto the base activity's loading dialog.
   */
  private final void displayLoaderView(boolean display) {
    if (display) {
      this.showLoadingDialog(false);
    } else {
      this.dismissLoadingDialog();
    }

  }

  /**
   * Builds the image-deletion confirmation and lets the dialog handler show it.
   */
  private final void showConfirmDeleteDialog() {
    QuestionDialogFragment dialog = QuestionDialogFragment.newInstance(QuestionDialogFragment.TYPE.CONFIRM_IMAGE_DELETION);
    // The view model's inputs receive the dialog's answer, so a confirm turns into a delete
    // emission there.
    dialog.setQuestionDialogFragmentListener((QuestionDialogFragment.QuestionDialogFragmentListener)this.getViewModel().getInputs());
    this.mDialogHandler.displayDialog((MotherDialogFragment)dialog);
  }

  /**
   * Turns the permission string resource into a list and passes it, with this activity, to the
   * Facebook connect input.
   */
  private final void askFacebookAlbumsConnection() {
    MyPicturesViewModelInputs inputs = this.getViewModel().getInputs();
    // Reads the comma-separated permission names from resources.
    String permissionsList = this.getString(app.again.android.R.string.fb_permissions_list);
    Intrinsics.checkExpressionValueIsNotNull(permissionsList, "getString(R.string.fb_permissions_list)");
    CharSequence sequence = (CharSequence)permissionsList;
    String[] delimiters = new String[]{"\\s*,\\s*"};
    Intrinsics.checkParameterIsNotNull(sequence, "receiver$0");
    Intrinsics.checkParameterIsNotNull(delimiters, "delimiters");
    // The array has exactly one entry, so only this delimiter is used.
    String delimiter = delimiters[0];
    List permissions;
    // Split the permission list on the delimiter, taken as plain text
    if (((CharSequence)delimiter).length() == 0) {
      // Only reached for an empty delimiter; the ranges come from rangesDelimitedBy and each one
      // is cut out of the text.
      kotlin.sequences.Sequence<kotlin.ranges.IntRange> ranges = rangesDelimitedBy(sequence, delimiter);
      Intrinsics.checkParameterIsNotNull(ranges, "receiver$0");
      Iterable rangeIterable = (Iterable)(SequencesKt.asIterable(ranges));
      // The initial capacity is the iterable's size when it is a collection, otherwise 10.
      Collection parts = (Collection)(new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rangeIterable, 10)));

      for (kotlin.ranges.IntRange range : (Iterable<kotlin.ranges.IntRange>)rangeIterable) {
        parts.add(kotlin.text.StringsKt.substring(sequence, range));
      }

      permissions = (List)parts;
    } else {
      // Case-sensitive search for the delimiter text starting at index 0.
      int index = kotlin.text.StringsKt.indexOf(sequence, delimiter, 0, false);
      if (index == -1) {
        // With no occurrence, the whole string, spaces included, becomes a single-element list.
        permissions = kotlin.collections.CollectionsKt.listOf(sequence.toString());
      } else {
        ArrayList parts = new ArrayList<>(10);
        int start = 0;
        // Each pass keeps the text between start and the match, then moves start past the
        // delimiter; for text X, delimiter D, Y this yields X, and the tail step adds Y.
        do {
          parts.add(sequence.subSequence(start, index).toString());
          start = delimiter.length() + index;
          index = kotlin.text.StringsKt.indexOf(sequence, delimiter, start, false);
        } while (index != -1);
        // The text after the last match is always added, so a trailing delimiter produces a final
        // empty string.
        parts.add(sequence.subSequence(start, sequence.length()).toString());
        permissions = (List)parts;
      }
    }

    // The view model receives the activity together with the list, for use in the login call.
    inputs.onClickFacebookConnect(this, permissions);
  }

  /**
   * Opens the Facebook picture picker for the given token, throwing first if the router was never
   * injected.
   */
  private final void launchFacebookAlbums(AccessToken accessToken) {
    Router router = this.mRouter;
    if (router == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRouter");
    }

    router.goToPickFacebookPicture((Activity)this, accessToken);
  }

  private final void showToastNetworkError() {
    // Uses a fixed string resource, so the toast does not depend on any server response.
    ToastUtils.showToastShort((Activity)this, app.again.android.R.string.com_once_strings_error_network);
  }

  private final void showToastError(ErrorEnvelope errorEnvelope) {
    // Shows the server-provided message as it is.
    ToastUtils.showToastShort((Activity)this, errorEnvelope.message);
  }

  /**
   * Picks the banner from the user's gender and opens the picture warning dialog through the
   * dialog handler.
   */
  private final void showWarningDialog(WarningDialogParams params) {
    // isAWoman true chooses the women's banner, false the men's.
    int bannerRes = params.isAWoman() ? app.again.android.R.drawable.banner_add_picture_women : app.again.android.R.drawable.banner_add_picture_men;
    // Title, reason and button text come straight from params; the camera icon and the red
    // gradient background are fixed.
    PicturesWarningDialogFragment waningDialog = PicturesWarningDialogFragment.newInstance(params.getTitle(), bannerRes, null, params.getReason(), params.getButtonText(), app.again.android.R.drawable.ic_camera_white, app.again.android.R.drawable.selector_rounded_red_warning_gradient);
    this.mDialogHandler.displayDialog((MotherDialogFragment)waningDialog);
  }

  private final void displayAddButton(boolean display) {
    if (display) {
      FloatingActionsMenu menu = (FloatingActionsMenu)this.findViewById(app.again.android.R.id.mAddPictureFloatingActionsMenu);
      Intrinsics.checkExpressionValueIsNotNull(menu, "mAddPictureFloatingActionsMenu");
      menu.setVisibility(0);
    } else {
      FloatingActionsMenu menu = (FloatingActionsMenu)this.findViewById(app.again.android.R.id.mAddPictureFloatingActionsMenu);
      Intrinsics.checkExpressionValueIsNotNull(menu, "mAddPictureFloatingActionsMenu");
      menu.setVisibility(8);
    }

  }

  /**
   * Builds warning-dialog params from the event's reason, two fixed strings and the current user's
   * gender, then shows the dialog.
   */
  public final void onEventMainThread(OnceUiEvents.ProfilePassedEvent event) throws Throwable {
    Intrinsics.checkParameterIsNotNull(event, "event");
    String title = this.getString(app.again.android.R.string.com_once_strings_label_dialog_title_passed);
    String reason = event.reason;
    String buttonText = this.getString(app.again.android.R.string.com_once_strings_button_dialog_change_picture);
    // The gender comes from the environment's current user, not from the event.
    UserMe user = this.environment().getCurrentUser().getUser();
    // Without a signed-in user the method throws IllegalArgumentException and no dialog is shown.
    if (user == null) {
      throw (Throwable)(new IllegalArgumentException("Required value was null.".toString()));
    } else {
      boolean isAWoman = GenderPredicate.isAWoman(user);
      this.showWarningDialog(new WarningDialogParams(title, reason, buttonText, isAWoman));
    }
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Ignores the marker and delegates to the private constructor.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

  }

  // Builds the view model from the environment and lifecycle scope
  static final class ViewModelFactory extends Lambda<MyPicturesViewModel> implements Function2<Environment, AndroidLifecycleScopeProvider, MyPicturesViewModel> {
    /**
     * Single shared instance passed to attachViewModel in onCreate.
     */
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    ViewModelFactory() {
      // Declares an arity of 2, matching the environment and scope parameters of invoke.
      super(2);
    }

    @Override
    public final MyPicturesViewModel invoke(Environment environment, AndroidLifecycleScopeProvider scope) {
      Intrinsics.checkParameterIsNotNull(environment, "environment");
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      return new MyPicturesViewModel(environment, scope);
    }
  }

  /**
   * Bound function reference that lets a Function1 call launchUCrop on the activity passed in as
   * receiver.
   */
  private static final class UCropLauncher extends FunctionReference implements kotlin.jvm.functions.Function1 {
    UCropLauncher(MyPicturesActivity activity) {
      // Arity 1, with the activity stored as the receiver that invoke calls into.
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      // Casts the untyped value to Uri and returns Unit, which is what a Function1 consumer
      // expects.
      invoke((Uri)value);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Uri uri) {
      // A null Uri throws here before launchUCrop is reached.
      Intrinsics.checkParameterIsNotNull(uri, "p1");
      ((MyPicturesActivity)receiver).launchUCrop(uri);
    }

    @Override
    public final String getName() {
      // The name, owner and signature methods describe the target method for reflection; they do
      // not affect the call.
      return "launchUCrop";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "launchUCrop(Landroid/net/Uri;)V";
    }
  }

  /**
   * Bound function reference that forwards booleans to displayLoaderView on the receiver activity.
   */
  private static final class LoaderViewDisplayer extends FunctionReference implements kotlin.jvm.functions.Function1 {
    LoaderViewDisplayer(MyPicturesActivity activity) {
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      // Unboxes the value; RxJava 2 forbids null emissions, so booleanValue is not reached with
      // null from the stream.
      invoke(((Boolean)value).booleanValue());
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean display) {
      ((MyPicturesActivity)receiver).displayLoaderView(display);
    }

    @Override
    public final String getName() {
      return "displayLoaderView";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "displayLoaderView(Z)V";
    }
  }

  /**
   * Bound function reference that forwards access tokens to launchFacebookAlbums on the receiver
   * activity.
   */
  private static final class FacebookAlbumsLauncher extends FunctionReference implements kotlin.jvm.functions.Function1 {
    FacebookAlbumsLauncher(MyPicturesActivity activity) {
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      invoke((AccessToken)value);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(AccessToken accessToken) {
      // A null token throws here instead of reaching the router.
      Intrinsics.checkParameterIsNotNull(accessToken, "p1");
      ((MyPicturesActivity)receiver).launchFacebookAlbums(accessToken);
    }

    @Override
    public final String getName() {
      return "launchFacebookAlbums";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "launchFacebookAlbums(Lcom/facebook/AccessToken;)V";
    }
  }

  /**
   * Bound function reference that forwards WarningDialogParams to showWarningDialog on the
   * receiver activity.
   */
  private static final class WarningDialogShower extends FunctionReference implements kotlin.jvm.functions.Function1 {
    WarningDialogShower(MyPicturesActivity activity) {
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      invoke((WarningDialogParams)value);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(WarningDialogParams params) {
      // Null params throw here before any dialog is built.
      Intrinsics.checkParameterIsNotNull(params, "p1");
      ((MyPicturesActivity)receiver).showWarningDialog(params);
    }

    @Override
    public final String getName() {
      return "showWarningDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "showWarningDialog(Lapp/again/android/models/settings/WarningDialogParams;)V";
    }
  }

  /**
   * Bound function reference that forwards booleans to displayAddButton on the receiver activity.
   */
  private static final class AddButtonDisplayer extends FunctionReference implements kotlin.jvm.functions.Function1 {
    AddButtonDisplayer(MyPicturesActivity activity) {
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      // Unboxes the emitted Boolean before calling the typed invoke.
      invoke(((Boolean)value).booleanValue());
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean display) {
      ((MyPicturesActivity)receiver).displayAddButton(display);
    }

    @Override
    public final String getName() {
      return "displayAddButton";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "displayAddButton(Z)V";
    }
  }

  /**
   * Bound function reference that forwards error envelopes to showToastError on the receiver
   * activity.
   */
  private static final class ToastErrorShower extends FunctionReference implements kotlin.jvm.functions.Function1 {
    ToastErrorShower(MyPicturesActivity activity) {
      super(1, activity);
    }

    @Override
    public final Object invoke(Object value) {
      invoke((ErrorEnvelope)value);
      return kotlin.Unit.INSTANCE;
    }

    public final void invoke(ErrorEnvelope errorEnvelope) {
      // A null envelope throws here, so showToastError never reads a message from null.
      Intrinsics.checkParameterIsNotNull(errorEnvelope, "p1");
      ((MyPicturesActivity)receiver).showToastError(errorEnvelope);
    }

    @Override
    public final String getName() {
      return "showToastError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MyPicturesActivity.class);
    }

    @Override
    public final String getSignature() {
      return "showToastError(Lapp/again/android/network/webservices/jsonmodels/ErrorEnvelope;)V";
    }
  }
  /**
   * The ranges of the parts of sequence between the occurrences of delimiter, as Kotlin's split
   * takes them: an empty delimiter matches before every character and at the end.
   */
  private static kotlin.sequences.Sequence<kotlin.ranges.IntRange> rangesDelimitedBy(CharSequence sequence, String delimiter) {
    // Ranges are gathered into a list first and only then wrapped as a sequence.
    List<kotlin.ranges.IntRange> ranges = new ArrayList<>();
    int start = 0;
    int index = kotlin.text.StringsKt.indexOf(sequence, delimiter, 0, false);
    while (index != -1 && index <= sequence.length()) {
      // IntRange is inclusive, so index - 1 is the last character before the match; a match at
      // start gives an empty range.
      ranges.add(new kotlin.ranges.IntRange(start, index - 1));
      start = index + delimiter.length();
      // Math.max moves the search at least one position forward, which matters when the delimiter
      // length is zero.
      index = kotlin.text.StringsKt.indexOf(sequence, delimiter, Math.max(start, index + 1), false);
    }
    // The last range covers the text after the final match, up to the last character.
    ranges.add(new kotlin.ranges.IntRange(start, sequence.length() - 1));
    return kotlin.collections.CollectionsKt.asSequence(ranges);
  }
}
