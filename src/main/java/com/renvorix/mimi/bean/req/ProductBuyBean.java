/*
 * Holds the product-service request that buys a product by id with a chosen payway; data stays
 * null until assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 购买商品
 */
public class ProductBuyBean {

    /**
     * action : buyProductOrder
     * service : ProductService
     * data : {"productId":"10001"}
     */

    public String action = Url.Action.productBuy;
    public String service = Url.Service.product;
    public Data data;

    public static class Data {
        /**
         * productId : 10001
         */

        public String productId;
        /**
         * Missing from the sample and without accessors; it is set only by the two-argument
         * constructor or by direct assignment.
         */
        public String payway;

        public Data() {
        }

        public Data(String productId,String payway) {
            this.productId = productId;
            this.payway = payway;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
