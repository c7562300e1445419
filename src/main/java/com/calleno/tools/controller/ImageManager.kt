/*
 * Gives screens one entry point for photo work. Local operations (compress, format, modify) load
 * the picture with Glide on the UI thread and pass the Bitmap to an object built from their
 * arguments. Cloud operations first fetch an upload token through ossToken. Some then hand the
 * token to a per-operation object, while the rest go through engine, which uploads with
 * OSSManager, calls aliEngine.process and passes the answer to checkResult. Enhance tasks are
 * polled through getEnhanceResult.
 */
package com.calleno.tools.controller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.calleno.tools.bean.OssParam
import com.calleno.tools.callback.Http2Callback
import com.calleno.tools.callback.Upload2Callback
import com.calleno.tools.config.Config
import com.calleno.tools.http.loader.BaseLoader
import com.calleno.tools.http.response.ResponseTransformer
import com.calleno.tools.utils.FileUtil
import com.calleno.tools.utils.LivePermissions
import com.calleno.tools.utils.PermissionResult
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * The photo operations. Local ones decode the picture and save the result in the cache; cloud ones
 * upload the picture, run the engine (or an enhance task) and save its result in the cache. Each
 * ends in one onSuccess(local path) or onFailed, on any thread.
 */
class ImageManager private constructor() {

    companion object {
        /**
         * Wait before each enhance poll, in milliseconds: a task answered on its third poll is
         * checked about 6 s after the first call.
         */
        private const val POLL_DELAY = 2000L
        /**
         * The only instance, because the constructor is private; get() returns it.
         */
        private val instance = ImageManager()

        /**
         * Public and mutable, so another AliEngine can replace the HTTP one. It must be non-null
         * whenever an upload in engine() finishes, because it is read with !! there.
         */
        var aliEngine: AliEngine? = HttpAliEngine()

        fun get(): ImageManager = instance
    }

    /**
     * Used by compress, format and modify. The Glide load is posted to the UI thread, so callers
     * may be on any thread.
     */
    fun getBitmap(activity: Activity, uri: Uri, result: (Bitmap) -> Unit) {
        activity.runOnUiThread { Glide.with(activity).asBitmap().load(uri).into(GetBitmapDownscaledTarget(result)) }
    }

    fun getBitmap(activity: Activity, path: String, result: (Bitmap) -> Unit) {
        activity.runOnUiThread { Glide.with(activity).asBitmap().load(path).into(GetBitmapTarget(result)) }
    }

    fun getBitmapWithoutCompress(activity: Activity, uri: Uri, result: (Bitmap) -> Unit) {
        activity.runOnUiThread { Glide.with(activity).asBitmap().load(uri).into(GetBitmapRawTarget(result)) }
    }

    /**
     * result gets true only for a Grant; any other PermissionResult gives false.
     */
    fun checkPermission(activity: Activity, result: (Boolean) -> Unit) {
        // Throws ClassCastException unless the activity is a FragmentActivity, which serves as the
        // lifecycle owner for both the request and the observer.
        val owner = activity as FragmentActivity
        // Observed with the activity as owner, so result runs on the main thread and only while
        // the activity is at least started.
        LivePermissions(owner).request(Manifest.permission.CAMERA)
            .observe(owner, Observer { result(it is PermissionResult.Grant) })
    }

