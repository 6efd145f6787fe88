/*
 * Queues ECPM events in shared preferences through SpEcpmEvent and uploads the whole stored list
 * on a repeating Timer. The timer task posts the list as JSON with the token set by updateToken,
 * and a response trims the uploaded prefix. While that trim runs, isRemoving diverts new events to
 * an in-memory list. Call updateToken before uploads start, and release to stop the timer.
 */
package com.lanrotro.advertisement.ecpm_event

import android.text.TextUtils
import com.google.gson.Gson
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.http.ClassCallBack
import com.lanrotro.http.Result
import com.lanrotro.log.KLog
import com.zhy.http.okhttp.OkHttpUtils
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import okhttp3.Call
import okhttp3.MediaType
import kotlin.jvm.JvmStatic

/**
 * description：ECPM 事件上传
 */
object EcpmEventHelper {

    private const val URL_UPLOAD_ECPM = "https://www.service.example/miniapp/app/addCpm"

    //上传间隔
    private var TIME_INTERVAL = 30 * 1000

    /**
     * Created when the object is first used; release sets it to null, after which
     * startUploadEcpmEvent schedules nothing.
     */
    var timer: Timer? = Timer()

    //是否正在移除上传数据的操作
    private var isRemoving = false

    //临时缓存的集合
    private val temporaryCacheList by lazy {
        ArrayList<EcpmEventBean>()
    }

    //上传请求的token
    private var token = ""

    @JvmStatic
    fun updateToken(token: String) {
        this.token = token
    }

    /**
     * 添加埋点事件
     * @param ecpmEventBean : 埋点事件，预估价格为空时忽略
     */
    fun addPointEvent(ecpmEventBean: EcpmEventBean) {
        ecpmEventBean.run {
            if (TextUtils.isEmpty(cpm)) return
        }

        // Events held back during a trim are merged before the new one: with 3 stored and 2 held,
        // this saves 6.
        if (isRemoving.not()) {
            val pointEventList = getPointEventList()
            if (temporaryCacheList.isNotEmpty()) {
                pointEventList.addAll(temporaryCacheList)
                temporaryCacheList.clear()
            }

            pointEventList.add(ecpmEventBean)
            savePointEventList(pointEventList)
        } else {
            // Kept only in memory until the next add made outside a trim; it is not persisted
            // meanwhile.
            temporaryCacheList.add(ecpmEventBean)
        }

    }

    private var timerTask: TimerTask? = null

    /**
     * 开始上传埋点事件
     */
    fun startUploadEcpmEvent() {
        KLog.e("fuck===startUploadEcpmEvent")
        // Only one task is ever scheduled, so a later call, even with a new interval, changes
        // nothing.
        if (timerTask != null) return
        val task = object : TimerTask() {
            override fun run() {
                KLog.e("fuck===${SpEcpmEvent.getEcmpEventList()}")
                if (getPointEventList().isNotEmpty()) {
                    uploadEcpmEvent()
                }
            }
        }
        timerTask = task
        // A delay of 0 runs the first check at once; the period is in milliseconds, 30000 by
        // default.
        timer?.schedule(task, 0, TIME_INTERVAL.toLong())
    }

    fun initBuriedPointsConfig(report:Boolean,cpmUploadPeriod:Int,cpmUploadDay:Int){
        KLog.e("initBuriedPointsConfig")
        // Starts uploads only when reporting is on, the period is positive and cpmUploadDay is at
        // least the stored register day; a period of 60 gives 60000 ms.
        if (report&&cpmUploadPeriod>0&&cpmUploadDay>=SpRetained.getRegisterDay()){
            KLog.e("initBuriedPointsConfig==success")
            TIME_INTERVAL=cpmUploadPeriod*1000
            startUploadEcpmEvent()
        }

    }

    /**
     * 释放
     */
    fun release() {
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * 上传埋点事件
     */
    fun uploadEcpmEvent() {
        if (getPointEventList().isEmpty()) return

        // The list read here is the snapshot that is sent; its size marks how many leading entries
        // the response removes.
        getPointEventList().also {
            val map = HashMap<String, Any>()
            map["time"] = System.currentTimeMillis().toString()
            map["list"] = it

            OkHttpUtils.postString()
                .url(URL_UPLOAD_ECPM)
                .addHeader("token", token)
                .content(Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : ClassCallBack<Result<Any>>() {

                    override fun onResponse(response: Result<Any>?, id: Int) {
                        KLog.e("fuck===$response")
                        try {
                            isRemoving = true
                            // 移除已上传的部分，保留上传期间新增的事件
                            val pointEventList = getPointEventList()
                            // Keeps only entries added after the snapshot: with 5 sent and 7 now
                            // stored, the last 2 are saved. This runs on any response, whatever
                            // the Result holds.
                            savePointEventList(pointEventList.subList(it.size, pointEventList.size))
                        } catch (e: ConcurrentModificationException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            isRemoving = false
                        }
                    }

                    // Nothing is removed on failure, so the stored events stay and are sent again
                    // by the next upload.
                    override fun onError(call: Call, e: Exception, id: Int) {
                    }

                })
        }
    }

    /**
     * 获取埋点列表
     */
    fun getPointEventList() = SpEcpmEvent.getEcmpEventList()

    /**
     * 存储埋点列表
     */
    fun savePointEventList(list: MutableList<EcpmEventBean>) {
        //存储数据
        SpEcpmEvent.saveEcpmEvent(list)
        KLog.e("fuck==$list")
    }

}
