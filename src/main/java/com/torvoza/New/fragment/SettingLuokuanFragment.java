/*
 * Shows an editing screen for the ViewConfig obtained from ViewConfigManager: four text fields,
 * two step counters and three switches. onCreateView inflates and binds the layout, loads the
 * config, then calls initView. initView fills each widget from the config before attaching that
 * widget's listener. Every listener writes its value straight into the config object and posts a
 * RefreshViewEvent on the default EventBus so subscribers can redraw. Nothing in this class saves
 * the config.
 */
package com.torvoza.New.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

import org.greenrobot.eventbus.EventBus;

public class SettingLuokuanFragment extends Fragment {
  Unbinder unbinder;
  @BindView(R.id.edit_name)
  EditText editName;
  @BindView(R.id.edit_phone)
  EditText editPhone;
  @BindView(R.id.tv_zigao)
  TextView tvZigao;
  @BindView(R.id.amount_luokuanshupian)
  AmountView amountLuokuanshupian;
  @BindView(R.id.edit_etc1)
  EditText editEtc1;
  @BindView(R.id.edit_etc2)
  EditText editEtc2;
  @BindView(R.id.switch_fenggexian)
  SwitchCompat switchFenggexian;
  @BindView(R.id.layout_fenggexian)
  LinearLayout layoutFenggexian;
  @BindView(R.id.switch_weizhi)
  SwitchCompat switchWeizhi;
  @BindView(R.id.switch_logo)
  SwitchCompat switchLogo;
  @BindView(R.id.amount_logo)
  AmountView amountLogo;
  private ViewConfig viewConfig;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated with a null parent, so the container argument is unused and the
    // root's layout params are not resolved against it.
    View view = View.inflate(getActivity(), R.layout.fragment_setting_luokuan, null);
    // Binding must come before initView, which dereferences every bound field. The returned
    // Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    // The config must be loaded before initView, which reads and writes its fields.
    viewConfig = ViewConfigManager.getInstance(getActivity()).getViewConfig();
    initView();

    return view;
  }

  private void initView() {
    // Values are set before the text watchers are attached further down, so filling the fields
    // does not write back to the config or post refresh events.
    editName.setText(viewConfig.luokuan_name);
    editPhone.setText(viewConfig.luokuan_phone);
    editEtc1.setText(viewConfig.luokuan_etc1);
    editEtc2.setText(viewConfig.luokuan_etc2);
    switchFenggexian.setChecked(viewConfig.luokuan);
    // The stored value is applied before the step and the -100..100 bounds are configured.
    amountLuokuanshupian.setCurrentValue(viewConfig.luokuanshupian);
    amountLuokuanshupian.setDetalValue(1);
    amountLuokuanshupian.setMaxValue(100);
    amountLuokuanshupian.setMinValue(-100);
    amountLuokuanshupian.setOnChangeListener(new AmountView.OnChangeListener() {
      @Override
      public void onChanged(int currentValue) {
        // Each counter change is stored immediately and followed by its own refresh event.
        viewConfig.luokuanshupian = currentValue;
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    amountLogo.setCurrentValue(viewConfig.logoshupiann);
    amountLogo.setDetalValue(1);
    amountLogo.setMaxValue(100);
    amountLogo.setMinValue(-100);
    amountLogo.setOnChangeListener(new AmountView.OnChangeListener() {
      @Override
      public void onChanged(int logoshupiann) {
        viewConfig.logoshupiann = logoshupiann;
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    // Both switches are set here, before their listeners are attached below, so this initial
    // setChecked does not reach onCheckedChanged.
    switchLogo.setChecked(viewConfig.logo);
    switchWeizhi.setChecked(viewConfig.luokuan_position);

    editName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // afterTextChanged runs after every edit, including each typed character. Typing "abc"
        // stores "a", "ab" and then "abc", posting three refresh events.
        viewConfig.luokuan_name = s.toString();
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    editEtc1.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        viewConfig.luokuan_etc1 = s.toString();
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    editEtc2.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        viewConfig.luokuan_etc2 = s.toString();
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    editPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        viewConfig.luokuan_phone = s.toString();
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });
    //改变
    switchFenggexian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The config field luokuan follows switchFenggexian; layoutFenggexian is bound but not
        // touched by this code.
        viewConfig.luokuan = isChecked;
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    switchWeizhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewConfig.luokuan_position = isChecked;
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });

    switchLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewConfig.logo = isChecked;
        EventBus.getDefault().post(new RefreshViewEvent());
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view references set by the binding. A later onCreateView binds again and
    // attaches fresh listeners to the new views.
    unbinder.unbind();
  }
}
