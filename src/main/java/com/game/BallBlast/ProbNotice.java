/*
 * Places a draggable floating icon over an activity's decor view; tapping it toggles a scrollable,
 * semi-transparent text box beside it. Views are built lazily on the first show(), which also
 * caches the decor view. Attaching, detaching and fade-out completion are posted as NoticeTask
 * runnables tagged with an integer, and the public static helpers give code outside the class
 * access to the private members. The icon's touch listener tells taps from drags with a 5-pixel
 * threshold, clamps drags to the screen and snaps the icon to a side edge on release. Screen size
 * comes from system display metrics, not from the activity window.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gameqm.ygxgg.mi.StringFog;
import com.jalrenor.ads.IconClickListener;
import com.jalrenor.ads.NoticeTask;

public class ProbNotice
{
    private final Activity context;
    private ViewGroup decorView;
    private FrameLayout container;
    private ImageView iconView;
    private TextView infoView;
    private ScrollView scrollView;
    /**
     * Empty when built by the one-argument constructor; show(info) replaces it only with non-empty
     * text.
     */
    private String infoText;

    public ProbNotice(Activity context)
    {
        this(context, "");
    }

    private void setupViews()
    {
        container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        iconView = new ImageView(context);
        // A missing resource gives id 0, which selects the platform image in the else branch.
        int iconId = context.getResources().getIdentifier(StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), context.getPackageName());
        if (iconId > 0)
        {
            iconView.setImageResource(iconId);
        } else
        {
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }
        // The icon is 58dp square; at density 2.0, dp2px gives (int)(116 + 0.5) = 116 px.
        int size = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
        iconParams.leftMargin = 0;
        // Starts at the left edge, 70% of the way down: a 2000 px tall screen gives 1400.
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        scrollView =
                new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        infoView.setBackgroundColor(0xccffffff);
        infoView.setTextColor(Color.BLACK);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        // The box starts hidden. toggleInfoBox replaces its layout params each time it is toggled.
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);

        // The touch listener below consumes every event, so taps reach this click listener only
        // through its performClick call.
        iconView.setOnClickListener(new IconClickListener(this));
        setupDragLogic();
        // Turning off clipping lets children draw outside the container's bounds.
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    private int dp2px(int dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    private void onIconClicked(View view)
    {
        toggleInfoBox();
    }

    private void setupDragLogic()
    {
        iconView.setOnTouchListener(new View.OnTouchListener()
        {
            // Gesture state lives in this listener instance and is reset on each ACTION_DOWN.
            private float downX, downY;
            private int origX, origY;
            private boolean isDragging = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        // Returning true on DOWN is what makes the view receive the following MOVE
                        // and UP events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The icon cannot move while the box is open, so the box stays where it
                        // was placed relative to the icon.
                        if (scrollView.getVisibility() == View.VISIBLE)
                        {
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Movement over 5 px on either axis switches the gesture to a drag for the
                        // rest of its life; smaller jitter still ends as a tap.
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5)
                        {
                            isDragging = true;
                        }
                        if (isDragging)
                        {
                            int maxX = getScreenWidth() - v.getWidth();
                            int maxY = getScreenHeight() - v.getHeight();
                            // With a 1080 px wide screen and a 116 px icon, maxX is 964, so origX
                            // 900 plus dx 200 = 1100 is clamped to 964.
                            int newX = Math.max(0, Math.min(origX + dx, maxX));
                            int newY = Math.max(0, Math.min(origY + dy, maxY));
                            params.leftMargin = newX;
                            params.topMargin = newY;
                            v.setLayoutParams(params);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isDragging)
                        {
                            iconView.performClick();
                        } else
                        {
                            // snap the icon to the nearer screen edge
                            int screenMiddle = getScreenWidth() / 2;
                            // A 116 px icon at leftMargin 400 has its center at 458, which is less
                            // than 540 on a 1080 px screen, so it snaps to 0.
                            if ((params.leftMargin + v.getWidth() / 2) < screenMiddle)
                            {
                                params.leftMargin = 0;
                            } else
                            {
                                params.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private void toggleInfoBox()
    {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, which yields the text's natural width; that
        // width is then capped at 70% of the screen.
        infoView.measure(0, 0);
        int measuredWidth = infoView.getMeasuredWidth();
        int maxWidth = (int) (getScreenWidth() * 0.7);
        int finalWidth = Math.min(measuredWidth, maxWidth);
        infoParams.width = finalWidth;
        infoParams.topMargin = iconParams.topMargin;
        // On the left half the box opens just right of the icon; otherwise its right edge meets
        // the icon's left edge. For example, an icon at 964 with a 600 px box gives leftMargin
        // 364. The box's top is always aligned with the icon's.
        if ((iconParams.leftMargin + iconView.getWidth() / 2) < getScreenWidth() / 2)
        {
            infoParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else
        {
            infoParams.leftMargin = iconParams.leftMargin - finalWidth;
        }
        scrollView.setLayoutParams(infoParams);
        // Closing fades out over 200 ms and hands the finish to a NoticeTask tagged 3. Opening
        // first resets alpha to 0, so the fade-in starts from transparent.
        if (scrollView.getVisibility() == View.VISIBLE)
        {
            scrollView.animate().alpha(0f).setDuration(200).withEndAction(new NoticeTask(this,
                    3)).start();
        } else
        {
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate().alpha(1f).setDuration(200).start();
        }
    }

    private int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Acts only while the container is attached. The detach is posted to run on a later UI-loop
     * pass; that post is not tied to the end of the 200 ms fade started just before.
     */
    public void hide()
    {
        if (container.getParent() != null)
        {
            if (scrollView.getVisibility() == View.VISIBLE)
            {
                scrollView.animate().alpha(0f).setDuration(200).withEndAction(new NoticeTask(this,
                        0)).start();
            }
            decorView.post(new NoticeTask(this, 1));
        }
    }

    public void show()
    {
        show(null);
    }

    /**
     * Only stores the values; no views exist until the first show().
     */
    public ProbNotice(Activity context, String info)
    {
        this.context = context;
        this.infoText = info;
    }

    /**
     * Passing null or an empty string keeps the current text. Attaching is posted only while the
     * container has no parent.
     */
    public void show(String info)
    {
        if (decorView == null)
        {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (info != null && !info.isEmpty())
        {
            infoText = info;
            infoView.setText(infoText);
        }
        if (container.getParent() == null)
        {
            decorView.post(new NoticeTask(this, 2));
        }
    }

    /**
     * Each static helper takes the notice explicitly and forwards to a private member of it.
     */
    public static void handleIconClick(ProbNotice notice, View v)
    {
        notice.onIconClicked(v);
    }

    public static ImageView getIconView(ProbNotice notice)
    {
        return notice.iconView;
    }

    public static void hideInfoScroll(ProbNotice notice)
    {
        notice.collapseScrollViewOnToggle();
    }

    public static int getScreenWidthOf(ProbNotice notice)
    {
        return notice.getScreenWidth();
    }

    public static ScrollView getScrollView(ProbNotice notice)
    {
        return notice.scrollView;
    }

    public static void removeContainer(ProbNotice notice)
    {
        notice.detachContainer();
    }

    public static void hideScrollView(ProbNotice notice)
    {
        notice.collapseScrollView();
    }

    public static int getScreenHeightOf(ProbNotice notice)
    {
        return notice.getScreenHeight();
    }

    public static void addContainer(ProbNotice notice)
    {
        notice.attachContainer();
    }

    private void collapseScrollView()
    {
        // Neither collapse method resets alpha; toggleInfoBox sets it again on the next open.
        scrollView.setVisibility(View.GONE);
    }

    private void detachContainer()
    {
        decorView.removeView(container);
    }

    private void attachContainer()
    {
        // Bringing the container and then the icon to the front keeps the overlay above other
        // decor children and the icon above the box.
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void collapseScrollViewOnToggle()
    {
        scrollView.setVisibility(View.GONE);
    }
}
