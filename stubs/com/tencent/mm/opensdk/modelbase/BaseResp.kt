/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): see openapi/WXAPIFactory.kt. */
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp
