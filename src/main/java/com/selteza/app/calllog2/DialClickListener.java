/*
 * Click handler that opens the dialer prefilled with one item's suffix as a tel: number, started
 * through the adapter's context; ACTION_DIAL shows the number without placing the call.
 */
package com.selteza.app.calllog2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selteza.app.data.SearchState;

class DialClickListener implements View.OnClickListener {

    final ListenGroupAdapter adapter;
    private final SearchState item;

    DialClickListener(final ListenGroupAdapter adapter, final SearchState item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getSuffix()));
        adapter.context.startActivity(intent);
    }
}
