package cn.alrinex.liaozhai.client.tool;

/**
 * A map cell for BStarFinderKK. Equal by value, so fresh points can be looked up in the finder's
 * visited table and compared with the goal.
 */
public class Point2D {
    public int x;
    public int y;

    public Point2D(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Point2D)) {
            return false;
        }
        Point2D p = (Point2D) o;
        return p.x == x && p.y == y;
    }

    public int hashCode() {
        return x * 31 + y;
    }
}
