// Stand-in for the Easemob helpdesk UIProvider (com.hyphenate.helpdesk.easeui): the chat UI's settings.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {

    private static final UIProvider instance = new UIProvider();

    private final Notifier notifier = new Notifier();
    private UserProfileProvider userProfileProvider;

    public static UIProvider getInstance() {
        return instance;
    }

    /**
     * Does nothing here; the helpdesk UI sets itself up with this context.
     */
    public void init(Context context) {
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public interface UserProfileProvider {

        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }
}
