// Stand-in for the obvadex ad mediation core's resource helper of the "mintegral" module (ad services):
// looks a resource up by name in the app's package (0 when absent).
package com.obvadex.mintegral.util;

import android.content.Context;

public class ResourceUtils {

    public static int getDrawableId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getColorId(String name, Context context) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
