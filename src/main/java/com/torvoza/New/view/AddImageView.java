/*
 * Image shown inside a RelativeLayout that the user can drag with one finger; on release the
 * dragged position is written into the layout params as left and top margins so it survives the
 * next layout pass. setFilePath loads the image with Glide, and when the drawable arrives it is
 * stored, painted as the background on each draw, and the view is sized to the given parent height
 * with the width scaled to keep the aspect ratio. onMeasure always forces the size held in
 * widthNew and heightNew. Scale, alias, background colour string and rotation angle are held for
 * callers.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 可编辑的图片控件
 */
public class AddImageView extends AppCompatImageView {

    private final Context context;

    /**
     * During a gesture these hold the last touch point in the view's own coordinates; after
     * ACTION_UP or setCurrentLocation they hold the view's left and top in the parent, which is
     * what the getters return.
     */
    private int currentX = 0;
    private int currentY = 0;

    /**
     * Touch point of ACTION_DOWN; moves never update it, because the view follows the finger and
     * keeps it at this local point.
     */
    private int previousX = 0;
    private int previousY = 0;

    /**
     * Ratio of displayed height to the drawable's intrinsic height, set when an image loads;
     * setScale stores a value without resizing the view.
     */
    private float scale = 1;
    private String filePath = null;

    /**
     * Size forced by onMeasure; both stay 0, so the view measures 0x0, until an image loads or
     * setCurrentLocation runs.
     */
    int heightNew = 0;
    int widthNew = 0;

    Drawable mDrawable = null;

    private String alias = "image-";

    private String picBackground = "FFFFFF00";

    public AddImageView(Context context) {
        this(context, null);
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable != null) {
            // As a background the drawable is stretched to fill the measured bounds.
            this.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * 设置控件大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size super computed is discarded, so wrap_content or fixed sizes in the layout
        // params have no effect here.
        setMeasuredDimension(widthNew, heightNew);//根据其父布局的高度重设图片显示大小
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentX = (int) event.getX();
        currentY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                previousX = currentX;
                previousY = currentY;
                break;
            case MotionEvent.ACTION_MOVE: {//移动
                // The offset is taken from the down point, not the last move: after layout shifts
                // the view by the offset, the finger sits at the same local point again. E.g. down
                // at x=50, move to x=60 gives +10, the view moves right 10, and the finger is back
                // at local x=50.
                int offsetX = currentX - previousX;
                int offsetY = currentY - previousY;
                int top = getTop();
                int left = getLeft();
                // A zero offset skips the layout call but still consumes the event.
                if (offsetX == 0 && offsetY == 0) {
                    return true;
                }
                left += offsetX;
                top += offsetY;
                // layout alone is undone by the parent's next layout pass, which is why ACTION_UP
                // copies the position into margins.
                layout(left, top, left + getWidth(), top + getHeight());
                break;
            }
            case MotionEvent.ACTION_UP: {//抬起
                currentX = getLeft();
                currentY = getTop();
                setRelativeViewLocation(this, getLeft(), getTop(), 0, 0);
                // onTouchEvent consumes every event, so click listeners only fire through this
                // call.
                performClick();
                break;
            }
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what makes the MOVE and UP events of the gesture reach
        // this method.
        return true;
    }

    /**
     * 改变控件位置，相对布局中
     *
     * @param view   需要改变的控件
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        // Built from the current params to keep their width and height, then given only the passed
        // margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getLayoutParams());
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath, final int parentHeight) {
        this.filePath = filePath;

        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mDrawable = resource;
                int heightOld = resource.getIntrinsicHeight();
                int widthOld = resource.getIntrinsicWidth();
                heightNew = parentHeight;
                // E.g. a 400x300 image with parentHeight 600 gives scale 600/300 = 2.0 and
                // widthNew (int)(400*600/300) = 800.
                scale = heightNew / (float) heightOld;
                widthNew = (int) (widthOld * (float) heightNew / heightOld);
                invalidate();
                requestLayout();
            }
        };

        // The load is asynchronous; drawable and size stay as they were until onResourceReady
        // runs.
        Glide.with(this).load(filePath).into(target);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPicBackground() {
        // E.g. "#FF0000" is returned as "FF0000".
        return picBackground.replace("#","");
    }

    /**
     * 从颜色列表中设置颜色
     *
     * @param picBackground
     */
    public void setPicBackground(String picBackground) {
        this.picBackground = picBackground;
        // Accepts hex with or without a leading '#'; on a parse failure the stack trace is printed
        // and the background is left as it was.
        try {
            if (picBackground.startsWith("#")) {
                this.setBackgroundColor(Color.parseColor(picBackground));
            } else {
                this.setBackgroundColor(Color.parseColor("#" + picBackground));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    /**
     * 设置显示框大小和位置
     *
     * @param currentX
     * @param currentY
     * @param width
     * @param height
     */
    public void setCurrentLocation(int currentX, int currentY, int width, int height) {
        this.currentX = currentX;
        this.currentY = currentY;
        this.setRelativeViewLocation(this, currentX, currentY, width, height);
        // width and height are read as right and bottom coordinates: (100, 50, 400, 350) gives a
        // 300x300 view.
        this.heightNew = height-currentY;
        this.widthNew = width-currentX;
        invalidate();
        requestLayout();
    }

    /**
     * Stored for callers; no code in this class rotates the view by it.
     */
    private int rotationAngle = 0;

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
}
