/*
 * Parcels one name and value pair that a variant has selected. ProductDetailModel stores lists of
 * these through writeTypedList and createTypedArrayList. The Parcel constructor reads name and
 * then value, the same order writeToParcel writes them, and a null in either field survives the
 * round trip.
 */
package com.miralio.shopify.model

import android.os.Parcel
import android.os.Parcelable

/** A selected option of a variant, such as name "Size" and value "M". */
class ProductOptionModel() : Parcelable {
    var name: String? = null
    var value: String? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents() = 0

    /**
     * Parcel finds this companion as the static CREATOR when it rebuilds list elements.
     */
    companion object CREATOR : Parcelable.Creator<ProductOptionModel> {
        override fun createFromParcel(parcel: Parcel) = ProductOptionModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductOptionModel>(size)
    }
}
