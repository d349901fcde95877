/*
 * Event posted after a sign-in that keeps the share content as JSON text and parses it into a
 * HabitSignShareBean only when getShareData is called. It also carries whether the sign-in came
 * from the detail screen and today's sign count.
 */
package unnamed;

import com.belrovo.showki.model.HabitSignShareBean;

/**
 * 签到成功：带上分享内容（JSON）、是否在习惯详情页签到、今天签到的进度。
 * 详情页签到时由详情页显示分享弹窗，习惯页不再显示。
 */
public class HabitShareEvent {
    private String shareJson;
    private boolean fromHabitDetail;
    private int signToday;

    public HabitShareEvent(String shareJson, boolean fromHabitDetail, int signToday) {
        this.shareJson = shareJson;
        this.fromHabitDetail = fromHabitDetail;
        this.signToday = signToday;
    }

    public HabitSignShareBean getShareData() {
        return JsonUtil.fromJson(shareJson, HabitSignShareBean.class);
    }

    public boolean isFromHabitDetail() {
        return fromHabitDetail;
    }

    public int getSignToday() {
        return signToday;
    }
}
