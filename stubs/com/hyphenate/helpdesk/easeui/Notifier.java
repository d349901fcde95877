// Stand-in for the Easemob helpdesk Notifier (com.hyphenate.helpdesk.easeui).
package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

/**
 * Status-bar notices of new messages; with no message arriving, none is shown.
 */
public class Notifier {

    private NotificationInfoProvider provider;
    private boolean canShowNotification = true;

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    public void reset() {
    }

    public void setCanShowNotification(boolean canShowNotification) {
        this.canShowNotification = canShowNotification;
    }

    public interface NotificationInfoProvider {

        String getTitle(Message message);

        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }
}
