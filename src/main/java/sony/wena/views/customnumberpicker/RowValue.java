/*
 * Holds the inclusive minimum and maximum for one picker wheel; both are fixed at construction and
 * never checked against each other.
 */
package sony.wena.views.customnumberpicker;

public class RowValue {

    public final int minValue;
    public final int maxValue;

    public RowValue(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
