/*
 * Settings screen. It shows the app version name and fetches the help list, whose first two
 * entries give the help and about pages that open in WebActivity. Other rows open default settings
 * or the print cloud box page, or post a LogoutEvent. A Wi-Fi setup flow collects a password of at
 * least 8 characters and passes it to PrintManager to configure the printer, with a progress
 * dialog shown until the callback arrives.
 */
package com.torvoza.New.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.torvoza.New.Model.HelpListBean;
import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.cpic.team.basetools.model.LogoutEvent;
import com.cpic.team.basetools.utils.ToastUtils;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.default_value)
    TextView defaultValue;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.version)
    TextView version;
    /**
     * These stay empty until the help list loads with at least two entries, so an early tap opens
     * WebActivity with an empty title and url.
     */
    private String helpUrl = "";
    private String aboutUrl = "";
    private String helpTitle = "";
    private String aboutTitle = "";
    @BindView(R.id.smart)
    TextView smart;
    private SweetAlertDialog sweetDialog;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("设置");
        // A separate progress dialog used only by the Wi-Fi setup flow, kept apart from the base
        // dialog that covers network calls.
        sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
    }

    @Override
    protected void initData() {

        // The version comes from the installed package info; if the lookup fails, the version view
        // keeps its layout text.
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        dialog.show();
        ApiServiceSupport.getInstance().getUserAction().helpList().enqueue(new WrapperCallback<HelpListBean>() {
            @Override
            public void onHttpFailed(String msg) {
                dialog.dismiss();
                showFailedToast(msg);
            }

            @Override
            public void onSuccess(HelpListBean result, Response response) {
                dialog.dismiss();
                if (result.data == null) {
                    return;
                }
                // Needs at least two entries: index 0 gives help and index 1 gives about. With
                // zero or one entry, all four fields stay empty.
                if (result.data.size() > 1) {
                    helpUrl = result.data.get(0).content;
                    aboutUrl = result.data.get(1).content;
                    helpTitle = result.data.get(0).title;
                    aboutTitle = result.data.get(1).title;
                }
            }

            @Override
            public void onFailed(String errmsg) {
                dialog.dismiss();
                showFailedToast(errmsg);
            }
        });

    }

    @Override
    protected void registerListener() {
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("title", helpTitle);
                intent.putExtra("url", helpUrl);
                startActivity(intent);
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("title", aboutTitle);
                intent.putExtra("url", aboutUrl);
                startActivity(intent);
            }
        });
        defaultValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SettingDefaultActivity.class);
                startActivity(intent);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event and shows the progress dialog; a subscriber elsewhere must
                // handle the logout itself.
                dialog.show();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        smart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message shows the current Wi-Fi SSID so the user can check the printer is on
                // the same network, plus the steps to put the printer into setup mode before
                // pressing OK.
                InputDialog.show(SettingActivity.this,
                        "输入wifi密码",
                        "确保打印机和手机在同一wifi中:"+
                                StatusBarUtil.getWIFISSID(getApplicationContext())
                                +"\n提示：输入WIFI密码后，长按打印机上“取消”键5秒，听到提示音后松开按键，然后再点下方“确定”",
                        "确定",
                        new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                // Length greater than 7 means at least 8 characters. "abc12345"
                                // passes, while "abc1234" (7 characters) only shows the warning
                                // and leaves the input dialog open.
                                if (inputText.length() > 7) {
                                    dialog.dismiss();
                                    sweetDialog.setTitle("正在智能配网中");
                                    sweetDialog.show();
                                    // Both callbacks close the progress dialog, so it never stays
                                    // up after a result; success receives the printer's ip and
                                    // port, which are not used here.
                                    PrintManager.getInstance(SettingActivity.this).connectSmartWifi(inputText, new PrintManager.IConnectSmartWifi() {

                                        @Override
                                        public void success(String ip, int port) {
                                            sweetDialog.dismiss();
                                            ToastUtils.showSucessToast("wifi配置成功");
                                        }

                                        @Override
                                        public void failed() {
                                            sweetDialog.dismiss();
                                            ToastUtils.showFailedToast("wifi配置失败");
                                        }
                                    });
                                } else {
                                    ToastUtils.showWarningToast("wifi密码不得少于8位数");
                                }
                            }
                        }
                        , "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife binds this click to the print_cloud_box view at bind time, and the id check
     * keeps other views that might route here from opening the page.
     */
    @OnClick({R.id.print_cloud_box})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.print_cloud_box) {
            startActivity(new Intent(this, PrintCloudBoxManagementActivity.class));
        }
    }
}
