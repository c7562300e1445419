/*
 * Lets the user pick one gallery image and one target format (jpg, png, webp or bmp), then passes
 * both to ImageLoadingActivity. The picker result comes back through onActivityResult, which
 * stores the Uri and shows a preview. The radio listeners record the chosen format in a shared
 * field. Starting needs a checked format and a picked image, then logs the task and runs checkPay.
 * Its callback opens the loading screen and closes this one.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.databinding.APhotoFormatTransBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.tencent.mmkv.MMKV

class ImageFormatTransActivity : BaseActivity() {
    private lateinit var binding: APhotoFormatTransBinding
    private var mImageUri: Uri? = null
    /**
     * Stays empty until a radio is checked; beginFix tests the radios themselves, not this string.
     */
    private var format: String = ""
    private var from: String? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoFormatTransBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {
        initRadioButtonCheckedListener()
        binding.includeTitle.ivBack.setOnClickListener { v ->
            finish() }
        binding.imageFrom.setOnClickListener { v ->
            chooseAlbum()
        }
        // Ignore repeated clicks within 400 ms
        var lastClick: Long = 0
        binding.beginFix.setOnClickListener { v ->
            val timeD = System.currentTimeMillis() - lastClick
            // The time is updated even when a click is ignored. Taps at 0, 300 and 600 ms
            // therefore skip the last two, since each gap is 300 ms. The first tap always passes
            // because lastClick starts at 0.
            lastClick = System.currentTimeMillis()
            if (timeD < 400L) {
                return@setOnClickListener
            }

            beginFix()
        }
        binding.beginCustomerService.setOnClickListener { v -> openCustomerService() }
    }


    override fun initData() {
        binding.includeTitle.titleName.text = DataManager.getTitle("format_trans")

        // When present, this extra replaces the default title. It is also used as the log key and
        // forwarded to the loading screen.
        from = intent.getStringExtra("from")
        if (from != null){
            binding.includeTitle.titleName.text = DataManager.getTitle(from)
        }
    }

    /**
     * The four buttons are kept exclusive by hand: checking one unchecks the other three. Those
     * unchecks fire their listeners with false, which do nothing, so the listeners do not loop.
     */
    private fun initRadioButtonCheckedListener() {
        binding.radioJpg.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                format = "jpg"
                binding.radioPng.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioBmp.isChecked = false
            }
        }
        binding.radioPng.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                format = "png"
                binding.radioJpg.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioBmp.isChecked = false
            }
        }
        binding.radioWebp.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                format = "webp"
                binding.radioPng.isChecked = false
                binding.radioJpg.isChecked = false
                binding.radioBmp.isChecked = false
            }
        }
        binding.radioBmp.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                format = "bmp"
                binding.radioPng.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioJpg.isChecked = false
            }
        }
    }

    private fun chooseAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        //此法只能选择图片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 1)
    }

    fun beginFix() {
        if (!binding.radioJpg.isChecked && !binding.radioPng.isChecked
            && !binding.radioWebp.isChecked && !binding.radioBmp.isChecked
        ) {
            ToastUtil.showShort(this, "选择转换格式")
            return
        }

        // The Uri is set in setImage as soon as the picker returns, even before the preview bitmap
        // has loaded.
        if(this.mImageUri == null){
            ToastUtil.showShort(this, "图片不能为空")
            return
        }
        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)
        // The loading page opens only from inside the callback given to checkPay.
        checkPay {
            toLoadingPage()
        }
    }

    private fun setImage(uri: Uri) {
        this.mImageUri = uri
        ImageManager.get().getBitmap(this, uri) { bitmap ->
            binding.imageAdd.visibility = View.GONE
            binding.imageFrom.setImageBitmap(bitmap)
        }

    }

    private fun toLoadingPage() {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        // Uri is Parcelable, so it travels as an extra. The receiver reads the keys first_uri,
        // format and from.
        intent.putExtra("first_uri", mImageUri)
        intent.putExtra("format", format)
        intent.putExtra("from", from)
        startActivity(intent)
        // Finishing here means that pressing back on the loading screen skips this page.
        finish()
    }

    private fun openCustomerService() {
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        // With no saved user_info, or no MMKV instance, the user is sent to login instead of
        // customer service.
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            DataManager.openCustomerService()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or a null Uri leaves the earlier selection and preview unchanged.
        if (data != null) {
            val imageUri: Uri? = data.data
            if (imageUri != null) {
                setImage(imageUri)
            }
        }
    }


}
