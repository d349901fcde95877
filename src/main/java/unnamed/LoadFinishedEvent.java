package unnamed;

/**
 * 加载完成
 */
public class LoadFinishedEvent {
}
