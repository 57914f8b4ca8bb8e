/*
 * Fragment with a status-bar base that shows one centred text. It reuses the empty page's argument
 * key and view builder, so both read the text the same way.
 */
package com.obnetix.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnetix.android.fragment.BaseStatusBarFragment;

/**
 * 带状态栏占位、只显示一段文字的页面
 */
public class StatusBarEmptyFragment extends BaseStatusBarFragment {

    public static StatusBarEmptyFragment newInstance(String text) {
        StatusBarEmptyFragment fragment = new StatusBarEmptyFragment();
        Bundle args = new Bundle();
        args.putString(EmptyFragment.BUNDLE_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCusCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shared builder reads the text from the arguments that newInstance sets.
        return EmptyFragment.textView(this);
    }
}
