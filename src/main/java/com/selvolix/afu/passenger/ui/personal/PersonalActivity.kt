/*
 * Shows and edits the signed-in passenger's profile: the presenter loads a MemberInfoResponse that
 * fills the views and becomes memberInfo. Each row opens an editor screen, and its result reaches
 * onActivityResult by request code, is written into memberInfo and is sent back through
 * mPersonalPresenter.edit. The portrait takes a longer path: a camera shot or gallery pick goes to
 * cropPhoto, the crop output is decoded and recompressed into fileName by setPicToView, then
 * Base64-encoded into a data URI and uploaded. PhotoSendSuccess then stores the returned URL and
 * caches memberInfo. The presenter is injected and attached in onCreate before any of this runs,
 * and is detached in onDestroy.
 */
package com.selvolix.afu.passenger.ui.personal

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.text.TextUtils

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.ui.address.CityActivity
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.personal.contract.PersonalContract
import com.selvolix.afu.passenger.ui.personal.presenter.PersonalPresenter
import com.selvolix.afu.passenger.utils.Base64Utils
import com.selvolix.afu.passenger.utils.GlideUtils
import com.selvolix.afu.passenger.utils.LogUtil
import com.selvolix.afu.passenger.utils.PictureUtil

import kotlinx.android.synthetic.main.activity_personal.*

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

class PersonalActivity : BaseActivity(), PersonalContract.View {
    /**
     * Left empty: each edit has already updated its view and memberInfo before the request goes
     * out.
     */
    override fun editSuccess() {

    }

    /**
     * Runs after the upload started in the CROP branch of onActivityResult; it ends the loading
     * shown there, keeps the server URL in memberInfo and stores the whole memberInfo in the
     * cache.
     */
    override fun PhotoSendSuccess(url: String) {
        dismissLoading()
        memberInfo.photoPath = url
        GlideUtils.loadUrlForCircleHead(this, ivPortrait, url)
        CacheManager.getInstance().userEntity = memberInfo
    }


    val MODIFY_NAME = 0
    /**
     * Only non-empty fields overwrite the text views, so blank fields keep what the layout shows.
     * Any gender other than "F", including null, counts as male. The response becomes memberInfo,
     * so later edits resend this full record with one field changed.
     */
    override fun getMemberInfoSuccess(t: MemberInfoResponse) {
        if (!TextUtils.isEmpty(t.phone)) tvTopPhone.text = t.phone
        if (!TextUtils.isEmpty(t.name)) tvName.text = t.name
        if (!TextUtils.isEmpty(t.nickName)) tvNickName.text = t.nickName
        if (!TextUtils.isEmpty(t.email)) tvMail.text = t.email
        if (!TextUtils.isEmpty(t.commphone)) tvContactPhone.text = t.commphone
        if (!TextUtils.isEmpty(t.fCityName)) tvCity.text = t.fCityName
        if (t.gender == "F") {
            tvSex.text = "女"
            isMale = false
        } else {
            tvSex.text = "男"
            isMale = true
        }
        GlideUtils.loadUrlForCircleHead(this, ivPortrait, t.photoPath)

        memberInfo = t
    }

    /**
     * Clears the token in both the service factory and the cache and drops the cached user before
     * closing the screen.
     */
    override fun logoutSuccess() {
        dismissLoading()
        AfuServiceFactory.tokenID = ""
        CacheManager.getInstance().setToken(null)
        CacheManager.getInstance().setUserEntity(null)
        finish()
    }


    var isMale: Boolean = false
    /**
     * Starts as an empty response until getMemberInfoSuccess replaces it; every edit mutates and
     * resends this one object.
     */
    var memberInfo: MemberInfoResponse = MemberInfoResponse()

    override fun getLayout(): Int {
        return R.layout.activity_personal
    }

    @Inject
    lateinit var mPersonalPresenter: PersonalPresenter


    private var userId: String? = null
    /**
     * Working directory for the portrait: the camera writes head.jpg here, the cropper writes into
     * its temp subfolder, and setPicToView saves the final file here.
     */
    private val path = "/sdcard/afu/passenger/geren/"

    /**
     * Wipes the working directory on every onCreate and recreates it; mkdirs on the temp subfolder
     * also recreates path itself, so the camera and cropper have somewhere to write.
     */
    private fun initPicFile() {
        PictureUtil.deleteDirWihtFile(File(path))
        val temp = File(path + "temp")
        temp.mkdirs()
    }

    private val jpgname = "head.jpg"
    /**
     * Holds the recompressed portrait; its contents, not the bitmap, are what gets Base64-encoded
     * for upload.
     */
    private var fileName: File? = File(path, jpgname)
    /**
     * Set by cropPhoto and read in the CROP branch, so the crop result is located through this
     * field rather than through the returned intent.
     */
    private var uritempFile: Uri? = null
    /**
     * Request codes for the picture flow; the MODIFY_ codes below route editor results in
     * onActivityResult.
     */
    val GALLERY = 101
    val CAMERA = 102
    val CROP = 103

