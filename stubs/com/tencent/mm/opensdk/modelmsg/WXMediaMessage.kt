/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): see openapi/WXAPIFactory.kt. */
package com.tencent.mm.opensdk.modelmsg

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

class WXMediaMessage {
    var mediaObject: IMediaObject? = null
    var title: String? = null
    var description: String? = null
    var thumbData: ByteArray? = null

    interface IMediaObject
}

/** Keeps the picture as JPEG bytes made at once, so the bitmap may be recycled afterwards. */
class WXImageObject(bitmap: Bitmap) : WXMediaMessage.IMediaObject {
    val imageData: ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
}

class WXVideoObject : WXMediaMessage.IMediaObject {
    var videoUrl: String? = null
}

class WXWebpageObject : WXMediaMessage.IMediaObject {
    var webpageUrl: String? = null
}
