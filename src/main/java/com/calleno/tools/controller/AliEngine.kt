package com.calleno.tools.controller

/**
 * The image engine. Every call takes the URLs of uploaded pictures and blocks until it answers.
 */
interface AliEngine {

    fun process(operation: String, urls: List<String>, params: Map<String, String> = mapOf()): EngineResponse

    fun enhanceImageColor(imageUrl: String, mode: String, outputFormat: String) =
        process("enhance_image_color", listOf(imageUrl), mapOf("mode" to mode, "output_format" to outputFormat))

    fun generateHumanAnimeStyle(imageUrl: String, algoType: String) =
        process("human_anime_style", listOf(imageUrl), mapOf("algo_type" to algoType))

    fun makeSuperResolutionImage(url: String, mode: String, upscaleFactor: String) =
        process("super_resolution", listOf(url), mapOf("mode" to mode, "upscale_factor" to upscaleFactor))

    fun imitatePhotoStyle(imageUrl: String, styleUrl: String) =
        process("imitate_photo_style", listOf(imageUrl, styleUrl))
}

/**
 * code 0 means done; data is then the result's URL (an image, or an .mp4 for the video
 * operations), or the score for "score".
 */
data class EngineResponse(val code: Int = 0, val message: String = "", val data: String = "")
