/*
 * Lets the user pick a gallery image, shows its pixel size and file size, choose a compression
 * percentage, and pass both to ImageLoadingActivity. Tapping the image starts the picker with
 * request code 4097. onActivityResult stores the returned URI in mImageUri and calls checkFileSize
 * to preview and measure it. beginFix needs a saved "user_info" entry in MMKV and a chosen URI,
 * then runs the navigation inside the checkPay callback. progressValue is shared by the seek bar
 * listener and beginFix, and from sets both the title and the task log label.
 */
package com.calleno.tools.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.SeekBar
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.databinding.APhotoCompressBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV

/**
 * 压缩图片
 */
class ImageCompressActivity: BaseActivity() {

    private lateinit var binding: APhotoCompressBinding
    private var from: String? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mImageUri: Uri? = null
    private var value = ""
    /**
     * Percentage sent to the loading page. It starts at 80 and stays there until the seek bar
     * moves.
     */
    private var progressValue = 80

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoCompressBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //选择图片
        binding.imageFrom.setOnClickListener {
            chooseAlbum()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //开始压缩
        binding.beginFix.setOnClickListener {
            beginFix()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.beginCustomerService.setOnClickListener {
            openCustomerService()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //压缩比例
        binding.imageZipPercent.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressValue = progress
                // Progress below 10 is raised to 10. For example, progress 4 shows "10%" and sends
                // 10 onward.
                if (progress < 10) {
                    progressValue = 10
                }
                binding.zipPercent.text = "$progressValue%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        from?.let {
            // Without a "from" extra the title is left as the layout default.
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
        }
    }

    //选择相册
    private fun chooseAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // This code must match the requestCode check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(intent, 4097)
    }

    //获取图片大小
    private fun checkFileSize(uri: Uri) {
        ImageManager.get().getBitmapWithoutCompress(
            this,
            uri
        ) { bitmap: Bitmap ->
            binding.imageAdd.visibility = View.GONE
            binding.imageFrom.setImageBitmap(bitmap)
            mWidth = bitmap.width
            mHeight = bitmap.height
            // The descriptor is opened only to read statSize. If it is null, fileSize stays 0 and
            // the label reads "0B".
            @SuppressLint("Recycle") val pfd = contentResolver.openFileDescriptor(
                uri, "r"
            )
            var fileSize: Long = 0
            pfd?.let {
                fileSize = it.statSize
            }
            // Sizes fall into three bands: under 1024 bytes in B, 1024..1048575 in KB, and 1048576
            // and above in MB. For example, 2500000 bytes gives 2500000/1024/1024 ≈ 2.38MB.
            if (fileSize < 1024) {
                binding.imageSize.text = "图片尺寸：" + mWidth + "*" + mHeight + "  图片大小：" + fileSize + "B"
            }
            if (fileSize in 1024..1048575) {
                binding.imageSize.text = "图片尺寸：" + mWidth + "*" + mHeight + "  图片大小：" + String.format("%.2f", fileSize / 1024f ) + "KB"
            }
            if (fileSize >= 1048576) {
                binding.imageSize.text = "图片尺寸：" + mWidth + "*" + mHeight + "  图片大小：" + String.format("%.2f", fileSize / 1024f / 1024f) + "MB"
            }
            // The descriptor is closed only after statSize has been read.
            pfd?.close()
        }
    }

    private fun beginFix() {
        val userInfo = MMKV.defaultMMKV()?.decodeParcelable(
            "user_info",
            UserInfo::class.java)
        // The login check comes first, so a logged-out user is sent to LoginActivity even when an
        // image is already chosen.
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // The task is logged for any logged-in tap, including taps where no image has been picked
        // yet.
        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)
        if (null == mImageUri) {
            ToastUtil.showShort(
                this,
                "请选择一张图片"
            )
            return
        }
        checkPay {
            // The !! relies on the null check above, since mImageUri is only ever set to a
            // non-null URI.
            toImageLoadingPage(mImageUri!!, progressValue)
        }
    }

    private fun toImageLoadingPage(uri: Uri, percent: Int) {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        intent.putExtra("first_uri", uri)
        intent.putExtra("percent", percent)
        intent.putExtra("from", "compress")
        startActivity(intent)
        // Finishing removes this screen from the back stack, so going back from the loading page
        // does not return here.
        finish()
    }

    //联系客服
    private fun openCustomerService() {
        val userInfo = MMKV.defaultMMKV()?.decodeParcelable(
            "user_info",
            UserInfo::class.java)
        // Uses the same MMKV login test as beginFix.
        if (userInfo != null) {
            DataManager.openCustomerService()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent, such as a cancelled pick, changes nothing. resultCode is not
        // checked.
        if (requestCode == 4097 && data != null) {
            val uri = data.data
            uri?.let {
                mImageUri = it
                checkFileSize(it)
            }
        }
    }
}
