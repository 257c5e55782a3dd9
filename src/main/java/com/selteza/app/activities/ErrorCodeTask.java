/*
 * Main-thread step that FetchUuidTask posts when the UUID request fails; it turns the reply's
 * return code into an alert.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.UuidResponse;

class ErrorCodeTask implements Runnable {
    final FetchUuidTask task;
    private final UuidResponse response;

    ErrorCodeTask(FetchUuidTask task, UuidResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        // Codes with an entry in uuidMessages show that string; any other code falls back to the
        // generic api_code_xxxx message.
        if (ApiCodeMessages.uuidMessages
                .containsKey(response.getReturncode())) {
            task.activity.showAlertById(ApiCodeMessages.uuidMessages
                    .get(response.getReturncode()));
        } else {
            task.activity.showAlertById(R.string.api_code_xxxx);
        }
    }
}
