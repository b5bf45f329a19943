/*
 * Lets RecyclerView items be dragged in all four directions and forwards move and swipe callbacks
 * to an ItemMoveListener. While an item is selected its background turns light gray. The
 * background the first selected item had (its drawable, or colour 0 when it had none) is saved in
 * shared fields. clearView puts that saved background back, resets alpha and then notifies the
 * optional DragFinishListener. Long-press drag is off, so drags start only when the caller asks
 * ItemTouchHelper to start one.
 */
package com.eldania.forum.activity.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface ItemMoveListener {

        /**
         * 拖拽后item的新position
         * @param holder
         * @param fromPostion
         * @param toPostion
         */
        void onItemMoved(RecyclerView.ViewHolder holder, int fromPostion, int toPostion);

        /**
         * 删除后原本的position
         * @param position
         */
        void onSwiped(int position);

    }

    public interface DragFinishListener {
        void onFinishDrag();
    }
    private ItemMoveListener moveListener;
    private DragFinishListener dragFinishListener;

    private Drawable background = null;
    /**
     * -1 means no colour has been saved yet. 0 is stored instead when the selected item had no
     * background drawable.
     */
    private int backgroundColor = -1;

    public MyItemTouchCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public MyItemTouchCallback setDragFinishListener(DragFinishListener dragFinishListener) {
        this.dragFinishListener = dragFinishListener;
        return this;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the fade that onChildDraw applies while swiping.
        viewHolder.itemView.setAlpha(1.0f);
        // onSelectedChanged saves at most one of these two values and never clears them. Every
        // later item is therefore restored to what the first selected item had.
        if(background != null){
            viewHolder.itemView.setBackgroundDrawable(background);
        }
        if(backgroundColor != -1){
            viewHolder.itemView.setBackgroundColor(backgroundColor);
        }
        if(dragFinishListener != null){
            dragFinishListener.onFinishDrag();
        }

    }

    /**
     * 拖拽方向的标识为上，下，左，右；侧滑方向的标识为0
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are passed as 0 here. Only the drag directions come from this method.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 绘制item时的回调
     * @param c
     * @param recyclerView
     * @param viewHolder
     * @param dX 右侧滑返回正值，左侧滑返回负值
     * @param dY 下侧滑返回正值，上侧滑返回负值
     * @param actionState 侧滑时为1，拖拽时为2，空闲时为0
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 根据侧滑距离计算透明度
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
                // Drag and idle states keep ItemTouchHelper's default drawing.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    // 是否开启长按拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    // 开启侧滑
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 拖拽时的回调
     * @param recyclerView
     * @param viewHolder 正在拖动的item
     * @param target 停留的位置
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPostion = viewHolder.getAdapterPosition();
        int toPotition = target.getAdapterPosition();
        moveListener.onItemMoved(viewHolder,fromPostion,toPotition);
        // true is returned whatever the listener does, so ItemTouchHelper treats every move as
        // completed.
        return true; // 返回true表示item已移动
    }

    /**
     * 点击或拖动时的回调
     * @param viewHolder
     * @param actionState 侧滑时为1，拖拽时为2，空闲时为0
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Runs only when an item becomes selected. Release arrives as IDLE and is handled by
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(background == null && backgroundColor == -1){
                Drawable drawable = viewHolder.itemView.getBackground();
                if(drawable == null){
                    backgroundColor = 0;
                }else {
                    background = drawable;
                }

            }
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position can be RecyclerView.NO_POSITION (-1) if an adapter update is still
        // pending.
        int position = viewHolder.getAdapterPosition();
        moveListener.onSwiped(position);
    }

}
