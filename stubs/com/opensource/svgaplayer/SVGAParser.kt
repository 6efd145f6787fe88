/*
 * Stand-in for the SVGA animation player's parser: only the shared parser and its init, which
 * keeps the application context.
 */
package com.opensource.svgaplayer

import android.content.Context

class SVGAParser private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val shareParser = SVGAParser()

        fun shareParser(): SVGAParser = shareParser
    }
}
