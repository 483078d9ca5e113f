/*
 * Builds and redraws an on-screen preview of a print layout from the current ViewConfig, and wires
 * the toolbar that edits, zooms, saves, queues and prints it. All drawing goes through
 * reFreshPagerView, which tears down and rebuilds the whole preview. That rebuild is triggered
 * from the posted height read in initView, from onResume, from the horizontal and auto-layout
 * toggles, and from a RefreshViewEvent on the EventBus. The preview and its scale factors sit in
 * public static fields, and the shared flags Global.isHeng and Global.calculateType are read and
 * written here. EventBus registration in loadXml is paired with unregistration in onDestroy, and
 * PrintStatusEvent keeps the queue badge in step with PrintManager's queue.
 */
package com.torvoza.New.activity;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintStatusEvent;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.SingleTextModel;
import com.torvoza.New.Model.TextModel;
import com.torvoza.New.Model.TextModel_2;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.LoginBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.fragment.SettingLuokuanFragment;
import com.torvoza.New.fragment.SettingTestFragment;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.New.view.PowerFullLayout;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.utils.ToastUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomeActivity extends BaseHomeActivity {

    /**
     * Assigned in loadXml, so it refers to the most recently loaded instance of this activity.
     */
    public static Context mContext;

    /**
     * Badge beside the queue button. Its text and visibility are changed only by the
     * PrintStatusEvent handler in this class.
     */
    @BindView(R.id.quene_number)
    TextView queneNumber;

    @BindView(R.id.parentFl)
    RelativeLayout parentFl;
    /**
     * Container the preview is rebuilt into. Its measured height is published as
     * Global.MAIN_VIEW_HEIGHT once layout has run.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Page used by the single-text layout. It is set to null at the start of every rebuild and
     * stays null while the two-text layout is shown.
     */
    public static FrameLayout pagerView;
    /**
     * Double-width page that holds both texts side by side. It is null whenever the single-text
     * layout is shown.
     */
    public static FrameLayout pagerView2;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_layout_left)
    FrameLayout menuLayoutLeft;
    @BindView(R.id.btn_test)
    TextView btnTest;
    @BindView(R.id.btn_banmian)
    TextView btnBanmian;
    @BindView(R.id.btn_luokuan)
    TextView btnLuokuan;

    /**
     * Vertical stretch applied to the first text's non-luokuan characters in the latest rebuild,
     * copied from TextModel.scaleYY. It stays 1 until a rebuild has run.
     */
    public static float scaleY_1 = 1f;
    /**
     * Vertical stretch for the second text. It is updated only when mainText_2 is present, so
     * after switching back to one text it keeps its previous value.
     */
    public static float scaleY_2 = 1f;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Toggle that writes Global.isHeng directly and rebuilds the preview on every change.
     */
    @BindView(R.id.btn_hengban)
    CheckBox btnHengban;
    @BindView(R.id.btn_fangda)
    TextView btnFangda;
    @BindView(R.id.btn_suoxiao)
    TextView btnSuoxiao;
    @BindView(R.id.btn_moban)
    TextView btnMoban;
    @BindView(R.id.btn_wode)
    TextView btnWode;
    @BindView(R.id.btn_dayin)
    TextView btnDayin;
    @BindView(R.id.btn_quene)
    TextView btnQuene;
    /**
     * Auto-layout toggle. Its state is persisted under the preference key zidongpaiban and mapped
     * onto Global.calculateType.
     */
    @BindView(R.id.btn_zidong)
    CheckBox btnZidong;

    /**
     * Zoomable wrapper around the page, recreated on every rebuild. The zoom buttons read this
     * field at click time, so they always act on the current instance.
     */
    public static PowerFullLayout powerFullLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrintManager.getInstance(this).destoryBC();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // Passes false to StatusBarUtil.setStatusTextColor. Neither the intent nor
        // savedInstanceState is read here.
        StatusBarUtil.setStatusTextColor(false, this);

    }

    @Override
    protected void loadXml() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        setContentView(R.layout.activity_home);
        // Binding must happen before any @BindView field is used. Every listener, event handler
        // and rebuild in this class depends on those fields.
        ButterKnife.bind(this);

        // Registers both @Subscribe methods of this class. This call is balanced by the unregister
        // in onDestroy, and EventBus throws if the same object is registered twice while still
        // registered.
        EventBus.getDefault().register(this);

        mContext = this;
    }

    @Override
    protected void initView() {
        //锁定抽屉，禁止手势滑出
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // getHeight returns 0 before the view has been measured. The read is therefore posted to
        // rlMain's queue so it runs after layout, and the first rebuild then sees a real
        // Global.MAIN_VIEW_HEIGHT.
        rlMain.post(new Runnable() {
            @Override
            public void run() {
                Global.MAIN_VIEW_HEIGHT = rlMain.getHeight();
                reFreshPagerView();
            }
        });

        //初始化打印管理器
        PrintManager.getInstance(this);


        // Restores the auto-layout box from the stored zidongpaiban flag, which defaults to off if
        // it was never saved. setChecked fires btnZidong's change listener only if that listener
        // is already attached when this runs.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.context);
        boolean isAuto = sharedPreferences.getBoolean("zidongpaiban", false);
        if (isAuto) {
            btnZidong.setChecked(true);

        } else {
            btnZidong.setChecked(false);

        }


    }

    /**
     * Delivered on the main thread because it rebuilds views. It re-reads the stored auto-layout
     * flag and maps it to Global.calculateType (2 when auto, 1 otherwise) before rebuilding, so a
     * flag saved elsewhere takes effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshViewEvent event) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.context);
        boolean isAuto = sharedPreferences.getBoolean("zidongpaiban", false);

        if (isAuto) {
            Global.calculateType = 2;
        } else {
            Global.calculateType = 1;
        }


        reFreshPagerView();
    }

    /**
     * Runs on the main thread because it changes views. It mirrors the size of PrintManager's
     * queue: an empty queue hides the badge, and three queued items show 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintStatusEvent event) {
        if (PrintManager.getInstance(this).printQueneBeans.size() == 0) {
            queneNumber.setVisibility(View.GONE);
        } else {
            queneNumber.setVisibility(View.VISIBLE);


            // Concatenating with an empty string turns the int into text. Passing the int straight
            // to setText would treat it as a string resource id.
            queneNumber.setText(("" + PrintManager.getInstance(this).printQueneBeans.size()));
        }

    }


    /**
     * Requests the permissions, then attaches every toolbar listener without waiting for the
     * permission result. Every editing action shares one guard: while Global.isHeng is true it
     * shows a warning and does nothing.
     */
    @Override
    protected void registerListener() {

        //权限授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // If any one of the three permissions is missing, all three are requested together.
            // 20001 is the request code that the permission-result callback receives.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 20001);
        }


        // Toggles the left drawer. If the drawer is open, it closes whatever is showing; otherwise
        // a new SettingTestFragment replaces the drawer content and the drawer opens. The drawer
        // is locked closed, but openDrawer still opens it from code.
        btnBanmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //横板状态下禁止编辑
                if (Global.isHeng) {
                    showWarningToast("横板状态下不允许编辑");
                    return;
                }
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    SettingTestFragment fragment = new SettingTestFragment();

                    // Uses the platform android.app FragmentManager. commit is asynchronous, so
                    // the fragment may attach while the drawer is already sliding open.
                    FragmentTransaction t = getFragmentManager().beginTransaction();
                    t.replace(R.id.menu_layout_left, fragment);
                    t.commit();


                    drawerLayout.openDrawer(Gravity.LEFT);
                }


            }
        });

        // Same toggle as the layout-settings button, but it loads SettingLuokuanFragment into the
        // same menu_layout_left container. While the drawer is open, either of these two buttons
        // only closes it and never swaps the fragment.
        btnLuokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //横板状态下禁止编辑
                if (Global.isHeng) {
                    showWarningToast("横板状态下不允许编辑");
                    return;
                }
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    SettingLuokuanFragment fragment = new SettingLuokuanFragment();

                    FragmentTransaction t = getFragmentManager().beginTransaction();
                    t.replace(R.id.menu_layout_left, fragment);
                    t.commit();

                    drawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //横板状态下禁止编辑
                if (Global.isHeng) {
                    showWarningToast("横板状态下不允许编辑");
                    return;
                }
                // Opens TextSettingActivity. On return, onResume rebuilds the preview so any
                // changes show up.
                startActivity(new Intent(HomeActivity.this, TextSettingActivity.class));
            }
        });


        // While isHeng is true, the early return leaves Global.calculateType and the stored flag
        // unchanged even though the box itself has already flipped. Otherwise, checked selects
        // calculateType 2 and unchecked selects 1.
        btnZidong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //横板状态下禁止编辑
                if (Global.isHeng) {
                    showWarningToast("横板状态下不允许编辑");
                    return;
                }
                if (isChecked) {
                    Global.calculateType = 2;
                } else {
                    Global.calculateType = 1;
                }

                // apply updates the in-memory preference at once and writes to disk in the
                // background. A RefreshViewEvent handled right after therefore reads the new
                // value.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("zidongpaiban", isChecked).apply();

                reFreshPagerView();

            }
        });
        // This toggle has no isHeng guard because it is the switch that sets isHeng. Each change
        // rebuilds the preview so characters gain or lose their 90-degree rotation.
        btnHengban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Global.isHeng = isChecked;
                reFreshPagerView();
            }
        });

        btnMoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //横板状态下禁止编辑
                if (Global.isHeng) {
                    showWarningToast("横板状态下不允许编辑");
                    return;
                }
                // Opens TempletActivity, which is guarded like the other editing actions. onResume
                // redraws whatever config is current when this screen comes back.
                startActivity(new Intent(HomeActivity.this, TempletActivity.class));
            }
        });


        btnWode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this activity. No login or layout state is cleared.
                finish();
            }
        });

        btnDayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens PrinterActivity with no isHeng guard, so this screen can be reached in
                // horizontal mode too.
                startActivity(new Intent(HomeActivity.this, PrinterActivity.class));
            }
        });
        btnFangda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates zooming to the current powerFullLayout. onResume always rebuilds, so
                // the field is set before the user can tap.
                powerFullLayout.scaleUp();

            }
        });
        btnSuoxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                powerFullLayout.scaleDown();
            }
        });


        // Asks for confirmation, then copies the current ViewConfig into a new ConfigData row.
        // Cancel only dismisses the dialog.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("保存");
                builder.setMessage("保存至模板?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The config is read when the user confirms, not when the dialog opens, so
                        // it reflects the latest edits.
                        ViewConfig viewConfig = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();

                        ConfigData configData = new ConfigData();

                        configData.setMainText(viewConfig.mainText);
                        // mainText_2 is copied only when it is non-empty, so a single-text layout
                        // leaves that ConfigData field unset.
                        if (!TextUtils.isEmpty(viewConfig.mainText_2)) {
                            configData.setMainText_2(viewConfig.mainText_2);
                        }
                        // Fields are copied one at a time. A field added to ViewConfig is saved
                        // only if a matching setter call is added to this list.
                        configData.setPagerWith(viewConfig.pagerWith);
                        configData.setPagerHeight(viewConfig.pagerHeight);
                        configData.setTextH(viewConfig.textH);
                        configData.setTextWdigital(viewConfig.textWdigital);
                        configData.setTextW(viewConfig.textW);
                        configData.setShangkong(viewConfig.shangkong);
                        configData.setXiakong(viewConfig.xiakong);
                        configData.setHengpian(viewConfig.hengpian);
                        configData.setShupian(viewConfig.shupian);
                        configData.setHuabian(viewConfig.huabian);
                        configData.setHuabianMargin(viewConfig.huabianMargin);
                        configData.setReverse(viewConfig.reverse);
                        configData.setCutline(viewConfig.cutline);
                        configData.setYanwei(viewConfig.yanwei);

                        try {
                            // create inserts a new row on every call, so saving the same layout
                            // twice stores it twice.
                            DatabaseHelper.getHelper(getApplicationContext()).getConfigDao().create(configData);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(HomeActivity.this, "保存成功,请到模板中查看", Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                builder.create().show();

            }
        });
    }

    /**
     * Re-checks the stored login with the server, using phone and code from sp, a preferences
     * field inherited from the base class. Missing entries are sent as empty strings. Depending on
     * the reply, the user stays on this screen or is sent elsewhere.
     */
    @Override
    protected void initData() {

        ApiServiceSupport.getInstance().getUserAction().pLogin(sp.getString("phone", ""), sp.getString("code", ""))
                .enqueue(new WrapperCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean, Response<LoginBean> response) {
                        // An is_authorized value of "0" opens UnAuthorizedActivity and finishes
                        // this screen. Any other value keeps the user here.
                        if (loginBean.data.my_info.is_authorized.equals("0")) {
                            startActivity(new Intent(HomeActivity.this, UnAuthorizedActivity.class));
                            finish();
                        }


                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // Shows the server's message, stores is_login as false, opens
                        // LoginActivity and finishes this screen.
                        ToastUtils.showWarningToast(errorMessage);
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("is_login", false).apply();
                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onHttpFailed(String errorMessage) {

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the preview on every return to this screen, so changes made in the text,
        // template or printer screens are shown.
        reFreshPagerView();
    }

    /**
     * Discards and recreates the entire preview from ViewConfig. It nulls both static page fields,
     * calls PrintManager.clearConnect and empties rlMain before adding anything. With no second
     * text it builds one page of getViewWith pixels. Otherwise it builds one page twice that
     * width, with the second text's elements shifted right by getViewWith. Every element's x, y, w
     * and h is divided by getViewScale to get screen pixels.
     */
    private void reFreshPagerView() {
        pagerView = null;
        pagerView2 = null;
        PrintManager.getInstance(getApplicationContext()).clearConnect();
        rlMain.removeAllViews();


        ViewConfig viewConfig = ViewConfigManager.getInstance(this).getViewConfig();

        // When a second text exists, pagerHeight is capped at 1350. The cap is written into the
        // ViewConfig object returned by the manager, so any other holder of that object sees it.
        // For example, 1500 becomes 1350 and 1200 is kept.
        if (!TextUtils.isEmpty(viewConfig.mainText_2) && viewConfig.pagerHeight > 1350) {
            viewConfig.pagerHeight = 1350;
        }

        powerFullLayout = new PowerFullLayout(this);
        // Height fills rlMain; width wraps its content, the page added below.
        FrameLayout.LayoutParams powerFullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        powerFullLayout.setLayoutParams(powerFullLayoutParams);
        rlMain.addView(powerFullLayout);


        // text_ttf values 1 to 4 choose one of four bundled fonts from assets. Any other value
        // leaves typeface null for the non-luokuan characters.
        Typeface typeface = null;
        if (viewConfig.text_ttf == 1) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/hanzi.ttf");
        } else if (viewConfig.text_ttf == 2) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ2.ttf");
        } else if (viewConfig.text_ttf == 3) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ3.ttf");
        } else if (viewConfig.text_ttf == 4) {
            typeface = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/HZ4.ttf");
        }
        // The luokuan font is loaded from assets on every rebuild, whether or not any luokuan
        // character is drawn.
        Typeface typeface_luokuan = Typeface.createFromAsset(MainApplication.context.getAssets(), "font/LK.ttf");


        // TextUtils.isEmpty is true for both null and "", and either one selects the single-page
        // layout.
        if (TextUtils.isEmpty(viewConfig.mainText_2)) {

            powerFullLayout.setPageWith(viewConfig.getViewWith());

            pagerView = new FrameLayout(this);

            // Page width in screen pixels, taken from getViewWith. Height follows MATCH_PARENT.
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(viewConfig.getViewWith(), RelativeLayout.LayoutParams.MATCH_PARENT);
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pagerView.setLayoutParams(rllp);

            pagerView.setBackgroundColor(getResources().getColor(R.color.color_white));
            // Both layouts give their page the id packed, so a lookup by that id finds whichever
            // page currently exists.
            pagerView.setId(R.id.packed);
            powerFullLayout.addView(pagerView);

            // The model is built from the config. Its groups supply every element drawn below,
            // each with a type, text, x, y, w and h.
            TextModel textModel = new TextModel(viewConfig);


            // Flattens every group into one list of rows so a single loop can draw them. The order
            // is the single rows, each row of every double-row group, then yanwei, name, phone,
            // etc1, etc2, huabian, cutline and logo. Each view is placed by absolute margins, so
            // order only decides which view draws on top where they overlap.
            List<List<SingleTextModel>> totalT = new ArrayList<>();
            totalT.addAll(textModel.singleRowList);
            for (List<List<SingleTextModel>> list : textModel.doubleRowRowList) {
                totalT.addAll(list);
            }

            totalT.add(textModel.yanweiViewElements);
            totalT.add(textModel.nameViewElements);
            totalT.add(textModel.phoneViewElements);
            totalT.add(textModel.etc1ViewElements);
            totalT.add(textModel.etc2ViewElements);
            totalT.add(textModel.huabianViewElements);
            totalT.add(textModel.cutlineViewElements);
            totalT.add(textModel.logoViewElements);

            // Publishes this model's vertical stretch as scaleY_1.
            scaleY_1 = textModel.scaleYY;
            for (List<SingleTextModel> list : totalT) {
                for (SingleTextModel singleTextModel : list) {
                    // HanZi and ShuZi elements become TextViews, and HuaBian, Cutline, Yanwei and
                    // Logo become ImageViews. An element of any other type adds no view.
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                        TextView textView = new TextView(this);
                        textView.setTextColor(Color.BLACK);

                        // Luokuan characters use the luokuan font at their natural height. Every
                        // other character uses the chosen font, stretched vertically by scaleYY.
                        if (singleTextModel.isLuokuan) {
                            textView.setTypeface(typeface_luokuan);
                        } else {
                            textView.setTypeface(typeface);
                            textView.setScaleY(textModel.scaleYY);

                        }

                        textView.setText(singleTextModel.text);
                        // HanZi text size comes from the cell width, and ShuZi from the cell
                        // height minus one pixel. For example, with getViewScale 2, a HanZi cell
                        // of w=60 gives 30 px text and a ShuZi cell of h=60 gives 29 px.
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleTextModel.w / (viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / (viewConfig.getViewScale())) - 1);
                        }
                        textView.setGravity(Gravity.CENTER);


                        // In horizontal mode every character turns 90 degrees about its centre.
                        // Otherwise only the listed full-width and ASCII punctuation and brackets
                        // turn, and all other characters stay upright.
                        if (Global.isHeng) {
                            textView.setRotation(90);
                        }
                        //特殊字符旋转约束
                        else if (singleTextModel.text.equals("；")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("，")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("、")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("：")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("（")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(";")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("(")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(")")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("）")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("【")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("】")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("{")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("}")) {
                            textView.setRotation(90);
                        }

                        // Absolute placement: the box is w/scale by h/scale, with top and left
                        // margins of y/scale and x/scale. Each value is cast to int, which
                        // truncates. For example, scale 2 and x=101 give a left margin of 50.
                        FrameLayout.LayoutParams flyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        flyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        flyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        textView.setLayoutParams(flyp);
                        pagerView.addView(textView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {
                        ImageView imageView = new ImageView(this);
                        int huabian = viewConfig.huabian - 1;
                        // huabian is 1-based: 1 to 7 select pattern1 to pattern7. It must stay in
                        // that range, or the index falls outside patterns.
                        int patterns[] = {R.mipmap.pattern1, R.mipmap.pattern2, R.mipmap.pattern3, R.mipmap.pattern4, R.mipmap.pattern5, R.mipmap.pattern6, R.mipmap.pattern7};
                        imageView.setImageResource(patterns[huabian]);
                        // FIT_XY stretches the chosen pattern to fill the element's box whatever
                        // its aspect ratio, and the box is placed with the same scaled margins as
                        // text.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {
                        ImageView imageView = new ImageView(this);

                        // The cut line is drawn as a solid block of colorBlackWord that fills the
                        // element's scaled box.
                        imageView.setBackgroundResource(R.color.colorBlackWord);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {
                        ImageView imageView = new ImageView(this);

                        // Picks the yanwei image by pagerWith in bands of ten: 50 to 59 uses
                        // tail_50, and so on up to 90 to 99 with tail_90. For example, pagerWith
                        // 72 selects tail_70. Below 50, or at 100 and above, no background is set
                        // and the view draws nothing.
                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60) {
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        } else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70) {
                            imageView.setBackgroundResource(R.mipmap.tail_60);

                        } else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80) {
                            imageView.setBackgroundResource(R.mipmap.tail_70);

                        } else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90) {
                            imageView.setBackgroundResource(R.mipmap.tail_80);

                        } else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100) {
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView.addView(imageView);
                    }
                    //添加logo
                    else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {
                        ImageView imageView = new ImageView(this);

                        // In the preview, the logo is a plain grey rectangle sized to the element.
                        imageView.setBackgroundColor(Color.GRAY);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView.addView(imageView);
                    }

                }
            }

        } else {

            // Two-text layout: one page twice getViewWith wide. The first text is drawn at its own
            // coordinates in the left half, and the second is shifted into the right half.
            powerFullLayout.setPageWith(viewConfig.getViewWith() * 2);

            pagerView2 = new FrameLayout(this);

            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(viewConfig.getViewWith() * 2, RelativeLayout.LayoutParams.MATCH_PARENT);
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pagerView2.setLayoutParams(rllp);

            pagerView2.setBackgroundColor(getResources().getColor(R.color.color_white));
            pagerView2.setId(R.id.packed);
            powerFullLayout.addView(pagerView2);


            // The first text is flattened and drawn exactly as in the single-page case, but into
            // pagerView2.
            TextModel textModel = new TextModel(viewConfig);

            List<List<SingleTextModel>> totalT = new ArrayList<>();
            totalT.addAll(textModel.singleRowList);
            for (List<List<SingleTextModel>> list : textModel.doubleRowRowList) {
                totalT.addAll(list);
            }

            totalT.add(textModel.yanweiViewElements);
            totalT.add(textModel.nameViewElements);
            totalT.add(textModel.phoneViewElements);
            totalT.add(textModel.etc1ViewElements);
            totalT.add(textModel.etc2ViewElements);
            totalT.add(textModel.huabianViewElements);
            totalT.add(textModel.cutlineViewElements);
            totalT.add(textModel.logoViewElements);


            // scaleY_1 comes from the first text's model. scaleY_2 is set further down from the
            // second model.
            scaleY_1 = textModel.scaleYY;
            for (List<SingleTextModel> list : totalT) {
                for (SingleTextModel singleTextModel : list) {
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                        TextView textView = new TextView(this);
                        textView.setTextColor(Color.BLACK);

                        if (singleTextModel.isLuokuan) {
                            textView.setTypeface(typeface_luokuan);
                        } else {
                            textView.setTypeface(typeface);
                            textView.setScaleY(textModel.scaleYY);
                        }

                        textView.setText(singleTextModel.text);
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleTextModel.w / (viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / (viewConfig.getViewScale())) - 1);
                        }
                        textView.setGravity(Gravity.CENTER);


                        // The chain below also rotates in horizontal mode without excluding
                        // luokuan. On this page, every first-text character, luokuan included,
                        // turns 90 degrees when isHeng is set.
                        if (Global.isHeng && !singleTextModel.isLuokuan) {
                            textView.setRotation(90);
                        }
                        //特殊字符旋转约束
                        if (Global.isHeng) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("；")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("，")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("、")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("：")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("（")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(";")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("(")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(")")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("）")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("【")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("】")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("{")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("}")) {
                            textView.setRotation(90);
                        }

                        // The first text keeps its own x, so it lands in the left half of the
                        // double page.
                        FrameLayout.LayoutParams flyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        flyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        flyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        textView.setLayoutParams(flyp);
                        pagerView2.addView(textView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {
                        ImageView imageView = new ImageView(this);
                        // Same 1-to-7 mapping from huabian to the seven patterns as in the
                        // single-page case.
                        int huabian = viewConfig.huabian - 1;
                        int patterns[] = {R.mipmap.pattern1, R.mipmap.pattern2, R.mipmap.pattern3, R.mipmap.pattern4, R.mipmap.pattern5, R.mipmap.pattern6, R.mipmap.pattern7};
                        imageView.setImageResource(patterns[huabian]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {
                        ImageView imageView = new ImageView(this);

                        imageView.setBackgroundResource(R.color.colorBlackWord);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {
                        ImageView imageView = new ImageView(this);

                        // Same ten-wide pagerWith bands as in the single-page case. A width
                        // outside 50 to 99 gets no image.
                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60) {
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        } else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70) {
                            imageView.setBackgroundResource(R.mipmap.tail_60);

                        } else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80) {
                            imageView.setBackgroundResource(R.mipmap.tail_70);

                        } else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90) {
                            imageView.setBackgroundResource(R.mipmap.tail_80);

                        } else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100) {
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    }
                    //添加logo
                    else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {
                        ImageView imageView = new ImageView(this);

                        imageView.setBackgroundColor(Color.GRAY);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    }

                }
            }

            // The second text's model is reached through the first TextModel. Its groups are
            // flattened in the same order as the first text's.
            TextModel_2 textModel_2 = textModel.textModel_2;

            List<List<SingleTextModel>> totalT_2 = new ArrayList<>();
            totalT_2.addAll(textModel_2.singleRowList);
            for (List<List<SingleTextModel>> list : textModel_2.doubleRowRowList) {
                totalT_2.addAll(list);
            }

            totalT_2.add(textModel_2.yanweiViewElements);
            totalT_2.add(textModel_2.nameViewElements);
            totalT_2.add(textModel_2.phoneViewElements);
            totalT_2.add(textModel_2.etc1ViewElements);
            totalT_2.add(textModel_2.etc2ViewElements);
            totalT_2.add(textModel_2.huabianViewElements);
            totalT_2.add(textModel_2.cutlineViewElements);
            totalT_2.add(textModel.logoViewElements);


            // The second model's scaleYY stretches the second text's non-luokuan characters and is
            // published as scaleY_2.
            scaleY_2 = textModel_2.scaleYY;
            for (List<SingleTextModel> list : totalT_2) {
                for (SingleTextModel singleTextModel : list) {
                    if (singleTextModel.type == SingleTextModel.PrintType_HanZi || singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                        TextView textView = new TextView(this);
                        textView.setTextColor(Color.BLACK);

                        if (singleTextModel.isLuokuan) {
                            textView.setTypeface(typeface_luokuan);
                        } else {
                            textView.setTypeface(typeface);
                            textView.setScaleY(textModel_2.scaleYY);
                        }

                        textView.setText(singleTextModel.text);
                        if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleTextModel.w / (viewConfig.getViewScale()));
                        } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (singleTextModel.h / (viewConfig.getViewScale())) - 1);
                        }
                        textView.setGravity(Gravity.CENTER);

                        // In horizontal mode, the second text's luokuan characters stay upright
                        // and all its other characters turn 90 degrees. Outside horizontal mode
                        // the same punctuation list as the first text applies.
                        if (Global.isHeng) {
                            if (!singleTextModel.isLuokuan) {
                                textView.setRotation(90);
                            }
                        }
                        //特殊字符旋转约束
                        else if (singleTextModel.text.equals("；")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("，")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("、")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("：")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("（")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(";")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("(")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals(")")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("）")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("【")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("】")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("{")) {
                            textView.setRotation(90);
                        } else if (singleTextModel.text.equals("}")) {
                            textView.setRotation(90);
                        }

                        FrameLayout.LayoutParams flyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        flyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        // getViewWith is added after scaling, so the shift is in screen pixels.
                        // For example, getViewWith 300, scale 2 and x=100 give a left margin of
                        // 300 + 50 = 350.
                        flyp.leftMargin = ((int) (viewConfig.getViewWith() + singleTextModel.x / (viewConfig.getViewScale())));
                        textView.setLayoutParams(flyp);
                        pagerView2.addView(textView);

                    } else if (singleTextModel.type == SingleTextModel.PrintType_HuaBian) {
                        ImageView imageView = new ImageView(this);
                        int huabian = viewConfig.huabian - 1;
                        int patterns[] = {R.mipmap.pattern1, R.mipmap.pattern2, R.mipmap.pattern3, R.mipmap.pattern4, R.mipmap.pattern5, R.mipmap.pattern6, R.mipmap.pattern7};
                        // huabian must again lie in 1 to 7 to index the seven patterns. The box is
                        // shifted into the right half like the second text's characters.
                        imageView.setImageResource(patterns[huabian]);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = (int) (singleTextModel.y / (viewConfig.getViewScale()));
                        fflyp.leftMargin = ((int) (viewConfig.getViewWith() + singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Cutline) {
                        ImageView imageView = new ImageView(this);

                        imageView.setBackgroundResource(R.color.colorBlackWord);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = (int) (singleTextModel.y / (viewConfig.getViewScale()));
                        fflyp.leftMargin = ((int) (viewConfig.getViewWith() + singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    } else if (singleTextModel.type == SingleTextModel.PrintType_Yanwei) {
                        ImageView imageView = new ImageView(this);

                        // Same pagerWith bands as the left half. Only the horizontal position
                        // differs, shifted right by getViewWith.
                        if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60) {
                            imageView.setBackgroundResource(R.mipmap.tail_50);
                        } else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70) {
                            imageView.setBackgroundResource(R.mipmap.tail_60);

                        } else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80) {
                            imageView.setBackgroundResource(R.mipmap.tail_70);

                        } else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90) {
                            imageView.setBackgroundResource(R.mipmap.tail_80);

                        } else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100) {
                            imageView.setBackgroundResource(R.mipmap.tail_90);

                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        fflyp.leftMargin = ((int) (viewConfig.getViewWith() + singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    }
                    //添加logo
                    else if (singleTextModel.type == SingleTextModel.PrintType_Logo) {
                        ImageView imageView = new ImageView(this);

                        imageView.setBackgroundColor(Color.GRAY);

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        FrameLayout.LayoutParams fflyp = new FrameLayout.LayoutParams((int) (singleTextModel.w / (viewConfig.getViewScale())), (int) (singleTextModel.h / (viewConfig.getViewScale())));
                        fflyp.topMargin = ((int) (singleTextModel.y / (viewConfig.getViewScale())));
                        // Every second-page element gets the same getViewWith shift, so whatever
                        // this loop draws lands in the right half of the double page.
                        fflyp.leftMargin = ((int) (viewConfig.getViewWith() + singleTextModel.x / (viewConfig.getViewScale())));
                        imageView.setLayoutParams(fflyp);

                        pagerView2.addView(imageView);
                    }

                }
            }
        }


    }
}
