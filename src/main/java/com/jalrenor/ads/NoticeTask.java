package com.jalrenor.ads;

import com.game.BallBlast.ProbNotice;

/**
 * Runs one of ProbNotice's view steps: 0 hides the info box, 1 removes the notice, 2 adds it,
 * 3 hides the info box after a toggle.
 */
public final class NoticeTask implements Runnable {

    public final ProbNotice notice;
    public final int kind;

    public NoticeTask(ProbNotice notice, int kind) {
        this.notice = notice;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProbNotice.hideScrollView(notice);
                break;
            case 1:
                ProbNotice.removeContainer(notice);
                break;
            case 2:
                ProbNotice.addContainer(notice);
                break;
            default:
                ProbNotice.hideInfoScroll(notice);
                break;
        }
    }
}
