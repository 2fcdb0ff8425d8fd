/*
 * Turns holding a view down into repeated clicks: one at touch down, one after initialDelay, then
 * one every interval milliseconds until release. The handler, repeatRunnable and pressedView carry
 * the state between onTouch and the runnable. For initialDelay 400 and interval 100, clicks fall
 * at 0, 400, 500 and 600 ms, and so on.
 */
package random.items.generator.adapters;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatingClickListener implements View.OnTouchListener
{
    public Handler handler = new Handler();
    public int initialDelay;
    public final int interval;
    public View pressedView;
    public final View.OnClickListener listener;

    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressedView.isEnabled()) {
                // The next run is posted before the click, so the listener's own running time does
                // not push later clicks back.
                handler.postDelayed(this, interval);
                listener.onClick(pressedView);
            } else {
                // A view that became disabled ends the repeat and clears its pressed state.
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
            }
        }
    };

    public RepeatingClickListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
        if (initialInterval < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialDelay = initialInterval;
        this.interval = repeatInterval;
        this.listener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                view.setPressed(true);
                listener.onClick(view);
                // Consuming ACTION_DOWN makes the matching up or cancel event come to this
                // listener.
                return true;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
        }
        // Other actions, such as moves, are left unhandled.
        return false;
    }
}
