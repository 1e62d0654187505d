/*
 * Tests PersonalActivity against the server's member record. It covers showing the profile,
 * editing the text fields, gender and home city, uploading a portrait from the gallery or camera
 * through the system crop, changing the password, logging out, and being sent to login once the
 * server has dropped the token. Each test logs out first and then uses its own phone number, and
 * blank resets the profile that a test edits. The helpers work as a chain: child taps a row and
 * returns the next activity, save taps the title bar's right button, and back hands the finished
 * child's result to its parent. server reads one Member/MemberInfo field, so waits can poll the
 * server's state.
 */
package com.selvolix.afu.passenger.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.bumptech.glide.request.Request;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.constants.CacheManager;
import com.selvolix.afu.passenger.http.AfuServiceFactory;
import com.selvolix.afu.passenger.ui.address.CityActivity;
import com.selvolix.afu.passenger.ui.login.LoginActivity;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Paths;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.selvolix.afu.passenger.AppRunner.member;
import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /**
     * ROWS and TEXTS are parallel arrays: row i opens the editor for the field shown in TEXTS[i],
     * in the order name, nickname, landline, email.
     */
    private static final int[] ROWS = {R.id.llName, R.id.llNickName, R.id.llContactPhone, R.id.llPersonalMail};
    private static final int[] TEXTS = {R.id.tvName, R.id.tvNickName, R.id.tvContactPhone, R.id.tvMail};

    @Before
    public void clean() {
        AppRunner.logout();
    }

    @Test
    public void profileFromDrawerShowsMember() throws Exception {
        AppRunner.login("13900020101");
        // Member/Edit writes the profile directly on the server. The screen opened from the drawer
        // must then show these values, with Gender F shown as 女.
        AppRunner.api("Member/Edit", "NickName", "阿福", "Name", "张三", "Gender", "F", "Commphone", "010-12345678",
                "AreaID", "110100", "Email", "zs@example.com", "FCityName", "北京市");
        Activity personal = personal((MainActivity) launch());
        String[] shown = {"张三", "阿福", "010-12345678", "zs@example.com"};
        for (int i = 0; i < TEXTS.length; i++) {
            assertEquals(shown[i], text(personal, TEXTS[i]));
        }
        assertEquals("女", text(personal, R.id.tvSex));
        assertEquals("北京市", text(personal, R.id.tvCity));
    }

    @Test
    public void editNameNicknameLandlineAndEmail() throws Exception {
        blank("13900020102");
        Activity personal = open();
        String[] values = {"李四", "小李", "021-87654321", "li@example.com"};
        String[] empty = {"请输入姓名", "请输入昵称", "联系固话", "请输入邮箱"};
        String[] fields = {"Name", "NickName", "Commphone", "Email"};
        // Each field is first saved empty, which must toast its prompt and keep the editor open.
        // The value is then typed, saved and handed back, and the loop waits up to 10 s for the
        // server to hold it.
        for (int i = 0; i < ROWS.length; i++) {
            Activity input = child(personal, ROWS[i]);
            save(input);
            assertEquals(empty[i], toast());
            assertFalse(input.isFinishing());
            type(input, R.id.etInfo, values[i]);
            save(input);
            back(personal, input);
            String value = values[i], field = fields[i];
            until(10000, () -> value.equals(server(field)));
        }
        // A newly opened screen must show all four values, not only the screen that received the
        // editor results.
        Activity reloaded = open();
        for (int i = 0; i < TEXTS.length; i++) {
            assertEquals(values[i], text(reloaded, TEXTS[i]));
        }
    }

    @Test
    public void chooseGender() throws Exception {
        blank("13900020103");
        Activity personal = open();
        // blank sets Gender to M, which must show as 男.
        assertEquals("男", text(personal, R.id.tvSex));
        Activity sex = child(personal, R.id.llPersonalSex);
        sex.findViewById(R.id.llFemale).performClick();
        save(sex);
        back(personal, sex);
        until(10000, () -> "F".equals(server("Gender")));
        assertEquals("女", text(open(), R.id.tvSex));
    }

    @Test
    public void chooseHomeCity() throws Exception {
        blank("13900020104");
        Activity personal = personal((MainActivity) launch());
        CityActivity city = (CityActivity) child(personal, R.id.llCommonCity);
        ListView list = city.findViewById(R.id.totalCityLv);
        shadowOf(list).populateItems();
        // The row index of 上海市 is looked up in the activity's own list and then clicked. The
        // server is expected to hold FCityName 上海市 and AreaID 310100.
        int row = 0;
        while (!"上海市".equals(city.getTotalCityList().get(row).getCity())) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        back(personal, city);
        until(10000, () -> "上海市".equals(server("FCityName")));
        assertEquals("310100", server("AreaID"));
        assertEquals("上海市", text(open(), R.id.tvCity));
    }

    @Test
    public void photoFromGalleryOrCameraIsCroppedUploadedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        AppRunner.login("13900020105");
        Activity personal = open();
        String before = server("PhotoPath");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery answer carries a content URI, and that same URI must come back as the crop
        // intent's data.
        shadowOf(personal).receiveResult(pick(personal, 1, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, crop(personal, before, 200));

        // Each upload is checked against the path before it, so first and second keep the path
        // that the previous crop produced.
        String first = server("PhotoPath");
        // The camera writes its shot to the file behind the FileProvider URI; external storage is /sdcard, as on a phone.
        Intent camera = pick(personal, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        jpeg(new File(Environment.getExternalStorageDirectory(),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replaceFirst("^/external/", "")), 200);
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        crop(personal, first, 200);

        // a detailed picture, still over 100 KB at the lowest quality, is uploaded too
        String second = server("PhotoPath");
        shadowOf(personal).receiveResult(pick(personal, 1, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(picked));
        // At size 2000 the picture has 4,000,000 random pixels.
        crop(personal, second, 2000);
    }

    @Test
    public void changePassword() throws Exception {
        // member creates the account with this password and returns its phone number. The new
        // password is then checked with a direct Member/Login using LoginType 1.
        String phone = member("13900020106", "oldpass6");
        AppRunner.login(phone);
        Activity change = child(open(), R.id.llPersonalChangePassword);
        type(change, R.id.etOldPassword, "oldpass6");
        type(change, R.id.etNewPassword, "newpass6");
        type(change, R.id.etReNewPassword, "newpass6");
        save(change);
        until(10000, change::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(AppRunner.api("Member/Login", "CellPhone", phone, "MemberPassword", "newpass6", "LoginType", "1")
                .get("Success").getAsBoolean());
    }

    @Test
    public void changePasswordChecksFieldsThenOldPasswordOnServer() throws Exception {
        AppRunner.login(member("13900020107", "oldpass7"));
        Activity change = AppRunner.open(new Intent(AppRunner.app(), ChangePasswordActivity.class));
        String[][] steps = {{"请输入旧密码", "etOldPassword", "wrongold"}, {"请输入新密码", "etNewPassword", "newpass7"},
                {"请重新输入新密码", "etReNewPassword", "newpass8"}, {"新密码必须保持一致", "etReNewPassword", "newpass7"}};
        // Each save toasts the first check still unmet, and s[1] is then resolved as an id name
        // and typed. After the last step only the server's old-password check is left, which fails
        // with 原密码错误 and leaves the screen open.
        for (String[] s : steps) {
            save(change);
            assertEquals(s[0], toast());
            type(change, change.getResources().getIdentifier(s[1], "id", change.getPackageName()), s[2]);
        }
        save(change);
        until(10000, () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void logoutClearsTokenAndDrawerAsksForLogin() throws Exception {
        AppRunner.login("13900020108");
        MainActivity main = (MainActivity) launch();
        Activity personal = personal(main);
        personal.findViewById(R.id.tvLoginOut).performClick();
        until(10000, personal::isFinishing);
        // Logout must blank the token both in AfuServiceFactory and in CacheManager.
        assertEquals("", AfuServiceFactory.INSTANCE.getTokenID());
        assertEquals("", CacheManager.getInstance().getToken());
        // onResume is called by hand so MainActivity redraws its header as 请登录. Tapping llPersonal
        // must then open LoginActivity.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("请登录", text(main, R.id.tvNickName));
        main.findViewById(R.id.llPersonal).performClick();
        assertTrue(AppRunner.next(3000) instanceof LoginActivity);
    }

    @Test
    public void expiredTokenOnServerOpensLogin() throws Exception {
        AppRunner.login("13900020109");
        // Logging out on the server drops the token the app still holds. Opening the profile must
        // lead to LoginActivity with the expired-session toast.
        AppRunner.api("Member/Logout", "a", "");
        AppRunner.open(new Intent(AppRunner.app(), PersonalActivity.class));
        assertTrue(AppRunner.next(5000) instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", toast());
    }

    /** Chooses item 0 (camera) or 1 (gallery) of the portrait dialog; returns the intent started for the picture. */
    private static Intent pick(Activity personal, int item, String action) {
        personal.findViewById(R.id.llPortrait).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The dialog choice starts an activity for result, and its action tells camera from
        // gallery.
        Intent intent = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Plays the system crop: writes a cropped picture of size² pixels where asked; then waits for the new portrait. */
    private static Uri crop(Activity personal, String before, int size) throws Exception {
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent's "output" extra names the file the app reads back, so the JPEG is
        // written there before the result is delivered.
        jpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()), size);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);
        // Waits until the server path has changed and the cached user entity holds that same path.
        until(10000, () -> !before.equals(server("PhotoPath")) && server("PhotoPath").equals(CacheManager.getInstance().getUserEntity().getPhotoPath()));
        assertTrue(server("PhotoPath").contains("/photo/"));
        // ivPortrait's tag is the Glide Request. Waiting for isComplete means the new image has
        // finished loading.
        Request portrait = (Request) personal.findViewById(R.id.ivPortrait).getTag();
        until(10000, portrait::isComplete);
        return crop.getData();
    }

    /** A picture of noise, which JPEG cannot shrink much. */
    private static void jpeg(File file, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Seeding with size makes the picture the same on each run. Index i fills column i % size
        // and row i / size; with size 200, i = 401 sets column 1, row 2.
        Random r = new Random(size);
        for (int i = 0; i < size * size; i++) {
            image.setRGB(i % size, i / size, r.nextInt(0xffffff));
        }
        assertTrue(ImageIO.write(image, "jpg", file));
    }

    /** Logs the member in with a blank profile, as a new user has (an earlier run may have filled it). */
    private static void blank(String phone) throws Exception {
        AppRunner.login(phone);
        // Clears each text field and sets Gender to M, so every test starts from the same profile
        // whatever an earlier run saved.
        AppRunner.api("Member/Edit", "NickName", "", "Name", "", "Gender", "M", "Commphone", "", "AreaID", "", "Email", "", "FCityName", "");
    }

    private static Activity launch() throws Exception {
        AppRunner.launch();
        // The first screen after launch gets up to 15 s, against 3 s for a child screen.
        return AppRunner.next(15000);
    }

    private static Activity personal(MainActivity main) throws Exception {
        return loaded(child(main, R.id.llPersonal));
    }

    private static Activity open() throws Exception {
        return loaded(AppRunner.open(new Intent(AppRunner.app(), PersonalActivity.class)));
    }

    private static Activity loaded(Activity personal) {
        assertTrue(personal instanceof PersonalActivity);
        // The top phone being non-empty marks the profile as loaded.
        until(10000, () -> text(personal, R.id.tvTopPhone).length() > 0);
        return personal;
    }

    private static Activity child(Activity parent, int row) throws Exception {
        parent.findViewById(row).performClick();
        return AppRunner.next(3000);
    }

    /** Hands the finished child's result back to the parent, as Android does. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        // The parent's pending started-for-result intent is the request that opened the child.
        // Passing it back lets Robolectric match the request code.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void save(Activity a) {
        ((BGATitleBar) a.findViewById(R.id.titlebar)).getRightCtv().performClick();
    }

    private static String server(String field) {
        // Checked exceptions are wrapped so that server can be called inside the lambdas passed to
        // until.
        try {
            return AppRunner.api("Member/MemberInfo", "a", "").getAsJsonObject("Data").get(field).getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }
}
