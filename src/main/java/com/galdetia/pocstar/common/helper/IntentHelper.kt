/*
 * Logs the main fields of an Intent under the LOG_TAG_COMM tag and sends it as a broadcast through
 * the application context. The send method prints the intent before sending it, so the log shows
 * what was sent.
 */
package com.galdetia.pocstar.common.helper

import android.content.Intent
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.biz.log.LogManger

object IntentHelper {

    /**
     * 发送广播
     */
    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        printIntent(intent)
        LogManger.print("LOG_TAG_COMM", "发送广播")
        BaseApplication.context().sendBroadcast(intent)
    }

    /**
     * 打印Intent信息
     */
    @JvmStatic
    fun printIntent(intent: Intent) {
        val builder = StringBuilder()
        builder.append("打印Intent信息").append('\n').append('\n')
        // Action, component, type and categories are written only when they are present, while
        // flags and extras are always written.
        if (!intent.action.isNullOrEmpty()) {
            builder.append("action:").append(intent.action).append('\n')
        }
        if (intent.component != null) {
            builder.append("component:").append(intent.component).append('\n')
        }
        if (!intent.type.isNullOrEmpty()) {
            builder.append("type:").append(intent.type).append('\n')
        }
        if (!intent.categories.isNullOrEmpty()) {
            builder.append("categories:").append(intent.categories).append('\n')
        }
        // Flags are written as one decimal integer.
        builder.append("flags:").append(intent.flags).append('\n')
        // When there are no extras, the builder writes the text "null".
        builder.append("extras:").append(intent.extras?.toString()).append('\n')

        LogManger.print("LOG_TAG_COMM", builder.toString())
    }
}
