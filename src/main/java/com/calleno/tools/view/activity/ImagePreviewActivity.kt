/*
 * Previews one image feature, chosen by the "from" intent extra, and collects the photos that
 * feature needs before handing off to ImageActivity. initView wires the click handlers, then
 * initData reads "from", loads sample before/after pairs, a grid of icons and a description list
 * through DataManager callbacks, and adjusts the layout for the mode. Gallery picks go out through
 * chooseAlbum with one of three request codes, and onActivityResult uses that code to decide which
 * face URI to fill. In "face_merge" and "imitate_photo_style", checkImages waits until both URIs
 * are set and then sends them together; in every other mode a first-code pick opens ImageActivity
 * straight away. binding is lateinit, so getViewBinding must inflate it before any other method
 * touches the views.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.PicResource
import com.calleno.tools.bean.Resource
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.config.Config
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.APhotoDefinitionBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemFunctionsDescriptionBinding
import com.calleno.tools.databinding.ItemHeartBinding
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.tencent.mmkv.MMKV

class ImagePreviewActivity: BaseActivity() {

    private lateinit var binding: APhotoDefinitionBinding

    private var mList = mutableListOf<Bitmap>()

    private var uploadList = mutableListOf<Uri>()

    /**
     * Icon ids shown in the four-column grid. getAllDatas refills this list in place and then
     * calls notifyDataSetChanged on the adapter.
     */
    private var mPicList = mutableListOf<Int>()

    /**
     * Sample before/after pairs. choosePic reads index type - 1, so it needs at least three
     * entries; getAllDatas only fills the thumbnails when there are exactly three.
     */
    private var mainList = mutableListOf<PicResource>()
    private var otherList = mutableListOf<Resource>()

    private lateinit var adapter : DataAdapter<Int>
    private lateinit var otherAdapter: DataAdapter<Resource>

    private var value = ""

    /**
     * Mode key from the intent. When it is null, no mode-specific layout is applied, but the
     * page_view event is still reported.
     */
    private var from : String? = null

    /**
     * The three codes decide where a picked gallery image goes. The first code opens ImageActivity
     * at once, the second fills firstFaceUri (the template slot), and the third fills
     * secondFaceUri.
     */
    private val firstRequestCode = 4097
    private val secondRequestCode = 4098
    private val thirdRequestCode = 4099

    /**
     * Set by chooseAlbum and read only by checkRequestCode. onActivityResult branches on the
     * requestCode it is given instead.
     */
    private var currentRequestCode = firstRequestCode

    var mCameraUri : Uri? = null //拍照路径

    /**
     * Set by a first-code or second-code pick, or by a successful camera result. In the merge
     * modes, checkImages needs both this and secondFaceUri to be non-null.
     */
    private var firstFaceUri : Uri? = null

    private var secondFaceUri : Uri? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Inflates into the base layout's flBase container with attach set to true, so the view is
        // already added to the hierarchy when this returns.
        binding = APhotoDefinitionBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.includeBottom.openCamera.setOnClickListener {
            takePhoto()
        }
        binding.includeBottom.openAlbum.setOnClickListener {
            checkImages()
        }

        binding.firstPic.setOnClickListener {
            choosePic(1)
        }

        binding.secondPic.setOnClickListener {
            choosePic(2)
        }

        binding.thirdPic.setOnClickListener {
            choosePic(3)
        }

        binding.include.llCustomerServer.setOnClickListener {
            openCustomerService()
        }
    }

    override fun initData() {
        // Must run before getAllDatas, because its callbacks call notifyDataSetChanged on the
        // lateinit adapters created here.
        initRecyclerView()

        from = intent.getStringExtra("from")
        // Every branch, and the null case after the elvis operator, reports the same page_view
        // event; the branches differ only in layout changes.
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
            getAllDatas(it)
            when(it){
                "resize" -> {
                    binding.cardviewFirstStyle.visibility = View.GONE
                    // "resize" shows the second style card, and choosePic then also fills
                    // secondBigPic with the "after" image.
                    binding.cardviewSecondStyle.visibility = View.VISIBLE

                    SenEventManager.commonEventReport("page_view", "function_preview_page", null,
                        DataManager.getTitle(from)
                    )
                }
                "face_merge", "imitate_photo_style" -> {
                    initFaceMerge()

                    SenEventManager.commonEventReport("page_view", "function_preview_page", null,
                        DataManager.getTitle(from)
                    )
                }
                "remove_wm", "smear" -> {
                    // Hides the included block that holds the icon grid and the customer-service
                    // button.
                    binding.include.root.visibility = View.GONE

                    SenEventManager.commonEventReport("page_view", "function_preview_page", null,
                        DataManager.getTitle(from)
                    )
                }
                else -> {
                    SenEventManager.commonEventReport("page_view", "function_preview_page", null,
                        DataManager.getTitle(from)
                    )
                }
            }
        } ?: SenEventManager.commonEventReport("page_view", "function_preview_page", null,
            DataManager.getTitle(from)
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // View sizes are only known after layout, so they are read when the window gains focus.
        // This runs on every focus gain. Example: if bigPic is 1000x800, bigPicBefore becomes
        // 1000x800, dynamicLayout becomes 500x800, and 500 is passed to pointMove.setLayout.
        if(hasFocus){
            val width = binding.bigPic.width
            val height = binding.bigPic.height

            val p = binding.bigPicBefore.layoutParams
            p.width = width
            p.height = height
            binding.bigPicBefore.layoutParams = p

            val p1 = binding.dynamicLayout.layoutParams
            p1.width = width/2
            p1.height = height
            binding.dynamicLayout.layoutParams = p1

            binding.pointMove.setLayout(binding.dynamicLayout, width/2)
        }
    }

    /**
     * Only called with 1, 2 or 3. It highlights the matching thumbnail and clears the highlight on
     * the other two.
     */
    private fun choosePic(type: Int) {
        when(type){

            1 -> {
                // 第一张
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
            }
            2 -> {
                // 第二张
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
            }
            3 -> {
                // 第三张
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
            }
        }

        // Reported before the size guard, so it also fires when getAllDatas calls choosePic(1) on
        // load.
        SenEventManager.commonEventReport("click", "function_preview_page", "switch_photos",
            DataManager.getTitle(from)
        )

        // Taps before the pairs have loaded change only the highlight.
        if(mainList.size < 3) return

        // For example, type 2 shows mainList[1] as both the "before" and the "after" image.
        binding.bigPicBefore.setImageResource(mainList[type - 1].icon_before)
        binding.bigPic.setImageResource(mainList[type - 1].icon_after)
        if(from == "resize"){
            binding.secondBigPic.setImageResource(mainList[type - 1].icon_after)
        }
    }

    private fun initRecyclerView() {
        adapter = DataAdapter.Builder<Int>()
            .setData(mPicList)
            .setLayoutId(R.layout.item_heart)
            .addBindView { view, itemData ->
                val binding = ItemHeartBinding.bind(view)
                binding.img.setImageResource(itemData)
            }
            .create()
        binding.include.recyclerview.adapter = adapter
        // Four icons per row.
        binding.include.recyclerview.layoutManager = GridLayoutManager(this, 4)

        otherAdapter = DataAdapter.Builder<Resource>()
            .setData(otherList)
            .setLayoutId(R.layout.item_functions_description)
            .addBindView { view, itemData ->
                val binding = ItemFunctionsDescriptionBinding.bind(view)
                binding.functionIcon.setImageResource(itemData.icon)
                binding.functionTitle.text = itemData.name
            }
            .create()
        binding.functionDescription.adapter = otherAdapter
        binding.functionDescription.layoutManager = LinearLayoutManager(this)
    }

    private fun getAllDatas(type: String) {
        // The three loads are independent, and each callback refills its own list. An icon list
        // that is not exactly three items leaves the thumbnails and big images unchanged.
        DataManager.getPicsList(type){ picsList ->
            mainList.clear()
            mainList.addAll(picsList)
            if(mainList.size != 3) return@getPicsList
            // Selects the first pair and shows its images before the thumbnails are filled.
            choosePic(1)
            binding.firstPic.setImageResource(mainList[0].icon_before)
            binding.secondPic.setImageResource(mainList[1].icon_before)
            binding.thirdPic.setImageResource(mainList[2].icon_before)
        }

        // Not keyed by the mode type; every mode gets the same icon list.
        DataManager.getImagesFromHandMaking { mIconIds ->
            //添加数据
            mPicList.clear()
            mPicList.addAll(mIconIds)
            adapter.notifyDataSetChanged()
        }

        DataManager.getDescriptionList(type){ desList ->
            //添加数据
            otherList.clear()
            otherList.addAll(desList)
            otherAdapter.notifyDataSetChanged()
        }
    }

    private fun initFaceMerge(){
        binding.llFaceMerge.visibility = View.VISIBLE
        binding.desFirst.text = "模板图"
        binding.desSecond.text = "目标图"
        // Relabels the album button. In these modes, checkImages submits the two chosen photos
        // instead of opening the gallery.
        binding.includeBottom.openAlbum.text = "下一步"
        // The two add buttons pick images into the template slot and the target slot.
        binding.imageAddFirst.setOnClickListener {
            chooseAlbum(secondRequestCode)
        }
        binding.imageAddSecond.setOnClickListener {
            chooseAlbum(thirdRequestCode)
        }
    }

    private fun checkImages() {
        // Both URIs must be set; if either is missing, a short toast is shown and nothing is sent.
        if(from == "face_merge" || from == "imitate_photo_style"){
            if(firstFaceUri == null || secondFaceUri == null){
                ToastUtil.showShort(this, "请选择2张照片")
                return
            }

            // Both URIs were checked for null just above.
            toImagePage(firstFaceUri!!, secondFaceUri!!)
        }else{
            chooseAlbum(firstRequestCode)
        }
    }

    private fun takePhoto(){
        // The permission result arrives as a boolean in the callback. Only a granted permission
        // opens the camera, and its callback stores the save URI before any result comes back.
        ImageManager.get().checkPermission(this) {
            if(it){
                ImageManager.get().openCamera(this){
                    mCameraUri = it //拍照后图片的保存地址
                }
            }else{
                ToastUtil.showShort(this, "请允许打开相机权限用于拍照")
            }
        }
    }

    private fun chooseAlbum(requestCode: Int) {
        SenEventManager.commonEventReport("click", "function_preview_page", "up_photo_btn",
            DataManager.getTitle(from)
        )

        // Stored, and also passed as the request code, so the returning result can be matched to
        // the slot that asked for it.
        currentRequestCode = requestCode

        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, requestCode)
    }

    /**
     * Single-image hand-off; only "first_uri" is set.
     */
    private fun toImagePage(imageUri: Uri){
        val intent = Intent(this@ImagePreviewActivity, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", imageUri)
        startActivity(intent)
    }

    /**
     * Two-image hand-off for the merge modes, carrying "first_uri" and "second_uri".
     */
    private fun toImagePage(firstUri: Uri, secondUri: Uri){
        val intent = Intent(this@ImagePreviewActivity, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", firstUri)
        intent.putExtra("second_uri", secondUri)
        startActivity(intent)
    }

    /**
     * 归类处理
     */
    private fun checkRequestCode(imageUri: Uri) {
        // Uses the same routing as onActivityResult, but keys it on the stored currentRequestCode
        // instead of a passed request code.
        when(currentRequestCode){
            firstRequestCode -> {
                firstFaceUri = imageUri

                //直接跳转到imageactivity
                toImagePage(imageUri)
            }
            secondRequestCode -> {
                firstFaceUri = imageUri

                binding.imageFromFirst.setImageURI(imageUri)
                binding.imageAddFirst.visibility = View.GONE
            }
            thirdRequestCode -> {
                secondFaceUri = imageUri

                binding.imageFromSecond.setImageURI(imageUri)
                binding.imageAddSecond.visibility = View.GONE
            }
        }
    }

    /**
     * Album results are handled when data and its URI are non-null. resultCode is checked only for
     * the camera branch. A pick that returns no data changes nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == firstRequestCode){
            //选择图库
            data?.let {
                val imageUri = it.data
                if (imageUri != null) {
                    // A first-code pick is also remembered as firstFaceUri before ImageActivity
                    // opens.
                    firstFaceUri = imageUri
                    //直接跳转到imageactivity
                    toImagePage(imageUri)
                }
            }
        }

        if(requestCode == secondRequestCode){
            data?.let {
                val imageUri = it.data
                if (imageUri != null) {
                    firstFaceUri = imageUri

                    binding.imageFromFirst.setImageURI(imageUri)
                    binding.imageAddFirst.visibility = View.GONE
                }
            }
        }

        if(requestCode == thirdRequestCode){
            data?.let {
                val imageUri = it.data
                if (imageUri != null) {
                    secondFaceUri = imageUri

                    binding.imageFromSecond.setImageURI(imageUri)
                    binding.imageAddSecond.visibility = View.GONE
                }
            }
        }

        // A camera result only records the URI that openCamera handed to the takePhoto callback;
        // nothing is opened here. A cancelled camera records nothing.
        if(requestCode == Config.CAMERA_REQUEST_CODE && resultCode == RESULT_OK && mCameraUri != null){
            firstFaceUri = mCameraUri
        }
    }

    /**
     * 客服
     */
    private fun openCustomerService() {
        // Customer service opens only when a UserInfo is stored under "user_info" in the default
        // MMKV instance. Otherwise the user is sent to LoginActivity, and no click event is
        // reported.
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo != null) {
            DataManager.openCustomerService()
            SenEventManager.commonEventReport("click", "function_preview_page", "kefu_btn", DataManager.getTitle(from))
        }else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the bitmap and URI lists when the activity is destroyed.
        mList.clear()
        uploadList.clear()
    }
}
