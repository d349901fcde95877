package unnamed;

/**
 * 生命值变了，刷新生命树
 */
public class RefreshLifeEvent {
}
