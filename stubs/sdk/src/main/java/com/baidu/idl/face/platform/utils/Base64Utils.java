// Stand-in for the Baidu face liveness SDK's Base64Utils (flags as android.util.Base64's).
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
