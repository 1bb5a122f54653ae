package shadow.framework.input;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and keys on the UI thread. getTouchEvents and getKeyEvents each hand
 * over what came since their last call.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {

    List<TouchEvent> touchEvents = new ArrayList<>();
    List<KeyEvent> keyEvents = new ArrayList<>();

    public Input (View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch (View view, MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                add(0, event, index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                add(1, event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move reports every finger that is down.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    add(2, event, i);
                }
                break;
        }
        return true;
    }

    private void add (int type, MotionEvent event, int index) {
        touchEvents.add(new TouchEvent(type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)));
    }

    /**
     * Keys are only collected; returning false leaves them, the back key among them, to the
     * activity.
     */
    @Override
    public synchronized boolean onKey (View view, int keyCode, KeyEvent event) {
        keyEvents.add(event);
        return false;
    }

    public synchronized List<TouchEvent> getTouchEvents () {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }

    public synchronized List<KeyEvent> getKeyEvents () {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<>();
        return events;
    }
}
