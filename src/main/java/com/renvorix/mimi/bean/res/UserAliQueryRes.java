/*
 * Holds the three string fields named in the sample comment below, each null until set, with plain
 * getters and setters.
 */
package com.renvorix.mimi.bean.res;

public class UserAliQueryRes {

    /**
     * aliAccount : string
     * aliUserMobile : string
     * aliUserName : string
     */

    private String aliAccount;
    /**
     * Kept as strings, not numbers, so any leading zeros in the values are kept as given.
     */
    private String aliUserMobile;
    private String aliUserName;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getAliUserMobile() {
        return aliUserMobile;
    }

    public void setAliUserMobile(String aliUserMobile) {
        this.aliUserMobile = aliUserMobile;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public void setAliUserName(String aliUserName) {
        this.aliUserName = aliUserName;
    }
}
