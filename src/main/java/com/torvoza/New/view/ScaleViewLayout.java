/*
 * Lays out a preview area for a page whose width and height are set in millimetres. onMeasure
 * keeps the measured height and derives the width from the configured height-to-width ratio.
 * addTextView and addImageView create child views with WRAP_CONTENT params, give each an alias
 * numbered from the count of existing children of that kind, and attach the caller's click
 * listener. The layout registers itself as its own touch listener and as a
 * MoveLayout.DeleteMoveLayout whose callbacks do nothing.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoza.New.MainApplication;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.DataConversion;
import com.torvoza.New.utils.UnitConversion;

import java.util.ArrayList;
import java.util.List;

public class ScaleViewLayout extends RelativeLayout implements View.OnTouchListener,
        MoveLayout.DeleteMoveLayout {

    private Double aspectRatio = 0D;//视图高/宽
    protected int screenWidth; //屏幕宽度
    protected int screenHeight; //屏幕高度
    /**
     * Set in onMeasure from the configured height passed through UnitConversion.mm2px, divided by
     * the measured height, or set directly by setScalingRatio. The next measure overwrites a value
     * set by hand.
     */
    private float scalingRatio = 0;//缩放比例=设置高度/视图高度
    private final static int touchDistance = 80;

    protected Paint paint = new Paint();

    // 在屏幕坐标的上一次滑动事件坐标
    protected int lastX;
    protected int lastY;

    private Context context;

    /**
     * 存储视图按照添加的顺序
     */
    private List<MoveLayout> mMoveLayoutList;
    private MoveLayout currMoveLayout;

    private int mLocalIdentity = 0;//定义视图标识
    private boolean mIsAddDeleteView = false;//定义增加删除视图
    private TextView deleteArea;//定义删除区域


    public enum ViewType {
        TEXT_VIEW,
        IMAGE_VIEW    //视图类型
    }

    public ScaleViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public ScaleViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ScaleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Built on the application's context.
     */
    public ScaleViewLayout() {
        this(MainApplication.context);
    }

    /**
     * 定义属性参数
     */
    private int verticalDistance = 2;
    private String speed = "5";
    private int printNumber = 1;
    private String concentration = "8";
    private int distanceOffset = 0;
    private boolean unitType = false;
    private int parentWidth = 0;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //布局根据原始高宽比例变化 单位mm

        aspectRatio = DataConversion.div(mConfigHeight, mConfigWidth, 2);
        Log.d("ScaleViewLayout", "高宽比：" + aspectRatio);
        //视图宽度
        double viewWidth = getMeasuredHeight() / aspectRatio;
        Log.d("ScaleViewLayout", "纸张高度:" + UnitConversion.mm2px(mConfigHeight));
        //缩放比例
        scalingRatio = UnitConversion.mm2px(mConfigHeight) / getMeasuredHeight();

        Log.d("ScaleViewLayout", "缩放比：" + scalingRatio);
        Log.d("ScaleViewLayout", "宽度：" + viewWidth);
        Log.d("ScaleViewLayout", "高度：" + getMeasuredHeight());
        setMeasuredDimension((int) viewWidth, getMeasuredHeight());


    }

    private void initView(Context context) {

        this.context = context;
        // Registering itself as the listener routes touches to onTouch first; View calls
        // onTouchEvent afterwards only when the listener returns false.
        setOnTouchListener(this);

        // 初始化各参数
        mMoveLayoutList = new ArrayList<>();
    }

    public Boolean isControl = false;//标记是否正常触摸

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the base RelativeLayout handling directly. When that result is true the event is
        // consumed here, and View does not call onTouchEvent a second time.
        return super.onTouchEvent(event);
    }


    /**
     * 代码添加文本
     */
    public AddTextView addTextView(OnClickListener onclick) {
        AddTextView addTextView = new AddTextView(context);
        // Example: with two TextView children already present, the alias is "text-3". addView runs
        // afterwards, so the new view is not counted.
        addTextView.setAlias("text-" + nextAliasNumber(ViewType.TEXT_VIEW));
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addTextView.setLayoutParams(params);
        addView(addTextView);
        addTextView.setOnClickListener(onclick);
        return addTextView;
    }

    /**
     * 代码添加图片
     */
    public AddImageView addImageView(String path, OnClickListener onclick) {
        AddImageView addImageView = new AddImageView(context);

        // getHeight() is this layout's current height, which is 0 before its first layout pass.
        addImageView.setFilePath(path, getHeight());
        addImageView.setAlias("image-" + nextAliasNumber(ViewType.IMAGE_VIEW));
        addImageView.setPicBackground("FFFFFF00");
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addImageView.setLayoutParams(params);
        addView(addImageView);
        addImageView.setOnClickListener(onclick);
        return addImageView;
    }

    /**
     * @param width  单位mm
     * @param height 单位mm
     * @description 设置预览的纸张长宽，单位是mm
     */
    public void setReSize(int width, int height) {
        // Requesting layout makes onMeasure recompute the width from the new ratio.
        // setmConfigWidth and setmConfigHeight below change the fields without this, so their
        // effect waits for the next measure.
        mConfigHeight = height;//单位：mm
        mConfigWidth = width;//单位：mm
        invalidate();
        requestLayout();
    }

    public int getmConfigWidth() {
        return mConfigWidth;
    }

    public void setmConfigWidth(int mConfigWidth) {
        this.mConfigWidth = mConfigWidth;
    }

    public int getmConfigHeight() {
        return mConfigHeight;
    }

    public void setmConfigHeight(int mConfigHeight) {
        this.mConfigHeight = mConfigHeight;
    }

    private int mSelfViewWidth = 0;
    private int mSelfViewHeight = 0;
    private int mConfigWidth = BSConstant.DefaultWidth;  //视图宽度
    private int mConfigHeight = BSConstant.DefaultHight;  //视图高度

    /**
     * 计算添加控件ID
     *
     * @param type
     * @return
     */
    private int nextAliasNumber(ViewType type) {
        // Counting starts at 1 and adds one per child that is a TextView or ImageView, subclasses
        // included. The number therefore follows the current children and drops again after
        // removals.
        int viewId = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = new LayoutParams(child.getLayoutParams());
            if (type == ViewType.TEXT_VIEW) {
                if (child instanceof TextView) {
                    viewId += 1;
                }
            } else if (type == ViewType.IMAGE_VIEW) {
                if (child instanceof ImageView) {
                    viewId += 1;
                }
            }

        }
        return viewId;
    }

    public float getScalingRatio() {
        return scalingRatio;
    }

    public void setScalingRatio(float scalingRatio) {
        this.scalingRatio = scalingRatio;
    }


    /**
     * All three callbacks are empty, so a MoveLayout using this as its listener gets no response
     * on delete, start or end.
     */
    @Override
    public void onDeleteMoveLayout(int identity) {
    }

    @Override
    public void setCurMoveStartLayout(MoveLayout moveLayout) {
    }

    @Override
    public void setCurMoveEndLayout(MoveLayout moveLayout) {
    }

    private final static int DEFAULT_HEIGTH = 10;
    private final static int DEFAULT_WIDTH = 10;
    private int DELETE_AREA_WIDTH = DEFAULT_WIDTH;  // 删除区宽度
    private int DELETE_AREA_HEIGHT = DEFAULT_HEIGTH; // 删除区高度
}
