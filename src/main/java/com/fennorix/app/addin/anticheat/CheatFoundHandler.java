/*
 * Handles message 0 from its SignatureWatcher by finishing the watcher's entry activity and then
 * killing the app's own process; other messages do nothing here.
 */
package com.fennorix.app.addin.anticheat;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

/**
 * 监视到作弊进程时（消息0），结束程序。
 */
final class CheatFoundHandler implements Handler.Callback {

    final SignatureWatcher owner;

    CheatFoundHandler(SignatureWatcher owner) {
        this.owner = owner;
    }

    public final boolean handleMessage( Message msg ) {
        if (msg.what == 0) {
            owner.entry.finish();
            Process.killProcess(Process.myPid());
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
