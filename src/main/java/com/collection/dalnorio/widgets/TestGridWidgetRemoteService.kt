/*
 * Builds a fresh GridRemoteFactory for each factory request, logging the call and requiring a
 * non-null intent.
 */
package com.collection.dalnorio.widgets

import android.content.Intent
import android.util.Log
import android.widget.RemoteViewsService

class TestGridWidgetRemoteService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        Log.i("测试", "onGetViewFactory: ")
        return GridRemoteFactory(this,intent!!)
    }
}
