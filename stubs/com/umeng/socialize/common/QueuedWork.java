// Stand-in for Umeng's share SDK, which the game ships: shares here always run on the caller's thread.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
