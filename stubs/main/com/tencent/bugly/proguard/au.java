// Stand-in for Bugly's upload task: runs its upload and counts the attempts.
package com.tencent.bugly.proguard;

public class au {
    public final Runnable upload;
    public int attempts;

    public au(Runnable upload) {
        this.upload = upload;
    }

    public static void a(au task) {
        task.attempts++;
        task.upload.run();
    }
}
