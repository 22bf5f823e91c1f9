/*
 * Request body for the product list. action and service are fixed from Url, and data holds the
 * productType filter as text.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 商品列表
 */
public class ProductListBean {

    public String action = Url.Action.productList;
    public String service = Url.Service.product;
    public Data data;

    public static class Data {

        public String productType;

        public Data(String productType) {
            this.productType = productType;
        }
    }
}
