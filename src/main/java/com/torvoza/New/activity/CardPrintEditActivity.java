/*
 * Runs an editor for a printable card. The user sizes the card area in millimetres, adds text and
 * picture elements and a background, edits each one through a shared settings panel, and saves the
 * result as a named template. Clicks call showSettingWindow, which records currentMode and fills
 * the panel from the selected element (currTextView or currImageView); the sure button then reads
 * the fields back through settingToUpdateUI. A gallery pick sets pickMode, copies the image on an
 * IO thread into a private directory named after the editor's start time, and adds a picture or
 * sets the background on the main thread. Saving stores the card size, a thumbnail and every child
 * of the card layout in a JSON list in default shared preferences, and opening the editor with a
 * saved card rebuilds those children.
 */
package com.torvoza.New.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.Model.CloudBoxItem;
import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.CardPrintListBean;
import com.torvoza.New.api.ElementModelsBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.New.utils.UnitConversion;
import com.torvoza.New.utils.Utils;
import com.torvoza.New.view.AddImageView;
import com.torvoza.New.view.AddTextView;
import com.torvoza.New.view.CustomEditTextDialog;
import com.torvoza.New.view.ScaleViewLayout;
import com.torvoza.btprinter.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpic.team.basetools.base.BaseActivity;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Clicks arrive through the ButterKnife OnClick binding on onClick, so registerListener has
 * nothing to register.
 */
