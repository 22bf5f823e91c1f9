/*
 * Holds a list of products, each with an id, a name and a price, all read-only.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 商品列表（价格为整数元）
 */
public class ProductListRes {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {

        private long productId;
        private String productName;
        /**
         * The price is in whole units, so a value such as 30 is shown as it is, with no division
         * by 100.
         */
        private int productPrice;

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductPrice() {
            return productPrice;
        }
    }
}
