/*
 * Lets a single-child box be dragged around inside a parent area of known size by rewriting its
 * RelativeLayout margins on each move. ACTION_DOWN records the current bounds and uses
 * getDirection to pick a mode. ACTION_MOVE turns raw screen deltas into new bounds in center(),
 * clamps them to screenWidth by screenHeight, and applies them as margins. Dragging into the
 * top-right region sized by setDeleteWidthHeight reports the identity to the DeleteMoveLayout
 * listener, which also hears when each gesture starts and ends. Edge touches set the spot flags
 * that onLayout turns into visible edge markers in the child, and the remaining members hold label
 * attributes behind getters and setters.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MoveLayout extends RelativeLayout{
    // 在屏幕(0,0)坐标的view的上下左右坐标
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;
    // 在屏幕坐标的上一次滑动事件坐标
    private int lastX;
    private int lastY;

    /**
     * Both stay 0 until setViewWidthHeight is called. With screenWidth 0, center() clamps newRight
     * to 0 and left to -selfWidth, so the size has to be set before the first drag.
     */
    private int screenWidth;
    private int screenHeight;
    // 拖动方向：默认NONE 移动CENTER  缩放LEFT TOP RIGHT BOTTOM
    private int dragDirection = 0;

    private static final String TAG = "MoveLinearLayout";
    /**
     * The codes 21 to 25 differ from the initial dragDirection of 0, so no MOVE is treated as a
     * drag until an ACTION_DOWN has chosen a mode.
     */
    private static final int TOP = 21; // 向上伸缩
    private static final int LEFT = 22; // 向左伸缩
    private static final int BOTTOM = 23; // 向底部伸缩
    private static final int RIGHT = 24; // 向右伸缩
    private static final int CENTER = 25; // 拖动

    /**
     * Filled in onMeasure from child 0. center() derives right and bottom from them, and
     * onTouchEvent uses selfHeight for the bottom margin.
     */
    private int selfWidth;
    private int selfHeight;
    // 二维码放大倍率
    public int QRCODE_DEFAULT_Multiple = 2;
    // 标识id
    private int identity = 0;
    //是否显示内容
    public boolean isShowContent = false;
    // 手势处理接口
    private DeleteMoveLayout mListener = null;
    // 删除区域
    private View mDeleteView = null;
    // 边缘触摸区域长度
    private int touchAreaLength = 60;
    // 固定拉伸位置
    private boolean spotL = false;
    /**
     * Each flag marks the edge chosen by the last ACTION_DOWN, and onLayout shows or hides the
     * matching marker. ACTION_UP clears all four, while ACTION_CANCEL leaves them set.
     */
    private boolean spotT = false;
    private boolean spotR = false;
    private boolean spotB = false;

    //是否进入删除区域
    private boolean isInDeleteArea = false;

    public MoveLayout(Context context) {
        super(context);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**设置手势处理接口*/
    public void setOnDeleteMoveLayout(DeleteMoveLayout listener){
        mListener = listener;
    }

    /**
     * center() and ACTION_UP call setVisibility on this view without a null check, so it has to be
     * set before touches arrive.
     */
    public void setDeleteView(View view){
        mDeleteView = view;
    }


    /**设置父布局的宽高*/
    public void setViewWidthHeight(int width,int height){
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * When true, getDirection returns CENTER for every touch, so an edge touch moves the view
     * instead of selecting that edge. setFixedSize and setmFixedSize write the same field.
     */
    private boolean mFixedSize = false;
    public void setFixedSize(boolean isFixedSize){
        mFixedSize = isFixedSize;
    }

    public boolean ismFixedSize() {
        return mFixedSize;
    }

    public void setmFixedSize(boolean mFixedSize) {
        this.mFixedSize = mFixedSize;
    }

    /**
     * Size of the delete region, measured in from the right edge and down from the top of the
     * parent area. With the default of 0 no drag can trigger it: center() keeps oriRight at most
     * screenWidth, and the test needs oriRight > screenWidth - mDeleteWidth.
     */
    private int mDeleteWidth = 0;
    private int mDeleteHeight = 0;
    public void setDeleteWidthHeight(int width,int height){
        mDeleteWidth = width;
        mDeleteHeight = height;
    }



    /**
     * Sizes this layout to exactly its first child's measured size, ignoring its own measure
     * specs. It assumes child 0 exists, since getChildAt(0) returns null otherwise and the call
     * fails.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(0);
        selfWidth = view.getMeasuredWidth();
        selfHeight = view.getMeasuredHeight();
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if(mListener != null){
                    mListener.setCurMoveStartLayout(MoveLayout.this);
                }
                // 按下时,记录下坐标信息
                oriLeft = getLeft();
                oriRight = getRight();
                oriTop = getTop();

                oriBottom = getBottom();
                // Deltas use raw screen coordinates because the view itself moves during a drag,
                // and view-local coordinates would shift with it. getDirection below needs local
                // ones to tell which edge was hit.
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                dragDirection = getDirection((int) event.getX(),
                        (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                int offX = curX - lastX;
                int offY = curY - lastY;

                lastX = curX;
                lastY = curY;
                // Only a CENTER drag changes the ori bounds. For an edge direction, the margins
                // below are rebuilt from the bounds recorded at ACTION_DOWN, so the view stays
                // where it is.
                if (dragDirection == CENTER) {
                    center(offX, offY);
                }
                // 重绘
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getLayoutParams());
                // For screenWidth 500 and oriRight 300, the right margin is 200. For screenHeight
                // 800, selfHeight 100 and a (clamped) top of 50, the bottom margin is 650.
                layoutParams
                        .setMargins(oriLeft, oriTop, screenWidth - oriRight, screenHeight - selfHeight - oriTop);
                // Replacing the params requests a new layout pass, which also lets onLayout
                // refresh the edge markers.
                setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                if(mListener != null){
                    mListener.setCurMoveEndLayout(MoveLayout.this);
                }
                spotL = false;
                spotT = false;
                spotR = false;
                spotB = false;
                // ACTION_CANCEL skips this and the flag reset, so after a cancelled gesture the
                // delete view and edge markers keep their state.
                mDeleteView.setVisibility(INVISIBLE);
                break;
            case MotionEvent.ACTION_CANCEL:
                if(mListener != null){
                    mListener.setCurMoveEndLayout(MoveLayout.this);
                }
                break;
            default:
                break;
        }
        // The base result decides whether the rest of the gesture reaches this view. If
        // ACTION_DOWN is not consumed (the base View consumes it for clickable views), MOVE and UP
        // are not delivered here.
        return super.onTouchEvent(event);
    }

    /**
     * 拖动
     */
    private void center(int offX, int offY) {
        // Example: screenWidth 500, selfWidth 100, getLeft() 420 and offX 30 give left 450 and
        // newRight 550; the right clamp then sets newRight to 500 and left to 400. The right and
        // bottom clamps run last, so a child wider or taller than the area ends with a negative
        // left or top.
        int left = getLeft() + offX;
        int top = getTop() + offY;
        int newRight = left + selfWidth;
        int newBottom = top + selfHeight;
        if (left < 0) {
            left = 0;
            newRight = left + selfWidth;
        }
        if (top < 0) {
            top = 0;
            newBottom = top + selfHeight;
        }
        if (newRight >= screenWidth) {
            newRight = screenWidth;
            left = newRight - selfWidth;
        }
        if (newBottom >= screenHeight) {
            newBottom = screenHeight;
            top = newBottom - selfHeight;
        }
        oriLeft = left;
        oriTop = top;
        oriRight = newRight;
        oriBottom = newBottom;
        mDeleteView.setVisibility(VISIBLE);
        // isInDeleteArea is only ever set to true, and only when a listener is present, so the
        // delete callback fires at most once per instance. Example: with screenWidth 500,
        // mDeleteWidth 100 and mDeleteHeight 80, oriRight 450 > 400 and oriTop 50 < 80 trigger it.
        if(!isInDeleteArea && oriRight > (screenWidth - mDeleteWidth) && oriTop < (mDeleteHeight)){
            if (mListener != null) {
                mListener.onDeleteMoveLayout(identity);
                mDeleteView.setVisibility(View.INVISIBLE);
                isInDeleteArea = true;
            }
        }
    }

    /**
     * 根据触摸位置设定拖动方式(变大或拖动)
     *
     * @param x
     * @param y
     * @return
     */
    private int getDirection(int x, int y) {
        // x and y are relative to this view, so right - left is its width. Edges are tested in the
        // order left, top, right, bottom, and the first hit wins: a top-left corner touch counts
        // as LEFT and a top-right one as TOP. Example with width 200 and touchAreaLength 60: x =
        // 150 falls in the right band because 200 - 150 = 50 < 60.
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        int top = getTop();
        if(mFixedSize) {
            return CENTER;
        }
        // LEFT
        if (x < touchAreaLength) {
            spotL =true;
            return LEFT;
        }
        // TOP
        if (y < touchAreaLength) {
            spotT = true;
            return TOP;
        }
        // RIGHT
        if (right - left - x < touchAreaLength) {
            spotR = true;
            return RIGHT;
        }
        // BOTTOM
        if (bottom - top - y < touchAreaLength) {
            spotB = true;
            return BOTTOM;
        }
        return CENTER;
    }

    //根据拉伸方向显示子布局中对应的拉伸标记
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Assumes child 0 is a RelativeLayout whose children at indices 1 to 4 are the left, top,
        // right and bottom markers. Index 0 and any index above 4 are left alone. The markers
        // reflect the spot flags as they stood at the latest layout pass.
        super.onLayout(changed, left, top, right, bottom);

        RelativeLayout layout = (RelativeLayout) getChildAt(0);
        int num = layout.getChildCount();
        for(int i=0;i <num;i++) {
            if ( i == 1) {
                if (spotL) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if ( i == 2) {
                if (spotT) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if (i == 3) {
                if (spotR) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            } else if ( i == 4) {
                if (spotB) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**自定义控件接口*/
    public interface DeleteMoveLayout {
        /**
         * Called from center() with this view's identity the first time it is dragged into the
         * delete region.
         */
        void onDeleteMoveLayout(int identity);

        /**
         * Called on each ACTION_DOWN, before the start bounds are recorded.
         */
        void setCurMoveStartLayout(MoveLayout moveLayout);

        /**
         * Called on both ACTION_UP and ACTION_CANCEL.
         */
        void setCurMoveEndLayout(MoveLayout moveLayout);
    }


    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**定义属性*/
    private int type = 0; //视图类型
    private String content = ""; //内容
    private int rectangleWidth = 2; //填充矩形框粗细
    private String textstyle = "TSS24.BF2";//字形
    private int textstyleWidth = 24;//宽
    private int textstyleHeight = 24;//高
    private int x_multiplication= 2; //X方向放大倍率
    private int y_multiplication= 2; //Y方向放大倍率
    /**
     * dots has a getter but no setter, and it is private, so it always reads 8.
     */
    private int dots = 8;

    public int getDots() {
        return dots;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowContent() {
        return isShowContent;
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;
    }

    public int getViewHeight() {
        return ViewHeight;
    }

    public void setViewHeight(int viewHeight) {
        ViewHeight = viewHeight;
    }

    public int getViewWidth() {
        return ViewWidth;
    }

    public void setViewWidth(int viewWidth) {
        ViewWidth = viewWidth;
    }

    public Boolean getHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(Boolean horizontal) {
        isHorizontal = horizontal;
    }

    public int getRectangleWidth() {
        return rectangleWidth;
    }

    public void setRectangleWidth(int rectangleWidth) {
        this.rectangleWidth = rectangleWidth;
    }

    public String getTextstyle() {
        return textstyle;
    }

    public void setTextstyle(String textstyle) {
        this.textstyle = textstyle;
    }

    public int getTextstyleWidth() {
        return textstyleWidth;
    }

    public void setTextstyleWidth(int textstyleWidth) {
        this.textstyleWidth = textstyleWidth;
    }

    public int getTextstyleHeight() {
        return textstyleHeight;
    }

    public void setTextstyleHeight(int textstyleHeight) {
        this.textstyleHeight = textstyleHeight;
    }

    public int getX_multiplication() {
        return x_multiplication;
    }

    public void setX_multiplication(int x_multiplication) {
        this.x_multiplication = x_multiplication;
    }

    public int getY_multiplication() {
        return y_multiplication;
    }

    public void setY_multiplication(int y_multiplication) {
        this.y_multiplication = y_multiplication;
    }

    public int getNarrow() {
        return narrow;
    }

    public void setNarrow(int narrow) {
        this.narrow = narrow;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    /**
     * Named getViewRotation because View already declares float getRotation(), and an int method
     * with that signature would not compile.
     */
    public int getViewRotation() {
        return rotation;
    }

    public void setViewRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getBarcodeFormatStr() {
        return barcodeFormatStr;
    }

    public void setBarcodeFormatStr(String barcodeFormatStr) {
        this.barcodeFormatStr = barcodeFormatStr;
    }

    public int getQRCODE_DEFAULT_Multiple() {
        return QRCODE_DEFAULT_Multiple;
    }

    public void setQRCODE_DEFAULT_Multiple(int QRCODE_DEFAULT_Multiple) {
        this.QRCODE_DEFAULT_Multiple = QRCODE_DEFAULT_Multiple;
    }

    /**
     * These fields are public, so they can also change without going through their getters and
     * setters.
     */
    public int ViewHeight = 1;  //视图高度
    public int ViewWidth = 1;  //视图宽度
    public Boolean isHorizontal = true; //是否横向
    public int narrow = 2; //条码窄的加粗倍率
    public int wide = 1; //条码宽的加粗倍率
    public int rotation = 0; //旋转角度
    public String barcodeFormatStr = "128";
}
