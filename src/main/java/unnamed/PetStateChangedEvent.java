package unnamed;

/**
 * 宠物状态变了
 */
public class PetStateChangedEvent extends RefreshLifeEvent {
}
