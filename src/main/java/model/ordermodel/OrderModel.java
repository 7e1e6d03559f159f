/*
 * An outgoing body filled through two setters. Gson writes the header under "Order" and the
 * Order_Parts lines as the "CartModelDetails" array. With default Gson settings, a part left unset
 * is simply omitted from the JSON.
 */
package model.ordermodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.Order_Parts;
import model.deliverydetails.Order;

/**
 * The body of SaveOrders: the order header and its lines.
 */
public class OrderModel {

    @SerializedName("Order")
    private Order mOrder;
    @SerializedName("CartModelDetails")
    private List<Order_Parts> mCartModelDetails;

    public void setOrder(Order order) {
        mOrder = order;
    }

    public void setCartModelDetails(List<Order_Parts> cartModelDetails) {
        mCartModelDetails = cartModelDetails;
    }

}
