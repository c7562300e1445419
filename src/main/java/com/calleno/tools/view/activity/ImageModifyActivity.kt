/*
 * Lets the user pick a gallery image and choose a smaller pixel size, plus a DPI value in
 * "dpi_modify" mode, then hands the job to ImageLoadingActivity. The mode comes from the "from"
 * extra in initData and can be switched with the two tabs through checkFunction. Choosing an image
 * runs chooseAlbum, then onActivityResult, then checkFileSize. That last step loads the bitmap,
 * fills the inputs with the original size and the EXIF DPI, and installs the aspect-ratio
 * watchers. beginFix requires a login, a loaded image and valid inputs, then runs checkPay before
 * navigating. mWidth, mHeight and isLocked are shared by the watchers and the validation.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.databinding.APhotoModifyBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.JLog
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.tencent.mmkv.MMKV

/**
 * 图片尺寸调整
 */
class ImageModifyActivity : BaseActivity() {
    /**
     * Current mode key, either "size_modify" or "dpi_modify". checkFunction overwrites it on every
     * tab tap, and beginFix and toLoadingPage read it.
     */
    private var from: String? = null

    /**
     * Set only in onActivityResult, just before the bitmap is loaded. So a non-null bitmap implies
     * this is set, which is what the !! in beginFix relies on.
     */
    private var mImageUri: Uri? = null

    private var value = ""

    /**
     * Pixel size of the loaded bitmap. It drives the aspect-ratio maths and is the upper bound
     * that beginFix checks against.
     */
    private var mWidth = 0
    private var mHeight = 0

    /**
     * DPI read from EXIF. It stays 0 when there is no X resolution tag or the SDK is 23 or lower.
     */
    private var mDensity = 0

    /**
     * Serves both as the user's ratio lock and as a guard against re-entry. Each watcher clears it
     * while writing the other field, so that field's watcher skips instead of writing back.
     */
    private var isLocked = true

    private var bitmap : Bitmap? = null

    private lateinit var binding: APhotoModifyBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoModifyBinding.inflate(layoutInflater,baseBinding.flBase,true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.imageFrom.setOnClickListener {
            chooseAlbum()
        }
        binding.beginFix.setOnClickListener {
            beginFix()
        }
        binding.imageLock.setOnClickListener { changeLockStatus() }
        binding.modifyCheckSize.setOnClickListener{
            checkFunction("size_modify")
        }
        binding.modifyCheckDpi.setOnClickListener{
            checkFunction("dpi_modify")
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
            checkFunction(it)
        }
    }

    /**
     * The else branch leaves the layout as it is, but from has already been overwritten with f.
     */
    private fun checkFunction(f : String){
        from = f
        when(f){
            "size_modify" -> {
                binding.includeTitle.titleName.text = DataManager.getTitle("size_modify")
                binding.llDpi.visibility = View.GONE
                binding.modifyCheckSize.setTextColor(Color.parseColor("#467AFD"))
                binding.modifyCheckDpi.setTextColor(Color.parseColor("#707070"))
                binding.modifyCheckSize.background = ResourcesCompat.getDrawable(resources,com.calleno.tools.R.color.color_white,null)
                binding.modifyCheckDpi.background = ResourcesCompat.getDrawable(resources,com.calleno.tools.R.drawable.cc_y,null)
            }
            "dpi_modify" -> {
                binding.includeTitle.titleName.text = DataManager.getTitle("dpi_modify")
                binding.llDpi.visibility = View.VISIBLE
                binding.modifyCheckSize.setTextColor(Color.parseColor("#707070"))
                binding.modifyCheckDpi.setTextColor(Color.parseColor("#467AFD"))
                binding.modifyCheckSize.background = ResourcesCompat.getDrawable(resources,com.calleno.tools.R.drawable.fbl_z,null)
                binding.modifyCheckDpi.background = ResourcesCompat.getDrawable(resources,com.calleno.tools.R.color.color_white,null)
            }
            else -> {

            }
        }
    }

