/*
 * Text label inside a RelativeLayout that paints its own string, mText, centred at its own size
 * and colour, and sizes itself for wrap_content from that string's bounds. Dragging moves the view
 * with layout during the gesture, and on release or cancel the position is written into left and
 * top margins so the parent's next layout pass keeps it. Setters for the text, size and colour
 * call invalidate and requestLayout so measuring and drawing pick up the new values. Colours are
 * kept as hex strings and parsed when applied.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvoza.btprinter.R;

/**
 * 自定义可拖动的文字控件
 */
public class AddTextView extends AppCompatTextView {

    private final int STATE_MOVE = 1; //移动
    private final int STATE_STOP = 0; //停止

    private final Context context;

    private int mState; //开始拖动

    private int mAction;

    /**
     * Drawn by onDraw and measured by onMeasure; it is separate from the TextView text set through
     * setText.
     */
    private String mText = "示例数码打印专业解决方案";//文本内容
    private String alias = "text-";
    /**
     * Passed straight to Paint.setTextSize, so it is in pixels.
     */
    private int mTextSize = 40;//文字的大小，默认40
    /**
     * During a gesture these hold the last touch point in view coordinates; after release or
     * cancel they hold the view's left and top in the parent.
     */
    private int currentX = 0;
    private int currentY = 0;

    private int previousX = 0;
    private int previousY = 0;

    /**
     * Hex colour strings, with or without '#'; the getters strip '#'.
     */
    private String textBackground = "FFFFFF00";
    private String textColor = "FF000000";

    /**
     * Reused by every measure and draw pass to hold the text bounds and paint settings.
     */
    private Rect mBound;
    private Paint mPaint;

    public AddTextView(Context context) {
        this(context, null);
    }

    public AddTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mBound = new Rect();
        mPaint = new Paint();
        this.mState = STATE_STOP;
        // 设置背景为透明色，直到setTextBackground选了颜色
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the background and any TextView text; mText is painted separately on top.
        super.onDraw(canvas);
        mPaint.setTextSize(mTextSize);
        // As in setTextBackground, a bad colour string is only printed; the paint keeps its colour.
        try {
            if (textColor.startsWith("#")) {
                mPaint.setColor(Color.parseColor(textColor));
            } else {
                mPaint.setColor(Color.parseColor("#" + textColor));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mPaint.getTextBounds(mText, 0, mText.length(), mBound);


        // 由于getMeasuredWidth()获得的是包含padding值的，因此计算居中的x值时减去padding值
        int startX = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2
                - (int) mPaint.measureText(mText) / 2;
        // 垂直居中：控件高度的一半加上文本高度的一半作为基线
        int startY = mBound.height() / 2 + getMeasuredHeight() / 2;

        canvas.drawText(mText, startX, startY, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // wrap_content takes the bounds of mText at the size onDraw draws it with.
        mPaint.setTextSize(mTextSize);
        mPaint.getTextBounds(mText, 0, mText.length(), mBound);

        int width = 0, height = 0;
        int specModeW = MeasureSpec.getMode(widthMeasureSpec); // 宽的测量模式
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec); // 宽的测量值
        // E.g. wrap_content with padding 8 each side and text bounds 200 wide gives width 216.
        switch (specModeW) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: // 宽度值为wrap_content
                width = getPaddingLeft() + getPaddingRight() + mBound.width();
                break;

            case MeasureSpec.EXACTLY: // 宽度为确定的值
                width = specSizeW;
                break;

        }
        int specModeH = MeasureSpec.getMode(heightMeasureSpec); // 高的测量模式
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec); // 高的测量值

        switch (specModeH) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: // 高度值为wrap_content
                height = getPaddingTop() + getPaddingBottom() + mBound.height();
                break;

            case MeasureSpec.EXACTLY: // 高度为确定的值
                height = specSizeH;
                break;

        }
        // Replaces the size super.onMeasure computed from the TextView's own text.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mAction = event.getAction();
        //传入坐标
        currentX = (int) event.getX();
        currentY = (int) event.getY();

        switch (mAction) {
            case MotionEvent.ACTION_DOWN:
                //按下
                mState = STATE_MOVE;
                // Down point used as the reference for every following move.
                previousX = currentX;
                previousY = currentY;
                break;
            case MotionEvent.ACTION_MOVE: {//移动
                mState = STATE_MOVE;
                // Measured from the down point, not the last move: after layout shifts the view,
                // the finger sits at the same local point again, so each offset is only the new
                // movement.
                int offsetX = currentX - previousX;
                int offsetY = currentY - previousY;
                int top = getTop();
                int left = getLeft();
                if (offsetX == 0 && offsetY == 0) {
                    return true;
                }
                left += offsetX;
                top += offsetY;
                // layout alone is undone by the parent's next layout pass, so ACTION_UP and
                // ACTION_CANCEL copy the position into margins.
                layout(left, top, left + getWidth(), top + getHeight());
                break;
            }
            case MotionEvent.ACTION_UP:
                currentX = getLeft();
                currentY = getTop();
                setRelativeViewLocation(this, getLeft(), getTop(), 0, 0);
                // onTouchEvent consumes every event, so click listeners only fire through this
                // call.
                performClick();
                mState = STATE_STOP;
                break;
            case MotionEvent.ACTION_CANCEL: {//取消，拖到的位置同样写入边距
                currentX = getLeft();
                currentY = getTop();
                // Unlike ACTION_UP, no click is performed.
                setRelativeViewLocation(this, getLeft(), getTop(), 0, 0);
                mState = STATE_STOP;
                break;
            }
            default:
                break;
        }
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
        params.setMargins(left, top, right, bottom);    //以左边和顶部为基准移动
        view.setLayoutParams(params);
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        // requestLayout because the wrap_content size comes from mText's bounds; invalidate to
        // redraw it.
        this.mText = mText;
        invalidate();
        requestLayout();
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(int mTextSize) {
        // Size changes both the bounds used by onMeasure and the drawn glyphs.
        this.mTextSize = mTextSize;
        invalidate();
        requestLayout();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getCurrentX() {
        return currentX;
    }

    public void setCurrentX(int currentX) {
        // Stores the value only; the view is not moved.
        this.currentX = currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public void setCurrentY(int currentY) {
        this.currentY = currentY;
    }

    public String getTextBackground() {
        return textBackground.replace("#","");
    }

    /**
     * 从颜色列表中选择颜色时
     *
     * @param textBackground
     */
    public void setTextBackground(String textBackground) {
        this.textBackground = textBackground;
        try {
            // Accepts hex with or without a leading '#'; on a parse failure the stack trace is
            // printed and the background is left as it was.
            if (textBackground.startsWith("#")) {
                this.setBackgroundColor(Color.parseColor(textBackground));
            } else {
                this.setBackgroundColor(Color.parseColor("#" + textBackground));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getTextColor() {
        return textColor.replace("#","");
    }

    public void setTextColor(String textColor) {
        // Only stores the string; it is parsed at the next onDraw, where a bad value is printed
        // and skipped. This String overload leaves TextView's own setTextColor(int) untouched.
        this.textColor = textColor;
        invalidate();
        requestLayout();
    }
}
