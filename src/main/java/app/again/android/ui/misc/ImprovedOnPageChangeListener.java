package app.again.android.ui.misc;

import androidx.viewpager.widget.ViewPager;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class ImprovedOnPageChangeListener implements ViewPager.OnPageChangeListener {

  // mLastIndex tracks the logical page index, which is adjusted during drags independently of
  // ViewPager's position.
  private int mLastPositionOffsetPixels, mLastIndex = 1;
  private float mLastPositionOffset;
  private boolean mIsDragOngoing, mIsGoingRight;
  private int mPageSelected;

  public ImprovedOnPageChangeListener(int startIndex) {
    mLastIndex = startIndex;
  }

  @Override
  public abstract void onPageScrollStateChanged(int state);

  // Positive direction means right and down
  @Override
  public void onPageScrolled(int position, float positionOffset, int
      positionOffsetPixels) {
    // New swipe action
    if (!mIsDragOngoing && positionOffsetPixels > 0) {
      mIsDragOngoing = true;
    }

    // Check if there is a change of direction during a swipe action
    if (mIsDragOngoing && !mIsGoingRight
        && positionOffset < 0.07F
        && (mLastPositionOffsetPixels == 0
        || positionOffsetPixels - mLastPositionOffsetPixels > 0
        || Math.abs(mLastPositionOffset - positionOffset) > 0.5)) {
      newOrientationDuringDragging(mLastIndex, true);
      mIsGoingRight = true;
    } else if (mIsDragOngoing && mIsGoingRight
        && positionOffset > 0.93F
        && (mLastPositionOffsetPixels == 0
        || positionOffsetPixels - mLastPositionOffsetPixels < 0
        || Math.abs(mLastPositionOffset - positionOffset) > 0.5)) {
      newOrientationDuringDragging(mLastIndex, false);
      mIsGoingRight = false;
    }

    // Middle of swipe action (value != 0 even if we go too much to the right or left)
    else if (mIsDragOngoing && positionOffset != 0 && mLastPositionOffset != 0
        && Math.abs(mLastPositionOffset - positionOffset) > 0.5) {
      if (mIsGoingRight) {
        mLastIndex++;
      } else {
        mLastIndex--;
      }
    }

    mLastPositionOffset = positionOffset;
    mLastPositionOffsetPixels = positionOffsetPixels;

    // When coming back to the final page (swipe with value between 0 and 1 finished)
    if (mLastPositionOffsetPixels == 0 && mLastPositionOffset == 0.0) {
      if (mLastIndex != position) {
        mLastIndex = position;
        onPagingFinishedOnNewPage(position);
      } else {
        onPagingFinishedSamePage(position);
      }
      // Finishing resets the drag flag; a new drag starts only once a positive pixel offset is
      // seen again.
      mIsDragOngoing = false; // Only here we allow one full swipe action again
    }

    // Used when in the middle of the swipe action
    else {
      if (mIsGoingRight) {
        onPagingInProgressToTheRight(mPageSelected, mLastIndex, positionOffset, positionOffsetPixels);
      } else {
        onPagingInProgressToTheLeft(mPageSelected, mLastIndex, positionOffset, positionOffsetPixels);
      }
    }
  }

  @Override
  public void onPageSelected(int position) {
    mPageSelected = position;
  }

  /***************************************** ABSTRACT METHODS ****************************************/
  abstract protected void onPagingFinishedOnNewPage(int position); // Position is index of page that is shown

  abstract protected void onPagingFinishedSamePage(int position);

  abstract protected void newOrientationDuringDragging(int currentIndex, boolean newIndexRight);

  abstract protected void onPagingInProgressToTheRight(int viewPagerPosition, int currentIndex, float positionOffset, int positionOffsetPixels);

  abstract protected void onPagingInProgressToTheLeft(int viewPagerPosition, int currentIndex, float positionOffset, int positionOffsetPixels);
}
