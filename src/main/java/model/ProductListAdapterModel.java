package model;

/**
 * A product category as the category list shows it: its name and its image file name.
 */
public class ProductListAdapterModel {

    public String productName;
    public String productImage;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

}
