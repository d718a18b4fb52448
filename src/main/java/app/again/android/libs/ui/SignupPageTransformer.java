/*
 * Page transformer for a ViewPager that leaves every page as it is, because transformPage has an
 * empty body.
 */
package app.again.android.libs.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for Signup.
 */

public class SignupPageTransformer implements ViewPager.PageTransformer {

  @Override
  public void transformPage(View page, float position) {
  }
}
