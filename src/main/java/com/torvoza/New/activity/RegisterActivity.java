/*
 * Registers a merchant or an operator account with a text-message code, picking the form labels
 * and the endpoints from the "type" intent extra ("1" means merchant, anything else means
 * operator). The user first asks for a code, which starts a 60-second countdown on the request
 * button. Then they submit the three fields, and on success the returned profile is written to the
 * shared preferences editor. The screen then moves on to the menu or to the unauthorized screen.
 * initView, login and getCode all read type, so getIntentData must run before any of them.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.m_code)
    EditText mCode;
    @BindView(R.id.layout_phone_m)
    LinearLayout layoutPhoneM;
    @BindView(R.id.phone_o)
    EditText phoneO;
    @BindView(R.id.layout_phone_o)
    LinearLayout layoutPhoneO;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_get_code)
    TextView registerGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Created once in initView and restarted after each successful code request, so the button
     * stays locked while a countdown runs.
     */
    private TimeCount time;
    /**
     * Holds the raw "type" extra, compared with "1" to choose merchant or operator labels and API
     * calls.
     */
    private String type;
    @BindView(R.id.tips)
    TextView tips;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The same two edit fields are reused for both roles, and only their hints change: in
        // merchant mode mCode holds a machine code and phoneO the merchant phone, while in
        // operator mode mCode holds the merchant phone and phoneO the operator account.
        if (type.equals("1")) {
            title.setText("商户注册");
            mCode.setHint("请填写机器码");
            phoneO.setHint("商户手机号");
        } else {
            title.setText("操作员注册");
            mCode.setHint("商户手机号");
            phoneO.setHint("操作员账号");
        }
        // 60000 ms total with 1000 ms ticks gives about one tick per second, counting down from
        // 59s to the finish callback.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        registerGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only phoneO is checked here, even though in operator mode getCode sends mCode's
                // text.
                if (phoneO.getText().toString().equals("")) {
                    showWarningToast("请输入手机号");
                    return;
                }
                getCode();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three fields must be non-empty before the request is sent; the first
                // empty one shows its warning and stops the click.
                if (mCode.getText().toString().equals("")) {
                    showWarningToast("请输入完整信息");
                    return;
                }
                if (phoneO.getText().toString().equals("")) {
                    showWarningToast("请输入完整信息");
                    return;
                }
                if (registerCode.getText().toString().equals("")) {
                    showWarningToast("请输入验证码");
                    return;
                }
                // The progress dialog is shown before the async call, and every callback path in
                // login dismisses it, either directly or through saveData.
                dialog.show();
                login();
            }
        });
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RegisterActivity.this,WebActivity.class);
                intent.putExtra("title","帮助");
                intent.putExtra("url","https://forum.example/thread-10.htm");
                startActivity(intent);
            }
        });
    }

    /**
     * Sends phoneO, mCode and the typed code, in that order, to mLogin for merchants or to oLogin
     * for operators; both share identical result handling.
     */
    private void login() {
        if (type.equals("1")) {
            ApiServiceSupport.getInstance().getUserAction().mLogin(phoneO.getText().toString(),
                    mCode.getText().toString(),
                    registerCode.getText().toString()).enqueue(new WrapperCallback<LoginBean>() {
                @Override
                public void onHttpFailed(String msg) {
                    dialog.dismiss();
                    showFailedToast(msg);
                }

                @Override
                public void onSuccess(LoginBean result, Response response) {
                    // saveData also dismisses the progress dialog, so success needs no dismiss
                    // here.
                    saveData(result);
                }

                @Override
                public void onFailed(String errmsg) {
                    dialog.dismiss();
                    showFailedToast(errmsg);
                }
            });
        } else {
            ApiServiceSupport.getInstance().getUserAction().oLogin(phoneO.getText().toString(),
                    mCode.getText().toString(),
                    registerCode.getText().toString()).enqueue(new WrapperCallback<LoginBean>() {
                @Override
                public void onHttpFailed(String msg) {
                    dialog.dismiss();
                    showFailedToast(msg);
                }

                @Override
                public void onSuccess(LoginBean result, Response response) {
                    saveData(result);
                }

                @Override
                public void onFailed(String errmsg) {
                    dialog.dismiss();
                    showFailedToast(errmsg);
                }
            });
        }
    }


    /**
     * Inner class, so its callbacks can reach registerGetCode directly; it disables the button
     * while counting and restores the label when done.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            registerGetCode.setText("获取验证码");
            registerGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            registerGetCode.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows as "45s" followed by
            // the resend text.
            registerGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }

    /**
     * Routes on my_info.is_authorized, where "1" leads to the menu and any other value to the
     * unauthorized screen. Only the authorized branch stores phone, id, user type, the
     * authorization flag and is_login=true. Both branches post FinishRegisterEvent before
     * finishing, so subscribers elsewhere can react.
     */
    private void saveData(LoginBean result) {
        dialog.dismiss();
        // A response whose data or my_info is null would throw here, since neither is checked.
        if (result.data.my_info.is_authorized.equals("1")) {

            editor.putString("phone_p", result.data.my_info.user_phone);
            editor.putString("user_id", result.data.my_info.user_id);
            editor.putString("user_type", result.data.my_info.user_type);
            editor.putString("is_authorized", result.data.my_info.is_authorized);
            editor.putBoolean("is_login", true);
            editor.apply();
            EventBus.getDefault().post(new FinishRegisterEvent());
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
            finish();

        } else {
            EventBus.getDefault().post(new FinishRegisterEvent());
            Intent intent = new Intent(this, UnAuthorizedActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Requests a code with the second argument fixed at "1" for both roles. Only a successful
     * reply starts the countdown, so after a failure the button stays clickable.
     */
    private void getCode() {
        dialog.show();
        if (type.equals("1")) {
            ApiServiceSupport.getInstance().getUserAction().getLoginCode(phoneO.getText().toString(), "1").enqueue(new WrapperCallback<BooleanBaseBean>() {
                @Override
                public void onHttpFailed(String msg) {
                    dialog.dismiss();
                    showFailedToast(msg);
                }

                @Override
                public void onSuccess(BooleanBaseBean result, Response response) {
                    dialog.dismiss();
                    time.start();
                }

                @Override
                public void onFailed(String errmsg) {
                    dialog.dismiss();
                    showFailedToast(errmsg);
                }
            });
        } else {
            // In operator mode the code goes to the number typed in mCode, which is labeled as the
            // merchant phone.
            ApiServiceSupport.getInstance().getUserAction().getLoginCode(mCode.getText().toString(), "1").enqueue(new WrapperCallback<BooleanBaseBean>() {
                @Override
                public void onHttpFailed(String msg) {
                    dialog.dismiss();
                    showFailedToast(msg);
                }

                @Override
                public void onSuccess(BooleanBaseBean result, Response response) {
                    dialog.dismiss();
                    time.start();
                }

                @Override
                public void onFailed(String errmsg) {
                    dialog.dismiss();
                    showFailedToast(errmsg);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
