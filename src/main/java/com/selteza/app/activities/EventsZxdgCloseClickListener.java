/*
 * Closes the owning EventsZxdgActivity by finishing it whenever the attached view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class EventsZxdgCloseClickListener implements View.OnClickListener {
   final EventsZxdgActivity activity;

   EventsZxdgCloseClickListener(EventsZxdgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
