/*
 * Lists the given servers in a bottom sheet and reports the URL of the one the user taps. The
 * constructor only stores the context and list. show() either shows a toast when there is nothing
 * to pick, or builds one row per server inside the sheet. A tap hands that server's URL to the
 * listener, then dismisses the sheet. The list is read when show runs, not when the object is
 * built.
 */
package com.norlaria.ui.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.R;
import com.norlaria.models.Server;

import java.util.List;

public class ServerSelectionBottomSheet {

    private final Context context;
    private final List<Server> servers;

    public ServerSelectionBottomSheet(Context context, List<Server> servers) {
        this.context = context;
        this.servers = servers;
    }

    public void show(OnServerSelectedListener listener) {
        // A null or empty list produces only a short toast; no sheet appears and the listener is
        // never called.
        if (servers == null || servers.isEmpty()) {
            Toast.makeText(context, "لا يوجد سيرفرات متاحة.", Toast.LENGTH_SHORT).show();
            return;
        }

        BottomSheetDialog sheetDialog =
                new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);

        // Inflated with no parent; setContentView on the next line attaches it to the sheet.
        View sheetView = LayoutInflater.from(context)
                .inflate(R.layout.bottomsheet_servers, null);
        sheetDialog.setContentView(sheetView);

        View outerContainer = sheetView.findViewById(R.id.server_list_container);
        outerContainer.setFocusable(true);
        outerContainer.setFocusableInTouchMode(true);

        // Rows are added only when the container really is a LinearLayout; otherwise the sheet
        // still opens with just the layout's own content.
        if (outerContainer instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) outerContainer;
            // Clears any children declared in the layout, so the sheet shows exactly one row per
            // server.
            container.removeAllViews();

            float density = context.getResources().getDisplayMetrics().density;

            for (Server server : servers) {
                View item = LayoutInflater.from(context)
                        .inflate(R.layout.item_server, null);

                TextView nameText = item.findViewById(R.id.server_name);
                nameText.setText(server.getLabel());

                // Each lambda captures its own loop variable, so a tap reports that row's server
                // URL before closing the sheet.
                item.setOnClickListener(v -> {
                    listener.onServerSelected(server.getUrl());
                    sheetDialog.dismiss();
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts an 8dp gap to pixels; at density 2.75 this gives 22.0, and the int cast
                // truncates any fraction.
                int bottomMarginPx = (int) (8 * density);
                params.setMargins(0, 0, 0, bottomMarginPx);

                item.setLayoutParams(params);
                container.addView(item);
            }
        }

        sheetDialog.show();
    }

    /**
     * Receives the URL of the tapped server.
     */
    public interface OnServerSelectedListener {
        void onServerSelected(String url);
    }
}