    val MODIFY_PHONE: Int = 4
    val MODIFY_NICK_NAME: Int = 3
    val MODIFY_SEX: Int = 1
    val MODIFY_EMAIL: Int = 2

    val MODIFY_CITY: Int = 5
    private var head: Bitmap? = null


    override fun onDestroy() {
        super.onDestroy()
        mPersonalPresenter.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before attachView and getMemberInfo, since reading the lateinit
        // presenter earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        mPersonalPresenter.attachView(this)
        mPersonalPresenter.getMemberInfo(this)
        initPicFile()
        // Each editor gets an INTENT_INPUT_INFO selector and starts with the request code whose
        // branch in onActivityResult copies the returned info extra into memberInfo.
        llName.setOnClickListener {
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtra("INTENT_INPUT_INFO", 0)
            startActivityForResult(intent, MODIFY_NAME)
        }
        llNickName.setOnClickListener {
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtra("INTENT_INPUT_INFO", 2)
            startActivityForResult(intent, MODIFY_NICK_NAME)
        }
        llContactPhone.setOnClickListener {
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtra("INTENT_INPUT_INFO", 3)
            startActivityForResult(intent, MODIFY_PHONE)
        }
        llPersonalMail.setOnClickListener {
            val intent = Intent(this, InputInfoActivity::class.java)
            intent.putExtra("INTENT_INPUT_INFO", 1)
            startActivityForResult(intent, MODIFY_EMAIL)
        }
        llPersonalSex.setOnClickListener {
            val intent = Intent(this, ChooseSexActivity::class.java)
            LogUtil.e(isMale)
            intent.putExtra("INTENT_INPUT_INFO", isMale)
            startActivityForResult(intent, MODIFY_SEX)
        }

        // Started without a result, so a password change never reaches onActivityResult or
        // memberInfo.
        llPersonalChangePassword.setOnClickListener {
            val intent = Intent(this, ChangePasswordActivity::class.java)
            startActivity(intent)
        }

        llCommonCity.setOnClickListener {
            val intent = Intent(this, CityActivity::class.java)
            startActivityForResult(intent, MODIFY_CITY)
        }
        // Loading stays up until logoutSuccess dismisses it.
        tvLoginOut.setOnClickListener {
            showLoading()
            mPersonalPresenter.logout(this)
        }


        // Item 0 is the camera and item 1 the gallery, so which == 0 selects the camera.
        llPortrait.setOnClickListener {
            // 选择拍照或相册
            AlertDialog.Builder(this)
                    .setItems(arrayOf("拍照", "相册")) { _, which -> write(which == 0) }
                    .show()
        }
    }


    /**
     * Goes straight to the camera path without showing the chooser dialog.
     */
    fun camera() {
        write(true)
    }

    fun write(camera: Boolean) {
        if (camera) {//拍照获取
            photo()
        } else {//选择图片获取
            gallery()
        }
    }


    private fun photo() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(path, jpgname)
        val imgUri: Uri