    /**
     * Starts the camera writing into a new cache file and hands its uri over at once; the caller
     * reads the picture from it on Config.CAMERA_REQUEST_CODE.
     */
    fun openCamera(activity: Activity, result: (Uri) -> Unit) {
        // The name is the current time in milliseconds plus .jpg, inside DataManager's cache path;
        // the camera app writes the photo into this file.
        val file = File(DataManager.getCachePath(activity) + System.currentTimeMillis() + ".jpg")
        // The authority must match a manifest FileProvider whose paths cover the cache directory,
        // otherwise this throws IllegalArgumentException; ShareManager uses the same authority.
        val uri = FileProvider.getUriForFile(activity, "com.calleno.tools.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, Config.CAMERA_REQUEST_CODE)
        // Called right after the camera starts, before any picture exists; the uri holds a picture
        // only once the activity result arrives.
        result(uri)
    }

    /**
     * The picture is loaded downscaled, and CompressBitmapCallback receives it together with
     * percent and callback.
     */
    fun compress(activity: Activity, uri: Uri, percent: Int, callback: Http2Callback) {
        getBitmap(activity, uri, CompressBitmapCallback(activity, percent, callback))
    }

    fun format(activity: Activity, uri: Uri, formatType: String, callback: Http2Callback) {
        getBitmap(activity, uri, FormatBitmapCallback(formatType, activity, callback))
    }

    fun modify(activity: Activity, uri: Uri, width: Int, height: Int, dpi: Int, callback: Http2Callback) {
        getBitmap(activity, uri, ModifyImageSaver(width, height, activity, callback, dpi))
    }

    /**
     * Token first; HumanAnimeOssCallback receives the OssParam along with the uri and style, and a
     * failed token call goes straight to callback.onFailed.
     */
    fun generateHumanAnimeStyle(activity: Activity, uri: Uri, style: String, callback: Http2Callback) {
        ossToken(callback, HumanAnimeOssCallback(activity, uri, style, this, callback))
    }

    fun colorEnhance(activity: Activity, uri: Uri, callback: Http2Callback) {
        colorEnhance(activity, uri, "Rec709", callback)
    }

    fun colorEnhance(activity: Activity, uri: Uri, style: String, callback: Http2Callback) {
        ossToken(callback, ColorEnhanceOssCallback(activity, uri, style, this, callback))
    }

    /**
     * As with the other token-first operations, the starter object is never invoked if the token
     * call fails.
     */
    fun makeSuperResolutionImage(activity: Activity, uri: Uri, callback: Http2Callback) {
        ossToken(callback, SuperResolutionStarter(activity, uri, this, callback))
    }

    fun imitatePhotoStyle(activity: Activity, firstUri: Uri, secondUri: Uri, callback: Http2Callback) {
        ossToken(callback, ImitatePhotoStyleStarter(firstUri, secondUri, activity, this, callback))
    }

    fun faceEnhance(activity: Activity, uri: Uri, callback: Http2Callback) {
        ossToken(callback, FaceEnhanceOssCallback(activity, uri, this, callback))
    }

    fun oldEnhance(activity: Activity, uri: Uri, callback: Http2Callback) {
        ossToken(callback, OldEnhanceStarter(activity, uri, this, callback))
    }

    /**
     * From here on, each operation only picks the engine operation name, the pictures in order and
     * any params; engine() does the upload and the engine call, and by default saves the result
     * through checkResult.
     */
    fun definition(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "definition", callback)

    fun styleTrans(activity: Activity, uri: Uri, style: String, callback: Http2Callback) =
        engine(activity, listOf(uri), "style_trans", callback, mapOf("style" to style))

    fun dehaze(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "dehaze", callback)

    fun contrastEnhance(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "contrast_enhance", callback)

    fun colourize(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "colourize", callback)

    fun stretch(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "stretch", callback)

    /**
     * path is the picture saved from the selection view; area holds the selected rectangle.
     */
    fun removeShadow(activity: Activity, path: String, area: HashMap<String, Int>, callback: Http2Callback) =
        engine(activity, listOf(Uri.fromFile(File(path))), "remove_shadow", callback, area.mapValues { "${it.value}" })

    /**
     * maskPath is the picture painted over in the smear view; the painted parts are erased.
     */
    fun smear(activity: Activity, uri: Uri, maskPath: String, callback: Http2Callback) =
        engine(activity, listOf(uri, Uri.fromFile(File(maskPath))), "smear", callback)

    fun segmentCommonImage(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "segment_common_image", callback)

    fun ageTrans(activity: Activity, uri: Uri, age: Int, callback: Http2Callback) =
        engine(activity, listOf(uri), "age_trans", callback, mapOf("age" to "$age"))

    fun genderTrans(activity: Activity, uri: Uri, gender: Int, callback: Http2Callback) =
        engine(activity, listOf(uri), "gender_trans", callback, mapOf("gender" to "$gender"))

    /**
     * The order matters: firstUri's URL comes first in the list the engine gets.
     */
    fun faceMerge(activity: Activity, firstUri: Uri, secondUri: Uri, callback: Http2Callback) =
        engine(activity, listOf(firstUri, secondUri), "face_merge", callback)

    fun dollyZoom(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "dolly_zoom", callback)

    fun eyeClose2Open(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "eye_close_to_open", callback)

    fun gameCartoon3D(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "game_cartoon_3d", callback)

    fun hairStyle(activity: Activity, uri: Uri, hairstyle: String, callback: Http2Callback) =
        engine(activity, listOf(uri), "hair_style", callback, mapOf("hair_type" to hairstyle))

    fun imageAnimation(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "image_animation", callback)

    fun imageFlow(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "image_flow", callback)

    fun docFix(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "doc_fix", callback)

    fun docRemoveHandwrite(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "doc_remove_handwrite", callback)

    fun docRemoveMorie(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "doc_remove_moire", callback)

    fun docRemoveShading(activity: Activity, uri: Uri, callback: Http2Callback) =
        engine(activity, listOf(uri), "doc_remove_shading", callback)

    /**
     * onSuccess gets the score (0 to 100) as a number string.
     */
    fun imageScore(activity: Activity, path: String, callback: Http2Callback) =
        engine(activity, listOf(Uri.fromFile(File(path))), "score", callback) {
            // Replaces checkResult: the score string is passed on as it is, and nothing is
            // downloaded or saved.
            if (it.code == 0) callback.onSuccess(it.data) else callback.onFailed(it.message)
        }

    /**
     * Fetches the result and saves it in the cache: an .mp4 as it is, a picture as PNG (keeps
     * transparency).
     */
    fun checkResult(activity: Activity, response: EngineResponse, callback: Http2Callback) {
        // A non-zero code ends here with the engine's own message.
        if (response.code != 0) return callback.onFailed(response.message)
        try {
            // Downloads the whole result into memory on the calling thread; when reached through
            // engine(), that is OSSManager's upload thread.
            val bytes = URL(response.data).readBytes()
            // Only the .mp4 ending marks a video; a result ending in .jpg, or with no extension,
            // is decoded as a picture.
            if (response.data.endsWith(".mp4")) {
                val file = File(DataManager.getCachePath(activity) + System.currentTimeMillis() + ".mp4")
                file.writeBytes(bytes)
                callback.onSuccess(file.absolutePath)
            } else {
                // FileUtil saves the decoded picture as PNG, and GetEnhanceResultFileCallback
                // receives the outcome along with callback.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                FileUtil.saveImageToCache(activity, bitmap, Bitmap.CompressFormat.PNG,
                    GetEnhanceResultFileCallback(callback))
            }
        } catch (e: Exception) {
            // Any bad URL, network error or file error ends in one onFailed carrying the exception
            // message.
            callback.onFailed("获取结果失败：${e.message}")
        }
    }

