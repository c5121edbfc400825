/*
 * Drag-and-drop manager from the advrecyclerview library. A drag starts only after a 500 ms long
 * press, never on move, and the lifted item animates over 250 ms to 0.8 alpha and 1.2 scale.
 */
package sony.wena.views.adapters;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

/**
 * ドラッグ制御の為に 機能拡張したRecyclerViewDragDropManager。<br>
 */
public class DashboardRecyclerViewDragDropManagerV2 extends RecyclerViewDragDropManager{

    // CONSTANCE
    private final float DRAGGING_ITEM_ALPHA = 0.8f;
    private final float DRAGGING_ITEM_SCALE = 1.2f;
    private final int   DRAGSTART_ANIM_DURATION = 250;

    public DashboardRecyclerViewDragDropManagerV2() {
        super();
        setInitiateOnLongPress(true);
        setInitiateOnMove(false);
        setLongPressTimeout(500);
        setDragStartItemAnimationDuration(DRAGSTART_ANIM_DURATION);
        setDraggingItemAlpha(DRAGGING_ITEM_ALPHA);
        setDraggingItemScale(DRAGGING_ITEM_SCALE);
    }

}
