/*
 * Immutable holder for the permission names to request, built through Builder.
 */
package com.renvorix.mimi.base.acp;

/**
 * 权限申请参数
 */
public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        this.mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {

        /**
         * Defaults to an empty array, which makes Acp.request() call onGranted() at once.
         */
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            // Keeps the varargs array itself, so a caller passing an existing array shares it.
            this.mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
