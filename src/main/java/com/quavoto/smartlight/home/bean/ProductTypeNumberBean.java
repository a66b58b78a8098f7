/*
 * Mutable serializable holder that pairs a product type with an integer count, with accessors and
 * a toString that prints both fields.
 */
package com.quavoto.smartlight.home.bean;

import com.quavoto.lightblesdk.Constant.ProductType;

import java.io.Serializable;

public class ProductTypeNumberBean implements Serializable {
    private ProductType productType;
    private int number;

    /**
     * Neither value is checked, so a null type or a negative count is stored as given.
     */
    public ProductTypeNumberBean(ProductType productType, int number) {
        this.productType = productType;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "ProductTypeNumberBean{" +
                "productType=" + productType +
                ", number=" + number +
                '}';
    }
}
