/*
 * Stand-in for the object storage (OSS), the image engine and the backend's enhance tasks. No
 * served package does these AI effects, so each engine operation answers with a simple transform
 * of the uploaded picture (the video operations with the small sample.mp4), stored like an upload.
 */
package backend

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.sqrt

class EngineState(private val server: BackendServer) {
    /** Stored objects by "<bucket>/<key>"; results are stored under "results/". */
    val objects = ConcurrentHashMap<String, ByteArray>()
    /** The last result URL (or score) of each engine operation, and of "enhance" tasks. */
    val results = ConcurrentHashMap<String, String>()
    val securityTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Enhance tasks by id: the input URL and how many polls still answer "" (pending). */
    val tasks = ConcurrentHashMap<String, Pair<String, Int>>()

    fun urlOf(key: String) = "${server.baseUrl}oss/$key"

    /** The stored object that a URL from urlOf names. */
    fun load(url: String): ByteArray = objects.getValue(url.substringAfter("/oss/"))

    fun image(url: String): BufferedImage = ImageIO.read(ByteArrayInputStream(load(url)))

    fun store(bytes: ByteArray, extension: String): String =
        "results/${UUID.randomUUID()}.$extension".also { objects[it] = bytes }.let(::urlOf)

    fun storePng(image: BufferedImage) =
        store(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "png")

    val sampleVideo: ByteArray by lazy {
        EngineState::class.java.getResourceAsStream("sample.mp4")?.use { it.readBytes() }
            ?: File("stubs/backend/sample.mp4").readBytes()
    }
}

fun registerEngineApi(server: BackendServer) {
    val engine = server.engine
    server.route("oss/token") { call ->
        if (server.state.userFor(call) == null) return@route call.fail(401, "未登录")
        val token = UUID.randomUUID().toString()
        // Tokens are never removed, so a token keeps working after the expiration reported below,
        // whereas an STS token for OSS stops working once it expires.
        engine.securityTokens += token
        call.ok(mapOf("endpoint" to "${server.baseUrl}oss/", "bucket" to "uploads", "access_key_id" to "stand-in",
            "access_key_secret" to "stand-in", "security_token" to token,
            "expiration" to "${System.currentTimeMillis() + 3_600_000}"))
    }
    server.route("oss/") { call ->
        val key = call.path.removePrefix("oss/")
        if (call.method == "PUT") {
            // Only whether the token was handed out is checked here, whereas OSS also checks the
            // request signature made with the access key pair, which this stub ignores.
            if (call.header("x-oss-security-token") !in engine.securityTokens) {
                return@route call.send(403, "text/plain", "bad token".toByteArray())
            }
            engine.objects[key] = call.body
            call.send(200, "text/plain", ByteArray(0))
        } else {
            val bytes = engine.objects[key] ?: return@route call.send(404, "text/plain", "no object".toByteArray())
            // The content type here depends only on an .mp4 suffix, whereas OSS answers with the
            // Content-Type stored with the object when it was uploaded.
            call.send(200, if (key.endsWith(".mp4")) "video/mp4" else "application/octet-stream", bytes)
        }
    }
    server.route("engine/") { call ->
        val operation = call.path.removePrefix("engine/")
        val json = call.json()
        val urls = json.getAsJsonArray("urls").map { it.asString }
        val params = json.getAsJsonObject("params")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
        val result = when (operation) {
            "score" -> "%.2f".format(Locale.ROOT, score(engine.image(urls[0])))
            "dolly_zoom", "image_animation", "image_flow" -> engine.store(engine.sampleVideo, "mp4")
            else -> engine.storePng(render(operation, urls.map { argb(engine.image(it)) }, params))
        }
        engine.results[operation] = result
        call.sendJson(mapOf("code" to 0, "message" to "ok", "data" to result))
    }
    server.route("enhance/create") { call ->
        if (server.state.userFor(call) == null) return@route call.fail(401, "未登录")
        val id = UUID.randomUUID().toString()
        engine.tasks[id] = call.json().get("image_url").asString to 1
        call.ok(id)
    }
    server.route("enhance/result") { call ->
        if (server.state.userFor(call) == null) return@route call.fail(401, "未登录")
        val id = call.query["task_id"] ?: ""
        val (url, pending) = engine.tasks[id] ?: return@route call.fail(404, "no task")
        if (pending > 0) {
            engine.tasks[id] = url to pending - 1
            return@route call.ok("")
        }
        val result = engine.results.getOrPut("enhance:$id") {
            engine.storePng(render("face_enhance", listOf(argb(engine.image(url))), mapOf()))
        }
        engine.results["enhance"] = result
        call.ok(result)
    }
    // The old-photo restoration service (Config.OLD_ENHANCE_URL): POST makes a task of input_url, GET polls it by taskid.
    server.route("old/") { call ->
        if (call.method == "POST") {
            val id = UUID.randomUUID().toString()
            engine.tasks[id] = call.json().get("input_url").asString to 1
            return@route call.sendJson(mapOf("taskid" to id, "message" to "ok"))
        }
        val id = call.query["taskid"] ?: ""
        val (url, pending) = engine.tasks[id] ?: return@route call.sendJson(mapOf("code" to 404, "message" to "no task"))
        if (pending > 0) engine.tasks[id] = url to pending - 1
        val result = if (pending > 0) null else engine.results.getOrPut("old:$id") {
            engine.storePng(render("old_enhance", listOf(argb(engine.image(url))), mapOf()))
        }
        call.sendJson(mapOf("code" to 200, "message" to "ok", "data" to result?.let { mapOf("callback_data" to mapOf("output_url" to it)) }))
    }
}

