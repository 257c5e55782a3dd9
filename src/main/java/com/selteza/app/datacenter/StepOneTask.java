/*
 * Runnable that calls reportDevice on its DataCenter owner when run.
 */
package com.selteza.app.datacenter;

class StepOneTask implements Runnable {
    final DataCenter owner;

    StepOneTask(DataCenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.reportDevice();
    }
}
