package app.again.android.viewmodels.profile.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.models.Picture;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.ui.adapters.MyPicturesAdapter;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;

import java.util.List;

/**
 * Extends the toolbar back and option delegates, the adapter delegate and the question dialog
 * listener. One implementation can therefore be handed to each of them directly and receive their
 * callbacks as inputs.
 */
public interface MyPicturesViewModelInputs extends ToolbarView.BackDelegate, ToolbarView.OptionDelegate, MyPicturesAdapter.Delegate, QuestionDialogFragment.QuestionDialogFragmentListener {

  /**
   * When the user click on "Add a photo from my phone" button
   */
  void onClickAddPictureGallery();
  /**
   * When the user click on "Add a photo from Facebook" button
   */
  void onClickAddPictureFacebook();
  /**
   * When the user click on "Connect to Facebook" button
   */
  void onClickFacebookConnect(MyPicturesActivity activity, List<String> facebookPermissions);


  /**
   * When the gallery permission is granted (doesn't matter if just now or not)
   */
  void galleryPermissionGranted();

  /**
   * When the gallery permission was not yet granted.
   */
  void galleryPermissionNotYetGranted();
  /**
   * When the gallery permission was previously granted.
   */
  void galleryPermissionPreviouslyGranted();

  /**
   * Takes the user's pictures in the order to be refreshed.
   */
  void freshUserPicturesOrder(List<Picture> userPictures);
  /**
   * Asks for the user's pictures to be set up for display.
   */
  void initUserPictures();
}
