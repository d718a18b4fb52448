/*
 * Watches a RecyclerView's scroll events and runs the fetchNext action when the last visible item
 * of a LinearLayoutManager-backed list is the final adapter item. The constructor subscribes right
 * away. start() can subscribe again and stop() disposes. Because start() always calls stop()
 * first, at most one subscription is held. Each scroll event is filtered, mapped to a (last
 * visible position, item count) pair and deduplicated before the action runs.
 */
package app.again.android.libs.ui;

import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEventObservable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class RecyclerViewPaginator {

  /**
   * Positive direction for canScrollVertically, meaning toward the end of the list.
   */
  private static final int DIRECTION_DOWN = 1;

  private final RecyclerView recyclerView;
  private final Action fetchNext;

  /**
   * Live scroll subscription; null before the first start and after stop.
   */
  private Disposable subscription;

  public RecyclerViewPaginator(RecyclerView recyclerView, Action fetchNext) {
    this.recyclerView = recyclerView;
    this.fetchNext = fetchNext;

    start();
  }

  public void start() {
    stop();

    com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(recyclerView, "view == null");
    // Scroll events pass only while the list can still scroll further down, and each one is
    // replaced by the current layout manager.
    Observable layoutManagers = new RecyclerViewScrollEventObservable(recyclerView)
        .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent>) event -> recyclerView.canScrollVertically(DIRECTION_DOWN))
        .map(event -> recyclerView.getLayoutManager());
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(LinearLayoutManager.class, "clazz is null");
    // Layout managers that are not LinearLayoutManager instances or subclasses are dropped, so the
    // action never runs for them.
    Observable linearLayoutManagers = layoutManagers.filter(io.reactivex.internal.functions.Functions.isInstanceOf(LinearLayoutManager.class));
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(LinearLayoutManager.class, "clazz is null");
    // An empty adapter (count 0) is dropped. Otherwise the pair passes only when the last visible
    // position equals count minus one, e.g. position 19 with 20 items.
    Observable itemsCloseToBottom = linearLayoutManagers.map(io.reactivex.internal.functions.Functions.castFunction(LinearLayoutManager.class))
        .map(manager -> displayedItemFromLinearLayout((LinearLayoutManager) manager))
        .filter((io.reactivex.functions.Predicate<Pair>) pair -> ((Integer) pair.second).intValue() != 0)
        .filter((io.reactivex.functions.Predicate<Pair>) pair -> visibleItemIsCloseToBottom(pair));
    Function keySelector = io.reactivex.internal.functions.Functions.identity();
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(keySelector, "keySelector is null");
    // Only emit when the visible position changes, so each page is requested once
    this.subscription = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged(itemsCloseToBottom, keySelector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()))
        .subscribe(pair -> fetchNext.run());
  }

  public void stop() {
    if (subscription != null) {
      subscription.dispose();
      subscription = null;
    }
  }

  /**
   * A position of -1, meaning nothing is laid out, can only equal count minus one when the count
   * is 0, and that case is filtered out earlier.
   */
  private Pair<Integer, Integer> displayedItemFromLinearLayout(LinearLayoutManager linearLayoutManager) {
    return new Pair<>(linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager.getItemCount());
  }

  private boolean visibleItemIsCloseToBottom(Pair<Integer, Integer> pair) {
    return pair.first == pair.second - 1;
  }

}
