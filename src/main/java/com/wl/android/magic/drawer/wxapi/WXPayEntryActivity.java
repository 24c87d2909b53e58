/*
 * Receives WeChat callbacks through an IWXAPI built from AppConstants.wxAppId, records only pay
 * results, and then closes itself. A fresh launch and a reused instance both pass their intent to
 * handleIntent, and the activity finishes at once when handleIntent rejects the intent.
 */
package com.wl.android.magic.drawer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.config.AppConstants;

/**
 * 微信支付结果回调页：把结果写入 wepay_result_code（1 成功，-1 取消或失败），付费页面在 onResume 中读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery rather than the
        // first one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type write nothing but still close the page below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            SPUtils.getInstance().put("wepay_result_code", resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : -1);
        }
        finish();
    }
}
