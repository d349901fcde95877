package unnamed;

/**
 * PK 完成，剩余 PK 次数变了
 */
public class PkCountChangedEvent {
}
