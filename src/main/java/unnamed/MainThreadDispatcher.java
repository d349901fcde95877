/*
 * An otto Bus whose post always delivers on the main thread, handing posts made off that thread to
 * a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 主线程事件分发者
 */
public class MainThreadDispatcher extends Bus
{

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadDispatcher(ThreadEnforcer threadEnforcer)
    {
        super(threadEnforcer);
    }

    @Override
    public void post(final Object event)
    {
        // From a background thread the event is queued. The re-posted call then runs on the main
        // looper and takes the super branch, which satisfies the bus's main-thread enforcer.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            super.post(event);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    MainThreadDispatcher.this.post(event);
                }
            });
        }
    }
}
