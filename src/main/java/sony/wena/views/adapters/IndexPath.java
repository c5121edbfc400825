/*
 * Immutable position of a row within a section; the constructor takes the section first.
 */
package sony.wena.views.adapters;

public class IndexPath {

    public final int row;
    public final int section;

    public IndexPath(int seciton, int row) {
        this.section = seciton;
        this.row = row;
    }
}
