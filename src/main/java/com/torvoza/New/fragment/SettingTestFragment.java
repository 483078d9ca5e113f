/*
 * Builds a settings screen whose steppers, switches and a style picker edit a ViewConfig object in
 * place, posting a RefreshViewEvent on the default EventBus after each edit so that subscribers
 * can redraw. onCreateView inflates the layout, binds the views, fetches the config from
 * ViewConfigManager, then runs initView and after it initListener. initView loads the stored
 * values into the controls and sets each stepper's step and range, while initListener attaches the
 * handlers that write user changes back. A radio group switches between two modes that show
 * different subsets of the controls, and the text height and width steppers are kept in proportion
 * through a shared reentrancy flag.
 */
package com.torvoza.New.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.SingleTextModel;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.view.AmountView;
import com.torvoza.New.view.AmountViewFloat;
import com.torvoza.btprinter.R;

import org.greenrobot.eventbus.EventBus;

public class SettingTestFragment extends Fragment{

    /**
     * Each field below is filled by the binder from the view id in its annotation when
     * onCreateView binds, and set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.rb_test)
    RadioButton rbTest;
    @BindView(R.id.rb_huabian)
    RadioButton rbHuabian;
    @BindView(R.id.rg_setting)
    RadioGroup rgSetting;
    @BindView(R.id.tv_zhichang)
    TextView tvZhichang;
    @BindView(R.id.amount_zhichang)
    AmountView amountZhichang;
    @BindView(R.id.tv_zhikuan)
    TextView tvZhikuan;
    @BindView(R.id.amount_zhikuan)
    AmountView amountZhikuan;
    @BindView(R.id.tv_zikuan)
    TextView tvZikuan;
    @BindView(R.id.amount_zikuan)
    AmountView amountZikuan;
    @BindView(R.id.tv_zigao)
    TextView tvZigao;
    @BindView(R.id.amount_zigao)
    AmountView amountZigao;
    @BindView(R.id.tv_zijianju)
    TextView tvZijianju;
    @BindView(R.id.amount_zijianju)
    AmountView amountZijianju;
    @BindView(R.id.tv_shangkong)
    TextView tvShangkong;
    @BindView(R.id.amount_shangkong)
    AmountView amountShangkong;
    @BindView(R.id.tv_xiakong)
    TextView tvXiakong;
    @BindView(R.id.amount_xiakong)
    AmountView amountXiakong;
    @BindView(R.id.tv_hengpian)
    TextView tvHengpian;
    @BindView(R.id.amount_hengpian)
    AmountView amountHengpian;
    @BindView(R.id.tv_shupian)
    TextView tvShupian;
    @BindView(R.id.amount_shupian)
    AmountView amountShupian;
    @BindView(R.id.switch_fenggexian)
    SwitchCompat switchFenggexian;
    @BindView(R.id.layout_fenggexian)
    LinearLayout layoutFenggexian;
    @BindView(R.id.switch_yanwei)
    SwitchCompat switchYanwei;
    @BindView(R.id.layout_yanwei)
    LinearLayout layoutYanwei;
    @BindView(R.id.tv_huabianyangshi)
    TextView tvHuabianyangshi;
    /**
     * Despite its prefix this is a plain TextView: it shows the current style label and opens a
     * picker dialog when tapped, instead of stepping a number.
     */
    @BindView(R.id.amount_huabianyangshi)
    TextView amountHuabianyangshi;
    @BindView(R.id.tv_huabianbianju)
    TextView tvHuabianbianju;
    @BindView(R.id.amount_huabianbianju)
    AmountView amountHuabianbianju;
    /**
     * The two float steppers edit scale factors rather than integer sizes; both are limited to 0.1
     * through 1.0 in initView.
     */
    @BindView(R.id.amount_sanpan)
    AmountViewFloat amountSanpan;
    @BindView(R.id.amount_shuangpai)
    AmountViewFloat amountShuangpai;

