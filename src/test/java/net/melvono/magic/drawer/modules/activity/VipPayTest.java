package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static net.melvono.magic.drawer.AppRun.await;
import static net.melvono.magic.drawer.AppRun.idle;
import static net.melvono.magic.drawer.AppRun.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.guide.cover.PageGuideFragment;
import net.melvono.magic.drawer.modules.activity.guide.PageSplashGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** VIP and payment from the app's start: the VIP centre, WeChat Pay through WXPayEntryActivity, Alipay. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {
    /** WeChat's signing certificate, which the OpenSDK checks before it hands WeChat a request. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private final AppRun run = new AppRun(false);
    private final Application app = run.app;
    /**
     * The main screen reached by openVipCentre; only the first test sets it, to watch the VIP
     * pendant after payment.
     */
    private Activity home;

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void vipCentreFromTheStartPaysWithWeChat() throws Exception {
        installWeChat();
        // rechargeCdSec 600 gives a ten-minute countdown, so the first package reads 10:00, or
        // 09:59 down to 09:00 once time has passed, as the regex below allows.
        StandInServer.backend().config().put("rechargeCdSec", 600);
        Activity centre = openVipCentre();
        RecyclerView packages = centre.findViewById(R.id.rv_package), methods = centre.findViewById(R.id.rv_pay_mode);
        await(() -> packages.getAdapter().getItemCount() == 3 && methods.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("月卡会员", "季卡会员", "年卡会员"), texts(packages, R.id.tv_package_name));
        assertEquals(Arrays.asList("微信支付", "支付宝"), texts(methods, R.id.tv_pay_name));
        // the recharge offer counts down on the first package from config rechargeCdSec
        assertTrue(texts(packages, R.id.tv_count_down).get(0).matches("(10:00|09:[0-5][0-9])"));
        assertEquals(View.VISIBLE, packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count_down).getVisibility());

        // Position 0 is WeChat Pay, per the name order asserted above.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        centre.findViewById(R.id.btn_pay_now).performClick();
        // The pay request is sent asynchronously, so the wait holds until the application's shadow
        // records a started activity.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        // The request intent targets the package installWeChat registered.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        String prepayId = toWeChat.getStringExtra("_wxapi_payreq_prepayid");
        assertNotNull(prepayId);

        // WeChat: the payment goes through (the stand-in marks the order paid), then WeChat answers the app
        assertTrue(StandInServer.backend().payOrder(prepayId));
        // The current screen is paused as if WeChat had come to the front; weChatAnswers resumes
        // it.
        run.shown.pause();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, prepayId);
        View pendant = home.findViewById(R.id.vip_pendant);
        // The pendant appears once the app has taken in the paid order and sees the user as VIP.
        await(() -> pendant.getVisibility() == View.VISIBLE);
        assertEquals(1, SettingStore.getUser().getIsVip());
        await(centre::isFinishing);
    }

    @Test
    public void cancelledWeChatPaymentLeavesTheUserUnpaid() throws Exception {
        installWeChat();
        StandInServer.backend().config().put("smsLogin", 0);
        run.agreeAtTheStart();
        // No pay method is tapped on this centre, yet btn_unlock still sends a WeChat request.
        run.mainScreen().findViewById(R.id.rl_become_vip).performClick();
        Activity centre = run.next();
        RecyclerView methods = centre.findViewById(R.id.rv_pay_mode);
        await(() -> methods.getAdapter().getItemCount() == 2);
        centre.findViewById(R.id.btn_unlock).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String prepayId = shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_payreq_prepayid");

        run.shown.pause();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, prepayId);
        idle();
        System.out.println("toast " + toast());
        // A cancelled payment keeps the centre open and leaves the backend user without VIP.
        assertFalse(centre.isFinishing());
        assertFalse(StandInServer.backend().user(SettingStore.getToken().getId()).getBooleanValue("vip"));
    }

    @Test
    public void alipayResultOtherThan9000LeavesTheUserUnpaid() throws Exception {
        StandInServer.backend().config().put("showVipPayDialog", 1);
        run.loginAsTheSplashDoes();
        // The VIP dialog is launched directly rather than reached through screens.
        VipDialogActivity.launch(app);
        Activity dialog = run.next();
        RecyclerView methods = dialog.findViewById(R.id.rv_pay_mode);
        await(() -> methods.getAdapter().getItemCount() == 2);
        // Position 1 is Alipay.
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn_pay_now).performClick();
        // The failure toast shows the app has handled an Alipay result other than 9000.
        await(() -> "支付失败".equals(toast()));
        assertFalse(dialog.isFinishing());
        assertFalse(StandInServer.backend().user(SettingStore.getToken().getId()).getBooleanValue("vip"));
    }

    @Test
    public void payGuideAtFirstStartShowsThreeCoversThenPaysOrCloses() throws Exception {
        installWeChat();
        StandInServer.backend().config().put("showPageGuide", 1);
        StandInServer.backend().config().put("showPageGuideColse", 1);
        Activity guide = run.agreeAtTheStart();
        assertEquals(PageSplashGuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp);
        // Guide pages are numbered 1 to 3 while the pager counts from 0, so tapping next on page 1
        // must leave the pager at item 1, and the close icon is visible only on page 3.
        for (int page = 1; page <= 3; page++) {
            View cover = page(guide, page);
            // Each cover counts as shown only once its image has loaded as a bitmap.
            await(() -> ((ImageView) cover.findViewById(R.id.bg_cover)).getDrawable() instanceof BitmapDrawable);
            assertEquals(page == 3 ? View.VISIBLE : View.INVISIBLE, cover.findViewById(R.id.icon_close_page).getVisibility());
            if (page < 3) {
                Thread.sleep(600); // the guide takes one "next" per half second
                cover.findViewById(R.id.btn_next).performClick();
                idle();
                assertEquals(page, pager.getCurrentItem());
            }
        }
        // The third cover carries the pay methods, and its next button starts the payment.
        RecyclerView methods = page(guide, 3).findViewById(R.id.rv_pay_mode);
        await(() -> methods.getAdapter().getItemCount() == 2);
        page(guide, 3).findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String prepayId = shadowOf(app).getNextStartedActivity().getStringExtra("_wxapi_payreq_prepayid");
        // The backend's first order for the user must be the one whose id WeChat received, a
        // 30-day package.
        JSONObject order = StandInServer.backend().user(SettingStore.getToken().getId()).getJSONArray("orders").getJSONObject(0);
        assertEquals(prepayId, order.getString("id"));
        assertEquals(30, order.getIntValue("days"));

        // Closing the last cover moves on to NewGuideActivity and finishes the guide.
        page(guide, 3).findViewById(R.id.icon_close_page).performClick();
        assertEquals(NewGuideActivity.class, run.next().getClass());
        assertTrue(guide.isFinishing());
    }

    /** The view of the guide page of the given type (1..3). */
    private static View page(Activity guide, int type) {
        for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their page_type argument; this returns null if no such page
            // has been created.
            if (f instanceof PageGuideFragment && f.getArguments().getInt("page_type") == type) {
                return f.getView();
            }
        }
        return null;
    }

    private void weChatAnswers(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added to the bundle beside the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Addresses the reply to the app's WXPayEntryActivity under its own package name.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = bundle;
        // The paused controller is kept here because following the entry activity moves run on to
        // it; both run fields are restored to it afterwards.
        ActivityController<Activity> paused = run.shown;
        MMessageActV2.send(app, args);
        Activity entry = run.follow();
        // The entry activity hands the result on and finishes at once.
        assertTrue(entry.isFinishing());
        paused.resume();
        run.shown = paused;
        run.current = paused.get();
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        // The metadata names the pay entry class the OpenSDK looks up in the installed package.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Splash -> privacy agreed -> guide -> main screen -> mine tab -> VIP panel: the VIP centre. */
    private Activity openVipCentre() throws Exception {
        Activity guide = run.agreeAtTheStart();
        // The guide's draw entry leads to the main screen.
        guide.findViewById(R.id.ll_draw).performClick();
        home = run.next();
        home.findViewById(R.id.ll_tab_mine).performClick();
        idle();
        // The VIP panel on the mine tab opens the VIP centre.
        View panel = home.findViewById(R.id.bg_vip_panel);
        panel.performClick();
        return run.next();
    }

    /** The texts of one view in each item of a list. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // findViewHolderForAdapterPosition needs every item laid out; an item off screen gives
        // null and the lookup fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
