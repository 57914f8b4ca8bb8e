/*
 * Fragment showing one centred text taken from its arguments. The factory stores the text under a
 * shared key, and the static view builder is also used by the status-bar variant.
 */
package com.obnetix.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 只显示一段文字的页面
 */
public class EmptyFragment extends Fragment {
    static final String BUNDLE_TEXT = "text";

    public static EmptyFragment newInstance(String text) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_TEXT, text);
        // Arguments are restored when the system re-creates the fragment, which plain constructor
        // fields are not.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return textView(this);
    }

    static View textView(Fragment fragment) {
        TextView text = new TextView(fragment.getActivity());
        text.setGravity(Gravity.CENTER);
        // Requires arguments set by a factory. Without them getArguments returns null and this
        // line throws.
        text.setText(fragment.getArguments().getString(BUNDLE_TEXT));
        return text;
    }
}
