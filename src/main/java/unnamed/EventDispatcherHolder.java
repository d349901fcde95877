/*
 * Lazily creates one process-wide MainThreadDispatcher, an otto Bus with main-thread enforcement,
 * using double-checked locking.
 */
package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 事件总线（otto 的 Bus）的单例
 */
public class EventDispatcherHolder
{

    /**
     * volatile makes the unlocked read see a fully constructed instance.
     */
    private static volatile MainThreadDispatcher instance = null;

    public static Bus getInstance()
    {
        if (instance == null)
        {
            synchronized (EventDispatcherHolder.class)
            {
                if (instance == null)
                {
                    instance = new MainThreadDispatcher(ThreadEnforcer.MAIN);
                }
            }
        }
        return instance;
    }


}
