/*
 * Shows three "before" pictures and a description list chosen by the "from" extra, and plays a
 * media item for whichever picture is selected. initData reads "from", creates the player and
 * loads both lists through DataManager callbacks, which fill mPicList and mList. The camera and
 * album buttons obtain an image Uri, and onActivityResult hands it with "from" to ImageActivity.
 * The player is created only when "from" is present, and mPicList is filled only on that same
 * path.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.PicResource
import com.calleno.tools.bean.Resource
import com.calleno.tools.config.Config
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.MediaPlayer
import com.calleno.tools.databinding.APhotoMorphBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemFunctionsDescriptionBinding
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity

/**
 * 带参数的功能主页面，通过传递的from来区分
 *
 */
class ImageMovingActivity : BaseActivity() {

    private var value: String = ""

    /**
     * Same instance given to the adapter in initDescList, so getData must mutate it in place
     * rather than reassign it, or the adapter keeps showing the old list.
     */
    private var mList: ArrayList<Resource> = ArrayList()

    /**
     * Holds either nothing or exactly three entries, because getData copies the list only when it
     * has size 3.
     */
    private var mPicList: ArrayList<PicResource> = ArrayList()

    private lateinit var mAdapter: DataAdapter<Resource>

    /**
     * Initialized only inside initData when "from" is non-null; choosePic reaches it only after
     * mPicList has three entries, which needs the same condition.
     */
    private lateinit var player: MediaPlayer

    /**
     * Written by the openCamera callback and read back in onActivityResult for the camera request
     * code.
     */
    var mCameraUri: Uri? = null

    /**
     * Intent extra forwarded unchanged to ImageActivity; getData assumes it is non-null.
     */
    private var from: String? = null

    private lateinit var binding: APhotoMorphBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoMorphBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { finish() }
        binding.includeBottom.openCamera.setOnClickListener { takePhoto() }
        binding.includeBottom.openAlbum.setOnClickListener { chooseAlbum() }
        // Indices 1 to 3 map to mPicList positions 0 to 2.
        binding.firstPic.setOnClickListener { choosePic(1) }
        binding.secondPic.setOnClickListener { choosePic(2) }
        binding.thirdPic.setOnClickListener { choosePic(3) }
        initDescList()
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text =
                DataManager.getTitle(it)
            player = MediaPlayer(this)
            binding.player.setPlayer(player.getPlayer())
            getData()
        }
    }

    /**
     * Highlights one frame blue and resets the other two to white, then plays that picture's type
     * once three pictures are loaded. For example, choosePic(2) highlights the second frame and
     * plays mPicList[1].type. Any index outside 1 to 3 changes nothing.
     */
    private fun choosePic(index: Int) {
        when (index) {
            1 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
                // The size check guards both the list index and access to the lateinit player.
                if (mPicList.size == 3) {
                    player.play(mPicList[0].type)
                }
            }
            2 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
                if (mPicList.size == 3) {
                    player.play(mPicList[1].type)
                }
            }
            3 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                if (mPicList.size == 3) {
                    player.play(mPicList[2].type)
                }
            }
        }
    }

    private fun initDescList() {
        mAdapter = DataAdapter.Builder<Resource>()
            .setData(mList)
            .setLayoutId(R.layout.item_functions_description)
            .addBindView { itemView, itemData ->
                run {
                    // Each row binds only the item's icon resource and name.
                    val binding = ItemFunctionsDescriptionBinding.bind(itemView)
                    binding.functionIcon.setImageResource(itemData.icon)
                    binding.functionTitle.text = itemData.name
                }
            }
            .create()
        binding.recyclerviewDesc.adapter = mAdapter
        binding.recyclerviewDesc.layoutManager = LinearLayoutManager(this)
    }

    private fun takePhoto() {
        // The callback receives whether permission was granted; a refusal shows a toast and the
        // camera is not opened.
        ImageManager.get().checkPermission(this) {
            if (it) {
                ImageManager.get().openCamera(this) { uri ->
                    mCameraUri = uri
                }
            } else {
                ToastUtil.showShort(this, "请允许打开相机权限用于拍照")
            }
        }
    }

    private fun getData() {
        // The `!!` holds because getData is called only from inside from?.let. A result whose size
        // is not 3 is ignored and leaves the current pictures in place.
        DataManager.getPicsList(from!!) { picList ->
            if (picList.size == 3) {
                mPicList.clear()
                mPicList.addAll(picList)
                binding.firstPic.setImageResource(picList[0].icon_before)
                binding.secondPic.setImageResource(picList[1].icon_before)
                binding.thirdPic.setImageResource(picList[2].icon_before)
                // Selects the first picture by default, which also starts its playback.
                choosePic(1)
            }
        }
        DataManager.getDescriptionList(from!!) { arrayList ->
            mList.clear()
            mList.addAll(arrayList)
            // The adapter shares mList, so it must be notified after the in-place change.
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun chooseAlbum() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK //从相册选取图片
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI //设置获取资源类型为外部
        intent.type = "image/*"
        // 4097 is the request code matched in onActivityResult for album picks.
        startActivityForResult(intent, 4097)
    }

    private fun toImagePage(uri: Uri) {
        val intent = Intent(this, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", uri)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The resultCode is not checked here; the page opens only when the returned Intent carries
        // a data Uri.
        if (requestCode == 4097) {
            if (data != null) {
                data.data?.let {
                    toImagePage(it)
                }
            }
        }
        // The photo's Uri is read from mCameraUri, stored when the camera was opened, not from the
        // returned Intent. A cancelled camera opens nothing.
        if (requestCode == Config.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            mCameraUri?.let {
                toImagePage(it)
            }
        }
    }
}
