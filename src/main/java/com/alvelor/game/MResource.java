/*
 * Looks up resource ids by name at run time through the app's Resources, so callers need no
 * compiled R constants.
 */
package com.alvelor.game;

import android.content.Context;

public class MResource {
    /**
     * The id of the named resource of that type ("string", "layout", ...) in the app's package;
     * 0 when there is none.
     */
    public static int getIdByName(Context context, String type, String name)
    {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
