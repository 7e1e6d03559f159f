/*
 * Holds one order line as Gson reads it from JSON, with each field bound to its JSON key by
 * @SerializedName. Renaming a Java field leaves the mapping intact, but changing a key string
 * breaks it. A key missing from the JSON leaves its field null, so callers must null-check price
 * and quantity before unboxing them.
 */
package model.orderhistory;

import com.google.gson.annotations.SerializedName;

public class PendingCompletedOrderList
{

    @SerializedName("DispatchedQty")
    private String mDispatchedqty;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("OrderStatus")
    private String mOrderStatus;

    @SerializedName("PartName")
    private String mPartName;

    @SerializedName("PartNumber")
    private String mPartNumber;

    /**
     * Boxed Long, so a JSON price written with a fractional part cannot be read into this field.
     */
    @SerializedName("PartPrice")
    private Long mPartPrice;

    /**
     * Boxed Long like the price, while the dispatched quantity above is kept as a String.
     */
    @SerializedName("Quantity")
    private Long mQuantity;

    public String getmDispatchedqty() {
        return mDispatchedqty;
    }

    public void setmDispatchedqty(String mDispatchedqty) {
        this.mDispatchedqty = mDispatchedqty;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public String getPartName() {
        return mPartName;
    }

    public void setPartName(String partName) {
        mPartName = partName;
    }

    public String getPartNumber() {
        return mPartNumber;
    }

    public void setPartNumber(String partNumber) {
        mPartNumber = partNumber;
    }

    public Long getPartPrice() {
        return mPartPrice;
    }

    public void setPartPrice(Long partPrice) {
        mPartPrice = partPrice;
    }

    public Long getQuantity() {
        return mQuantity;
    }

    public void setQuantity(Long quantity) {
        mQuantity = quantity;
    }
}
