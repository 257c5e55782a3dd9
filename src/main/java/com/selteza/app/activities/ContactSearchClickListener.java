/*
 * Opens ContactSearchActivity from the contact tab's search box, first handing the fragment's
 * contact list over through the application's records field.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

import com.selteza.app.CD12530Application;

class ContactSearchClickListener implements View.OnClickListener {

    final TalkContactFragment fragment;

    /**
     * Create a ContactSearchClickListener instance.
     *
     */
    ContactSearchClickListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CD12530Application app = CD12530Application.getInstance();
        // The list reference is assigned, not copied, so a later reload in the fragment changes
        // what the search screen sees.
        app.records = fragment.contacts;

        Intent intent = new Intent(fragment.getActivity(), ContactSearchActivity.class);
        fragment.startActivity(intent);
    }
}
