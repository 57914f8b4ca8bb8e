/*
 * Splash screen that loops a bundled video and moves on to LoginActivity after whichever comes
 * first: a tap on the close button or PLAY_TIME_DEF milliseconds. The delayed move is posted on
 * the window's decor view and cancelled in onDestroy, with the isPlay flag as a second guard.
 */
package com.obnetix.android.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvolin.activity.LoginActivity;
import com.obnetix.android.R;
import com.obnetix.android.base.TitleBarAty;
import com.obnetix.android.view.CustomVideoView;

/**
 * @Description 初始界面
 */

public class LoadingAty extends TitleBarAty implements View.OnClickListener{

    /**
     * 10 * 1000 = 10,000 ms before the automatic move to login.
     */
    public static final long PLAY_TIME_DEF = 10 * 1000;

    private CustomVideoView mVideoView;
    private Runnable mPlayRun;
    private boolean  isPlay = true;

    {
        // Built in an instance initializer so the runnable exists before onCreate posts it.
        mPlayRun = new Runnable() {
            @Override
            public void run() {
                if (isPlay) {
                    LoginActivity.start(LoadingAty.this);
                    finish();
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_loading);
        initView();
    }

    private void initView() {
        findViewById(R.id.loading_BtnClose).setOnClickListener(this);
        mVideoView = (CustomVideoView) findViewById(R.id.loading_Video);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.init_advert));
        mVideoView.start();
        // Restarting on completion makes the video loop until the screen is left.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        getWindow().getDecorView().postDelayed(mPlayRun,PLAY_TIME_DEF);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loading_BtnClose:{
                // Leaving early does not cancel the timer here; onDestroy, reached after finish(),
                // removes it.
                LoginActivity.start(LoadingAty.this);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPlay = false;
        getWindow().getDecorView().removeCallbacks(mPlayRun);
    }
}