/** Each operation's transform of the first picture (with the second for face merge and imitate style, and smear's mask: white where painted). */
fun render(operation: String, images: List<BufferedImage>, params: Map<String, String>): BufferedImage {
    val src = images[0]
    val w = src.width
    val h = src.height
    val sharpen = intArrayOf(0, -1, 0, -1, 5, -1, 0, -1, 0)
    return when (operation) {
        "definition" -> convolve(src, sharpen, 1)
        "face_enhance" -> convolve(src, sharpen, 1).map { c, _, _ -> for (i in 0..2) c[i] += 15 }
        "old_enhance" -> convolve(src, sharpen, 1).map { c, _, _ -> for (i in 0..2) c[i] = (c[i] - 128) * 5 / 4 + 128 }
        "enhance_image_color" -> saturate(src, if (params["mode"] == "LogC") 0.6 else 1.5)
        "human_anime_style" -> src.map { c, _, _ -> for (i in 0..2) c[i] = c[i] / 64 * 64 + 32; tint(c, params["algo_type"]) }
        "super_resolution" -> (params["upscale_factor"]?.toInt() ?: 2).let { k ->
            image(w * k, h * k) { x, y -> src.getRGB(x / k, y / k) }
        }
        "imitate_photo_style" -> {
            val from = mean(src) { _, _ -> true }
            val to = mean(images[1]) { _, _ -> true }
            src.map { c, _, _ -> for (i in 0..2) c[i] += to[i] - from[i] }
        }
        "style_trans" -> src.map { c, _, _ -> for (i in 0..2) c[i] = 255 - c[i]; tint(c, params["style"]) }
        "dehaze" -> {
            val pixels = (0 until h).flatMap { y -> (0 until w).map { x -> channels(src.getRGB(x, y)) } }
            val low = IntArray(3) { i -> pixels.minOf { it[i] } }
            val high = IntArray(3) { i -> pixels.maxOf { it[i] } }
            src.map { c, _, _ -> for (i in 0..2) c[i] = (c[i] - low[i]) * 255 / maxOf(1, high[i] - low[i]) }
        }
        "contrast_enhance" -> src.map { c, _, _ -> for (i in 0..2) c[i] = (c[i] - 128) * 3 / 2 + 128 }
        "colourize" -> src.map { c, _, _ -> val l = luma(c); c[0] = l + 40; c[1] = l + 15; c[2] = l - 25 }
        "stretch" -> image(w * 3 / 4, h) { x, y -> src.getRGB(x * 4 / 3, y) }
        "remove_shadow" -> {
            val p = params.mapValues { it.value.toDouble().toInt() }
            val left = p["x"] ?: 0
            val top = p["y"] ?: 0
            fill(src) { x, y -> x in left..left + (p["width"] ?: 0) && y in top..top + (p["height"] ?: 0) }
        }
        "smear" -> {
            val mask = images[1]
            fill(src) { x, y -> luma(channels(mask.getRGB(x * mask.width / w, y * mask.height / h))) > 128 }
        }
        "segment_common_image" -> {
            val background = src.getRGB(0, 0)
            src.map { c, x, y -> if (distance(src.getRGB(x, y), background) < 60) c[3] = 0 }
        }
        "age_trans" -> saturate(src, 1 - (params["age"]?.toInt() ?: 50) / 100.0)
        "gender_trans" -> image(w, h) { x, y -> src.getRGB(w - 1 - x, y) }.map { c, _, _ -> tint(c, params["gender"]) }
        "face_merge" -> {
            val other = images[1]
            src.map { c, x, y ->
                val q = channels(other.getRGB(x * other.width / w, y * other.height / h))
                for (i in 0..2) c[i] = (c[i] + q[i]) / 2
            }
        }
        "eye_close_to_open" -> src.map { c, _, _ -> for (i in 0..2) c[i] += 30 }
        "game_cartoon_3d" -> image(w, h) { x, y -> src.getRGB(x / 8 * 8, y / 8 * 8) }
        "hair_style" -> src.map { c, _, y -> if (y < h / 3) for (i in 0..2) c[i] = c[i] * 2 / 3; tint(c, params["hair_type"]) }
        "doc_fix" -> (w / 20).let { m -> image(w - 2 * m, h - 2 * m) { x, y -> src.getRGB(x + m, y + m) } }
        "doc_remove_handwrite" -> src.map { c, _, _ -> c.fill(if (luma(c) > 128) 255 else 0, 0, 3) }
        "doc_remove_moire" -> convolve(src, IntArray(9) { 1 }, 9)
        "doc_remove_shading" -> src.map { c, _, _ -> c.fill(luma(c), 0, 3) }
        else -> error("unknown operation $operation")
    }
}

