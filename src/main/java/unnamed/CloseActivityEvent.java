package unnamed;

/**
 * 关闭网页: the web page screen closes itself.
 */
public class CloseActivityEvent {
}
