/*
 * Sets per-item offsets so that a grid of spanCount columns gets even gaps of dividerSizeInPx
 * between columns and between rows. RecyclerView calls getItemOffsets for each child, and the
 * result depends only on the child's adapter position and the two constructor values.
 */
package sony.wena.views.recycleviewdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * an item decoration that sets offsets on the recycle view items so that the
 * left,right,top spacing of a grid layout is even
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    // space size between items.
    private int dividerSizeInPx;

    /**
     * @param spanCount      spanCount of recycleView
     * @param spaceSizeInPix space between each item
     */
    public DividerItemDecoration(int spanCount, int spaceSizeInPix) {
        this.spanCount = spanCount;
        this.dividerSizeInPx = spaceSizeInPix;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Each column gets left plus right equal to dividerSizeInPx minus one share, which keeps
        // the cells the same width. The share uses integer division. With 3 columns and a 30 px
        // divider, column 0 gets 0 and 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
        // That leaves 30 px between neighbours.
        int column = position % spanCount;

        //set top boarder only if item is not the first row
        if(position >= spanCount){
            // Only rows after the first get a top gap, so the grid has no space above its first
            // row.
            outRect.top = dividerSizeInPx;
        }
        //left increases as column increases.
        outRect.left = dividerSizeInPx / spanCount * column;
        //right decreases as column increases.
        outRect.right = dividerSizeInPx - dividerSizeInPx / spanCount * (column + 1);
    }
}
