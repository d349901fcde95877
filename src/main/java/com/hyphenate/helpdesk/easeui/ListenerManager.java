/*
 * Keeps one shared list of IListener objects and passes each event name and payload to every
 * registered listener in registration order. The list is copy-on-write, so adding or removing
 * listeners during a broadcast leaves the loop in progress unchanged.
 */
package com.hyphenate.helpdesk.easeui;

import com.hyphenate.helpdesk.easeui.inter.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();
    public static ListenerManager instance;

    public static synchronized ListenerManager getInstance(){
        if(instance == null){
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListener(IListener iListener){
        // A listener already in the list is not added twice, so it gets each event once.
        if(!iListenerList.contains(iListener)){
            iListenerList.add(iListener);
        }
    }

    public void sendBroadCast(String event,Object obj){
        for (IListener iListener:iListenerList
             ) {
            iListener.notifyEvent(event,obj);
        }
    }
    public void unRegisterListener(IListener iListener){
        if(iListenerList.contains(iListener)){
            iListenerList.remove(iListener);
        }
    }
}
