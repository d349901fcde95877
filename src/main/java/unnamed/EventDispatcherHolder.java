package unnamed;

/**
 * EventDispatcher 的单例
 */
public class EventDispatcherHolder
{

    private static MainThreadDispatcher instance = null;

    public static EventDispatcher getInstance()
    {
        if (instance == null)
        {
            synchronized (EventDispatcherHolder.class)
            {
                if (instance == null)
                {
                    // Built once on first use; every event it posts is delivered on the main
                    // thread.
                    instance = new MainThreadDispatcher(ThreadPolicy.DEFAULT);
                }
            }
        }
        return instance;
    }


}
