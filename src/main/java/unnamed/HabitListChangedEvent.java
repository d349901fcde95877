package unnamed;

/**
 * 习惯列表变了（添加了习惯、设置了目标），习惯页重新加载
 */
public class HabitListChangedEvent {
}
