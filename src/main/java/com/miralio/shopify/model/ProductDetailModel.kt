/*
 * Moves one variant between screens as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Adding, removing or reordering a field must
 * therefore change both places together, or every later field reads the wrong data. Nullable Int
 * fields travel through writeValue and readValue so that a null survives the round trip. options
 * goes last, as a typed list of ProductOptionModel.
 */
package com.miralio.shopify.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One variant of a product as the bag, the wishlist and recently viewed keep it. A new model's
 * quantityTotal is "0", so the first stored line total is one unit price.
 */
class ProductDetailModel() : Parcelable {
    var variantId: String? = null
    var productId: String? = null
    var title: String? = null
    var price: String? = null
    var comparePrice: String? = null
    var image: String? = null
    var quantity: String? = null
    /**
     * Held as text like the price fields, so callers must parse it before doing arithmetic.
     */
    var quantityTotal: String? = "0"
    var currencyCode: String? = null
    var quantityAvailable: Int? = null
    var selectedVariantPosition: Int? = null
    var optionsString: String? = null
    var viewDate: String? = null
    var options: ArrayList<ProductOptionModel>? = null

    constructor(parcel: Parcel) : this() {
        variantId = parcel.readString()
        productId = parcel.readString()
        title = parcel.readString()
        price = parcel.readString()
        comparePrice = parcel.readString()
        image = parcel.readString()
        quantity = parcel.readString()
        quantityTotal = parcel.readString()
        currencyCode = parcel.readString()
        // readValue restores either a boxed Int or null, matching writeValue below. A plain
        // readInt could not carry a null.
        quantityAvailable = parcel.readValue(Int::class.java.classLoader) as Int?
        selectedVariantPosition = parcel.readValue(Int::class.java.classLoader) as Int?
        optionsString = parcel.readString()
        viewDate = parcel.readString()
        // Each element is built through ProductOptionModel's CREATOR. If the list was written as
        // null, createTypedArrayList returns null rather than an empty list.
        options = parcel.createTypedArrayList(ProductOptionModel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantId)
        parcel.writeString(productId)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(comparePrice)
        parcel.writeString(image)
        parcel.writeString(quantity)
        // quantityTotal is written after quantity, in the same slot the constructor reads it from.
        parcel.writeString(quantityTotal)
        parcel.writeString(currencyCode)
        parcel.writeValue(quantityAvailable)
        parcel.writeValue(selectedVariantPosition)
        parcel.writeString(optionsString)
        parcel.writeString(viewDate)
        // Must stay the last write, because the constructor reads the typed list last.
        parcel.writeTypedList(options)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when it recreates the object.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetailModel> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailModel>(size)
    }
}
