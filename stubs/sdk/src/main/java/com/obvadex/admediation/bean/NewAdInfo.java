// Stand-in for the obvadex ad mediation core's NewAdInfo (ad services): an ad source of a position's
// waterfall (which network, its app id/key and unit id).
package com.obvadex.admediation.bean;

public class NewAdInfo {

    public static class DataBean {
        // 广告联盟：MTG / SIGMOB
        private String union_type;
        private UnionInfoBean unionInfo;
        private String extra_info;

        public DataBean(String union_type, UnionInfoBean unionInfo, String extra_info) {
            this.union_type = union_type;
            this.unionInfo = unionInfo;
            this.extra_info = extra_info;
        }

        public String getUnion_type() {
            return union_type;
        }

        public UnionInfoBean getUnionInfo() {
            return unionInfo;
        }

        public String getExtra_info() {
            return extra_info;
        }

        public static class UnionInfoBean {
            private String appId;
            private String appKey;
            private String positionId;

            public UnionInfoBean(String appId, String appKey, String positionId) {
                this.appId = appId;
                this.appKey = appKey;
                this.positionId = positionId;
            }

            public String getAppId() {
                return appId;
            }

            public String getAppKey() {
                return appKey;
            }

            public String getPositionId() {
                return positionId;
            }
        }
    }
}
