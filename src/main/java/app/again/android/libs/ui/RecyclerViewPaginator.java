package app.again.android.libs.ui;

import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.a.b.b.a.c;

import io.reactivex.b.b_2;
import io.reactivex.c.a_2;
import io.reactivex.c.f;
import io.reactivex.j;

/**
 * Requests the next page when the last item of a LinearLayoutManager list becomes visible during
 * scrolling.
 */
public class RecyclerViewPaginator {

  private static final int DIRECTION_DOWN = 1;

  private final RecyclerView recyclerView;
  private final a_2 fetchNext;

  private b_2 subscription;

  public RecyclerViewPaginator(RecyclerView recyclerView, a_2 fetchNext) {
    this.recyclerView = recyclerView;
    this.fetchNext = fetchNext;

    start();
  }

  public void start() {
    // Disposes any earlier subscription first, so calling start twice never runs fetchNext twice
    // per event.
    stop();

    com.b.a.a.b_2.a(recyclerView, "view == null");
    j layoutManagers = new c(recyclerView)
        .a((io.reactivex.c.j<com.b.a.b.b.a.b_2>) event -> recyclerView.canScrollVertically(DIRECTION_DOWN))
        .b(event -> recyclerView.getLayoutManager());
    io.reactivex.d.b.b_2.a(LinearLayoutManager.class, "clazz is null");
    j linearLayoutManagers = layoutManagers.a(io.reactivex.d.b.a_2.b(LinearLayoutManager.class));
    io.reactivex.d.b.b_2.a(LinearLayoutManager.class, "clazz is null");
    // Events pass only while the list can still scroll down, the layout is linear, the item count
    // is nonzero, and the last visible position is the final index.
    j itemsCloseToBottom = linearLayoutManagers.b(io.reactivex.d.b.a_2.a(LinearLayoutManager.class))
        .b(manager -> displayedItemFromLinearLayout((LinearLayoutManager) manager))
        .a((io.reactivex.c.j<Pair>) pair -> ((Integer) pair.second).intValue() != 0)
        .a((io.reactivex.c.j<Pair>) pair -> visibleItemIsCloseToBottom(pair));
    f keySelector = io.reactivex.d.b.a_2.a();
    io.reactivex.d.b.b_2.a(keySelector, "keySelector is null");
    // Only emit when the visible position changes, so each page is requested once
    this.subscription = io.reactivex.f.a_2.a(new io.reactivex.d.e.c.f(itemsCloseToBottom, keySelector, io.reactivex.d.b.b_2.a()))
        .c(pair -> fetchNext.run());
  }

  /**
   * Safe to call repeatedly; the null check turns later calls into no-ops.
   */
  public void stop() {
    if (subscription != null) {
      subscription.a();
      subscription = null;
    }
  }

  private Pair<Integer, Integer> displayedItemFromLinearLayout(LinearLayoutManager linearLayoutManager) {
    return new Pair<>(linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager.getItemCount());
  }

  /**
   * With 20 items this is true only when position 19 is the last visible one; at position 18 it is
   * false.
   */
  private boolean visibleItemIsCloseToBottom(Pair<Integer, Integer> pair) {
    return pair.first == pair.second - 1;
  }

}
