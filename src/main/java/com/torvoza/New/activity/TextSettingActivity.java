/*
 * Edits the main text of the shared ViewConfig in single-line or two-line mode and chooses its
 * font number. Buttons insert layout markers at the cursor. onResume copies the current ViewConfig
 * and the "ziti_old" preference into the widgets. The listeners set in registerListener write
 * changes back to ViewConfigManager's config and to default shared preferences. Confirming, going
 * back, picking a font and toggling the switch each post a RefreshViewEvent, so subscribers can
 * redraw or, like TempletActivity, close.
 */
package com.torvoza.New.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

public class TextSettingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_kongge)
    TextView btnKongge;
    @BindView(R.id.btn_shuanglian)
    TextView btnShuanglian;
    @BindView(R.id.btn_sanlian)
    TextView btnSanlian;
    @BindView(R.id.rb_dan)
    RadioButton rbDan;
    @BindView(R.id.rb_shuang)
    RadioButton rbShuang;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ziti)
    TextView ziti;
    @BindView(R.id.switch_old)
    SwitchCompat switchOld;
    @BindView(R.id.edit_text_2)
    EditText editText2;
    @BindView(R.id.btn_kongge_2)
    TextView btnKongge2;
    @BindView(R.id.btn_shuanglian_2)
    TextView btnShuanglian2;
    @BindView(R.id.btn_sanlian_2)
    TextView btnSanlian2;
    @BindView(R.id.layout_shuang)
    RelativeLayout layoutShuang;
    /**
     * Config taken from ViewConfigManager and refreshed in every onResume; the font and switch
     * listeners change it directly.
     */
    private ViewConfig viewConfig;

    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, TextSettingActivity.this);
        setContentView(R.layout.activity_setting_test);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so changes made elsewhere show up when the user returns to this
        // screen.
        viewConfig = ViewConfigManager.getInstance(TextSettingActivity.this).getViewConfig();
        editText.setText(viewConfig.mainText);
        // An empty second text means single mode. The second editor is then hidden and keeps
        // whatever text it already had.
        if (TextUtils.isEmpty(viewConfig.mainText_2)) {
            rbDan.setChecked(true);
            layoutShuang.setVisibility(View.GONE);
        } else {
            rbShuang.setChecked(true);
            layoutShuang.setVisibility(View.VISIBLE);
            editText2.setText(viewConfig.mainText_2);
        }
        // The preference defaults to true, so a fresh install starts in old-version compatible
        // mode and the tip says so. Otherwise the tip warns that the SD card files must be
        // updated.
        switchOld.setChecked(PreferenceManager.getDefaultSharedPreferences(getApplication()).getBoolean("ziti_old",true));
        if (PreferenceManager.getDefaultSharedPreferences(getApplication()).getBoolean("ziti_old",true)) {
            tvTips.setText("兼容老版本");
        } else {
            tvTips.setText("新版本一定要更新sd卡文件");
        }
        // Shows the stored font number, for example "字体2" when text_ttf is 2.
        ziti.setText("字体" + viewConfig.text_ttf);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText("文本");
        right.setText("确认");
    }

    @Override
    public void onBackPressed() {
        // Posting before leaving lets subscribers react even when the user backs out without
        // confirming. The back arrow also comes through here.
        EventBus.getDefault().post(new RefreshViewEvent());
        super.onBackPressed();
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSettingActivity.this.onBackPressed();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_dan hides the second editor; any other checked id shows it.
                if (checkedId == R.id.rb_dan) {
                    layoutShuang.setVisibility(View.GONE);
                } else {
                    layoutShuang.setVisibility(View.VISIBLE);
                }
            }
        });
        ziti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] strings = {"字体1"};
                new AlertDialog.Builder(TextSettingActivity.this)
                        .setTitle("选择字体")
                        .setItems(strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single mode the second text is saved as an empty string, which is exactly
                // what onResume treats as single mode the next time.
                if (rbDan.isChecked()) {

                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText = editText.getText().toString();
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2 = "";
                } else {
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText = editText.getText().toString();
                    ViewConfigManager.getInstance(getApplicationContext()).getViewConfig().mainText_2 = editText2.getText().toString();
                }
                // Posted after both texts are written, so a subscriber that reads the config sees
                // the new values.
                EventBus.getDefault().post(new RefreshViewEvent());
                finish();
            }
        });
        btnKongge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inserts at the selection start. With "ab" and the cursor after "a", the result
                // is "a&b".
                editText.getText().insert(editText.getSelectionStart(), "&");
            }
        });
        btnKongge2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editText2.getText().insert(editText2.getSelectionStart(), "&");
            }
        });

        btnSanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inserts a three-row marker: '/' encloses placeholder rows separated by '*'.
                editText.getText().insert(editText.getSelectionStart(), "/第一排*第二排*第三排/");
            }
        });
        btnSanlian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editText2.getText().insert(editText2.getSelectionStart(), "/第一排*第二排*第三排/");
            }
        });

        btnShuanglian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Two-row form of the same marker.
                editText.getText().insert(editText.getSelectionStart(), "/第一排*第二排/");
            }
        });
        btnShuanglian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editText2.getText().insert(editText2.getSelectionStart(), "/第一排*第二排/");
            }
        });
        ziti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font list opens only when the compatibility switch is off; in old mode only
                // font 1 is offered.
                if (!switchOld.isChecked()) {
                    final String[] items = { "字体1" ,"字体2","字体3","字体4"};
                    android.app.AlertDialog.Builder listDialog =
                            new android.app.AlertDialog.Builder(TextSettingActivity.this);
                    listDialog.setTitle("花边选择");
                    // Font numbers are 1-based: picking the third item (which = 2) stores text_ttf
                    // = 3. The listener then notifies subscribers and relabels the font view.
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which 下标从0开始
                            viewConfig.text_ttf = which + 1;
                            EventBus.getDefault().post(new RefreshViewEvent());
                            ziti.setText(items[which]);
                            dialog.dismiss();
                        }
                    });
                    listDialog.create().show();
                } else {
                    showWarningToast("老版本只支持字体1");
                }
            }
        });

        switchOld.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Saved with apply(), so the write finishes in the background. Switching on also
                // resets the font to 1, since old mode supports only that font; switching off
                // keeps the current font.
                PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putBoolean("ziti_old",isChecked).apply();
                if (isChecked) {
                    viewConfig.text_ttf = 1;
                    ziti.setText("字体1");
                    tvTips.setText("兼容老版本");
                } else {
                    tvTips.setText("新版本一定要更新sd卡文件");
                }
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
