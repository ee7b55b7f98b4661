package com.dratador.shortcut.broadcast

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

object IntentSenderHelper {
    fun getDefaultIntentSender(context: Context, action:String): IntentSender {
        // FLAG_ONE_SHOT allows one send. Request code 0 with an equal intent reuses an existing
        // PendingIntent.
        return PendingIntent.getBroadcast(context, 0, Intent(
            action),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        ).intentSender
    }

    fun getDefaultIntentSender(context: Context, action:String, clz: Class<out Any>, bundle: Bundle?): IntentSender {
        val intent = Intent(action)
        val cn = ComponentName(context, clz)
        // The explicit component delivers the broadcast only to clz.
        intent.component = cn
        bundle?.let {
            // Extras do not make intents differ, so a reused PendingIntent keeps its earlier
            // extras.
            intent.putExtras(bundle)
        }
        return PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        ).intentSender
    }
}
