/*
 * Stand-in for the AlertView library (com.bigkoo:alertview), which no registry here serves.
 * Written from this app's callers; only the members they use.
 */
package com.bigkoo.alertview;

/**
 * Told which button of an AlertView was clicked: position is the button's index, 0 first.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
