/*
 * Stores a shopping cart, a wishlist and a recently viewed list in one local SQLite database and
 * maps each row to and from ProductDetailModel. cartDataInsertOrUpdate is the cart's main entry
 * point: it looks up the variant and either inserts a new row or raises that row's quantity
 * through updateQuantity. Only the cart keeps a running line total, which updateQuantity sets to
 * quantity times price, and getTotalBagPrice adds those totals up. Database and SQL errors are
 * mostly caught and logged, so callers get false, 0 or an empty list rather than an exception.
 */
package com.miralio.shopify.database_helper

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.getCurrentDate
import com.miralio.shopify.utils.getPreviousDate
import timber.log.Timber

/**
 * Needs a FragmentActivity because deleteDatabase goes through it, while the open helper itself
 * only uses it as a Context.
 */
class DatabaseHelper(var context: FragmentActivity) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Runs only when no database file exists yet; all three tables start empty and have no primary
     * key or unique constraint.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_ADD_CART_TABLE)
        db.execSQL(CREATE_ADD_WISHLIST_TABLE)
        db.execSQL(CREATE_ADD_RECENTVIEW_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading drops the tables and builds them again empty.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CART")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_WISHLIST")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_RECENTVIEW")
        // Re-creating through onCreate keeps the upgraded schema identical to a fresh install.
        onCreate(db)
    }

    /**
     * Removes the whole database file, not just the rows, and any failure is only printed.
     */
    fun deleteDatabase() {
        try {
            context.deleteDatabase(DATABASE_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A model with a null variantId is ignored. Otherwise an existing row for that variant gets
     * one more unit, and a new variant gets a new row holding the model's own quantity.
     */
    fun cartDataInsertOrUpdate(model: ProductDetailModel) {
        model.variantId?.let {
            if (hasCartData(it))
                updateQuantity(model, true)
            else
                insertCartData(model)
        }
    }

    /**
     * True when at least one cart row has this variantId. A query error is printed and counts as
     * not found.
     */
    private fun hasCartData(id: String): Boolean {
        val db = this.readableDatabase
        try {
            val cursor = db.rawQuery("SELECT * FROM $TABLE_CART WHERE $COL_VARIANT_ID=?", arrayOf(id))
            if (cursor != null && cursor.count > 0) {
                cursor.close()
                return true
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns true when the row was written. Any failure is caught and logged, and it also returns
     * false.
     */
    private fun insertCartData(model: ProductDetailModel): Boolean {
        val db = this.writableDatabase
        if (db != null) {
            try {
                val cv = ContentValues()
                cv.put(COL_VARIANT_ID, model.variantId)
                cv.put(COL_PRODUCT_ID, model.productId)
                cv.put(COL_TITLE, model.title)
                cv.put(COL_PRICE, model.price)
                cv.put(COL_COMPARE_PRICE, model.comparePrice)
                cv.put(COL_IMAGE, model.image)
                cv.put(COL_QUANTITY, model.quantity)
                // The stored total is quantityTotal plus price, both parsed as floats; for example
                // "0" and "4.5" give "4.5". A present quantityTotal with a null price throws here,
                // and the catch below turns that into false.
                cv.put(COL_QUANTITY_TOTAL, (model.quantityTotal?.toFloat()?.plus(model.price?.toFloat()!!)).toString())
                cv.put(COL_CURRENCY_CODE, model.currencyCode)
                cv.put(COL_QUANTITY_AVAILABLE, model.quantityAvailable?.toLong())
                cv.put(COL_SELECTED_VARIANT, model.selectedVariantPosition?.toLong())
                cv.put(COL_PRODUCT_OPTION, model.optionsString)
                // insertOrThrow raises instead of returning -1, so the check on result only
                // matters if the call returns normally.
                val result = db.insertOrThrow(TABLE_CART, null, cv)
                db.close()
                return result != -1L
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return false
    }

    /**
     * Steps the stored quantity by one and rewrites the line total from it. For example, stored
     * "2" with isAdd and price "4.5" becomes quantity "3" and total "13.5".
     */
    fun updateQuantity(model: ProductDetailModel, isAdd: Boolean) {
        val db = this.writableDatabase
        if (db != null) {
            try {
                val cv = ContentValues()
                // getTotalQuantity gives 0 when no row matches, so adding to a missing variant
                // computes 1 but updates nothing.
                var quantity = model.variantId?.let { getTotalQuantity(it) }
                if (quantity != null) {
                    if (isAdd) quantity += 1 else quantity -= 1
                    cv.put(COL_QUANTITY, quantity.toString())
                    // With a null price only the quantity changes and the old total stays.
                    model.price?.let { price -> cv.put(COL_QUANTITY_TOTAL, (quantity * price.toFloat()).toString()) }
                }
                // A null variantId leaves quantity unset in cv.
                db.update(TABLE_CART, cv, "$COL_VARIANT_ID = ?", arrayOf(model.variantId))
                db.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Reads the first matching row's quantity text as an Int, or gives 0 when no row matches or
     * the query throws an SQLException.
     */
    private fun getTotalQuantity(id: String): Int {
        val db = this.writableDatabase
        if (db != null) {
            try {
                // use closes the cursor even when the return inside it leaves the method.
                db.rawQuery("SELECT $COL_QUANTITY FROM $TABLE_CART WHERE $COL_VARIANT_ID=?", arrayOf(id)).use { cursor ->
                    if (cursor.moveToFirst())
                        return cursor.getString(0).toInt()
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Sums the quantityTotal text column, which SQLite converts to numbers inside SUM. On an empty
     * cart SUM yields NULL, which the cursor reads as 0.
     */
    fun getTotalBagPrice(): Float {
        val db = this.writableDatabase
        if (db != null) {
            try {
                // Returns the sum of the line totals, for example rows "13.5" and "2" give 15.5.
                db.rawQuery("SELECT SUM($COL_QUANTITY_TOTAL) as total from $TABLE_CART;", null).use { cursor ->
                    if (cursor.moveToFirst())
                        return cursor.getFloat(0)
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return 0f
    }

    /**
     * Rebuilds a model for every cart row in table order and returns an empty list when there are
     * none or the query fails.
     */
    fun getCartList(): ArrayList<ProductDetailModel> {
        val list = ArrayList<ProductDetailModel>()
        val db = this.readableDatabase
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT * FROM " + TABLE_CART, null)
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            val model = ProductDetailModel()
                            model.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            model.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            model.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            model.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            model.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            model.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            model.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            model.quantityTotal = cursor.getString(cursor.getColumnIndex(COL_QUANTITY_TOTAL))
                            model.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            // getInt reads a NULL stored for these two columns as 0, so a null in
                            // the model comes back as 0.
                            model.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            model.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            model.optionsString = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_OPTION))
                            println("GetCartList:$model")
                            list.add(model)
                        } while (cursor.moveToNext())
                    }
                }
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
        return list
    }

    /**
     * True only when exactly one row matched. Rows duplicated under the same variantId would all
     * be deleted yet report false.
     */
    fun deleteCart(id: String): Boolean {
        val db = this.writableDatabase
        val deletedRows = db.delete(TABLE_CART, "$COL_VARIANT_ID=?", arrayOf(id))
        return deletedRows == 1
    }

    fun deleteAllCart(): Boolean {
        val db = this.writableDatabase
        val deletedRows = db.delete(TABLE_CART, null, null)
        db.close()
        // Returns true when the cart held any rows; clearing an empty cart reports false.
        return deletedRows > 0
    }

    /**
     * The wishlist is matched by productId, whereas the cart uses variantId.
     */
    fun isWishList(id: String): Boolean {
        val db = this.readableDatabase
        try {
            val cursor = db.rawQuery("SELECT * FROM $TABLE_WISHLIST WHERE $COL_PRODUCT_ID=?", arrayOf(id))
            if (cursor != null && cursor.count > 0) {
                cursor.close()
                return true
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Adds a row unconditionally, so calling isWishList first is the only thing that prevents
     * duplicates. It has no quantityTotal or productOption columns.
     */
    fun insertWishListData(model: ProductDetailModel): Boolean {
        val db = this.writableDatabase
        if (db != null) {
            try {
                val cv = ContentValues()
                cv.put(COL_VARIANT_ID, model.variantId)
                cv.put(COL_PRODUCT_ID, model.productId)
                cv.put(COL_TITLE, model.title)
                cv.put(COL_PRICE, model.price)
                cv.put(COL_COMPARE_PRICE, model.comparePrice)
                cv.put(COL_IMAGE, model.image)
                cv.put(COL_QUANTITY, model.quantity)
                cv.put(COL_CURRENCY_CODE, model.currencyCode)
                cv.put(COL_QUANTITY_AVAILABLE, model.quantityAvailable?.toLong())
                cv.put(COL_SELECTED_VARIANT, model.selectedVariantPosition?.toLong())
                val result = db.insertOrThrow(TABLE_WISHLIST, null, cv)
                db.close()
                return result != -1L
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return false
    }

    /**
     * Same mapping as getCartList without quantityTotal and optionsString, so those fields keep
     * the model's defaults.
     */
    fun getWishList(): ArrayList<ProductDetailModel> {
        val list = ArrayList<ProductDetailModel>()
        val db = this.readableDatabase
        if (db != null) {
            try {
                val cursor = db.rawQuery("SELECT * FROM " + TABLE_WISHLIST, null)
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            val model = ProductDetailModel()
                            model.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            model.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            model.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            model.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            model.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            model.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            model.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            model.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            model.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            model.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            println("GetWishList:$model")
                            list.add(model)
                        } while (cursor.moveToNext())
                    }
                }
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
        return list
    }

    /**
     * Counts wishlist rows with one COUNT query instead of loading them.
     */
    fun getWishListCount(): Long {
        val db = this.readableDatabase
        val count = DatabaseUtils.queryNumEntries(db, TABLE_WISHLIST)
        db.close()
        return count
    }

    /**
     * Deletes every wishlist row for the productId but reports true only when that was exactly one
     * row.
     */
    fun deleteWishList(id: String): Boolean {
        val db = this.writableDatabase
        val deletedRows = db.delete(TABLE_WISHLIST, "$COL_PRODUCT_ID=?", arrayOf(id))
        return deletedRows == 1
    }

    /**
     * History entries are keyed by productId, so callers can use this with updateRecentViewDate to
     * refresh an entry instead of inserting a second one.
     */
    fun isAlreadyInRecentList(id: String): Boolean {
        val db = this.readableDatabase
        try {
            val cursor = db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW WHERE $COL_PRODUCT_ID=?", arrayOf(id))
            if (cursor != null && cursor.count > 0) {
                cursor.close()
                return true
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Stores the model's viewDate as given. This text is what getRecentView sorts and filters on.
     */
    fun insertRecentViewData(model: ProductDetailModel): Boolean {
        val db = this.writableDatabase
        if (db != null) {
            try {
                val cv = ContentValues()
                cv.put(COL_VARIANT_ID, model.variantId)
                cv.put(COL_PRODUCT_ID, model.productId)
                cv.put(COL_TITLE, model.title)
                cv.put(COL_PRICE, model.price)
                cv.put(COL_COMPARE_PRICE, model.comparePrice)
                cv.put(COL_IMAGE, model.image)
                cv.put(COL_QUANTITY, model.quantity)
                cv.put(COL_CURRENCY_CODE, model.currencyCode)
                cv.put(COL_QUANTITY_AVAILABLE, model.quantityAvailable?.toLong())
                cv.put(COL_SELECTED_VARIANT, model.selectedVariantPosition?.toLong())
                cv.put(COL_VIEW_DATE, model.viewDate)
                val result = db.insertOrThrow(TABLE_RECENTVIEW, null, cv)
                db.close()
                return result != -1L
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return false
    }

    /**
     * Overwrites the view date of every history row with this productId.
     */
    fun updateRecentViewDate(productId: String, date: String) {
        val db = this.writableDatabase
        if (db != null) {
            try {
                val cv = ContentValues()
                cv.put(COL_VIEW_DATE, date)
                db.update(TABLE_RECENTVIEW, cv, "$COL_PRODUCT_ID = ?", arrayOf(productId))
                db.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns history rows newest first by viewDate. For example, dataLimit 10 with no
     * previousDateLimit gives at most the 10 latest rows.
     */
    fun getRecentView(dataLimit: Int? = null, previousDateLimit: Int? = null): ArrayList<ProductDetailModel> {
        val list = ArrayList<ProductDetailModel>()
        val db = this.readableDatabase
        if (db != null) {
            try {
                // Only one of the three queries runs: a date range overrides the row limit, which
                // overrides the plain newest-first query.
                val cursor = if (previousDateLimit != null)
                    // BETWEEN and ORDER BY compare the stored text. The range is therefore only
                    // meaningful when viewDate uses the same text format that getPreviousDate and
                    // getCurrentDate return, and both ends are included.
                    db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW WHERE $COL_VIEW_DATE BETWEEN ? " + " AND ? ORDER BY $COL_VIEW_DATE DESC", arrayOf(getPreviousDate(previousDateLimit), getCurrentDate()))
                else if (dataLimit != null)
                    db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW ORDER BY $COL_VIEW_DATE DESC Limit $dataLimit", null)
                else
                    db.rawQuery("SELECT * FROM $TABLE_RECENTVIEW ORDER BY $COL_VIEW_DATE DESC ", null)

                // A failed query is caught below, so the caller gets the empty list.
                if (cursor != null && cursor.count > 0) {

                    if (cursor.moveToFirst()) {
                        do {
                            val model = ProductDetailModel()
                            model.variantId = cursor.getString(cursor.getColumnIndex(COL_VARIANT_ID))
                            model.productId = cursor.getString(cursor.getColumnIndex(COL_PRODUCT_ID))
                            model.title = cursor.getString(cursor.getColumnIndex(COL_TITLE))
                            model.price = cursor.getString(cursor.getColumnIndex(COL_PRICE))
                            model.comparePrice = cursor.getString(cursor.getColumnIndex(COL_COMPARE_PRICE))
                            model.image = cursor.getString(cursor.getColumnIndex(COL_IMAGE))
                            model.quantity = cursor.getString(cursor.getColumnIndex(COL_QUANTITY))
                            model.currencyCode = cursor.getString(cursor.getColumnIndex(COL_CURRENCY_CODE))
                            model.quantityAvailable = cursor.getInt(cursor.getColumnIndex(COL_QUANTITY_AVAILABLE))
                            model.selectedVariantPosition = cursor.getInt(cursor.getColumnIndex(COL_SELECTED_VARIANT))
                            model.viewDate = cursor.getString(cursor.getColumnIndex(COL_VIEW_DATE))
                            println("GetRecentView:$model")
                            list.add(model)
                        } while (cursor.moveToNext())
                    }
                }
                cursor?.close()
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        return list
    }

    /**
     * Table and column names are shared by the CREATE statements, the queries and the
     * ContentValues keys, so a rename has to keep them in step.
     */
    companion object {

        private val DATABASE_NAME = "Shopify"
        private val TABLE_CART = "AddCart"
        private val TABLE_WISHLIST = "WishList"
        private val TABLE_RECENTVIEW = "RecentView"
        /**
         * Raising this version runs onUpgrade, which drops all three tables and with them the
         * saved cart, wishlist and history, then creates them again empty.
         */
        private val DATABASE_VERSION = 1

        // column table COLUMN_NAMES
        private val COL_VARIANT_ID = "variantId"
        private val COL_PRODUCT_ID = "productId"
        private val COL_TITLE = "title"
        private val COL_PRICE = "price"
        private val COL_COMPARE_PRICE = "comparePrice"
        private val COL_IMAGE = "image"
        private val COL_QUANTITY = "quantity"
        /**
         * Cart-only column holding the line total as text, which is quantity times price after
         * updateQuantity.
         */
        private val COL_QUANTITY_TOTAL = "quantityTotal"
        private val COL_CURRENCY_CODE = "currencyCode"
        private val COL_QUANTITY_AVAILABLE = "quantityAvailable"
        private val COL_SELECTED_VARIANT = "selectedVariant"
        private val COL_PRODUCT_OPTION = "productOption"
        private val COL_VIEW_DATE = "viewDate"


        // SQL to create needed table
        private val CREATE_ADD_CART_TABLE = "CREATE TABLE $TABLE_CART($COL_VARIANT_ID TEXT," +
                "$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT," +
                "$COL_PRICE TEXT," +
                "$COL_COMPARE_PRICE TEXT," +
                "$COL_IMAGE TEXT," +
                "$COL_QUANTITY TEXT," +
                "$COL_QUANTITY_TOTAL TEXT," +
                "$COL_CURRENCY_CODE TEXT," +
                "$COL_QUANTITY_AVAILABLE LONG," +
                "$COL_SELECTED_VARIANT LONG," +
                "$COL_PRODUCT_OPTION TEXT)"


        /**
         * The wishlist has the cart's columns minus quantityTotal and productOption.
         */
        private val CREATE_ADD_WISHLIST_TABLE = "CREATE TABLE $TABLE_WISHLIST($COL_VARIANT_ID TEXT," +
                "$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT," +
                "$COL_PRICE TEXT," +
                "$COL_COMPARE_PRICE TEXT," +
                "$COL_IMAGE TEXT," +
                "$COL_QUANTITY TEXT," +
                "$COL_CURRENCY_CODE TEXT," +
                "$COL_QUANTITY_AVAILABLE LONG," +
                "$COL_SELECTED_VARIANT LONG)"


        /**
         * The history table adds viewDate to the wishlist columns. Under SQLite's affinity rules,
         * the LONG columns get NUMERIC affinity.
         */
        private val CREATE_ADD_RECENTVIEW_TABLE = "CREATE TABLE $TABLE_RECENTVIEW($COL_VARIANT_ID TEXT," +
                "$COL_PRODUCT_ID TEXT," +
                "$COL_TITLE TEXT," +
                "$COL_PRICE TEXT," +
                "$COL_COMPARE_PRICE TEXT," +
                "$COL_IMAGE TEXT," +
                "$COL_QUANTITY TEXT," +
                "$COL_CURRENCY_CODE TEXT," +
                "$COL_QUANTITY_AVAILABLE LONG," +
                "$COL_SELECTED_VARIANT LONG," +
                "$COL_VIEW_DATE TEXT)"

    }
}
