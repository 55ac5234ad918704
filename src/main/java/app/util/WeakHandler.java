/*
 * Handler that holds its MessageListener only through a WeakReference, so delivery depends on the
 * listener still being reachable.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Once the listener has been collected, messages are dropped silently.
        MessageListener listener = listenerRef.get();
        if (listener == null)
            return;

        listener.handleMessage(msg);
    }

    public  interface  MessageListener{
        void handleMessage(Message msg);
    }

}
