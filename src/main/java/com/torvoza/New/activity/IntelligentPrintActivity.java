/*
 * Lets the user pick a printer behind a saved cloud box, choose a file, set print options and send
 * the job as a multipart upload. On start, initData reads the saved boxes and asks the server for
 * each box's printers. From the first box's reply it selects a printer and fetches its
 * capabilities, which initViewSelect turns into default choices. The option dialogs in onClick
 * change each choice, storing the value in a dm or jp field while showing the matching label.
 * setSubmitPrintJob reads those fields, the copy count and the file at uri, so it needs a
 * parameter response to have arrived first.
 */
package com.torvoza.New.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.Model.CloudBoxItem;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.PrintBean;
import com.torvoza.New.api.PrintContentBean;
import com.torvoza.New.api.PrintParameterBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.Utils;
import com.torvoza.New.view.CustomEditText2Dialog;
import com.torvoza.btprinter.R;
import com.bumptech.glide.Glide;
import com.cpic.team.basetools.base.BaseActivity;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class IntelligentPrintActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_intelligent_print);
        // Binding must follow setContentView: the @BindView fields and the @OnClick handler are
        // not wired until this call runs, and initView already touches them.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        title.setText("智能打印");
        // Places the cursor after the preset copy count so that typing appends to it.
        printNumET.setSelection(printNumET.getText().toString().length());
    }

    /**
     * Resets every option to its default for the printer whose parameters just arrived. It runs
     * after each parameter response, so earlier choices are overwritten.
     */
    private void initViewSelect() {
        // Rebuilding the size lists puts back the plain custom entry, so a custom label from an
        // earlier printer disappears; dmPaperLength and dmPaperWidth are not cleared and still go
        // out with the next job.
        initPageSize();
        // 打印份数
        dmCopies = printNumET.getText().toString();
        // 纸盒来源
        dmDefaultSource = getListDataValue(mPrintParameterBean.data.getCapabilities().getBins().toString(), 0);
        // 纸张尺寸 A4
        selectPrintSize.setText(listPageSizeName.get(2));
        // Index 2 of the rebuilt lists is A4, so the label starts as "A4" and dmPaperSize as its
        // paired value "9".
        dmPaperSize = listPageSizeValue.get(2);
        // 打印彩色
        List<String> colors = getListData(mPrintParameterBean.data.getCapabilities().getColor().toString());
        // An empty capability list leaves both the label and dmColor as they were, so an earlier
        // printer's value can remain; the same holds for the sections below.
        if (colors.size() > 0) {
            selectPrintColor.setText(colors.get(0));
            dmColor = getListDataValue(mPrintParameterBean.data.getCapabilities().getColor().toString(), 0);
        }
        // 打印方向
        List<String> orientations = getListData(mPrintParameterBean.data.getCapabilities().getOrientation().toString());
        if (orientations.size() > 0) {
            // Index 1 is the default; a printer with one orientation takes index 0.
            int orientationIndex = orientations.size() > 1 ? 1 : 0;
            selectPrintDirection.setText(orientations.get(orientationIndex));
            dmOrientation = getListDataValue(mPrintParameterBean.data.getCapabilities().getOrientation().toString(), orientationIndex);
        }
        // 纸张类型
        List<String> mediaTypes = getListData(mPrintParameterBean.data.getCapabilities().getMediaTypes().toString());
        if (mediaTypes.size() > 0) {
            // Index 3 is the default; with fewer than four entries index 0 is taken.
            int mediaTypeIndex = mediaTypes.size() > 3 ? 3 : 0;
            selectPaperType.setText(mediaTypes.get(mediaTypeIndex));
            dmMediaType = getListDataValue(mPrintParameterBean.data.getCapabilities().getMediaTypes().toString(), mediaTypeIndex);
        }
        // 打印质量
        List<String> qualities = getListData(mPrintParameterBean.data.getCapabilities().getPrintQuality().toString());
        if (qualities.size() > 0) {
            selectPrintQuality.setText(qualities.get(0));
            dmPrintQuality = getListDataValue(mPrintParameterBean.data.getCapabilities().getPrintQuality().toString(), 0);
        }
        // 对齐方式
        List<String> alignments = getListData(mPrintParameterBean.data.getCapabilities().getAlignment().toString());
        if (alignments.size() > 0) {
            // Label and value are taken from position 4, which needs at least five entries.
            selectAlignment.setText(alignments.get(4));
            jpAutoAlign = getListDataValue(mPrintParameterBean.data.getCapabilities().getAlignment().toString(), 4);
        }
        // 自动缩放
        List<String> autoZooms = getListData(mPrintParameterBean.data.getCapabilities().getAutoZoom().toString());
        if (autoZooms.size() > 0) {
            selectAutoZoom.setText(autoZooms.get(0));
            jpAutoScale = getListDataValue(mPrintParameterBean.data.getCapabilities().getAutoZoom().toString(), 0);
        }
    }

    /**
     * Keeps two lists in step by index: listPageSizeName holds the labels shown in the dialog and
     * listPageSizeValue the codes sent. Entry 0's empty value is never sent, because choosing
     * entry 0 opens the custom dialog, which sets "0" instead.
     */
    private void initPageSize() {
        listPageSizeName.clear();
        listPageSizeValue.clear();
        listPageSizeName.add("自定义...");
        listPageSizeName.add("A5");
        listPageSizeName.add("A4");
        listPageSizeValue.clear();
        listPageSizeValue.add("");
        listPageSizeValue.add("11");
        listPageSizeValue.add("9");
    }

    @Override
    protected void initData() {
        // Only starts asynchronous requests; the printer header and the options fill in later from
        // their callbacks.
        getDevicePrinterList();

        // The image path extra is optional, and a path to a missing file is ignored, leaving uri
        // null until the user picks a file.
        if (getIntent() != null && getIntent().hasExtra(BSConstant.IMAGE_PATH) && getIntent().getStringExtra(BSConstant.IMAGE_PATH) != null) {
            File file = new File(getIntent().getStringExtra(BSConstant.IMAGE_PATH));
            if (file.exists()) {
                uri = Uri.fromFile(file);
                Glide.with(this).load(uri).into(addImageIv);
            }
        }
    }

    @Override
    @OnClick({R.id.back, R.id.print_now_tv, R.id.morePrintListTv, R.id.addImageIv, R.id.printNumReduceTv, R.id.printNumAddTv,
            R.id.printSizeLL, R.id.printColorLL, R.id.printDirectionLL, R.id.paperTypeLL, R.id.printQualityLL, R.id.alignmentLL, R.id.autoZoomLL})
    public void onClick(View view) {
        // Each option case below opens a dialog only after the printer's capabilities have
        // arrived; before that, a tap on those rows does nothing.
        switch (view.getId()) {
            case R.id.back:    //返回
                finish();
                break;
            case R.id.print_now_tv: // 立即打印
                setSubmitPrintJob();
                break;
            case R.id.morePrintListTv: // 选择其它设备
                Intent deviceIntent = new Intent(this, PrintListEquipmentActivity.class);
                deviceIntent.putExtra("printbean", mPrintBean);
                // Request code 1200 routes the chosen row back to the first branch of
                // onActivityResult.
                startActivityForResult(deviceIntent, 1200);
                break;
            case R.id.addImageIv: // 选择待打印文件
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");//无类型限制
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 1300 routes the picked document's Uri back to the second branch of
                // onActivityResult.
                startActivityForResult(fileIntent, 1300);
                break;
            case R.id.printNumReduceTv: // -1份
                editTextValueChange(false);
                break;
            case R.id.printNumAddTv: // +1份
                editTextValueChange(true);
                break;
            case R.id.printSizeLL: // 纸张尺寸
                showListDataDialog("纸张尺寸", listPageSizeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entry 0 is the custom size, which needs typed dimensions instead of a
                        // fixed code.
                        if (which == 0) {
                            showDialogCustomPageSize();
                        } else {
                            selectPrintSize.setText(listPageSizeName.get(which));
                            dmPaperSize = listPageSizeValue.get(which);
                        }
                    }
                });
                break;
            case R.id.printColorLL: // 打印彩色
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getColor() != null) {
                    // The label list and the later getListDataValue call parse the same capability
                    // string with the same filter, so index which points at the matching value.
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getColor().toString());
                    showListDataDialog("打印彩色", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPrintColor.setText(list.get(which));
                            dmColor = getListDataValue(mPrintParameterBean.data.getCapabilities().getColor().toString(), which);
                        }
                    });
                }
                break;
            case R.id.printDirectionLL: // 打印方向
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getOrientation() != null) {
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getOrientation().toString());
                    showListDataDialog("打印方向", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPrintDirection.setText(list.get(which));
                            dmOrientation = getListDataValue(mPrintParameterBean.data.getCapabilities().getOrientation().toString(), which);
                        }
                    });
                }
                break;
            case R.id.paperTypeLL: // 纸张类型
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getMediaTypes() != null) {
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getMediaTypes().toString());
                    showListDataDialog("纸张类型", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPaperType.setText(list.get(which));
                            dmMediaType = getListDataValue(mPrintParameterBean.data.getCapabilities().getMediaTypes().toString(), which);
                        }
                    });
                }
                break;
            case R.id.printQualityLL: // 打印质量
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getPrintQuality() != null) {
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getPrintQuality().toString());
                    showListDataDialog("打印质量", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectPrintQuality.setText(list.get(which));
                            dmPrintQuality = getListDataValue(mPrintParameterBean.data.getCapabilities().getPrintQuality().toString(), which);
                        }
                    });
                }
                break;
            case R.id.alignmentLL: // 对齐方式
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getAlignment() != null) {
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getAlignment().toString());
                    showListDataDialog("对齐方式", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectAlignment.setText(list.get(which));
                            jpAutoAlign = getListDataValue(mPrintParameterBean.data.getCapabilities().getAlignment().toString(), which);
                        }
                    });
                }
                break;
            case R.id.autoZoomLL:   // 自动缩放
                if (mPrintParameterBean != null && mPrintParameterBean.data != null && mPrintParameterBean.data.getCapabilities() != null && mPrintParameterBean.data.getCapabilities().getAutoZoom() != null) {
                    List<String> list = getListData(mPrintParameterBean.data.getCapabilities().getAutoZoom().toString());
                    showListDataDialog("自动缩放", list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectAutoZoom.setText(list.get(which));
                            jpAutoScale = getListDataValue(mPrintParameterBean.data.getCapabilities().getAutoZoom().toString(), which);
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * 自定义页面大小
     */
    public void showDialogCustomPageSize() {
        // Typed width and height are taken only when the confirm button is pressed.
        CustomEditText2Dialog customDialog = new CustomEditText2Dialog(this);
        EditText edittextWidth = customDialog.getEdittextWidth();
        EditText edittextHeight = customDialog.getEdittextHeight();
        customDialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The height field feeds dmPaperLength and the width field feeds dmPaperWidth;
                // both are kept as typed text, which may be empty or non-numeric.
                dmPaperLength = edittextHeight.getText().toString();
                dmPaperWidth = edittextWidth.getText().toString();
                // Rewrites label 0 so the size list shows the custom dimensions, width x height,
                // when it is reopened.
                listPageSizeName.set(0, "用户自定义..." + dmPaperWidth + "x" + dmPaperLength + "mm");
                selectPrintSize.setText(listPageSizeName.get(0));
                // Unlike the named sizes, a custom size sends "0" as dmPaperSize, with the typed
                // dimensions in their own form fields.
                dmPaperSize = "0";
                //取消软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden with the width field's window token before dismissing, so
                // it does not stay open over the activity.
                imm.hideSoftInputFromWindow(edittextWidth.getWindowToken(), 0);
                customDialog.dismiss();
            }

        });
        customDialog.setOnCanlceListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling keeps the previous size label and dmPaperSize.
                customDialog.dismiss();
            }
        });
        customDialog.setTile("用户自定义...");
        customDialog.show();
    }


    /**
     * 过滤纸张类型的值
     */
    private String FILTER_FIELD_VALUE_PAPER_TYPE = "Hagaki Hagaki (A) Hagaki K Hagaki K (A) Ink Jet Hagaki Ink Jet Hagaki (A) Matte Photo Paper Photo Paper Pro Luster 高分辨率纸";

    /**
     * @param filterValue 字符
     */
    private List<String> getListData(String filterValue) {
        // For "{Color=2, Mono=1}" the braces are removed and the text is split on '=', '|' and
        // ','. This gives ["Color", "2", " Mono", "1"], so labels sit at even positions and keep
        // any leading space.
        List<String> parts = Arrays.asList(filterValue.replaceAll("\\{", "").replaceAll("\\}", "").split("[=|,]"));
        List<String> listFilter = new ArrayList<String>();
        for (int i = 0; i < parts.size(); i++) {
            if (i % 2 == 0) {
                // A label is hidden when it occurs anywhere inside the filter text, so an empty
                // part or a fragment such as " Matte Photo Paper" is dropped too. For "{Plain=0,
                // Matte Photo Paper=5, Glossy=7}" the list is ["Plain", " Glossy"].
                if (!FILTER_FIELD_VALUE_PAPER_TYPE.contains(parts.get(i)))
                    listFilter.add(parts.get(i));
            }
        }
        return listFilter;
    }

    /**
     * Returns the value at the odd positions that matches the label the user picked. For
     * "{Color=2, Mono=1}" and select 1 it returns "1". A value is dropped with its label,
     * so select points at the value of the label shown at that place.
     */
    private String getListDataValue(String filterValue, int select) {
        List<String> parts = Arrays.asList(filterValue.replaceAll("\\{", "").replaceAll("\\}", "").split("[=|,]"));
        List<String> listFilter = new ArrayList<String>();
        for (int i = 0; i < parts.size(); i++) {
            if (i % 2 == 1) {
                // The same filter is applied to the label before each value. For "{Plain=0, Matte
                // Photo Paper=5, Glossy=7}" the values are ["0", "7"], so select 1 gives "7".
                if (!FILTER_FIELD_VALUE_PAPER_TYPE.contains(parts.get(i - 1)))
                    listFilter.add(parts.get(i));
            }
        }
        // An index past the filtered values throws IndexOutOfBoundsException, and it is not caught
        // here.
        return listFilter.get(select);
    }


    // 手动修改了打印份数
    private void editTextValueChange(boolean increase) {
        // Text that does not parse as an integer, including empty text, throws inside the try, and
        // the count is left unchanged.
        try {
            if (increase) {
                printNumET.setText(String.valueOf(Integer.valueOf(printNumET.getText().toString()) + 1));
            } else {
                // The count never drops below 1. For example, "1" gives 0 and is reset to "1",
                // while "5" becomes "4".
                int num = Integer.valueOf(printNumET.getText().toString()) - 1;
                if (num < 1) {
                    printNumET.setText("1");
                } else {
                    printNumET.setText(String.valueOf(num));
                }
            }
            // The cursor is moved back to the end after each change.
            printNumET.setSelection(printNumET.getText().length());
        } catch (Exception e) {
        }
    }


    /**
     * Items are shown in list order, so the index passed to onClickListener is the position in
     * stringListData; tapping an item also closes the dialog.
     */
    private void showListDataDialog(String title, List<String> stringListData, DialogInterface.OnClickListener onClickListener) {
        String[] strings = stringListData.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // 指定下拉列表的显示数据
        // 设置一个下拉的列表选择项
        builder.setItems(strings, onClickListener);
        builder.show();
    }



    /**
     * Collects printer rows from every saved box in the order the responses arrive; it is cleared
     * whenever the list is reloaded and is read by index when a device is chosen.
     */
    private PrintBean mPrintBean = new PrintBean();
    //打印设备信息
    private String deviceId;    // 设备ID
    private String deviceKey;    // 云盒ID
    private String devicePort;    // 设备端口
    private String printerModel;    // 打印机型号
    /**
     * Stays null until a parameter response succeeds; onClick and setSubmitPrintJob check it
     * before using the capabilities.
     */
    private PrintParameterBean mPrintParameterBean = null;  // 参数bean
    private String dmPaperSize; // 纸张尺寸
    private List<String> listPageSizeName = new ArrayList<>();  // 纸张尺寸的名字
    /**
     * Parallel to listPageSizeName: the same index gives a label and its code.
     */
    private List<String> listPageSizeValue = new ArrayList<>();  // 纸张尺寸的值
    private String dmPaperLength = "";  // 用户自定义 纸张长度
    /**
     * Both dimensions start empty and are kept across size changes; every job sends them,
     * whichever size is selected.
     */
    private String dmPaperWidth = "";   // 用户自定义 纸张宽度
    private String dmOrientation; // 打印方向
    /**
     * The submitted copy count is read from printNumET at send time, not from this field.
     */
    private String dmCopies;    // 打印份数
    private String dmDefaultSource; // 纸盒来源
    private String dmColor; // 打印彩色
    private String dmMediaType; // 纸张类型
    private String dmPrintQuality; // 打印质量
    private String jpAutoAlign; // 对齐方式
    private String jpAutoScale; // 自动缩放

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.printNumET)
    EditText printNumET;
    @BindView(R.id.selectPrintSize)
    TextView selectPrintSize;
    @BindView(R.id.selectPrintColor)
    TextView selectPrintColor;
    @BindView(R.id.selectPrintDirection)
    TextView selectPrintDirection;
    @BindView(R.id.selectPaperType)
    TextView selectPaperType;
    @BindView(R.id.selectPrintQuality)
    TextView selectPrintQuality;
    @BindView(R.id.selectAlignment)
    TextView selectAlignment;
    @BindView(R.id.selectAutoZoom)
    TextView selectAutoZoom;
    @BindView(R.id.addImageIv)
    ImageView addImageIv;
    @BindView(R.id.printNumReduceTv)
    TextView printNumReduceTv;
    @BindView(R.id.printNumAddTv)
    TextView printNumAddTv;

    /**
     * Set from the launch extra or the file picker, and read only when a job is submitted.
     */
    private Uri uri;


    /**
     * 打印文件 - 传回选择的设备信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned position indexes the combined rows in mPrintBean, and the default of 0 picks
        // the first row. Choosing a device fetches its parameters, which resets every option.
        if (resultCode == RESULT_OK && requestCode == 1200) {
            int position = data.getIntExtra("position", 0);
            PrintBean.PrintList.RowBean rowBean = mPrintBean.data.getRow().get(position);
            contentTv.setText("USB1 | " + rowBean.getPrinter_name());
            statusTv.setText("在线");
            nameTv.setText(mPrintBean.data.getRow().get(position).name + "(" + mPrintBean.data.getRow().get(position).idCloudBox + ")");
            deviceId = rowBean.idCloudBox;
            deviceKey = rowBean.key;
            devicePort = rowBean.protocol;
            printerModel = rowBean.getDriver_name();
            getPrinterParameters(rowBean.getPrinter_name());

        } else if (resultCode == RESULT_OK && requestCode == 1300) {
            // A newly picked document replaces any earlier file, including one passed in the
            // launch extra.
            uri = data.getData();
            Glide.with(this).load(uri).into(addImageIv);
        }
    }


    /**
     * 获取已保存的云盒列表
     */
    private List<CloudBoxItem> getCloudBoxList() {
        // Whatever fails while reading or parsing the saved JSON, for example nothing stored yet,
        // is caught and returns the empty list. A parsed object whose list is null returns null,
        // which the caller also treats as having no boxes.
        List<CloudBoxItem> cloudBoxList = new ArrayList<>();
        try {
            String json = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "");
            CloudBoxInfo cloudBoxInfo = new Gson().fromJson(json, CloudBoxInfo.class);
            cloudBoxList = cloudBoxInfo.list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloudBoxList;
    }

    private void getDevicePrinterList() {
        // Clearing first stops rows from an earlier load being mixed with the new responses.
        mPrintBean.data.getRow().clear();
        final List<CloudBoxItem> cloudBoxList = getCloudBoxList();
        // With no saved box there is nothing to query, so the user is told to add one and no
        // printer is selected.
        if (cloudBoxList == null || cloudBoxList.size() == 0) {
            // 还没添加云盒，请先添加云盒
            showFailedDiaLog("请先添加打印云盒");
            return;
        }
        // One request is sent per box, all at once, so their callbacks can arrive in any order.
        for (int i = 0; i < cloudBoxList.size(); i++) {
            CloudBoxItem box = cloudBoxList.get(i);
            // The index is captured so that only the reply for the first saved box picks the
            // initial printer, whenever it arrives.
            final int index = i;  // 第一个云盒的请求回来后展示
            ApiServiceSupport.getInstance().getUserActionCardPrint().printerList(box.id, box.key, "1").enqueue(new WrapperCallback<PrintBean>() {
                @Override
                public void onHttpFailed(String msg) {
                    showFailedDiaLog(msg);
                }

                @Override
                public void onSuccess(PrintBean data, Response response) {
                    // Each row is tagged with its box's id, key, protocol and time so that a later
                    // pick from the merged list knows which box to address. Names restart at "云盒1"
                    // for every box, so the id shown in brackets tells them apart.
                    for (int j = 0; j < data.data.getRow().size(); j++) {
                        data.data.getRow().get(j).idCloudBox = box.id;
                        data.data.getRow().get(j).protocol = box.protocol;
                        data.data.getRow().get(j).key = box.key;
                        data.data.getRow().get(j).time = box.time;
                        //按序号命名为云盒+序号
                        data.data.getRow().get(j).name = "云盒" + (j + 1);
                    }
                    // Rows are appended in arrival order, not box order, so positions in the
                    // merged list can differ between loads.
                    mPrintBean.data.getRow().addAll(data.data.getRow());

                    // 第一个请求回来 展示
                    if (index == 0) {
                        // If the first box returns no printers, none is selected and the
                        // parameters stay null, so printing is refused.
                        if (data.data.getRow().size() > 0) {
                            PrintBean.PrintList.RowBean rowBean = data.data.getRow().get(0);
                            contentTv.setText("USB1 | " + rowBean.getPrinter_name());
                            statusTv.setText("在线");
                            nameTv.setText(rowBean.name + "(" + rowBean.idCloudBox + ")");
                            deviceId = rowBean.idCloudBox;
                            deviceKey = rowBean.key;
                            devicePort = rowBean.protocol;
                            printerModel = rowBean.getDriver_name();
                            // 查询第一个的参数
                            getPrinterParameters(rowBean.getPrinter_name());
                        }
                    }

                }

                @Override
                public void onFailed(String msg) {
                    showFailedDiaLog(msg);
                }
            });
        }
    }

    /**
     * Each success replaces the stored capabilities and resets every option. When requests
     * overlap, the response that arrives last decides what is shown.
     */
    private void getPrinterParameters(String printer_name) {
        ApiServiceSupport.getInstance().getUserActionCardPrint().printerParams(printer_name).enqueue(new WrapperCallback<PrintParameterBean>() {


            @Override
            public void onHttpFailed(String msg) {
                showFailedDiaLog(msg);
            }

            @Override
            public void onSuccess(PrintParameterBean data, Response response) {
                mPrintParameterBean = data;
                // Runs on the callback, after mPrintParameterBean has been set, because
                // initViewSelect reads it directly.
                initViewSelect();
            }

            @Override
            public void onFailed(String msg) {
                showFailedDiaLog(msg);
            }
        });
    }

    /**
     * Builds a form from the selected box and printer, sending "1" as the port, together with
     * every chosen option, each passed through takeInteger. The copy count comes from the edit
     * text, and the custom width and length are always included. The file is then attached and the
     * parts are posted. Each option must be non-null at this point, because takeInteger calls
     * indexOf on it.
     */
    private void setSubmitPrintJob() {
        // No printer's parameters loaded yet (or no box saved): there is no job to send.
        if (mPrintParameterBean == null) {
            showFailedDiaLog("请先选择打印机");
            return;
        }
        // 先封装表单
        MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("deviceId", deviceId)
                .addFormDataPart("deviceKey", deviceKey)
                .addFormDataPart("devicePort", "1")
                .addFormDataPart("printerModel", takeInteger(printerModel))
                .addFormDataPart("dmPaperSize", takeInteger(dmPaperSize))
                .addFormDataPart("dmOrientation", takeInteger(dmOrientation))
                .addFormDataPart("dmCopies", takeInteger(printNumET.getText().toString()))
                .addFormDataPart("dmDefaultSource", takeInteger(dmDefaultSource))
                .addFormDataPart("dmColor", takeInteger(dmColor))
                .addFormDataPart("dmMediaType", takeInteger(dmMediaType))
                .addFormDataPart("dmPrintQuality", takeInteger(dmPrintQuality))
                .addFormDataPart("jpAutoAlign", takeInteger(jpAutoAlign))
                .addFormDataPart("dmPaperLength", takeInteger(dmPaperLength))
                .addFormDataPart("dmPaperWidth", takeInteger(dmPaperWidth))
                .addFormDataPart("jpAutoScale", takeInteger(jpAutoScale));

        // The whole file is read into memory in 2 KB chunks before upload, and the descriptor and
        // stream are closed. If opening or reading fails, the exception is caught and the job is
        // sent without a jobFile part.
        try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(uri, "r");
             InputStream is = new BufferedInputStream(new FileInputStream(fd.getFileDescriptor()))) {

            // For example, a 5000-byte file takes reads of 2048, 2048 and 904 bytes, and then read
            // returns -1.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i = 0;
            byte[] temp = new byte[2048];
            while ((i = is.read(temp)) != -1) {
                baos.write(temp, 0, i);
            }
            baos.flush();
            byte[] bytes = baos.toByteArray();

            // The part name comes from Utils.getFileName for the Uri, and the bytes are sent as
            // generic binary.
            mBuilder.addFormDataPart("jobFile", Utils.getFileName(this, uri), RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the parts of the built body are passed, so the service call assembles its own
        // multipart request from them.
        ApiServiceSupport.getInstance().getUserActionCardPrint().printJob(mBuilder.build().parts()).enqueue(new WrapperCallback<PrintContentBean>() {

            @Override
            public void onHttpFailed(String msg) {
                showFailedDiaLog(msg);
            }

            @Override
            public void onSuccess(PrintContentBean data, Response response) {
                // A reply counts as accepted only when it carries a non-empty task id; any other
                // successful HTTP reply is shown as a server parameter error.
                if (data.getData() != null && data.getData().getTask_id() != null && !data.getData().getTask_id().isEmpty()) {
                    // 成功
                    showSucessDiaLog("已发送给打印机");
                } else {
                    showFailedDiaLog("服务器参数错误，打印失败，请重试");
                }
            }

            @Override
            public void onFailed(String error) {
                showFailedDiaLog(error);
            }
        });
    }

    /**
     * 若是浮点型，去掉末尾的0及小数点，如 110.0000 => 110；否则返回本身
     */
    private static String takeInteger(String item) {
        // Only text with a dot after its first character is trimmed. Trailing zeros go first, then
        // a trailing dot: "110.0000" becomes "110", "1.50" becomes "1.5", while "100" and ".5" are
        // returned unchanged.
        return item.indexOf(".") > 0 ? item.replaceAll("0+?$", "").replaceAll("[.]$", "") : item;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void registerListener() {
    }

}
