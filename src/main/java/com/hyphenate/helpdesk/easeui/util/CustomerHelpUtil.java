/*
 * Sets up the helpdesk chat client: init configures ChatClient with an app key and tenant, and
 * only after that succeeds installs the profile and notification providers and a message listener.
 * The profile provider shows an agent's nickname and round avatar on received messages and the
 * default avatar otherwise. The notification provider builds the status-bar text and an intent
 * that opens BaseChatActivity for the sender's conversation. The message listener forwards the
 * ticket JSON of two notification events through ListenerManager. reset and setCanShowNotification
 * do nothing until init has succeeded.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.belrovo.showki.R;
import com.hyphenate.helpdesk.easeui.ListenerManager;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.List;

import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CustomerHelpUtil {
    public static CustomerHelpUtil instance = new CustomerHelpUtil();
    private UIProvider uiProvider;

    private static final String TAG = "DemoHelper";
    /**
     * Listener that registerEventListener hands to the chat manager; null until init succeeds.
     */
    protected ChatManager.MessageListener messageListener = null;

    private CustomerHelpUtil() {
    }

    public synchronized static CustomerHelpUtil getInstance() {
        return instance;
    }

    /**
     * set hxsdk UIProvider
     *
     * @param context
     */
    private void setEaseUIProvider(final Context context) {
        // support default avatar style and notification style
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // Only received messages look up agent info; sent messages get just the default
                // avatar.
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        // The sender id is shown first and replaced by the agent nickname when one
                        // exists.
                        usernickView.setText(message.getFrom());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        // The default image is set first so it remains when the agent has no
                        // avatar value.
                        userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String agentAvatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(agentAvatar)) {
                                // A value without an http prefix, such as one starting with //,
                                // gets http: put in front; https values already start with http
                                // and stay as they are.
                                if (!agentAvatar.startsWith("http")) {
                                    agentAvatar = "http:" + agentAvatar;
                                }
                                // Loads with full disk caching and the default avatar as
                                // placeholder, then crops the image to a circle with
                                // GlideCircleTransform.
                                Glide.with(context).load(agentAvatar).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.hd_default_avatar).transform(new GlideCircleTransform(context)).into(userAvatarView);
                            }

                        }
                    }
                } else {
                    if (userAvatarView != null) {
                        userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                    }
                }
            }

        });

        // Reads the uiProvider field, so init must assign it before calling this method.
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                return null;
            }

            @Override
            public String getDisplayedText(Message message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // Replaces bracketed runs of 2 or 3 characters, such as [ab] or [abc], with
                    // [表情]; [a] and [abcd] do not match.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // Produces text of the form sender: digest.
                return message.getFrom() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public int getSmallIcon(Message message) {
                return R.drawable.ic_notificatin;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                // The conversation is found by sender id; the title is the official account name
                // when there is one and null otherwise.
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.getFrom());
                String titleName = null;
                if (conversation.getOfficialAccount() != null) {
                    titleName = conversation.getOfficialAccount().getName();
                }

                return new IntentBuilder(context).setTargetClass(BaseChatActivity.class)
                        .setServiceIMNumber(conversation.conversationId()).setTitleName(titleName).setShowUserNick(true).build();
            }
        });

    }

    /**
     * 全局事件监听
     */
    private void setGlobalListeners() {
        registerEventListener();
    }

    /**
     * 获取NotificationMessage中的eventName
     *
     * @param message
     * @return
     */
    public String getEventNameByNotification(Message message) {
        // Follows weichat, then event, then eventName; a missing level gives null, and a JSON
        // exception is printed and also gives null.
        try {
            JSONObject eventNameJson = message.getJSONObjectAttribute("weichat");
            if (eventNameJson != null && eventNameJson.has("event")) {
                JSONObject eventJson = eventNameJson.getJSONObject("event");
                if (eventJson != null && eventJson.has("eventName")) {
                    return eventJson.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    public void init(Context context, String appKey, String tenantId) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(appKey);
        options.setTenantId(tenantId);
        options.showAgentInputState().showVisitorWaitCount();
        boolean initialized = ChatClient.getInstance().init(context, options);
        // Everything after this needs a successful init; if it returns false uiProvider stays null
        // and reset and setCanShowNotification do nothing.
        if (initialized) {
            ChatClient.getInstance().setDebugMode(false);
            // Assigned before setEaseUIProvider, which calls uiProvider.getNotifier().
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setEaseUIProvider(context);
            setGlobalListeners();
        }
    }

    protected void registerEventListener() {
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    if (message.isNotificationMessage()) {
                        String eventName = getEventNameByNotification(message);
                        // Only TicketStatusChangedEvent and CommentCreatedEvent are forwarded;
                        // other notification events are ignored.
                        if (!TextUtils.isEmpty(eventName)) {//只处理下面列出的event事件
                            if (eventName.equals("TicketStatusChangedEvent")
                                    || eventName.equals("CommentCreatedEvent")) {
                                JSONObject eventNameJson = null;
                                try {
                                    // If any level of weichat, event or ticket is missing, the
                                    // exception is swallowed and the broadcast still goes out with
                                    // a null payload.
                                    eventNameJson = message.getJSONObjectAttribute("weichat").getJSONObject("event").getJSONObject("ticket");
                                } catch (Exception e) {

                                }
                                ListenerManager.getInstance().sendBroadCast(eventName, eventNameJson);
                            }
                        }

                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                    ((EMCmdMessageBody) message.getBody()).action();
                }
            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }



    /**
     * reset the app notifier
     */
    public void reset() {
        // Guards against calls made before init succeeded.
        if (uiProvider != null) {
            uiProvider.getNotifier().reset();
        }
    }

    public void setCanShowNotification(boolean canShowNotification) {
        if (uiProvider != null) {
            uiProvider.getNotifier().setCanShowNotification(canShowNotification);
        }
    }
}
