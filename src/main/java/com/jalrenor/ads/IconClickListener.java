package com.jalrenor.ads;

import android.view.View;

import com.game.BallBlast.ProbNotice;

/**
 * Click listener for the notice icon: toggles the notice's info box.
 */
public class IconClickListener implements View.OnClickListener {

    public final ProbNotice notice;

    public IconClickListener(ProbNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        ProbNotice.handleIconClick(notice, v);
    }
}
