/*
 * Resets the shared fragment position and new-login flag, then finishes the IndexActivity held in
 * IndexActivity.instrance when one is set.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.IndexActivity;

public class IndexActivityClear {

    //退出移除
    public static void clear() {

        Global.FragmentPosition = 0;
        Global.IS_NEW_LOGIN = false;


        IndexActivity indexActivity = IndexActivity.instrance;
        if (indexActivity != null) {
            indexActivity.finish();
        }
    }
}