    /**
     * Polls the backend's enhance task once, after a delay; EnhanceUrlHandler polls again while the
     * result is blank.
     */
    fun getEnhanceResult(activity: Activity, taskId: String, callback: Http2Callback) {
        later {
            // The handler gets this manager and the task id, so it can schedule the next poll.
            DataManager.getImageEnhanceResult(activity, taskId, EnhanceUrlHandler(this, activity, taskId, callback))
        }
    }

    fun getEnhanceResult(activity: Activity, url: String, key: String, taskId: String, callback: Http2Callback) {
        later { EnhanceResultTask(key, url, taskId, callback, this, activity).invoke() }
    }

    /**
     * Each call starts its own thread that sleeps and then runs block, so the caller never waits;
     * nothing cancels a block once it is scheduled.
     */
    private fun later(block: () -> Unit) {
        thread {
            Thread.sleep(POLL_DELAY)
            block()
        }
    }

    /**
     * Gets the upload token; unlike DataManager.getOSSToken, a failure reaches the callback.
     */
    private fun ossToken(callback: Http2Callback, next: (OssParam) -> Unit) {
        // Subscribed on the io scheduler without observeOn, so next and the failure message both
        // run on an io thread.
        BaseLoader.getOssToken()
            .compose(ResponseTransformer.handleResult<OssParam>())
            .subscribeOn(Schedulers.io())
            .subscribe({ next(it) }, { callback.onFailed("获取上传凭证失败：${it.message}") })
    }

    /**
     * The cloud operations without a helper of their own: upload, run the engine, then hand the
     * answer to result (by default checkResult).
     */
    private fun engine(
        activity: Activity,
        uris: List<Uri>,
        operation: String,
        callback: Http2Callback,
        params: Map<String, String> = mapOf(),
        result: (EngineResponse) -> Unit = { checkResult(activity, it, callback) },
    ) {
        // The steps run in order: token, upload of every uri, then one blocking engine call. A
        // failed token or upload goes to callback.onFailed, and an engine error code goes to
        // result.
        ossToken(callback) { ossParam ->
            OSSManager.get().uploadUrisToFix(activity, ossParam, uris, object : Upload2Callback {
                override fun onSuccess(pathList: List<String>) {
                    // Runs on OSSManager's upload thread, so the blocking process call stays off
                    // the UI thread; pathList follows the order of uris.
                    result(aliEngine!!.process(operation, pathList, params))
                }

                override fun onFailed(msg: String) {
                    // msg is passed on as given, already prefixed by OSSManager.
                    callback.onFailed(msg)
                }
            })
        }
    }
}
