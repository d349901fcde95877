package unnamed;

/**
 * 关闭所有界面
 */
public class CloseAllEvent {
}
