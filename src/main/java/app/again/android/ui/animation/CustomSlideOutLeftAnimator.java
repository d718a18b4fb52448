/*
 * Takes over RecyclerView remove animations while leaving the rest to DefaultItemAnimator.
 * animateRemove only queues a holder; runPendingAnimations starts the queued slides and then the
 * parent's own pending work; each slide's end listener restores the view and reports completion.
 * The two lists hold removals waiting to start and removals in flight, and isRunning, endAnimation
 * and endAnimations read both so RecyclerView sees the true state.
 */
package app.again.android.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose removed items slide out to the left while fading; adds, moves and changes
 * keep the default animations.
 */
public class CustomSlideOutLeftAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mRunningRemovals = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends any animation already on this holder so two never drive the same view.
        endAnimation(holder);
        mPendingRemovals.add(holder);
        // true asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            animateRemoveImpl(holder);
        }
        // Cleared after the loop rather than during it, since the loop iterates this list.
        mPendingRemovals.clear();
        super.runPendingAnimations();
    }

    private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        mRunningRemovals.add(holder);
        // The item leaves by its own width plus its left offset, so it ends fully off screen.
        animation.translationX(-(view.getWidth() + view.getLeft()))
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Clears the listener so it cannot fire for a later animation on the same
                        // view, then resets translation and alpha so the recycled view shows
                        // normally.
                        animation.setListener(null);
                        view.setTranslationX(0);
                        view.setAlpha(1);
                        mRunningRemovals.remove(holder);
                        dispatchRemoveFinished(holder);
                        // The all-finished callback is sent only when no removal of ours and no
                        // parent animation remains.
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                })
                .start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // A running removal ends through its listener when cancelled.
        holder.itemView.animate().cancel();
        // A queued removal never started, so it is reset and reported finished here.
        if (mPendingRemovals.remove(holder)) {
            holder.itemView.setTranslationX(0);
            holder.itemView.setAlpha(1);
            dispatchRemoveFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Iterates a copy because endAnimation removes holders from mPendingRemovals.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunningRemovals)) {
            // Cancelling runs onAnimationEnd, which removes the holder from mRunningRemovals,
            // hence the copy.
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mRunningRemovals.isEmpty() || super.isRunning();
    }
}
