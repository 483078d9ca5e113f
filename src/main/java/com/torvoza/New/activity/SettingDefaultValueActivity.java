/*
 * Shows one settings value for editing and, on save, stores it in the app's default
 * SharedPreferences under the key named by the launching intent. Intent extras drive everything:
 * title, value and danwei fill the text fields, type picks the keyboard, the validation and the
 * preference type, and limit_1 and limit_2 give the allowed range for numbers. Each save path
 * shows a toast, hides the keyboard and finishes the activity; an unknown type finishes at once.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

public class SettingDefaultValueActivity extends BaseActivity {
    /**
     * ButterKnife.bind in loadXml assigns these fields, and they stay null until then, so initView
     * and initData need loadXml to have run first.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.layout_limit)
    LinearLayout layoutLimit;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.danwei)
    TextView danwei;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_setting_default_value);
        // Must follow setContentView, because binding looks the ids up in the content just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("参数设置");
    }

    @Override
    protected void initData() {
        content.setText(getIntent().getStringExtra("title") + "默认参数设置");
        value.setText(getIntent().getStringExtra("value"));
        danwei.setText(getIntent().getStringExtra("danwei"));
        // The type extra must be present; its four accepted values decide how value is entered,
        // checked and stored.
        if (getIntent().getStringExtra("type").equals("int")) {
            value.setInputType(InputType.TYPE_CLASS_PHONE);
            layoutLimit.setVisibility(View.VISIBLE);
            // With limit_1 0, limit_2 100 and danwei mm this reads 取值范围0--100mm，超出无效！; missing
            // limits default to 0, giving a range of 0 to 0.
            limit.setText("取值范围" + getIntent().getIntExtra("limit_1", 0) + "--" + getIntent().getIntExtra("limit_2", 0) + getIntent().getStringExtra("danwei") + "，超出无效！");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(value.getText().toString())) {
                        showWarningToast("请输入正确的数字");
                        return;
                    } else {
                        try {
                            // Bounds are inclusive: with limits 1 and 10, 10 is accepted and 11 is
                            // rejected. Text that is not an integer, such as 3.5 or symbols from
                            // the phone keypad, throws and lands in the catch below with the same
                            // warning.
                            if (Integer.parseInt(value.getText().toString()) < getIntent().getIntExtra("limit_1", 0)
                                    || Integer.parseInt(value.getText().toString()) > getIntent().getIntExtra("limit_2", 0)) {
                                showWarningToast("请输入范围内的数字");
                                return;
                            }
                        } catch (Exception e) {
                            showWarningToast("请输入范围内的数字");
                            return;
                        }
                        // Saved with putInt, so readers of this key must use getInt; apply writes
                        // to disk in the background but updates the in-memory preferences at once.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt(getIntent().getStringExtra("key")
                                , Integer.parseInt(value.getText().toString())).apply();
                        showSuccessToast("保存成功");
                        hideSoftKeyboard();
                        finish();
                    }
                }
            });
        } else if (getIntent().getStringExtra("type").equals("string")) {
            layoutLimit.setVisibility(View.GONE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No validation here: any text, including empty, is stored as a string.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(getIntent().getStringExtra("key")
                            , value.getText().toString()).apply();
                    showSuccessToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        } else if (getIntent().getStringExtra("type").equals("phone")) {
            layoutLimit.setVisibility(View.GONE);
            // Only the keypad differs from the string case; the stored value is still the raw
            // text.
            value.setInputType(InputType.TYPE_CLASS_PHONE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(getIntent().getStringExtra("key")
                            , value.getText().toString()).apply();
                    showSuccessToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        } else if (getIntent().getStringExtra("type").equals("float")) {
            // Allows digits and a decimal point but no sign, so negative values cannot be typed on
            // this keyboard.
            value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            layoutLimit.setVisibility(View.VISIBLE);
            limit.setText("取值范围" + getIntent().getFloatExtra("limit_1", 0.0f) + "--" + getIntent().getFloatExtra("limit_2", 0.0f) + getIntent().getStringExtra("danwei") + "，超出无效！");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(value.getText().toString())) {
                        showWarningToast("请输入正确的数字");
                        return;
                    }
                    try {
                        // Same inclusive check as the int case: with limits 0.0 and 5.0, entering
                        // 2.5 passes and 5.1 is rejected.
                        if (Float.parseFloat(value.getText().toString()) < getIntent().getFloatExtra("limit_1", 0.0f)
                                || Float.parseFloat(value.getText().toString()) > getIntent().getFloatExtra("limit_2", 0.0f)) {
                            showWarningToast("请输入范围内的数字");
                            return;
                        }
                    } catch (Exception e) {
                        showWarningToast("请输入范围内的数字");
                        return;
                    }
                    // Stored with putFloat, so the key must be read back as a float.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putFloat(getIntent().getStringExtra("key")
                            , Float.parseFloat(value.getText().toString())).apply();
                    showSuccessToast("保存成功");
                    hideSoftKeyboard();
                    finish();
                }
            });
        } else {
            // Any other type leaves the screen without saving.
            finish();
        }
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling finishes the activity, while the
        // focused view still has a window token.
        hideSoftKeyboard();
        super.onBackPressed();
    }

    /**
     * Uses the focused view's window token; with nothing focused there is no token, so the call is
     * skipped. HIDE_NOT_ALWAYS leaves showing a keyboard that the user forced open.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
