// Stand-in for the Baidu face liveness SDK's IntentUtils: holds the captured image (Base64) between
// screens.
package com.baidu.idl.face.platform.ui.utils;

public class IntentUtils {

    private static final IntentUtils INSTANCE = new IntentUtils();

    private String bitmap;

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmap() {
        return bitmap;
    }
}
