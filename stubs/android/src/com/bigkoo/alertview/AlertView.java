/*
 * Stand-in for the AlertView library (com.bigkoo:alertview), which no registry here serves.
 * Written from this app's callers; only the members they use.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An alert with a title, a message and one button per given text (destructive ones, then the
 * others, then cancel). A click reports the button's index, 0 first, and closes the alert.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;

    /**
     * The style is ignored, so an ActionSheet shows as the same dialog as an Alert, unlike the
     * AlertView library, which shows action sheets at the bottom of the screen. Cancel also gets
     * the index after the other buttons, whereas the library reports cancel as -1.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<String>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        if (cancel != null) buttons.add(cancel);

        dialog = new Dialog(context);
        dialog.setTitle(title);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            msgView.setPadding(0, padding, 0, padding);
            layout.addView(msgView);
        }
        for (int i = 0; i < buttons.size(); i++) {
            final int position = i;
            Button button = new Button(context);
            button.setText(buttons.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
