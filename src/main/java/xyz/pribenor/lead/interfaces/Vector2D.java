/*
 * Holds a slot as a column and a row; of just calls the constructor.
 */
package xyz.pribenor.lead.interfaces;

/**
 * A menu slot as a column (x, 0-8) and a row (y).
 */
public record Vector2D(int x, int y) {
    public static Vector2D of(int x, int y) {
        return new Vector2D(x, y);
    }
}
