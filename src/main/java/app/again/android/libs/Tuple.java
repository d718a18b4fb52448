/*
 * Immutable triple: the fields are final, but the objects they point to can still change.
 */
package app.again.android.libs;

/**
 * Three values kept together, read through the public fields first, second and third.
 */
public final class Tuple<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Tuple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