public class CardPrintEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to startActivityForResult, and the only request code onActivityResult accepts;
     * pictures and backgrounds both use it.
     */
    private int GALLERY_REQUEST_CODE = 1000;
    /**
     * Null until a panel is shown. The sure button switches on it.
     */
    private SettingWindowEnum currentMode = null;
    /**
     * Set when a gallery pick starts; the pick result switches on it, so a cancelled pick leaves
     * currentMode on the panel that is shown.
     */
    private SettingWindowEnum pickMode = null;

    /**
     * The card itself: its children are the elements that get saved and restored, and it is also
     * the view drawn into the thumbnail.
     */
    @BindView(R.id.mScaleViewLayout)
    ScaleViewLayout mScaleViewLayout = null;
    @BindView(R.id.cardSettingLayout)
    View cardSettingLayout = null;
    @BindView(R.id.picSettingLayout)
    View picSettingLayout = null;
    @BindView(R.id.textSettingLayout)
    View textSettingLayout = null;
    @BindView(R.id.layerSettingLayout)
    View layerSettingLayout = null;
    /**
     * Container for the four panels. It is shown and hidden together with them.
     */
    @BindView(R.id.settingWindowLL)
    LinearLayout settingWindowLL = null;
    @BindView(R.id.settingWindowSureTv)
    TextView settingWindowSureTv = null;
    @BindView(R.id.settingWindowTitleTv)
    TextView settingWindowTitleTv = null;
    @BindView(R.id.layerSortTv)
    TextView layerSortTv = null;
    @BindView(R.id.addTextTv)/*增加文字*/
    TextView addTextTv = null;
    @BindView(R.id.addPicturesTv)
    TextView addPicturesTv = null;
    @BindView(R.id.scalingRatioTv)/*缩放比*/
    TextView scalingRatioTv = null;
    /*当前编辑使用的私有目录名（时间戳）*/
    private String currParentFile = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    /*保存当前App里选中的TextView */
    private AddTextView currTextView = null;
    /*保存当前App里选中的ImageView */
    private AddImageView currImageView = null;
    /*重新编辑时传入的卡片及其在列表里的位置，新建时为null*/
    private CardPrintBean mCardPrintBean = null;
    /**
     * Index of the re-edited card in the saved list, which saveEditViewData replaces. It is -1
     * when no position extra is given.
     */
    private int mCardPosition = -1;

    @Override
    protected void getIntentData(Bundle bundle) {
        StatusBarUtil.setStatusTextColor(false, this);
        // The card arrives as a serializable extra under BSConstant.IMAGE_PATH. A null card means
        // a new template is being created.
        mCardPrintBean = (CardPrintBean) getIntent().getSerializableExtra(BSConstant.IMAGE_PATH);
        mCardPosition = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_card_print_edit);
        // Must follow setContentView, because the bound views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initView() {
        // Every panel and their container start hidden, so nothing is shown until a click or a
        // restored element opens a panel.
        settingWindowLL.setVisibility(View.GONE);
        cardSettingLayout.setVisibility(View.GONE);
        picSettingLayout.setVisibility(View.GONE);
        textSettingLayout.setVisibility(View.GONE);
        layerSettingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (mCardPrintBean == null) {
            // A new card has nothing to restore and keeps the layout's default size.
            return;
        }
        // A re-edited card shows its size, then each saved element through the add buttons' paths
        // at its saved margins and size. An image takes its height from the card, so the elements
        // are added once the card has been laid out.
        cardSettingLayoutSettingUpdateUISize(Integer.valueOf(mCardPrintBean.getW()), Integer.valueOf(mCardPrintBean.getH()));
        mScaleViewLayout.post(new Runnable() {
            @Override
            public void run() {
                // Elements are restored in the order they were saved, which is the card's child
                // order, so layers come back in the same stacking order.
                for (ElementModelsBean item : mCardPrintBean.getElementModels()) {
                    View view;
                    // Only text elements were saved with content, so a null content marks a
                    // picture.
                    if (item.getContent() != null) {/*文字*/
                        addTextView();
                        currTextView.setmText(item.getContent());
                        view = currTextView;
                    } else {/*图片*/
                        // The stored path is used directly, with no new copy. The PIC_SETTING
                        // branch adds the picture, makes it currImageView and opens the picture
                        // panel.
                        saveImageFiletoLocalCallback(item.getImage(), SettingWindowEnum.PIC_SETTING);
                        view = currImageView;
                    }
                    // The saved width, height and margins are in pixels and replace whatever size
                    // the add path gave the view.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.width = Integer.valueOf(item.getW());
                    params.height = Integer.valueOf(item.getH());
                    params.leftMargin = Integer.valueOf(item.getX());
                    params.topMargin = Integer.valueOf(item.getY());
                    view.setLayoutParams(params);
                }
                // Each add opened a panel, so the panel is closed once every element is restored.
                hideSettingWindow();
            }
        });
    }

    @Override
    @OnClick({
            R.id.template_module,
            R.id.mScaleViewLayout,
            R.id.settingWindowSureTv,
            R.id.addTextTv,
            R.id.addPicturesTv,
            R.id.layerSortTv,
            R.id.cardSettingA4,//卡纸设置里的A4
            R.id.cardSettingA5,//卡纸设置里的A5
            R.id.cardSettingInsertBackground,//卡纸设置里的插入背景
            R.id.cardSettingRemoveBackground,//卡纸设置里的移除背景
            R.id.cardSettingOverallPreview,//卡纸设置里的整体预览
            R.id.imageView,
            R.id.textDelete,
            R.id.imageDelete,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.template_module://保存模板
                // Opens the name dialog; the template is saved only after it is confirmed.
                showDialog();
                break;
            case R.id.imageView://返回上一页
                finish();
                break;
            case R.id.layerSortTv://图层
                showSettingWindow(SettingWindowEnum.LAYER_SETTING);
                break;
            case R.id.addTextTv:/*增加文字按钮*/
                addTextView();
                showSettingWindow(SettingWindowEnum.TEXT_SETTING);
                break;
            case R.id.addPicturesTv:/*增加图片按钮*/
                // pickMode has to be set before the gallery opens. The result is routed by it,
                // and the same request code serves both pictures and backgrounds.
                pickMode = SettingWindowEnum.PIC_SETTING;
                choosePhoto();
                break;
            case R.id.mScaleViewLayout:/*我们的打印模板*/
                showSettingWindow(SettingWindowEnum.CARD_SETTING);
                break;
            case R.id.settingWindowSureTv:/*这是标签编辑栏里最后的确定按钮*/
                hideSettingWindow();
                // editImageLeft is in the activity's window, so its token hides the keyboard
                // whichever panel was open.
                hideSoftInputFromWindow(editImageLeft);
                // The fields of the panel that was open are applied after it is hidden;
                // currentMode still names that panel because hideSettingWindow leaves it
                // unchanged.
                settingToUpdateUI(currentMode);//确定按钮的功能实现
                break;
            case R.id.cardSettingA4://标签设置参数里的A4
                // Also writes the constant sizes into the width and height fields, so a later sure
                // press on the card panel reapplies them.
                cardSettingLayoutSettingUpdateUISize(BSConstant.A4Width, BSConstant.A4Hight);
                break;
            case R.id.cardSettingA5:
                cardSettingLayoutSettingUpdateUISize(BSConstant.A5Width, BSConstant.A5Hight);
                break;
            case R.id.cardSettingInsertBackground:/*标签参数的插入背景*/
                pickMode = SettingWindowEnum.CARD_SETTING;
                choosePhoto();
                break;
            case R.id.cardSettingRemoveBackground:/*标签参数的移除背景*/
                // Removing the background replaces it with plain white rather than clearing it.
                mScaleViewLayout.setBackgroundColor(Color.WHITE);
                break;
            case R.id.cardSettingOverallPreview:/*标签的整体预览*/
                // The preview starts with no extras.
                startActivity(new Intent(this, CardPrintPreviewActivity.class));
                break;
            case R.id.imageDelete:/*有关图片选项的删除按钮*/
                // Removes whichever picture was last added or tapped; the reference to it is kept.
                if (currImageView != null) {
                    mScaleViewLayout.removeView(currImageView);/*把选中的图片从模板中删除*/
                }
                hideSettingWindow();
                break;
            case R.id.textDelete:/*有关文字选项的删除按钮*/
                if (currTextView != null) {
                    mScaleViewLayout.removeView(currTextView);
                }
                hideSettingWindow();
                break;
        }
    }
    /**
     * Parses the stored JSON and returns its list field as it is. If reading or parsing throws,
     * for example because Gson returns null for the empty default, the empty list is returned
     * instead.
     */
    private List<CloudBoxItem> getCloudBoxList() {
        List<CloudBoxItem> cloudBoxItems = new ArrayList<>();
        try {
            String cloudBoxInfo = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "");
            CloudBoxInfo fromJson = new Gson().fromJson(cloudBoxInfo, CloudBoxInfo.class);
            cloudBoxItems = fromJson.list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloudBoxItems;
    }

    public void showDialog() {
        // Declared final so the two anonymous listeners below can use the dialog and its edit
        // text.
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this);/*自定义的dialog框*/
        final EditText editText = customDialog.getEditText();/*获取dialg框中的edittext框*/

        // Confirming saves the template and closes the editor; if saving fails, the editor and the
        // dialog stay open. Cancel only dismisses the dialog.
        customDialog.setOnSureListener(new View.OnClickListener() {/*此为自定义的确定点击事件*/
            @Override
            public void onClick(View v) {
                // A failed save returns here, leaving the dialog and the editor open so the user
                // can try again.
                if (!saveEditViewData(editText.getText().toString())) {
                    return;
                }
                // Runs before dismiss, while the edit text still belongs to a shown window.
                hideSoftInputFromWindow(editText);
                customDialog.dismiss();

                finish();
            }
        });
        customDialog.setOnCanlceListener(new View.OnClickListener() {/*此为自定义的取消点击事件*/
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setTile("保存模板");
        customDialog.show();
    }
    /**
     * 保存编辑界面数据
     * @return false when the template could not be saved
     */
    private boolean saveEditViewData(String strTemplateName) {
        //保存信息到本地
        try {
            //已保存的模板列表
            String value = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString(BSConstant.CARD_PRINT_INFO, "");
            CardPrintListBean cardPrintListBean = null;
            // An empty preference starts a new list; otherwise a new template is appended and a
            // re-edited one replaces its entry. Saving a new template under an existing name
            // therefore adds a second entry rather than replacing the first.
            if (value.isEmpty()) {
                cardPrintListBean = new CardPrintListBean();
            } else {
                cardPrintListBean = new Gson().fromJson(value, CardPrintListBean.class);
            }
            // Appending relies on getCardPrintListBean returning a list even for a freshly created
            // CardPrintListBean.
            List<CardPrintBean> cardPrintBeanList = cardPrintListBean.getCardPrintListBean();
            //保存卡纸模板
            CardPrintBean bean = new CardPrintBean();
            // A null or empty name leaves the title unset.
            if(strTemplateName != null && !strTemplateName.isEmpty()) {
                bean.setTitle(strTemplateName);//模板名
            }
            bean.setH(String.valueOf(mScaleViewLayout.getmConfigHeight()));
            bean.setW(String.valueOf(mScaleViewLayout.getmConfigWidth()));
            // Shows the configured size. For example, a width of 100 and a height of 150 give
            // "100mm x 150mm".
            bean.setLock(mScaleViewLayout.getmConfigWidth() + "mm x " +  mScaleViewLayout.getmConfigHeight() + "mm");/*打印编辑区的大小*/
            // Each save records its own time, so re-editing a card replaces the earlier time.
            bean.setCurrTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The thumbnail is drawn before the elements are collected, and its path is the same
            // for every save in this session.
            bean.setImage(saveViewtoImageFile(mScaleViewLayout));//保存缩略图

            // Child index is the layer order: the first child is drawn first, so it is the bottom
            // layer.
            for (int i = 0; i < mScaleViewLayout.getChildCount(); i++) {
                ElementModelsBean item = new ElementModelsBean();
                View view = mScaleViewLayout.getChildAt(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Any child that is not a TextView is cast to AddImageView, so the card may hold
                // only these two kinds. Any other kind throws, and the catch makes the save return
                // false.
                if (view instanceof TextView) {/*记录文字参数*/
                    item.setContent(((AddTextView) view).getmText());/*文字内容*/
                    // getTextSize returns the size in pixels.
                    item.setTs(((TextView) view).getTextSize());
                    item.setTitle(String.valueOf(((AddTextView)view).getAlias()));
                } else {/*记录图片参数*/
                    item.setImage(((AddImageView)view).getFilePath());/*图片文件路径*/
                    item.setScale(String.valueOf(((AddImageView)view).getScale()));/*图片比例*/
                    item.setTitle(String.valueOf(((AddImageView)view).getAlias()));/*图片别名*/
                }
                // Sizes and margins are stored in pixels, unlike the picture panel fields, which
                // are in millimetres.
                item.setW(String.valueOf(params.width));
                item.setH(String.valueOf(params.height));
                item.setX(String.valueOf(params.leftMargin));
                item.setY(String.valueOf(params.topMargin));
                bean.getElementModels().add(item);
            }
            if (mCardPrintBean != null) {
                // A re-edited card replaces its own entry at mCardPosition rather than adding a
                // new one.
                cardPrintBeanList.set(mCardPosition, bean);
            } else {
                cardPrintBeanList.add(bean);
            }
            // The whole list is serialised and rewritten. apply writes to disk asynchronously, so
            // true is returned before the write finishes.
            String cardPrint = new Gson().toJson(cardPrintListBean);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putString(BSConstant.CARD_PRINT_INFO, cardPrint)
                    .apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存自定义view视图为图片文件
     * @param view 要保存的视图
     * @return 缩略图文件路径
     */
    public String saveViewtoImageFile(View view) {
        //把view写入到Canvas中
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's background and all of its children into the bitmap.
        view.draw(canvas);/*把自定义view视图的内容写入到了bitmap中*/

        /*按缩放比缩放图片*/
        Matrix matrix = new Matrix();
        // Both axes use the same ratio. For example, a ratio of 0.5 turns an 800x1200 drawing into
        // a 400x600 thumbnail; the final true filters the result while scaling.
        matrix.postScale(mScaleViewLayout.getScalingRatio(), mScaleViewLayout.getScalingRatio());
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight(), matrix, true);
        //应用私有目录
        String  rootPath= getDir(currParentFile, Context.MODE_PRIVATE).getAbsolutePath();
        //创建目录
        File rootFile = new File(rootPath);
        if(!rootFile.exists()){
            rootFile.mkdirs();
        }
        // The fixed name means each save in the same session overwrites the previous thumbnail.
        String fileName = "Thumbnail.jpg";
        File file = new File(rootPath, fileName);
        // Write errors are only printed and the path is returned anyway, so a saved template can
        // point to a file that was not written.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }


    /**
     * @param mode 显示指定的设置窗口
     */
    private void showSettingWindow(SettingWindowEnum mode) {
        // All four panels are hidden first, so exactly one is visible after the switch.
        settingWindowLL.setVisibility(View.VISIBLE);

        cardSettingLayout.setVisibility(View.GONE);
        picSettingLayout.setVisibility(View.GONE);
        textSettingLayout.setVisibility(View.GONE);
        layerSettingLayout.setVisibility(View.GONE);

        // Set before the panel is filled, so the next sure press applies this panel's fields.
        currentMode = mode;

        switch (mode) {
            case CARD_SETTING://卡纸设置
                cardSettingLayout.setVisibility(View.VISIBLE);
                settingWindowTitleTv.setText(getString(R.string.card_setting_parameter));/*此处是标签参数设置*/
                // Moves each cursor to the end of its field's text.
                cardSettingEditTextNumberWidth.setSelection(cardSettingEditTextNumberWidth.getText().length());
                cardSettingEditTextNumberHeight.setSelection(cardSettingEditTextNumberHeight.getText().length());
                cardSettingEditTextNumberBackground.setSelection(cardSettingEditTextNumberBackground.getText().length());
                break;
            case PIC_SETTING://图片设置
                picSettingLayout.setVisibility(View.VISIBLE);
                settingWindowTitleTv.setText(getString(R.string.pic_setting_parameter));/*图片参数*/
                if(currImageView != null) {
                    editImageAlias.setText(currImageView.getAlias());
                    editImageBg.setText(currImageView.getPicBackground().toString());
                    // Position fields of the picture panel are in millimetres, converted from px.
                    editImageLeft.setText(UnitConversion.px2mm(currImageView.getCurrentX()));
                    editImageLeft.setSelection(editImageLeft.getText().toString().length());
                    editImageTop.setText(UnitConversion.px2mm(currImageView.getCurrentY()));
                    editImageTop.setSelection(editImageTop.getText().toString().length());

                    // A view that was just added or resized may not have its final size yet, so
                    // width and height are read after the next layout pass. The listener removes
                    // itself on its first call and runs only once per showing.
                    currImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            currImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            editImageWidth.setText(UnitConversion.px2mm(currImageView.getWidth()));
                            editImageWidth.setSelection(editImageWidth.getText().toString().length());
                            editImageHeight.setText(UnitConversion.px2mm(currImageView.getHeight()));
                            editImageHeight.setSelection(editImageHeight.getText().toString().length());
                        }
                    });

                    // The layer is the picture's index among the card's children, where 0 is the
                    // bottom layer.
                    editImageLayer.setText(String.valueOf(mScaleViewLayout.indexOfChild(currImageView)));/*设置此图片在哪一个图层*/
                    editImageSpin.setText(String.valueOf(currImageView.getRotationAngle()));/*图片的旋转角度*/
                }
                break;
            case TEXT_SETTING://文本设置
                textSettingLayout.setVisibility(View.VISIBLE);
                settingWindowTitleTv.setText(getString(R.string.txt_setting_parameter));/*文字参数*/

                if(currTextView != null) {
                    editTextAlias.setText(currTextView.getAlias());

                    // The text panel shows positions and sizes in raw pixels, unlike the picture
                    // panel. editTextRight holds the Y position.
                    editTextLeft.setText(String.valueOf(currTextView.getCurrentX()));
                    editTextLeft.setSelection(editTextLeft.getText().toString().length());
                    editTextRight.setText(String.valueOf(currTextView.getCurrentY()));
                    editTextRight.setSelection(editTextRight.getText().toString().length());
                    editTextBg.setText(currTextView.getTextBackground());
                    editTextBg.setSelection(editTextBg.getText().toString().length());
                    editTextFontColor.setText(currTextView.getTextColor());
                    editTextFontColor.setSelection(editTextFontColor.getText().toString().length());

                    // Reads the size after layout for the same reason as the picture panel, and
                    // likewise removes itself after the first call.
                    currTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            currTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            editTextWidth.setText(String.valueOf(currTextView.getWidth()));
                            editTextWidth.setSelection(editTextWidth.getText().toString().length());
                            editTextHeight.setText(String.valueOf(currTextView.getHeight()));
                            editTextHeight.setSelection(editTextHeight.getText().toString().length());
                        }
                    });

                }

                break;
            case LAYER_SETTING://图层设置
                layerSettingLayout.setVisibility(View.VISIBLE);
                // The layer panel has no fields taken from an element.
                settingWindowTitleTv.setText(getString(R.string.layer_setting_parameter));
                break;
        }

    }

    /**
     * 隐藏设置窗口
     */
    private void hideSettingWindow() {
        // Only visibility changes; currentMode and the selected elements are kept.
        settingWindowLL.setVisibility(View.GONE);

        cardSettingLayout.setVisibility(View.GONE);
        picSettingLayout.setVisibility(View.GONE);
        textSettingLayout.setVisibility(View.GONE);
        layerSettingLayout.setVisibility(View.GONE);
    }
    /**
     * 隐藏软键盘
     * @param view
     */
    private void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Views of the card panel, bound in loadXml together with the fields above.
     */
    @BindView(R.id.cardSettingA4)
    TextView cardSettingA4;
    @BindView(R.id.cardSettingA5)
    TextView cardSettingA5;
    @BindView(R.id.cardSettingEditTextNumberWidth)
    EditText cardSettingEditTextNumberWidth;
    @BindView(R.id.cardSettingEditTextNumberHeight)
    EditText cardSettingEditTextNumberHeight;
    @BindView(R.id.cardSettingEditTextNumberBackground)
    EditText cardSettingEditTextNumberBackground;
    @BindView(R.id.cardSettingInsertBackground)
    TextView cardSettingInsertBackground;
    @BindView(R.id.cardSettingRemoveBackground)
    TextView cardSettingRemoveBackground;
    @BindView(R.id.cardSettingOverallPreview)
    TextView cardSettingOverallPreview;
    @BindView(R.id.cardSettingSwitch)
    Switch cardSettingSwitch;
    @BindView(R.id.switchAspectRatio)
    Switch switchAspectRatio;

    /**
     * Picture panel fields. Position and size are shown and read in millimetres.
     */
    @BindView(R.id.editImageAlias)
    EditText editImageAlias;
    @BindView(R.id.editImageBg)
    TextView editImageBg;
    @BindView(R.id.editImageLeft)
    EditText editImageLeft;
    @BindView(R.id.editImageTop)
    EditText editImageTop;
    @BindView(R.id.editImageWidth)
    EditText editImageWidth;
    @BindView(R.id.editImageHeight)
    EditText editImageHeight;
    @BindView(R.id.editImageLayer)
    EditText editImageLayer;
    @BindView(R.id.editImageSpin)
    EditText editImageSpin;
    @BindView(R.id.imageDelete)
    TextView imageDelete;

    /**
     * Text panel fields. Position and size are in pixels.
     */
    @BindView(R.id.editTextAlias)
    EditText editTextAlias;
    @BindView(R.id.editTextLeft)
    EditText editTextLeft;
    @BindView(R.id.editTextRight)
    EditText editTextRight;
    @BindView(R.id.editTextBg)
    EditText editTextBg;
    @BindView(R.id.editTextWidth)
    EditText editTextWidth;
    @BindView(R.id.editTextHeight)
    EditText editTextHeight;
    @BindView(R.id.editTextFontColor)
    EditText editTextFontColor;
    @BindView(R.id.editTextLayer)
    EditText editTextLayer;
    @BindView(R.id.editTextFontSize)
    EditText editTextFontSize;
    @BindView(R.id.editTextSampleContent)
    EditText editTextSampleContent;
    @BindView(R.id.editTextRowSpacing)
    EditText editTextRowSpacing;
    @BindView(R.id.editTextKerning)
    EditText editTextKerning;
    @BindView(R.id.editTextRotate)
    EditText editTextRotate;
    @BindView(R.id.systemFontTv)
    TextView systemFontTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.alignLeftTv)
    TextView alignLeftTv;

    /**
     * Applies only the fields of the given panel, and only to the currently selected element of
     * that kind.
     */
    private void settingToUpdateUI(SettingWindowEnum state) {

        switch (state) {
            case CARD_SETTING:
                String width = cardSettingEditTextNumberWidth.getText().toString();
                String height = cardSettingEditTextNumberHeight.getText().toString();
                String background = cardSettingEditTextNumberBackground.getText().toString();
                // Any empty card field cancels the whole card update, including the size. A value
                // that is not an integer throws from Integer.valueOf.
                if (width.isEmpty() || height.isEmpty() || background.isEmpty()) {
                    return;
                }
                cardSettingLayoutSettingUpdateUISize(Integer.valueOf(width), Integer.valueOf(height));
                cardSettingLayoutSettingUpdateUIBackground(background);

                break;
            case PIC_SETTING:
                /*把背景改变*/
                currImageView.setPicBackground(editImageBg.getText().toString());

                String startLeft= editImageLeft.getText().toString();
                String startTop = editImageTop.getText().toString();
                String imageWidth = editImageWidth.getText().toString();
                String imageHeight = editImageHeight.getText().toString();
                if(startLeft.isEmpty() || startTop.isEmpty() ||imageWidth.isEmpty() || imageHeight.isEmpty()) {
                    return;
                }
                // Fields are in millimetres. The right and bottom edges come from left plus width
                // and top plus height, then are converted to px and truncated. For example, left
                // 10 and width 20 give a right edge of mm2px(30).
                currImageView.setCurrentLocation((int) UnitConversion.mm2px(Float.parseFloat(startLeft)),
                        (int) UnitConversion.mm2px(Float.parseFloat(startTop)),
                        (int) UnitConversion.mm2px(Float.parseFloat(startLeft) + Float.parseFloat(imageWidth)),
                        (int) UnitConversion.mm2px(Float.parseFloat(startTop) + Float.parseFloat(imageHeight)));
                break;
            // Only the font colour and background are applied from the text panel.
            case TEXT_SETTING:
                if(currTextView != null) {
                    currTextView.setTextColor(editTextFontColor.getText().toString());
                    currTextView.setTextBackground(editTextBg.getText().toString());
                }

                break;
            case LAYER_SETTING:
                break;
        }
    }

    private void cardSettingLayoutSettingUpdateUIBackground(String background) {
    }
    /**
     * @param width  卡宽度，毫米MM
     * @param height 卡高度，毫米MM
     */
    private void cardSettingLayoutSettingUpdateUISize(int width, int height) {
        cardSettingEditTextNumberWidth.setText(String.valueOf(width));
        cardSettingEditTextNumberHeight.setText(String.valueOf(height));
        mScaleViewLayout.setReSize(width, height);
    }
    /**
     * 启动相册，选择照片
     */
    private void choosePhoto() {
        // ACTION_PICK over external images, limited to the image/jpeg type.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/jpeg");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick fails the RESULT_OK check and does nothing, and pickMode keeps its
        // value.
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery flows share this request code, so which one started the pick is known only
        // from pickMode.
        if (resultCode == RESULT_OK && requestCode == GALLERY_REQUEST_CODE) {
            Uri uri = data.getData();
            if (uri != null) {
                saveImageFiletoLocalThread(uri, pickMode);/*把图片拷贝到本地*/
            }
        }
    }
    /**
     * 把图片，新线程中做事情，保存到本目录文件里
     * @param uri 图片路径
     */
    private void saveImageFiletoLocalThread(final Uri uri, final SettingWindowEnum mode) {
        // The mode is fixed when the result arrives, so a later change to pickMode does not
        // change where this image ends up.
        Observable.create(new Observable.OnSubscribe<String>() {/*在新线程中做操作*/
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Emits once and never completes. saveImageFiletoLocal catches its own exceptions
                // and returns an empty path, which the callback ignores.
                subscriber.onNext(saveImageFiletoLocal(uri));/*在新线程中把图片拷贝一份*/
            }
        }).subscribeOn(Schedulers.io())/*把事件切入到IO线程中*/
                .observeOn(AndroidSchedulers.mainThread())/*结果切回到主线程中*/
                .subscribe(new Observer<String>() {/*最后把处理完的东西提交给UI线程，更新UI*/
            @Override
            public void onCompleted() {

            }

            // Errors are dropped; the image is simply not added.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                saveImageFiletoLocalCallback(s, mode);
            }
        });
    }
    /**
     *
     * @param uri url路径
     * @return 图片保存到本地后的真实路径
     */
    private String saveImageFiletoLocal(Uri uri) {
        // Stays empty if any step below throws, which tells the callback not to add anything.
        String saveFile = "";
        try {
            String  rootPath= this.getDir(currParentFile, Context.MODE_PRIVATE).getAbsolutePath();
            //创建存放图片的文件夹
            File rootFile = new File(rootPath);
            if(!rootFile.exists()){
                rootFile.mkdirs();
            }
            // Only the last name segment is kept. If the lookup yields null, String.valueOf turns
            // it into the name null.
            String strFileName = new File(String.valueOf(Utils.getFileName(this, uri))).getName();
            File targetFile = new File(rootFile, strFileName);
            // The copy must land directly in the session directory. A name whose canonical path
            // resolves anywhere else throws, and the empty path is returned.
            if (!targetFile.getCanonicalFile().getParentFile().equals(rootFile.getCanonicalFile())) {
                throw new IOException("Invalid file name: " + strFileName);
            }
            //通过内容解析器读取原始文件数据
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(parcelFileDescriptor.getFileDescriptor()));//构造读取流
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] bytes = new byte[1024];
            int len = bufferedInputStream.read(bytes);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(rootPath + File.separator + strFileName));//构造写出流
            while (len != -1) {
                bufferedOutputStream.write(bytes, 0, len);//写数据
                len = bufferedInputStream.read(bytes);
            }

            //关闭io流
            bufferedInputStream.close();
            bufferedOutputStream.close();

            // Directory plus file name. Picking two images with the same name in one session
            // overwrites the first copy, and both elements then show the same file.
            saveFile = rootPath + File.separator + strFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return saveFile;
    }
    /**
     * 显示新拷贝的图片
     * @param srcFile 拷贝后的图片路径
     * @param mode 模式
     */
    private void saveImageFiletoLocalCallback(String srcFile, SettingWindowEnum mode) {
        // An empty path means the copy failed, so no image is added or loaded.
        if (srcFile.isEmpty()) {
            return;
        }
        switch (mode) {
            case CARD_SETTING/*标签设置*/:
                // Glide loads the file asynchronously, and the background is set only when the
                // drawable is ready.
                SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mScaleViewLayout.setBackground(resource);
                    }
                };
                Glide.with(this).load(srcFile).into(simpleTarget);
                break;
            case PIC_SETTING/*图片设置*/:
                // The new picture becomes the selected one, and tapping any picture later makes it
                // the selected one again.
                currImageView = mScaleViewLayout.addImageView(srcFile, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currImageView = (AddImageView)v;
                        showSettingWindow(SettingWindowEnum.PIC_SETTING);
                    }
                });
                // Opens the picture panel filled from the new picture.
                showSettingWindow(SettingWindowEnum.PIC_SETTING);
                break;
        }
    }
    /*设置窗口的四种模式*/
    enum SettingWindowEnum {
        CARD_SETTING,
        PIC_SETTING,
        TEXT_SETTING,
        LAYER_SETTING
    }

    /**
     * 增加文字控件
     */
    private void addTextView() {
        // The new text element becomes currTextView, and tapping any text element later selects it
        // and opens its panel.
        currTextView = mScaleViewLayout.addTextView( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currTextView = (AddTextView) v;
                showSettingWindow(SettingWindowEnum.TEXT_SETTING);
            }
        });
        showSettingWindow(SettingWindowEnum.TEXT_SETTING);
    }

}
