/*
 * Declares a single onBackPressed callback that returns a boolean.
 */
package com.obnetix.android.fragment;

public interface FragmentBackHandler{
    boolean onBackPressed();
}
