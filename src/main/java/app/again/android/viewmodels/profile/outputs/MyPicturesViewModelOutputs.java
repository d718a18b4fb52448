package app.again.android.viewmodels.profile.outputs;

import android.net.Uri;

import app.again.android.models.settings.WarningDialogParams;

import com.facebook.AccessToken;

import io.reactivex.j;

import java.util.List;

/**
 * Outputs of the pictures screen. userPictures and refreshUserPictures carry List<Object>, so
 * their items are not bound to Picture.
 */
public interface MyPicturesViewModelOutputs {
  j<List<Object>> userPictures();

  j<Boolean> displayAddButton();
  j<Boolean> toggleAddPictureButton();
  j<Boolean> displayLoaderView();

  j<Boolean> showConfirmDeleteDialog();
  /**
   * Emits the position of the picture to remove from the list.
   */
  j<Integer> deletePictureAtLocation();
  /** When we should show the warning dialog */
  j<WarningDialogParams> showWarningDialog();

  j<Boolean> back();
  j<Boolean> launchGallery();
  j<Uri> launchUCrop();
  j<AccessToken> launchFacebookAlbums();
  j<Boolean> updateUserPicturesOrderSuccessfully();
  j<Boolean> fetchUserPicturesOrder();
  j<List<Object>> refreshUserPictures();
  j<Boolean> askFacebookAlbumsConnection();


  /**
   * askGalleryPermission requests the permission, while checkGalleryPermission only checks it; the
   * answer comes back through the galleryPermission inputs.
   */
  j<Boolean> askGalleryPermission();
  j<Boolean> checkGalleryPermission();
}
