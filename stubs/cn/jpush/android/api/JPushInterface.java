// Stand-in for JPush (cn.jpush.android.api), which no registry serves: there are no tags to clear.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void cleanTags(Context context, int sequence) {
    }
}
