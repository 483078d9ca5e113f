/*
 * Shows and edits stored default settings kept in the app's default SharedPreferences. On every
 * resume, initData reads each key and falls back to the matching field of the ViewConfig held by
 * ViewConfigManager when the key is absent, then fills the bound text rows and switches. Tapping a
 * numeric or text row opens SettingDefaultValueActivity, passing the preference key, the current
 * value, bounds, a type tag and a unit as extras. Switches and the border-style dialog write their
 * keys directly. Leaving through the back key or the back icon clears the manager's config, then
 * posts a RefreshViewEvent on the default EventBus.
 */
package com.torvoza.New.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills in the BaseActivity hooks loadXml, initView, initData, getIntentData and registerListener,
 * and also reruns initData from onResume so values edited in another activity show up when the
 * user returns.
 */
public class SettingDefaultActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zhichang)
    TextView zhichang;
    @BindView(R.id.zhikuan)
    TextView zhikuan;
    @BindView(R.id.zigao)
    TextView zigao;
    @BindView(R.id.ziti)
    TextView ziti;
    @BindView(R.id.layout_ziti)
    LinearLayout layoutZiti;
    @BindView(R.id.zitijianju)
    TextView zitijianju;
    @BindView(R.id.shangkong)
    TextView shangkong;
    @BindView(R.id.xiakong)
    TextView xiakong;
    @BindView(R.id.layout_zhichang)
    LinearLayout layoutZhichang;
    @BindView(R.id.layout_zhikuan)
    LinearLayout layoutZhikuan;
    @BindView(R.id.layout_zigao)
    LinearLayout layoutZigao;
    @BindView(R.id.layout_zitijianju)
    LinearLayout layoutZitijianju;
    @BindView(R.id.layout_shangkong)
    LinearLayout layoutShangkong;
    @BindView(R.id.layout_xiakong)
    LinearLayout layoutXiakong;
    @BindView(R.id.shupian)
    TextView shupian;
    @BindView(R.id.hengpian)
    TextView hengpian;
    @BindView(R.id.layout_hengpian)
    LinearLayout layoutHengpian;
    @BindView(R.id.layout_shupian)
    LinearLayout layoutShupian;
    @BindView(R.id.huabianjianju)
    TextView huabianjianju;
    @BindView(R.id.layout_huabianjianju)
    LinearLayout layoutHuabianjianju;
    @BindView(R.id.huabianyangshi)
    TextView huabianyangshi;
    @BindView(R.id.layout_huabianyangshi)
    LinearLayout layoutHuabianyangshi;
    @BindView(R.id.switch_fenggexian)
    SwitchCompat switchFenggexian;
    @BindView(R.id.layout_fengexian)
    LinearLayout layoutFengexian;
    @BindView(R.id.layout_port)
    LinearLayout layoutPort;
    @BindView(R.id.switch_yanwei)
    SwitchCompat switchYanwei;
    @BindView(R.id.layout_yanwei)
    LinearLayout layoutYanwei;
    @BindView(R.id.layout_sanpai)
    LinearLayout layoutSanpai;
    @BindView(R.id.shuangpai)
    TextView shuangpai;
    @BindView(R.id.sanpai)
    TextView sanpai;
    @BindView(R.id.layout_shuangpai)
    LinearLayout layoutShuangpai;
    @BindView(R.id.dayinsudu)
    TextView dayinsudu;
    @BindView(R.id.dayinnongdu)
    TextView dayinnongdu;
    @BindView(R.id.switch_zidongpaiban)
    SwitchCompat switchZidongpaiban;
    @BindView(R.id.layout_zidongpaiban)
    LinearLayout layoutZidongpaiban;
    @BindView(R.id.layout_logo_shupian)
    LinearLayout layoutLogoShupian;
    @BindView(R.id.logo_shupian)
    TextView logoShupian;
    @BindView(R.id.switch_canjian)
    SwitchCompat switchCanjian;
    @BindView(R.id.layout_caijian)
    LinearLayout layoutCaijian;
    @BindView(R.id.shuming)
    TextView shuming;
    @BindView(R.id.layout_shuming)
    LinearLayout layoutShuming;
    @BindView(R.id.switch_xianshi)
    SwitchCompat switchXianshi;
    @BindView(R.id.layout_xianshi)
    LinearLayout layoutXianshi;
    @BindView(R.id.ect2)
    TextView ect2;
    @BindView(R.id.etc1)
    TextView etc1;
    @BindView(R.id.dianhua)
    TextView dianhua;
    @BindView(R.id.layout_etc2)
    LinearLayout layoutEtc2;
    @BindView(R.id.layout_etc1)
    LinearLayout layoutEtc1;
    @BindView(R.id.layout_dianhua)
    LinearLayout layoutDianhua;
    @BindView(R.id.switch_dibu)
    SwitchCompat switchDibu;
    @BindView(R.id.layout_dibu)
    LinearLayout layoutDibu;
    @BindView(R.id.luokuanshupian)
    TextView luokuanshupian;
    @BindView(R.id.layout_luokuanshupian)
    LinearLayout layoutLuokuanshupian;
    @BindView(R.id.layout_dayinsudu)
    LinearLayout layoutDayinsudu;
    @BindView(R.id.layout_dayinnongdu)
    LinearLayout layoutDayinnongdu;
    @BindView(R.id.switch_wifi)
    SwitchCompat switchWifi;
    @BindView(R.id.layout_wifi)
    LinearLayout layoutWifi;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.port)
    TextView port;
    @BindView(R.id.switch_logo)
    SwitchCompat switchLogo;
    @BindView(R.id.layout_logo)
    LinearLayout layoutLogo;

    /**
     * The application context, set in loadXml. It is used for every preference read in initData,
     * so initData throws a NullPointerException if it runs before loadXml.
     */
    private Context mContext;
    /**
     * Fetched again at the start of each initData call. It supplies the fallback value whenever a
     * preference key has never been written.
     */
    private ViewConfig config;


    /**
     * The layout must be inflated by setContentView before ButterKnife.bind, because bind looks up
     * each R.id in the current content view; with the order reversed, no view would be found.
     */
    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, this);
        // The application context rather than the activity is kept, so the stored reference does
        // not hold on to this activity.
        mContext = getApplicationContext();
        setContentView(R.layout.activity_setting_default);
        ButterKnife.bind(this);
    }

    /**
     * The screen title is the only view set here. All other view content is filled by initData, so
     * it can be refreshed on resume.
     */
    @Override
    protected void initView() {

        title.setText("默认值设置");
    }

    /**
     * Each row reads its key from the default SharedPreferences and uses the ViewConfig field of
     * the same meaning as the fallback. The result is formatted into the row's text or switch
     * state. Because onResume calls this again, any value written under these keys by
     * SettingDefaultValueActivity is shown as soon as this screen is back in front.
     */
    @Override
    protected void initData() {
        // The same manager instance is cleared in onBackPressed. Reading it here on every call
        // means a config rebuilt after that clear is picked up the next time this screen loads.
        config = ViewConfigManager.getInstance(getApplicationContext()).getViewConfig();
        // Length-type values are shown with an "mm" suffix, for example a stored 120 becomes
        // "120mm". The click handlers strip that suffix before passing the value on, so the suffix
        // must stay exactly "mm" for the round trip to work.
        zhichang.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pagerHeight", config.pagerHeight) + "mm");
        zhikuan.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pagerWith", config.pagerWith) + "mm");
        zigao.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("textH", config.textH) + "mm");
        zitijianju.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("marginText", config.marginText) + "mm");
        shangkong.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("shangkong", config.shangkong) + "mm");
        xiakong.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("xiakong", config.xiakong) + "mm");
        hengpian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("hengpian", config.hengpian) + "mm");
        shupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("shupian", config.shupian) + "mm");
        huabianjianju.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabianMargin", config.huabianMargin) + "mm");
        // A border index of 0 is shown as the fixed text ending in "无". Any other index is shown
        // as the number itself, so a stored 3 displays as the prefix followed by 3.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabian", config.huabian) == 0) {
            huabianyangshi.setText("类型：无");
        } else {
            huabianyangshi.setText("类型：" + PreferenceManager.getDefaultSharedPreferences(mContext).getInt("huabian", config.huabian));
        }
        // If the listeners from registerListener are already attached, setChecked fires them
        // whenever the state actually changes. The value read here is then written back under the
        // same key, which can store a fallback value that was not stored before.
        switchFenggexian.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("cutline", config.cutline));
        // This key is stored as an int rather than a boolean. Only the value 1 checks the switch,
        // so 0, 2 or any other number leaves it unchecked.
        switchYanwei.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("yanwei", config.yanwei) == 1);
        shuming.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_name", config.luokuan_name));
        ect2.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_etc2", config.luokuan_etc2));
        etc1.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_etc1", config.luokuan_etc1));
        dianhua.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("luokuan_phone", config.luokuan_phone));
        luokuanshupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("luokuanshupian", config.luokuanshupian) + "mm");
        // Speed and density take fixed fallbacks of 1 and 5 instead of ViewConfig fields. Both sit
        // inside the bounds their editors receive, which are 1..5 and 1..10.
        dayinsudu.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("dayinsudu", 1) + "");
        dayinnongdu.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("dayinnongdu", 5) + "");
        // Float values are shown by string concatenation of the float. A stored 0.5 shows as
        // "0.5", and that text is passed back unchanged as the current value when the row is
        // tapped.
        shuangpai.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("DoubleTextScale", config.DoubleTextScale) + "");
        sanpai.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("ThreeTextScale", config.ThreeTextScale) + "");
        // These two switches fall back to false rather than to a ViewConfig field, so a fresh
        // install shows them off whatever the config holds.
        switchCanjian.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("caijian", false));
        switchZidongpaiban.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("zidongpaiban", false));
        switchXianshi.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("luokuan", config.luokuan));
        switchDibu.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("luokuan_position", config.luokuan_position));
        switchLogo.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("logo", config.logo));
        logoShupian.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("logoshupiann", config.logoshupiann) + "mm");
        // IP is stored as a string and PORT as an int. The port is shown without any unit, so its
        // click handler passes the text as it is.
        ip.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getString("IP", config.IP));
        port.setText(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("PORT", config.PORT) + "");
        switchWifi.setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("isWifi", config.isWifi));
    }

    /**
     * Incoming intent extras are ignored; everything on this screen comes from preferences and
     * ViewConfigManager.
     */
    @Override
    protected void getIntentData(Bundle data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rerunning initData here is what refreshes the rows after SettingDefaultValueActivity,
     * started from the click handlers, finishes and this activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The back icon also routes through here, so both exit paths run the same clear-and-notify
     * steps before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        // The clear happens before the event is posted. Any subscriber that reads
        // ViewConfigManager while handling RefreshViewEvent therefore sees the state after the
        // clear, not the config this screen loaded.
        ViewConfigManager.getInstance(getApplicationContext()).clearViewConfig();
        EventBus.getDefault().post(new RefreshViewEvent());
        // super.onBackPressed is called last, so the clear and the post complete before the
        // default back handling finishes the activity.
        super.onBackPressed();
    }

    /**
     * Every editable row follows one pattern. Tapping it starts SettingDefaultValueActivity with
     * limit_1 and limit_2 as bounds, value as the current text, title as a label, key as the
     * preference name that initData reads back, type as a tag ("int", "float", "string" or
     * "phone") and danwei as a unit suffix. Switches and the border dialog write their keys here
     * directly.
     */
    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed rather than finish, so the config clear and
                // the RefreshViewEvent also happen for the back icon.
                onBackPressed();
            }
        });
        layoutZhichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);

                // The lower bound for paper length is 0. The upper bound depends on whether the
                // current config has a second main text.
                intent.putExtra("limit_1", 0);
                // TextUtils.isEmpty is true for both null and "". With no mainText_2 the upper
                // bound is 2700; with one, it is halved to 1350.
                if (TextUtils.isEmpty(ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2)) {
                    intent.putExtra("limit_2", 2700);
                } else {
                    intent.putExtra("limit_2", 1350);
                }
                // Strips the display suffix added in initData, so "120mm" is passed as "120".
                // replaceAll treats "mm" as a regular expression, which here matches only the
                // literal pair of letters.
                intent.putExtra("value", zhichang.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "纸长");
                // This key must match the one initData reads for the zhichang row; otherwise a
                // value saved by the editor would never appear in this row.
                intent.putExtra("key", "pagerHeight");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutZhikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);

                // Paper width is bounded to 30..95, the only length row here with a lower bound
                // above zero.
                intent.putExtra("limit_1", 30);
                intent.putExtra("limit_2", 95);
                intent.putExtra("value", zhikuan.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "纸宽");
                intent.putExtra("key", "pagerWith");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutZigao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);

                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", zigao.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "字体大小");
                intent.putExtra("key", "textH");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutZitijianju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);

                // Offsets such as this spacing, hengpian, shupian, huabianMargin and
                // luokuanshupian accept negatives down to -30 and up to 200. The "mm" strip keeps
                // the minus sign, so "-5mm" is passed as "-5".
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", zitijianju.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "字体间距");
                intent.putExtra("key", "marginText");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutShangkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);

                // Top and bottom margins share the range 0..500 and are stored as ints under their
                // own keys.
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 500);
                intent.putExtra("value", shangkong.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "上空");
                intent.putExtra("key", "shangkong");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutXiakong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 500);
                intent.putExtra("value", xiakong.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "下空");
                intent.putExtra("key", "xiakong");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutHengpian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", hengpian.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "横偏");
                intent.putExtra("key", "hengpian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutShupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", shupian.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "竖偏");
                intent.putExtra("key", "shupian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutHuabianjianju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", huabianjianju.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "花边间距");
                intent.putExtra("key", "huabianMargin");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutHuabianyangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position of each entry is the index stored under "huabian", so the eight
                // entries map to 0..7. Reordering or inserting entries changes what every stored
                // index means.
                final String[] borders = new String[]{"无", "花边1", "花边2", "花边3", "花边4", "花边5", "花边6", "花边7"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingDefaultActivity.this);
                builder.setTitle("花边选择");
                builder.setItems(borders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so initData on a later resume already sees the new
                        // index.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("huabian", which).apply();
                        // Shown as initData shows it: the first entry as "无", others as the index.
                        huabianyangshi.setText("类型：" + (which == 0 ? borders[0] : which));
                        dialog.dismiss();
                    }
                });
                // The dialog needs the activity as its context, not mContext, because an
                // AlertDialog cannot be shown with the application context.
                AlertDialog dialog = builder.create();

                dialog.show();

            }
        });
        // Each switch writes its new state immediately under the same key initData reads. There is
        // no confirm step, so toggling is saved even if the user then presses back.
        switchFenggexian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("cutline", isChecked).apply();
            }
        });
        switchCanjian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("caijian", isChecked).apply();
            }
        });
        switchZidongpaiban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("zidongpaiban", isChecked).apply();
            }
        });

        switchXianshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("luokuan", isChecked).apply();
            }
        });
        switchDibu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("luokuan_position", isChecked).apply();
            }
        });
        switchLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("logo", isChecked).apply();
            }
        });
        layoutLogoShupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // The logo vertical offset is the only length row bounded symmetrically, from -100
                // to 100. Its key is spelled "logoshupiann", matching both initData and the
                // ViewConfig field used as its fallback.
                intent.putExtra("limit_1", -100);
                intent.putExtra("limit_2", 100);
                intent.putExtra("value", logoShupian.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "logo竖偏");
                intent.putExtra("key", "logoshupiann");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);

            }
        });
        // Stored as an int (1 for on, 0 for off) to match initData, which checks the switch only
        // when the stored value equals 1.
        switchYanwei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("yanwei", 1).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("yanwei", 0).apply();

                }
            }
        });
        // Both branches store the switch state as a boolean under "isWifi", the key initData reads
        // for this switch.
        switchWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isWifi", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("isWifi", false).apply();

                }
            }
        });
        layoutShuming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // Text rows pass 0 for both bounds and an empty danwei. Their current text is
                // passed without any suffix stripping, since initData shows these strings as
                // stored.
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value", shuming.getText().toString());
                intent.putExtra("title", "落款署名");
                intent.putExtra("key", "luokuan_name");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutEtc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value", etc1.getText().toString());
                intent.putExtra("title", "落款字段一");
                intent.putExtra("key", "luokuan_etc1");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutEtc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value", ect2.getText().toString());
                intent.putExtra("title", "落款字段二");
                intent.putExtra("key", "luokuan_etc2");
                intent.putExtra("type", "string");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutDianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                intent.putExtra("limit_2", 0);
                intent.putExtra("value", dianhua.getText().toString());
                intent.putExtra("title", "落款电话");
                intent.putExtra("key", "luokuan_phone");
                // The phone row differs from the other text rows only in its type tag, "phone"
                // instead of "string".
                intent.putExtra("type", "phone");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutLuokuanshupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", -30);
                intent.putExtra("limit_2", 200);
                intent.putExtra("value", luokuanshupian.getText().toString().replaceAll("mm", ""));
                intent.putExtra("title", "落款竖偏");
                intent.putExtra("key", "luokuanshupian");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "mm");
                startActivity(intent);
            }
        });
        layoutDayinsudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // Speed and density rows show plain numbers with no suffix, so their text is
                // passed as it is. The speed bounds 1..5 include the fallback 1 used in initData.
                intent.putExtra("limit_1", 1);
                intent.putExtra("limit_2", 5);
                intent.putExtra("value", dayinsudu.getText().toString());
                intent.putExtra("title", "打印速度");
                intent.putExtra("key", "dayinsudu");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutDayinnongdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // The density bounds 1..10 include the fallback 5 that initData uses when the key
                // is missing.
                intent.putExtra("limit_1", 1);
                intent.putExtra("limit_2", 10);
                intent.putExtra("value", dayinnongdu.getText().toString());
                intent.putExtra("title", "打印浓度");
                intent.putExtra("key", "dayinnongdu");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutShuangpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // Passing 0.1f and 1.0f uses the float overloads of putExtra, so these two bounds
                // are float extras, unlike the int bounds of every other row. A reader that
                // fetches them as ints gets its default value instead.
                intent.putExtra("limit_1", 0.1f);
                intent.putExtra("limit_2", 1.0f);
                // The current value is the float text made by initData, for example "0.5". It is
                // tagged "float" because the key is read with getFloat.
                intent.putExtra("value", shuangpai.getText().toString());
                intent.putExtra("title", "双排字比例");
                intent.putExtra("key", "DoubleTextScale");
                intent.putExtra("type", "float");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutSanpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // Same bounds and float handling as the double-row ratio, but under the key
                // "ThreeTextScale".
                intent.putExtra("limit_1", 0.1f);
                intent.putExtra("limit_2", 1.0f);
                intent.putExtra("value", sanpai.getText().toString());
                intent.putExtra("title", "三排字比例");
                intent.putExtra("key", "ThreeTextScale");
                intent.putExtra("type", "float");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
        layoutIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                // The IP is edited as free text with no bounds. It is stored as a string under
                // "IP", which initData also reads for this row.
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
                Intent intent = new Intent(SettingDefaultActivity.this, SettingDefaultValueActivity.class);
                intent.putExtra("limit_1", 0);
                // The port is stored as an int under "PORT", with bounds 0..65535.
                intent.putExtra("limit_2", 65535);
                // The port text is a bare number from initData, so no suffix needs stripping
                // before it is passed on.
                intent.putExtra("value", port.getText().toString());
                intent.putExtra("title", "端口");
                intent.putExtra("key", "PORT");
                intent.putExtra("type", "int");
                intent.putExtra("danwei", "");
                startActivity(intent);
            }
        });
    }
}