/** 0 to 100 from the picture's contrast (spread of brightness) and sharpness (mean gradient). */
fun score(src: BufferedImage): Double {
    val l = Array(src.height) { y -> IntArray(src.width) { x -> luma(channels(src.getRGB(x, y))) } }
    val values = l.flatMap { it.asList() }
    val average = values.average()
    val spread = sqrt(values.sumOf { (it - average) * (it - average) } / values.size)
    var gradient = 0.0
    for (y in 0 until src.height - 1) for (x in 0 until src.width - 1) {
        gradient += abs(l[y][x + 1] - l[y][x]) + abs(l[y + 1][x] - l[y][x])
    }
    return (spread * 0.6 + gradient / values.size * 2).coerceIn(0.0, 100.0)
}

/** [r, g, b, a] of an ARGB pixel. */
private fun channels(p: Int) = intArrayOf(p shr 16 and 255, p shr 8 and 255, p and 255, p ushr 24)

private fun distance(p: Int, q: Int) = (0..2).sumOf { abs((p shr 8 * it and 255) - (q shr 8 * it and 255)) }

/** The option the user chose shows in the result: it halves one colour channel. */
private fun tint(c: IntArray, choice: String?) { c[choice.hashCode().mod(3)] /= 2 }

private fun luma(c: IntArray) = (c[0] * 299 + c[1] * 587 + c[2] * 114) / 1000

private fun image(w: Int, h: Int, pixel: (Int, Int) -> Int) = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
    .apply { for (y in 0 until h) for (x in 0 until w) setRGB(x, y, pixel(x, y)) }

private fun argb(src: BufferedImage) = image(src.width, src.height) { x, y -> src.getRGB(x, y) }

/** A copy where f edits each pixel's [r, g, b, a] (clamped after). */
private fun BufferedImage.map(f: (IntArray, Int, Int) -> Unit) = image(width, height) { x, y ->
    val c = channels(getRGB(x, y))
    f(c, x, y)
    val (r, g, b, a) = c.map { it.coerceIn(0, 255) }
    a shl 24 or (r shl 16) or (g shl 8) or b
}

private fun saturate(src: BufferedImage, factor: Double) =
    src.map { c, _, _ -> val l = luma(c); for (i in 0..2) c[i] = (l + (c[i] - l) * factor).toInt() }

private fun convolve(src: BufferedImage, kernel: IntArray, divisor: Int) = src.map { c, x, y ->
    c.fill(0, 0, 3)
    for (j in -1..1) for (i in -1..1) {
        val q = channels(src.getRGB((x + i).coerceIn(0, src.width - 1), (y + j).coerceIn(0, src.height - 1)))
        for (k in 0..2) c[k] += q[k] * kernel[(j + 1) * 3 + i + 1]
    }
    for (k in 0..2) c[k] /= divisor
}

private fun mean(src: BufferedImage, included: (Int, Int) -> Boolean): IntArray {
    val sum = LongArray(3)
    var count = 0
    for (y in 0 until src.height) for (x in 0 until src.width) if (included(x, y)) {
        val q = channels(src.getRGB(x, y))
        for (k in 0..2) sum[k] += q[k].toLong()
        count++
    }
    return IntArray(3) { (sum[it] / maxOf(1, count)).toInt() }
}

/** Paints the masked pixels with the mean colour of the unmasked ones around them (within 8 px). */
private fun fill(src: BufferedImage, masked: (Int, Int) -> Boolean): BufferedImage {
    val points = (0 until src.height).flatMap { y -> (0 until src.width).filter { masked(it, y) }.map { it to y } }
    if (points.isEmpty()) return src
    val xs = points.minOf { it.first } - 8..points.maxOf { it.first } + 8
    val ys = points.minOf { it.second } - 8..points.maxOf { it.second } + 8
    val colour = mean(src) { x, y -> x in xs && y in ys && !masked(x, y) }
    return src.map { c, x, y -> if (masked(x, y)) colour.copyInto(c) }
}
