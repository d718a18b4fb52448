/*
 * One boolean with a no-argument constructor, a getter and a setter, so bean-style JSON mapping
 * can write it and rebuild it; hasPhoto starts false.
 */
package app.again.android.viewmodels.signup.coordinators;

/**
 * What the Facebook login found about the user, kept during signup as JSON in its preference
 * (hasPhoto: whether Facebook holds a picture the signup can use).
 */
public final class FacebookInfos {
   private boolean hasPhoto;

   public FacebookInfos() {
   }

   public final boolean getHasPhoto() {
      return this.hasPhoto;
   }

   public final void setHasPhoto(boolean hasPhoto) {
      this.hasPhoto = hasPhoto;
   }
}
