/*
 * Stands in for com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
 * (rxbinding-recyclerview-v7 2.2.0), whose served build names android.support.v7.widget's
 * RecyclerView and so cannot take the app's AndroidX one.
 */
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One scroll of a RecyclerView: the view and how far it moved.
 */
public final class RecyclerViewScrollEvent {

    private final RecyclerView view;
    private final int dx;
    private final int dy;

    private RecyclerViewScrollEvent(RecyclerView view, int dx, int dy) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
    }

    public static RecyclerViewScrollEvent create(RecyclerView view, int dx, int dy) {
        return new RecyclerViewScrollEvent(view, dx, dy);
    }

    public RecyclerView view() {
        return view;
    }

    public int dx() {
        return dx;
    }

    public int dy() {
        return dy;
    }

    /**
     * No equals or hashCode here, so two events with the same view, dx and dy are unequal, unlike
     * RxBinding's value-based events.
     */
    @Override
    public String toString() {
        return "RecyclerViewScrollEvent{view=" + view + ", dx=" + dx + ", dy=" + dy + "}";
    }
}
