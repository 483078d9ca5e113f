/*
 * Lets the user set copies, speed and density, then prints the current label in one of two modes
 * chosen by the isWifi flag of ViewConfig. initView loads the steppers from Global values or
 * shared preferences and shows the controls for the chosen mode; registerListener copies stepper
 * changes into Global and, outside Wi-Fi mode, posts a RefreshViewEvent. In Wi-Fi mode the start
 * button renders HomeActivity.powerFullLayout to bytes on a worker thread and hands them to
 * printWifi, which connects to the typed IP and port or to the searched "search_ip" address and
 * sends once connected. Otherwise print() saves a history row, uploads print info and writes
 * PrintModel.dataStr through PrintManager.binder. The isSend and isShow flags are shared between
 * each start click and the connection callbacks it triggers.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.LoginBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.utils.PicFromPrintUtils;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.cpic.team.basetools.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import net.posprinter.posprinterface.UiExecute;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class PrinterActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind, which needs non-private fields whose ids
     * exist in activity_print.
     */
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.port)
    TextView port;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.layout_port)
    LinearLayout layoutPort;
    @BindView(R.id.layout_smart)
    LinearLayout layoutSmart;
    @BindView(R.id.auto)
    SwitchCompat auto;
    @BindView(R.id.smart)
    TextView smart;
    @BindView(R.id.layout_auto)
    LinearLayout layoutAuto;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.layout_ip_port)
    LinearLayout layoutIpPort;
    @BindView(R.id.amount_fenshu)
    AmountView amountFenshu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_blue)
    LinearLayout layoutBlue;
    @BindView(R.id.blue_right)
    ImageView blueRight;
    @BindView(R.id.empty)
    Button empty;
    @BindView(R.id.amount_sudu)
    AmountView amountSudu;
    @BindView(R.id.amount_nongdu)
    AmountView amountNongdu;
    @BindView(R.id.search_ip)
    TextView searchIp;
    /**
     * Progress dialog created once in initView and reused by every Wi-Fi print; worker threads
     * change its title only through runOnUiThread, and it is dismissed on failure or when a
     * RefreshBlueEvent arrives.
     */
    private SweetAlertDialog dialog;
    /**
     * Address in "host:port" form, from the "search_ip" preference or a RefreshBlueEvent;
     * printWifi splits it on ':' and parses the second part as the port, so it must contain a
     * colon followed by digits.
     */
    private String selectIp;

    @Override
    protected void loadXml() {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the current content view.
        setContentView(R.layout.activity_print);
        ButterKnife.bind(this);
    }

    /**
     * UTF-8 bytes of PrintModel.dataStr, filled by print(); while it is still null, print()
     * reports bad data instead of writing.
     */
    byte[] datas = null;

    @Override
    protected void initView() {
        // Copies have a floor of 1 and start from Global.fenshu, which the start button and the
        // copies listener keep up to date.
        amountFenshu.setMinValue(1);
        amountFenshu.setCurrentValue(Global.fenshu);
        amountSudu.setMinValue(1);
        // Global.speedPositon is set when start is clicked, so it overrides the saved "dayinsudu"
        // preference once a print has been started; it is parsed with Integer.parseInt and must
        // hold digits.
        if (Global.speedPositon != null) {
            amountSudu.setCurrentValue(Integer.parseInt(Global.speedPositon));
        } else {
            amountSudu.setCurrentValue(PreferenceManager.getDefaultSharedPreferences(this).getInt("dayinsudu", 1));
        }

        // Speed runs from 1 to 5 in both modes.
        amountSudu.setMaxValue(5);

        // The mode is read once here to pick the visible rows and the density scale; the listeners
        // and onResume read the same flag again each time.
        if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
            blueRight.setVisibility(View.GONE);
            title.setText("打印（Wifi）");
            layoutBlue.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
            amountNongdu.setMinValue(10);
            if (Global.densityPosition != null) {
                amountNongdu.setCurrentValue(Integer.parseInt(Global.densityPosition));
            } else {
                // The saved density is on a small scale and is multiplied by 10 for this 10 to 100
                // stepper: the default 5 shows as 50, and each step moves by 10.
                amountNongdu.setCurrentValue(PreferenceManager.getDefaultSharedPreferences(this).getInt("dayinnongdu", 5) * 10);
            }

            amountNongdu.setMaxValue(100);
            amountNongdu.setDetalValue(10);
            layoutSmart.setVisibility(View.GONE);
            layoutAuto.setVisibility(View.VISIBLE);
            // "auto_ip" defaults to true, which shows the search entry and hides the manual IP and
            // port row; false does the reverse.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_ip", true)) {
                layoutIpPort.setVisibility(View.GONE);
                searchIp.setVisibility(View.VISIBLE);
            } else {
                layoutIpPort.setVisibility(View.VISIBLE);
                searchIp.setVisibility(View.GONE);
            }

            // The switch is set from the same preference as the rows above, so its state and the
            // visible rows agree when the screen opens.
            auto.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_ip", true));
        } else {
            blueRight.setVisibility(View.VISIBLE);
            title.setText("打印（蓝牙）");
            layoutBlue.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
            amountNongdu.setMinValue(1);
            if (Global.densityPosition != null) {
                amountNongdu.setCurrentValue(Integer.parseInt(Global.densityPosition));
            } else {
                // Outside Wi-Fi mode density is used unscaled, from 1 to 15, with the same default
                // of 5.
                amountNongdu.setCurrentValue(PreferenceManager.getDefaultSharedPreferences(this).getInt("dayinnongdu", 5));
            }

            amountNongdu.setMaxValue(15);
            layoutSmart.setVisibility(View.GONE);
            layoutAuto.setVisibility(View.GONE);
            layoutIpPort.setVisibility(View.GONE);
            searchIp.setVisibility(View.GONE);

        }
        // The IP and port preferences fall back to the IP and PORT of ViewConfig; the port is
        // stored as an int and shown as text, which printWifi parses back.
        ip.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("IP", ViewConfigManager.getInstance(this).getViewConfig().IP));
        port.setText(PreferenceManager.getDefaultSharedPreferences(this).getInt("PORT", ViewConfigManager.getInstance(this).getViewConfig().PORT) + "");
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // An empty default means auto mode in printWifi shows the search-first dialog until an
        // address has been found.
        selectIp = PreferenceManager.getDefaultSharedPreferences(this).getString("search_ip", "");

    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Only the status bar text color is set; the bundle is not read.
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void registerListener() {
        // The new switch state is saved with apply at once, the manual and search rows are
        // swapped, and the status line is rewritten to match the chosen mode.
        auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(PrinterActivity.this).edit().putBoolean("auto_ip", isChecked).apply();
                if (isChecked) {
                    layoutIpPort.setVisibility(View.GONE);
                    searchIp.setVisibility(View.VISIBLE);
                } else {
                    layoutIpPort.setVisibility(View.VISIBLE);
                    searchIp.setVisibility(View.GONE);
                }
                // apply updates the in-memory preferences immediately, so this read returns the
                // isChecked just written; the manual branch shows "IP:PORT" from the saved values.
                if (!PreferenceManager.getDefaultSharedPreferences(PrinterActivity.this).getBoolean("auto_ip", true)) {
                    status.setText(PreferenceManager.getDefaultSharedPreferences(PrinterActivity.this).getString("IP", ViewConfigManager.getInstance(PrinterActivity.this).getViewConfig().IP) + ":" + PreferenceManager.getDefaultSharedPreferences(PrinterActivity.this).getInt("PORT", ViewConfigManager.getInstance(PrinterActivity.this).getViewConfig().PORT));
                } else {
                    // In auto mode the status shows the last searched address, or the default text
                    // when none is saved.
                    status.setText(PreferenceManager.getDefaultSharedPreferences(PrinterActivity.this).getString("search_ip", "未连接"));
                }

            }
        });
        searchIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the printer search screen; a found address reaches this screen through the
                // RefreshBlueEvent handler.
                startActivity(new Intent(PrinterActivity.this, SearchIpActivity.class));
            }
        });
        layoutIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets the current value, its preference key and a type; onResume
                // reloads the ip and port text from the "IP" and "PORT" preferences, so a value
                // saved under those keys shows on return.
                Intent intent = new Intent(PrinterActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value", ip.getText().toString());
                intent.putExtra("title", "ip");
                intent.putExtra("key", "IP");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrinterActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                // The port is limited to 0 to 65535, as on the settings screen. The IP entry passes
                // 0 and 0 with type "string".
                intent.putExtra("limit_2", 65535);
                intent.putExtra("value", port.getText().toString());
                intent.putExtra("title", "端口");
                intent.putExtra("key", "PORT");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        amountNongdu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override

            public void onChanged(int amount) {
                // Global.density feeds the DENSITY line of printEmpty, while
                // Global.densityPosition, set on start, restores the stepper next time.
                Global.density = String.valueOf(amount);
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                // In Wi-Fi mode a change only updates Global; in the other mode the event carries
                // Global.calculateType so its subscribers can redraw.
                if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
                } else
                    EventBus.getDefault().post(event);
            }
        });
        amountSudu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                // Global.speed feeds the SPEED line of printEmpty; the event is posted only
                // outside Wi-Fi mode, as for density.
                Global.speed = String.valueOf(amount);
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
                } else
                    EventBus.getDefault().post(event);
            }
        });
        amountFenshu.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                // The copy count goes to Global.fenshu straight away, so it is kept even if the
                // user leaves without printing.
                Global.fenshu = amount;
                RefreshViewEvent event = new RefreshViewEvent();
                event.type = Global.calculateType;
                if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
                } else
                    EventBus.getDefault().post(event);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only outside Wi-Fi mode does tapping the status open the printer list; in Wi-Fi
                // mode the tap does nothing.
                if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
                } else
                    startActivity(new Intent(PrinterActivity.this, PrintListActivity.class));
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isSend lets the connection callbacks of this new attempt act; it is set
                // again once bytes are handed over for sending.
                isSend = false;
                // The stepper values go to Global before printing, so the next initView restores
                // them instead of the saved preferences.
                Global.speedPositon = String.valueOf(amountSudu.getCurrentValue());
                Global.densityPosition = String.valueOf(amountNongdu.getCurrentValue());
                Global.fenshu = amountFenshu.getCurrentValue();
                if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
                    //wifi打印
                    dialog.setTitleText("正在生成打印数据");
                    dialog.show();
                    // With HomeActivity.pagerView set, the whole layout is captured, compressed
                    // and converted in one piece; the bitmap work runs off the main thread.
                    if (HomeActivity.pagerView != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = PicFromPrintUtils.getViewBitmap(HomeActivity.powerFullLayout);
                                bitmap = PicFromPrintUtils.compressPic(bitmap);
                                byte[] bytes = PicFromPrintUtils.draw2PxPoint(bitmap);
                                // Reading bytes[bytes.length - 1] expects draw2PxPoint to return
                                // at least one byte; an empty array would throw here on the worker
                                // thread.
                                Log.e("jianxin", "bytes size:" + bytes.length + "last:" + bytes[bytes.length - 1]);
                                printWifi(bytes);
                            }
                        }).start();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = PicFromPrintUtils.getViewBitmap(HomeActivity.powerFullLayout);
                                // The capture is cut into two halves of width/2 each; for a
                                // 801-pixel bitmap width is 400, so the halves start at x 0 and
                                // 400 and the last column is left out.
                                int width = bitmap.getWidth() / 2;
                                Bitmap[] bitmaps = new Bitmap[2];
                                for (int i = 0; i < 2; i++) {
                                    Bitmap newBitmap = Bitmap.createBitmap(bitmap,
                                            i * width, 0, width, bitmap.getHeight());
                                    bitmaps[i] = newBitmap;
                                }
                                // Only the left half is turned 180 degrees; both halves are then
                                // compressed and merged into one byte stream by draw2PxPoint2.
                                bitmaps[0] = PicFromPrintUtils.adjustPhotoRotation(bitmaps[0], 180);
                                byte[] bytes = PicFromPrintUtils.draw2PxPoint2(PicFromPrintUtils.compressPic(bitmaps[0]), PicFromPrintUtils.compressPic(bitmaps[1]));
                                Log.e("jianxin", "bytes size:" + bytes.length + "last:" + bytes[bytes.length - 1]);
                                printWifi(bytes);
                            }
                        }).start();
                    }
                } else {
                    //蓝牙打印
                    if (!PrintManager.isConnect) {
                        Toast.makeText(PrinterActivity.this, "打印机未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    print();
                }

            }
        });
        empty.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The empty-label button uses the same connection check as the start button.
                if (PrintManager.isConnect)
                    printEmpty();
                else {
                    Toast.makeText(PrinterActivity.this, "打印机未连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from the worker threads started by the start button, so every view change here goes
     * through runOnUiThread. Clearing isShow lets the first connection failure of this attempt
     * show an error dialog.
     */
    private void printWifi(byte[] bytes) {
        isShow = false;
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_ip", true)) {
            // Manual mode needs both IP and port text; the port text is then passed to
            // Integer.parseInt, so any non-numeric text throws.
            if (TextUtils.isEmpty(ip.getText().toString()) || TextUtils.isEmpty(port.getText().toString())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showWarningToast("请设置正确的ip和端口号");
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setTitleText("正在连接打印机");
                }
            });
            // This is queued before connectWifi is called, so the status a callback posts comes
            // after it and stays.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    status.setText("正在连接：" + ip.getText().toString() + ":" + (Integer.parseInt(port.getText().toString())));
                    status.setTextColor(Color.YELLOW);
                }
            });
            // connectSuccess may fire more than once for one attempt; because isSend is checked
            // first, the bytes are sent at most once per start click.
            PrintManager.getInstance(getApplicationContext()).connectWifi(new PrintManager.IConnectWifi() {
                @Override
                public void connectSuccess() {
                    if (isSend) {
                        Log.e("jianxin", "重连了");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status.setText("连接成功：" + ip.getText().toString() + ":" + (Integer.parseInt(port.getText().toString())));
                            status.setTextColor(Color.BLUE);
                            dialog.setTitleText("连接成功，正在发送打印数据");
                        }
                    });
                    // Sending starts from inside the success callback, so data goes out only after
                    // the connection has been made.
                    printByWifi(bytes);

                }

                @Override
                public void failed(String error) {
                    // Failures reported after sending has started are ignored, and isShow lets
                    // only the first failure of an attempt replace the progress dialog with the
                    // error dialog.
                    if (isSend)
                        return;
                    if (!isShow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                failDialog = new SweetAlertDialog(PrinterActivity.this, SweetAlertDialog.ERROR_TYPE);
                                failDialog.setTitleText("与打印机连接失败,请检查是否在同一网络");
                                failDialog.setContentText(error + "");
                                failDialog.show();
                                status.setText("连接失败：" + ip.getText().toString() + ":" + (Integer.parseInt(port.getText().toString())));
                                status.setTextColor(Color.RED);
                            }
                        });
                    }
                    // Set outside the check, so every later failure callback of this attempt is
                    // dropped quietly.
                    isShow = true;

                }
            }, ip.getText().toString(), Integer.parseInt(port.getText().toString()));
        } else {
            //自动连接
            if (TextUtils.isEmpty(selectIp)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showFailedDiaLog("请先搜索打印机");
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setTitleText("正在连接打印机");
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For "host:9100" the split gives "host" and "9100"; a value without ':' would
                    // throw ArrayIndexOutOfBoundsException.
                    status.setText("正在连接：" + selectIp.split(":")[0] + ":" + (selectIp.split(":")[1]));
                    status.setTextColor(Color.YELLOW);
                }
            });
            PrintManager.getInstance(getApplicationContext()).connectWifi(new PrintManager.IConnectWifi() {
                @Override
                public void connectSuccess() {
                    if (isSend) {
                        Log.e("jianxin", "重连了");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setTitleText("连接成功，正在发送打印数据");
                            status.setText("连接成功：" + selectIp.split(":")[0] + ":" + (selectIp.split(":")[1]));
                            status.setTextColor(Color.BLUE);
                        }
                    });
                    printByWifi(bytes);

                }

                @Override
                public void failed(String error) {
                    if (isSend) return;
                    if (!isShow) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                failDialog = new SweetAlertDialog(PrinterActivity.this, SweetAlertDialog.ERROR_TYPE);
                                failDialog.setTitleText("与打印机连接失败,请检查是否在同一网络");
                                failDialog.setContentText(error + "");
                                failDialog.show();
                                status.setText("连接失败：" + selectIp.split(":")[0] + ":" + (selectIp.split(":")[1]));
                                status.setTextColor(Color.RED);
                            }
                        });
                    }
                    isShow = true;

                }
            }, selectIp.split(":")[0], Integer.parseInt(selectIp.split(":")[1]));

        }

    }

    private void printByWifi(byte[] bytes) {
        // isSend is set before the write so that any connectSuccess or failed callback arriving
        // afterwards is ignored.
        isSend = true;
        PrintManager.getInstance(getApplicationContext()).sendMeesage(bytes);
    }

    private void printEmpty() {
        // Speed and density come from Global.speed and Global.density, which hold whatever the
        // steppers last reported; each command line ends in CRLF.
        String speed = "SPEED " + Global.speed + "\r\n";
        String density = "DENSITY " + Global.density + "\r\n";//浓度
        // A 70 mm by 30 mm label with no gap is defined, cleared and printed once with nothing
        // drawn on it, so the printer just feeds one blank label.
        String s = "CLS" + "\r\n" + "DIRECTION 1,0" + "\r\n" + speed + density + "SIZE 70 mm,30 mm" + "\r\n" + "GAP 0,0" + "\r\n" + "CODEPAGE UTF-8" + "\r\n" + "CLS" + "\r\n" + "PRINT 1" + "\r\n";
        // UTF-8 support is required on every Java platform, so the empty fallback stays only if
        // encoding throws.
        byte[] labelCommand = new byte[0];
        try {
            labelCommand = s.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Both write callbacks are empty, so the user gets no feedback on success or failure of
        // the blank feed.
        PrintManager.binder.write(labelCommand, new UiExecute() {
            @Override
            public void onsucess() {

            }

            @Override
            public void onfailed() {

            }
        });
    }

    private SweetAlertDialog failDialog;

    /**
     * Copies the layout settings of the current ViewConfig into a new ConfigHosData row and
     * inserts it; every print adds another row, even if the settings are unchanged.
     */
    private void saveHos() {
        ViewConfig config = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();
        ConfigHosData data = new ConfigHosData();
        data.setMainText(config.mainText);
        // The second text is copied only when it is non-empty, so the row keeps its default for
        // that field otherwise.
        if (!TextUtils.isEmpty(config.mainText_2)) {
            data.setMainText_2(config.mainText_2);
        }
        data.setPagerWith(config.pagerWith);
        data.setPagerHeight(config.pagerHeight);
        data.setTextH(config.textH);
        data.setTextWdigital(config.textWdigital);
        data.setTextW(config.textW);
        data.setShangkong(config.shangkong);
        data.setXiakong(config.xiakong);
        data.setHengpian(config.hengpian);
        data.setShupian(config.shupian);
        data.setHuabian(config.huabian);
        data.setHuabianMargin(config.huabianMargin);
        data.setReverse(config.reverse);
        data.setCutline(config.cutline);
        data.setYanwei(config.yanwei);
        try {
            // A database failure is only logged, and printing goes on without the history row.
            DatabaseHelper.getHelper(getApplicationContext()).getConfigHosDao().create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so values saved by the edit or search screens show
        // without a restart.
        if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_ip", true)) {
                // Manual mode shows the saved "IP:PORT", auto mode the searched address; the ip
                // and port fields are refreshed as well because printWifi reads them directly.
                status.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("IP", ViewConfigManager.getInstance(this).getViewConfig().IP) + ":" + PreferenceManager.getDefaultSharedPreferences(this).getInt("PORT", ViewConfigManager.getInstance(this).getViewConfig().PORT));
            } else {
                status.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("search_ip", "未连接"));
            }
            ip.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("IP", ViewConfigManager.getInstance(this).getViewConfig().IP));
            port.setText(PreferenceManager.getDefaultSharedPreferences(this).getInt("PORT", ViewConfigManager.getInstance(this).getViewConfig().PORT) + "");
        } else {
            // Outside Wi-Fi mode the status shows the connection state, blue when connected and
            // red when not.
            if (PrintManager.isConnect) {
                status.setText("已连接");
                status.setTextColor(getResources().getColor(R.color.main_blue_color));
            } else {
                status.setText("未连接");
                status.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshBlueEvent event) {
        // EventBus delivers this on the main thread, so the progress dialog can be closed and
        // views updated directly.
        dialog.dismiss();
        if (ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().isWifi) {
            // In Wi-Fi mode a non-empty address becomes the new selectIp and is saved under
            // "search_ip", which auto mode in printWifi and onResume read; an empty address leaves
            // both as they were.
            if (!TextUtils.isEmpty(event.ip)) {
                status.setText(event.ip);
                selectIp = event.ip;
                editor.putString("search_ip", event.ip).apply();
            }
        } else {
            // In the other mode the event only refreshes the connection status, as in onResume.
            if (PrintManager.isConnect) {
                status.setText("已连接");
                status.setTextColor(getResources().getColor(R.color.main_blue_color));
            } else {
                status.setText("未连接");
                status.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    int i = 0;
    byte[] finalDatas;

    private void print() {

        try {
            // getBytes on a null dataStr throws a NullPointerException, which this catch also
            // takes, leaving datas unchanged.
            datas = PrintModel.dataStr.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas == null) {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The history row and the upload are done before the write is queued, so both happen even
        // if the write later fails.
        saveHos();
        uploadPrintInfo();
        Log.e("打印了", datas.toString());
        i = 0;
        ToastUtils.showSucessToast("开始打印");
        PrintManager.binder.write(datas, new UiExecute() {
            @Override
            public void onsucess() {
            }

            @Override
            public void onfailed() {

            }
        });
        // The screen closes right after the write is queued; the write callbacks are empty, so no
        // result is shown.
        finish();
    }

    private void uploadPrintInfo() {
        // The two main texts are joined with "%%%" when the second is non-empty: "A" and "B"
        // become "A%%%B", while "A" alone stays "A".
        String mainTexts = TextUtils.isEmpty(ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2) ? ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText : ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText + "%%%" + ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2;
        // The user id comes from the "user_id" preference, empty if missing, and the page height
        // is sent as text; the call is queued and every result is ignored.
        ApiServiceSupport.getInstance().getUserAction().uploadprint(sp.getString("user_id", ""), mainTexts, String.valueOf(ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().pagerHeight)).enqueue(new WrapperCallback<LoginBean>() {
            @Override
            public void onFailed(String e) {

            }

            @Override
            public void onHttpFailed(String e) {

            }

            @Override
            public void onSuccess(LoginBean o, Response response) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's current content view after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * True once bytes have been handed to sendMeesage for the current start click; cleared at the
     * start of each click.
     */
    private boolean isSend = false;
    /**
     * True once a connection failure has been handled for the current attempt; cleared at the
     * start of printWifi.
     */
    private boolean isShow = false;

    /**
     * Nothing is loaded here; all values are read in initView and onResume.
     */
    @Override
    protected void initData() {
    }

    int position = 0;
}
