package com.calleno.tools.controller

import com.calleno.tools.config.Config
import com.calleno.tools.utils.HttpUtil
import com.google.gson.Gson

/**
 * Posts {"urls": [...], "params": {...}} to Config.ENGINE_URL + operation. An unreachable engine
 * gives an error response.
 */
class HttpAliEngine : AliEngine {

    override fun process(operation: String, urls: List<String>, params: Map<String, String>): EngineResponse {
        val body = Gson().toJson(mapOf("urls" to urls, "params" to params))
        val result = HttpUtil.postWithoutToken(Config.ENGINE_URL + operation, body, "application/json")
        return Gson().fromJson(result, EngineResponse::class.java) ?: EngineResponse(-1, "图片服务无响应")
    }
}
