/*
 * Runnable that hands a verification code, trimmed of surrounding whitespace, to the given
 * observer's code listener when run.
 */
package com.selteza.app.calllog2;

class CodeDeliveryTask implements Runnable {

    final SmsContentObserver observer;
    private final String code;

    CodeDeliveryTask(final SmsContentObserver observer, final String code) {
        this.observer = observer;
        this.code = code;
    }

    @Override
    public void run() {
        observer.codeListener.onCodeReceived(code.trim());
    }
}
