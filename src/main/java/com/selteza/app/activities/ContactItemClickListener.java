/*
 * Opens ContactDetailsActivity for the tapped contact row, passing the contact's name and its
 * phone numbers as intent extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.data.Contact;
import com.selteza.app.util.StringUtils;

/**
 * Contact ListView Item OnClick Event
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final TalkContactFragment fragment;

    /**
     * Create a ContactItemClickListener instance.
     *
     */
    ContactItemClickListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one to map a list position onto an adapter index, clamping at zero: position 3
        // reads item 2, and both 0 and 1 read item 0.
        int contactPosition =  position - 1 < 0 ? 0 : position - 1;
        Contact thisContact = (Contact) fragment.adapter.getItem(contactPosition);

        String contactName = thisContact.getName();
        // All numbers of the contact are sent as one comma-separated string under CONTACT_PHONES,
        // so the receiving activity has to split it.
        String phone = StringUtils.join(",", thisContact.getPhones());

        Bundle bundle = new Bundle();
        bundle.putString("CONTACT_NAME", contactName);
        bundle.putString("CONTACT_PHONES", phone);

        Intent intent = new Intent(fragment.getActivity(), ContactDetailsActivity.class);
        intent.putExtras(bundle);

        fragment.startActivity(intent);
    }
}
