package com.eldania.forum.activity.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView into item click and long-click callbacks. Subclasses override
 * onItemClick and onItemLongClick, which do nothing by default.
 */
public class OnRecyclerItemClickListener implements  RecyclerView.OnItemTouchListener {

    /**
     * Gesture Detector是android原生提供的对于屏幕触摸事件的封装，它的构造函数为
     *
     * public GestureDetector(Context context,
     * android.view.GestureDetector.OnGestureListener listener,
     * Handler handler)
     *
     * 集合了各项用户事件，对于每一个触摸事件有如下分类，官方解释如下
     *
     * public interface OnContextClickListener
     * Interface definition for a callback to be invoked when a secondary click occurred. *
      这是个回调接口，为Context点击事件（包括鼠标右键，触摸板双击等）发生时调用
     * public static interface OnDoubleTapListener
     * Interface definition for a callback to be invoked when a tap event has occurred. *
     * 响应双击事件
     * public static interface OnGestureListener
     * The listener that is used to notify when gestures occur. If you want to listen for all the different gestures then implement this interface. If you only want to listen for a subset it might be easier to extend SimpleOnGestureListener. *
     * 对于各种手势的检测，如果需要监听所有的手势就要实现该接口，如果只需要监听部分事件可以继承类SimpleOnGestureListener.
     * public static interface OnContextClickListener
     * Interface definition for a callback to be invoked when a context click occurred. *
     * public static class SimpleOnGestureListener
     * In contrast to the OnGestureListener this class should be extended when only a subset of all gestures need to be observed. *
     * 响应所有的手势事件，下面进入具体使用
     */
    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    /**
     * Static accessor for the RecyclerView passed to the constructor.
     */
    public static RecyclerView getRecyclerView(OnRecyclerItemClickListener listener){
        return  listener.recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        //此处的e是获取到触屏的事件
        gestureDetector.onTouchEvent(e);
        // Returning false never intercepts. The detector only observes, so children and scrolling
        // still receive every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only reached after an intercept returns true, which this class never does.
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    // 单击和长按时找到触摸点下的item并回调
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The private constructor means only the enclosing listener creates it.
         */
        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are relative to the RecyclerView. A tap in a gap between items finds no
            // child and is ignored.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                onItemClick(viewHolder);
            }
            // The tap counts as handled even when no item was hit.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                onItemLongClick(viewHolder);
            }
        }
    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

    }

}