    /**
     * Kept so onDestroyView can release the bindings; the bound view fields are usable only
     * between bind in onCreateView and unbind in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Every handler writes straight into this object; the fragment itself never saves it and only
     * posts refresh events.
     */
    private ViewConfig viewConfig;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container argument is not used; the view is inflated without a parent and returned
        // for the framework to attach.
        View view = View.inflate(getActivity(), R.layout.fragment_setting_test, null);
        // Binding has to come before initView and initListener, since both dereference the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        //获取存储的配置信息
        viewConfig = ViewConfigManager.getInstance(getActivity()).getViewConfig();

        // initView runs before initListener, so the setCurrentValue and setChecked calls that load
        // stored values happen while no stepper or switch listener is attached yet and nothing is
        // written back or posted.
        initView();
        initListener();
        return view;
    }

    /**
     * Shared by the text height and width handlers so that one of them updating the other's
     * stepper does not start a second round of updates; it is false only while one of those
     * handlers runs.
     */
    private boolean shouldListener = true;

    /**
     * Attaches one handler per control. Each handler copies the new value into the matching
     * viewConfig field and then posts a RefreshViewEvent, so the config is already updated when
     * subscribers receive the event.
     */
    private void initListener() {
        amountZhichang.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.pagerHeight = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountZhikuan.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.pagerWith = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountZigao.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                // If setCurrentValue on the partner stepper calls its listener, that callback sees
                // false here and does nothing, which stops height and width from setting each
                // other back and forth.
                if (shouldListener) {
                    shouldListener = false;
                    viewConfig.textH = amount;
                    // The product is truncated by the int cast, so a product of 20.7 is stored as
                    // 20; converting back through the width handler may therefore not give the
                    // original height.
                    viewConfig.textW = (int) (amount * SingleTextModel.TEXT_W_H_SCALE);
                    amountZikuan.setCurrentValue(viewConfig.textW);
                    EventBus.getDefault().post(new RefreshViewEvent());
                    shouldListener = true;
                }
            }
        });
        amountZikuan.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                if (shouldListener) {
                    shouldListener = false;
                    viewConfig.textW = amount;
                    // Inverse of the height rule. Dividing and then truncating means that, for
                    // example, a quotient of 39.9 becomes 39.
                    viewConfig.textH = (int) (amount / SingleTextModel.TEXT_W_H_SCALE);
                    amountZigao.setCurrentValue(viewConfig.textH);
                    EventBus.getDefault().post(new RefreshViewEvent());
                    shouldListener = true;
                }
            }
        });
        amountZijianju.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.marginText = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountSanpan.setOnChangeListener(new AmountViewFloat.OnChangeListener() {
            @Override
            public void onChanged(float amount) {
                viewConfig.ThreeTextScale = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountShuangpai.setOnChangeListener(new AmountViewFloat.OnChangeListener() {
            @Override
            public void onChanged(float amount) {
                viewConfig.DoubleTextScale = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountShangkong.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.shangkong = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountXiakong.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.xiakong = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountHengpian.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.hengpian = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountShupian.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.shupian = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        amountHuabianbianju.setOnChangeListener(new AmountView.OnChangeListener() {
            @Override
            public void onChanged(int amount) {
                viewConfig.huabianMargin = amount;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        // Boolean field: it takes the switch state directly.
        switchFenggexian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewConfig.cutline = isChecked;
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
        switchYanwei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This field is an int flag: 1 when the switch is on, 0 when it is off.
                if(isChecked){
                    viewConfig.yanwei = 1;
                }else{
                    viewConfig.yanwei = 0;
                }
                EventBus.getDefault().post(new RefreshViewEvent());

            }
        });
        // Opens a list dialog each time the label is tapped. The chosen index is stored as the
        // style value, so index 0 (the first item) stands for no style.
        amountHuabianyangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String items[] = {"无","花边1", "花边2", "花边3", "花边4", "花边5", "花边6", "花边7"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("花边选择");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which ranges from 0 to 7, matching the eight items.
                        viewConfig.huabian = which;
                        EventBus.getDefault().post(new RefreshViewEvent());
                        // Uses the same text as the list item, which matches the label initView
                        // builds: a stored value of 3 gives "花边" + 3, the text of items[3].
                        amountHuabianyangshi.setText(items[which]);
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Sets up the mode radio group, selects the first mode, then loads each control's current
     * value, step and range from viewConfig.
     */
    private void initView() {
        // Attached before rbTest.setChecked below, so the first selection runs this handler and
        // applies the visibility of the first mode at startup.
        rgSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_test) {
                    tvZhichang.setVisibility(View.VISIBLE);
                    amountZhichang.setVisibility(View.VISIBLE);
                    tvZhikuan.setVisibility(View.VISIBLE);
                    amountZhikuan.setVisibility(View.VISIBLE);
                    tvZigao.setVisibility(View.VISIBLE);
                    amountZigao.setVisibility(View.VISIBLE);
                    // The text width row is hidden in both modes; text width still changes through
                    // the text height handler.
                    tvZikuan.setVisibility(View.GONE);
                    amountZikuan.setVisibility(View.GONE);
                    tvZijianju.setVisibility(View.VISIBLE);
                    amountZijianju.setVisibility(View.VISIBLE);
                    tvShangkong.setVisibility(View.VISIBLE);
                    amountShangkong.setVisibility(View.VISIBLE);
                    tvXiakong.setVisibility(View.VISIBLE);
                    amountXiakong.setVisibility(View.VISIBLE);
                    tvHengpian.setVisibility(View.VISIBLE);
                    amountHengpian.setVisibility(View.VISIBLE);
                    tvShupian.setVisibility(View.VISIBLE);
                    amountShupian.setVisibility(View.VISIBLE);
                    switchFenggexian.setVisibility(View.VISIBLE);
                    layoutFenggexian.setVisibility(View.VISIBLE);
                    switchYanwei.setVisibility(View.VISIBLE);
                    layoutYanwei.setVisibility(View.VISIBLE);
                    tvHuabianyangshi.setVisibility(View.VISIBLE);
                    amountHuabianyangshi.setVisibility(View.VISIBLE);
                    tvHuabianbianju.setVisibility(View.VISIBLE);
                    amountHuabianbianju.setVisibility(View.VISIBLE);
                } else {
                    tvZhichang.setVisibility(View.GONE);
                    amountZhichang.setVisibility(View.GONE);
                    tvZhikuan.setVisibility(View.GONE);
                    amountZhikuan.setVisibility(View.GONE);
                    tvZigao.setVisibility(View.GONE);
                    amountZigao.setVisibility(View.GONE);
                    tvZikuan.setVisibility(View.GONE);
                    amountZikuan.setVisibility(View.GONE);
                    tvZijianju.setVisibility(View.GONE);
                    amountZijianju.setVisibility(View.GONE);
                    tvShangkong.setVisibility(View.GONE);
                    amountShangkong.setVisibility(View.GONE);
                    tvXiakong.setVisibility(View.GONE);
                    amountXiakong.setVisibility(View.GONE);
                    tvHengpian.setVisibility(View.GONE);
                    amountHengpian.setVisibility(View.GONE);
                    tvShupian.setVisibility(View.GONE);
                    amountShupian.setVisibility(View.GONE);
                    switchFenggexian.setVisibility(View.GONE);
                    layoutFenggexian.setVisibility(View.GONE);
                    switchYanwei.setVisibility(View.GONE);
                    layoutYanwei.setVisibility(View.GONE);
                    tvHuabianyangshi.setVisibility(View.VISIBLE);
                    amountHuabianyangshi.setVisibility(View.VISIBLE);
                    tvHuabianbianju.setVisibility(View.VISIBLE);
                    amountHuabianbianju.setVisibility(View.VISIBLE);
                }
            }
        });
        rbTest.setChecked(true);

        amountZhichang.setCurrentValue(viewConfig.pagerHeight);
        // Steps are 50 here, 5 for the margin steppers below and 1 for most others, so each tap
        // moves the value by that amount within the min and max that follow.
        amountZhichang.setDetalValue(50);
        // With no second main text the upper limit is 2700; once that text is set the limit is
        // halved to 1350.
        if(TextUtils.isEmpty(viewConfig.mainText_2)){
            amountZhichang.setMaxValue(2700);
        }else{
            amountZhichang.setMaxValue(1350);
        }
        amountZhichang.setMinValue(0);
        amountZhikuan.setCurrentValue(viewConfig.pagerWith);
        amountZhikuan.setDetalValue(5);
        amountZhikuan.setMaxValue(95);
        amountZhikuan.setMinValue(30);
        amountZigao.setCurrentValue(viewConfig.textH);
        amountZigao.setDetalValue(1);
        amountZigao.setMaxValue(200);
        amountZigao.setMinValue(0);
        amountZikuan.setCurrentValue(viewConfig.textW);
        amountZikuan.setDetalValue(1);
        amountZikuan.setMaxValue(200);
        amountZikuan.setMinValue(0);
        amountZijianju.setCurrentValue(viewConfig.marginText);
        amountZijianju.setDetalValue(1);
        amountZijianju.setMaxValue(200);
        // This range and the two offset ranges below allow negative values, down to -30, -10 and
        // -1000 respectively.
        amountZijianju.setMinValue(-30);
        amountShangkong.setCurrentValue(viewConfig.shangkong);
        amountShangkong.setDetalValue(5);
        amountShangkong.setMaxValue(500);
        amountShangkong.setMinValue(0);
        amountSanpan.setCurrentValue(viewConfig.ThreeTextScale);
        amountSanpan.setDetalValue(0.1f);
        amountSanpan.setMaxValue(1.0f);
        amountSanpan.setMinValue(0.1f);
        amountShuangpai.setCurrentValue(viewConfig.DoubleTextScale);
        amountShuangpai.setDetalValue(0.1f);
        amountShuangpai.setMaxValue(1.0f);
        amountShuangpai.setMinValue(0.1f);
        amountXiakong.setCurrentValue(viewConfig.xiakong);
        amountXiakong.setDetalValue(5);
        amountXiakong.setMaxValue(500);
        amountXiakong.setMinValue(0);
        amountHengpian.setCurrentValue(viewConfig.hengpian);
        amountHengpian.setDetalValue(1);
        amountHengpian.setMaxValue(10);
        amountHengpian.setMinValue(-10);
        amountShupian.setCurrentValue(viewConfig.shupian);
        amountShupian.setDetalValue(1);
        amountShupian.setMaxValue(2000);
        amountShupian.setMinValue(-1000);
        switchFenggexian.setChecked(viewConfig.cutline);
        // Any nonzero stored value turns the switch on; only exactly 0 leaves it off.
        if(viewConfig.yanwei == 0){
            switchYanwei.setChecked(false);
        }else{
            switchYanwei.setChecked(true);
        }
        amountHuabianbianju.setCurrentValue(viewConfig.huabianMargin);
        amountHuabianbianju.setDetalValue(1);
        amountHuabianbianju.setMaxValue(2800);
        amountHuabianbianju.setMinValue(0);
        // Zero or a negative value shows the no-style label; values 1 to 7 show the numbered
        // label, matching the dialog items.
        if (viewConfig.huabian > 0) {
            amountHuabianyangshi.setText("花边" + viewConfig.huabian);
        }else{
            amountHuabianyangshi.setText("无");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind after the super call; it nulls every bound field, so listeners must not touch
        // those fields after this point.
        unbinder.unbind();
    }

}
