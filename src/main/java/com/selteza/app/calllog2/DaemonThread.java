/*
 * A Thread subclass whose every constructor mirrors a Thread constructor and then marks the new
 * thread as a daemon, so a running instance does not keep the JVM from exiting.
 */
package com.selteza.app.calllog2;

public class DaemonThread extends Thread {
    public DaemonThread() {
        markDaemon();
    }

    public DaemonThread(Runnable target) {
        super(target);
        markDaemon();
    }

    public DaemonThread(Runnable target, String name) {
        super(target, name);
        markDaemon();
    }

    public DaemonThread(String name) {
        super(name);
        markDaemon();
    }

    public DaemonThread(ThreadGroup group, Runnable target) {
        super(group, target);
        markDaemon();
    }

    public DaemonThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
        markDaemon();
    }

    public DaemonThread(ThreadGroup group, String name) {
        super(group, name);
        markDaemon();
    }

    public DaemonThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
        markDaemon();
    }

    /**
     * setDaemon must run before start(), because calling it on a started thread throws
     * IllegalThreadStateException; that is why each constructor calls it.
     */
    private void markDaemon() {
        this.setDaemon(true);
    }

}