    /**
     * Width 2000 on a 4000x3000 image gives height 2000*3000/4000 = 1500. Integer division
     * truncates, so width 1001 gives height 750, not 750.75. The watchers do nothing while the
     * lock is off.
     */
    private fun initWidthAndHeight() {
        binding.imageWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (isLocked) {
                    val value = binding.imageWidth.text.toString()
                    if (value.isNotBlank()) {
                        isLocked = false
                        val intValue = value.toInt()
                        val height = intValue * mHeight / mWidth
                        binding.imageHeight.setText("$height")
                        isLocked = true
                    }
                }
            }

        })
        binding.imageHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (isLocked) {
                    val value = binding.imageHeight.text.toString()
                    if (value.isNotBlank()) {
                        isLocked = false
                        val intValue = value.toInt()
                        val width = intValue * mWidth / mHeight
                        binding.imageWidth.setText("$width")
                        isLocked = true
                    }
                }
            }

        })
    }

    /**
     * Flips isLocked and swaps the icon. cu_sd_d is shown after unlocking and cu_sd_c after
     * locking.
     */
    private fun changeLockStatus() {
        if (isLocked) {
            binding.imageLock.setImageResource(com.calleno.tools.R.drawable.cu_sd_d)
        } else {
            binding.imageLock.setImageResource(com.calleno.tools.R.drawable.cu_sd_c)
        }
        isLocked = !isLocked
    }

    private fun chooseAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 4097 is matched in onActivityResult.
        startActivityForResult(intent, 4097)

    }

    /**
     * The callback from ImageManager receives the decoded bitmap. mDensity is reset to 0 so the
     * DPI of an earlier image is not carried over when this one has no EXIF resolution.
     */
    private fun checkFileSize(uri: Uri) {
        ImageManager.get().getBitmap(this, uri) {
            binding.imageAdd.visibility = View.GONE
            bitmap = it
            binding.imageFrom.setImageBitmap(it)
            mWidth = it.width
            mHeight = it.height
            mDensity = 0
            binding.imageWidth.setText("$mWidth")
            binding.imageHeight.setText("$mHeight")
            // The ExifInterface(InputStream) constructor exists only from API 24. The same limit
            // is enforced for dpi mode in beginFix.
            if (Build.VERSION.SDK_INT > 23) {
                val inputStream = this@ImageModifyActivity.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val exifInterface = ExifInterface(inputStream)
                    var xResolution: String? = exifInterface.getAttribute(ExifInterface.TAG_X_RESOLUTION)
                    val yResolution: String? = exifInterface.getAttribute(ExifInterface.TAG_Y_RESOLUTION)
                    val resolutionUnit: String? = exifInterface.getAttribute(ExifInterface.TAG_RESOLUTION_UNIT)
                    JLog.i("bdw = $xResolution,$yResolution,$resolutionUnit")
                    if (xResolution != null) {
                        // EXIF resolution is a rational such as "300/1", which gives 300 / 1 = 300
                        // DPI, and "72/1" gives 72. The quotient uses integer division.
                        val xResolutionArray: List<String> = xResolution.split("/")

                        if (xResolutionArray.isNotEmpty()) {
                            xResolution = xResolutionArray[0]
                            val xResolutionInt = xResolution.toInt()
                            val xResolutionIntDenominator = xResolutionArray[1].toInt()
                            mDensity = xResolutionInt / xResolutionIntDenominator
                        }
                    }

                    inputStream.close()
                }
            }
            binding.imageSize.text = "图片尺寸：${mWidth}*${mHeight}  图片分辨率：${mDensity}DPI"
            binding.imageDpi.setText("$mDensity")
            // Runs after both fields are filled, so that initial setText does not trigger the
            // ratio maths.
            initWidthAndHeight()
        }
    }

    /**
     * The checks run in order: login, image, non-empty size, no upscaling, then DPI presence and
     * API level in dpi mode. For example, width 5000 on a 4000-pixel original is refused. The task
     * is logged only when every check passes, and the navigation waits for checkPay.
     */
    private fun beginFix() {
        //判断是否登录
        val mmkv = MMKV.defaultMMKV()
        // Null when no user has been stored under "user_info" or defaultMMKV returns null. Either
        // way the user is sent to LoginActivity.
        var userInfo : UserInfo? = mmkv?.decodeParcelable("user_info",UserInfo::class.java)
        if(userInfo == null){
            startActivity(Intent(this@ImageModifyActivity,LoginActivity::class.java))
            return
        }
        if(bitmap == null){
            ToastUtil.showShort(this@ImageModifyActivity,"请选择一张图片")
            return
        }
        val width = binding.imageWidth.text.toString()
        val height = binding.imageHeight.text.toString()
        val dpi = binding.imageDpi.text.toString()
        if (width.isBlank() || height.isBlank()) {
            ToastUtil.showShort(this@ImageModifyActivity,"图片尺寸不能为空")
            return
        }
        if (width.toInt() > mWidth || height.toInt() > mHeight) {
            ToastUtil.showShort(this@ImageModifyActivity,"图片尺寸不能大于原始尺寸")
            return
        }

        // Keyed on the selected tab: checkFunction keeps "from" in step with it.
        if (from == "dpi_modify" && dpi.isBlank()) {
            ToastUtil.showShort(this@ImageModifyActivity,"图片分辨率不能为空")
            return
        }
        if(from == "dpi_modify" && Build.VERSION.SDK_INT < 24){
            ToastUtil.showShort(this@ImageModifyActivity,"更改分辨率不支持您的手机系统版本")
            return
        }
        LogReportManager.logReport(DataManager.getTitle(from),LogReportManager.LogType.TASK)
        checkPay {
            // In size mode the DPI passed on is 0, whatever the hidden DPI field holds.
            toLoadingPage(mImageUri!!,from!!, width.toInt(), height.toInt(), if (from == "dpi_modify") dpi.toInt() else 0)
        }
    }

    private fun toLoadingPage(
        imageUri: Uri,
        from: String,
        width: Int,
        height: Int,
        dpi: Int
    ) {
        // ImageLoadingActivity reads these extras by key: first_uri, width, height, dpi and from.
        val intent = Intent(this@ImageModifyActivity, ImageLoadingActivity::class.java)
        intent.putExtra("first_uri", imageUri)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("dpi", dpi)
        intent.putExtra("from", from)
        startActivity(intent)
        // Finishing here means Back from the loading screen does not return to this form.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick gives null data or a null Uri, which leaves the current image and
        // fields unchanged.
        if (requestCode == 4097 && data != null) {
            data.data?.let {
                mImageUri = it
                checkFileSize(it)
            }
        }
    }
}
