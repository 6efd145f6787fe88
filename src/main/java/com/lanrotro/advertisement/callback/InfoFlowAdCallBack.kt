package com.lanrotro.advertisement.callback

import android.view.View

/**
 * An info-flow ad hands its view to the caller, who places it.
 */
interface InfoFlowAdCallBack : BaseAdCallBack {
    fun onAdLoaded(view: View)
}
