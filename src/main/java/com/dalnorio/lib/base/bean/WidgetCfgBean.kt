/*
 * Describes one widget configuration that can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so any field added, removed or reordered must change both in step. Equality and hashing depend
 * only on category and type.
 */
package com.dalnorio.lib.base.bean

import android.os.Parcel
import android.os.Parcelable

open class WidgetCfgBean() : Parcelable {
    var name: String? = null
    /**
     * Open so subclasses can supply their own preview values; the parcel methods still read and
     * write through these properties.
     */
    open var preview: String? = null
    open var preview_name: String? = ""
    var res_url: String? = null
    var version: Int = 1
    var prime: Boolean = false
    var is_new: Boolean = false
    var is_recommend: Boolean = false
    var span: String? = ""
    var type: String? = ""
    var category: String? = ""

    companion object CREATOR : Parcelable.Creator<WidgetCfgBean> {
        override fun createFromParcel(parcel: Parcel): WidgetCfgBean {
            return WidgetCfgBean(parcel)
        }

        override fun newArray(size: Int): Array<WidgetCfgBean?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        preview = parcel.readString()
        preview_name = parcel.readString()
        res_url = parcel.readString()
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        version = parcel.readInt()
        prime = parcel.readByte() != 0.toByte()
        is_new = parcel.readByte() != 0.toByte()
        is_recommend = parcel.readByte() != 0.toByte()
        span = parcel.readString()
        type = parcel.readString()
        category = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(preview)
        parcel.writeString(preview_name)
        parcel.writeString(res_url)
        parcel.writeInt(version)
        parcel.writeByte(if (prime) 1 else 0)
        parcel.writeByte(if (is_new) 1 else 0)
        parcel.writeByte(if (is_recommend) 1 else 0)
        parcel.writeString(span)
        parcel.writeString(type)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two beans with the same category and type are equal even if name, version or flags differ.
     * Any object that is not a WidgetCfgBean falls back to identity comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WidgetCfgBean) {
            return other.category == category && other.type == type
        }
        return super.equals(other)
    }

    /**
     * Uses the same two fields as equals, so equal beans hash alike. Null fields count as 0, so a
     * bean with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        return 31 * (category?.hashCode() ?: 0) + (type?.hashCode() ?: 0)
    }
}
