// Test-facing switches and plain placeholder views shared by the ad SDK stand-ins (GroMore, Pangle, TopOn, Kuaishou, GDT): no network, no real ads.
package adstubs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * How the stand-ins answer, and how a test drives them.
 * <ul>
 * <li>No fill: one switch per SDK family, {@link #gromoreNoFill}, {@link #pangleNoFill}, {@link #toponNoFill},
 * {@link #kuaishouNoFill}, {@link #gdtNoFill} (or {@link #setNoFill(boolean)} for all). A load made while the
 * family's switch is on answers its no-fill error ({@link #NO_FILL_CODE}, {@link #NO_FILL_MSG}); {@link #reset()} turns all off.</li>
 * <li>Loads of GroMore, Pangle, TopOn and GDT answer on the main looper (Robolectric: {@code shadowOf(getMainLooper()).idle()});
 * Kuaishou answers on the calling thread (the custom adapters already load on a worker thread).</li>
 * <li>View ads (native, splash) hand out a box holding a TextView "Ad" tagged {@link #TAG_AD}: its {@code performClick()} is the ad click.
 * Splash boxes report their show when attached to a window, carry "Skip" ({@link #TAG_SKIP}) and run out by
 * themselves {@link #SPLASH_MS} later (time over). Native boxes carry "Close" ({@link #TAG_CLOSE}): the dislike.</li>
 * <li>Full-screen ads: {@code show(Activity)} lays an overlay (tag {@link #TAG_OVERLAY}) over the activity's content with
 * "Ad" ({@link #TAG_AD}: click) and "Close" ({@link #TAG_CLOSE}: removes it, close listener), and reports the show.
 * A video ad's video ends {@link #VIDEO_MS} after the show (video complete, then the reward of a reward video);
 * closing before that is a skip. E.g. {@code activity.getWindow().getDecorView().findViewWithTag(StubAds.TAG_CLOSE).performClick()}.</li>
 * <li>Every filled ad bids {@link #ECPM} (cents).</li>
 * </ul>
 */
public final class StubAds {
    public static volatile boolean gromoreNoFill;
    public static volatile boolean pangleNoFill;
    public static volatile boolean toponNoFill;
    public static volatile boolean kuaishouNoFill;
    public static volatile boolean gdtNoFill;

    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MSG = "no fill";
    public static final int ECPM = 100;
    public static final long VIDEO_MS = 15_000L;
    public static final long SPLASH_MS = 5_000L;
    public static final String TAG_AD = "stub_ad";
    public static final String TAG_CLOSE = "stub_ad_close";
    public static final String TAG_SKIP = "stub_ad_skip";
    public static final String TAG_OVERLAY = "stub_ad_overlay";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void setNoFill(boolean noFill) {
        gromoreNoFill = noFill;
        pangleNoFill = noFill;
        toponNoFill = noFill;
        kuaishouNoFill = noFill;
        gdtNoFill = noFill;
    }

    public static void reset() {
        setNoFill(false);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The plain ad label: a coloured box saying "Ad"; a tap runs onClick. */
    public static TextView label(Context context, Runnable onClick) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTag(TAG_AD);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3F51B5);
        ad.setMinHeight(200);
        if (onClick != null) ad.setOnClickListener(v -> onClick.run());
        return ad;
    }

    private static TextView button(Context context, String text, String tag, Runnable action) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTag(tag);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(0xFF212121);
        b.setPadding(24, 12, 24, 12);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    /** A native ad box: "Ad" (click) and, when onClose is given, "Close" at its top right. */
    public static FrameLayout box(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.addView(label(context, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onClose != null) {
            box.addView(button(context, "Close", TAG_CLOSE, onClose), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** A splash box: reports onShow once attached, "Skip" ends it, and it runs out SPLASH_MS after the show. */
    public static FrameLayout splash(Context context, Runnable onShow, Runnable onClick, Runnable onSkip, Runnable onTimeOver) {
        FrameLayout box = new FrameLayout(context);
        final boolean[] over = {false};
        Runnable timeOver = () -> {
            if (!over[0]) {
                over[0] = true;
                onTimeOver.run();
            }
        };
        box.addView(label(context, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(button(context, "Skip", TAG_SKIP, () -> {
            if (!over[0]) {
                over[0] = true;
                MAIN.removeCallbacks(timeOver);
                onSkip.run();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                onShow.run();
                MAIN.postDelayed(timeOver, SPLASH_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return box;
    }

    /** A full-screen ad laid over an activity's content. */
    public static final class Overlay {
        private final ViewGroup parent;
        private final FrameLayout view;
        private final Runnable videoEnd;
        private final Runnable onClose;
        private boolean videoEnded;
        private boolean closed;

        private Overlay(Activity activity, Runnable onClick, Runnable onVideoEnd, Runnable onClose) {
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) activity.getWindow().getDecorView();
            this.onClose = onClose;
            view = new FrameLayout(activity);
            view.setTag(TAG_OVERLAY);
            view.setClickable(true);
            view.setBackgroundColor(0xFF000000);
            view.addView(label(activity, onClick), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.addView(button(activity, "Close", TAG_CLOSE, this::close), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoEnd = onVideoEnd == null ? null : () -> {
                if (!closed && !videoEnded) {
                    videoEnded = true;
                    onVideoEnd.run();
                }
            };
            if (videoEnd != null) MAIN.postDelayed(videoEnd, VIDEO_MS);
        }

        /** Whether a video ad's video has run to its end. */
        public boolean isVideoEnded() {
            return videoEnded;
        }

        /** Removes the overlay and reports the close (once). */
        public void close() {
            if (closed) return;
            closed = true;
            if (videoEnd != null) MAIN.removeCallbacks(videoEnd);
            parent.removeView(view);
            if (onClose != null) onClose.run();
        }
    }

    /** Lays a full-screen ad over the activity; onVideoEnd (null: no video) runs VIDEO_MS later unless closed first. */
    public static Overlay overlay(Activity activity, Runnable onClick, Runnable onVideoEnd, Runnable onClose) {
        return new Overlay(activity, onClick, onVideoEnd, onClose);
    }
}
