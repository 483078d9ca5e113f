/*
 * Shows a fixed screen from activity_un_authorized. loadXml sets the status-bar text style and the
 * content view, and the other BaseActivity hooks are empty, so the screen reads no intent data and
 * registers no listeners.
 */
package com.torvoza.New.activity;

import android.os.Bundle;

import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

public class UnAuthorizedActivity extends BaseActivity {
    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, this);
        setContentView(R.layout.activity_un_authorized);
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initData() {

    }
}
