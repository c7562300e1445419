/*
 * Inflates a_feedback into the base activity's frame, then wires the title bar, the two text
 * fields and the add and submit buttons in initView. initData attaches an adapter over the pics
 * list, which onActivityResult fills from the gallery picker. submit checks the text, then either
 * sends at once or fetches an OSS token, uploads through OSSManager and sends once paths come
 * back. send finishes the screen on success.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.Feedback
import com.calleno.tools.callback.Upload2Callback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.OSSManager
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemPicFeedbackBinding
import com.calleno.tools.databinding.LayoutSecondTitleBinding
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The user writes the feedback, may add a contact and pictures from the gallery, and sends it.
 * Pictures are uploaded first and their URLs go with the feedback.
 */
class FeedbackActivity : BaseActivity() {
    /**
     * The same list instance is given to the adapter, so appending here and notifying is enough to
     * show a new picture.
     */
    private val pics = arrayListOf<Uri>()
    private lateinit var adapter: DataAdapter<Uri>
    private lateinit var content: EditText
    private lateinit var contact: EditText

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        layoutInflater.inflate(R.layout.a_feedback, baseBinding.flBase, true)
    }

    override fun initView() {
        val title = LayoutSecondTitleBinding.bind(findViewById(R.id.include_title))
        title.titleName.text = "问题反馈"
        title.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        content = findViewById(R.id.content)
        contact = findViewById(R.id.contact)
        findViewById<View>(R.id.add_pic).setSafeListener { chooseAlbum() }
        findViewById<View>(R.id.submit).setSafeListener { submit() }
    }

    override fun initData() {
        // adapter is lateinit, so onActivityResult relies on initData having run before any picker
        // result arrives.
        adapter = DataAdapter.Builder<Uri>()
            .setData(pics)
            .setLayoutId(R.layout.item_pic_feedback)
            .addBindView { itemView, itemData ->
                Glide.with(this).load(itemData).into(ItemPicFeedbackBinding.bind(itemView).rvPic)
            }.create()
        val list: RecyclerView = findViewById(R.id.rv_pic_list)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    private fun chooseAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // 4097 is the request code that onActivityResult matches to take the picked image uri.
        startActivityForResult(intent, 4097)
    }

    private fun submit() {
        val text = content.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtil.showShort(this, "请填写反馈内容")
            return
        }
        val contactText = contact.text.toString().trim()
        // Without pictures no OSS token is fetched, and the feedback goes straight to send.
        if (pics.isEmpty()) {
            send(Feedback(text, contactText))
            return
        }
        DataManager.getOSSToken({ ossParam ->
            OSSManager.get().uploadUrisToFix(this, ossParam, pics, object : Upload2Callback {
                override fun onSuccess(pathList: List<String>) {
                    // The upload result comes back through runOnUiThread before send, since send
                    // shows toasts and may finish the activity.
                    runOnUiThread { send(Feedback(text, contactText, pathList)) }
                }

                override fun onFailed(msg: String) {
                    runOnUiThread { ToastUtil.showShort(this@FeedbackActivity, msg) }
                }
            })
        }) { ToastUtil.showShort(this, it) }
    }

    private fun send(feedback: Feedback) {
        DataManager.feedback(this, feedback) {
            // it is the Boolean outcome. Only true closes the screen, so a failed send leaves the
            // text and pictures in place for another try.
            if (it) {
                ToastUtil.showShort(this, "提交成功")
                finish()
            } else {
                ToastUtil.showShort(this, "提交失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null intent carrying a data uri are checked; each pick
        // appends one uri at the end of the list.
        if (requestCode == 4097 && data != null) {
            data.data?.let {
                pics.add(it)
                adapter.notifyItemInserted(pics.size - 1)
            }
        }
    }
}
