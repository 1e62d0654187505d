/*
 * Tests the login, register and forgotten-password screens against the stub server. The server
 * reports the SMS codes it sent through Stub/SmsCode. For WeChat login, the test puts a WeChat
 * account into the system property stub.wechat as id|nickname|icon. Members are made or reset
 * through the API under fixed phone numbers. The checks read toasts, whether a screen finishes,
 * and the token kept both in CacheManager and on AfuServiceFactory.
 */
package com.selvolix.afu.passenger.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitleBar;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.constants.CacheManager;
import com.selvolix.afu.passenger.http.AfuServiceFactory;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.selvolix.afu.passenger.AppRunner.member;
import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void clean() {
        // The token lives in static state for the whole test JVM, so each test starts logged out.
        AppRunner.logout();
    }

    @After
    public void noWeChat() {
        // Cleared after every test so that a later test finds no WeChat account set.
        System.clearProperty("stub.wechat");
    }

    @Test
    public void smsLoginFromDrawerKeepsTokenAndShowsMember() throws Exception {
        AppRunner.launch();
        MainActivity main = (MainActivity) AppRunner.next(15000);
        main.findViewById(R.id.llPersonal).performClick();
        Activity login = AppRunner.next(3000);
        assertTrue(login instanceof LoginActivity);
        String phone = "13900020001";
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.tvCheckCode).performClick();
        // The toast shows the code request went through, and only after that does the stub have a
        // code to report.
        until(10000, () -> "请至手机获取验证码".equals(toast()));
        // On this screen, the etNewPassword field takes the SMS code.
        type(login, R.id.etNewPassword, code(phone));
        login.findViewById(R.id.tvLogin).performClick();
        until(10000, login::isFinishing);
        assertEquals("登录成功", toast());
        String token = AfuServiceFactory.INSTANCE.getTokenID();
        assertFalse(token.isEmpty());
        assertEquals(token, CacheManager.getInstance().getToken());
        // Resuming main by hand makes it show the logged-in member; a member with no nickname is
        // shown by phone number.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(phone, text(main, R.id.tvNickName));
    }

    @Test
    public void passwordLogin() throws Exception {
        // member registers the phone or resets its password, so the fixed number works whether or
        // not the server already knows it.
        String phone = member("13900020002", "secret1");
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        passwordLogin(login, phone, "secret1");
        until(10000, login::isFinishing);
        assertEquals(phone, CacheManager.getInstance().getUserEntity().getPhone());
        assertEquals(AfuServiceFactory.INSTANCE.getTokenID(), CacheManager.getInstance().getToken());
        assertFalse(CacheManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void weChatLogin() throws Exception {
        String icon = AfuServiceFactory.INSTANCE.getBASE_URL() + "static/wx-13900020003.png";
        // The icon URL handed to the stub must come back as the member's photo path.
        System.setProperty("stub.wechat", "wx-13900020003|阿福|" + icon);
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        login.findViewById(R.id.llWeChat).performClick();
        until(10000, login::isFinishing);
        assertEquals("登录成功", toast());
        assertFalse(AfuServiceFactory.INSTANCE.getTokenID().isEmpty());
        assertEquals(AfuServiceFactory.INSTANCE.getTokenID(), CacheManager.getInstance().getToken());
        assertEquals(icon, CacheManager.getInstance().getUserEntity().getPhotoPath());
    }

    /** WeChat answers off the main thread: a cancel ends the loading, an error also says so; the screen stays. */
    @Test
    public void weChatCancelledOrFailedEndsTheLoading() throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        login.findViewById(R.id.llWeChat).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // With stub.wechat unset, the first attempt must still end with the loading dialog closed.
        until(() -> !loading.isShowing());
        login.showLoading();
        // onError is called from a new thread, and the test still expects the loading to close and
        // the failure toast to show.
        new Thread(() -> login.onError(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_AUTHORIZING, new IllegalStateException())).start();
        until(() -> !loading.isShowing());
        assertEquals("微信授权失败！", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithCodePasswordAndAgreement() throws Exception {
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        ((BGATitleBar) login.findViewById(R.id.titlebar)).getRightCtv().performClick();
        Activity regist = AppRunner.next(3000);
        assertTrue(regist instanceof RegistActivity);
        regist.findViewById(R.id.tvAgreements).performClick();
        // Having a dialog is not enough: the test waits until the latest dialog holds
        // tvDialogTitle before reading the terms.
        until(10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle) != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals("注册服务条款", text(terms.findViewById(R.id.tvDialogTitle)));
        assertTrue(text(terms.findViewById(R.id.tvDialogMessage)).startsWith("注册服务条款："));
        terms.findViewById(R.id.tvDialogClose).performClick();
        String phone = unregistered();
        // Ticks the agreement first, since a commit without it stops at the agreement prompt, as
        // registerChecksAgreementPhoneCodeAndPasswordInOrder shows.
        regist.findViewById(R.id.tvRegisterCheck).performClick();
        type(regist, R.id.etPhone, phone);
        regist.findViewById(R.id.tvCheckCode).performClick();
        until(10000, () -> "请至手机获取验证码".equals(toast()));
        type(regist, R.id.etNewPassword, code(phone));
        type(regist, R.id.etPassword, "secret4");
        regist.findViewById(R.id.tvCommit).performClick();
        until(10000, regist::isFinishing);
        assertEquals("注册成功", toast());
        // Logging in through the API with secret4 proves the account was stored with that
        // password.
        assertTrue(AppRunner.api("Member/Login", "CellPhone", phone, "MemberPassword", "secret4", "LoginType", "1")
                .get("Success").getAsBoolean());
    }

    @Test
    public void forgottenPasswordIsResetWithCodeThenLogsIn() throws Exception {
        String phone = member("13900020005", "oldpass");
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        login.findViewById(R.id.llPwdLogin).performClick();
        login.findViewById(R.id.tvForgetPassword).performClick();
        Activity forget = AppRunner.next(3000);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.etPhone, phone);
        forget.findViewById(R.id.tvCheckCode).performClick();
        until(10000, () -> "请至手机获取验证码".equals(toast()));
        type(forget, R.id.etNewPassword, code(phone));
        type(forget, R.id.etPassword, "newpass");
        type(forget, R.id.etPassword2, "newpass");
        forget.findViewById(R.id.tvCommit).performClick();
        until(10000, forget::isFinishing);
        assertEquals("密码重置成功", toast());
        passwordLogin(login, phone, "newpass");
        until(10000, login::isFinishing);
        assertFalse(AfuServiceFactory.INSTANCE.getTokenID().isEmpty());
    }

    @Test
    public void loginButtonWaitsForElevenDigitPhoneAndLongEnoughCodeOrPassword() throws Exception {
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        TextView button = login.findViewById(R.id.tvLogin);
        // The login button carries a click listener only while the input is complete, so
        // hasOnClickListeners tells whether it is enabled.
        assertFalse(button.hasOnClickListeners());
        type(login, R.id.etPhone, "1390002000");
        type(login, R.id.etNewPassword, "1234");
        assertFalse(button.hasOnClickListeners());
        type(login, R.id.etPhone, "13900020006");
        assertTrue(button.hasOnClickListeners());
        // Traced: a 10-digit phone with a 4-character code leaves the button off, 11 digits turn
        // it on, and a 3-character code turns it off again. So SMS mode needs an 11-digit phone
        // and at least 4 code characters.
        type(login, R.id.etNewPassword, "123");
        assertFalse(button.hasOnClickListeners());
        type(login, R.id.etPhone, "1390002000");
        // Asking for a code with only 10 digits is refused with the phone prompt.
        login.findViewById(R.id.tvCheckCode).performClick();
        assertEquals("请输入手机号", toast());

        login.findViewById(R.id.llPwdLogin).performClick();
        // Switching to password mode clears the phone field, so it is typed again.
        assertEquals("", text(login, R.id.etPhone));
        type(login, R.id.etPhone, "13900020006");
        type(login, R.id.etPassword, "12345");
        assertFalse(button.hasOnClickListeners());
        // Password mode needs 6 characters: 5 leave the button off and 6 turn it on.
        type(login, R.id.etPassword, "123456");
        assertTrue(button.hasOnClickListeners());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        String phone = member("13900020007", "secret7");
        Activity login = AppRunner.open(new Intent(AppRunner.app(), LoginActivity.class));
        passwordLogin(login, phone, "wrong77");
        until(10000, () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", AfuServiceFactory.INSTANCE.getTokenID());
    }

    @Test
    public void registerChecksAgreementPhoneCodeAndPasswordInOrder() throws Exception {
        Activity regist = AppRunner.open(new Intent(AppRunner.app(), RegistActivity.class));
        regist.findViewById(R.id.tvCommit).performClick();
        // Each commit reports the first missing item, in this order: agreement, 11-digit phone,
        // code, password.
        assertEquals("请阅读并同意《注册服务条款》", toast());
        regist.findViewById(R.id.ivRegisterCheck).performClick();
        type(regist, R.id.etPhone, "1390002000");
        regist.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入手机号", toast());
        type(regist, R.id.etPhone, "13900020008");
        regist.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入验证码", toast());
        type(regist, R.id.etNewPassword, "123456");
        regist.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入密码", toast());
        type(regist, R.id.etPassword, "123");
        regist.findViewById(R.id.tvCommit).performClick();
        // The short-password message is awaited with until, unlike the earlier prompts, which are
        // read right after the tap.
        until(10000, () -> "密码至少6位".equals(toast()));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void forgetChecksFieldsAndMatchingPasswords() throws Exception {
        Activity forget = AppRunner.open(new Intent(AppRunner.app(), ForgetPasswordActivity.class));
        // Each step taps commit while its field is still empty, expects that field's prompt, and
        // then fills the field. The two passwords differ in their last letter, so the final tap
        // reports the mismatch.
        String[][] steps = {{"etPhone", "13900020009", "请输入手机号"}, {"etNewPassword", "123456", "请输入验证码"},
                {"etPassword", "abcdef", "请输入密码"}, {"etPassword2", "abcdeg", "请确认密码"}};
        for (String[] s : steps) {
            forget.findViewById(R.id.tvCommit).performClick();
            assertEquals(s[2], toast());
            // getIdentifier turns the field name into its view id, which lets the steps be written
            // as plain strings.
            type(forget, forget.getResources().getIdentifier(s[0], "id", forget.getPackageName()), s[1]);
        }
        forget.findViewById(R.id.tvCommit).performClick();
        assertEquals("两次输入的密码不一致", toast());
    }
    private static String unregistered() throws Exception {
        // Counts up from 13900029000 and returns the first number the server calls unregistered.
        for (int i = 9000; ; i++) {
            if ("该手机号未注册".equals(AppRunner.api("Member/Login", "CellPhone", "1390002" + i, "MemberPassword", "-",
                    "LoginType", "1").get("Msg").getAsString())) {
                return "1390002" + i;
            }
        }
    }

    /**
     * Switches to password mode before typing, because that mode clears the phone field when it is
     * entered.
     */
    private static void passwordLogin(Activity login, String phone, String password) {
        login.findViewById(R.id.llPwdLogin).performClick();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    /** Reads the SMS the app asked for (AppRunner.smsCode would first send a new one). */
    private static String code(String phone) throws Exception {
        return AppRunner.api("Stub/SmsCode", "CellPhone", phone).get("Data").getAsString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
