/*
 * Shows before-and-after sample images for one feature, lets the user pick a style, then opens the
 * gallery and sends the picked photo's Uri to ImageActivity with that style. The "from" extra
 * chooses the title and both lists that DataManager delivers: the samples and the feature
 * descriptions. A horizontal pager and a horizontal style strip are both filled from the same
 * sample list and share currentPosition. Selecting in either one moves the other and re-highlights
 * the strip. The chosen style string is kept in style until the gallery returns a Uri.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.PicResource
import com.calleno.tools.bean.Resource
import com.calleno.tools.callback.MoveCallback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.databinding.APhotoTransStyleBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemFunctionsDescriptionBinding
import com.calleno.tools.databinding.ItemHomeLongSizePicBinding
import com.calleno.tools.databinding.ItemStyleTransBannerBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.view.base.BaseActivity
import com.calleno.tools.view.views.CardTransformer

class ImageStyleTransActivity : BaseActivity() {
    private var from: String? = null
    lateinit var pagerAdapter: DataAdapter<PicResource>
    lateinit var styleAdapter: DataAdapter<PicResource>
    private lateinit var descriptionAdapter: DataAdapter<Resource>
    lateinit var binding: APhotoTransStyleBinding
    private val picsList = mutableListOf<PicResource>()
    private val styleList = mutableListOf<PicResource>()
    private val descList = mutableListOf<Resource>()

    private val mList = ArrayList<Bitmap>()
    private val uploadList = ArrayList<Uri>()
    private var value = ""
    /**
     * Index shared by the pager and the style strip; the strip item at this index gets the blue
     * background.
     */
    var currentPosition = 0
    /**
     * Stays null until the samples arrive non-empty or a selection is made, and is passed on to
     * ImageActivity as it is, null included.
     */
    var style: String? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoTransStyleBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.includeBottom.openAlbum.setOnClickListener {
            chooseAlbum()
        }
    }

    override fun initData() {
        // If this extra is missing, the title is left unchanged, but getAllDataList's from!! then
        // throws.
        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
        }

        // The adapters must exist before getAllDataList, because its callbacks call
        // notifyDataSetChanged on these lateinit properties.
        initPager()
        initStyleListView()
        initDescriptionView()
        getAllDataList()
    }

    private fun initPager() {

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // picsList and styleList hold the same items in the same order, so a page index is
            // also a strip index; the full strip rebind moves the highlight.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                style = DataManager.getStyleByName(picsList[position].name)
                binding.rvPicStyle.scrollToPosition(currentPosition)
                styleAdapter.notifyDataSetChanged()
            }
        })
        pagerAdapter = DataAdapter.Builder<PicResource>()
            .setData(picsList)
            .setLayoutId(R.layout.item_style_trans_banner)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemStyleTransBannerBinding.bind(itemView)
                itemBinding.bigPic.setImageResource(itemData.icon_after)
                itemBinding.bigPicBefore.setImageResource(itemData.icon_before)
                // If the before-image cannot be decoded, pointMove is never given its layout for
                // this page.
                BitmapFactory.decodeResource(resources, itemData.icon_before)?.let { bitmap ->
                    itemBinding.pointMove.setLayout(
                        itemBinding.bigPicBefore,
                        itemBinding.bigPic,
                        bitmap,
                        object : MoveCallback {
                            override fun onDown() {
                                // While the handle is held down, pager swiping and parent
                                // interception are both off, so a drag isn't read as a page swipe;
                                // onUp turns them back on.
                                binding.pager.isUserInputEnabled = false
                                binding.pager.requestDisallowInterceptTouchEvent(true)
                            }

                            override fun onUp() {
                                binding.pager.isUserInputEnabled = true
                                binding.pager.requestDisallowInterceptTouchEvent(false)
                            }

                        })
                }
            }
            .create()

        val transformer = CardTransformer()
        // The value returned for transformer type 2 becomes the offscreen page limit below.
        val offscreenLimit = transformer.setTransformerType(2)
        binding.pager.adapter = pagerAdapter
        binding.pager.setPageTransformer(transformer)
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.pager.offscreenPageLimit = offscreenLimit
    }

    private fun initStyleListView() {
        val screenWidth = AppUtil.getScreenWidth(this)
        styleAdapter = DataAdapter.Builder<PicResource>()
            .setData(styleList)
            .setLayoutId(R.layout.item_home_long_size_pic)
            .addBindView { itemView, itemData, index ->
                val layoutParams = itemView.layoutParams
                // Each strip item is a fifth of the screen wide plus 20 px, and a fifth high; on a
                // 1080 px screen that is 236 by 216.
                layoutParams.width = (screenWidth / 5 + 20)
                layoutParams.height = (screenWidth / 5)
                itemView.layoutParams = layoutParams
                val itemBinding = ItemHomeLongSizePicBinding.bind(itemView)
                itemBinding.picSrc.setImageResource(itemData.icon_after)
                itemBinding.name.text = itemData.name
                // Every rebind re-checks this, so after notifyDataSetChanged only the item at
                // currentPosition keeps the blue shape.
                if (index == currentPosition) {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_rectangle_blue,
                        null
                    )
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }
                itemView.setOnClickListener {
                    // Tapping the item that is already selected does nothing.
                    if (currentPosition != index) {
                        currentPosition = index
                        binding.rvPicStyle.scrollToPosition(currentPosition)
                        // Moving the pager can also fire onPageSelected, which sets
                        // currentPosition and style to the same values.
                        binding.pager.setCurrentItem(index)

                        styleAdapter.notifyDataSetChanged()
                        pagerAdapter.notifyDataSetChanged()
                        // Swiping the pager sets the style too, in onPageSelected.
                        style = DataManager.getStyleByName(itemData.name)
                    }
                }
            }
            .create()
        binding.rvPicStyle.adapter = styleAdapter
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPicStyle.layoutManager = linearLayoutManager

    }

    private fun initDescriptionView() {
        descriptionAdapter = DataAdapter.Builder<Resource>()
            .setData(descList)
            .setLayoutId(R.layout.item_functions_description)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemFunctionsDescriptionBinding.bind(itemView)
                itemBinding.functionIcon.setImageResource(itemData.icon)
                itemBinding.functionTitle.setText(itemData.name)
            }
            .create()
        binding.functionDescription.adapter = descriptionAdapter
        binding.functionDescription.layoutManager = LinearLayoutManager(this)
    }

    private fun getAllDataList() {
        // Each delivery clears the lists before adding, so repeated callbacks don't duplicate
        // items. The style then defaults to the first sample, matching currentPosition 0; with an
        // empty list it stays as it was.
        DataManager.getPicsList(from!!) {
            picsList.clear()
            picsList.addAll(it)
            pagerAdapter.notifyDataSetChanged()
            styleList.clear()
            styleList.addAll(it)
            styleAdapter.notifyDataSetChanged()
            if (styleList.isNotEmpty()) {
                style = DataManager.getStyleByName(styleList[0].name)
            }
        }
        // The description list is filled the same way, by clearing, then adding, then rebinding.
        DataManager.getDescriptionList(from!!) {
            descList.clear()
            descList.addAll(it)
            descriptionAdapter.notifyDataSetChanged()
        }
    }


    private fun chooseAlbum() {//选择相册-----------------------------------------------------------
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The request code is 4097, and onActivityResult checks for the same value.
        startActivityForResult(intent, 4096 + 1)
    }

    private fun toImagePage(uri: Uri) {
        val intent = Intent(this, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", uri)
        // The style is whatever the pager or strip last selected, or the first sample's if nothing
        // was chosen.
        intent.putExtra("style", style)
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code isn't checked. A result without data, or with a null Uri, leaves this
        // screen open with nothing started.
        if (requestCode == 4096 + 1 && data != null) {
            val uri = data.data
            if (uri != null) {
                toImagePage(uri)
            }
        }
    }


    override fun onDestroy() {

        super.onDestroy()
        // The two lists are emptied only after the base teardown has run.
        mList.clear()
        uploadList.clear()

    }
}
