/*
 * Builds a paged friend-list request by passing FriendPagedParams a null friend id.
 */
package unnamed;

import java.util.Map;

/**
 * 好友列表类的分页请求（我的好友、新的好友、推荐好友），不带 friend_id 的 FriendPagedParams
 */
public class FriendListRequest {

    public static Map<String, String> buildParams(String cmd, String userId, int page) {
        return FriendPagedParams.buildFriendPagedParams(cmd, userId, null, page);
    }
}
