/*
 * Builds broadcast PendingIntents that fire once and are immutable, and returns their
 * IntentSenders. The first overload always uses request code 0 with a bare action, so equal calls
 * resolve to the same PendingIntent. The second addresses a receiver class explicitly, attaches
 * optional extras and takes a new request code from a shared counter on each call.
 */
package com.dratador.shortcut.broadcast

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

object IntentSenderHelper {
    /**
     * Shared by all callers; getAndIncrement is atomic, so concurrent calls of the second overload
     * still get distinct codes.
     */
    private val requestCodes = AtomicInteger(1)

    fun getDefaultIntentSender(context: Context, action:String): IntentSender {
        return PendingIntent.getBroadcast(context, 0, Intent(
            action),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        ).intentSender
    }

    fun getDefaultIntentSender(context: Context, action:String, clz: Class<out Any>, bundle: Bundle?): IntentSender {
        val intent = Intent(action)
        val cn = ComponentName(context, clz)
        intent.component = cn
        bundle?.let {
            // Extras do not make intents differ, so each call takes its own request code to keep
            // its extras.
            intent.putExtras(bundle)
        }
        return PendingIntent.getBroadcast(context, requestCodes.getAndIncrement(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender
    }
}
