/*
 * Carries one order record decoded from JSON by Gson, binding each field to the key named in its
 * @SerializedName annotation. Getter/setter pairs store and return the values without checks. A
 * field whose key is absent stays null, since every field is a boxed or reference type with no
 * initializer. Several accessor names differ from their JSON keys, and the annotation strings, not
 * the method names, decide what the parser fills.
 */
package model.deliverydetails;

import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("DLRCode")
    private String mDLRCode;
    @SerializedName("DeliveryAddress")
    private String mDeliveryAddress;
    @SerializedName("DeliveryMobile")
    private String mDeliveryMobile;
    @SerializedName("DeliveryName")
    private String mDeliveryName;
    @SerializedName("DeliveryStatus")
    private String mDeliveryStatus;
    @SerializedName("DistributorCode")
    private String mDistributorCode;
    @SerializedName("Distributorid")
    private Long mDistributorid;
    @SerializedName("Distributorusertype")
    private String mDistributorusertype;
    /**
     * OrderStatus, TotalOrderedQty, Active and Usertype lack the m prefix used on the other
     * fields; Gson still binds them only through their annotations, so the prefix affects nothing
     * but Java access.
     */
    @SerializedName("OrderStatus")
    private String OrderStatus;
    /**
     * TotalOrderedQty is a String while TotalOrderAmount is a Long, so a quantity sent as the
     * number 3 is stored as the text "3" and must be parsed before any arithmetic.
     */
    @SerializedName("TotalOrderedQty")
    private String TotalOrderedQty;
    @SerializedName("Active")
    private String Active;
    /**
     * This key is lowercase "id", and Gson matches names case-sensitively, so a response that uses
     * "Id" (as UniversalData and BrandData expect) would leave this field null.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("OrderDate")
    private String mOrderDate;
    @SerializedName("OrderNumber")
    private Long mOrderNumber;
    @SerializedName("OrderedAddress")
    private String mOrderedAddress;
    @SerializedName("OrderedByName")
    private String mOrderedByName;
    @SerializedName("OrderedMobile")
    private String mOrderedMobile;
    @SerializedName("Pincode")
    private String mPincode;
    /**
     * TotalOrderAmount holds whole numbers only. An amount such as 499.50 makes Gson fail the
     * parse with JsonSyntaxException, while 499.0 is accepted and stored as 499.
     */
    @SerializedName("TotalOrderAmount")
    private Long mTotalOrderAmount;
    @SerializedName("Usertype")
    private String Usertype;

    public String getUsertype() {
        return Usertype;
    }

    public void setUsertype(String usertype) {
        Usertype = usertype;
    }

    public String getDLRCode() {
        return mDLRCode;
    }

    public void setDLRCode(String DLRCode) {
        mDLRCode = DLRCode;
    }


    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    /**
     * Unlike the other accessors, this pair keeps the field's m prefix in its name, so callers
     * must use getmDistributorCode and setmDistributorCode exactly.
     */
    public String getmDistributorCode() {
        return mDistributorCode;
    }

    public void setmDistributorCode(String mDistributorCode) {
        this.mDistributorCode = mDistributorCode;
    }

    public String getmDistributorusertype() {
        return mDistributorusertype;
    }

    public void setmDistributorusertype(String mDistributorusertype) {
        this.mDistributorusertype = mDistributorusertype;
    }

    public String getDeliveryMobile() {
        return mDeliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        mDeliveryMobile = deliveryMobile;
    }

    public String getDeliveryName() {
        return mDeliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        mDeliveryName = deliveryName;
    }

    public String getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        mDeliveryStatus = deliveryStatus;
    }

    public Long getDistributorid() {
        return mDistributorid;
    }

    public void setDistributorid(Long distributorid) {
        mDistributorid = distributorid;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getOrderDate() {
        return mOrderDate;
    }

    /**
     * OrderDate stays as the JSON text, with no parsing or format check, so any date logic must
     * parse it first.
     */
    public void setOrderDate(String orderDate) {
        mOrderDate = orderDate;
    }

    public Long getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        mOrderNumber = orderNumber;
    }

    public String getOrderedAddress() {
        return mOrderedAddress;
    }

    public void setOrderedAddress(String orderedAddress) {
        mOrderedAddress = orderedAddress;
    }

    public String getOrderedByName() {
        return mOrderedByName;
    }

    public void setOrderedByName(String orderedByName) {
        mOrderedByName = orderedByName;
    }

    public String getOrderedMobile() {
        return mOrderedMobile;
    }

    public void setOrderedMobile(String orderedMobile) {
        mOrderedMobile = orderedMobile;
    }


    public Long getTotalOrderAmount() {
        return mTotalOrderAmount;
    }

    public void setTotalOrderAmount(Long totalOrderAmount) {
        mTotalOrderAmount = totalOrderAmount;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getTotalOrderedQty() {
        return TotalOrderedQty;
    }

    public void setTotalOrderedQty(String totalOrderedQty) {
        TotalOrderedQty = totalOrderedQty;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    /**
     * getOrderedPincode reads the field bound to the JSON key "Pincode", so the method's "Ordered"
     * prefix has no counterpart in the key.
     */
    public String getOrderedPincode() {
        return mPincode;
    }

    public void setOrderedPincode(String pincode) {
        mPincode = pincode;
    }


}
