/*
 * Declares the RxJava Observable streams a pictures view model exposes to its screen, which
 * subscribes to them for list contents, Boolean visibility and loading flags, dialog triggers and
 * navigation events carrying a Uri or Facebook AccessToken.
 */
package app.again.android.viewmodels.profile.outputs;

import android.net.Uri;

import app.again.android.models.settings.WarningDialogParams;

import com.facebook.AccessToken;

import io.reactivex.Observable;

import java.util.List;

public interface MyPicturesViewModelOutputs {
  /**
   * Typed as List<Object>, not List<Picture>, so subscribers must check each element's type before
   * using it.
   */
  Observable<List<Object>> userPictures();

  Observable<Boolean> displayAddButton();
  Observable<Boolean> toggleAddPictureButton();
  Observable<Boolean> displayLoaderView();

  Observable<Boolean> showConfirmDeleteDialog();
  Observable<Integer> deletePictureAtLocation();
  /** When we should show the warning dialog */
  Observable<WarningDialogParams> showWarningDialog();

  Observable<Boolean> back();
  Observable<Boolean> launchGallery();
  Observable<Uri> launchUCrop();
  Observable<AccessToken> launchFacebookAlbums();
  Observable<Boolean> updateUserPicturesOrderSuccessfully();
  Observable<Boolean> fetchUserPicturesOrder();
  /**
   * Emits the same List<Object> element type as userPictures.
   */
  Observable<List<Object>> refreshUserPictures();
  Observable<Boolean> askFacebookAlbumsConnection();


  Observable<Boolean> askGalleryPermission();
  Observable<Boolean> checkGalleryPermission();
}