        // 判断手机系统版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配 android 7.0
            imgUri = FileProvider.getUriForFile(this, "com.selvolix.afu.passenger.provider", file)
        } else {
            imgUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        startActivityForResult(intent, CAMERA)
    }

    /**
     * From API 23 it picks from the media store's images; below that it requests any openable
     * image content. Either way, PictureUtil.getImageUri turns the result into a URI in
     * onActivityResult.
     */
    private fun gallery() {
        var intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
        } else {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
        }
        startActivityForResult(intent, GALLERY)//打开相册
    }

    /**
     * Dispatches on request code. Picture results chain GALLERY or CAMERA into cropPhoto, and the
     * CROP result triggers the upload. Editor results return early on a null intent; otherwise
     * each updates one view and one memberInfo field and sends the whole record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == GALLERY) {//相册回调
            if (resultCode == Activity.RESULT_OK) {
                cropPhoto(PictureUtil.getImageUri(this, intent))
            }
        } else if (requestCode == CAMERA) {//拍照回调
            // The camera result carries no image URI, so the file the camera was told to write is
            // rebuilt here with the same URI scheme photo used.
            val file = File(path + jpgname)
            if (resultCode == Activity.RESULT_OK) {
                var imgUri: Uri? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imgUri = FileProvider.getUriForFile(this, "com.selvolix.afu.passenger.provider", file)
                } else {
                    imgUri = Uri.fromFile(file)
                }
                cropPhoto(imgUri)
            }
        } else if (requestCode == CROP && resultCode == Activity.RESULT_OK) {
            try {
                // The cropped image is read from uritempFile; return-data was false, so the intent
                // holds no bitmap.
                head = contentResolver.openInputStream(uritempFile)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (null != head) {
                setPicToView(this.head!!)
                // The Base64 text comes from the file setPicToView just wrote, so the upload is
                // the recompressed image; an empty string skips the upload.
                val base64 = Base64Utils.imageToBase64(fileName!!.getAbsolutePath())
                if (!TextUtils.isEmpty(base64)) {
                    // For example, an encoded string "abc" becomes data:image/jpeg;base64,abc.
                    val photo = "data:image/jpeg;base64,$base64"
                    showLoading()
                    mPersonalPresenter.PhotoSend(this, photo)

                }
            }
        } else if (requestCode == MODIFY_EMAIL) {
            if (intent == null) {
                return
            }
            val email = intent.getStringExtra("info")
            tvMail.text = email
            memberInfo.email = email

            mPersonalPresenter.edit(this, memberInfo)

        } else if (requestCode == MODIFY_SEX) {
            if (intent == null) {
                return
            }
            // A missing info extra defaults to male; the stored code is "M" or "F", matching the
            // "F" check in getMemberInfoSuccess.
            isMale = intent.getBooleanExtra("info", true)


            if (isMale) {
                memberInfo.gender = "M"
                tvSex.text = "男"
            } else {
                memberInfo.gender = "F"
                tvSex.text = "女"
            }

            mPersonalPresenter.edit(this, memberInfo)

        } else if (requestCode == MODIFY_NAME) {
            if (intent == null) {
                return
            }
            val name = intent.getStringExtra("info")
            tvName.text = name
            memberInfo.name = name

            mPersonalPresenter.edit(this, memberInfo)


        } else if (requestCode == MODIFY_NICK_NAME) {
            if (intent == null) {
                return
            }
            val nickName = intent.getStringExtra("info")
            tvNickName.text = nickName
            memberInfo.nickName = nickName


            mPersonalPresenter.edit(this, memberInfo)


        } else if (requestCode == MODIFY_PHONE) {
            if (intent == null) {
                return
            }
            val phone = intent.getStringExtra("info")
            tvContactPhone.text = phone
            memberInfo.commphone = phone

            mPersonalPresenter.edit(this, memberInfo)


        } else if (requestCode == MODIFY_CITY) {
            if (intent == null) {
                return
            }
            // The cast throws if INTENT_CITY is absent, so a non-null result intent must carry an
            // AreaResponse. Both the name and lareaID are copied, keeping areaID in step with
            // fCityName.
            val city = intent.getSerializableExtra("INTENT_CITY") as AreaResponse
            tvCity.text = city.city
            memberInfo.fCityName = city.city
            memberInfo.areaID = city.lareaID

            mPersonalPresenter.edit(this, memberInfo)


        }
    }

    /**
     * Does nothing when external storage is not mounted, leaving fileName at its initial value;
     * otherwise it makes sure path exists.
     */
    private fun createFile() {
        val state = Environment.getExternalStorageState()
        if (state != Environment.MEDIA_MOUNTED) {

            return
        }
        val file = File(path)
        if (!file.exists())
            file.mkdirs()
        fileName = File(path + jpgname)
    }

    /**
     * Starts an activity for the CROP action with equal aspectX and aspectY, which asks for a
     * square crop. The result is written as JPEG to the temp subfolder instead of being returned
     * as data.
     */
    fun cropPhoto(uri: Uri?) {
        createFile()
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 80)
        intent.putExtra("aspectY", 80)
        // Points into the temp subfolder that initPicFile created, so the crop output is a
        // separate file from the camera's head.jpg in path.
        uritempFile = Uri.parse("file:///" + path + "temp/" + jpgname)
        intent.putExtra("output", uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)
        startActivityForResult(intent, CROP)
    }

    /**
     * Writes the recompressed bitmap over fileName at JPEG quality 10. Only FileNotFoundException
     * is caught, and the null-safe flush and close in finally run whether or not the stream
     * opened.
     */
    private fun setPicToView(mBitmap: Bitmap) {
        // 保存在宿主目录
        var out: FileOutputStream? = null
        try {
            var bitmap = compressImage(mBitmap)
            // deleteOnExit only schedules removal when the VM exits; the FileOutputStream on the
            // next line truncates the file right away.
            File(fileName!!.getAbsolutePath()).deleteOnExit()
            out = FileOutputStream(fileName)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out)// 把数据写入文件
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                out?.flush()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Encodes at quality 100, then, while the size in whole KB exceeds 100, re-encodes at options
     * and lowers it by 10. The first loop pass repeats quality 100, so a 300 KB image that is 180
     * KB at 90 and 95 KB at 80 stops after quality 80. The bytes are decoded back into a Bitmap
     * for setPicToView.
     */
    private fun compressImage(image: Bitmap): Bitmap {

        val baos = ByteArrayOutputStream()
        var options = 100
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        while (baos.toByteArray().size / 1024 > 100 && options >= 0) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        val bitmap = BitmapFactory.decodeStream(isBm, null, null)
        return bitmap
    }
}
