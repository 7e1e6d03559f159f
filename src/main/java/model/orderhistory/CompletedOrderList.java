package model.orderhistory;

import model.deliverydetails.Order;

/**
 * One row of an order list: the order header as the server stores it.
 */
public class CompletedOrderList extends Order {
}
