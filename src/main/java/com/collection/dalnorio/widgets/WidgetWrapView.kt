/*
 * Shows at most one widget preview, picked from an EditWidgetConfig's type string, and keeps it in
 * step with that config. setEditWidgetConfig stores the config, may load a saved theme for
 * RollPhoto, builds the preview through resetPreview, and then observes the model's LiveData so
 * later edits re-run updateWidgetCfg. resetPreview clears the children, builds a preview for the
 * type, centers it and hands it the config. updateWidgetCfg pushes each setting into the preview,
 * and applyPreviewRes downloads the bean's resources first when they are missing. editCfg and
 * baseWidget are the shared state that every step reads.
 */
package com.collection.dalnorio.widgets

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.collection.dalnorio.R
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.edit.preview.BatteryWidgetPreview
import com.collection.dalnorio.edit.preview.CalendarViewPreview
import com.collection.dalnorio.edit.preview.HuaRongRoadViewPreview
import com.collection.dalnorio.edit.preview.OSClockPreView
import com.collection.dalnorio.edit.preview.OSDigitalClockViewPreview
import com.collection.dalnorio.edit.preview.WeatherWidgetPreView
import com.collection.dalnorio.edit.preview.XPanelViewPreview
import com.collection.dalnorio.util.model.EditWidgetConfigModel
import com.lib.request.Request
import com.midelor.util.ToastUtil
import com.dalnorio.lib.base.WidgetCfgReqUtil
import com.dalnorio.lib.base.edit.BaseEditWidgetConfig
import com.dalnorio.lib.base.edit.BaseWidgetPreview
import com.dalnorio.lib.countdown.CountDownViewPreview
import com.dalnorio.lib.framewidget.FrameViewPreview
import com.dalnorio.lib.rollphoto.RollPhotoViewPreview
import com.dalnorio.lib.timewidget.TimeViewPreview
import com.dalnorio.lib.wellknown.NewWellKnownViewPreview
import com.dalnorio.lib.widgetset.WidgetSetViewPreview

class WidgetWrapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val TAG = "WidgetWrapView"
    /**
     * The preview currently shown. updateWidgetCfg returns at once while this is null.
     */
    var baseWidget: BaseWidgetPreview? = null
    /**
     * resetPreview dereferences this with !!, so it must be set before that call;
     * setEditWidgetConfig sets it first.
     */
    var editCfg: EditWidgetConfig? = null

    /**
     * A widgetId of -1 skips the saved-theme lookup. Any other value is also passed on to the Time
     * and RollPhoto previews.
     */
    fun setEditWidgetConfig(
        cfg: EditWidgetConfig,
        lifecycleOwner: LifecycleOwner?,
        editWidgetConfigModel: EditWidgetConfigModel?,
        widgetId:Int
    ) {
        this.editCfg = cfg
        // For RollPhoto with a real id, the theme comes from the per-widget preferences file
        // "widget_data_<id>" under the key "theme", defaulting to 0. It overwrites cfg.theme
        // before the preview is built, so the preview starts with the saved theme.
        if(widgetId!=-1 && TextUtils.equals(cfg.type,"RollPhoto")){
            val preferences: SharedPreferences =
                context.getSharedPreferences("widget_data_$widgetId", Context.MODE_PRIVATE)
            cfg.theme = preferences.getInt("theme", 0)
        }
        // The preview is built before the observer is registered, and resetPreview already calls
        // updateWidgetCfg once itself.
        resetPreview(widgetId)
        if(editWidgetConfigModel!=null){
            // lifecycleOwner must be non-null whenever a model is passed, or !! throws. Only
            // values equal to the current editCfg trigger an update, so emissions for other
            // configs are ignored. LiveData also delivers its current value once the owner is
            // active, which may apply the settings a second time.
            editWidgetConfigModel.editWidgetConfig.observe(lifecycleOwner!!, Observer { preWidgetCfg ->
                if (preWidgetCfg == editCfg) {
                    updateWidgetCfg()
                }
            })
        }
    }

    private fun resetPreview(rollPhotoAppWidgetId:Int) {
        removeAllViews()
        var widget: View? = null
        // The type must be non-empty, or the substring call below throws. For example, "Calendar3"
        // gives "3". Only the Calendar, Weather and CountDown cases use this value, and their
        // suffixes are all single digits, so toInt reads the whole style number.
        val type = editCfg!!.type
        // last character of the type, used as the preview's style number
        val styleIdStr = type.substring(type.length - 1, editCfg!!.type.length)
        val editWidgetConfig = editCfg
        if(editWidgetConfig!=null){
            val cfgBean = editWidgetConfig.widgetCfgBean
            // A config is routed to NewWellKnownViewPreview when its bean's category is "Quote" or
            // its type contains "quote". That second test is case-sensitive and looks only for the
            // lowercase form.
            if (!TextUtils.equals(cfgBean?.category, "Quote")
                && !editWidgetConfig.type.contains("Quote".replace("Q", "q"))
            ) {
                // A type that matches no branch leaves widget null, so the centering and
                // setEditConfig step below is skipped.
                when (editWidgetConfig.type) {
                    "Time1", "Time2", "Time3", "Time4", "Time5", "Time6", "Time7", "Time8", "Time9","Time10","Time11","Time12" -> {
                        widget = TimeViewPreview(context,rollPhotoAppWidgetId,editWidgetConfig.type,editWidgetConfig.widgetSize)
                        addView(widget)
                    }
                    "WidgetSet1", "WidgetSet2", "WidgetSet3", "WidgetSet4", "WidgetSet5", "WidgetSet6", "WidgetSet7", "WidgetSet8", "WidgetSet9","WidgetSet10" -> {
                        val widgetSetType =
                            editWidgetConfig.type.replace("WidgetSet", "").toInt()
                        widget = WidgetSetViewPreview(context, widgetSetType)
                        addView(widget)
                    }
                    "Frame1", "Frame2", "Frame3", "Frame4", "Frame5", "Frame6", "Frame7", "Frame8", "Frame9", "Frame10","Frame11","Frame12","Frame13","Frame14","Frame15","Frame16","Frame17","Frame18","Frame19","Frame20" -> {
                        widget = FrameViewPreview(context, editWidgetConfig.type)
                        addView(widget)
                    }
                    "Calendar1", "Calendar2", "Calendar3", "Calendar4", "Calendar5", "Calendar6","Calendar7" -> {
                        widget = CalendarViewPreview(context, styleIdStr.toInt())
                        addView(widget)
                    }
                    "Weather1", "Weather2", "Weather3", "Weather4", "Weather5", "Weather6" -> {
                        widget = WeatherWidgetPreView(context, styleIdStr.toInt())
                        addView(widget)
                    }
                    "CountDown1", "CountDown2", "CountDown3", "CountDown4", "CountDown5", "CountDown6" -> {
                        widget = CountDownViewPreview(context, styleIdStr.toInt())
                        addView(widget)
                    }
                    "Battery_1", "Battery_2", "Battery_3", "Battery_4", "Battery_5", "Battery_6" -> {
                        widget = BatteryWidgetPreview(context, editWidgetConfig.type)
                        addView(widget)
                    }
                    "RollPhoto" -> {
                        widget = RollPhotoViewPreview(
                            context,rollPhotoAppWidgetId,
                            editWidgetConfig.pastYearPhotoPaths,
                            editWidgetConfig.selectedPhotoPaths
                        )
                        addView(widget)
                    }
                    "Clock1", "Clock2", "Clock3", "Clock4", "Clock5", "Clock6", "Clock7", "Clock8", "Clock9", "Clock10","Clock11","Clock12","Clock13","Clock14","Clock15","Clock16","Clock17","Clock18","Clock19" -> {
                        widget = OSClockPreView(context, editWidgetConfig.type)
                        addView(widget)
                    }
                    "X-Panel1", "X-Panel2", "X-Panel3", "X-Panel4", "X-Panel5", "X-Panel6" -> {
                        // For example, "X-Panel4" becomes 4.
                        val type1 = editWidgetConfig.type.replace("X-Panel", "").toInt()
                        widget = XPanelViewPreview(context, type1)
                        addView(widget)
                    }
                    "HuaRongRoad1"->{
                        widget = HuaRongRoadViewPreview(context)
                        addView(widget)
                    }
                    "os_digital_clock"->{
                        widget = OSDigitalClockViewPreview(context)
                        addView(widget)
                    }
                }
            } else {
                widget = NewWellKnownViewPreview(
                    context,
                    editWidgetConfig.type,
                    editWidgetConfig.widgetSize,
                    editWidgetConfig.previewUrlZip
                )
                addView(widget)
            }
        }

        if (widget != null) {
            // The cast requires the params attached by addView to be FrameLayout.LayoutParams.
            // Setting gravity to CENTER centers the preview inside this view.
            val layoutParams = widget.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.CENTER
            // Every preview built above must extend BaseWidgetPreview, and editCfg must be a
            // BaseEditWidgetConfig, or these casts throw.
            baseWidget = widget as BaseWidgetPreview?
            baseWidget!!.setEditConfig(editCfg as BaseEditWidgetConfig)
        }
        // This runs even when no preview was built. In that case updateWidgetCfg stops at its null
        // check.
        updateWidgetCfg()
    }

    private fun applyPreviewRes() {
        // With no config or no bean, no resources are applied and no toast is shown.
        val editWidgetConfig = editCfg ?: return
        val cfgBean = editWidgetConfig.widgetCfgBean ?: return
        // When the resources are missing, a loading toast is shown and the download runs
        // asynchronously. The bean is applied only from onSuc, and on error only a failure toast
        // appears.
        if (!WidgetCfgReqUtil.isDownloadRes(context, cfgBean)) {
            ToastUtil.makeText(context, R.string.loading_widget_resource, Toast.LENGTH_SHORT).show()
            WidgetCfgReqUtil.download(context, cfgBean, object : Request.DownloadCallback {
                override fun onError() {
                    Log.i(TAG, "download onError: ")
                    ToastUtil.makeText(context, R.string.widget_load_fail_network_error, Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onSuc() {
                    Log.i(TAG, "download onSuc: ")
                    // The result is posted to this view's queue so setWidgetCfgBean runs on the UI
                    // thread. It is applied only if this view still holds the same bean when the post runs.
                    post(Runnable {
                        if (editCfg?.widgetCfgBean === cfgBean) baseWidget?.setWidgetCfgBean(cfgBean)
                    })
                }

                override fun onProgress(transPortedBytes: Long, totalBytes: Long) {}
            })
        } else {
            // When the resources are already downloaded, the bean is applied synchronously on the
            // calling thread.
            baseWidget?.setWidgetCfgBean(cfgBean)
        }
    }

    /**
     * The settings are applied in a fixed order: theme first, then resources, then the remaining
     * fields, and updateWeather last.
     */
    private fun updateWidgetCfg() {
        if (baseWidget == null) {
            return
        }
        val editWidgetConfig = editCfg ?: return
        baseWidget!!.setTheme(editWidgetConfig.theme, editWidgetConfig.themeObj)
        applyPreviewRes()
        baseWidget!!.setBgItem(editWidgetConfig.bgItem)
        baseWidget!!.setRemainDays(editWidgetConfig.distanceDay)
        baseWidget!!.setPhotoPath(editWidgetConfig.photoPath)
        baseWidget!!.setSelectedPhotoPath(editWidgetConfig.selectedPhotoPath)
        // A difficulty of 0 counts as unset and is not forwarded. Likewise, a null targetDate or
        // borderStr is skipped.
        if (editWidgetConfig.diffcult != 0) baseWidget!!.setDifficulty(editWidgetConfig.diffcult)
        if (editWidgetConfig.targetDate != null) baseWidget!!.setDate(editWidgetConfig.targetDate)
        if (editWidgetConfig.borderStr != null) baseWidget!!.setBorder(editWidgetConfig.borderStr!!)
        // The title and font color are pushed only when their change flags are set, so the preview
        // otherwise keeps its own defaults.
        if (editWidgetConfig.titleChange) baseWidget!!.setTitle(editWidgetConfig.title)
        if (editWidgetConfig.fontColorChange) baseWidget!!.setFontColor(editWidgetConfig.fontColor)
        // This is called for every preview type, whatever the config holds.
        baseWidget!!.updateWeather()
    }
}
