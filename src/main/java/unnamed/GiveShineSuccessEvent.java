package unnamed;

/**
 * 阳光打赏成功
 */
public class GiveShineSuccessEvent extends RefreshLifeEvent {
}
