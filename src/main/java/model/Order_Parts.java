/*
 * A mutable line object that the setters fill; Gson turns its eight fields into JSON under the
 * capitalised names given by @SerializedName. Only some fields have getters, but the rest are
 * still written out, because Gson reads the fields themselves.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line: read from the local cart table and sent as a line of SaveOrders.
 */
public class Order_Parts {

    @SerializedName("PartNumber")
    private String mPartNumber;
    @SerializedName("PartName")
    private String mPartName;
    @SerializedName("PartDescription")
    private String mPartDescription;
    @SerializedName("PartPrice")
    private String mPartPrice;
    /**
     * Price, quantity and total are all strings, so values go out exactly as they were set.
     * Nothing here parses them, so "2" and "2.0" stay different values.
     */
    @SerializedName("PartQuantity")
    private String mPartQuantity;
    @SerializedName("TotalAmount")
    private String mTotalAmount;
    /**
     * DeliveryStatus and Active have setters only. With Gson's default settings, a field left null
     * is left out of the JSON.
     */
    @SerializedName("DeliveryStatus")
    private String mDeliveryStatus;
    @SerializedName("Active")
    private String mActive;

    public String getPartNumber() {
        return mPartNumber;
    }

    public void setPartNumber(String partNumber) {
        mPartNumber = partNumber;
    }

    public void setPartName(String partName) {
        mPartName = partName;
    }

    public String getPartDescription() {
        return mPartDescription;
    }

    public void setPartDescription(String partDescription) {
        mPartDescription = partDescription;
    }

    public String getPartPrice() {
        return mPartPrice;
    }

    public void setPartPrice(String partPrice) {
        mPartPrice = partPrice;
    }

    public String getPartQuantity() {
        return mPartQuantity;
    }

    public void setPartQuantity(String partQuantity) {
        mPartQuantity = partQuantity;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        mDeliveryStatus = deliveryStatus;
    }

    public void setActive(String active) {
        mActive = active;
    }

}
