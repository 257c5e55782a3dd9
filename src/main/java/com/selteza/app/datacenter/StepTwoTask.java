/*
 * Runnable that calls fetchMessages on its DataCenter owner when run.
 */
package com.selteza.app.datacenter;

class StepTwoTask implements Runnable {
    final DataCenter owner;

    StepTwoTask(DataCenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fetchMessages();
    }
}
