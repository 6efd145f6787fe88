package com.lanrotro.advertisement.ecpm_event

/**
 * description：ECPM 事件上传
 */
data class EcpmEventBean(
    var type: Int, //广告类型
    var cpm: String, //预估价格
    var adn: String, //广告平台标识
    var firstOpenApp: String, //app上传时间
    var userValue: String?, //用户唯一uuid
)
