/*
 * Zooms this ScrollView as a whole by scaling it with ViewHelper, driven by pinch gestures or by
 * scaleUp and scaleDown, and lets one finger drag its child while zoomed. Multi-pointer events go
 * to the ScaleGestureDetector. Single-pointer events go to the ViewDragHelper, which captures the
 * child only while the committed scale preScale is above 1 and clamps its position. scale is the
 * live factor, and preScale is the committed one, updated when a pinch ends or a button method
 * runs. Each of these also stamps lastMultiTouchTime, and single-finger events within 200 ms of
 * that stamp are ignored.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ScrollView;

import com.nineoldandroids.view.ViewHelper;

public class PowerFullLayout extends ScrollView {
    private int pageWith;

    private ViewDragHelper mDragHelper;
    private ScaleGestureDetector mScaleGestureDetector = null;
    public boolean isScale = false;
    private float scale = 1.0f;

    private int left;
    private int top;
    private int right;
    private int bottom;
    private float preScale = 1.0f;

    private int newWidth;
    private int newHeight;
    private int downX;
    private int downY;
    private int originalWidth;
    private int originalHeight;
    private long lastMultiTouchTime;
    // 控制拖拽还是缩放

    private  boolean  needToHandle = true;


    private int screenHeight;
    private int screenWidth;
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture needs the committed preScale above 1, so an unzoomed view cannot be dragged,
            // nor can one still mid-pinch before onScaleEnd runs.
            if(preScale > 1.0f){
                return true;
            }
            return false;
        }

        // 水平方向固定居中，垂直方向限制在缩放后的范围内

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx){
            final int leftBound;
            final int rightBound;

            // Both bounds are the same value, so the child's left is pinned: screenWidth 1080 and
            // pageWith 800 give 140. pageWith is 0 until setPageWith runs, which pins the left at
            // half of screenWidth.
            leftBound = (screenWidth - pageWith)/2;
            rightBound =  leftBound;
            return Math.min(Math.max(left, leftBound),rightBound);
        }



        @Override
        public int clampViewPositionVertical(View child, int top, int dy){
            int newTop = top;
            // The allowed top runs from (H - H*s)/2 to (H*s - H)/2, with H = screenHeight and s =
            // preScale. H = 1000 and s = 1.5 give -250 to 250, the extra height split evenly above
            // and below; at s = 1 both ends are 0.
            if( newTop < (screenHeight-screenHeight*preScale)/2){
                newTop = (int)(screenHeight-screenHeight*preScale)/2;
            }
            if( newTop > (screenHeight*preScale-screenHeight)/2){
                newTop = (int)(screenHeight*preScale-screenHeight)/2;

            }

            return newTop;

        }

    };

    public PowerFullLayout(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public PowerFullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerFullLayout(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mDragHelper = ViewDragHelper.create(this, callback);

        mScaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleGestureListener());
    }

    public class ScaleGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // scale is the running product of the detector's factors. Returning true makes each
            // factor relative to the last event, so the product follows the fingers.
            scale *= detector.getScaleFactor();
            Log.e("onScale","scale---->"+scale);
            Log.e("onScale", "detector---->" + detector.getScaleFactor());


                ViewHelper.setScaleX(PowerFullLayout.this,scale);
                ViewHelper.setScaleY(PowerFullLayout.this,scale);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts the gesture, so onScale calls follow.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Commits the pinch result and snaps a zoom below 1 back to 1, with a relayout and
            // redraw.
            preScale = scale;
            lastMultiTouchTime = System.currentTimeMillis();


            if(preScale<1.0f){
                preScale = 1.0f;
                scale = 1.0f;

                ViewHelper.setScaleX(PowerFullLayout.this,1.0f);
                ViewHelper.setScaleY(PowerFullLayout.this,1.0f);

                requestLayout();
                postInvalidate();

            }


        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These are this view's own measured size, not the device screen.
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super is still called so ScrollView can track the gesture, but its answer is discarded;
        // interception depends only on isScale.
        super.onInterceptTouchEvent(ev);
        if (isScale) {

            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int pointCount = event.getPointerCount();

        if (pointCount > 1) {
            // 多指操作，一定是为了缩放
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    needToHandle = true;

                    break;

                // getAction() keeps the pointer-index bits, so this case matches only when the
                // pointer at index 1 lifts.
                case MotionEvent.ACTION_POINTER_2_UP:
                    needToHandle = true;
                    break;
                case MotionEvent.ACTION_MOVE:

                    break;
            }
            return mScaleGestureDetector.onTouchEvent(event);
        }

        long sinceLastMultiTouch = System.currentTimeMillis()
                - lastMultiTouchTime;
        // Example: after a pinch ends at time t, a single-finger event at t+150 ms is dropped and
        // one at t+250 ms reaches the drag helper, so a finger left down after a pinch does not
        // start a drag. ScrollView's own onTouchEvent is never called from here.
        if (sinceLastMultiTouch > 200 && needToHandle) {
            try {
                mDragHelper.processTouchEvent(event);
            } catch (Exception e) {
                Log.e("Exception", e.toString());
                e.printStackTrace();
            }

            return true;
        }
        // Returning false for an ACTION_DOWN means the rest of that gesture is not delivered here.
        return false;



    }




    public void setPageWith(int with) {
        this.pageWith = with;
    }



    public void scaleUp(){
        // There is no upper bound, and the new value is committed at once, so a first call from
        // 1.0 gives 1.2 and enables drag capture.
        scale += 0.2f;

        ViewHelper.setScaleX(this,scale);
        ViewHelper.setScaleY(this,scale);
        lastMultiTouchTime = System.currentTimeMillis();
        preScale = scale;

    }


    public void scaleDown() {
        scale -= 0.2f;


        ViewHelper.setScaleX(this,scale);
        ViewHelper.setScaleY(this,scale);
        // Floors the scale at 1. The <= test also catches a value that float rounding leaves just
        // below 1.
        if (scale <= 1.0f) {
            scale = 1.0f;
            ViewHelper.setScaleX(this,scale);
            ViewHelper.setScaleY(this,scale);
        }
            preScale = scale;
        lastMultiTouchTime = System.currentTimeMillis();

            requestLayout();
       postInvalidate();

    }

}
