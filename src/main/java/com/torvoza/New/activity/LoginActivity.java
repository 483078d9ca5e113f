/*
 * Runs the login screen. If a saved is_login flag is set, it goes straight to the menu. Otherwise
 * it shows a consent dialog with tappable policy links, then a form that takes a phone number and
 * a verification code. A radio group picks one of three modes, stored in loginType. The mode
 * decides which extra field is shown, which fields the login button checks, and which of three
 * requests login() sends. A successful code request starts a 60-second TimeCount that keeps the
 * code button disabled. An authorized login saves the user's fields through editor and opens
 * MenuActivity; an unauthorized one opens UnAuthorizedActivity.
 */
package com.torvoza.New.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.FinishRegisterEvent;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.BooleanBaseBean;
import com.torvoza.New.api.LoginBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.cpic.team.basetools.utils.DimenUtils;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    //登录方式标志位
    private int loginType = 1;

    //个人方式
    @BindView(R.id.rb_login_p)
    RadioButton rbLoginP;
    //电脑端方式
    @BindView(R.id.rb_login_m)
    RadioButton rbLoginM;
    //代理商方式
    @BindView(R.id.rb_login_o)
    RadioButton rbLoginO;

    @BindView(R.id.rg_login)
    RadioGroup rgLogin;
    //个人手机号
    @BindView(R.id.phone_p)
    EditText phoneP;
    @BindView(R.id.layout_phone_p)
    LinearLayout layoutPhoneP;

    //电脑端登录时机器码
    @BindView(R.id.m_code)
    EditText mCode;
    @BindView(R.id.layout_phone_m)
    LinearLayout layoutPhoneM;

    //代理商手机号
    @BindView(R.id.phone_o)
    EditText phoneO;
    @BindView(R.id.layout_phone_o)
    LinearLayout layoutPhoneO;


    //验证码
    @BindView(R.id.register_code)
    EditText registerCode;
    //获取验证码
    @BindView(R.id.register_get_code)
    TextView registerGetCode;
    //计时器
    private TimeCount time;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.title)
    TextView title;

    //点击后注册
    @BindView(R.id.register_m)
    TextView register_m;

    @BindView(R.id.register_p)
    TextView register_p;

    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.agreement2)
    TextView agreement2;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected void getIntentData(Bundle intent) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        // The is_login flag is written by saveData after an authorized login. When it is set, the
        // consent dialog is skipped and this screen hands over to MenuActivity.
        if (sp.getBoolean("is_login", false)) {
            startActivity(new Intent(LoginActivity.this, MenuActivity.class));
            finish();
        } else {
            View noticeView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
            TextView tvContent = noticeView.findViewById(R.id.tv_content);
            SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“隐私申明”和“用户协议”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。你可阅读《隐私申明》和《用户协议》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。");
            // 85 to 91 and 93 to 98 are hard-coded, end-exclusive character indices into the text
            // above. Any wording change must recompute them.
            spannableString.setSpan(new NoUnderLineSpan("隐私申明", "https://company.example/download/14-cn.html"), 85, 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderLineSpan("用户协议", "https://company.example/terms/33-cn.html"), 93, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The dialog is shown first because its size and transparent background are applied to
            // the live window's attributes afterwards.
            Dialog notice = new AlertDialog.Builder(this)
                    .setView(noticeView)
                    .show();
            WindowManager.LayoutParams attributes = notice.getWindow().getAttributes();
            // Dividing before multiplying rounds down. A 1080-pixel-wide screen gives 1080 / 4 * 3
            // = 810, and a 1079-pixel screen gives 269 * 3 = 807.
            attributes.width = DimenUtils.getScreenWidth() / 4 * 3;
            attributes.height = DimenUtils.getScreenHeight() / 2;
            notice.getWindow().setAttributes(attributes);
            notice.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            noticeView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notice.dismiss();

                }
            });
            // Declining closes the dialog and finishes the activity, so the form below cannot be
            // used without consent.
            noticeView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notice.dismiss();
                    finish();
                }
            });
        }
        // Runs in both branches, so the layout is inflated and bound even when the activity has
        // just been finished.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @SuppressLint("ParcelCreator")
    public class NoUnderLineSpan extends URLSpan {

        private String url;
        private String title;

        public NoUnderLineSpan(String title, String url) {
            super(url);
            this.title = title;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(true);
            paint.setColor(Color.parseColor("#00B2EE"));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(LoginActivity.this, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText("登录");
        //计时器初始化
        time = new TimeCount(60000, 1000);

        //给协议文字加下划线


        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        agreement.getPaint().setAntiAlias(true);// 抗锯齿

        agreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        agreement2.getPaint().setAntiAlias(true);// 抗锯齿
    }

    @Subscribe
    public void onEventMainThread(FinishRegisterEvent fEvent) {
        finish();
    }

    /**
     * Countdown tied to registerGetCode. Each tick makes the button unclickable and shows the
     * seconds left. onFinish restores the original label and makes the button clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            //millisInFuture        总时长
            //countDownInterval     间隔时间
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            registerGetCode.setText("获取验证码");
            registerGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            registerGetCode.setClickable(false);
            // Integer division truncates: 59,999 ms remaining shows as 59, and 999 ms shows as 0.
            registerGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }

    @Override
    protected void registerListener() {

        agreement2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私申明");
                intent.putExtra("url", "https://company.example/download/14-cn.html");
                startActivity(intent);
            }
        });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://company.example/terms/33-cn.html");
                startActivity(intent);

            }
        });

        //直接跳转注册页面
        register_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // The type extra tells the two register links apart: "1" here and "2" for
                // register_p.
                intent.putExtra("type", "1");
                startActivity(intent);

            }
        });

        register_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);

            }
        });
        //点击切换登录方式
        rgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgLogin, int checkedId) {
                // phoneP stays visible in every mode and is always sent as the first number. Mode
                // 2 reveals the machine-code row and mode 3 the second phone row. Its hints change
                // in mode 3 because phoneP then takes the agent's number.
                if (checkedId == R.id.rb_login_p) {
                    layoutPhoneM.setVisibility(View.GONE);
                    layoutPhoneO.setVisibility(View.GONE);
                    phoneP.setHint("请输入您的手机号");
                    registerCode.setHint("请输入验证码");
                    loginType = 1;
                } else if (checkedId == R.id.rb_login_m) {
                    layoutPhoneM.setVisibility(View.VISIBLE);
                    layoutPhoneO.setVisibility(View.GONE);
                    phoneP.setHint("请输入您的手机号");
                    registerCode.setHint("请输入验证码");
                    loginType = 2;
                } else if (checkedId == R.id.rb_login_o) {
                    layoutPhoneM.setVisibility(View.GONE);
                    layoutPhoneO.setVisibility(View.VISIBLE);
                    phoneP.setHint("请输入代理商的手机号");
                    registerCode.setHint("请输入代理商的验证码");
                    loginType = 3;
                }
            }
        });
        // Checked only after the listener is attached, so that a change of checked state runs the
        // mode 1 branch above.
        rbLoginP.setChecked(true);
        registerGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty phone field is rejected; no format check is done before requesting
                // a code.
                if (phoneP.getText().toString().equals("")) {
                    showWarningToast("请输入手机号");
                }else {
                    getCode();
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first problem: phone, then code, then the mode's extra field
                // (mCode for 2, phoneO for 3). The checkbox is checked last. For example, mode 3
                // with every field filled but the box unchecked only shows the agreement warning.
                if (phoneP.getText().toString().equals("")) {
                    showWarningToast("请输入手机号");
                    return;
                }else if(registerCode.getText().toString().equals("")){
                    showWarningToast("请输入验证码");
                    return;
                }else if (loginType==2){
                    if (mCode.getText().toString().equals("")){
                        showWarningToast("请输入机器码");
                        return;
                    }
                }else if (loginType==3){
                    if (phoneO.getText().toString().equals("")){
                        showWarningToast("请输入您的手机号");
                        return;
                    }
                }
                if (!checkBox.isChecked()) {
                    showWarningToast("请先同意协议");
                    return;
                }
                login();

            }
        });
    }

    /**
     * Shows the progress dialog and sends one request chosen by loginType: pLogin(phone, code),
     * mLogin(phone, machine code, code) or oLogin(phoneP, phoneO, code). Both failure callbacks
     * dismiss the dialog and show the reason. Success passes the bean to saveData, which dismisses
     * the dialog itself.
     */
    private void login() {
        dialog.show();
        if (loginType == 1) {
            ApiServiceSupport.getInstance().getUserAction().pLogin(phoneP.getText().toString(), registerCode.getText().toString())
                    .enqueue(new WrapperCallback<LoginBean>() {
                        @Override
                        public void onHttpFailed(String reason) {
                            dialog.dismiss();
                            LoginActivity.this.showFailedToast(reason);
                        }

                        @Override
                        public void onSuccess(LoginBean response, Response realResponse) {
                            saveData(response);
                        }

                        @Override
                        public void onFailed(String reason) {
                            dialog.dismiss();
                            showFailedToast(reason);

                        }
                    });
        } else if (loginType == 2) {
            ApiServiceSupport.getInstance().getUserAction().mLogin(phoneP.getText().toString(), mCode.getText().toString(),registerCode.getText().toString())
                    .enqueue(new WrapperCallback<LoginBean>() {
                        @Override
                        public void onHttpFailed(String reason) {
                            dialog.dismiss();
                            LoginActivity.this.showFailedToast(reason);
                        }

                        @Override
                        public void onSuccess(LoginBean response, Response realResponse) {
                           saveData(response);
                        }

                        @Override
                        public void onFailed(String reason) {
                            dialog.dismiss();
                            showFailedToast(reason);

                        }
                    });
        } else if (loginType == 3) {
            ApiServiceSupport.getInstance().getUserAction().oLogin(phoneP.getText().toString(),phoneO.getText().toString(),registerCode.getText().toString())
                    .enqueue(new WrapperCallback<LoginBean>() {
                        @Override
                        public void onHttpFailed(String reason) {
                            dialog.dismiss();
                            LoginActivity.this.showFailedToast(reason);
                        }

                        @Override
                        public void onSuccess(LoginBean response, Response realResponse) {
                            saveData(response);
                        }

                        @Override
                        public void onFailed(String reason) {
                            dialog.dismiss();
                            showFailedToast(reason);

                        }
                    });

        }
    }

    private void saveData(LoginBean response) {
        dialog.dismiss();
        // Assumes data, my_info and is_authorized are all present in the response. Only the exact
        // string "1" counts as authorized.
        if (response.data.my_info.is_authorized.equals("1")) {

            // Saves the user's fields, the entered code and is_login, which loadXml later reads to
            // skip this screen. The unauthorized branch stores nothing. Both branches finish this
            // activity.
            editor.putString("phone", response.data.my_info.user_phone);
            editor.putString("user_id", response.data.my_info.user_id);
            editor.putString("user_type", response.data.my_info.user_type);
            editor.putString("is_authorized", response.data.my_info.is_authorized);
            editor.putString("code", registerCode.getText().toString());
            editor.putBoolean("is_login", true);
            editor.apply();
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, UnAuthorizedActivity.class));
            finish();
        }
    }

    /**
     * Requests a code for the number in phoneP, with the fixed second argument "2". Only a
     * successful response starts the countdown, so after a failure the button stays clickable for
     * a retry.
     */
    private void getCode() {
        dialog.show();
        ApiServiceSupport.getInstance().getUserAction().getLoginCode(phoneP.getText().toString(), "2")
                .enqueue(new WrapperCallback<BooleanBaseBean>() {
                    @Override
                    public void onHttpFailed(String reason) {
                        dialog.dismiss();
                        LoginActivity.this.showFailedToast(reason);
                    }

                    @Override
                    public void onSuccess(BooleanBaseBean response, Response realResponse) {
                        //验证码已发送，开始倒计时
                        dialog.dismiss();
                        time.start();

                    }

                    @Override
                    public void onFailed(String reason) {
                        dialog.dismiss();
                        LoginActivity.this.showFailedToast(reason);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep updating this finished screen.
        time.cancel();
        super.onDestroy();
    }
}
